/*
 * Binds the inventory_search_result_frag layout, exposing its FrameLayout root, a RecyclerView, a
 * SwipeRefreshLayout and three status TextViews as fields. inflate builds the tree and passes it
 * to bind. bind resolves the five children one by one and returns a binding only when every lookup
 * succeeds; otherwise it throws, naming the first missing id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class InventorySearchResultFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInventories;

  /**
   * A plain field like the others; the binding sets no refresh listener, so wiring one is up to
   * the code that holds the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView viewInventoriesFound;

  @NonNull
  public final TextView viewInventoryFoundOfAnother;

  @NonNull
  public final TextView viewNothingFound;

  private InventorySearchResultFragBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewInventories, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView viewInventoriesFound, @NonNull TextView viewInventoryFoundOfAnother,
      @NonNull TextView viewNothingFound) {
    this.rootView = rootView;
    this.recyclerViewInventories = recyclerViewInventories;
    this.swipeRefresh = swipeRefresh;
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
  public static InventorySearchResultFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventorySearchResultFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root picks up layout parameters suited to it; attaching is
    // deferred to the check below.
    View root = inflater.inflate(R.layout.inventory_search_result_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventorySearchResultFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order here decides the error: a layout missing both swipeRefresh and viewNothingFound
    // throws naming swipeRefresh, and the later lookups are skipped.
    missingId: {
      id = R.id.recyclerViewInventories;
      RecyclerView recyclerViewInventories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInventories == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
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

      // The cast happens last, so a wrong root type surfaces as ClassCastException only after all
      // five children were found.
      return new InventorySearchResultFragBinding((FrameLayout) rootView, recyclerViewInventories,
          swipeRefresh, viewInventoriesFound, viewInventoryFoundOfAnother, viewNothingFound);
    }
    // Converts the integer id to its resource name so the message is readable; the thrown type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
