/*
 * Binds a confirmation layout whose root is a RelativeLayout containing a validate button, an
 * image, a scroll view and a title. Callers either inflate through one of the overloads or call
 * bind on an existing root. bind resolves the four children in order. It throws naming the first
 * missing one, so no partially filled binding is ever returned.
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
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivitySuccessMailActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final ImageView imageSuccess;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView title;

  private ActivitySuccessMailActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull ImageView imageSuccess,
      @NonNull ScrollView scrollView, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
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
  public static ActivitySuccessMailActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessMailActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so the view returned is always this layout's
    // root, which addView may then attach.
    View root = inflater.inflate(R.layout.activity_success_mail_activation, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessMailActivationBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block; its id is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if several children are absent the message names the
      // earliest, starting with btnValidate.
      id = MyopelViewIds.btnValidate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = ViewIds.imageSuccess;
      ImageView imageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccess == null) {
        break missingId;
      }

      // The scroll view is a required child looked up by id; its absence stops the binding like
      // any other.
      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Matching is by integer id only, so the layout's title view must carry the value of this id
      // from another package's R class.
      id = androidx.media.R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four children are found; the root cast throws ClassCastException if
      // the top view is not a RelativeLayout.
      return new ActivitySuccessMailActivationBinding((RelativeLayout) rootView, btnValidate,
          imageSuccess, scrollView, title);
    }
    // id still holds the lookup that returned null, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
