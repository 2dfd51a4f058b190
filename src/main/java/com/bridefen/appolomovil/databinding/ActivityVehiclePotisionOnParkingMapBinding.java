/*
 * Binds the activity_vehicle_potision_on_parking_map layout, whose root is itself a FrameLayout,
 * and exposes that root under two names. Bind does no id lookups. It checks the view for null,
 * casts it, and stores the same object both as the root and as contentFrameParkingMap.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridefen.appolomovil.R;

public final class ActivityVehiclePotisionOnParkingMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, not a child, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final FrameLayout contentFrameParkingMap;

  private ActivityVehiclePotisionOnParkingMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrameParkingMap) {
    this.rootView = rootView;
    this.contentFrameParkingMap = contentFrameParkingMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehiclePotisionOnParkingMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehiclePotisionOnParkingMapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicle_potision_on_parking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiclePotisionOnParkingMapBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored in both fields. The
    // check fails at once with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout contentFrameParkingMap = (FrameLayout) rootView;

    return new ActivityVehiclePotisionOnParkingMapBinding((FrameLayout) rootView, contentFrameParkingMap);
  }
}
