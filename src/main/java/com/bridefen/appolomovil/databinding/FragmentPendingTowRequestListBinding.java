/*
 * Binds the fragment_pending_tow_request_list layout, whose FrameLayout root contains a
 * RecyclerView, a SwipeRefreshLayout and a TextView. inflate builds the view tree and calls bind,
 * which looks up all three children by ID before constructing the object, so the public fields are
 * never null once an instance exists.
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

public final class FragmentPendingTowRequestListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPendingRequest;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshList;

  @NonNull
  public final TextView textViewNoTowRequestAvailable;

  private FragmentPendingTowRequestListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewPendingRequest,
      @NonNull SwipeRefreshLayout swipeRefreshList,
      @NonNull TextView textViewNoTowRequestAvailable) {
    this.rootView = rootView;
    this.recyclerViewPendingRequest = recyclerViewPendingRequest;
    this.swipeRefreshList = swipeRefreshList;
    this.textViewNoTowRequestAvailable = textViewNoTowRequestAvailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingTowRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingTowRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so that bind receives the inflated root, which
    // LayoutInflater would replace with the parent if attachToRoot were true.
    View root = inflater.inflate(R.layout.fragment_pending_tow_request_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingTowRequestListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so on a break it names the view that was not found; a layout
    // lacking swipeRefreshList exits with id equal to R.id.swipeRefreshList, and
    // textViewNoTowRequestAvailable is never searched.
    missingId: {
      id = R.id.recyclerViewPendingRequest;
      RecyclerView recyclerViewPendingRequest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPendingRequest == null) {
        break missingId;
      }

      id = R.id.swipeRefreshList;
      SwipeRefreshLayout swipeRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshList == null) {
        break missingId;
      }

      id = R.id.textViewNoTowRequestAvailable;
      TextView textViewNoTowRequestAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoTowRequestAvailable == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout.
      return new FragmentPendingTowRequestListBinding((FrameLayout) rootView,
          recyclerViewPendingRequest, swipeRefreshList, textViewNoTowRequestAvailable);
    }
    // Converts the ID to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
