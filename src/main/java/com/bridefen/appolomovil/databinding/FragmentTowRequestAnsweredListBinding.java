/*
 * Binds the fragment_tow_request_answered_list layout: a FrameLayout root holding a RecyclerView
 * and a text view. The inflate overloads create the tree and delegate to bind. bind checks both
 * children by ID, throws at the first missing one, and otherwise builds an instance whose three
 * references stay fixed.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentTowRequestAnsweredListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The binding only holds the list; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerViewAnswered;

    /**
     * Required like the list: a layout without this ID fails bind even though the list itself is
     * present.
     */
    @NonNull
    public final AppCompatTextView textViewNothingFound;

    private FragmentTowRequestAnsweredListBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerViewAnswered,
            @NonNull AppCompatTextView textViewNothingFound) {
        this.rootView = rootView;
        this.recyclerViewAnswered = recyclerViewAnswered;
        this.textViewNothingFound = textViewNothingFound;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTowRequestAnsweredListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTowRequestAnsweredListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent supplying only layout parameters; attaching is
        // decided by attachToParent next.
        View root = inflater.inflate(R.layout.fragment_tow_request_answered_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or NullPointerException is
            // thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTowRequestAnsweredListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // id tracks the current lookup, so after a break it still holds the ID that came back
        // null. With both views absent, recyclerViewAnswered is the one named.
        missingId: {
            id = R.id.recyclerViewAnswered;
            RecyclerView recyclerViewAnswered = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAnswered == null) {
                break missingId;
            }

            id = R.id.textViewNothingFound;
            AppCompatTextView textViewNothingFound = ViewBindings.findChildViewById(rootView, id);
            if (textViewNothingFound == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to pass; a different root class throws
            // ClassCastException even with both children found.
            return new FragmentTowRequestAnsweredListBinding((FrameLayout) rootView,
                    recyclerViewAnswered, textViewNothingFound);
        }
        // The resource name is looked up from the root's Resources, so the message shows a
        // readable ID instead of the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
