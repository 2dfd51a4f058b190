/*
 * Binds the check screen's RelativeLayout, which holds a continue button, two FrameLayouts and an
 * embedded form, and passes the form's view to GeneralInfoCheckFormBinding.bind. Callers reach the
 * form's fields through generalInfoCheck. Instances follow the same inflate-then-bind path as the
 * form binding, and bind throws on the first missing view.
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

public final class GeneralInfoCheckFragBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonContinue;

    /**
     * This field holds a nested binding rather than a view, so form children are reached as
     * generalInfoCheck.spinnerServiceType and so on.
     */
    @NonNull
    public final GeneralInfoCheckFormBinding generalInfoCheck;

    @NonNull
    public final FrameLayout viewAutomobileGeneralInfoForm;

    @NonNull
    public final FrameLayout viewButton;

    private GeneralInfoCheckFragBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
            @NonNull GeneralInfoCheckFormBinding generalInfoCheck,
            @NonNull FrameLayout viewAutomobileGeneralInfoForm, @NonNull FrameLayout viewButton) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.generalInfoCheck = generalInfoCheck;
        this.viewAutomobileGeneralInfoForm = viewAutomobileGeneralInfoForm;
        this.viewButton = viewButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GeneralInfoCheckFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneralInfoCheckFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return this layout's root; any attaching is done by
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.general_info_check_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeneralInfoCheckFragBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonContinue;
            Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.general_info_check;
            // Looked up as a plain View because only the nested binding needs its concrete type.
            View generalInfoCheck = ViewBindings.findChildViewById(rootView, id);
            if (generalInfoCheck == null) {
                break missingId;
            }
            // Runs the form's checks at once, so a missing form field throws with that field's id
            // before viewAutomobileGeneralInfoForm and viewButton are looked up.
            GeneralInfoCheckFormBinding binding_generalInfoCheck = GeneralInfoCheckFormBinding.bind(generalInfoCheck);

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

            return new GeneralInfoCheckFragBinding((RelativeLayout) rootView, buttonContinue,
                    binding_generalInfoCheck, viewAutomobileGeneralInfoForm, viewButton);
        }
        // id still holds the last value assigned before the failed lookup, e.g. R.id.viewButton
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
