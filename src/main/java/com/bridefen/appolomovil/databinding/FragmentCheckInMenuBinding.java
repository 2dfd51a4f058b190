/*
 * Gives typed access to the fragment_check_in_menu layout, whose single required child is a
 * RecyclerView inside a LinearLayout root. The inflate overloads create the tree and pass it to
 * bind, which builds the holder only if the list is found.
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

public final class FragmentCheckInMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMenuCheckIn;

  /**
   * Private, so instances come only from bind, after the RecyclerView has been found.
   */
  private FragmentCheckInMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewMenuCheckIn) {
    this.rootView = rootView;
    this.recyclerViewMenuCheckIn = recyclerViewMenuCheckIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used for layout params only. When attachToParent is true,
    // addView runs and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_check_in_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // With just one lookup, the error path can only report recyclerViewMenuCheckIn.
    missingId: {
      id = R.id.recyclerViewMenuCheckIn;
      RecyclerView recyclerViewMenuCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenuCheckIn == null) {
        break missingId;
      }

      // This root is cast to LinearLayout, unlike the FrameLayout roots elsewhere in the package.
      // A layout whose top element is a different type fails here.
      return new FragmentCheckInMenuBinding((LinearLayout) rootView, recyclerViewMenuCheckIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
