/*
 * Binds the current_location_act layout, whose root is a FrameLayout, and exposes that root both
 * as the root and as contentFrame. Bind checks the view for null and casts it. There are no id
 * lookups, so the only failures are a null argument or a root of another type.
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

public final class CurrentLocationActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private CurrentLocationActBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentLocationActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentLocationActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_location_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentLocationActBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so it is rejected here with a
    // message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentFrame is the root object itself, so anything added to contentFrame goes directly into
    // the root layout.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new CurrentLocationActBinding((FrameLayout) rootView, contentFrame);
  }
}
