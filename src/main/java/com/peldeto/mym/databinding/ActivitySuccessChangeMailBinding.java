/*
 * Binds a confirmation layout whose root is a ScrollView and exposes a cancel text view, a logout
 * button, a confirmation text, an image and a title as typed fields. bind looks up the children in
 * order and throws naming the first missing id, and otherwise builds the binding. The scrollView
 * field is the root itself rather than a looked-up child, so it and getRoot return the same
 * object.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivitySuccessChangeMailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView btnCancel;

  @NonNull
  public final CustomButton btnLogout;

  @NonNull
  public final CustomTextView emailConfirmation;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView title;

  private ActivitySuccessChangeMailBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView btnCancel, @NonNull CustomButton btnLogout,
      @NonNull CustomTextView emailConfirmation, @NonNull ImageView imageSuccess,
      @NonNull ScrollView scrollView, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogout = btnLogout;
    this.emailConfirmation = emailConfirmation;
    this.imageSuccess = imageSuccess;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessChangeMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessChangeMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does that, so the returned binding always
    // wraps this layout's root.
    View root = inflater.inflate(R.layout.activity_success_change_mail, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessChangeMailBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block; its id is reported below.
    int id;
    missingId: {
      id = ViewIds.btn_Cancel;
      // The lookup only checks that the view exists; a view of another class under this id fails
      // with ClassCastException on assignment.
      CustomTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ViewIds.btn_logout;
      CustomButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = ViewIds.emailConfirmation;
      CustomTextView emailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmation == null) {
        break missingId;
      }

      id = ViewIds.imageSuccess;
      ImageView imageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccess == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, so id still holds imageSuccess's id here.
      // A root that is not a ScrollView throws ClassCastException before title is searched.
      ScrollView scrollView = (ScrollView) rootView;

      // The title id comes from another package's R class; findChildViewById matches only the
      // integer, so the layout's title view must carry that same id value.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root appears twice in the constructor call, once as the root and once as scrollView.
      return new ActivitySuccessChangeMailBinding((ScrollView) rootView, btnCancel, btnLogout,
          emailConfirmation, imageSuccess, scrollView, title);
    }
    // Names the last id tried, which is the first one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
