/*
 * Binds the single text view perissionTutorialInfoView of an inflated tutorial permission info
 * item, rooted at a FrameLayout. bind either returns a binding holding that view or throws a
 * NullPointerException naming its ID, and both inflate overloads end in bind.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.R;
import android.widget.FrameLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/** Binding for view_item_tutorial_permission_info. */
public final class ViewItemTutorialPermissionInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView perissionTutorialInfoView;

  private ViewItemTutorialPermissionInfoBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView perissionTutorialInfoView) {
    this.rootView = rootView;
    this.perissionTutorialInfoView = perissionTutorialInfoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTutorialPermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no parent layout params, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTutorialPermissionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachToParent true adds the view with addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_item_tutorial_permission_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTutorialPermissionInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // With one child to check, a break can only leave id at perission_tutorial_info_view, which
    // the error then reports.
    missingId: {
      id = R.id.perission_tutorial_info_view;
      CustomTextView perissionTutorialInfoView = ViewBindings.findChildViewById(rootView, id);
      if (perissionTutorialInfoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ViewItemTutorialPermissionInfoBinding((FrameLayout) rootView, perissionTutorialInfoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
