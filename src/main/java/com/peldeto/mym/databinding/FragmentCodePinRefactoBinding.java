/*
 * Gives typed access to the sixteen required views of the fragment_code_pin_refacto layout, rooted
 * in a ConstraintLayout. Inflation and binding follow one path: either inflate overload inflates
 * the layout detached, then bind resolves each view by id and builds the instance. Three of the
 * fields are Material TextInputLayout containers, and one is a ScrollView. A failed lookup ends
 * bind with an exception naming the first absent id, so no instance exists with an unset view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/**
 * All view fields are final and non-null once constructed, and the constructor is private, so bind
 * is the only way to obtain an instance.
 */
public final class FragmentCodePinRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final View dividerCreatePinTop;

  @NonNull
  public final EditText edittextCheckPin;

  @NonNull
  public final EditText edittextOldPin;

  @NonNull
  public final EditText edittextPin;

  /**
   * A RelativeLayout in this layout; bind assigns the lookup result to that type, so a view of
   * another class with this id fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout oldPinLayout;

  @NonNull
  public final ScrollView scrollViewPinCode;

  /**
   * TextInputLayout comes from the Material components library, so that dependency must be on the
   * classpath for this binding to load.
   */
  @NonNull
  public final TextInputLayout textInputLayoutOldPin;

  @NonNull
  public final TextInputLayout textInputLayoutPin;

  @NonNull
  public final TextInputLayout textInputLayoutPinConfirm;

  @NonNull
  public final CustomTextView tvDescriptionOldPin;

  @NonNull
  public final CustomTextView tvDescriptionPin;

  @NonNull
  public final CustomTextView tvError;

  @NonNull
  public final CustomTextView tvErrorOldPin;

  @NonNull
  public final TextView tvErrorPin;

  @NonNull
  public final CustomTextView tvTitleOfFragment;

  /**
   * Receives only views that bind has already found, so every argument is non-null by the time it
   * runs.
   */
  private FragmentCodePinRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull View dividerCreatePinTop,
      @NonNull EditText edittextCheckPin, @NonNull EditText edittextOldPin,
      @NonNull EditText edittextPin, @NonNull RelativeLayout oldPinLayout,
      @NonNull ScrollView scrollViewPinCode, @NonNull TextInputLayout textInputLayoutOldPin,
      @NonNull TextInputLayout textInputLayoutPin,
      @NonNull TextInputLayout textInputLayoutPinConfirm, @NonNull CustomTextView tvDescriptionOldPin,
      @NonNull CustomTextView tvDescriptionPin, @NonNull CustomTextView tvError,
      @NonNull CustomTextView tvErrorOldPin, @NonNull TextView tvErrorPin,
      @NonNull CustomTextView tvTitleOfFragment) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.dividerCreatePinTop = dividerCreatePinTop;
    this.edittextCheckPin = edittextCheckPin;
    this.edittextOldPin = edittextOldPin;
    this.edittextPin = edittextPin;
    this.oldPinLayout = oldPinLayout;
    this.scrollViewPinCode = scrollViewPinCode;
    this.textInputLayoutOldPin = textInputLayoutOldPin;
    this.textInputLayoutPin = textInputLayoutPin;
    this.textInputLayoutPinConfirm = textInputLayoutPinConfirm;
    this.tvDescriptionOldPin = tvDescriptionOldPin;
    this.tvDescriptionPin = tvDescriptionPin;
    this.tvError = tvError;
    this.tvErrorOldPin = tvErrorOldPin;
    this.tvErrorPin = tvErrorPin;
    this.tvTitleOfFragment = tvTitleOfFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodePinRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodePinRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so that it returns the inflated root even when a parent is given;
    // returning parent instead would make bind search, and cast, the wrong view.
    View root = inflater.inflate(R.layout.fragment_code_pin_refacto, parent, false);
    // The root is added to parent only after inflation; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodePinRefactoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup that returns null breaks out of this block with id set to the id it was seeking,
    // and the code after the block reports that id. For example, if scrollViewPinCode is absent
    // but all earlier views exist, the first seven lookups succeed and the exception names
    // scrollViewPinCode's resource.
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.dividerCreatePinTop;
      View dividerCreatePinTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerCreatePinTop == null) {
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
      RelativeLayout oldPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPinLayout == null) {
        break missingId;
      }

      id = R.ViewIds.scrollViewPinCode;
      ScrollView scrollViewPinCode = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPinCode == null) {
        break missingId;
      }

      // Ids alternate between R.ViewIds and com.peldeto.mym.myopel.R.MyopelViewIds; the search
      // does not care which class supplies an id, only that a view carries it.
      id = R.ViewIds.textInputLayout_old_pin;
      TextInputLayout textInputLayoutOldPin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOldPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.textInputLayout_pin;
      TextInputLayout textInputLayoutPin = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.textInputLayout_pin_confirm;
      TextInputLayout textInputLayoutPinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPinConfirm == null) {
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

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tvTitleOfFragment;
      CustomTextView tvTitleOfFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOfFragment == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCodePinRefactoBinding((ConstraintLayout) rootView, btnValidate,
          dividerCreatePinTop, edittextCheckPin, edittextOldPin, edittextPin, oldPinLayout,
          scrollViewPinCode, textInputLayoutOldPin, textInputLayoutPin, textInputLayoutPinConfirm,
          tvDescriptionOldPin, tvDescriptionPin, tvError, tvErrorOldPin, tvErrorPin,
          tvTitleOfFragment);
    }
    // The resource name, not the raw number, goes into the message, so the failure names the view;
    // an id unknown to these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
