/*
 * Wraps the activity_change_vehicle_type layout in a binding object. Inflating and binding an
 * existing view both end in bind, which finds the required child by id and throws, naming it, if
 * it is absent.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

/**
 * Typed handles for the activity_change_vehicle_type layout; only titleChange is exposed besides
 * the root.
 */
public final class ActivityChangeVehicleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleChange;

  private ActivityChangeVehicleTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleChange) {
    this.rootView = rootView;
    this.titleChange = titleChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's own, then attaches it only when
    // asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_vehicle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeVehicleTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each required view is looked up inside this labelled block; a missing one breaks out with id
    // still holding its id.
    missingId: {
      id = R.id.titleChange;
      TextView titleChange = ViewBindings.findChildViewById(rootView, id);
      if (titleChange == null) {
        break missingId;
      }

      // Casting fails unless the layout's root is a LinearLayout.
      return new ActivityChangeVehicleTypeBinding((LinearLayout) rootView, titleChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
