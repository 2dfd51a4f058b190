/*
 * Binds a LinearLayout-rooted layout with one Button and two TextViews to typed fields. inflate
 * builds the views, with or without a parent. bind looks up buttonAccept, textViewMessage and
 * textViewTitle in that order and throws a NullPointerException naming the first missing id; the
 * private constructor is reached only when all three are found.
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

public final class FragmentFirebaseCancelByTowOperatorMessageBinding implements ViewBinding {
  /**
   * Set once from the view passed to bind and returned unchanged by getRoot, so it is the same
   * object the caller inflated or supplied.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private FragmentFirebaseCancelByTowOperatorMessageBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFirebaseCancelByTowOperatorMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirebaseCancelByTowOperatorMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. A true attachToParent is honoured below by
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_firebase_cancel_by_tow_operator_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirebaseCancelByTowOperatorMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAccept;
      // findChildViewById searches the root's children and returns null when the root is not a
      // ViewGroup, so with such a root bind stops here and reports buttonAccept.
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

      return new FragmentFirebaseCancelByTowOperatorMessageBinding((LinearLayout) rootView, buttonAccept,
          textViewMessage, textViewTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example one ending in id/textViewTitle when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
