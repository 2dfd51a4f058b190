/*
 * Binds the views of the general_info_check_form layout to typed final fields, so callers reach
 * the form's inputs and labels without repeated lookups. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. bind looks up nine children in a fixed order
 * and throws on the first one that is absent, so a returned binding has every field set.
 * GeneralInfoCheckFragBinding calls bind on its nested form view to reuse these checks.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class GeneralInfoCheckFormBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as a ScrollView so callers
     * need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView autocompleteTextViewBrand;

    @NonNull
    public final AppCompatAutoCompleteTextView autocompleteTextViewColor;

    @NonNull
    public final EditText editTextImmobilizationPlate;

    @NonNull
    public final AppCompatSpinner spinnerServiceType;

    @NonNull
    public final AppCompatSpinner spinnerVehicleType;

    @NonNull
    public final TextView textViewImmobilization;

    @NonNull
    public final TextView textViewParking;

    @NonNull
    public final TextView textViewTowLicensePlate;

    @NonNull
    public final TextView textViewTowRequestId;

    /**
     * Private, so an instance exists only after bind has found all nine child views.
     */
    private GeneralInfoCheckFormBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatAutoCompleteTextView autocompleteTextViewBrand,
            @NonNull AppCompatAutoCompleteTextView autocompleteTextViewColor,
            @NonNull EditText editTextImmobilizationPlate, @NonNull AppCompatSpinner spinnerServiceType,
            @NonNull AppCompatSpinner spinnerVehicleType, @NonNull TextView textViewImmobilization,
            @NonNull TextView textViewParking, @NonNull TextView textViewTowLicensePlate,
            @NonNull TextView textViewTowRequestId) {
        this.rootView = rootView;
        this.autocompleteTextViewBrand = autocompleteTextViewBrand;
        this.autocompleteTextViewColor = autocompleteTextViewColor;
        this.editTextImmobilizationPlate = editTextImmobilizationPlate;
        this.spinnerServiceType = spinnerServiceType;
        this.spinnerVehicleType = spinnerVehicleType;
        this.textViewImmobilization = textViewImmobilization;
        this.textViewParking = textViewParking;
        this.textViewTowLicensePlate = textViewTowLicensePlate;
        this.textViewTowRequestId = textViewTowRequestId;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
     * itself.
     */
    @NonNull
    public static GeneralInfoCheckFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneralInfoCheckFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root rather
        // than the parent; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.general_info_check_form, parent, false);
        // Attaching is done by hand after inflation; passing true with a null parent ends in a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeneralInfoCheckFormBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a failed lookup breaks out of the block, id
        // still names the view that was missing.
        int id;
        // Any break in this labelled block jumps past the return to the throw below. Because the
        // lookups run in the order shown, only the first absent view is reported when several are
        // missing, e.g. autocompleteTextViewBrand ahead of textViewParking.
        missingId: {
            id = R.id.autocompleteTextViewBrand;
            AppCompatAutoCompleteTextView autocompleteTextViewBrand = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteTextViewBrand == null) {
                break missingId;
            }

            id = R.id.autocompleteTextViewColor;
            AppCompatAutoCompleteTextView autocompleteTextViewColor = ViewBindings.findChildViewById(rootView, id);
            if (autocompleteTextViewColor == null) {
                break missingId;
            }

            id = R.id.editTextImmobilizationPlate;
            EditText editTextImmobilizationPlate = ViewBindings.findChildViewById(rootView, id);
            if (editTextImmobilizationPlate == null) {
                break missingId;
            }

            id = R.id.spinnerServiceType;
            AppCompatSpinner spinnerServiceType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerServiceType == null) {
                break missingId;
            }

            id = R.id.spinnerVehicleType;
            AppCompatSpinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerVehicleType == null) {
                break missingId;
            }

            id = R.id.textViewImmobilization;
            TextView textViewImmobilization = ViewBindings.findChildViewById(rootView, id);
            if (textViewImmobilization == null) {
                break missingId;
            }

            id = R.id.textViewParking;
            TextView textViewParking = ViewBindings.findChildViewById(rootView, id);
            if (textViewParking == null) {
                break missingId;
            }

            id = R.id.textViewTowLicensePlate;
            TextView textViewTowLicensePlate = ViewBindings.findChildViewById(rootView, id);
            if (textViewTowLicensePlate == null) {
                break missingId;
            }

            id = R.id.textViewTowRequestId;
            TextView textViewTowRequestId = ViewBindings.findChildViewById(rootView, id);
            if (textViewTowRequestId == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a ScrollView; any other root type fails
            // here with a ClassCastException instead of the missing-view message.
            return new GeneralInfoCheckFormBinding((ScrollView) rootView, autocompleteTextViewBrand,
                    autocompleteTextViewColor, editTextImmobilizationPlate, spinnerServiceType,
                    spinnerVehicleType, textViewImmobilization, textViewParking,
                    textViewTowLicensePlate, textViewTowRequestId);
        }
        // Example message: "Missing required view with ID:
        // com.bridefen.appolomovil:id/spinnerServiceType". The method throws rather than return
        // null, so callers never get a partly bound form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
