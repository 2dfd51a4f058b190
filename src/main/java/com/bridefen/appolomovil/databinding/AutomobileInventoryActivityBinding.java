/*
 * Binds the automobile_inventory_activity layout to final fields: a LinearLayout root holding two
 * content frames, a toolbar, two toolbar sections and two toolbar icons. The inflate overloads
 * create the tree, attaching it if asked, and hand it to bind, which looks up all seven children
 * by id in a fixed order. If any one is absent, bind reports the first missing id by its resource
 * name and throws, so a returned binding always has every field set. The binding keeps references
 * only; showing, hiding or filling the views is left to the caller.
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

public final class AutomobileInventoryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout contentFrameMenu;

  @NonNull
  public final ImageView imageViewToolbarCarIcon;

  @NonNull
  public final ImageView imageViewToolbarMotoIcon;

  /**
   * This is the AppCompat Toolbar class, so code that expects android.widget.Toolbar cannot take
   * this field directly.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout viewMotorcycleToolbar;

  @NonNull
  public final RelativeLayout viewVehicleToolbar;

  private AutomobileInventoryActivityBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomobileInventoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false returns the layout's own root rather than the parent. The optional
   * addView then attaches it, so bind always starts from the right view whether or not a parent is
   * given.
   */
  @NonNull
  public static AutomobileInventoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.automobile_inventory_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomobileInventoryActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: contentFrame, contentFrameMenu, car icon, moto icon, toolbar,
    // motorcycle section, vehicle section. If both the moto icon and the toolbar are missing, the
    // block exits at the icon and only imageViewToolbarMotoIcon is named.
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

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new AutomobileInventoryActivityBinding((LinearLayout) rootView, contentFrame,
          contentFrameMenu, imageViewToolbarCarIcon, imageViewToolbarMotoIcon, toolbar,
          viewMotorcycleToolbar, viewVehicleToolbar);
    }
    // getResourceName gives the full package:type/entry name, for example
    // com.bridefen.appolomovil:id/toolbar, so the message identifies the view without a separate
    // lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
