/*
 * Binds a ConstraintLayout variant of the guide placeholder layout. It has the same action button,
 * image and description as FragmentGuidePlaceholderBinding plus a FrameLayout named frameLayout3.
 * inflate hands the tree to bind, which searches for the four children in a fixed order. bind then
 * returns the holder, or throws naming the first child not found. The three shared children use
 * FlavorViewIds names, while frameLayout3 comes from R.ViewIds.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentGuidePlaceholderRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAction;

  /**
   * Unlike the other placeholder binding, this layout requires this container too, so its absence
   * also makes bind throw.
   */
  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final CustomTextView txtDescription;

  /**
   * Only bind calls this, with every reference already checked for null.
   */
  private FragmentGuidePlaceholderRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnAction, @NonNull FrameLayout frameLayout3,
      @NonNull ImageView imgGuide, @NonNull CustomTextView txtDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.frameLayout3 = frameLayout3;
    this.imgGuide = imgGuide;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePlaceholderRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePlaceholderRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_guide_placeholder_refacto, parent, false);
    if (attachToParent) {
      // Only on this path is parent dereferenced, so a true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePlaceholderRefactoBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.FlavorViewIds.btn_action;
      CustomButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Searched second, between the button and the image; the order decides which name is
      // reported when several views are missing.
      id = R.ViewIds.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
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

      // Casting here, after all lookups, means a wrong root type shows up as ClassCastException
      // rather than as a missing view.
      return new FragmentGuidePlaceholderRefactoBinding((ConstraintLayout) rootView, btnAction,
          frameLayout3, imgGuide, txtDescription);
    }
    // Converts the last assigned id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
