/*
 * Binds the items_frag layout, whose RelativeLayout root holds a header, a RecyclerView and a row
 * with back and next buttons. inflate creates the views from the layout and passes the root to
 * bind, and bind can also be called on a view inflated elsewhere. bind resolves each id in a fixed
 * order and stores the views in public final fields, so a fragment can use them without repeating
 * findViewById calls.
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

/**
 * Clase auxiliar para el enlace con la vista del fragmento mediante binding view
 */
public final class ItemsFragBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to RelativeLayout; a root of any other type makes that
   * cast throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final RecyclerView recyclerViewMotorcycleInventory;

  @NonNull
  public final LinearLayout viewButtons;

  @NonNull
  public final LinearLayout viewHeader;

  private ItemsFragBinding(@NonNull RelativeLayout rootView,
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
  public static ItemsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is attached separately, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.items_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsFragBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the order written and stop at the first null. If buttonNext and viewHeader
    // were both absent, only buttonNext would be reported.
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

      return new ItemsFragBinding((RelativeLayout) rootView, buttonBack, buttonNext,
          recyclerViewMotorcycleInventory, viewButtons, viewHeader);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/buttonNext, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
