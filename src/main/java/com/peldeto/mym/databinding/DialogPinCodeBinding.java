/*
 * Binds the dialog_pin_code layout, a ConstraintLayout root holding a TextView for a validation
 * error, a TextLinkView, a PinCodeEditText and a title TextView. inflate produces the tree and
 * passes it to bind. bind resolves the four views in field order and constructs the binding only
 * once every lookup succeeds. The first failed lookup skips the rest and raises a
 * NullPointerException with that id's resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.PinCodeEditText;
import com.peldeto.mym.view.TextLinkView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class DialogPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorPinValidation;

  @NonNull
  public final TextLinkView forgotPin;

  @NonNull
  public final PinCodeEditText pinCodeEditor;

  @NonNull
  public final TextView pinDialogTitle;

  private DialogPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorPinValidation, @NonNull TextLinkView forgotPin,
      @NonNull PinCodeEditText pinCodeEditor, @NonNull TextView pinDialogTitle) {
    this.rootView = rootView;
    this.errorPinValidation = errorPinValidation;
    this.forgotPin = forgotPin;
    this.pinCodeEditor = pinCodeEditor;
    this.pinDialogTitle = pinDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is what bind casts;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // All four ids come from MyopelViewIds; none is read from R.id, although the layout itself
      // is R.layout.dialog_pin_code.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.errorPinValidation;
      TextView errorPinValidation = ViewBindings.findChildViewById(rootView, id);
      if (errorPinValidation == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.forgot_pin;
      TextLinkView forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.pinCodeEditor;
      PinCodeEditText pinCodeEditor = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeEditor == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.pinDialogTitle;
      TextView pinDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogPinCodeBinding((ConstraintLayout) rootView, errorPinValidation, forgotPin,
          pinCodeEditor, pinDialogTitle);
    }
    // For example, with errorPinValidation and forgot_pin present but pinCodeEditor absent, id
    // holds pinCodeEditor's value and pinDialogTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
