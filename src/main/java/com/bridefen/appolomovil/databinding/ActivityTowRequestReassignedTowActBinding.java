/*
 * Binds the views of the activity_tow_request_reassigned_tow_act layout to typed fields so callers
 * do not need to look each one up. Either inflate overload builds the view tree and hands it to
 * bind. Bind finds the content frame and the header, wraps the header in its own Header2Binding,
 * and returns an instance holding all three views. If a required id is missing, bind throws
 * instead of returning a partial object.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class ActivityTowRequestReassignedTowActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Header2Binding header;

  private ActivityTowRequestReassignedTowActBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Header2Binding header) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTowRequestReassignedTowActBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so that a given parent only supplies layout params. The view is added
   * by hand afterwards, so bind always receives the inflated root.
   */
  @NonNull
  public static ActivityTowRequestReassignedTowActBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tow_request_reassigned_tow_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTowRequestReassignedTowActBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. For example, if the header is missing, id stays R.id.header and the message names
    // that entry.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      Header2Binding binding_header = Header2Binding.bind(header);

      return new ActivityTowRequestReassignedTowActBinding((LinearLayout) rootView, contentFrame,
          binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
