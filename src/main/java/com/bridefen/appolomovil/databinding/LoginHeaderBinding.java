/*
 * Binds the login_header layout: a RelativeLayout with a background image, a logo image and a
 * bottom RelativeLayout. It is used on its own through inflate, or nested by LoginFragBinding,
 * which passes the included header view to bind. bind looks up the three children in order, fills
 * public final fields and throws a NullPointerException naming the first id it cannot find.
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

/**
 * Clase auxiliar para incluir la cabecera de la pantalla de inicio de sesión
 */
public final class LoginHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind; when nested, this is the header view found inside login_frag.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLoginHeaderBackground;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RelativeLayout layoutBottom;

  private LoginHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLoginHeaderBackground, @NonNull ImageView imageViewLogo,
      @NonNull RelativeLayout layoutBottom) {
    this.rootView = rootView;
    this.imageViewLoginHeaderBackground = imageViewLoginHeaderBackground;
    this.imageViewLogo = imageViewLogo;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order (background, then logo, then bottom layout), and nothing after
      // the first miss is checked.
      id = R.id.imageViewLoginHeaderBackground;
      ImageView imageViewLoginHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoginHeaderBackground == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found, so an included
      // header whose top element has another type fails here with ClassCastException.
      return new LoginHeaderBinding((RelativeLayout) rootView, imageViewLoginHeaderBackground,
          imageViewLogo, layoutBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
