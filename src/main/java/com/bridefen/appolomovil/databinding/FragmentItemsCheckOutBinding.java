/*
 * Holds typed references into the fragment_items_check_out layout: a RelativeLayout root with back
 * and next AppCompatButtons, a RecyclerView and two LinearLayout containers. inflate creates the
 * tree, and bind resolves all five children by id in order. bind stops with a NullPointerException
 * naming the first id it cannot find. Callers read the public final fields directly, and a binding
 * is built only when none of them is null.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentItemsCheckOutBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, so callers can use it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final RecyclerView recyclerViewMotorcycleInventory;

  /**
   * viewButtons and viewHeader are containers, not controls, but they are looked up like any other
   * child, so the layout must give them these ids.
   */
  @NonNull
  public final LinearLayout viewButtons;

  @NonNull
  public final LinearLayout viewHeader;

  private FragmentItemsCheckOutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonBack, @NonNull AppCompatButton buttonNext,
      @NonNull RecyclerView recyclerViewMotorcycleInventory, @NonNull LinearLayout viewButtons,
      @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.recyclerViewMotorcycleInventory = recyclerViewMotorcycleInventory;
    this.viewButtons = viewButtons;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemsCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The third argument stays false so inflate returns
    // the RelativeLayout root instead of parent.
    View root = inflater.inflate(R.layout.fragment_items_check_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a view from either inflate goes through the same missing-view
    // check.
    return bind(root);
  }

  @NonNull
  public static FragmentItemsCheckOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonBack;
      AppCompatButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.recyclerViewMotorcycleInventory;
      RecyclerView recyclerViewMotorcycleInventory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMotorcycleInventory == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new FragmentItemsCheckOutBinding((RelativeLayout) rootView, buttonBack, buttonNext,
          recyclerViewMotorcycleInventory, viewButtons, viewHeader);
    }
    // Example: if buttonBack, buttonNext and the RecyclerView are found but viewButtons is not, id
    // still holds R.id.viewButtons, and viewHeader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
