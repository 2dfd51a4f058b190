/*
 * Holds typed references to the views of the tow_request_available_frag layout: three
 * AppCompatButtons and five TextViews under a root LinearLayout. The inflate overloads build the
 * view tree and pass the root to bind. bind looks up each of the eight children in turn and either
 * returns a filled instance or throws a NullPointerException naming the first ID it could not
 * find. bind creates and changes no view; it only collects references into final fields.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class TowRequestAvailableFragBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton buttonAcceptRequest;

    @NonNull
    public final AppCompatButton buttonCheckDestination;

    @NonNull
    public final AppCompatButton buttonRejectRequest;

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

    private TowRequestAvailableFragBinding(@NonNull LinearLayout rootView,
                                           @NonNull AppCompatButton buttonAcceptRequest,
                                           @NonNull AppCompatButton buttonCheckDestination,
                                           @NonNull AppCompatButton buttonRejectRequest,
                                           @NonNull TextView textViewAddress,
                                           @NonNull TextView textViewComments,
                                           @NonNull TextView textViewRequester,
                                           @NonNull TextView textViewTowRequestId,
                                           @NonNull TextView textViewVehicleType) {
        this.rootView = rootView;
        this.buttonAcceptRequest = buttonAcceptRequest;
        this.buttonCheckDestination = buttonCheckDestination;
        this.buttonRejectRequest = buttonRejectRequest;
        this.textViewAddress = textViewAddress;
        this.textViewComments = textViewComments;
        this.textViewRequester = textViewRequester;
        this.textViewTowRequestId = textViewTowRequestId;
        this.textViewVehicleType = textViewVehicleType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TowRequestAvailableFragBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied and the root is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TowRequestAvailableFragBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done by addView
        // so that bind always receives the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.tow_request_available_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TowRequestAvailableFragBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first null. A layout missing two views
        // reports only the first, for example buttonAcceptRequest before textViewAddress.
        missingId:
        {
            id = R.id.buttonAcceptRequest;
            // findChildViewById is generic, so a view with this ID but of another class fails with
            // ClassCastException at this assignment instead of returning null.
            AppCompatButton buttonAcceptRequest = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcceptRequest == null) {
                break missingId;
            }

            id = R.id.buttonCheckDestination;
            AppCompatButton buttonCheckDestination = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckDestination == null) {
                break missingId;
            }

            id = R.id.buttonRejectRequest;
            AppCompatButton buttonRejectRequest = ViewBindings.findChildViewById(rootView, id);
            if (buttonRejectRequest == null) {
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

            // The cast requires the bound root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new TowRequestAvailableFragBinding((LinearLayout) rootView, buttonAcceptRequest,
                    buttonCheckDestination, buttonRejectRequest, textViewAddress, textViewComments,
                    textViewRequester, textViewTowRequestId, textViewVehicleType);
        }
        // id still holds the ID of the failed lookup, so its resource name, of the form
        // package:id/entry, identifies the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
