/*
 * Collects the views of the current_location_frag layout, whose top view is a RelativeLayout, into
 * one object with a typed field for each required child. Callers get the next and restore buttons,
 * the manual location field, the map container and its MapView, the two text views and the button
 * row without doing their own lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds every child by id and calls the private constructor only when all eight are
 * present. Each field is assigned once and never changes.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.bridefen.appolomovil.R;

public final class CurrentLocationFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final AppCompatButton buttonRestore;

  @NonNull
  public final AppCompatEditText editTextManualLocation;

  @NonNull
  public final FrameLayout layoutMap;

  /**
   * Held exactly as found; nothing in this class forwards lifecycle calls to the map view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatTextView textViewCalculatedLocation;

  @NonNull
  public final TextView textViewGpsDisabled;

  @NonNull
  public final LinearLayout viewButtons;

  private CurrentLocationFragBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull AppCompatButton buttonRestore,
      @NonNull AppCompatEditText editTextManualLocation, @NonNull FrameLayout layoutMap,
      @NonNull MapView mapView, @NonNull AppCompatTextView textViewCalculatedLocation,
      @NonNull TextView textViewGpsDisabled, @NonNull LinearLayout viewButtons) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonRestore = buttonRestore;
    this.editTextManualLocation = editTextManualLocation;
    this.layoutMap = layoutMap;
    this.mapView = mapView;
    this.textViewCalculatedLocation = textViewCalculatedLocation;
    this.textViewGpsDisabled = textViewGpsDisabled;
    this.viewButtons = viewButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentLocationFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentLocationFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout's own top view and not the
    // parent that an attaching inflate returns; the parent still supplies layout parameters, and
    // the view is added by hand below.
    View root = inflater.inflate(R.layout.current_location_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static CurrentLocationFragBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.buttonNext;
      // Lookups run in field order and stop at the first miss; findChildViewById searches below
      // rootView and returns null, not an exception, when nothing matches.
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonRestore;
      AppCompatButton buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.editTextManualLocation;
      AppCompatEditText editTextManualLocation = ViewBindings.findChildViewById(rootView, id);
      if (editTextManualLocation == null) {
        break missingId;
      }

      id = R.id.layoutMap;
      FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textViewCalculatedLocation;
      AppCompatTextView textViewCalculatedLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalculatedLocation == null) {
        break missingId;
      }

      id = R.id.textViewGpsDisabled;
      TextView textViewGpsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (textViewGpsDisabled == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a RelativeLayout,
      // for example one of its child views.
      return new CurrentLocationFragBinding((RelativeLayout) rootView, buttonNext, buttonRestore,
          editTextManualLocation, layoutMap, mapView, textViewCalculatedLocation,
          textViewGpsDisabled, viewButtons);
    }
    // Example: if buttonNext is found but buttonRestore is not, id still equals R.id.buttonRestore
    // and the message reads Missing required view with ID:
    // com.bridefen.appolomovil:id/buttonRestore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
