/*
 * Gives typed access to the fragment_check_out_pending_list layout: a RecyclerView, a
 * SwipeRefreshLayout and a TextView under a FrameLayout root. The inflate overloads produce the
 * view tree and pass it to bind. bind looks up the three ids in order and creates the holder only
 * when all are present; otherwise it throws naming the first id that is absent. A holder keeps the
 * same views for its whole life because every field is final.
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

public final class FragmentCheckOutPendingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInventories;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView viewNothingFound;

  /**
   * Private, so bind is the only creator, and every argument has already passed a null check.
   */
  private FragmentCheckOutPendingListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentCheckOutPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckOutPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and parent contributes only layout params. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_out_pending_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckOutPendingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Lookups stop at the first absent view. If only viewNothingFound is absent, for example, the
    // first two succeed and id ends as R.id.viewNothingFound.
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

      // The cast requires the layout root to be a FrameLayout. Any other root type throws a
      // ClassCastException here.
      return new FragmentCheckOutPendingListBinding((FrameLayout) rootView, recyclerViewInventories,
          swipeRefresh, viewNothingFound);
    }
    // Turns the numeric id into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
