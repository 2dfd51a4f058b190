/*
 * Binds the load_inventory layout, a CardView that holds a text field for an inventory request ID
 * and a button to load it. inflate builds the view tree and delegates to bind, which finds both
 * children by id and returns them in public final fields. If either child is missing, bind throws
 * instead of returning a partly filled object.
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

/**
 * Clase auxiliar que enlaza la vista load_inventory con el botón de carga
 * y el campo del ID de la solicitud de inventario
 */
public final class LoadInventoryBinding implements ViewBinding {
  /**
   * Root as passed to bind, so the layout's top element must be a CardView or the cast in bind
   * fails.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton buttonLoadInventory;

  @NonNull
  public final TextInputEditText textInputEditTextInventoryRequest;

  private LoadInventoryBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonLoadInventory,
      @NonNull TextInputEditText textInputEditTextInventoryRequest) {
    this.rootView = rootView;
    this.buttonLoadInventory = buttonLoadInventory;
    this.textInputEditTextInventoryRequest = textInputEditTextInventoryRequest;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated CardView itself comes back and goes to bind. When
    // attachToParent is true the view is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.load_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadInventoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // The button is looked up first, then the text field. The first one not found leaves the block
    // with id still set to it, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.buttonLoadInventory;
      AppCompatButton buttonLoadInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadInventory == null) {
        break missingId;
      }

      id = R.id.textInputEditTextInventoryRequest;
      TextInputEditText textInputEditTextInventoryRequest = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditTextInventoryRequest == null) {
        break missingId;
      }

      return new LoadInventoryBinding((CardView) rootView, buttonLoadInventory,
          textInputEditTextInventoryRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
