/*
 * Gives typed access to the fragment_change_license_plate_type layout: two buttons, two
 * AppCompatEditText fields and a ScrollView, all in a FrameLayout root. The inflate overloads
 * create the tree and hand its root to bind. bind checks the five ids in a fixed order and builds
 * the holder only if every one resolves; otherwise it throws naming the first id that is absent.
 * The fields are final and public, so callers read the views directly, and getRoot supplies the
 * view to display.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentChangeLicensePlateTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonNoChange;

  @NonNull
  public final Button buttonYesChange;

  @NonNull
  public final AppCompatEditText editTextObservation;

  @NonNull
  public final AppCompatEditText editTextVehiclePlate;

  @NonNull
  public final ScrollView scrollViewChange;

  /**
   * The constructor is private, so instances exist only through bind, which guarantees that every
   * field is non-null.
   */
  private FragmentChangeLicensePlateTypeBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonNoChange, @NonNull Button buttonYesChange,
      @NonNull AppCompatEditText editTextObservation,
      @NonNull AppCompatEditText editTextVehiclePlate, @NonNull ScrollView scrollViewChange) {
    this.rootView = rootView;
    this.buttonNoChange = buttonNoChange;
    this.buttonYesChange = buttonYesChange;
    this.editTextObservation = editTextObservation;
    this.editTextVehiclePlate = editTextVehiclePlate;
    this.scrollViewChange = scrollViewChange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLicensePlateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeLicensePlateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the parent is used only for layout params.
    // When attachToParent is true, the root is added to parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_change_license_plate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeLicensePlateTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookups run top to bottom, so if both buttonYesChange and scrollViewChange are absent, id
    // still holds buttonYesChange at the break and only that name is reported.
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

      id = R.id.editTextVehiclePlate;
      AppCompatEditText editTextVehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (editTextVehiclePlate == null) {
        break missingId;
      }

      id = R.id.scrollViewChange;
      ScrollView scrollViewChange = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewChange == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. A different root element makes bind
      // throw a ClassCastException instead of the missing-view error.
      return new FragmentChangeLicensePlateTypeBinding((FrameLayout) rootView, buttonNoChange,
          buttonYesChange, editTextObservation, editTextVehiclePlate, scrollViewChange);
    }
    // Converts the numeric id left by the labeled break into its resource name, so the exception
    // text identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
