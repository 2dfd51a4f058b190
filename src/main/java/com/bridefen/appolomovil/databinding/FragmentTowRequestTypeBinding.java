/*
 * Binds the fragment_tow_request_type layout: a LinearLayout root with two SquareCardView children
 * looked up by ID. Both inflate overloads end in bind, which checks each card and throws at the
 * first absent one. A returned binding holds the root and both cards for its whole life.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;
import com.bridefen.appolomovil.utils.views.SquareCardView;

public final class FragmentTowRequestTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's own SquareCardView, so the view under this ID must be of that class for
     * bind to succeed.
     */
    @NonNull
    public final SquareCardView buttonNewRequest;

    @NonNull
    public final SquareCardView buttonRequestList;

    private FragmentTowRequestTypeBinding(@NonNull LinearLayout rootView,
            @NonNull SquareCardView buttonNewRequest, @NonNull SquareCardView buttonRequestList) {
        this.rootView = rootView;
        this.buttonNewRequest = buttonNewRequest;
        this.buttonRequestList = buttonRequestList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTowRequestTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTowRequestTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the manual addView below controls whether the root joins
        // the parent.
        View root = inflater.inflate(R.layout.fragment_tow_request_type, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but no parent was given.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTowRequestTypeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // With both cards absent, buttonNewRequest is reported, because it is checked first.
        missingId: {
            id = R.id.buttonNewRequest;
            // The card's type comes from this variable, so a view with this ID of another class
            // fails with ClassCastException here rather than with the missing-view error.
            SquareCardView buttonNewRequest = ViewBindings.findChildViewById(rootView, id);
            if (buttonNewRequest == null) {
                break missingId;
            }

            id = R.id.buttonRequestList;
            SquareCardView buttonRequestList = ViewBindings.findChildViewById(rootView, id);
            if (buttonRequestList == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root class throws
            // ClassCastException here.
            return new FragmentTowRequestTypeBinding((LinearLayout) rootView, buttonNewRequest,
                    buttonRequestList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the first absent card, built from the id left
        // by the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
