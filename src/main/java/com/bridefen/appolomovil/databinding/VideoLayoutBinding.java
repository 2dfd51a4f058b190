/*
 * Binds the video_layout layout: a LinearLayout root with an ImageButton, a RecyclerView and two
 * TextViews exposed as final fields. inflate builds the tree and hands it to bind, which resolves
 * the four IDs in order and constructs the binding only when all are found, so every field is
 * non-null once an instance exists. A missing view ends in a NullPointerException instead of a
 * partial binding.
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

public final class VideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonVideoCamera;

  @NonNull
  public final RecyclerView recyclerViewVideos;

  @NonNull
  public final TextView textViewNoVideos;

  @NonNull
  public final TextView textViewVideoDescription;

  private VideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonVideoCamera, @NonNull RecyclerView recyclerViewVideos,
      @NonNull TextView textViewNoVideos, @NonNull TextView textViewVideoDescription) {
    this.rootView = rootView;
    this.buttonVideoCamera = buttonVideoCamera;
    this.recyclerViewVideos = recyclerViewVideos;
    this.textViewNoVideos = textViewNoVideos;
    this.textViewVideoDescription = textViewVideoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the root is added manually below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns four null checks into one exit: any break jumps past the return to
    // the error code with id left on the failed lookup, for example R.id.recyclerViewVideos when
    // buttonVideoCamera was found but the list was not.
    missingId: {
      id = R.id.buttonVideoCamera;
      ImageButton buttonVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCamera == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideos;
      RecyclerView recyclerViewVideos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideos == null) {
        break missingId;
      }

      id = R.id.textViewNoVideos;
      TextView textViewNoVideos = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoVideos == null) {
        break missingId;
      }

      id = R.id.textViewVideoDescription;
      TextView textViewVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoDescription == null) {
        break missingId;
      }

      // Arguments are passed by position, and the two TextViews share a type, so swapping
      // textViewNoVideos and textViewVideoDescription would still compile but bind the wrong
      // views.
      return new VideoLayoutBinding((LinearLayout) rootView, buttonVideoCamera, recyclerViewVideos,
          textViewNoVideos, textViewVideoDescription);
    }
    // Produces e.g. com.bridefen.appolomovil:id/textViewNoVideos for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
