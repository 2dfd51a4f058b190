/*
 * Binds the fragment_assigned_tow_request_list layout, whose top view is a LinearLayout, to its
 * single RecyclerView. inflate builds the tree and bind either wraps it or throws when that list
 * is missing.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentAssignedTowRequestListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAssignedRequest;

  private FragmentAssignedTowRequestListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewAssignedRequest) {
    this.rootView = rootView;
    this.recyclerViewAssignedRequest = recyclerViewAssignedRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignedTowRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignedTowRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own top view; attaching, if asked for, follows
    // explicitly.
    View root = inflater.inflate(R.layout.fragment_assigned_tow_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignedTowRequestListBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always leaves id equal to R.id.recyclerViewAssignedRequest, so
    // the exception can only name that view.
    int id;
    missingId: {
      id = R.id.recyclerViewAssignedRequest;
      RecyclerView recyclerViewAssignedRequest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAssignedRequest == null) {
        break missingId;
      }

      // ClassCastException results if the bound root is not a LinearLayout.
      return new FragmentAssignedTowRequestListBinding((LinearLayout) rootView,
          recyclerViewAssignedRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
