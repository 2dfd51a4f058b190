/*
 * Binds the splash_act layout, whose root FrameLayout is itself the content frame. bind makes no
 * child lookups: it only rejects a null root and casts it.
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

public final class SplashActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so getRoot and contentFrame return one view.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private SplashActBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, because the annotation does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the content frame, so no search is made. A root that is not a
    // FrameLayout fails here with ClassCastException.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new SplashActBinding((FrameLayout) rootView, contentFrame);
  }
}
