/*
 * Binds the item_tow layout: a LinearLayout root that holds a name TextView and a RadioGroup with
 * three RadioButtons. A caller gets an instance either from inflate, which builds the view tree
 * and then hands its root to bind, or by calling bind on a view that is already inflated. bind
 * looks up each child by id once and stores it in a public final field, so later code reads the
 * views directly without more lookups. If any child is missing, no instance is created and the
 * exception names that id.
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

/**
 * Clase auxiliar para el enlace con la vista del widget vía binding view
 */
public final class ItemTowBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonBad;

  @NonNull
  public final RadioButton radioButtonGood;

  @NonNull
  public final RadioButton radioButtonNA;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textViewName;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ItemTowBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButtonBad,
      @NonNull RadioButton radioButtonGood, @NonNull RadioButton radioButtonNA,
      @NonNull RadioGroup radioGroup, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.radioButtonBad = radioButtonBad;
    this.radioButtonGood = radioButtonGood;
    this.radioButtonNA = radioButtonNA;
    this.radioGroup = radioGroup;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated layout root rather than the parent, while a given parent
    // still supplies the layout params. Attaching is done by addView just below, so the parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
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

      id = R.id.radioButtonNA;
      RadioButton radioButtonNA = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNA == null) {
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

      return new ItemTowBinding((LinearLayout) rootView, radioButtonBad, radioButtonGood,
          radioButtonNA, radioGroup, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
