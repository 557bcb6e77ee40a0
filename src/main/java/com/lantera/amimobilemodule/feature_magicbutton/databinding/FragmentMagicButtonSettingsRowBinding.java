/*
 * Binds an inflated magic button settings row whose LinearLayout root holds a ConstraintLayout
 * flicButton and its text view flicButtonText. Callers use inflate or bind, and bind resolves both
 * children in order before calling the private constructor, so an instance always has both. If
 * either child is absent, bind throws a NullPointerException that carries the resource name of the
 * first one missing.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.lantera.amimobilemodule.feature_magicbutton.R;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/** Binding for fragment_magic_button_settings_row. */
public final class FragmentMagicButtonSettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout flicButton;

  @NonNull
  public final CustomTextView flicButtonText;

  private FragmentMagicButtonSettingsRowBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout flicButton, @NonNull CustomTextView flicButtonText) {
    this.rootView = rootView;
    this.flicButton = flicButton;
    this.flicButtonText = flicButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row whose root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params; attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_magic_button_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonSettingsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // flic_button is checked before flic_button_text, so if both are missing, flic_button is the
    // one reported.
    missingId: {
      id = R.id.flic_button;
      ConstraintLayout flicButton = ViewBindings.findChildViewById(rootView, id);
      if (flicButton == null) {
        break missingId;
      }

      id = R.id.flic_button_text;
      CustomTextView flicButtonText = ViewBindings.findChildViewById(rootView, id);
      if (flicButtonText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentMagicButtonSettingsRowBinding((LinearLayout) rootView, flicButton, flicButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
