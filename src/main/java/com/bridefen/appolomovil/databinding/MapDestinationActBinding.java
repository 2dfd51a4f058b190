/*
 * Binds the map_destination_act layout, a FrameLayout root with one nested FrameLayout. inflate
 * builds the view tree and hands the root to bind, which looks up that one child and returns the
 * binding.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

/**
 * Clase auxiliar utilizada para el enlace con la vista
 */
public final class MapDestinationActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Child FrameLayout found under the root by id, a different view from rootView itself.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private MapDestinationActBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDestinationActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDestinationActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_destination_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDestinationActBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the null check throws directly, with
    // a message that names the id as package:id/contentFrame.
    int id = R.id.contentFrame;
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
    if (contentFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when contentFrame was found, so both fields are non-null.
    return new MapDestinationActBinding((FrameLayout) rootView, contentFrame);
  }
}
