/*
 * Wraps the assigned_tow_request_query_act layout, whose root is a ConstraintLayout, in a binding
 * that exposes only that root. The inflate overloads build the tree and pass it to bind, which
 * checks for null and casts. No child views are looked up, so bind cannot fail on a missing id.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bridefen.appolomovil.R;

public final class AssignedTowRequestQueryActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AssignedTowRequestQueryActBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedTowRequestQueryActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedTowRequestQueryActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assigned_tow_request_query_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedTowRequestQueryActBinding bind(@NonNull View rootView) {
    // A null root is rejected here because the cast below would otherwise pass null into the
    // binding unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
    return new AssignedTowRequestQueryActBinding((ConstraintLayout) rootView);
  }
}
