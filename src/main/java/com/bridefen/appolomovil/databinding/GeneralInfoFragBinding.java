/*
 * Binds the general_info_frag layout: a RelativeLayout root holding a continue button, a frame and
 * an included general info form. The included form is bound through GeneralInfoFormBinding.bind,
 * so this binding exposes the whole form through one nested object. Every lookup must succeed, or
 * bind throws a NullPointerException.
 */
package com.bridefen.appolomovil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridefen.appolomovil.R;

public final class GeneralInfoFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  /**
   * Holds a binding rather than a View: the form's own fields are reached as
   * generally.editTextTons and the like, and generally.getRoot() is the included view itself.
   */
  @NonNull
  public final GeneralInfoFormBinding generally;

  @NonNull
  public final FrameLayout viewAutomobileGeneralInfoForm;

  private GeneralInfoFragBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonContinue,
      @NonNull GeneralInfoFormBinding generally,
      @NonNull FrameLayout viewAutomobileGeneralInfoForm) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.generally = generally;
    this.viewAutomobileGeneralInfoForm = viewAutomobileGeneralInfoForm;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so the inflated root is
    // still what bind receives.
    View root = inflater.inflate(R.layout.general_info_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralInfoFragBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.generally;
      // The included view is fetched as a plain View because its type is settled by the nested
      // binding.
      View generally = ViewBindings.findChildViewById(rootView, id);
      if (generally == null) {
        break missingId;
      }
      // The nested bind throws on its own if the included view is not a LinearLayout or lacks one
      // of its eighteen ids. That exception passes through unchanged, so its message names the
      // inner id, not R.id.generally.
      GeneralInfoFormBinding binding_generally = GeneralInfoFormBinding.bind(generally);

      id = R.id.viewAutomobileGeneralInfoForm;
      FrameLayout viewAutomobileGeneralInfoForm = ViewBindings.findChildViewById(rootView, id);
      if (viewAutomobileGeneralInfoForm == null) {
        break missingId;
      }

      return new GeneralInfoFragBinding((RelativeLayout) rootView, buttonContinue,
          binding_generally, viewAutomobileGeneralInfoForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
