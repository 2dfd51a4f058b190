/*
 * Binds the login_form layout: a RelativeLayout with username and password inputs, their
 * TextInputLayouts, a login button, footer layouts and a TextView for the app version. inflate
 * turns the layout into views and passes the root to bind, which checks nine ids one after another
 * and stores each result in a public final field. LoginFragBinding also calls bind on its included
 * lgf view, so a view missing here stops that outer binding too.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bridefen.appolomovil.R;

/**
 * Clase auxiliar para el enlace con la vista del formulario de inicio de sesión
 */
public final class LoginFormBinding implements ViewBinding {
  /**
   * Root of the form; when reached through LoginFragBinding, this is the same view that was found
   * there under the id lgf.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonLogin;

  @NonNull
  public final RelativeLayout layoutFooterTop;

  @NonNull
  public final RelativeLayout layoutLoginFooter;

  @NonNull
  public final LinearLayout layoutUsername;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutUsername;

  @NonNull
  public final TextInputEditText textInputPassword;

  @NonNull
  public final TextInputEditText textInputUsername;

  @NonNull
  public final TextView textViewApkVersion;

  /**
   * The ten arguments follow the order of the lookups in bind. Several share a type (two
   * RelativeLayouts, two TextInputLayouts, two TextInputEditTexts), so swapping same-typed
   * arguments would still compile but would bind the wrong views.
   */
  private LoginFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton buttonLogin,
      @NonNull RelativeLayout layoutFooterTop, @NonNull RelativeLayout layoutLoginFooter,
      @NonNull LinearLayout layoutUsername, @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutUsername,
      @NonNull TextInputEditText textInputPassword, @NonNull TextInputEditText textInputUsername,
      @NonNull TextView textViewApkVersion) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.layoutFooterTop = layoutFooterTop;
    this.layoutLoginFooter = layoutLoginFooter;
    this.layoutUsername = layoutUsername;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutUsername = textInputLayoutUsername;
    this.textInputPassword = textInputPassword;
    this.textInputUsername = textInputUsername;
    this.textViewApkVersion = textViewApkVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the form root itself; attachToParent then adds
    // it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Each findChildViewById searches the whole subtree of every child of the root, so a view
    // nested inside layoutUsername or a TextInputLayout is still found, but the root itself is
    // never matched. The first id that returns null is the one reported.
    missingId: {
      id = R.id.buttonLogin;
      AppCompatButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.layoutFooterTop;
      RelativeLayout layoutFooterTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterTop == null) {
        break missingId;
      }

      id = R.id.layoutLoginFooter;
      RelativeLayout layoutLoginFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginFooter == null) {
        break missingId;
      }

      id = R.id.layoutUsername;
      LinearLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPassword;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutUsername;
      TextInputLayout textInputLayoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutUsername == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputEditText textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.textInputUsername;
      TextInputEditText textInputUsername = ViewBindings.findChildViewById(rootView, id);
      if (textInputUsername == null) {
        break missingId;
      }

      id = R.id.textViewApkVersion;
      TextView textViewApkVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewApkVersion == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so every field of the new binding is
      // non-null.
      return new LoginFormBinding((RelativeLayout) rootView, buttonLogin, layoutFooterTop,
          layoutLoginFooter, layoutUsername, textInputLayoutPassword, textInputLayoutUsername,
          textInputPassword, textInputUsername, textViewApkVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
