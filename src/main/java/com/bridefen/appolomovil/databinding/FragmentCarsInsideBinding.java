/*
 * Gives typed access to the views of the fragment_cars_inside layout: a RecyclerView, a
 * SwipeRefreshLayout and an AppCompatTextView. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up each child by id and creates the holder
 * only when all three are found. The holder is immutable after construction, and getRoot returns
 * the FrameLayout that callers put on screen.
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

public final class FragmentCarsInsideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCarsInside;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshCarsInside;

  @NonNull
  public final AppCompatTextView textViewNothingFound;

  /**
   * The constructor is private, so bind is the only place an instance is created, and only after
   * every lookup has succeeded.
   */
  private FragmentCarsInsideBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewCarsInside, @NonNull SwipeRefreshLayout swipeRefreshCarsInside,
      @NonNull AppCompatTextView textViewNothingFound) {
    this.rootView = rootView;
    this.recyclerViewCarsInside = recyclerViewCarsInside;
    this.swipeRefreshCarsInside = swipeRefreshCarsInside;
    this.textViewNothingFound = textViewNothingFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarsInsideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarsInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while the branch below does the attaching. parent must be non-null when
    // attachToParent is true, or addView cannot be called.
    View root = inflater.inflate(R.layout.fragment_cars_inside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarsInsideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.recyclerViewCarsInside;
      RecyclerView recyclerViewCarsInside = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCarsInside == null) {
        break missingId;
      }

      id = R.id.swipeRefreshCarsInside;
      SwipeRefreshLayout swipeRefreshCarsInside = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshCarsInside == null) {
        break missingId;
      }

      id = R.id.textViewNothingFound;
      AppCompatTextView textViewNothingFound = ViewBindings.findChildViewById(rootView, id);
      if (textViewNothingFound == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a FrameLayout. Any other root type fails
      // here with a ClassCastException.
      return new FragmentCarsInsideBinding((FrameLayout) rootView, recyclerViewCarsInside,
          swipeRefreshCarsInside, textViewNothingFound);
    }
    // getResourceName turns the int id into its full resource name. If only textViewNothingFound
    // is absent, for example, the message names that view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
