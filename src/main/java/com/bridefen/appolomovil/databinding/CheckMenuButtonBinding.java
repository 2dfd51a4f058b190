/*
 * Binds the check_menu_button layout, whose root is a SquareCardView holding an image and a title
 * text, to final fields. The inflate overloads build the view and pass it to bind. Bind looks up
 * the image and the title by id and uses the root itself for squaredCardView. If the image or the
 * title is missing, bind throws naming the first absent id.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;
import com.bridefen.appolomovil.utils.views.SquareCardView;

public final class CheckMenuButtonBinding implements ViewBinding {
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final ImageView imageViewThumbnail;

  /**
   * This refers to the same object as rootView; it is taken from the root, not searched for among
   * children.
   */
  @NonNull
  public final SquareCardView squaredCardView;

  @NonNull
  public final TextView textViewTitle;

  private CheckMenuButtonBinding(@NonNull SquareCardView rootView,
      @NonNull ImageView imageViewThumbnail, @NonNull SquareCardView squaredCardView,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewThumbnail = imageViewThumbnail;
    this.squaredCardView = squaredCardView;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckMenuButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewThumbnail;
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      // The root itself serves as squaredCardView, so no lookup or null check is needed. id keeps
      // R.id.imageViewThumbnail until the title lookup reassigns it.
      SquareCardView squaredCardView = (SquareCardView) rootView;

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The view passed to bind must be a SquareCardView; otherwise this cast throws
      // ClassCastException.
      return new CheckMenuButtonBinding((SquareCardView) rootView, imageViewThumbnail,
          squaredCardView, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
