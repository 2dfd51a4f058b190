/*
 * Binds the welcome_act layout, a RelativeLayout root with two ImageView children exposed as final
 * fields. inflate creates the tree and calls bind, which finds both children and either returns
 * the binding or throws a NullPointerException naming the first one missing.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class WelcomeActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutFooter;

  @NonNull
  public final ImageView layoutHeader;

  private WelcomeActBinding(@NonNull RelativeLayout rootView, @NonNull ImageView layoutFooter,
      @NonNull ImageView layoutHeader) {
    this.rootView = rootView;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params here, since inflation never attaches; the addView below
   * does that and requires parent to be non-null.
   */
  @NonNull
  public static WelcomeActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutFooter is checked before layoutHeader, so if both are absent the error names
      // layoutFooter.
      id = R.id.layoutFooter;
      ImageView layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ImageView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // Both images were found; the cast requires the layout's top element to be a RelativeLayout.
      return new WelcomeActBinding((RelativeLayout) rootView, layoutFooter, layoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
