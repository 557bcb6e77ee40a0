/*
 * Builds and holds the views of the password-success screen. inflate creates the tree from
 * R.layout.activity_success_password and passes its root to bind. bind finds six child views by id
 * and stores them, with the root, in an instance whose fields never change. If any child is
 * missing, bind throws before any instance exists, so every field of a returned object is
 * non-null. Callers get the root through getRoot, for example to hand to setContentView.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivitySuccessPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomTextView email;

  @NonNull
  public final CustomTextView emailConfirmation;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView title;

  private ActivitySuccessPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull CustomTextView email,
      @NonNull CustomTextView emailConfirmation, @NonNull ImageView imageSuccess,
      @NonNull ScrollView scrollView, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.email = email;
    this.emailConfirmation = emailConfirmation;
    this.imageSuccess = imageSuccess;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent, while
    // parent still shapes the root's layout params. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_success_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this labeled block, skips the return and reaches the throw, with id still
    // holding the failed lookup. For example, a missing email view leaves id equal to R.id.email,
    // and the message names that resource.
    missingId: {
      // Ids come from several R classes. The lookup uses only the integer value, which must match
      // an id in the inflated tree.
      id = com.peldeto.mym.myopel.R.id.btnValidate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.email;
      CustomTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailConfirmation;
      CustomTextView emailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmation == null) {
        break missingId;
      }

      id = R.id.imageSuccess;
      ImageView imageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccess == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivitySuccessPasswordBinding((RelativeLayout) rootView, btnValidate, email,
          emailConfirmation, imageSuccess, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
