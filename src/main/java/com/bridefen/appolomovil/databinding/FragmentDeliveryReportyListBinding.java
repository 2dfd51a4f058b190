/*
 * Wraps the delivery report list layout in one object: a FrameLayout root with a RecyclerView, a
 * SwipeRefreshLayout and an AppCompatTextView. inflate creates the view tree, and bind resolves
 * each child by id in the order recycler, refresh layout, text view. It fails with a
 * NullPointerException that names the first id it cannot find, so a binding exists only once all
 * three lookups have returned a view.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentDeliveryReportyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewVehicleDelivery;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView textViewNothingFound;

  private FragmentDeliveryReportyListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewVehicleDelivery,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView textViewNothingFound) {
    this.rootView = rootView;
    this.recyclerViewVehicleDelivery = recyclerViewVehicleDelivery;
    this.swipeRefresh = swipeRefresh;
    this.textViewNothingFound = textViewNothingFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryReportyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryReportyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root for that
    // container without adding it. root is then the FrameLayout itself and can go straight to
    // bind.
    View root = inflater.inflate(R.layout.fragment_delivery_reporty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryReportyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerViewVehicleDelivery;
      RecyclerView recyclerViewVehicleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVehicleDelivery == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textViewNothingFound;
      AppCompatTextView textViewNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNothingFound == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; bind given any other view type
      // throws ClassCastException here.
      return new FragmentDeliveryReportyListBinding((FrameLayout) rootView,
          recyclerViewVehicleDelivery, swipeRefresh, textViewNothingFound);
    }
    // If both the swipe refresh layout and the text view are missing, id holds R.id.swipeRefresh,
    // so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
