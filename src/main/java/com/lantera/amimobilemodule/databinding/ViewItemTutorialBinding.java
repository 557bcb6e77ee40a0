/*
 * Binds the view_item_tutorial layout to its root ConstraintLayout, a divider View
 * tutorialDividerBottom, an ImageView tutorialIcon and a CustomTextView tutorialName. Either
 * inflate overload creates the view tree and passes its root to bind. bind can also be used on a
 * view that was inflated elsewhere. bind checks the three children in declaration order, builds
 * the binding only when all are present, and otherwise throws naming the first one missing.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tutorialDividerBottom;

  @NonNull
  public final ImageView tutorialIcon;

  @NonNull
  public final CustomTextView tutorialName;

  private ViewItemTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View tutorialDividerBottom, @NonNull ImageView tutorialIcon,
      @NonNull CustomTextView tutorialName) {
    this.rootView = rootView;
    this.tutorialDividerBottom = tutorialDividerBottom;
    this.tutorialIcon = tutorialIcon;
    this.tutorialName = tutorialName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The attach happens below only when requested, so every view
    // is fully inflated before it joins the parent's hierarchy.
    View root = inflater.inflate(R.layout.view_item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tutorial_divider_bottom;
      View tutorialDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (tutorialDividerBottom == null) {
        break missingId;
      }

      id = R.id.tutorial_icon;
      ImageView tutorialIcon = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIcon == null) {
        break missingId;
      }

      id = R.id.tutorial_name;
      CustomTextView tutorialName = ViewBindings.findChildViewById(rootView, id);
      if (tutorialName == null) {
        break missingId;
      }

      return new ViewItemTutorialBinding((ConstraintLayout) rootView, tutorialDividerBottom,
          tutorialIcon, tutorialName);
    }
    // The exception type is NullPointerException even though nothing was dereferenced. Its message
    // carries the resource name, for example ending in :id/tutorial_icon when only the icon is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
