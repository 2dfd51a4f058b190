/*
 * Binds the fragment_cancel_tow_request layout, whose top view is a FrameLayout, to yes and no
 * buttons, an observation text field, a progress bar, a scroll view and a spinner for the
 * cancellation type. Both inflate overloads create the tree and pass it to bind. bind looks the
 * six children up one after another and returns a binding only when each is found. The first
 * absent id stops the search and becomes a NullPointerException naming that view.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentCancelTowRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final AppCompatEditText editTextObservation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSpinner spinnerCancellationType;

  /**
   * Private constructor; bind supplies only views it has already checked against null, so every
   * public field is non-null.
   */
  private FragmentCancelTowRequestBinding(@NonNull FrameLayout rootView, @NonNull Button buttonNo,
      @NonNull Button buttonYes, @NonNull AppCompatEditText editTextObservation,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull AppCompatSpinner spinnerCancellationType) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.editTextObservation = editTextObservation;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.spinnerCancellationType = spinnerCancellationType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelTowRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelTowRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root refers to this layout and not to the parent; the parent
    // only shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_cancel_tow_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws even though the view was
    // already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCancelTowRequestBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can turn it into a resource name.
    int id;
    missingId: {
      id = R.id.buttonNo;
      // Order is buttonNo, buttonYes, editTextObservation, progressBar, scrollView,
      // spinnerCancellationType; if only the spinner is missing, the five earlier lookups succeed,
      // their results are dropped and the message names id/spinnerCancellationType.
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.editTextObservation;
      AppCompatEditText editTextObservation = ViewBindings.findChildViewById(rootView, id);
      if (editTextObservation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerCancellationType;
      AppCompatSpinner spinnerCancellationType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCancellationType == null) {
        break missingId;
      }

      // Requires a FrameLayout root; another root type makes the cast throw ClassCastException.
      return new FragmentCancelTowRequestBinding((FrameLayout) rootView, buttonNo, buttonYes,
          editTextObservation, progressBar, scrollView, spinnerCancellationType);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.bridefen.appolomovil:id/buttonYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
