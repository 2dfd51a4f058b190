/*
 * Binds the inventory_check_out_search_act layout, whose LinearLayout root holds a content frame,
 * a toolbar and an included header with its own Header2Binding. inflate creates the view tree and
 * passes it to bind. bind resolves the children by id in order, builds the nested header binding
 * as soon as its view is found, and returns an instance only when all three are present.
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

public final class InventoryCheckOutSearchActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds the nested binding rather than a raw view, so the header's children are reached through
   * its own fields.
   */
  @NonNull
  public final Header2Binding header;

  @NonNull
  public final Toolbar toolbar;

  private InventoryCheckOutSearchActBinding(@NonNull LinearLayout rootView,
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
  public static InventoryCheckOutSearchActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryCheckOutSearchActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inventory_check_out_search_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryCheckOutSearchActBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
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
      // The header subtree is bound here, before the toolbar is looked up, so any failure raised
      // by Header2Binding.bind surfaces ahead of a missing toolbar.
      Header2Binding binding_header = Header2Binding.bind(header);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InventoryCheckOutSearchActBinding((LinearLayout) rootView, contentFrame,
          binding_header, toolbar);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
