/*
 * Gives typed access to the four tab labels of the menu_frag layout: general info, images,
 * observations and vehicle status. All four are TextViews inside a LinearLayout root. The inflate
 * overloads create the tree and delegate to bind, which must find every label before any instance
 * exists, so a constructed binding never holds a null field. Labels are checked in that order, and
 * the first missing one is named in the thrown exception.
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

public final class MenuFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewGeneralInfoTab;

  @NonNull
  public final TextView textViewImagesTab;

  @NonNull
  public final TextView textViewObservationsTab;

  @NonNull
  public final TextView textViewVehicleStatusTab;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private MenuFragBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewGeneralInfoTab, @NonNull TextView textViewImagesTab,
      @NonNull TextView textViewObservationsTab, @NonNull TextView textViewVehicleStatusTab) {
    this.rootView = rootView;
    this.textViewGeneralInfoTab = textViewGeneralInfoTab;
    this.textViewImagesTab = textViewImagesTab;
    this.textViewObservationsTab = textViewObservationsTab;
    this.textViewVehicleStatusTab = textViewVehicleStatusTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then adds the root through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id set to the
    // absent view. For example, if textViewImagesTab is missing, the break happens with id equal
    // to R.id.textViewImagesTab, and the observations and vehicle-status lookups never run.
    missingId: {
      id = R.id.textViewGeneralInfoTab;
      TextView textViewGeneralInfoTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewGeneralInfoTab == null) {
        break missingId;
      }

      id = R.id.textViewImagesTab;
      TextView textViewImagesTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewImagesTab == null) {
        break missingId;
      }

      id = R.id.textViewObservationsTab;
      TextView textViewObservationsTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewObservationsTab == null) {
        break missingId;
      }

      id = R.id.textViewVehicleStatusTab;
      TextView textViewVehicleStatusTab = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleStatusTab == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new MenuFragBinding((LinearLayout) rootView, textViewGeneralInfoTab, textViewImagesTab,
          textViewObservationsTab, textViewVehicleStatusTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
