/*
 * Wraps the inflated email-editing layout as typed fields. Its RelativeLayout root holds two
 * CustomEditText inputs with their TextInputLayout wrappers, a scroll view, a linear layout and a
 * validate button. inflate creates the tree and delegates to bind, which resolves each child by id
 * and builds the instance only if all are present. Otherwise bind throws a NullPointerException
 * naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomEditText;

public final class FragmentEditEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final CustomEditText editEmailConfirmation;

  @NonNull
  public final LinearLayout linearconnectionLayout;

  /**
   * Same object as rootView: bind assigns the root itself here, so it needs no lookup and can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout relativeconnectivityLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutEmailConfirmation;

  @NonNull
  public final CustomButton validate;

  private FragmentEditEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText editEmail, @NonNull CustomEditText editEmailConfirmation,
      @NonNull LinearLayout linearconnectionLayout,
      @NonNull RelativeLayout relativeconnectivityLayout, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutEmailConfirmation, @NonNull CustomButton validate) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editEmailConfirmation = editEmailConfirmation;
    this.linearconnectionLayout = linearconnectionLayout;
    this.relativeconnectivityLayout = relativeconnectivityLayout;
    this.scrollView = scrollView;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutEmailConfirmation = textInputLayoutEmailConfirmation;
    this.validate = validate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws. The inflater gets
   * false, so the returned root is the layout's own root and parent is used only for its layout
   * parameters.
   */
  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw after this block, with id still naming the
    // missing view; the return inside runs only when all seven lookups succeed.
    missingId: {
      id = R.id.edit_email;
      CustomEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_confirmation;
      CustomEditText editEmailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (editEmailConfirmation == null) {
        break missingId;
      }

      id = R.id.linearconnectionLayout;
      LinearLayout linearconnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearconnectionLayout == null) {
        break missingId;
      }

      // This cast, and the one in the return, require the bound root to be a RelativeLayout. It
      // runs before the scroll view lookup, so a wrong root type throws ClassCastException before
      // any later view is checked.
      RelativeLayout relativeconnectivityLayout = (RelativeLayout) rootView;

      // The scroll view id is read from the org.koin.android R class and the validate id from
      // com.peldeto.mym.myopel.R, not from the imported R; the lookup uses only the integer value.
      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.textInputLayout_email_confirmation;
      TextInputLayout textInputLayoutEmailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmailConfirmation == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.validate;
      CustomButton validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      return new FragmentEditEmailBinding((RelativeLayout) rootView, editEmail,
          editEmailConfirmation, linearconnectionLayout, relativeconnectivityLayout, scrollView,
          textInputLayoutEmail, textInputLayoutEmailConfirmation, validate);
    }
    // getResourceName expands the id into its "package:type/entry" form for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
