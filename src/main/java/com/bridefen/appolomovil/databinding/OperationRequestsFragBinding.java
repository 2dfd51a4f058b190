/*
 * Provides typed access to the operation_requests_frag layout under a FrameLayout root. It holds a
 * recycler view for the list, a swipe-to-refresh container and a text view for the no-tow-request
 * case. The inflate overloads create the tree and delegate to bind. bind resolves the three
 * children in that order and throws a NullPointerException naming the first one absent. Fields are
 * final, so the binding always refers to the views found at bind time.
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

public final class OperationRequestsFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewOperationRequests;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewNoTowRequestAvailable;

  private OperationRequestsFragBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewOperationRequests,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewNoTowRequestAvailable) {
    this.rootView = rootView;
    this.recyclerViewOperationRequests = recyclerViewOperationRequests;
    this.swipeRefresh = swipeRefresh;
    this.textViewNoTowRequestAvailable = textViewNoTowRequestAvailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationRequestsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationRequestsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent then calls addView, so the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.operation_requests_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationRequestsFragBinding bind(@NonNull View rootView) {
    int id;
    // The lookup searches beneath rootView, so the recycler view is found even when it sits inside
    // another child such as the swipe container. The order here only decides which missing id is
    // reported first.
    missingId: {
      id = R.id.recyclerViewOperationRequests;
      RecyclerView recyclerViewOperationRequests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOperationRequests == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textViewNoTowRequestAvailable;
      TextView textViewNoTowRequestAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTowRequestAvailable == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout; another root type throws ClassCastException here.
      return new OperationRequestsFragBinding((FrameLayout) rootView,
          recyclerViewOperationRequests, swipeRefresh, textViewNoTowRequestAvailable);
    }
    // id still equals the failing lookup's id. For example, with swipeRefresh absent it is
    // R.id.swipeRefresh and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
