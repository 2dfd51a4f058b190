/*
 * Binds the item_inventory layout: a LinearLayout root whose six children, two TextViews, a
 * RadioGroup and three RadioButtons, become public fields. The inflate overloads create the tree
 * and pass it to bind, which finds each child by id and builds the binding only when all six
 * exist. The class neither reads nor sets any view state, so checked buttons and texts are handled
 * by whoever holds the binding.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class ItemInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonBad;

  @NonNull
  public final RadioButton radioButtonGood;

  @NonNull
  public final RadioButton radioButtonRegular;

  /**
   * The group and its buttons are separate fields, and bind looks each one up by id on its own, so
   * it does not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewQuantity;

  private ItemInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonBad, @NonNull RadioButton radioButtonGood,
      @NonNull RadioButton radioButtonRegular, @NonNull RadioGroup radioGroup,
      @NonNull TextView textViewName, @NonNull TextView textViewQuantity) {
    this.rootView = rootView;
    this.radioButtonBad = radioButtonBad;
    this.radioButtonGood = radioButtonGood;
    this.radioButtonRegular = radioButtonRegular;
    this.radioGroup = radioGroup;
    this.textViewName = textViewName;
    this.textViewQuantity = textViewQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout parameters from that parent
   * without adding it, leaving the caller to place the view.
   */
  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The buttons are checked before the group, so a row missing both radioButtonBad and
    // radioGroup reports radioButtonBad.
    missingId: {
      id = R.id.radioButtonBad;
      RadioButton radioButtonBad = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBad == null) {
        break missingId;
      }

      id = R.id.radioButtonGood;
      RadioButton radioButtonGood = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGood == null) {
        break missingId;
      }

      id = R.id.radioButtonRegular;
      RadioButton radioButtonRegular = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRegular == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewQuantity;
      TextView textViewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuantity == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; a root that is not a LinearLayout
      // still fails this cast.
      return new ItemInventoryBinding((LinearLayout) rootView, radioButtonBad, radioButtonGood,
          radioButtonRegular, radioGroup, textViewName, textViewQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
