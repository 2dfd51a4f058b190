/*
 * Binds the delivery_accept_list_activity layout, whose top view is a LinearLayout, to a content
 * frame, a toolbar and a nested binding for an included header. The inflate overloads create the
 * tree and call bind. bind looks up the three children in order, wraps the header view with
 * Header2Binding.bind, and throws on the first id it cannot find.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class DeliveryAcceptListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds a nested binding instead of a raw view, so the header's children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final Header2Binding header;

  @NonNull
  public final Toolbar toolbar;

  private DeliveryAcceptListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Header2Binding header,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAcceptListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAcceptListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so root stays this layout's top view rather than
    // becoming the parent.
    View root = inflater.inflate(R.layout.delivery_accept_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAcceptListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is the top of an included layout; Header2Binding.bind
      // resolves its children on the next line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      Header2Binding binding_header = Header2Binding.bind(header);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new DeliveryAcceptListActivityBinding((LinearLayout) rootView, contentFrame,
          binding_header, toolbar);
    }
    // If the header is absent, id still holds R.id.header, so the message ends in id/header and
    // the toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
