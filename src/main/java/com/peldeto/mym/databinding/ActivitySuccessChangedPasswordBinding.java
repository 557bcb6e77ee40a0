/*
 * Binds a confirmation layout rooted in a RelativeLayout that holds a validate button, an image, a
 * scroll view and a title. Both inflate overloads end in bind. bind finds the four children in a
 * fixed order and throws with the name of the first one missing. Otherwise it builds the binding
 * around the cast root.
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

public final class ActivitySuccessChangedPasswordBinding implements ViewBinding {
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

  private ActivitySuccessChangedPasswordBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySuccessChangedPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessChangedPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches by hand, so the result is always the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_success_changed_password, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessChangedPasswordBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block; its id is reported below.
    int id;
    missingId: {
      // Ids here come from three different R classes; each lookup matches only the integer value,
      // so the layout must use exactly these ids.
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

      // The scroll view is a child found by id, not the root, and is required like the others.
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

      // The cast requires the layout's top view to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new ActivitySuccessChangedPasswordBinding((RelativeLayout) rootView, btnValidate,
          imageSuccess, scrollView, title);
    }
    // getResourceName gives the full name of the id that failed, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
