/*
 * Binds the login_frag layout, a FrameLayout that holds a progress bar, a form container and two
 * included sub-layouts. For the included header and lgf views it does not store the raw views; it
 * wraps them with LoginHeaderBinding.bind and LoginFormBinding.bind, so callers reach inner
 * widgets through fields such as lgf.buttonLogin. inflate creates the tree and calls bind, and
 * bind succeeds only if the outer binding and both nested ones succeed.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

/**
 * Clase auxiliar para el enlace entre vista y fragmento
 */
public final class LoginFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginHeaderBinding header;

  @NonNull
  public final LoginFormBinding lgf;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout viewForm;

  private LoginFragBinding(@NonNull FrameLayout rootView, @NonNull LoginHeaderBinding header,
      @NonNull LoginFormBinding lgf, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout viewForm) {
    this.rootView = rootView;
    this.header = header;
    this.lgf = lgf;
    this.progressBar = progressBar;
    this.viewForm = viewForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because its type is checked later, when LoginHeaderBinding.bind
      // casts it to RelativeLayout and looks up its own children.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A missing child inside the header throws from the nested bind with that child's id, before
      // progressBar or viewForm are checked.
      LoginHeaderBinding binding_header = LoginHeaderBinding.bind(header);

      id = R.id.lgf;
      View lgf = ViewBindings.findChildViewById(rootView, id);
      if (lgf == null) {
        break missingId;
      }
      // As with the header, a missing form child is reported by LoginFormBinding.bind under its
      // own id, not as lgf.
      LoginFormBinding binding_lgf = LoginFormBinding.bind(lgf);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewForm;
      RelativeLayout viewForm = ViewBindings.findChildViewById(rootView, id);
      if (viewForm == null) {
        break missingId;
      }

      // The nested bindings binding_header and binding_lgf are stored in place of the raw included
      // views.
      return new LoginFragBinding((FrameLayout) rootView, binding_header, binding_lgf, progressBar,
          viewForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
