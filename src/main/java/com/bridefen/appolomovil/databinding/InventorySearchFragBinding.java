/*
 * Binds the inventory_search_frag layout, a ScrollView root holding two included sections, each
 * wrapped in its own nested binding: LoadInventoryBinding for loadinly and
 * SearchInventoriesByPlateBinding for searchly. bind finds each include by id, hands its view to
 * the matching nested bind method, and builds the outer binding only after both succeed. The
 * inflate overloads just create the tree and call bind.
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

public final class InventorySearchFragBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LoadInventoryBinding loadinly;

  @NonNull
  public final SearchInventoriesByPlateBinding searchly;

  private InventorySearchFragBinding(@NonNull ScrollView rootView,
      @NonNull LoadInventoryBinding loadinly, @NonNull SearchInventoriesByPlateBinding searchly) {
    this.rootView = rootView;
    this.loadinly = loadinly;
    this.searchly = searchly;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InventorySearchFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventorySearchFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inventory_search_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventorySearchFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadinly;
      // Only the include's root view is fetched here; the typed children inside it are resolved by
      // the nested bind call that follows.
      View loadinly = ViewBindings.findChildViewById(rootView, id);
      if (loadinly == null) {
        break missingId;
      }
      LoadInventoryBinding binding_loadinly = LoadInventoryBinding.bind(loadinly);

      id = R.id.searchly;
      View searchly = ViewBindings.findChildViewById(rootView, id);
      if (searchly == null) {
        break missingId;
      }
      SearchInventoriesByPlateBinding binding_searchly = SearchInventoriesByPlateBinding.bind(searchly);

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new InventorySearchFragBinding((ScrollView) rootView, binding_loadinly,
          binding_searchly);
    }
    // If loadinly is missing, searchly is never looked up and the message names loadinly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
