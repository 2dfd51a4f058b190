/*
 * Gives typed access to the RecyclerView, the three status TextViews and the FrameLayout root of
 * the inventory_check_out_list_frag layout. Both inflate overloads funnel into bind, which
 * resolves each child by id in a fixed order. It either returns a fully populated instance or
 * throws, so no field of a returned binding is null.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class InventoryCheckOutListFragBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so the root is reached only through the ViewBinding
   * interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInventories;

  @NonNull
  public final TextView viewInventoriesFound;

  @NonNull
  public final TextView viewInventoryFoundOfAnother;

  @NonNull
  public final TextView viewNothingFound;

  private InventoryCheckOutListFragBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewInventories,
      @NonNull TextView viewInventoriesFound, @NonNull TextView viewInventoryFoundOfAnother,
      @NonNull TextView viewNothingFound) {
    this.rootView = rootView;
    this.recyclerViewInventories = recyclerViewInventories;
    this.viewInventoriesFound = viewInventoriesFound;
    this.viewInventoryFoundOfAnother = viewInventoryFoundOfAnother;
    this.viewNothingFound = viewNothingFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryCheckOutListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryCheckOutListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent. The
    // root still gets layout parameters from a non-null parent, and it is added below only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.inventory_check_out_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryCheckOutListFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so when several ids are absent the exception names the
    // earliest one. For example, if viewInventoriesFound and viewNothingFound are both missing,
    // viewInventoriesFound is reported.
    missingId: {
      id = R.id.recyclerViewInventories;
      RecyclerView recyclerViewInventories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInventories == null) {
        break missingId;
      }

      id = R.id.viewInventoriesFound;
      TextView viewInventoriesFound = ViewBindings.findChildViewById(rootView, id);
      if (viewInventoriesFound == null) {
        break missingId;
      }

      id = R.id.viewInventoryFoundOfAnother;
      TextView viewInventoryFoundOfAnother = ViewBindings.findChildViewById(rootView, id);
      if (viewInventoryFoundOfAnother == null) {
        break missingId;
      }

      id = R.id.viewNothingFound;
      TextView viewNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (viewNothingFound == null) {
        break missingId;
      }

      return new InventoryCheckOutListFragBinding((FrameLayout) rootView, recyclerViewInventories,
          viewInventoriesFound, viewInventoryFoundOfAnother, viewNothingFound);
    }
    // Turns the numeric id into its resource name, so the message shows the id's full name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
