/*
 * Binds the fragment_vehicle_position_on_parking_map layout, a RelativeLayout holding a map view,
 * a manual-location field, two location texts and a row with two buttons. It looks up the same
 * eight view IDs as FragmentSearchVehiclePositionOnParkingMapBinding but inflates a different
 * layout resource. Both inflate overloads create the tree and end in bind, which checks each child
 * in a fixed order and throws at the first one it cannot find. A returned instance keeps all nine
 * references unchanged.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.bridefen.appolomovil.R;

public final class FragmentVehiclePositionOnParkingMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton buttonNext;

    @NonNull
    public final AppCompatButton buttonRestore;

    @NonNull
    public final EditText editTextManualLocation;

    @NonNull
    public final FrameLayout layoutMap;

    /**
     * Only the reference is kept; no MapView method runs in this class, so the holder of the
     * binding makes any calls the map requires.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final AppCompatTextView textViewCalculatedLocation;

    @NonNull
    public final TextView textViewGpsDisabled;

    @NonNull
    public final LinearLayout viewButtons;

    private FragmentVehiclePositionOnParkingMapBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatButton buttonNext, @NonNull AppCompatButton buttonRestore,
            @NonNull EditText editTextManualLocation, @NonNull FrameLayout layoutMap,
            @NonNull MapView mapView, @NonNull AppCompatTextView textViewCalculatedLocation,
            @NonNull TextView textViewGpsDisabled, @NonNull LinearLayout viewButtons) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.buttonRestore = buttonRestore;
        this.editTextManualLocation = editTextManualLocation;
        this.layoutMap = layoutMap;
        this.mapView = mapView;
        this.textViewCalculatedLocation = textViewCalculatedLocation;
        this.textViewGpsDisabled = textViewGpsDisabled;
        this.viewButtons = viewButtons;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVehiclePositionOnParkingMapBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root is then neither attached nor given layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVehiclePositionOnParkingMapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment in every case; when attachToParent is true the root is added
        // on the following line instead.
        View root = inflater.inflate(R.layout.fragment_vehicle_position_on_parking_map, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or NullPointerException
            // is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVehiclePositionOnParkingMapBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // Eight lookups share one id variable, assigned just before each search, so a break leaves
        // it on the failing ID. With textViewGpsDisabled and viewButtons both absent,
        // textViewGpsDisabled is the one reported.
        missingId: {
            id = R.id.buttonNext;
            AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.buttonRestore;
            AppCompatButton buttonRestore = ViewBindings.findChildViewById(rootView, id);
            if (buttonRestore == null) {
                break missingId;
            }

            id = R.id.editTextManualLocation;
            EditText editTextManualLocation = ViewBindings.findChildViewById(rootView, id);
            if (editTextManualLocation == null) {
                break missingId;
            }

            id = R.id.layoutMap;
            FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutMap == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.textViewCalculatedLocation;
            // The view's type is taken from this variable, so a view with this ID of another class
            // throws ClassCastException here rather than reaching the missing-view error.
            AppCompatTextView textViewCalculatedLocation = ViewBindings.findChildViewById(rootView, id);
            if (textViewCalculatedLocation == null) {
                break missingId;
            }

            id = R.id.textViewGpsDisabled;
            TextView textViewGpsDisabled = ViewBindings.findChildViewById(rootView, id);
            if (textViewGpsDisabled == null) {
                break missingId;
            }

            id = R.id.viewButtons;
            LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewButtons == null) {
                break missingId;
            }

            // Runs only after all eight views were found; the root must be a RelativeLayout or
            // this cast throws ClassCastException.
            return new FragmentVehiclePositionOnParkingMapBinding((RelativeLayout) rootView,
                    buttonNext, buttonRestore, editTextManualLocation, layoutMap, mapView,
                    textViewCalculatedLocation, textViewGpsDisabled, viewButtons);
        }
        // id holds the lookup that failed, for example "com.bridefen.appolomovil:id/viewButtons"
        // when the button row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, which callers must catch if they
        // want to handle an incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
