/*
 * Holds typed references to the views of the tow_request_manually_assigned_frag layout: two
 * Buttons and five TextViews inside a root ScrollView. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up all seven children in a fixed order and either returns
 * a filled instance or throws a NullPointerException naming the first absent ID.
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

public final class TowRequestManuallyAssignedFragBinding implements ViewBinding {

    /**
     * Typed as ScrollView, so getRoot returns the layout root with that type and bind casts to it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * These are plain Button fields, so a layout using a Button subclass still binds, since the
     * cast only needs a Button.
     */
    @NonNull
    public final Button buttonAccept;

    @NonNull
    public final Button buttonCheckDestination;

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
     * Private so that instances exist only after bind has found every view.
     */
    private TowRequestManuallyAssignedFragBinding(@NonNull ScrollView rootView,
                                                  @NonNull Button buttonAccept,
                                                  @NonNull Button buttonCheckDestination,
                                                  @NonNull TextView textViewAddress,
                                                  @NonNull TextView textViewComments,
                                                  @NonNull TextView textViewRequester,
                                                  @NonNull TextView textViewTowRequestId,
                                                  @NonNull TextView textViewVehicleType) {
        this.rootView = rootView;
        this.buttonAccept = buttonAccept;
        this.buttonCheckDestination = buttonCheckDestination;
        this.textViewAddress = textViewAddress;
        this.textViewComments = textViewComments;
        this.textViewRequester = textViewRequester;
        this.textViewTowRequestId = textViewTowRequestId;
        this.textViewVehicleType = textViewVehicleType;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TowRequestManuallyAssignedFragBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without its layout_ attributes applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TowRequestManuallyAssignedFragBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Inflating with attach true would return the parent, so attaching is left to addView and
        // bind always receives this layout's root. Passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.tow_request_manually_assigned_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TowRequestManuallyAssignedFragBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first null and the throw names that ID. If both buttonAccept and
        // textViewComments are absent, the message names buttonAccept.
        missingId:
        {
            id = R.id.buttonAccept;
            // A view with this ID that is not a Button fails the implicit cast here with
            // ClassCastException.
            Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
            if (buttonAccept == null) {
                break missingId;
            }

            id = R.id.buttonCheckDestination;
            Button buttonCheckDestination = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckDestination == null) {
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

            // This is the last required child; reaching the constructor call means all seven were
            // found.
            id = R.id.textViewVehicleType;
            TextView textViewVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (textViewVehicleType == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView.
            return new TowRequestManuallyAssignedFragBinding((ScrollView) rootView, buttonAccept,
                    buttonCheckDestination, textViewAddress, textViewComments, textViewRequester,
                    textViewTowRequestId, textViewVehicleType);
        }
        // The failing id becomes a name of the form package:id/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
