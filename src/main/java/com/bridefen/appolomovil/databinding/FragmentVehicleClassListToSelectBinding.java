/*
 * Binds the fragment_vehicle_class_list_to_select layout: a LinearLayout with an autocomplete text
 * field, a spinner and an accept button. The inflate overloads create the tree and pass it to
 * bind. bind finds each of the three children by ID in a fixed order and throws at the first
 * absent one. Otherwise it stores them in a binding that never changes afterwards.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentVehicleClassListToSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the view is held; no adapter or suggestion list is attached by the binding.
     */
    @NonNull
    public final AppCompatAutoCompleteTextView autocompleteTextViewAgent;

    @NonNull
    public final Button buttonAccept;

    /**
     * The spinner is returned as found; the binding does not set its entries or selection.
     */
    @NonNull
    public final Spinner spinnerVehicleType;

    private FragmentVehicleClassListToSelectBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatAutoCompleteTextView autocompleteTextViewAgent,
            @NonNull Button buttonAccept, @NonNull Spinner spinnerVehicleType) {
        this.rootView = rootView;
        this.autocompleteTextViewAgent = autocompleteTextViewAgent;
        this.buttonAccept = buttonAccept;
        this.spinnerVehicleType = spinnerVehicleType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVehicleClassListToSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVehicleClassListToSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attachment is handled on
        // the next lines.
        View root = inflater.inflate(R.layout.fragment_vehicle_class_list_to_select, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVehicleClassListToSelectBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // The order of checks is autocomplete field, button, spinner, so with more than one view
        // absent the earliest of these is named.
        missingId: {
            id = R.id.autocompleteTextViewAgent;
            // The generic lookup takes its type from this variable, so a view with this ID of a
            // different class throws ClassCastException at this assignment.
            AppCompatAutoCompleteTextView autocompleteTextViewAgent = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteTextViewAgent == null) {
                break missingId;
            }

            id = R.id.buttonAccept;
            Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
            if (buttonAccept == null) {
                break missingId;
            }

            id = R.id.spinnerVehicleType;
            Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerVehicleType == null) {
                break missingId;
            }

            // Needs a LinearLayout root; any other root class throws ClassCastException here,
            // after all three lookups passed.
            return new FragmentVehicleClassListToSelectBinding((LinearLayout) rootView,
                    autocompleteTextViewAgent, buttonAccept, spinnerVehicleType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the failure type, with the absent view's resource name appended
        // to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
