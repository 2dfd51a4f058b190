/*
 * Binds the card_view_cars_inside layout, a LinearLayout root with three text views, to final
 * fields. The inflate overloads create the card and hand it to bind. Bind finds the agent, parking
 * and title text views in that order and returns the binding only when all three exist. A missing
 * view makes bind throw with the resource name of the first one not found.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class CardViewCarsInsideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAgent;

  @NonNull
  public final TextView textViewParking;

  @NonNull
  public final TextView textViewTitle;

  private CardViewCarsInsideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewAgent, @NonNull TextView textViewParking,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewAgent = textViewAgent;
    this.textViewParking = textViewParking;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewCarsInsideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewCarsInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_cars_inside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewCarsInsideBinding bind(@NonNull View rootView) {
    int id;
    // Suppose textViewParking and textViewTitle are both absent. The block exits at the parking
    // check with id set to R.id.textViewParking, the title is never searched, and only parking is
    // named in the message.
    missingId: {
      id = R.id.textViewAgent;
      TextView textViewAgent = ViewBindings.findChildViewById(rootView, id);
      if (textViewAgent == null) {
        break missingId;
      }

      id = R.id.textViewParking;
      TextView textViewParking = ViewBindings.findChildViewById(rootView, id);
      if (textViewParking == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The card's root must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new CardViewCarsInsideBinding((LinearLayout) rootView, textViewAgent, textViewParking,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
