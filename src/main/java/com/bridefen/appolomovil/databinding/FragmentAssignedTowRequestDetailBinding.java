/*
 * Binds the fragment_assigned_tow_request_detail layout, whose top view is a LinearLayout, to a
 * cancel button and six text views. The text views cover address, comments, tow alias, tow plate,
 * request id and vehicle type. The inflate overloads build the tree and pass it to bind. bind
 * finds the seven children in a fixed order and returns a binding only when all are present; the
 * first missing id ends the search with a NullPointerException that carries that id's resource
 * name.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentAssignedTowRequestDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewComments;

  @NonNull
  public final TextView textViewTowAlias;

  @NonNull
  public final TextView textViewTowPlate;

  @NonNull
  public final TextView textViewTowRequestId;

  @NonNull
  public final TextView textViewVehicleType;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it actually
   * found.
   */
  private FragmentAssignedTowRequestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull TextView textViewAddress,
      @NonNull TextView textViewComments, @NonNull TextView textViewTowAlias,
      @NonNull TextView textViewTowPlate, @NonNull TextView textViewTowRequestId,
      @NonNull TextView textViewVehicleType) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.textViewAddress = textViewAddress;
    this.textViewComments = textViewComments;
    this.textViewTowAlias = textViewTowAlias;
    this.textViewTowPlate = textViewTowPlate;
    this.textViewTowRequestId = textViewTowRequestId;
    this.textViewVehicleType = textViewVehicleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignedTowRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the view is neither attached nor
    // given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignedTowRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's top view even when attaching is requested; the
    // attach is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_assigned_tow_request_detail, parent, false);
    // A true flag with a null parent is not handled and fails when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignedTowRequestDetailBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it identifies exactly the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      // Each failed lookup jumps past the return to the exception code, skipping every later
      // lookup.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewComments;
      TextView textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.textViewTowAlias;
      TextView textViewTowAlias = ViewBindings.findChildViewById(rootView, id);
      if (textViewTowAlias == null) {
        break missingId;
      }

      id = R.id.textViewTowPlate;
      TextView textViewTowPlate = ViewBindings.findChildViewById(rootView, id);
      if (textViewTowPlate == null) {
        break missingId;
      }

      id = R.id.textViewTowRequestId;
      TextView textViewTowRequestId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTowRequestId == null) {
        break missingId;
      }

      id = R.id.textViewVehicleType;
      TextView textViewVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException.
      return new FragmentAssignedTowRequestDetailBinding((LinearLayout) rootView, buttonCancel,
          textViewAddress, textViewComments, textViewTowAlias, textViewTowPlate,
          textViewTowRequestId, textViewVehicleType);
    }
    // Example: if the first two lookups succeed and textViewComments is missing, the message ends
    // in id/textViewComments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
