/*
 * Binds the fragment_observations_check_out layout to public final fields. The layout is a
 * RelativeLayout root holding back and finish AppCompatButtons, five AppCompatEditText fields, a
 * ScrollView and three LinearLayouts. inflate builds the tree and hands it to bind, which resolves
 * all eleven children by id in a fixed order. bind throws a NullPointerException naming the first
 * child it cannot find, and builds the binding only after every lookup succeeds, so code reading
 * the fields never sees null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentObservationsCheckOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonFinish;

  /**
   * Each of the five edit texts needs its own id in the layout; losing any one makes bind fail
   * even though the others are found.
   */
  @NonNull
  public final AppCompatEditText editTextInventoryItems;

  @NonNull
  public final AppCompatEditText editTextOwnerOrDriver;

  @NonNull
  public final AppCompatEditText editTextParkingLotOperator;

  @NonNull
  public final AppCompatEditText editTextParkingLotOperatorCheckOut;

  @NonNull
  public final AppCompatEditText editTextTowOperator;

  /**
   * The ScrollView is resolved as a child of the root like the other views, so it must carry the
   * scrollView id and cannot be the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout viewButtons;

  /**
   * viewPage1 and viewPage2 are both required; bind fails if the layout supplies only one of them.
   */
  @NonNull
  public final LinearLayout viewPage1;

  @NonNull
  public final LinearLayout viewPage2;

  /**
   * Private, so bind is its only caller. Five parameters are AppCompatEditText and three are
   * LinearLayout, so swapping two of the same type would compile yet wire the wrong view to a
   * field.
   */
  private FragmentObservationsCheckOutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonBack, @NonNull AppCompatButton buttonFinish,
      @NonNull AppCompatEditText editTextInventoryItems,
      @NonNull AppCompatEditText editTextOwnerOrDriver,
      @NonNull AppCompatEditText editTextParkingLotOperator,
      @NonNull AppCompatEditText editTextParkingLotOperatorCheckOut,
      @NonNull AppCompatEditText editTextTowOperator, @NonNull ScrollView scrollView,
      @NonNull LinearLayout viewButtons, @NonNull LinearLayout viewPage1,
      @NonNull LinearLayout viewPage2) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonFinish = buttonFinish;
    this.editTextInventoryItems = editTextInventoryItems;
    this.editTextOwnerOrDriver = editTextOwnerOrDriver;
    this.editTextParkingLotOperator = editTextParkingLotOperator;
    this.editTextParkingLotOperatorCheckOut = editTextParkingLotOperatorCheckOut;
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
  public static FragmentObservationsCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObservationsCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind must
    // receive. A true attachToParent is handled below.
    View root = inflater.inflate(R.layout.fragment_observations_check_out, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObservationsCheckOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // This id is distinct from editTextParkingLotOperator above. Both are required, and a layout
      // holding only one fails at whichever is absent.
      id = R.id.editTextParkingLotOperatorCheckOut;
      AppCompatEditText editTextParkingLotOperatorCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (editTextParkingLotOperatorCheckOut == null) {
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
      LinearLayout viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the cast further requires the root
      // to be a RelativeLayout.
      return new FragmentObservationsCheckOutBinding((RelativeLayout) rootView, buttonBack,
          buttonFinish, editTextInventoryItems, editTextOwnerOrDriver, editTextParkingLotOperator,
          editTextParkingLotOperatorCheckOut, editTextTowOperator, scrollView, viewButtons,
          viewPage1, viewPage2);
    }
    // Example: with the first six views present but editTextTowOperator absent, id holds
    // R.id.editTextTowOperator and the message ends in id/editTextTowOperator. The last four views
    // are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
