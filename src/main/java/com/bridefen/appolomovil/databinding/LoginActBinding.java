/*
 * Binds the login_act layout: a FrameLayout root that contains a nested FrameLayout and a Switch.
 * inflate builds the view tree and calls bind, which looks up both children and constructs the
 * binding only when both exist.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

/**
 * Clase auxiliar para la conexión con la vista de login activity usando enlace
 */
public final class LoginActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested FrameLayout found by id under the root. findChildViewById searches only below the root,
   * so this is a different view from rootView even though both have the same type.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Switch switchTheme;

  private LoginActBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull Switch switchTheme) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.switchTheme = switchTheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // If contentFrame is missing, the Switch is never looked up and the message names
    // contentFrame.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.switchTheme;
      Switch switchTheme = ViewBindings.findChildViewById(rootView, id);
      if (switchTheme == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind works only on a view whose top element is a
      // FrameLayout.
      return new LoginActBinding((FrameLayout) rootView, contentFrame, switchTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
