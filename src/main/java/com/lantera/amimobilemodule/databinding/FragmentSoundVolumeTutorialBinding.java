/*
 * Holds the views of the fragment_sound_volume_tutorial layout: a LinearLayout root with a
 * CustomToolbar and a CustomTextView. inflate creates the tree and hands the root to bind, which
 * checks toolbarView and then tutorial_text, building an instance only when both are present; the
 * private constructor keeps bind the only route in, so neither field is null.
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
import android.widget.LinearLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/** Binding for fragment_sound_volume_tutorial. */
public final class FragmentSoundVolumeTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final CustomTextView tutorialText;

  private FragmentSoundVolumeTutorialBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbar toolbarView, @NonNull CustomTextView tutorialText) {
    this.rootView = rootView;
    this.toolbarView = toolbarView;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundVolumeTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundVolumeTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attachToRoot is kept false and attaching is done by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sound_volume_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundVolumeTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.toolbarView;
      // null here means no view with this ID under rootView; a view of another type throws
      // ClassCastException on assignment instead.
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tutorial_text;
      CustomTextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      return new FragmentSoundVolumeTutorialBinding((LinearLayout) rootView, toolbarView, tutorialText);
    }
    // Only reached by a break, so id names the lookup that failed; with both views absent,
    // toolbarView is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
