/*
 * Binds the fragment_search_vehicleposition_on_parking layout, a LinearLayout holding a plate text
 * field and an accept button. Either inflate overload builds the tree and passes it to bind. bind
 * verifies both children by ID before the private constructor stores them, so a built instance
 * always holds both views.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentSearchVehiclepositionOnParkingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAccept;

    @NonNull
    public final EditText editTextPlate;

    private FragmentSearchVehiclepositionOnParkingBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAccept, @NonNull EditText editTextPlate) {
        this.rootView = rootView;
        this.buttonAccept = buttonAccept;
        this.editTextPlate = editTextPlate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchVehiclepositionOnParkingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchVehiclepositionOnParkingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters; attaching, when asked, happens
        // separately below.
        View root = inflater.inflate(R.layout.fragment_search_vehicleposition_on_parking, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchVehiclepositionOnParkingBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // The lookups run in a fixed order: buttonAccept, then editTextPlate. If both are absent,
        // only buttonAccept's ID is reported.
        missingId: {
            id = R.id.buttonAccept;
            Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
            if (buttonAccept == null) {
                break missingId;
            }

            id = R.id.editTextPlate;
            EditText editTextPlate = ViewBindings.findChildViewById(rootView, id);
            if (editTextPlate == null) {
                break missingId;
            }

            // Runs only after both lookups found their view; a root of any other class than
            // LinearLayout throws ClassCastException at this cast.
            return new FragmentSearchVehiclepositionOnParkingBinding((LinearLayout) rootView,
                    buttonAccept, editTextPlate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failed integer ID back into its resource name for the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
