/*
 * Binds the fragment_pictures_check_out layout, which exposes no child views: the binding only
 * holds the FrameLayout root. inflate builds the layout and passes its root to bind, which wraps
 * it without any ID lookups.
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

public final class FragmentPicturesCheckOutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPicturesCheckOutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicturesCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicturesCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pictures_check_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicturesCheckOutBinding bind(@NonNull View rootView) {
    // No child lookup would fail on a null root here, so null is rejected explicitly with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails this cast.
    return new FragmentPicturesCheckOutBinding((FrameLayout) rootView);
  }
}
