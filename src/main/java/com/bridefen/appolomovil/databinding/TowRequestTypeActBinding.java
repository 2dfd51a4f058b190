/*
 * Holds typed references to the views of the tow_request_type_act layout: a root LinearLayout, a
 * content FrameLayout, a header wrapped in a nested Header2Binding and a Toolbar. The inflate
 * overloads create the tree and pass its root to bind, which resolves the three children in order
 * or throws naming the first missing ID.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class TowRequestTypeActBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Header2Binding header;

    @NonNull
    public final Toolbar toolbar;

    private TowRequestTypeActBinding(@NonNull LinearLayout rootView,
                                     @NonNull FrameLayout contentFrame,
                                     @NonNull Header2Binding header,
                                     @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.header = header;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TowRequestTypeActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TowRequestTypeActBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // addView does the attaching so that bind receives this layout's root rather than the
        // parent; passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.tow_request_type_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TowRequestTypeActBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding the ID that was not found, for the message
        // below.
        missingId:
        {
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Assigning id here keeps the message right for a missing header. The nested binding
            // is built before the toolbar is looked up.
            View header = ViewBindings.findChildViewById(rootView, id = R.id.header);
            if (header == null) {
                break missingId;
            }
            Header2Binding binding_header = Header2Binding.bind(header);

            // The toolbar is required as well; a layout without it fails even after the header is
            // bound.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new TowRequestTypeActBinding((LinearLayout) rootView, contentFrame, binding_header,
                    toolbar);
        }
        // getResourceName gives a name of the form package:id/entry, for example one ending in
        // ":id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
