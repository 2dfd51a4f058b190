/*
 * Binds the activity_vehicle_position_on_parking layout, a LinearLayout root holding one content
 * frame, to typed fields. The inflate overloads produce the view tree and pass it to bind. Bind
 * finds the frame by id and returns the binding, or throws if the frame is absent.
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

public final class ActivityVehiclePositionOnParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityVehiclePositionOnParkingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehiclePositionOnParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehiclePositionOnParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked for the inflated view itself rather than attaching it, since attaching
    // here would make it return the parent instead. The manual addView gives the same tree while
    // bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_vehicle_position_on_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiclePositionOnParkingBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required view, so whenever the block is left early id is
    // R.id.contentFrame, and the thrown message always names that resource.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      return new ActivityVehiclePositionOnParkingBinding((LinearLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
