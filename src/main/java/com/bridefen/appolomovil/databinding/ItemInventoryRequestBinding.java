/*
 * Binds the item_inventory_request layout, whose root is itself a single TextView, so bind needs
 * no child lookup and just casts the root.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridefen.appolomovil.R;

public final class ItemInventoryRequestBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewInventoryRequest;

  private ItemInventoryRequestBinding(@NonNull TextView rootView,
      @NonNull TextView textViewInventoryRequest) {
    this.rootView = rootView;
    this.textViewInventoryRequest = textViewInventoryRequest;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryRequestBinding bind(@NonNull View rootView) {
    // This explicit null check is needed because there is no child lookup, so nothing else would
    // reject a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same object; a root that is not a TextView throws
    // ClassCastException here.
    TextView textViewInventoryRequest = (TextView) rootView;

    return new ItemInventoryRequestBinding((TextView) rootView, textViewInventoryRequest);
  }
}
