/*
 * Binds the search_inventories_by_plate layout, a CardView holding a search button and a Material
 * text field for a vehicle plate. Inflation goes through bind, which looks up the button and then
 * the text field. It returns the holder only when both exist; a missing one raises a
 * NullPointerException naming its resource.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bridefen.appolomovil.R;

public final class SearchInventoriesByPlateBinding implements ViewBinding {
  /**
   * CardView root that bind casts to; a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton buttonSearchInventoryByPlate;

  /**
   * The edit field itself, so text is read from or set on it directly.
   */
  @NonNull
  public final TextInputEditText textInputEditTextVehiclePlate;

  private SearchInventoriesByPlateBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonSearchInventoryByPlate,
      @NonNull TextInputEditText textInputEditTextVehiclePlate) {
    this.rootView = rootView;
    this.buttonSearchInventoryByPlate = buttonSearchInventoryByPlate;
    this.textInputEditTextVehiclePlate = textInputEditTextVehiclePlate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInventoriesByPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInventoriesByPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card root. Attaching, when requested,
    // happens afterwards through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_inventories_by_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInventoriesByPlateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSearchInventoryByPlate;
      AppCompatButton buttonSearchInventoryByPlate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchInventoryByPlate == null) {
        break missingId;
      }

      // If the button lookup already failed, this line is not reached and the message names the
      // button.
      id = R.id.textInputEditTextVehiclePlate;
      TextInputEditText textInputEditTextVehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextVehiclePlate == null) {
        break missingId;
      }

      return new SearchInventoriesByPlateBinding((CardView) rootView, buttonSearchInventoryByPlate,
          textInputEditTextVehiclePlate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
