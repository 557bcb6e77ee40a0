/*
 * Binds the guide placeholder layout: an action button, an image and a description text under a
 * LinearLayout root. Both inflate overloads produce the tree and delegate to bind, which looks up
 * the three children in order. bind then builds the holder, or throws naming the first child it
 * could not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentGuidePlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAction;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final CustomTextView txtDescription;

  /**
   * Invoked only by bind after all three lookups returned non-null views.
   */
  private FragmentGuidePlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAction, @NonNull ImageView imgGuide,
      @NonNull CustomTextView txtDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgGuide = imgGuide;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here; attaching is handled separately so that bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_guide_placeholder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true would throw on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePlaceholderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if btn_action is present but img_guide is not, id is reassigned to img_guide
      // before its lookup, the check breaks out, and that name appears in the exception.
      id = com.peldeto.mym.myopel.R.FlavorViewIds.btn_action;
      CustomButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.FlavorViewIds.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // The root cast runs last, so a non-LinearLayout root is reported only after all three
      // children are found.
      return new FragmentGuidePlaceholderBinding((LinearLayout) rootView, btnAction, imgGuide,
          txtDescription);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
