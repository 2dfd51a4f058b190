/*
 * Binds the fragment_report_full_parking layout: a LinearLayout root with accept and cancel
 * buttons and two TextViews. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the given parent, and pass the root to bind. bind finds the four children
 * in order and constructs the object only if all exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentReportFullParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAcceptReportParking;

  @NonNull
  public final Button buttonCancelReportParking;

  @NonNull
  public final TextView textViewReport;

  @NonNull
  public final TextView textViewTowRequestId;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private FragmentReportFullParkingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAcceptReportParking, @NonNull Button buttonCancelReportParking,
      @NonNull TextView textViewReport, @NonNull TextView textViewTowRequestId) {
    this.rootView = rootView;
    this.buttonAcceptReportParking = buttonAcceptReportParking;
    this.buttonCancelReportParking = buttonCancelReportParking;
    this.textViewReport = textViewReport;
    this.textViewTowRequestId = textViewTowRequestId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportFullParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportFullParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; attaching it by
    // hand below still lets bind receive that root.
    View root = inflater.inflate(R.layout.fragment_report_full_parking, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportFullParkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If buttonAcceptReportParking and buttonCancelReportParking are found but textViewReport is
    // not, the break leaves id equal to R.id.textViewReport and textViewTowRequestId is never
    // looked up.
    missingId: {
      id = R.id.buttonAcceptReportParking;
      Button buttonAcceptReportParking = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcceptReportParking == null) {
        break missingId;
      }

      id = R.id.buttonCancelReportParking;
      Button buttonCancelReportParking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelReportParking == null) {
        break missingId;
      }

      id = R.id.textViewReport;
      TextView textViewReport = ViewBindings.findChildViewById(rootView, id);
      if (textViewReport == null) {
        break missingId;
      }

      id = R.id.textViewTowRequestId;
      TextView textViewTowRequestId = ViewBindings.findChildViewById(rootView, id);
      if (textViewTowRequestId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentReportFullParkingBinding((LinearLayout) rootView,
          buttonAcceptReportParking, buttonCancelReportParking, textViewReport,
          textViewTowRequestId);
    }
    // The numeric ID is turned into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
