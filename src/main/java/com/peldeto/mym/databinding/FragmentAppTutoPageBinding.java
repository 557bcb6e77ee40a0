/*
 * Gives typed, non-null access to the views of the fragment_app_tuto_page layout: a
 * ConstraintLayout root with four Guidelines, an ImageView and a CustomTextView. inflate builds
 * the view tree and hands its root to bind, which finds each child by ID in a fixed order. An
 * absent or wrongly typed child aborts construction, so a returned binding has every field set.
 * The fields are final and are not refreshed, so the binding reflects only the tree it was built
 * from.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentAppTutoPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines belong to the required set as well, so removing one from the layout makes bind
   * throw even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline appTutoGuidelineHorizontal1;

  @NonNull
  public final Guideline appTutoGuidelineHorizontal2;

  @NonNull
  public final Guideline appTutoGuidelineVertical1;

  @NonNull
  public final Guideline appTutoGuidelineVertical2;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomTextView txtDescription;

  private FragmentAppTutoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline appTutoGuidelineHorizontal1, @NonNull Guideline appTutoGuidelineHorizontal2,
      @NonNull Guideline appTutoGuidelineVertical1, @NonNull Guideline appTutoGuidelineVertical2,
      @NonNull ImageView image, @NonNull CustomTextView txtDescription) {
    this.rootView = rootView;
    this.appTutoGuidelineHorizontal1 = appTutoGuidelineHorizontal1;
    this.appTutoGuidelineHorizontal2 = appTutoGuidelineHorizontal2;
    this.appTutoGuidelineVertical1 = appTutoGuidelineVertical1;
    this.appTutoGuidelineVertical2 = appTutoGuidelineVertical2;
    this.image = image;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppTutoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, which leaves placement of
    // the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppTutoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means bind always receives
    // the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_app_tuto_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppTutoPageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The first four lookups are the Guidelines. Their order here, not their position in the
      // layout, decides which ID is reported when several views are absent.
      id = R.ViewIds.app_tuto_guideline_horizontal_1;
      Guideline appTutoGuidelineHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (appTutoGuidelineHorizontal1 == null) {
        break missingId;
      }

      id = R.ViewIds.app_tuto_guideline_horizontal_2;
      Guideline appTutoGuidelineHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (appTutoGuidelineHorizontal2 == null) {
        break missingId;
      }

      id = R.ViewIds.app_tuto_guideline_vertical_1;
      Guideline appTutoGuidelineVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (appTutoGuidelineVertical1 == null) {
        break missingId;
      }

      id = R.ViewIds.app_tuto_guideline_vertical_2;
      Guideline appTutoGuidelineVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (appTutoGuidelineVertical2 == null) {
        break missingId;
      }

      id = R.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Unlike the five IDs above, which come from ViewIds, this one comes from MyopelViewIds.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. A layout whose root has another type passes
      // all six lookups and then fails here with ClassCastException.
      return new FragmentAppTutoPageBinding((ConstraintLayout) rootView,
          appTutoGuidelineHorizontal1, appTutoGuidelineHorizontal2, appTutoGuidelineVertical1,
          appTutoGuidelineVertical2, image, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only image is absent, the four Guideline lookups succeed and id holds the image
    // ID at the break. The message then ends with that ID's package:type/entry name, and
    // txt_description is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
