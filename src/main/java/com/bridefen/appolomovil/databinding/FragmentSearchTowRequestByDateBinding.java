/*
 * Binds the fragment_search_tow_request_by_date layout: a FrameLayout root with an ImageButton, a
 * Button and two AppCompatTextViews. inflate creates the view tree and calls bind, which resolves
 * the four children by ID and returns an instance only when each one is present, so every public
 * field can be used without null checks.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentSearchTowRequestByDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field's declared type must match the view in the layout; findChildViewById returns the
   * found view as this type, and a mismatch fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageButton dateButton;

  @NonNull
  public final Button searchTowRequest;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textViewMessage;

  private FragmentSearchTowRequestByDateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton dateButton, @NonNull Button searchTowRequest,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textViewMessage) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.searchTowRequest = searchTowRequest;
    this.textDate = textDate;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTowRequestByDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTowRequestByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_search_tow_request_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTowRequestByDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so a break carries the missing one to the exception
    // below; a missing textDate, for example, leaves id as R.id.textDate.
    missingId: {
      id = R.id.dateButton;
      ImageButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.searchTowRequest;
      Button searchTowRequest = ViewBindings.findChildViewById(rootView, id);
      if (searchTowRequest == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      AppCompatTextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new FragmentSearchTowRequestByDateBinding((FrameLayout) rootView, dateButton,
          searchTowRequest, textDate, textViewMessage);
    }
    // Builds the message from the ID's resource name, such as one ending in id/textDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
