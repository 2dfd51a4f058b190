/*
 * Binds the operations_act layout: a RelativeLayout root holding a content frame and an included
 * header exposed through Header2Binding. bind finds contentFrame, then the header view, wraps the
 * header in its nested binding and builds the instance. A missing view yields a
 * NullPointerException naming its id. There is no toolbar field, unlike the operation-requests
 * activity binding.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class OperationsActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Header2Binding header;

  private OperationsActBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Header2Binding header) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationsActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationsActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.operations_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationsActBinding bind(@NonNull View rootView) {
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
      // The nested bind runs only after both lookups succeed. Any exception it throws propagates
      // unchanged instead of going through the missing-view message below.
      Header2Binding binding_header = Header2Binding.bind(header);

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new OperationsActBinding((RelativeLayout) rootView, contentFrame, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
