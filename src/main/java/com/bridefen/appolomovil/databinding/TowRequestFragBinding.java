/*
 * Holds typed references to the views of the tow_request_frag layout under a RelativeLayout root:
 * a request button, five EditTexts, three Spinners, several TextViews and the containers around
 * them. The inflate overloads build the tree and hand its root to bind. bind checks eighteen child
 * IDs one after another and either returns an instance whose fields are all set or throws a
 * NullPointerException naming the first ID it could not find. Unlike bindings that wrap a header
 * in Header2Binding, the header here is a plain FrameLayout.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class TowRequestFragBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton buttonRequestTow;

    @NonNull
    public final EditText editTextAccident;

    @NonNull
    public final EditText editTextComment;

    @NonNull
    public final EditText editTextPlate;

    @NonNull
    public final EditText editTextSubpoenaNum;

    @NonNull
    public final EditText editTextTons;

    /**
     * errorComparendo is a TextView bound like any other; bind does not set its text or
     * visibility.
     */
    @NonNull
    public final TextView errorComparendo;

    /**
     * The header is kept as a FrameLayout; no nested binding is created for it.
     */
    @NonNull
    public final FrameLayout header;

    @NonNull
    public final Spinner spinnerImmobilizationType;

    @NonNull
    public final Spinner spinnerSubpoena;

    @NonNull
    public final Spinner spinnerVehicleType;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textViewAddress;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final LinearLayout viewAccident;

    @NonNull
    public final FrameLayout viewButton;

    @NonNull
    public final LinearLayout viewSubpoenaNum;

    @NonNull
    public final LinearLayout viewTons;

    /**
     * Private: only bind calls this, after all eighteen lookups have returned non-null views.
     */
    private TowRequestFragBinding(@NonNull RelativeLayout rootView,
                                  @NonNull AppCompatButton buttonRequestTow,
                                  @NonNull EditText editTextAccident,
                                  @NonNull EditText editTextComment,
                                  @NonNull EditText editTextPlate,
                                  @NonNull EditText editTextSubpoenaNum,
                                  @NonNull EditText editTextTons,
                                  @NonNull TextView errorComparendo,
                                  @NonNull FrameLayout header,
                                  @NonNull Spinner spinnerImmobilizationType,
                                  @NonNull Spinner spinnerSubpoena,
                                  @NonNull Spinner spinnerVehicleType,
                                  @NonNull TextView textView3,
                                  @NonNull TextView textViewAddress,
                                  @NonNull TextView textViewTitle,
                                  @NonNull LinearLayout viewAccident,
                                  @NonNull FrameLayout viewButton,
                                  @NonNull LinearLayout viewSubpoenaNum,
                                  @NonNull LinearLayout viewTons) {
        this.rootView = rootView;
        this.buttonRequestTow = buttonRequestTow;
        this.editTextAccident = editTextAccident;
        this.editTextComment = editTextComment;
        this.editTextPlate = editTextPlate;
        this.editTextSubpoenaNum = editTextSubpoenaNum;
        this.editTextTons = editTextTons;
        this.errorComparendo = errorComparendo;
        this.header = header;
        this.spinnerImmobilizationType = spinnerImmobilizationType;
        this.spinnerSubpoena = spinnerSubpoena;
        this.spinnerVehicleType = spinnerVehicleType;
        this.textView3 = textView3;
        this.textViewAddress = textViewAddress;
        this.textViewTitle = textViewTitle;
        this.viewAccident = viewAccident;
        this.viewButton = viewButton;
        this.viewSubpoenaNum = viewSubpoenaNum;
        this.viewTons = viewTons;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TowRequestFragBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and skips applying its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TowRequestFragBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false because inflate with attach true would return the parent, not this
        // layout's root, and bind needs the root. addView then attaches it, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.tow_request_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TowRequestFragBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when any check breaks out of this block the
        // throw below can name exactly the view that was absent.
        missingId:
        {
            id = R.id.buttonRequestTow;
            // The generic lookup casts to the declared type at this assignment. A view with the
            // right ID but another class throws ClassCastException, not the missing-view error.
            AppCompatButton buttonRequestTow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRequestTow == null) {
                break missingId;
            }

            id = R.id.editTextAccident;
            EditText editTextAccident = ViewBindings.findChildViewById(rootView, id);
            if (editTextAccident == null) {
                break missingId;
            }

            id = R.id.editTextComment;
            EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
            if (editTextComment == null) {
                break missingId;
            }

            id = R.id.editTextPlate;
            EditText editTextPlate = ViewBindings.findChildViewById(rootView, id);
            if (editTextPlate == null) {
                break missingId;
            }

            id = R.id.editTextSubpoenaNum;
            EditText editTextSubpoenaNum = ViewBindings.findChildViewById(rootView, id);
            if (editTextSubpoenaNum == null) {
                break missingId;
            }

            id = R.id.editTextTons;
            EditText editTextTons = ViewBindings.findChildViewById(rootView, id);
            if (editTextTons == null) {
                break missingId;
            }

            // The resource ID is error_comparendo while the field is named errorComparendo, so the
            // layout must keep this exact ID for the lookup to succeed.
            id = R.id.error_comparendo;
            TextView errorComparendo = ViewBindings.findChildViewById(rootView, id);
            if (errorComparendo == null) {
                break missingId;
            }

            // Found as a FrameLayout, so the view with this ID must be a FrameLayout or a
            // subclass.
            id = R.id.header;
            FrameLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The three spinners are found here but get no adapter or selection; bind only gathers
            // references.
            id = R.id.spinnerImmobilizationType;
            Spinner spinnerImmobilizationType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerImmobilizationType == null) {
                break missingId;
            }

            id = R.id.spinnerSubpoena;
            Spinner spinnerSubpoena = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSubpoena == null) {
                break missingId;
            }

            id = R.id.spinnerVehicleType;
            Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerVehicleType == null) {
                break missingId;
            }

            // textView3 is required like the others; a layout without it fails bind just as one
            // without the button would.
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textViewAddress;
            TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddress == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The containers are required too, so hiding a section must be done through visibility
            // rather than by removing it from the layout.
            id = R.id.viewAccident;
            LinearLayout viewAccident = ViewBindings.findChildViewById(rootView, id);
            if (viewAccident == null) {
                break missingId;
            }

            id = R.id.viewButton;
            FrameLayout viewButton = ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            id = R.id.viewSubpoenaNum;
            LinearLayout viewSubpoenaNum = ViewBindings.findChildViewById(rootView, id);
            if (viewSubpoenaNum == null) {
                break missingId;
            }

            // This is the last check; only a layout holding all eighteen IDs reaches the
            // constructor call below.
            id = R.id.viewTons;
            LinearLayout viewTons = ViewBindings.findChildViewById(rootView, id);
            if (viewTons == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; a different root type throws
            // ClassCastException here.
            return new TowRequestFragBinding((RelativeLayout) rootView, buttonRequestTow,
                    editTextAccident, editTextComment, editTextPlate, editTextSubpoenaNum,
                    editTextTons, errorComparendo, header, spinnerImmobilizationType, spinnerSubpoena,
                    spinnerVehicleType, textView3, textViewAddress, textViewTitle, viewAccident,
                    viewButton, viewSubpoenaNum, viewTons);
        }
        // getResourceName turns the failing id into a name of the form package:id/entry. For
        // example, the name ends in ":id/viewTons" if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
