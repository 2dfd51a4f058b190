/*
 * Holds typed references to the eighteen child views of the general_info_form layout and to its
 * LinearLayout root, so callers can read and fill the form's fields without looking each one up
 * again. Either inflate overload builds the view tree from the layout and passes it to bind. bind
 * can also be called on a view that already exists, as GeneralInfoFragBinding does for the nested
 * form. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so the private constructor runs only once every field has a view.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class GeneralInfoFormBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, kept private and exposed through getRoot; it is the same view
   * object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView autocompleteTextViewBrand;

  @NonNull
  public final AppCompatAutoCompleteTextView autocompleteTextViewColor;

  @NonNull
  public final EditText editTextAccident;

  @NonNull
  public final AppCompatEditText editTextLicensePlate;

  @NonNull
  public final AppCompatEditText editTextObservation;

  @NonNull
  public final EditText editTextSubpoenaNum;

  @NonNull
  public final EditText editTextTons;

  @NonNull
  public final LinearLayout layoutObservationField;

  @NonNull
  public final AppCompatSpinner spinnerImmobilizationType;

  @NonNull
  public final AppCompatSpinner spinnerServiceType;

  @NonNull
  public final AppCompatSpinner spinnerSubpoena;

  @NonNull
  public final AppCompatSpinner spinnerVehicleType;

  @NonNull
  public final TextView textViewImmobilizationReason;

  @NonNull
  public final TextView textViewInventoryManager;

  @NonNull
  public final TextView textViewParking;

  @NonNull
  public final TextView textViewTowLicensePlate;

  @NonNull
  public final TextView textViewTowRequestId;

  @NonNull
  public final LinearLayout viewTons;

  private GeneralInfoFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView autocompleteTextViewBrand,
      @NonNull AppCompatAutoCompleteTextView autocompleteTextViewColor,
      @NonNull EditText editTextAccident, @NonNull AppCompatEditText editTextLicensePlate,
      @NonNull AppCompatEditText editTextObservation, @NonNull EditText editTextSubpoenaNum,
      @NonNull EditText editTextTons, @NonNull LinearLayout layoutObservationField,
      @NonNull AppCompatSpinner spinnerImmobilizationType,
      @NonNull AppCompatSpinner spinnerServiceType, @NonNull AppCompatSpinner spinnerSubpoena,
      @NonNull AppCompatSpinner spinnerVehicleType,
      @NonNull TextView textViewImmobilizationReason, @NonNull TextView textViewInventoryManager,
      @NonNull TextView textViewParking, @NonNull TextView textViewTowLicensePlate,
      @NonNull TextView textViewTowRequestId, @NonNull LinearLayout viewTons) {
    this.rootView = rootView;
    this.autocompleteTextViewBrand = autocompleteTextViewBrand;
    this.autocompleteTextViewColor = autocompleteTextViewColor;
    this.editTextAccident = editTextAccident;
    this.editTextLicensePlate = editTextLicensePlate;
    this.editTextObservation = editTextObservation;
    this.editTextSubpoenaNum = editTextSubpoenaNum;
    this.editTextTons = editTextTons;
    this.layoutObservationField = layoutObservationField;
    this.spinnerImmobilizationType = spinnerImmobilizationType;
    this.spinnerServiceType = spinnerServiceType;
    this.spinnerSubpoena = spinnerSubpoena;
    this.spinnerVehicleType = spinnerVehicleType;
    this.textViewImmobilizationReason = textViewImmobilizationReason;
    this.textViewInventoryManager = textViewInventoryManager;
    this.textViewParking = textViewParking;
    this.textViewTowLicensePlate = textViewTowLicensePlate;
    this.textViewTowRequestId = textViewTowRequestId;
    this.viewTons = viewTons;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use the root's layout
   * methods without casting.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is not attached
   * anywhere; the caller has to add getRoot() to a view tree.
   */
  @NonNull
  public static GeneralInfoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralInfoFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take its layout params from the
    // parent while LayoutInflater still returns the inflated root rather than the parent, which
    // bind needs as its search root.
    View root = inflater.inflate(R.layout.general_info_form, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches the layout. The view must be a LinearLayout for the
   * final cast to succeed, and the eighteen ids must sit below it, not on the view itself.
   */
  @NonNull
  public static GeneralInfoFormBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed and
      // the error can name it.
      id = R.id.autocompleteTextViewBrand;
      // findChildViewById searches the descendants of rootView. Its result is cast to the declared
      // type here, so a view with this id but another class fails with a ClassCastException at
      // this line rather than being reported as missing.
      AppCompatAutoCompleteTextView autocompleteTextViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextViewBrand == null) {
        break missingId;
      }

      id = R.id.autocompleteTextViewColor;
      AppCompatAutoCompleteTextView autocompleteTextViewColor = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextViewColor == null) {
        break missingId;
      }

      id = R.id.editTextAccident;
      EditText editTextAccident = ViewBindings.findChildViewById(rootView, id);
      if (editTextAccident == null) {
        break missingId;
      }

      id = R.id.editTextLicensePlate;
      AppCompatEditText editTextLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (editTextLicensePlate == null) {
        break missingId;
      }

      id = R.id.editTextObservation;
      AppCompatEditText editTextObservation = ViewBindings.findChildViewById(rootView, id);
      if (editTextObservation == null) {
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

      id = R.id.layoutObservationField;
      LinearLayout layoutObservationField = ViewBindings.findChildViewById(rootView, id);
      if (layoutObservationField == null) {
        break missingId;
      }

      id = R.id.spinnerImmobilizationType;
      AppCompatSpinner spinnerImmobilizationType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImmobilizationType == null) {
        break missingId;
      }

      id = R.id.spinnerServiceType;
      AppCompatSpinner spinnerServiceType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServiceType == null) {
        break missingId;
      }

      id = R.id.spinnerSubpoena;
      AppCompatSpinner spinnerSubpoena = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubpoena == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleType;
      AppCompatSpinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.textViewImmobilizationReason;
      TextView textViewImmobilizationReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewImmobilizationReason == null) {
        break missingId;
      }

      id = R.id.textViewInventoryManager;
      TextView textViewInventoryManager = ViewBindings.findChildViewById(rootView, id);
      if (textViewInventoryManager == null) {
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

      id = R.id.viewTons;
      LinearLayout viewTons = ViewBindings.findChildViewById(rootView, id);
      if (viewTons == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws a ClassCastException if
      // rootView is some other kind of view.
      return new GeneralInfoFormBinding((LinearLayout) rootView, autocompleteTextViewBrand,
          autocompleteTextViewColor, editTextAccident, editTextLicensePlate, editTextObservation,
          editTextSubpoenaNum, editTextTons, layoutObservationField, spinnerImmobilizationType,
          spinnerServiceType, spinnerSubpoena, spinnerVehicleType, textViewImmobilizationReason,
          textViewInventoryManager, textViewParking, textViewTowLicensePlate, textViewTowRequestId,
          viewTons);
    }
    // Example: if editTextTons and viewTons are both absent, the search stops at editTextTons
    // because it is checked first. getResourceName gives its full package:type/entry name ending
    // in id/editTextTons, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
