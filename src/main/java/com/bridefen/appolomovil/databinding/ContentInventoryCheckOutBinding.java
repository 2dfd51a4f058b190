/*
 * Wraps the content_inventory_check_out layout, a ConstraintLayout root, in a binding that exposes
 * only that root. The inflate overloads build the tree and delegate to bind, which rejects null
 * and casts. No child is looked up, so bind never throws for a missing id.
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

public final class ContentInventoryCheckOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentInventoryCheckOutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInventoryCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach step runs before bind, so when attachToParent is true the returned binding's root
   * is already inside the parent.
   */
  @NonNull
  public static ContentInventoryCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_inventory_check_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInventoryCheckOutBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and be stored as the root, and callers of
    // getRoot would receive null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentInventoryCheckOutBinding((ConstraintLayout) rootView);
  }
}
