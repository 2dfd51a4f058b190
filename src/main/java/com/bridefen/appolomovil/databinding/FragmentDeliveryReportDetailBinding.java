/*
 * Wraps the delivery report detail layout in one object that holds its LinearLayout root, two
 * AppCompatButtons and two TextViews. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding never holds a null view.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentDeliveryReportDetailBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonAcceptDelivery;

  @NonNull
  public final AppCompatButton buttonCancelDelivery;

  @NonNull
  public final TextView textViewDelivery;

  @NonNull
  public final TextView textViewTowRequestId;

  private FragmentDeliveryReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonAcceptDelivery, @NonNull AppCompatButton buttonCancelDelivery,
      @NonNull TextView textViewDelivery, @NonNull TextView textViewTowRequestId) {
    this.rootView = rootView;
    this.buttonAcceptDelivery = buttonAcceptDelivery;
    this.buttonCancelDelivery = buttonCancelDelivery;
    this.textViewDelivery = textViewDelivery;
    this.textViewTowRequestId = textViewTowRequestId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root rather than parent.
    // When parent is given, it still supplies the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_delivery_report_detail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryReportDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAcceptDelivery;
      AppCompatButton buttonAcceptDelivery = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptDelivery == null) {
        break missingId;
      }

      id = R.id.buttonCancelDelivery;
      AppCompatButton buttonCancelDelivery = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelDelivery == null) {
        break missingId;
      }

      id = R.id.textViewDelivery;
      TextView textViewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelivery == null) {
        break missingId;
      }

      id = R.id.textViewTowRequestId;
      TextView textViewTowRequestId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTowRequestId == null) {
        break missingId;
      }

      return new FragmentDeliveryReportDetailBinding((LinearLayout) rootView, buttonAcceptDelivery,
          buttonCancelDelivery, textViewDelivery, textViewTowRequestId);
    }
    // Example: if buttonAcceptDelivery is found but buttonCancelDelivery is not, id still holds
    // R.id.buttonCancelDelivery, so the message ends in id/buttonCancelDelivery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
