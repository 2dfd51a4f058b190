/*
 * Binds the vehicle_inventory_frag layout, whose root is a RelativeLayout, to two AppCompatButton
 * fields, a RecyclerView and two LinearLayout containers. Callers get an instance from inflate,
 * which creates the view tree and hands it to bind, or call bind directly on a tree they already
 * have; getRoot returns the view to place on screen. bind checks the five IDs in a fixed order and
 * builds the object only when all are present; otherwise it throws.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class VehicleInventoryFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final RecyclerView recyclerViewAutomobileInventory;

  @NonNull
  public final LinearLayout viewButtons;

  @NonNull
  public final LinearLayout viewHeaders;

  private VehicleInventoryFragBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonBack, @NonNull AppCompatButton buttonNext,
      @NonNull RecyclerView recyclerViewAutomobileInventory, @NonNull LinearLayout viewButtons,
      @NonNull LinearLayout viewHeaders) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.recyclerViewAutomobileInventory = recyclerViewAutomobileInventory;
    this.viewButtons = viewButtons;
    this.viewHeaders = viewHeaders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInventoryFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added to it by hand after
   * inflation.
   */
  @NonNull
  public static VehicleInventoryFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_inventory_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInventoryFragBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one; whichever lookup returns
    // null first decides the reported ID, so a layout lacking both buttonNext and viewHeaders
    // reports buttonNext.
    missingId: {
      id = R.id.buttonBack;
      AppCompatButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.recyclerViewAutomobileInventory;
      RecyclerView recyclerViewAutomobileInventory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAutomobileInventory == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.viewHeaders;
      LinearLayout viewHeaders = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaders == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; bind called on another root
      // type fails here with a ClassCastException even after all children were found.
      return new VehicleInventoryFragBinding((RelativeLayout) rootView, buttonBack, buttonNext,
          recyclerViewAutomobileInventory, viewButtons, viewHeaders);
    }
    // Turns the numeric ID into its full resource name, e.g.
    // com.bridefen.appolomovil:id/viewHeaders, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
