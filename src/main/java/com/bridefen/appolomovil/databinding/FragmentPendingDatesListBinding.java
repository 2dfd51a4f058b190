/*
 * Binds the fragment_pending_dates_list layout: a FrameLayout root containing a RecyclerView, a
 * SwipeRefreshLayout and a TextView. inflate creates the tree, and bind finds those three children
 * by id in that order. bind throws a NullPointerException with the first missing id's name;
 * otherwise it returns a binding whose fields all hold views.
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

public final class FragmentPendingDatesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInventories;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Required like the list itself; a layout without viewNothingFound cannot be bound at all.
   */
  @NonNull
  public final TextView viewNothingFound;

  private FragmentPendingDatesListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewInventories, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView viewNothingFound) {
    this.rootView = rootView;
    this.recyclerViewInventories = recyclerViewInventories;
    this.swipeRefresh = swipeRefresh;
    this.viewNothingFound = viewNothingFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingDatesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingDatesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says, which keeps root as this layout's
    // FrameLayout for bind.
    View root = inflater.inflate(R.layout.fragment_pending_dates_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingDatesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If rootView is not a ViewGroup, every lookup returns null, so the first check already fails
    // and R.id.recyclerViewInventories is reported.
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

      id = R.id.viewNothingFound;
      TextView viewNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (viewNothingFound == null) {
        break missingId;
      }

      return new FragmentPendingDatesListBinding((FrameLayout) rootView, recyclerViewInventories,
          swipeRefresh, viewNothingFound);
    }
    // getResourceName expands the id into its full package:type/entry form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
