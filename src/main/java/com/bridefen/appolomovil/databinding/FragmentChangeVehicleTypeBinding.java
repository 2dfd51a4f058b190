/*
 * Gives typed access to the fragment_change_vehicle_type layout, which has eight required views:
 * two buttons, two AppCompatEditText fields, a ProgressBar, a ScrollView, an AppCompatSpinner and
 * a LinearLayout. The inflate overloads produce the view tree and pass its root to bind. bind
 * resolves each id in declaration order and constructs the holder only when all eight are present.
 * The holder is immutable once created, and getRoot exposes the FrameLayout at the top of the
 * tree.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentChangeVehicleTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonNoChange;

  @NonNull
  public final Button buttonYesChange;

  @NonNull
  public final AppCompatEditText editTextObservation;

  @NonNull
  public final AppCompatEditText editTextTons;

  @NonNull
  public final ProgressBar progressBarChange;

  @NonNull
  public final ScrollView scrollViewChange;

  @NonNull
  public final AppCompatSpinner spinnerVehicleType;

  /**
   * Typed as a LinearLayout, so code that toggles or populates it works with a container rather
   * than a single widget.
   */
  @NonNull
  public final LinearLayout viewTons;

  /**
   * The constructor is private and is reached only from bind, after every lookup has returned a
   * non-null view. The argument order must match the order of the fields it assigns.
   */
  private FragmentChangeVehicleTypeBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonNoChange, @NonNull Button buttonYesChange,
      @NonNull AppCompatEditText editTextObservation, @NonNull AppCompatEditText editTextTons,
      @NonNull ProgressBar progressBarChange, @NonNull ScrollView scrollViewChange,
      @NonNull AppCompatSpinner spinnerVehicleType, @NonNull LinearLayout viewTons) {
    this.rootView = rootView;
    this.buttonNoChange = buttonNoChange;
    this.buttonYesChange = buttonYesChange;
    this.editTextObservation = editTextObservation;
    this.editTextTons = editTextTons;
    this.progressBarChange = progressBarChange;
    this.scrollViewChange = scrollViewChange;
    this.spinnerVehicleType = spinnerVehicleType;
    this.viewTons = viewTons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params. A true
    // attachToParent triggers addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_vehicle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeVehicleTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Checks run in field order, and id is overwritten before each lookup. If editTextTons is the
    // first view that is absent, for example, id equals R.id.editTextTons when control breaks out,
    // even if later views such as viewTons are also absent.
    missingId: {
      id = R.id.buttonNoChange;
      Button buttonNoChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoChange == null) {
        break missingId;
      }

      id = R.id.buttonYesChange;
      Button buttonYesChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonYesChange == null) {
        break missingId;
      }

      id = R.id.editTextObservation;
      AppCompatEditText editTextObservation = ViewBindings.findChildViewById(rootView, id);
      if (editTextObservation == null) {
        break missingId;
      }

      id = R.id.editTextTons;
      AppCompatEditText editTextTons = ViewBindings.findChildViewById(rootView, id);
      if (editTextTons == null) {
        break missingId;
      }

      id = R.id.progressBarChange;
      ProgressBar progressBarChange = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChange == null) {
        break missingId;
      }

      id = R.id.scrollViewChange;
      ScrollView scrollViewChange = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChange == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleType;
      AppCompatSpinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.viewTons;
      LinearLayout viewTons = ViewBindings.findChildViewById(rootView, id);
      if (viewTons == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast expects a FrameLayout root and
      // throws a ClassCastException for any other root type.
      return new FragmentChangeVehicleTypeBinding((FrameLayout) rootView, buttonNoChange,
          buttonYesChange, editTextObservation, editTextTons, progressBarChange, scrollViewChange,
          spinnerVehicleType, viewTons);
    }
    // Resolves the id left at the break into its resource name for the exception message. No
    // holder is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
