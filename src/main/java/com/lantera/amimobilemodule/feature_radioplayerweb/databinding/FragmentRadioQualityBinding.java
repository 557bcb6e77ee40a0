/*
 * Binds the views of the fragment_radio_quality layout: the radio group holding the high- and
 * normal-quality buttons, and the toolbar. inflate builds the tree and passes its root to bind.
 * bind looks up all four views by ID and keeps them with the root for the screen to read and wire
 * up. A layout lacking any of them fails in bind with a NullPointerException naming the first
 * missing ID.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_radio_quality. */
public final class FragmentRadioQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRadioButton highQualityRadioButton;

  @NonNull
  public final MaterialRadioButton normalQualityRadioButton;

  @NonNull
  public final RadioGroup qualityRadioGroup;

  @NonNull
  public final CustomToolbar toolbarView;

  private FragmentRadioQualityBinding(@NonNull LinearLayout rootView, @NonNull MaterialRadioButton highQualityRadioButton, @NonNull MaterialRadioButton normalQualityRadioButton, @NonNull RadioGroup qualityRadioGroup, @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.highQualityRadioButton = highQualityRadioButton;
    this.normalQualityRadioButton = normalQualityRadioButton;
    this.qualityRadioGroup = qualityRadioGroup;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_radio_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioQualityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // Lookups run in field order and stop at the first null. If both buttons are missing, the
    // message names high_quality_radio_button only, because id is left on that failed lookup for
    // the throw.
    missingId: {
      id = R.id.high_quality_radio_button;
      MaterialRadioButton highQualityRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (highQualityRadioButton == null) {
        break missingId;
      }

      id = R.id.normal_quality_radio_button;
      MaterialRadioButton normalQualityRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (normalQualityRadioButton == null) {
        break missingId;
      }

      id = R.id.quality_radio_group;
      RadioGroup qualityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (qualityRadioGroup == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; binding any other root view fails
      // with a ClassCastException.
      return new FragmentRadioQualityBinding((LinearLayout) rootView, highQualityRadioButton, normalQualityRadioButton, qualityRadioGroup, toolbarView);
    }
    // getResourceName gives the package-qualified name, ending in a part such as
    // id/quality_radio_group, so the message tells which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
