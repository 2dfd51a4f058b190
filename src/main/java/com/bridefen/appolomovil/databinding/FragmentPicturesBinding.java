/*
 * Binds the fragment_pictures layout, a RelativeLayout root with two buttons, a LinearLayout, a
 * NestedScrollView and two included sub-layouts. bind looks up the plain views by ID, then finds
 * the root view of each include and wraps it in its own binding, PicturesLayoutBinding or
 * VideoLayoutBinding, so the nested views are reached through those objects. Construction happens
 * only after every lookup succeeds; the first missing ID ends the search and is reported in a
 * NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentPicturesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonBack;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final LinearLayout viewButtons;

  @NonNull
  public final NestedScrollView viewPictures;

  /**
   * Binding object for the sub-layout found under R.id.viewpicturely rather than a View; the views
   * inside it are reached through its own fields.
   */
  @NonNull
  public final PicturesLayoutBinding viewpicturely;

  @NonNull
  public final VideoLayoutBinding viewvideoly;

  private FragmentPicturesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonBack, @NonNull AppCompatButton buttonNext,
      @NonNull LinearLayout viewButtons, @NonNull NestedScrollView viewPictures,
      @NonNull PicturesLayoutBinding viewpicturely, @NonNull VideoLayoutBinding viewvideoly) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.viewButtons = viewButtons;
    this.viewPictures = viewPictures;
    this.viewpicturely = viewpicturely;
    this.viewvideoly = viewvideoly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is updated before each, so it names the view whose lookup
    // broke out of this block.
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

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.viewPictures;
      NestedScrollView viewPictures = ViewBindings.findChildViewById(rootView, id);
      if (viewPictures == null) {
        break missingId;
      }

      id = R.id.viewpicturely;
      // Found as a plain View because it is the root of an included layout; its contents are bound
      // by the next step.
      View viewpicturely = ViewBindings.findChildViewById(rootView, id);
      if (viewpicturely == null) {
        break missingId;
      }
      // PicturesLayoutBinding.bind receives the included view as its root, not rootView.
      PicturesLayoutBinding binding_viewpicturely = PicturesLayoutBinding.bind(viewpicturely);

      id = R.id.viewvideoly;
      View viewvideoly = ViewBindings.findChildViewById(rootView, id);
      if (viewvideoly == null) {
        break missingId;
      }
      // Same handling for the video include; this runs only after the pictures include has been
      // bound.
      VideoLayoutBinding binding_viewvideoly = VideoLayoutBinding.bind(viewvideoly);

      // The root must be a RelativeLayout for this cast.
      return new FragmentPicturesBinding((RelativeLayout) rootView, buttonBack, buttonNext,
          viewButtons, viewPictures, binding_viewpicturely, binding_viewvideoly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
