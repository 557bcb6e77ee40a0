/*
 * Wraps the inflated password-editing layout as typed fields. Its RelativeLayout root holds two
 * ShowHidePasswordEditText fields in TextInputLayout wrappers, a CustomTextView, a scroll view, a
 * linear layout and a validate button. inflate builds the tree and hands its root to bind, which
 * resolves the eight children by id in order. bind calls the constructor only when every one is
 * found, and otherwise throws a NullPointerException naming the first missing id.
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
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.ShowHidePasswordEditText;

public final class FragmentEditPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShowHidePasswordEditText editPassword;

  @NonNull
  public final ShowHidePasswordEditText editPasswordConfirmation;

  @NonNull
  public final LinearLayout linearconnectionLayout;

  /**
   * Holds the root itself, the same object as rootView, so it is not looked up and cannot cause
   * the missing-view error.
   */
  @NonNull
  public final RelativeLayout relativeconnectivityLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextInputLayout textInputLayoutPasswordConfirmation;

  @NonNull
  public final CustomTextView txtPassword;

  @NonNull
  public final CustomButton validate;

  /**
   * Called only from bind once every lookup has returned non-null, so all ten fields are set for
   * the instance's lifetime.
   */
  private FragmentEditPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ShowHidePasswordEditText editPassword,
      @NonNull ShowHidePasswordEditText editPasswordConfirmation,
      @NonNull LinearLayout linearconnectionLayout,
      @NonNull RelativeLayout relativeconnectivityLayout, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextInputLayout textInputLayoutPasswordConfirmation,
      @NonNull CustomTextView txtPassword, @NonNull CustomButton validate) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.editPasswordConfirmation = editPasswordConfirmation;
    this.linearconnectionLayout = linearconnectionLayout;
    this.relativeconnectivityLayout = relativeconnectivityLayout;
    this.scrollView = scrollView;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textInputLayoutPasswordConfirmation = textInputLayoutPasswordConfirmation;
    this.txtPassword = txtPassword;
    this.validate = validate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root in XML are not applied and
   * the root is not attached anywhere.
   */
  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. It is added to parent below
    // only on request, and that path requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id left at the failing resource id. For example, if
    // editPassword and editPasswordConfirmation exist but linearconnectionLayout does not, id
    // equals R.id.linearconnectionLayout when the throw runs.
    missingId: {
      id = R.id.editPassword;
      ShowHidePasswordEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPasswordConfirmation;
      ShowHidePasswordEditText editPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.linearconnectionLayout;
      LinearLayout linearconnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearconnectionLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. It happens before the scroll view lookup, so a
      // wrong root type throws ClassCastException even if later views are also missing.
      RelativeLayout relativeconnectivityLayout = (RelativeLayout) rootView;

      // Read from the org.koin.android R class, while validate's id below comes from
      // com.peldeto.mym.myopel.R; the lookup uses only the integer value.
      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayout_password_confirmation;
      TextInputLayout textInputLayoutPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      CustomTextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.validate;
      CustomButton validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      return new FragmentEditPasswordBinding((RelativeLayout) rootView, editPassword,
          editPasswordConfirmation, linearconnectionLayout, relativeconnectivityLayout, scrollView,
          textInputLayoutPassword, textInputLayoutPasswordConfirmation, txtPassword, validate);
    }
    // getResourceName gives the "package:type/entry" name for the message and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
