/*
 * Gives typed access to the fragment_check_list_tow layout: an AppCompatButton, a RecyclerView and
 * two LinearLayout containers under a RelativeLayout root. The inflate overloads create the view
 * tree and pass it to bind. bind checks each id in field order and returns a holder only when all
 * four resolve. The holder's fields are final, and getRoot returns the RelativeLayout that callers
 * display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class FragmentCheckListTowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final RecyclerView recyclerViewCheckListTow;

  @NonNull
  public final LinearLayout viewButtons;

  @NonNull
  public final LinearLayout viewHeader;

  /**
   * Private, so instances exist only through bind, which passes views it has already checked for
   * null.
   */
  private FragmentCheckListTowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonSave, @NonNull RecyclerView recyclerViewCheckListTow,
      @NonNull LinearLayout viewButtons, @NonNull LinearLayout viewHeader) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.recyclerViewCheckListTow = recyclerViewCheckListTow;
    this.viewButtons = viewButtons;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckListTowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckListTowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent only supplies layout params. When
    // attachToParent is true, addView is called, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_check_list_tow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckListTowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // The first failed lookup decides the message. If buttonSave is absent, for example, id stays
    // at R.id.buttonSave and the remaining three lookups are skipped.
    missingId: {
      id = R.id.buttonSave;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.recyclerViewCheckListTow;
      RecyclerView recyclerViewCheckListTow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCheckListTow == null) {
        break missingId;
      }

      id = R.id.viewButtons;
      LinearLayout viewButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewButtons == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root, and a layout with any other top element fails with
      // a ClassCastException.
      return new FragmentCheckListTowBinding((RelativeLayout) rootView, buttonSave,
          recyclerViewCheckListTow, viewButtons, viewHeader);
    }
    // Maps the id held at the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
