/*
 * Binds one fragment_radio_settings_row layout, a LinearLayout holding the streamingQuality text
 * view. inflate builds the tree, and bind finds the text view by ID and keeps it with the root.
 * Because it is the only lookup, a missing streaming_quality view always produces the error below.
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
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/** Binding for fragment_radio_settings_row. */
public final class FragmentRadioSettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView streamingQuality;

  private FragmentRadioSettingsRowBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView streamingQuality) {
    this.rootView = rootView;
    this.streamingQuality = streamingQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent false the parent only provides layout params
    // and the caller adds the row itself.
    View root = inflater.inflate(R.layout.fragment_radio_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioSettingsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.streaming_quality;
      CustomTextView streamingQuality = ViewBindings.findChildViewById(rootView, id);
      if (streamingQuality == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new FragmentRadioSettingsRowBinding((LinearLayout) rootView, streamingQuality);
    }
    // id still holds R.id.streaming_quality here, so its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
