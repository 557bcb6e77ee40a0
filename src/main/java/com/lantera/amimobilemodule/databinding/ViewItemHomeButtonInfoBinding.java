/*
 * Inflates the home button info item and holds references to its children. These are its
 * ConstraintLayout root, two Guidelines, an inner ConstraintLayout container, the label text and
 * an image. Both inflate overloads create the item and pass its root to bind, which resolves five
 * children in a fixed order. Every reference is final and set once in the private constructor.
 */
package com.lantera.amimobilemodule.databinding;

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

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemHomeButtonInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * This ConstraintLayout is nested inside the root ConstraintLayout. It is found by id like any
   * other child and is not what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout homeButtonContainer;

  @NonNull
  public final CustomTextView homeButtonLabelView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final Guideline topGuideline;

  private ViewItemHomeButtonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ConstraintLayout homeButtonContainer,
      @NonNull CustomTextView homeButtonLabelView, @NonNull ImageView imageview,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.homeButtonContainer = homeButtonContainer;
    this.homeButtonLabelView = homeButtonLabelView;
    this.imageview = imageview;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemHomeButtonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the item gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHomeButtonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item itself. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_item_home_button_info, parent, false);
    if (attachToParent) {
      // Calls addView on parent, which therefore must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHomeButtonInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order is bottomGuideline, home_button_container, homeButtonLabelView, imageview,
    // topGuideline. If only topGuideline is absent, the first four lookups succeed, id is left as
    // R.id.topGuideline and the message names it.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.home_button_container;
      ConstraintLayout homeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonContainer == null) {
        break missingId;
      }

      id = R.id.homeButtonLabelView;
      CustomTextView homeButtonLabelView = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonLabelView == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      // homeButtonContainer is a separate child, not the root.
      return new ViewItemHomeButtonInfoBinding((ConstraintLayout) rootView, bottomGuideline,
          homeButtonContainer, homeButtonLabelView, imageview, topGuideline);
    }
    // Reached only by a break, when id holds the id that was not found. getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
