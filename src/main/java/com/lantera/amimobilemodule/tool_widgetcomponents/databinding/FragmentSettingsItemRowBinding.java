/*
 * Binds the settings item row layout to typed fields: a ConstraintLayout root holding an arrow
 * ImageView, a description label, a value text and a LinearLayout on the left. Callers inflate the
 * row, optionally adding it to a parent, or pass an inflated root to bind. bind looks up all four
 * children in a fixed order and throws at the first one it cannot find. As a result, a returned
 * binding never holds a null view.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentSettingsItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsItemArrow;

  /**
   * settingsItemDescriptionLabel and settingsItemValueInfo share the CustomTextView type, so
   * swapping their ids would still compile but bind each field to the other view.
   */
  @NonNull
  public final CustomTextView settingsItemDescriptionLabel;

  @NonNull
  public final LinearLayout settingsItemLeftContainerView;

  @NonNull
  public final CustomTextView settingsItemValueInfo;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private FragmentSettingsItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsItemArrow,
      @NonNull CustomTextView settingsItemDescriptionLabel,
      @NonNull LinearLayout settingsItemLeftContainerView,
      @NonNull CustomTextView settingsItemValueInfo) {
    this.rootView = rootView;
    this.settingsItemArrow = settingsItemArrow;
    this.settingsItemDescriptionLabel = settingsItemDescriptionLabel;
    this.settingsItemLeftContainerView = settingsItemLeftContainerView;
    this.settingsItemValueInfo = settingsItemValueInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the row's root; the optional attach happens
    // below.
    View root = inflater.inflate(R.layout.fragment_settings_item_row, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsItemRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The layout ids use underscores, such as settings_item_arrow, while the fields are
      // camelCase. Renaming an id in the layout renames the R.id constant used here.
      id = R.id.settings_item_arrow;
      ImageView settingsItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemArrow == null) {
        break missingId;
      }

      id = R.id.settings_item_description_label;
      CustomTextView settingsItemDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemDescriptionLabel == null) {
        break missingId;
      }

      // The left container is looked up third, after the arrow and the description label.
      id = R.id.settings_item_left_container_view;
      LinearLayout settingsItemLeftContainerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemLeftContainerView == null) {
        break missingId;
      }

      id = R.id.settings_item_value_info;
      CustomTextView settingsItemValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemValueInfo == null) {
        break missingId;
      }

      // The cast requires the row's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      return new FragmentSettingsItemRowBinding((ConstraintLayout) rootView, settingsItemArrow,
          settingsItemDescriptionLabel, settingsItemLeftContainerView, settingsItemValueInfo);
    }
    // For example, if the first three views are found but the value text is not, id is
    // R.id.settings_item_value_info and the message ends in a name of the form
    // package:id/settings_item_value_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
