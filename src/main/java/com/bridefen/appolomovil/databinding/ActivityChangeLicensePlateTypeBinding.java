/*
 * Turns the activity_change_license_plate_type layout into a binding object. Both inflate
 * overloads pass the inflated root to bind, which looks up the required child by id, so callers
 * get either a complete binding or an exception.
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
 * Typed handles for the activity_change_license_plate_type layout; only titleChange is exposed
 * besides the root.
 */
public final class ActivityChangeLicensePlateTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleChange;

  private ActivityChangeLicensePlateTypeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChangeLicensePlateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLicensePlateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand afterwards, so bind gets the
    // layout's own root rather than the parent. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_change_license_plate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLicensePlateTypeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the missing view's id for the message below.
    missingId: {
      id = R.id.titleChange;
      TextView titleChange = ViewBindings.findChildViewById(rootView, id);
      if (titleChange == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityChangeLicensePlateTypeBinding((LinearLayout) rootView, titleChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
