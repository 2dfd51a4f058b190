/*
 * Binds the checkout screen's RelativeLayout with its continue button, two FrameLayouts and an
 * embedded checkout form, which it binds through GeneralInfoCheckoutFormBinding.bind and exposes
 * as gninfoly. Callers use inflate or bind; bind stops at the first missing view and throws with
 * that view's resource name.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class GeneralInfoCheckoutFragBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonContinue;

    /**
     * Nested binding for the checkout form, so its fields are read as
     * gninfoly.textViewImmobilizationPlate and so on.
     */
    @NonNull
    public final GeneralInfoCheckoutFormBinding gninfoly;

    @NonNull
    public final FrameLayout viewAutomobileGeneralInfoForm;

    @NonNull
    public final FrameLayout viewButton;

    private GeneralInfoCheckoutFragBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
            @NonNull GeneralInfoCheckoutFormBinding gninfoly, @NonNull FrameLayout viewAutomobileGeneralInfoForm,
            @NonNull FrameLayout viewButton) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.gninfoly = gninfoly;
        this.viewAutomobileGeneralInfoForm = viewAutomobileGeneralInfoForm;
        this.viewButton = viewButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GeneralInfoCheckoutFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneralInfoCheckoutFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns this layout's root; attaching is left to
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.general_info_checkout_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeneralInfoCheckoutFragBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonContinue;
            Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.gninfoly;
            // Fetched as a plain View; the nested bind casts it, so it must be a ScrollView.
            View gninfoly = ViewBindings.findChildViewById(rootView, id);
            if (gninfoly == null) {
                break missingId;
            }
            // Any missing view inside the form throws from this call with the inner view's id,
            // before the two FrameLayouts are checked.
            GeneralInfoCheckoutFormBinding binding_gninfoly = GeneralInfoCheckoutFormBinding.bind(gninfoly);

            id = R.id.viewAutomobileGeneralInfoForm;
            FrameLayout viewAutomobileGeneralInfoForm = ViewBindings.findChildViewById(rootView, id);
            if (viewAutomobileGeneralInfoForm == null) {
                break missingId;
            }

            id = R.id.viewButton;
            FrameLayout viewButton = ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            return new GeneralInfoCheckoutFragBinding((RelativeLayout) rootView, buttonContinue, binding_gninfoly,
                    viewAutomobileGeneralInfoForm, viewButton);
        }
        // id holds the view that failed, e.g. R.id.gninfoly when the embedded form view itself is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
