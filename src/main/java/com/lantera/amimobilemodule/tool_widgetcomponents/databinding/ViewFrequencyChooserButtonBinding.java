/*
 * Binds the frequency chooser button layout: a ConstraintLayout root holding one ImageView.
 * Callers inflate it, optionally adding it to a parent, or bind an existing root, and get a
 * binding only if the image is present.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;

public final class ViewFrequencyChooserButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  private ViewFrequencyChooserButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrequencyChooserButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrequencyChooserButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_frequency_chooser_button, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrequencyChooserButtonBinding bind(@NonNull View rootView) {
    // With one child, a direct null check throws at once instead of breaking out of a labeled
    // block.
    int id = R.id.imageView2;
    ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
    if (imageView2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new ViewFrequencyChooserButtonBinding((ConstraintLayout) rootView, imageView2);
  }
}
