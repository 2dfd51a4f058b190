/*
 * Binds the splash_frag layout, exposing only its FrameLayout root. The factories inflate the
 * layout, and bind wraps the root after a null check.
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

public final class SplashFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SplashFragBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. Attaching with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.splash_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException whose message is rootView, because the @NonNull
    // annotation alone does not enforce this at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplashFragBinding((FrameLayout) rootView);
  }
}
