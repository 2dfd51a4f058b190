/*
 * Binds the fragment_vehicle_position_on_parking layout, whose LinearLayout root holds a plate
 * field and an accept button. inflate builds the tree and calls bind, which confirms both children
 * exist before the private constructor keeps them. Any absent child stops bind with an exception,
 * so no partial binding is ever returned.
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

/**
 * Has the same field names and types as FragmentSearchVehiclepositionOnParkingBinding but inflates
 * its own layout resource, so the two cannot be swapped.
 */
public final class FragmentVehiclePositionOnParkingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAccept;

    @NonNull
    public final EditText editTextPlate;

    private FragmentVehiclePositionOnParkingBinding(@NonNull LinearLayout rootView,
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
    public static FragmentVehiclePositionOnParkingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVehiclePositionOnParkingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Created detached, with the parent supplying only layout parameters; addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.fragment_vehicle_position_on_parking, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent set to true throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVehiclePositionOnParkingBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // buttonAccept is checked before editTextPlate, so when both are absent only buttonAccept
        // appears in the error.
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

            // The cast requires a LinearLayout root; another root class throws ClassCastException
            // even when both children exist.
            return new FragmentVehiclePositionOnParkingBinding((LinearLayout) rootView,
                    buttonAccept, editTextPlate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Converts the stored integer ID into its resource name so the message identifies which
        // view the layout lacked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
