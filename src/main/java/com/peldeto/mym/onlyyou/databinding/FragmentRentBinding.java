/*
 * Binds the fragment_rent layout, an image with a title and subtitle inside a ConstraintLayout
 * root, to final fields. An instance can come from inflate or, as FragmentRentDetailBinding does,
 * from calling bind on an already inflated view. bind either fills every field or throws for the
 * first missing id.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentRentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout bottomSheetViewPager;

  @NonNull
  public final ImageView imgOnlyYou;

  @NonNull
  public final CustomTextView titleRent;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  private FragmentRentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetViewPager, @NonNull ImageView imgOnlyYou,
      @NonNull CustomTextView titleRent, @NonNull AppCompatTextView tvSubtitle) {
    this.rootView = rootView;
    this.bottomSheetViewPager = bottomSheetViewPager;
    this.imgOnlyYou = imgOnlyYou;
    this.titleRent = titleRent;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout parameters here. addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // When this binding is built from an embedded view, that view must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout bottomSheetViewPager = (ConstraintLayout) rootView;

      id = R.id.img_only_you;
      ImageView imgOnlyYou = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlyYou == null) {
        break missingId;
      }

      // A missing titleRent leaves id at R.id.titleRent, and the thrown message names that
      // resource; tvSubtitle is then never searched.
      id = R.id.titleRent;
      CustomTextView titleRent = ViewBindings.findChildViewById(rootView, id);
      if (titleRent == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new FragmentRentBinding((ConstraintLayout) rootView, bottomSheetViewPager, imgOnlyYou,
          titleRent, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
