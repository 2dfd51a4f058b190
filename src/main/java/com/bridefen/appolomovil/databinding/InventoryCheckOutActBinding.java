/*
 * Binds the inventory_check_out_act layout: a LinearLayout root with two content frames, a
 * toolbar, two toolbar containers and an icon image for each. Both containers and both icons are
 * looked up the same way, so the binding exposes all of them together. inflate builds the tree and
 * hands it to bind. bind checks seven ids in the order declared and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class InventoryCheckOutActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentFrame and contentFrameMenu are separate containers, and each must be present for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout contentFrameMenu;

  @NonNull
  public final ImageView imageViewToolbarCarIcon;

  @NonNull
  public final ImageView imageViewToolbarMotoIcon;

  /**
   * The androidx.appcompat Toolbar type is required here. A framework android.widget.Toolbar under
   * the same id fails the cast in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Both toolbar containers are required at once, so the layout has to include both even if only
   * one is shown at a time.
   */
  @NonNull
  public final RelativeLayout viewMotorcycleToolbar;

  @NonNull
  public final RelativeLayout viewVehicleToolbar;

  private InventoryCheckOutActBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout contentFrameMenu,
      @NonNull ImageView imageViewToolbarCarIcon, @NonNull ImageView imageViewToolbarMotoIcon,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout viewMotorcycleToolbar,
      @NonNull RelativeLayout viewVehicleToolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.contentFrameMenu = contentFrameMenu;
    this.imageViewToolbarCarIcon = imageViewToolbarCarIcon;
    this.imageViewToolbarMotoIcon = imageViewToolbarMotoIcon;
    this.toolbar = toolbar;
    this.viewMotorcycleToolbar = viewMotorcycleToolbar;
    this.viewVehicleToolbar = viewVehicleToolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryCheckOutActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryCheckOutActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so the view handed to bind is the inflated root
    // and not the parent.
    View root = inflater.inflate(R.layout.inventory_check_out_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The bound view must be a LinearLayout, and the seven ids must lie among its descendants.
   */
  @NonNull
  public static InventoryCheckOutActBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.contentFrameMenu;
      FrameLayout contentFrameMenu = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameMenu == null) {
        break missingId;
      }

      id = R.id.imageViewToolbarCarIcon;
      ImageView imageViewToolbarCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolbarCarIcon == null) {
        break missingId;
      }

      id = R.id.imageViewToolbarMotoIcon;
      ImageView imageViewToolbarMotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolbarMotoIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewMotorcycleToolbar;
      RelativeLayout viewMotorcycleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewMotorcycleToolbar == null) {
        break missingId;
      }

      id = R.id.viewVehicleToolbar;
      RelativeLayout viewVehicleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewVehicleToolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views, so no field of the new binding is null.
      return new InventoryCheckOutActBinding((LinearLayout) rootView, contentFrame,
          contentFrameMenu, imageViewToolbarCarIcon, imageViewToolbarMotoIcon, toolbar,
          viewMotorcycleToolbar, viewVehicleToolbar);
    }
    // Example: with both icon images absent, the car icon is checked first, so the message ends in
    // id/imageViewToolbarCarIcon and the moto icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
