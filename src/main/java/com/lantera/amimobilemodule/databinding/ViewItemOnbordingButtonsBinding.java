/*
 * Binds the single confirm button of an inflated row whose root is a FrameLayout. inflate builds
 * the tree and calls bind, which looks the button up, casts the root and constructs the binding,
 * throwing a NullPointerException with the button's resource name when it is missing.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;

/** Binding for view_item_onbording_buttons. */
public final class ViewItemOnbordingButtonsBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton confirmButton;

  private ViewItemOnbordingButtonsBinding(@NonNull FrameLayout rootView, @NonNull CustomButton confirmButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOnbordingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root's layout attributes yield no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnbordingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_item_onbording_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnbordingButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.confirm_button;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException for any other root class.
      return new ViewItemOnbordingButtonsBinding((FrameLayout) rootView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
