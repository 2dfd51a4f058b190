/*
 * Binds the vehicle_inventory_type_frag layout, a LinearLayout root with two SquareCardView
 * children exposed as fields. inflate builds the view tree and passes it to bind, which looks both
 * children up and either returns a filled binding or throws naming the missing one.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;
import com.bridefen.appolomovil.utils.views.SquareCardView;

public final class VehicleInventoryTypeFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareCardView buttonAutomobileInventory;

  @NonNull
  public final SquareCardView buttonMotoInventory;

  private VehicleInventoryTypeFragBinding(@NonNull LinearLayout rootView,
      @NonNull SquareCardView buttonAutomobileInventory,
      @NonNull SquareCardView buttonMotoInventory) {
    this.rootView = rootView;
    this.buttonAutomobileInventory = buttonAutomobileInventory;
    this.buttonMotoInventory = buttonMotoInventory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInventoryTypeFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInventoryTypeFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the view is attached by the addView below when
    // requested, so a null parent works unless attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_inventory_type_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInventoryTypeFragBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; after a break it names the missing child, for
    // example buttonMotoInventory when only that one is absent.
    int id;
    missingId: {
      id = R.id.buttonAutomobileInventory;
      SquareCardView buttonAutomobileInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonAutomobileInventory == null) {
        break missingId;
      }

      id = R.id.buttonMotoInventory;
      SquareCardView buttonMotoInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonMotoInventory == null) {
        break missingId;
      }

      // Both cards were found; the root cast requires the top element to be a LinearLayout.
      return new VehicleInventoryTypeFragBinding((LinearLayout) rootView, buttonAutomobileInventory,
          buttonMotoInventory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
