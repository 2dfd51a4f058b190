/*
 * Binds the general_info_checkout_form layout to typed fields. It mirrors the check form, except
 * that the immobilization plate is shown in a read-only TextView instead of an EditText. Both
 * inflate overloads lead to bind, which resolves nine children in order and throws on the first
 * absent one before it builds the binding. GeneralInfoCheckoutFragBinding relies on this bind for
 * its embedded form.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class GeneralInfoCheckoutFormBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ScrollView; the field stays private so the root cannot be swapped
     * after binding.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatAutoCompleteTextView autocompleteTextViewBrand;

    @NonNull
    public final AppCompatAutoCompleteTextView autocompleteTextViewColor;

    @NonNull
    public final AppCompatSpinner spinnerServiceType;

    @NonNull
    public final AppCompatSpinner spinnerVehicleType;

    @NonNull
    public final TextView textViewImmobilization;

    /**
     * A TextView here, where the check form has an EditText, so the plate is displayed rather than
     * typed in this form.
     */
    @NonNull
    public final TextView textViewImmobilizationPlate;

    @NonNull
    public final TextView textViewParking;

    @NonNull
    public final TextView textViewTowLicensePlate;

    @NonNull
    public final TextView textViewTowRequestId;

    /**
     * Reached only from bind, which calls it once every lookup has returned a non-null view.
     */
    private GeneralInfoCheckoutFormBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatAutoCompleteTextView autocompleteTextViewBrand,
            @NonNull AppCompatAutoCompleteTextView autocompleteTextViewColor,
            @NonNull AppCompatSpinner spinnerServiceType, @NonNull AppCompatSpinner spinnerVehicleType,
            @NonNull TextView textViewImmobilization, @NonNull TextView textViewImmobilizationPlate,
            @NonNull TextView textViewParking, @NonNull TextView textViewTowLicensePlate,
            @NonNull TextView textViewTowRequestId) {
        this.rootView = rootView;
        this.autocompleteTextViewBrand = autocompleteTextViewBrand;
        this.autocompleteTextViewColor = autocompleteTextViewColor;
        this.spinnerServiceType = spinnerServiceType;
        this.spinnerVehicleType = spinnerVehicleType;
        this.textViewImmobilization = textViewImmobilization;
        this.textViewImmobilizationPlate = textViewImmobilizationPlate;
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
     * Convenience form with no parent; the returned root is not attached anywhere until the caller
     * adds it.
     */
    @NonNull
    public static GeneralInfoCheckoutFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneralInfoCheckoutFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's root, which
        // bind needs to search its children.
        View root = inflater.inflate(R.layout.general_info_checkout_form, parent, false);
        // A true flag requires a non-null parent, because addView is then called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeneralInfoCheckoutFormBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the throw below can name the exact view that was missing.
        int id;
        // A break from anywhere inside this block skips the return and falls through to the throw.
        // Checks stop at the first failure, so if textViewImmobilization and textViewParking are
        // both absent, only textViewImmobilization is reported.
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

            // Looked up as a TextView under its own id, so this form's layout must not reuse the
            // check form's editTextImmobilizationPlate id for this view.
            id = R.id.textViewImmobilizationPlate;
            TextView textViewImmobilizationPlate = ViewBindings.findChildViewById(rootView, id);
            if (textViewImmobilizationPlate == null) {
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

            // The cast requires the layout's root to be a ScrollView; any other type throws
            // ClassCastException at this point.
            return new GeneralInfoCheckoutFormBinding((ScrollView) rootView, autocompleteTextViewBrand,
                    autocompleteTextViewColor, spinnerServiceType, spinnerVehicleType, textViewImmobilization,
                    textViewImmobilizationPlate, textViewParking, textViewTowLicensePlate, textViewTowRequestId);
        }
        // Example message: "Missing required view with ID:
        // com.bridefen.appolomovil:id/textViewParking". Because the method throws, a half-built
        // binding is never returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
