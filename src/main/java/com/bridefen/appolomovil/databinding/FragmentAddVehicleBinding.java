/*
 * Binds the fragment_add_vehicle layout, whose top view is a LinearLayout, to accept and finish
 * buttons, a SwipeRefreshLayout and message and title text views. Either inflate overload inflates
 * that layout and hands the result to bind. bind resolves all five children by id and returns a
 * binding only if every one exists; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentAddVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  private FragmentAddVehicleBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAccept,
      @NonNull Button buttonFinish, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonFinish = buttonFinish;
    this.swipeRefresh = swipeRefresh;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attach, so the new tree is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens separately below so the returned root is the
    // layout itself.
    View root = inflater.inflate(R.layout.fragment_add_vehicle, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVehicleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonAccept;
      // Order is buttonAccept, buttonFinish, swipeRefresh, textViewMessage, textViewTitle; if the
      // first two are found and swipeRefresh is not, id holds R.id.swipeRefresh and the last two
      // are never searched.
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonFinish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other view
      // type.
      return new FragmentAddVehicleBinding((LinearLayout) rootView, buttonAccept, buttonFinish,
          swipeRefresh, textViewMessage, textViewTitle);
    }
    // For a missing title, this yields a name such as com.bridefen.appolomovil:id/textViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
