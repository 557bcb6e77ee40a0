/*
 * Inflates the subsection row layout and keeps its ConstraintLayout root and the subsection text
 * view together. The inflate overloads create the row and pass it to bind. bind can also wrap a
 * row inflated elsewhere, as long as it is a ConstraintLayout holding a subsection child.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemAppConfigurationSubsectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView subsection;

  private ViewItemAppConfigurationSubsectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView subsection) {
    this.rootView = rootView;
    this.subsection = subsection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAppConfigurationSubsectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppConfigurationSubsectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the row rather than the parent only because attachToRoot is false. Adding
    // the row to the parent is done separately below.
    View root = inflater.inflate(R.layout.view_item_app_configuration_subsection_item, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppConfigurationSubsectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.subsection;
      CustomTextView subsection = ViewBindings.findChildViewById(rootView, id);
      if (subsection == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new ViewItemAppConfigurationSubsectionItemBinding((ConstraintLayout) rootView,
          subsection);
    }
    // Reached only when subsection is missing. getResourceName gives the package:type/entry name
    // that is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
