/*
 * Binds the picture_item layout, whose root is a SquareCardView containing a thumbnail image and a
 * delete button. Callers get it either by inflating through the factories or by calling bind on an
 * existing root view. bind requires both children and throws a NullPointerException naming the
 * first one missing.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;
import com.bridefen.appolomovil.utils.views.SquareCardView;

public final class PictureItemBinding implements ViewBinding {
  /**
   * Typed as the custom SquareCardView. bind casts the root to it, so the layout root must be that
   * class or a subclass.
   */
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final AppCompatImageButton buttonDeleteEvidence;

  @NonNull
  public final AppCompatImageView imageViewThumbnail;

  private PictureItemBinding(@NonNull SquareCardView rootView,
      @NonNull AppCompatImageButton buttonDeleteEvidence,
      @NonNull AppCompatImageView imageViewThumbnail) {
    this.rootView = rootView;
    this.buttonDeleteEvidence = buttonDeleteEvidence;
    this.imageViewThumbnail = imageViewThumbnail;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout parameters from that container
    // without being added to it.
    View root = inflater.inflate(R.layout.picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both children are absent the message names buttonDeleteEvidence.
      id = R.id.buttonDeleteEvidence;
      AppCompatImageButton buttonDeleteEvidence = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteEvidence == null) {
        break missingId;
      }

      id = R.id.imageViewThumbnail;
      AppCompatImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      return new PictureItemBinding((SquareCardView) rootView, buttonDeleteEvidence,
          imageViewThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
