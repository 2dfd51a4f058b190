/*
 * Binds the observations_frag layout: a RelativeLayout holding back and finish buttons, three
 * edit-text fields and the button row. inflate creates the tree without attaching and adds it to
 * the parent only on request. bind then resolves each child by id and throws on the first one
 * absent. This binding has no parking-lot field, scroll view or page containers, so code moved
 * between it and the observations-check binding can rely only on the fields both declare.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class ObservationsFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonFinish;

  @NonNull
  public final AppCompatEditText editTextInventoryItems;

  @NonNull
  public final AppCompatEditText editTextOwnerOrDriver;

  @NonNull
  public final AppCompatEditText editTextTowOperator;

  @NonNull
  public final LinearLayout viewButtons;

  /**
   * The three AppCompatEditText parameters arrive in a fixed order: inventory items, owner or
   * driver, then tow operator. bind must pass them in that order for the fields below to match
   * their views.
   */
  private ObservationsFragBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonBack, @NonNull AppCompatButton buttonFinish,
      @NonNull AppCompatEditText editTextInventoryItems,
      @NonNull AppCompatEditText editTextOwnerOrDriver,
      @NonNull AppCompatEditText editTextTowOperator, @NonNull LinearLayout viewButtons) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonFinish = buttonFinish;
    this.editTextInventoryItems = editTextInventoryItems;
    this.editTextOwnerOrDriver = editTextOwnerOrDriver;
    this.editTextTowOperator = editTextTowOperator;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObservationsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObservationsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.observations_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObservationsFragBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. The six lookups run in field order, and the first null
    // breaks out with id unchanged, so the message names that view.
    missingId: {
      id = R.id.buttonBack;
      AppCompatButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonFinish;
      AppCompatButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.editTextInventoryItems;
      AppCompatEditText editTextInventoryItems = ViewBindings.findChildViewById(rootView, id);
      if (editTextInventoryItems == null) {
        break missingId;
      }

      id = R.id.editTextOwnerOrDriver;
      AppCompatEditText editTextOwnerOrDriver = ViewBindings.findChildViewById(rootView, id);
      if (editTextOwnerOrDriver == null) {
        break missingId;
      }

      id = R.id.editTextTowOperator;
      AppCompatEditText editTextTowOperator = ViewBindings.findChildViewById(rootView, id);
      if (editTextTowOperator == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; otherwise
      // ClassCastException is thrown after all lookups have passed.
      return new ObservationsFragBinding((RelativeLayout) rootView, buttonBack, buttonFinish,
          editTextInventoryItems, editTextOwnerOrDriver, editTextTowOperator, viewButtons);
    }
    // getResourceName converts the stored id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
