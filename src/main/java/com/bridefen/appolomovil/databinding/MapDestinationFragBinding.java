/*
 * Binds the map_destination_frag layout: a FrameLayout root that holds a Google Maps MapView and a
 * text view for an address. inflate builds the view tree and calls bind. bind finds both children
 * and returns them in public final fields, or throws with the missing id.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.bridefen.appolomovil.R;

/**
 * Clase auxiliar utilizada para el enlace con la vista
 */
public final class MapDestinationFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the reference is kept. This class calls none of the MapView lifecycle methods, which the
   * Maps SDK requires the owning component to forward.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatTextView textViewAddress;

  private MapDestinationFragBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView,
      @NonNull AppCompatTextView textViewAddress) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.textViewAddress = textViewAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDestinationFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDestinationFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; any attaching is done by addView, so bind always
    // receives the FrameLayout root.
    View root = inflater.inflate(R.layout.map_destination_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDestinationFragBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      AppCompatTextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, and the root must be a FrameLayout for the cast to
      // pass.
      return new MapDestinationFragBinding((FrameLayout) rootView, mapView, textViewAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
