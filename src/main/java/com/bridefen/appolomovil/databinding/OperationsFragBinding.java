/*
 * Holds typed references to the views of the operations_frag layout, so callers need no
 * findViewById lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up all eight required child views in a fixed order and builds the holder only if every one
 * is present. A missing view ends construction with a NullPointerException naming the first absent
 * ID, so any instance that exists has every field set.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

/**
 * Instances come only from the static factories, because the constructor is private, and the final
 * fields keep the views found by bind.
 */
public final class OperationsFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton buttonFinishProcess;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewEndDate;

  @NonNull
  public final AppCompatTextView textViewOperationId;

  @NonNull
  public final AppCompatTextView textViewStartDate;

  @NonNull
  public final ProgressBar viewLoading;

  @NonNull
  public final AppCompatTextView viewNoOperative;

  @NonNull
  public final ScrollView viewOperative;

  private OperationsFragBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton buttonFinishProcess, @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewEndDate, @NonNull AppCompatTextView textViewOperationId,
      @NonNull AppCompatTextView textViewStartDate, @NonNull ProgressBar viewLoading,
      @NonNull AppCompatTextView viewNoOperative, @NonNull ScrollView viewOperative) {
    this.rootView = rootView;
    this.buttonFinishProcess = buttonFinishProcess;
    this.textViewDescription = textViewDescription;
    this.textViewEndDate = textViewEndDate;
    this.textViewOperationId = textViewOperationId;
    this.textViewStartDate = textViewStartDate;
    this.viewLoading = viewLoading;
    this.viewNoOperative = viewNoOperative;
    this.viewOperative = viewOperative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, and bind
    // needs that root. The parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.operations_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationsFragBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labeled block it still holds the
    // ID that was not found.
    int id;
    missingId: {
      id = R.id.buttonFinishProcess;
      // findChildViewById searches only the root's descendants, and null means no view with this
      // ID exists there. The first miss skips all later lookups.
      AppCompatButton buttonFinishProcess = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinishProcess == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewEndDate;
      AppCompatTextView textViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDate == null) {
        break missingId;
      }

      id = R.id.textViewOperationId;
      AppCompatTextView textViewOperationId = ViewBindings.findChildViewById(rootView, id);
      if (textViewOperationId == null) {
        break missingId;
      }

      id = R.id.textViewStartDate;
      AppCompatTextView textViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDate == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewNoOperative;
      AppCompatTextView viewNoOperative = ViewBindings.findChildViewById(rootView, id);
      if (viewNoOperative == null) {
        break missingId;
      }

      id = R.id.viewOperative;
      ScrollView viewOperative = ViewBindings.findChildViewById(rootView, id);
      if (viewOperative == null) {
        break missingId;
      }

      return new OperationsFragBinding((FrameLayout) rootView, buttonFinishProcess,
          textViewDescription, textViewEndDate, textViewOperationId, textViewStartDate,
          viewLoading, viewNoOperative, viewOperative);
    }
    // For example, if textViewEndDate is absent, id still holds R.id.textViewEndDate. The message
    // then reads "Missing required view with ID: " followed by its resource name in
    // package:id/textViewEndDate form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
