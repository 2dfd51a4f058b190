/*
 * Binds the menu_check_out_frag layout, whose FrameLayout root exposes no children, so the binding
 * carries only that root. inflate builds the tree and calls bind, which checks the view for null
 * and casts it.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridefen.appolomovil.R;

public final class MenuCheckOutFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MenuCheckOutFragBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCheckOutFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCheckOutFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_check_out_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCheckOutFragBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass silently and
    // getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuCheckOutFragBinding((FrameLayout) rootView);
  }
}
