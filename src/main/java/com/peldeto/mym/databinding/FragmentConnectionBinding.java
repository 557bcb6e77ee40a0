/*
 * Binds the views of the fragment_connection layout to public final fields, so callers can reach
 * them without doing their own lookups. Either inflate overload builds the tree from
 * R.layout.fragment_connection and hands its root to bind. bind looks up each required child by id
 * in a fixed order. The private constructor runs only when every lookup succeeds; the first
 * missing view ends the search and raises a NullPointerException that names it. Each instance
 * holds views of one inflated tree and never reassigns them.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.ShowHidePasswordEditText;

public final class FragmentConnectionBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and relativeconnectivityLayout holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnConnexion;

  @NonNull
  public final TextView btnDebug;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final ShowHidePasswordEditText editPassword;

  @NonNull
  public final View lineError;

  @NonNull
  public final LinearLayout linearconnectionLayout;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final RelativeLayout relativeconnectivityLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final CustomTextView titleConnection;

  @NonNull
  public final CustomTextView tvErrorMessage;

  @NonNull
  public final CustomTextView txtForgotPassword;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private FragmentConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnConnexion, @NonNull TextView btnDebug,
      @NonNull CustomEditText editEmail, @NonNull ShowHidePasswordEditText editPassword,
      @NonNull View lineError, @NonNull LinearLayout linearconnectionLayout,
      @NonNull RelativeLayout relativeconnectivityLayout, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull CustomTextView titleConnection, @NonNull CustomTextView tvErrorMessage,
      @NonNull CustomTextView txtForgotPassword) {
    this.rootView = rootView;
    this.btnConnexion = btnConnexion;
    this.btnDebug = btnDebug;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.lineError = lineError;
    this.linearconnectionLayout = linearconnectionLayout;
    this.relativeconnectivityLayout = relativeconnectivityLayout;
    this.scrollView = scrollView;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.titleConnection = titleConnection;
    this.tvErrorMessage = tvErrorMessage;
    this.txtForgotPassword = txtForgotPassword;
  }

  /**
   * Gives the top of the inflated tree, the view to place on screen; every field points to a view
   * inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build the root's layout params;
    // attaching is done just below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_connection, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the
    // throw, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in field order. For example, if btnConnexion is present but btn_debug is not,
      // id is left at R.id.btn_debug and the error names that view.
      id = R.id.btnConnexion;
      CustomButton btnConnexion = ViewBindings.findChildViewById(rootView, id);
      if (btnConnexion == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      TextView btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.editEmail;
      CustomEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      ShowHidePasswordEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.lineError;
      View lineError = ViewBindings.findChildViewById(rootView, id);
      if (lineError == null) {
        break missingId;
      }

      id = R.id.linearconnectionLayout;
      LinearLayout linearconnectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearconnectionLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a RelativeLayout.
      RelativeLayout relativeconnectivityLayout = (RelativeLayout) rootView;

      // This id is read from org.koin.android.R, not the imported R, so the layout's scroll view
      // must carry that id value.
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

      id = R.id.textInputLayout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.titleConnection;
      CustomTextView titleConnection = ViewBindings.findChildViewById(rootView, id);
      if (titleConnection == null) {
        break missingId;
      }

      id = R.id.tv_errorMessage;
      CustomTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      CustomTextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      // Reached only once all twelve lookups have returned non-null; the root is cast again for
      // the rootView field.
      return new FragmentConnectionBinding((RelativeLayout) rootView, btnConnexion, btnDebug,
          editEmail, editPassword, lineError, linearconnectionLayout, relativeconnectivityLayout,
          scrollView, textInputLayoutEmail, textInputLayoutPassword, titleConnection,
          tvErrorMessage, txtForgotPassword);
    }
    // Turns the id into its full resource name, in the form package:id/entry, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
