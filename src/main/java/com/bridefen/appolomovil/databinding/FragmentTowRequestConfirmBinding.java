/*
 * Binds the fragment_tow_request_confirm layout: a LinearLayout with a title, a message text and
 * one button. Callers use either inflate overload, which inflates the tree and calls bind, or call
 * bind on an existing tree. bind looks up the three children in a fixed order and throws at the
 * first that is absent, so a returned binding always carries all three views.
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

public final class FragmentTowRequestConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Neither text nor listener is set here; the binding only hands the button to its caller.
     */
    @NonNull
    public final Button buttonAcceptManualRequest;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewTitle;

    private FragmentTowRequestConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAcceptManualRequest, @NonNull TextView textViewMessage,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.buttonAcceptManualRequest = buttonAcceptManualRequest;
        this.textViewMessage = textViewMessage;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTowRequestConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTowRequestConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout parameters match it; attaching is never done
        // by the inflater here.
        View root = inflater.inflate(R.layout.fragment_tow_request_confirm, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTowRequestConfirmBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // id is set before each of the three lookups, so after a break it names the first absent
        // view in the order button, message, title.
        missingId: {
            id = R.id.buttonAcceptManualRequest;
            Button buttonAcceptManualRequest = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcceptManualRequest == null) {
                break missingId;
            }

            id = R.id.textViewMessage;
            TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException at this cast, after all
            // three lookups passed.
            return new FragmentTowRequestConfirmBinding((LinearLayout) rootView,
                    buttonAcceptManualRequest, textViewMessage, textViewTitle);
        }
        // The integer ID left in id by the failed step becomes its resource name, added to the
        // exception message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
