/*
 * Holds typed references to the views of the tow_request_unassigned_act layout: a root
 * LinearLayout, a content FrameLayout and a header wrapped in a nested Header2Binding. The inflate
 * overloads create the tree and pass its root to bind, which resolves both children in order or
 * throws.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class TowRequestUnassignedActBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Header2Binding header;

    private TowRequestUnassignedActBinding(@NonNull LinearLayout rootView,
                                           @NonNull FrameLayout contentFrame,
                                           @NonNull Header2Binding header) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.header = header;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TowRequestUnassignedActBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent returns the root detached, with its layout_ attributes not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TowRequestUnassignedActBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // addView attaches afterward so that bind gets this layout's root, not the parent; passing
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.tow_request_unassigned_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TowRequestUnassignedActBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here to the throw, with id holding the missing ID.
        missingId:
        {
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // id is assigned inside the call so that a missing header is the ID reported.
            View header = ViewBindings.findChildViewById(rootView, id = R.id.header);
            if (header == null) {
                break missingId;
            }
            Header2Binding binding_header = Header2Binding.bind(header);

            // Throws ClassCastException if the root is not a LinearLayout.
            return new TowRequestUnassignedActBinding((LinearLayout) rootView, contentFrame,
                    binding_header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
