/*
 * Binds the delivery_accept_list_frag layout, whose top view is a FrameLayout, to a RecyclerView,
 * a SwipeRefreshLayout and a text view for the nothing-found case. inflate creates the tree from
 * that layout and passes it to bind. bind looks up the three children in a fixed order and builds
 * the binding only when all are present; otherwise it throws NullPointerException.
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

public final class DeliveryAcceptListFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewVehicleDelivery;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView textViewNothingFound;

  private DeliveryAcceptListFragBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewVehicleDelivery, @NonNull SwipeRefreshLayout swipeRefresh,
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
  public static DeliveryAcceptListFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAcceptListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout's top view; parent, when given, only supplies
    // layout parameters until the explicit addView.
    View root = inflater.inflate(R.layout.delivery_accept_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAcceptListFragBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.recyclerViewVehicleDelivery;
      // The first miss breaks out at once, so views later in the order are never looked up.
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

      // The cast fails with ClassCastException unless the given root is a FrameLayout.
      return new DeliveryAcceptListFragBinding((FrameLayout) rootView,
          recyclerViewVehicleDelivery, swipeRefresh, textViewNothingFound);
    }
    // The message carries the full resource name, for example
    // com.bridefen.appolomovil:id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
