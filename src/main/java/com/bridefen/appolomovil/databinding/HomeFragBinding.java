/*
 * Binds the home_frag layout, a LinearLayout whose only required child is a RecyclerView. inflate
 * builds the tree and calls bind, which either returns the binding or throws a
 * NullPointerException naming the missing id.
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

public final class HomeFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  private HomeFragBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewMenu) {
    this.rootView = rootView;
    this.recyclerViewMenu = recyclerViewMenu;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.recyclerViewMenu;
      // The RecyclerView is only located here. Its adapter and layout manager are not set by this
      // code, so the caller has to supply them.
      RecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      // The cast makes getRoot return a LinearLayout, and throws a ClassCastException if the bound
      // view is another type.
      return new HomeFragBinding((LinearLayout) rootView, recyclerViewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
