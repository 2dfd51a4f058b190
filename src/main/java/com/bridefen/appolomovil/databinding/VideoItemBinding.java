/*
 * Binds the video_item layout, whose root is itself a SquareCardView, exposing that root through
 * getRoot along with one AppCompatImageView child. inflate creates the tree and calls bind, which
 * checks the single ID and throws if it is absent.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;
import com.bridefen.appolomovil.utils.views.SquareCardView;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final AppCompatImageView imageViewThumbnail;

  private VideoItemBinding(@NonNull SquareCardView rootView,
      @NonNull AppCompatImageView imageViewThumbnail) {
    this.rootView = rootView;
    this.imageViewThumbnail = imageViewThumbnail;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false gives the root the parent's layout params without adding it;
   * attachToParent true adds it afterwards and needs a non-null parent.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the only ID the error can report is imageViewThumbnail.
      id = R.id.imageViewThumbnail;
      AppCompatImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a SquareCardView.
      return new VideoItemBinding((SquareCardView) rootView, imageViewThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
