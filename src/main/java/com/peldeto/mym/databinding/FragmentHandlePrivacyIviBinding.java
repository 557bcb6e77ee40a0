/*
 * Binds the views of a privacy screen layout to typed final fields, so callers reach each view
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind. bind looks up
 * thirteen required child ids in a fixed order and builds the object only when every one is found.
 * Otherwise it throws, naming the first id that failed. All fields are final and set once in the
 * private constructor, so an instance stays tied to the view tree it was built from.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/** A view binding for {@link R.layout#fragment_handle_privacy_ivi} layout file. */
public final class FragmentHandlePrivacyIviBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as is by getRoot. bind casts the given root to
   * RelativeLayout, so a root of any other type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /** A view of the layout. */
  @NonNull public final View bar;
  /** A view of the layout. */
  @NonNull public final CustomButton btnUnderstood;
  /** A view of the layout. */
  @NonNull public final CustomTextView firstDesc;
  /** A view of the layout. */
  @NonNull public final CustomTextView firstPoint;
  /** A view of the layout. */
  @NonNull public final CustomTextView secDesc;
  /** A view of the layout. */
  @NonNull public final CustomTextView secPoint;
  /** A view of the layout. */
  @NonNull public final CustomTextView thirdDesc;
  /** A view of the layout. */
  @NonNull public final CustomTextView thirdPoint;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtSubTitle;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitle;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitleIvi;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitleIviProfile;
  /** A view of the layout. */
  @NonNull public final CustomTextView txtTitleIviWays;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private FragmentHandlePrivacyIviBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
      @NonNull CustomButton btnUnderstood, @NonNull CustomTextView firstDesc,
      @NonNull CustomTextView firstPoint, @NonNull CustomTextView secDesc,
      @NonNull CustomTextView secPoint, @NonNull CustomTextView thirdDesc,
      @NonNull CustomTextView thirdPoint, @NonNull CustomTextView txtSubTitle,
      @NonNull CustomTextView txtTitle, @NonNull CustomTextView txtTitleIvi,
      @NonNull CustomTextView txtTitleIviProfile, @NonNull CustomTextView txtTitleIviWays) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnUnderstood = btnUnderstood;
    this.firstDesc = firstDesc;
    this.firstPoint = firstPoint;
    this.secDesc = secDesc;
    this.secPoint = secPoint;
    this.thirdDesc = thirdDesc;
    this.thirdPoint = thirdPoint;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtTitleIvi = txtTitleIvi;
    this.txtTitleIviProfile = txtTitleIviProfile;
    this.txtTitleIviWays = txtTitleIviWays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the root gets no layout params from a parent and
   * is not added anywhere.
   */
  @NonNull
  public static FragmentHandlePrivacyIviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandlePrivacyIviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that LayoutInflater returns the new root itself. With
    // true it would return the parent, and bind would then search and cast the wrong view. The
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_handle_privacy_ivi, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHandlePrivacyIviBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bar;
      // findChildViewById returns null when no view with this id lies under rootView. Each null
      // leaves the labelled block at once, so later ids are not searched.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // Some ids are read from com.peldeto.mym.myopel.R rather than the imported R. id must hold the
      // value actually searched so that the message names that resource.
      id = com.peldeto.mym.myopel.R.id.btn_understood;
      // The result is assigned to a typed local, so a view found under this id that is not a
      // CustomButton throws ClassCastException here instead of reaching the null check.
      CustomButton btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      id = R.id.first_desc;
      CustomTextView firstDesc = ViewBindings.findChildViewById(rootView, id);
      if (firstDesc == null) {
        break missingId;
      }

      id = R.id.first_point;
      CustomTextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.sec_desc;
      CustomTextView secDesc = ViewBindings.findChildViewById(rootView, id);
      if (secDesc == null) {
        break missingId;
      }

      id = R.id.sec_point;
      CustomTextView secPoint = ViewBindings.findChildViewById(rootView, id);
      if (secPoint == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.third_desc;
      CustomTextView thirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (thirdDesc == null) {
        break missingId;
      }

      id = R.id.third_point;
      CustomTextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      CustomTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_ivi;
      CustomTextView txtTitleIvi = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIvi == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title_ivi_profile;
      CustomTextView txtTitleIviProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIviProfile == null) {
        break missingId;
      }

      id = R.id.txt_title_ivi_ways;
      CustomTextView txtTitleIviWays = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIviWays == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast to RelativeLayout happens last,
      // so a root of the wrong type is reported only after every child was found.
      return new FragmentHandlePrivacyIviBinding((RelativeLayout) rootView, bar, btnUnderstood,
          firstDesc, firstPoint, secDesc, secPoint, thirdDesc, thirdPoint, txtSubTitle, txtTitle,
          txtTitleIvi, txtTitleIviProfile, txtTitleIviWays);
    }
    // id still holds the value of the failed lookup. For example, if bar and btn_understood are
    // found but first_desc is not, id is R.id.first_desc, and getResourceName returns its full
    // name, ending in id/first_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that lacks a required view, the caller gets this NullPointerException with the
    // resource name appended, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
