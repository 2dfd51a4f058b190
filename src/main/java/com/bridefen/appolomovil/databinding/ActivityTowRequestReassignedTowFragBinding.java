/*
 * Binds the activity_tow_request_reassigned_tow_frag layout, a title, a message and an accept
 * button under a LinearLayout root, to final fields. The inflate overloads create the tree and
 * pass it to bind. Bind looks up the three children in the order button, message, title and stops
 * at the first one that is missing. The returned object only holds references and keeps no other
 * state.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class ActivityTowRequestReassignedTowFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private ActivityTowRequestReassignedTowFragBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAccept, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTowRequestReassignedTowFragBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When the parent is not null, the inflater uses it only to build matching layout params.
   * Attaching is done separately by addView.
   */
  @NonNull
  public static ActivityTowRequestReassignedTowFragBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tow_request_reassigned_tow_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTowRequestReassignedTowFragBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the constructor with id still set to that view. Only the
    // first missing id is reported, even if several are absent.
    missingId: {
      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityTowRequestReassignedTowFragBinding((LinearLayout) rootView, buttonAccept,
          textViewMessage, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
