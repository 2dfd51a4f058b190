/*
 * Wraps the menu_button layout so callers reach its thumbnail, progress bar, title and
 * notification-counter views through typed final fields instead of repeated lookups. Either
 * inflate overload creates the view tree and passes it to bind. bind locates each required child
 * by id, stops at the first one that is absent and throws an exception naming it. Otherwise bind
 * builds the instance through the private constructor, and getRoot hands back the top-level card.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;
import com.bridefen.appolomovil.utils.views.SquareCardView;

public final class MenuButtonBinding implements ViewBinding {
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final ImageView imageViewThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final SquareCardView squaredCardView;

  @NonNull
  public final TextView textViewNotificationCounter;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final FrameLayout viewNotificationCounter;

  private MenuButtonBinding(@NonNull SquareCardView rootView,
      @NonNull ImageView imageViewThumbnail, @NonNull ProgressBar progressBar,
      @NonNull SquareCardView squaredCardView, @NonNull TextView textViewNotificationCounter,
      @NonNull TextView textViewTitle, @NonNull FrameLayout viewNotificationCounter) {
    this.rootView = rootView;
    this.imageViewThumbnail = imageViewThumbnail;
    this.progressBar = progressBar;
    this.squaredCardView = squaredCardView;
    this.textViewNotificationCounter = textViewNotificationCounter;
    this.textViewTitle = textViewTitle;
    this.viewNotificationCounter = viewNotificationCounter;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches. Attaching happens
    // below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup. When a lookup returns null and control breaks out of
    // this block, id still holds the missing view's id for the message below.
    missingId: {
      id = R.id.imageViewThumbnail;
      ImageView imageViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of another type throws ClassCastException here,
      // after the two lookups above have already succeeded.
      SquareCardView squaredCardView = (SquareCardView) rootView;

      id = R.id.textViewNotificationCounter;
      TextView textViewNotificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationCounter == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewNotificationCounter;
      FrameLayout viewNotificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (viewNotificationCounter == null) {
        break missingId;
      }

      return new MenuButtonBinding((SquareCardView) rootView, imageViewThumbnail, progressBar,
          squaredCardView, textViewNotificationCounter, textViewTitle, viewNotificationCounter);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name, so the exception text points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
