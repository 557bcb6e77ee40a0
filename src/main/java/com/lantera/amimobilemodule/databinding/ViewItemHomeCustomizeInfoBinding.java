/*
 * Wraps the view_item_home_customize_info layout. It exposes the root ConstraintLayout plus two
 * Guidelines, a nested ConstraintLayout container, a CustomTextView label and an ImageView. Both
 * inflate overloads end in bind, which looks up the five children in a fixed order inside a
 * labeled block. The first lookup that returns null breaks out to the code that throws, and the
 * binding is built only when all five are found. The constructor is private, so bind is the only
 * path that creates an instance, and every public field is non-null once a binding exists.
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

public final class ViewItemHomeCustomizeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ConstraintLayout homeButtonContainer;

  @NonNull
  public final CustomTextView homeButtonLabelView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final Guideline topGuideline;

  private ViewItemHomeCustomizeInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewItemHomeCustomizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is created detached and gets no layout
    // params from a container. The caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHomeCustomizeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_home_customize_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHomeCustomizeInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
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

      // The cast assumes the layout's top element is a ConstraintLayout. A root of any other type
      // makes this line throw ClassCastException instead of the NullPointerException below.
      return new ViewItemHomeCustomizeInfoBinding((ConstraintLayout) rootView, bottomGuideline,
          homeButtonContainer, homeButtonLabelView, imageview, topGuideline);
    }
    // id still holds the last ID tried. For example, if only topGuideline is absent, the report
    // names topGuideline even though the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
