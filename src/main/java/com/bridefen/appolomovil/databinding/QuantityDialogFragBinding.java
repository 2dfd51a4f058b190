/*
 * Binds the quantity_dialog_frag layout, exposing an accept button and a NumberPicker from a
 * third-party library under a LinearLayout root. Both inflate overloads end in bind. bind requires
 * both children and, when one is absent, throws a NullPointerException with that ID's resource
 * name.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;
import com.travijuu.numberpicker.library.NumberPicker;

public final class QuantityDialogFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptPickerButton;

  /**
   * The type comes from com.travijuu.numberpicker. If the layout declares a different class for
   * this ID, the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final NumberPicker numberPickerQuantity;

  private QuantityDialogFragBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptPickerButton, @NonNull NumberPicker numberPickerQuantity) {
    this.rootView = rootView;
    this.acceptPickerButton = acceptPickerButton;
    this.numberPickerQuantity = numberPickerQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityDialogFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityDialogFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. If attachToParent is true while
    // parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.quantity_dialog_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityDialogFragBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptPickerButton;
      Button acceptPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptPickerButton == null) {
        break missingId;
      }

      // Checked after the button, so when both are missing the button's absence is reported.
      id = R.id.numberPickerQuantity;
      NumberPicker numberPickerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerQuantity == null) {
        break missingId;
      }

      return new QuantityDialogFragBinding((LinearLayout) rootView, acceptPickerButton,
          numberPickerQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
