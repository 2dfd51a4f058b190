/*
 * Binds the pictures_layout layout: two image buttons, a RecyclerView and two text views inside a
 * LinearLayout root. The factories inflate the layout and delegate to bind. bind resolves the five
 * children in a fixed order inside a labeled block and breaks out at the first one not found.
 * After a break, the last ID tried becomes the resource name in the NullPointerException, so a
 * holder exists only with every field non-null.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class PicturesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonChoosePictures;

  @NonNull
  public final ImageButton buttonPicturesCamera;

  /**
   * Only the view is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewPictures;

  @NonNull
  public final TextView textViewNoPictures;

  @NonNull
  public final TextView textViewPhotoDescription;

  private PicturesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonChoosePictures, @NonNull ImageButton buttonPicturesCamera,
      @NonNull RecyclerView recyclerViewPictures, @NonNull TextView textViewNoPictures,
      @NonNull TextView textViewPhotoDescription) {
    this.rootView = rootView;
    this.buttonChoosePictures = buttonChoosePictures;
    this.buttonPicturesCamera = buttonPicturesCamera;
    this.recyclerViewPictures = recyclerViewPictures;
    this.textViewNoPictures = textViewNoPictures;
    this.textViewPhotoDescription = textViewPhotoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root's layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pictures_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturesLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so its value at a break is the missing view's ID.
    int id;
    missingId: {
      id = R.id.buttonChoosePictures;
      ImageButton buttonChoosePictures = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoosePictures == null) {
        break missingId;
      }

      id = R.id.buttonPicturesCamera;
      ImageButton buttonPicturesCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonPicturesCamera == null) {
        break missingId;
      }

      id = R.id.recyclerViewPictures;
      RecyclerView recyclerViewPictures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPictures == null) {
        break missingId;
      }

      id = R.id.textViewNoPictures;
      TextView textViewNoPictures = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoPictures == null) {
        break missingId;
      }

      id = R.id.textViewPhotoDescription;
      TextView textViewPhotoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhotoDescription == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types raise ClassCastException.
      return new PicturesLayoutBinding((LinearLayout) rootView, buttonChoosePictures,
          buttonPicturesCamera, recyclerViewPictures, textViewNoPictures, textViewPhotoDescription);
    }
    // getResourceName gives the package:type/entry form. For example, it yields
    // package:id/textViewNoPictures when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
