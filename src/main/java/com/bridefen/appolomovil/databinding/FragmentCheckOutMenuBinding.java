/*
 * Gives typed access to the fragment_check_out_menu layout, whose only required child is a
 * RecyclerView under a FrameLayout root. The inflate overloads create the tree and hand it to
 * bind, which builds the holder only if that list is found.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentCheckOutMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMenuCheckOut;

  /**
   * Private, so instances come only from bind, once the RecyclerView lookup has succeeded.
   */
  private FragmentCheckOutMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewMenuCheckOut) {
    this.rootView = rootView;
    this.recyclerViewMenuCheckOut = recyclerViewMenuCheckOut;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckOutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckOutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used for layout params only. A true attachToParent calls
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_out_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckOutMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // With a single lookup, a failure can only report recyclerViewMenuCheckOut.
    missingId: {
      id = R.id.recyclerViewMenuCheckOut;
      RecyclerView recyclerViewMenuCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenuCheckOut == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose top element is another type throws a
      // ClassCastException here.
      return new FragmentCheckOutMenuBinding((FrameLayout) rootView, recyclerViewMenuCheckOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
