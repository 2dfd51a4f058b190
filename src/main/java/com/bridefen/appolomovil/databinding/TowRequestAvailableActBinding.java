/*
 * Holds typed references to the views of the tow_request_available_act layout: a root
 * LinearLayout, a content FrameLayout and a header wrapped in its own Header2Binding. Both inflate
 * overloads create the view tree and pass its root to bind, which either resolves every required
 * child or throws.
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

public final class TowRequestAvailableActBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Header2Binding header;

    private TowRequestAvailableActBinding(@NonNull LinearLayout rootView,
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
    public static TowRequestAvailableActBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TowRequestAvailableActBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attach true would return the parent instead of this layout's root, so
        // attaching is left to addView and bind always gets the root; passing true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tow_request_available_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TowRequestAvailableActBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the ID that was not found.
        missingId:
        {
            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Assigning id inside the call keeps the error message right if the header is missing.
            View header = ViewBindings.findChildViewById(rootView, id = R.id.header);
            if (header == null) {
                break missingId;
            }
            Header2Binding binding_header = Header2Binding.bind(header);

            return new TowRequestAvailableActBinding((LinearLayout) rootView,
                    contentFrame,
                    binding_header);
        }
        // getResourceName yields the full name, such as one ending in ":id/contentFrame", for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
