/*
 * Binds the header_2 layout, a RelativeLayout holding a logo image and a username text view.
 * HomeActBinding binds it as a nested header. inflate builds the tree and calls bind, which throws
 * a NullPointerException naming the first of the two ids it cannot find.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class Header2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewUsername;

  private Header2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewUsername) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewUsername = textViewUsername;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Header2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Header2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the header root,
    // which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.header_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Header2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewUsername;
      TextView textViewUsername = ViewBindings.findChildViewById(rootView, id);
      if (textViewUsername == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout, which holds both for this
      // layout's own root and for an included copy of it.
      return new Header2Binding((RelativeLayout) rootView, imageViewLogo, textViewUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
