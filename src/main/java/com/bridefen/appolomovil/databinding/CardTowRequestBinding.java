/*
 * Binds the card_tow_request layout, a LinearLayout root holding one text view, to typed fields.
 * The inflate overloads build the card and pass it to bind. Bind finds the text view by id and
 * returns the binding, or throws naming that id if it is absent.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class CardTowRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewTowRequestId;

  private CardTowRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewTowRequestId) {
    this.rootView = rootView;
    this.textViewTowRequestId = textViewTowRequestId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTowRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the card layout params that suit that parent
   * without adding it. This fits containers that add their children themselves.
   */
  @NonNull
  public static CardTowRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_tow_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTowRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so any failure message names textViewTowRequestId.
      id = R.id.textViewTowRequestId;
      TextView textViewTowRequestId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTowRequestId == null) {
        break missingId;
      }

      // The card's root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new CardTowRequestBinding((LinearLayout) rootView, textViewTowRequestId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
