/*
 * Binds the fragment_trusted_phone_debug layout, resolving two buttons, two edit fields and two
 * text views into public final fields. Callers either inflate through one of the two inflate
 * overloads, both of which delegate to bind, or pass an existing root straight to bind. bind
 * checks each child in turn and either returns a fully populated instance or throws, so no field
 * of a constructed object is null. getRoot returns the LinearLayout root the fields were found
 * under.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

public final class FragmentTrustedPhoneDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonRequestApiActivation;

  @NonNull
  public final Button buttonRequestValidate;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewYourcode;

  @NonNull
  public final EditText yourCode;

  /**
   * Private so instances come only from bind, after every reference has passed its null check.
   */
  private FragmentTrustedPhoneDebugBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonRequestApiActivation, @NonNull Button buttonRequestValidate,
      @NonNull EditText editPhoneNumber, @NonNull TextView textViewNumber,
      @NonNull TextView textViewYourcode, @NonNull EditText yourCode) {
    this.rootView = rootView;
    this.buttonRequestApiActivation = buttonRequestApiActivation;
    this.buttonRequestValidate = buttonRequestValidate;
    this.editPhoneNumber = editPhoneNumber;
    this.textViewNumber = textViewNumber;
    this.textViewYourcode = textViewYourcode;
    this.yourCode = yourCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrustedPhoneDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrustedPhoneDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, whatever the argument. Attaching happens
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trusted_phone_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrustedPhoneDebugBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Six lookups, checked top to bottom. For example, if only your_code is absent, the first five
    // succeed, id ends as your_code's value, and the message names that view.
    missingId: {
      id = ViewIds.button_request_api_activation;
      Button buttonRequestApiActivation = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestApiActivation == null) {
        break missingId;
      }

      id = ViewIds.button_request_validate;
      Button buttonRequestValidate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestValidate == null) {
        break missingId;
      }

      id = ViewIds.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = ViewIds.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = ViewIds.textView_yourcode;
      TextView textViewYourcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewYourcode == null) {
        break missingId;
      }

      id = ViewIds.your_code;
      EditText yourCode = ViewBindings.findChildViewById(rootView, id);
      if (yourCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root type fails with
      // ClassCastException.
      return new FragmentTrustedPhoneDebugBinding((LinearLayout) rootView,
          buttonRequestApiActivation, buttonRequestValidate, editPhoneNumber, textViewNumber,
          textViewYourcode, yourCode);
    }
    // getResourceName resolves the id against the root's resources; if the id is unknown to them
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
