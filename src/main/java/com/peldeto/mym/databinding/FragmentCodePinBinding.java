/*
 * Holds typed references to the views of the fragment_code_pin layout, whose root must be a
 * LinearLayout. Both inflate overloads inflate that layout without attaching it and pass its root
 * to bind. bind looks up twenty required views by id in a fixed order and hands them to the
 * private constructor. If any lookup fails, bind stops there and throws, naming that view's
 * resource, so a returned binding always has every field set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/**
 * Instances never change: every view field is final and set once by the private constructor, so
 * callers can read the views directly without null checks.
 */
public final class FragmentCodePinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final RelativeLayout confirmPinLayout;

  @NonNull
  public final View dividerConfirmPinBottom;

  @NonNull
  public final View dividerOldPinBottom;

  @NonNull
  public final View dividerOldPinTop;

  @NonNull
  public final View dividerPinBottom;

  @NonNull
  public final View dividerPinTop;

  @NonNull
  public final EditText edittextCheckPin;

  @NonNull
  public final EditText edittextOldPin;

  @NonNull
  public final EditText edittextPin;

  @NonNull
  public final ConstraintLayout oldPinLayout;

  @NonNull
  public final CustomTextView tvConfirmPin;

  @NonNull
  public final CustomTextView tvDescriptionOldPin;

  @NonNull
  public final CustomTextView tvDescriptionPin;

  @NonNull
  public final CustomTextView tvError;

  @NonNull
  public final CustomTextView tvErrorOldPin;

  /**
   * Declared as a plain TextView, unlike the other text fields, and bind looks it up with that
   * type, so only TextView members are reachable through it.
   */
  @NonNull
  public final TextView tvErrorPin;

  @NonNull
  public final CustomTextView tvOldPin;

  @NonNull
  public final CustomTextView tvPin;

  @NonNull
  public final CustomTextView tvTitleOfFragment;

  /**
   * Private so that bind is the only way to build a binding; bind calls it only after all twenty
   * lookups succeed, so no argument arrives null.
   */
  private FragmentCodePinBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnValidate,
      @NonNull RelativeLayout confirmPinLayout, @NonNull View dividerConfirmPinBottom,
      @NonNull View dividerOldPinBottom, @NonNull View dividerOldPinTop,
      @NonNull View dividerPinBottom, @NonNull View dividerPinTop,
      @NonNull EditText edittextCheckPin, @NonNull EditText edittextOldPin,
      @NonNull EditText edittextPin, @NonNull ConstraintLayout oldPinLayout,
      @NonNull CustomTextView tvConfirmPin, @NonNull CustomTextView tvDescriptionOldPin,
      @NonNull CustomTextView tvDescriptionPin, @NonNull CustomTextView tvError,
      @NonNull CustomTextView tvErrorOldPin, @NonNull TextView tvErrorPin,
      @NonNull CustomTextView tvOldPin, @NonNull CustomTextView tvPin,
      @NonNull CustomTextView tvTitleOfFragment) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.confirmPinLayout = confirmPinLayout;
    this.dividerConfirmPinBottom = dividerConfirmPinBottom;
    this.dividerOldPinBottom = dividerOldPinBottom;
    this.dividerOldPinTop = dividerOldPinTop;
    this.dividerPinBottom = dividerPinBottom;
    this.dividerPinTop = dividerPinTop;
    this.edittextCheckPin = edittextCheckPin;
    this.edittextOldPin = edittextOldPin;
    this.edittextPin = edittextPin;
    this.oldPinLayout = oldPinLayout;
    this.tvConfirmPin = tvConfirmPin;
    this.tvDescriptionOldPin = tvDescriptionOldPin;
    this.tvDescriptionPin = tvDescriptionPin;
    this.tvError = tvError;
    this.tvErrorOldPin = tvErrorOldPin;
    this.tvErrorPin = tvErrorPin;
    this.tvOldPin = tvOldPin;
    this.tvPin = tvPin;
    this.tvTitleOfFragment = tvTitleOfFragment;
  }

  /**
   * Returns the LinearLayout that bind received, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params from the XML are not applied by a container; the
   * caller adds the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentCodePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentCodePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent, which bind
    // needs to search and cast; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_code_pin, parent, false);
    // Attaching here, after inflation, keeps the binding wrapping the inflated root whichever way
    // the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodePinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup skip the return and fall through to the shared
    // throw, with id still holding the id that was not found. Lookups run in field order, so when
    // several views are absent only the first checked is reported; if both btn_validate and tvPin
    // are absent, the message names btn_validate.
    missingId: {
      // Ids come from two classes, com.peldeto.mym.myopel.R.MyopelViewIds and R.ViewIds; each must
      // resolve to a view inside the layout.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_validate;
      // findChildViewById searches below rootView, not rootView itself; its result is assigned to
      // a typed local, so a view of another type under this id raises ClassCastException here
      // rather than reaching the null check.
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.confirmPinLayout;
      RelativeLayout confirmPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinLayout == null) {
        break missingId;
      }

      id = R.ViewIds.dividerConfirmPinBottom;
      View dividerConfirmPinBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerConfirmPinBottom == null) {
        break missingId;
      }

      id = R.ViewIds.dividerOldPinBottom;
      View dividerOldPinBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerOldPinBottom == null) {
        break missingId;
      }

      id = R.ViewIds.dividerOldPinTop;
      View dividerOldPinTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerOldPinTop == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.dividerPinBottom;
      View dividerPinBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerPinBottom == null) {
        break missingId;
      }

      id = R.ViewIds.dividerPinTop;
      View dividerPinTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerPinTop == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.edittext_check_pin;
      EditText edittextCheckPin = ViewBindings.findChildViewById(rootView, id);
      if (edittextCheckPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.edittext_oldPin;
      EditText edittextOldPin = ViewBindings.findChildViewById(rootView, id);
      if (edittextOldPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.edittext_pin;
      EditText edittextPin = ViewBindings.findChildViewById(rootView, id);
      if (edittextPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.oldPinLayout;
      ConstraintLayout oldPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPinLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvConfirmPin;
      CustomTextView tvConfirmPin = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tvDescriptionOldPin;
      CustomTextView tvDescriptionOldPin = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOldPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tvDescriptionPin;
      CustomTextView tvDescriptionPin = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPin == null) {
        break missingId;
      }

      id = R.ViewIds.tv_error;
      CustomTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tv_error_oldPin;
      CustomTextView tvErrorOldPin = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorOldPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tv_error_pin;
      TextView tvErrorPin = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvOldPin;
      CustomTextView tvOldPin = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPin == null) {
        break missingId;
      }

      id = R.ViewIds.tvPin;
      CustomTextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tvTitleOfFragment;
      CustomTextView tvTitleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOfFragment == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentCodePinBinding((LinearLayout) rootView, btnValidate, confirmPinLayout,
          dividerConfirmPinBottom, dividerOldPinBottom, dividerOldPinTop, dividerPinBottom,
          dividerPinTop, edittextCheckPin, edittextOldPin, edittextPin, oldPinLayout, tvConfirmPin,
          tvDescriptionOldPin, tvDescriptionPin, tvError, tvErrorOldPin, tvErrorPin, tvOldPin,
          tvPin, tvTitleOfFragment);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
