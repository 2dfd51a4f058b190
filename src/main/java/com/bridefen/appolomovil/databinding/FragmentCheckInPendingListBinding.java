/*
 * Gives typed access to the fragment_check_in_pending_list layout: a RecyclerView, a
 * SwipeRefreshLayout and a TextView under a FrameLayout root. The inflate overloads produce the
 * tree and hand it to bind. bind resolves the three ids in order and constructs the holder only if
 * all are found; otherwise it throws naming the first absent id. The fields are final, so a holder
 * keeps the same views for its whole life.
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

public final class FragmentCheckInPendingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInventories;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView viewNothingFound;

  /**
   * Private, so bind is the only creator, and every field it receives has passed a null check.
   */
  private FragmentCheckInPendingListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentCheckInPendingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInPendingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and parent contributes only layout params. addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_check_in_pending_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInPendingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Order matters for the message: if recyclerViewInventories is present but swipeRefresh is
    // absent, the break leaves id at R.id.swipeRefresh, and viewNothingFound is never looked up.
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

      // The cast requires a FrameLayout root. Any other root type throws a ClassCastException
      // here.
      return new FragmentCheckInPendingListBinding((FrameLayout) rootView, recyclerViewInventories,
          swipeRefresh, viewNothingFound);
    }
    // Turns the numeric id into its resource name so the thrown message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
