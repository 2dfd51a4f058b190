/*
 * Wraps the vehicle_inventory_type_act layout: a LinearLayout root holding a FrameLayout, an
 * ImageView and an androidx Toolbar, each exposed as a final field. inflate creates the tree and
 * delegates to bind, which resolves the three IDs in turn and throws a NullPointerException naming
 * the first one not found.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class VehicleInventoryTypeActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageViewToolbarIcon;

  @NonNull
  public final Toolbar toolbar;

  private VehicleInventoryTypeActBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView imageViewToolbarIcon,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.imageViewToolbarIcon = imageViewToolbarIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInventoryTypeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate lands here with a null parent and false, giving a detached root with
   * no parent layout params.
   */
  @NonNull
  public static VehicleInventoryTypeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_inventory_type_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInventoryTypeActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reassigning id before every lookup is what lets the code after the block report the right
      // view; if contentFrame and imageViewToolbarIcon exist but toolbar does not, id ends as
      // R.id.toolbar.
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.imageViewToolbarIcon;
      ImageView imageViewToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewToolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new VehicleInventoryTypeActBinding((LinearLayout) rootView, contentFrame,
          imageViewToolbarIcon, toolbar);
    }
    // Reached only through a break, never after the return, so id holds the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
