/*
 * Binds the custom search view layout to typed fields: a ConstraintLayout root with a
 * CustomEditText for input, a FrameLayout at the end and an ImageView at the start. Callers
 * inflate the layout, optionally adding it to a parent, or bind an existing root. bind checks the
 * three children in order and throws at the first one missing. This guarantees that every field of
 * a returned binding is set.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomEditText;

public final class ViewCustomSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText searchViewEditText;

  /**
   * The end element is a FrameLayout, not an ImageView, so code using it gets a container rather
   * than an image view.
   */
  @NonNull
  public final FrameLayout searchViewEndIcon;

  @NonNull
  public final ImageView searchViewStartIcon;

  /**
   * Private; only bind creates instances, after finding all three views.
   */
  private ViewCustomSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText searchViewEditText, @NonNull FrameLayout searchViewEndIcon,
      @NonNull ImageView searchViewStartIcon) {
    this.rootView = rootView;
    this.searchViewEditText = searchViewEditText;
    this.searchViewEndIcon = searchViewEndIcon;
    this.searchViewStartIcon = searchViewStartIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the search view's root rather than parent.
    View root = inflater.inflate(R.layout.view_custom_search, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The edit text is checked first, then the end icon, then the start icon; a failure stops
      // the remaining lookups.
      id = R.id.searchViewEditText;
      CustomEditText searchViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchViewEditText == null) {
        break missingId;
      }

      id = R.id.searchViewEndIcon;
      FrameLayout searchViewEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchViewEndIcon == null) {
        break missingId;
      }

      id = R.id.searchViewStartIcon;
      ImageView searchViewStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchViewStartIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new ViewCustomSearchBinding((ConstraintLayout) rootView, searchViewEditText,
          searchViewEndIcon, searchViewStartIcon);
    }
    // For example, with only the start icon missing, id is R.id.searchViewStartIcon and the
    // message ends in a name of the form package:id/searchViewStartIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
