/*
 * Wraps the views of the fragment_search_vehicle_position_on_parking_map layout in one object, so
 * callers reach the map, the manual-location field, the location texts and the two buttons through
 * final fields instead of repeated lookups. Each inflate overload builds the view tree and hands
 * it to bind, and callers may also call bind on a tree they already hold. bind checks every
 * required child by ID, throws at the first absent one, and otherwise passes all eight views to
 * the private constructor, after which the instance never changes.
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

public final class FragmentSearchVehiclePositionOnParkingMapBinding implements ViewBinding {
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
     * The binding only stores the map and calls no MapView method, so any lifecycle calls the map
     * needs fall to the code holding this binding.
     */
    @NonNull
    public final MapView mapView;

    @NonNull
    public final AppCompatTextView textViewCalculatedLocation;

    @NonNull
    public final TextView textViewGpsDisabled;

    @NonNull
    public final LinearLayout viewButtons;

    /**
     * Private so that bind is the only way to build an instance, which means every reference
     * reaching here has already passed its null check.
     */
    private FragmentSearchVehiclePositionOnParkingMapBinding(@NonNull RelativeLayout rootView,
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
    public static FragmentSearchVehiclePositionOnParkingMapBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchVehiclePositionOnParkingMapBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false at this call even when the caller asked to attach. The
        // parent is passed only so the root gets layout parameters suited to it, and attaching is
        // done by hand on the next line.
        View root = inflater.inflate(R.layout.fragment_search_vehicle_position_on_parking_map, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; with a null parent this call throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchVehiclePositionOnParkingMapBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block to report its ID.
        int id;
        // id is reassigned just before each lookup, so its value after a break names the view that
        // failed. The checks run in a fixed order, so if both layoutMap and mapView are absent,
        // only layoutMap is reported.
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
            // The view's type is inferred from this variable, so a view with this ID of another
            // class fails with ClassCastException here, not with the missing-view error.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.textViewCalculatedLocation;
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

            // Reached only when all eight lookups succeeded. A root that is not a RelativeLayout
            // fails at this cast with ClassCastException.
            return new FragmentSearchVehiclePositionOnParkingMapBinding((RelativeLayout) rootView,
                    buttonNext, buttonRestore, editTextManualLocation, layoutMap, mapView,
                    textViewCalculatedLocation, textViewGpsDisabled, viewButtons);
        }
        // id still holds the lookup that failed. The name has the form package:type/entry, for
        // example "com.bridefen.appolomovil:id/mapView" when the map view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to handle a layout missing a view must catch NullPointerException,
        // since that is the type thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
