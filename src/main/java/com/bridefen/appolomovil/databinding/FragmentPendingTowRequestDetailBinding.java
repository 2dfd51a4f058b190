/*
 * Holds typed references to the views of the fragment_pending_tow_request_detail layout: a
 * ScrollView root, four Buttons and five TextViews. Both inflate overloads inflate the layout and
 * hand the new root to bind. bind finds each required child by ID and passes them all to the
 * private constructor, so an instance exists only when every view was found. A missing view makes
 * bind throw a NullPointerException naming that ID instead of returning a partial object.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentPendingTowRequestDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once by the constructor; because bind checks every
   * lookup first, none of them is null in a built instance.
   */
  @NonNull
  public final Button buttonCancelTowRequest;

  @NonNull
  public final Button buttonInventory;

  @NonNull
  public final Button buttonMapDestination;

  @NonNull
  public final Button buttonModifyTowRequest;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewComments;

  @NonNull
  public final TextView textViewRequester;

  @NonNull
  public final TextView textViewTowRequestId;

  @NonNull
  public final TextView textViewVehicleType;

  /**
   * Private, so bind is the only way to get an instance and its lookups always run before these
   * assignments.
   */
  private FragmentPendingTowRequestDetailBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonCancelTowRequest, @NonNull Button buttonInventory,
      @NonNull Button buttonMapDestination, @NonNull Button buttonModifyTowRequest,
      @NonNull TextView textViewAddress, @NonNull TextView textViewComments,
      @NonNull TextView textViewRequester, @NonNull TextView textViewTowRequestId,
      @NonNull TextView textViewVehicleType) {
    this.rootView = rootView;
    this.buttonCancelTowRequest = buttonCancelTowRequest;
    this.buttonInventory = buttonInventory;
    this.buttonMapDestination = buttonMapDestination;
    this.buttonModifyTowRequest = buttonModifyTowRequest;
    this.textViewAddress = textViewAddress;
    this.textViewComments = textViewComments;
    this.textViewRequester = textViewRequester;
    this.textViewTowRequestId = textViewTowRequestId;
    this.textViewVehicleType = textViewVehicleType;
  }

  /**
   * The return type narrows ViewBinding's View to ScrollView, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingTowRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingTowRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent instead of the layout's root, and bind must receive the root.
    View root = inflater.inflate(R.layout.fragment_pending_tow_request_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingTowRequestDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before looking it up, so breaking out of this block leaves id
    // holding the first missing view and later lookups are not tried; if buttonCancelTowRequest is
    // found but buttonInventory is not, id stays R.id.buttonInventory.
    missingId: {
      id = R.id.buttonCancelTowRequest;
      Button buttonCancelTowRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelTowRequest == null) {
        break missingId;
      }

      id = R.id.buttonInventory;
      Button buttonInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonInventory == null) {
        break missingId;
      }

      id = R.id.buttonMapDestination;
      Button buttonMapDestination = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapDestination == null) {
        break missingId;
      }

      id = R.id.buttonModifyTowRequest;
      Button buttonModifyTowRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonModifyTowRequest == null) {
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

      id = R.id.textViewRequester;
      TextView textViewRequester = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequester == null) {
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

      // The cast expects the layout root to be a ScrollView; any other root type fails here with
      // ClassCastException.
      return new FragmentPendingTowRequestDetailBinding((ScrollView) rootView, buttonCancelTowRequest,
          buttonInventory, buttonMapDestination, buttonModifyTowRequest, textViewAddress,
          textViewComments, textViewRequester, textViewTowRequestId, textViewVehicleType);
    }
    // getResourceName turns the numeric ID into a package:id/entry name, so the message reads like
    // "Missing required view with ID: com.bridefen.appolomovil:id/buttonInventory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
