/*
 * Binds the inventory_check_out_frag layout: a ScrollView root holding two included sections. Each
 * section is bound through its own binding class, LoadInventoryBinding and
 * SearchInventoriesByPlateBinding. A missing include makes bind throw a NullPointerException
 * naming its id, and a fault inside an include surfaces through that include's bind.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

/**
 * Both public fields are nested bindings, so a section's views are reached as loadly.someView and
 * srcinly.someView rather than directly.
 */
public final class InventoryCheckOutFragBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoadInventoryBinding loadly;

  @NonNull
  public final SearchInventoriesByPlateBinding srcinly;

  private InventoryCheckOutFragBinding(@NonNull ScrollView rootView,
      @NonNull LoadInventoryBinding loadly, @NonNull SearchInventoriesByPlateBinding srcinly) {
    this.rootView = rootView;
    this.loadly = loadly;
    this.srcinly = srcinly;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryCheckOutFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryCheckOutFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives bind the ScrollView root and not the parent.
    View root = inflater.inflate(R.layout.inventory_check_out_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryCheckOutFragBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.loadly;
      View loadly = ViewBindings.findChildViewById(rootView, id);
      if (loadly == null) {
        break missingId;
      }
      // The loadly section is fully bound before srcinly is looked up, so an error inside it is
      // raised first, even when srcinly is missing too.
      LoadInventoryBinding binding_loadly = LoadInventoryBinding.bind(loadly);

      id = R.id.srcinly;
      View srcinly = ViewBindings.findChildViewById(rootView, id);
      if (srcinly == null) {
        break missingId;
      }
      // An exception from the nested bind passes through unchanged, so its message names an id
      // inside the search section and not R.id.srcinly.
      SearchInventoriesByPlateBinding binding_srcinly = SearchInventoriesByPlateBinding.bind(srcinly);

      // The cast requires the bound view to be a ScrollView, and getRoot returns it typed that
      // way.
      return new InventoryCheckOutFragBinding((ScrollView) rootView, binding_loadly,
          binding_srcinly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
