/*
 * Binds the fragment_pending_tow_request_to_accept_list layout: a FrameLayout root holding a
 * RecyclerView, a SwipeRefreshLayout and an AppCompatTextView. The inflate overloads inflate the
 * layout and delegate to bind. bind resolves the three children in a fixed order and builds the
 * instance only when all are present, otherwise it throws a NullPointerException with the missing
 * view's resource name.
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

public final class FragmentPendingTowRequestToAcceptListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPendingRequestToAccept;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshList;

  /**
   * Declared as AppCompatTextView, so the view with this ID in the layout must be of that type or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView textViewNothingFound;

  private FragmentPendingTowRequestToAcceptListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewPendingRequestToAccept,
      @NonNull SwipeRefreshLayout swipeRefreshList,
      @NonNull AppCompatTextView textViewNothingFound) {
    this.rootView = rootView;
    this.recyclerViewPendingRequestToAccept = recyclerViewPendingRequestToAccept;
    this.swipeRefreshList = swipeRefreshList;
    this.textViewNothingFound = textViewNothingFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingTowRequestToAcceptListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingTowRequestToAcceptListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the returned view is the layout
    // root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_pending_tow_request_to_accept_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingTowRequestToAcceptListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the constructor and falls through to the exception,
    // with id holding the ID whose lookup returned null.
    missingId: {
      id = R.id.recyclerViewPendingRequestToAccept;
      RecyclerView recyclerViewPendingRequestToAccept = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPendingRequestToAccept == null) {
        break missingId;
      }

      id = R.id.swipeRefreshList;
      SwipeRefreshLayout swipeRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshList == null) {
        break missingId;
      }

      id = R.id.textViewNothingFound;
      AppCompatTextView textViewNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNothingFound == null) {
        break missingId;
      }

      return new FragmentPendingTowRequestToAcceptListBinding((FrameLayout) rootView,
          recyclerViewPendingRequestToAccept, swipeRefreshList, textViewNothingFound);
    }
    // If textViewNothingFound is absent, getResourceName yields a name like
    // com.bridefen.appolomovil:id/textViewNothingFound and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
