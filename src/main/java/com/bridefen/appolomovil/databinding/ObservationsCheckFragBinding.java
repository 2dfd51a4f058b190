/*
 * Exposes the views of the observations_check_frag layout under a RelativeLayout root: back and
 * finish buttons, four edit-text fields, a scroll view, the button row and two page containers.
 * Both inflate overloads produce the view tree and pass it to bind. bind checks ten ids in
 * declaration order and builds the binding only when every one resolves. A failure reports just
 * the first missing id and later ids are not examined, so adding one missing view can expose the
 * next on the following run.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class ObservationsCheckFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonFinish;

  @NonNull
  public final AppCompatEditText editTextInventoryItems;

  @NonNull
  public final AppCompatEditText editTextOwnerOrDriver;

  @NonNull
  public final AppCompatEditText editTextParkingLotOperator;

  @NonNull
  public final AppCompatEditText editTextTowOperator;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout viewButtons;

  /**
   * viewPage1 and viewPage2 have different container types. A layout element of another type
   * surfaces as a ClassCastException at the typed assignment in bind, not as the missing-view
   * message.
   */
  @NonNull
  public final LinearLayout viewPage1;

  @NonNull
  public final CardView viewPage2;

  /**
   * Ten children and the root are passed by position. Several share a type (two buttons, four edit
   * texts), so swapping two arguments would still compile but bind the wrong views to the fields.
   */
  private ObservationsCheckFragBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonBack, @NonNull AppCompatButton buttonFinish,
      @NonNull AppCompatEditText editTextInventoryItems,
      @NonNull AppCompatEditText editTextOwnerOrDriver,
      @NonNull AppCompatEditText editTextParkingLotOperator,
      @NonNull AppCompatEditText editTextTowOperator, @NonNull ScrollView scrollView,
      @NonNull LinearLayout viewButtons, @NonNull LinearLayout viewPage1,
      @NonNull CardView viewPage2) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonFinish = buttonFinish;
    this.editTextInventoryItems = editTextInventoryItems;
    this.editTextOwnerOrDriver = editTextOwnerOrDriver;
    this.editTextParkingLotOperator = editTextParkingLotOperator;
    this.editTextTowOperator = editTextTowOperator;
    this.scrollView = scrollView;
    this.viewButtons = viewButtons;
    this.viewPage1 = viewPage1;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObservationsCheckFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObservationsCheckFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent adds the root below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.observations_check_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObservationsCheckFragBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if the layout lacks editTextParkingLotOperator, the first four lookups succeed. id
    // then becomes R.id.editTextParkingLotOperator and that lookup returns null. The break skips
    // the remaining lookups, and the exception names that id.
    missingId: {
      id = R.id.buttonBack;
      AppCompatButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonFinish;
      AppCompatButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.editTextInventoryItems;
      AppCompatEditText editTextInventoryItems = ViewBindings.findChildViewById(rootView, id);
      if (editTextInventoryItems == null) {
        break missingId;
      }

      id = R.id.editTextOwnerOrDriver;
      AppCompatEditText editTextOwnerOrDriver = ViewBindings.findChildViewById(rootView, id);
      if (editTextOwnerOrDriver == null) {
        break missingId;
      }

      id = R.id.editTextParkingLotOperator;
      AppCompatEditText editTextParkingLotOperator = ViewBindings.findChildViewById(rootView, id);
      if (editTextParkingLotOperator == null) {
        break missingId;
      }

      id = R.id.editTextTowOperator;
      AppCompatEditText editTextTowOperator = ViewBindings.findChildViewById(rootView, id);
      if (editTextTowOperator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.viewPage1;
      LinearLayout viewPage1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage1 == null) {
        break missingId;
      }

      id = R.id.viewPage2;
      CardView viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type throws
      // ClassCastException here even after all ten lookups have succeeded.
      return new ObservationsCheckFragBinding((RelativeLayout) rootView, buttonBack, buttonFinish,
          editTextInventoryItems, editTextOwnerOrDriver, editTextParkingLotOperator,
          editTextTowOperator, scrollView, viewButtons, viewPage1, viewPage2);
    }
    // id holds the last id assigned, which is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
