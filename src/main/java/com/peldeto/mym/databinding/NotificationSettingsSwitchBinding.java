/*
 * Binds a settings row with a ConstraintLayout root holding a Guideline, a help ImageView, a
 * SwitchCompat and a CustomTextView. bind looks the four children up in that order and throws,
 * naming the first missing id, before casting the root. The inflate overloads create the tree from
 * R.layout.notification_settings_switch and pass it to bind. The result either has all four fields
 * set or is never returned.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class NotificationSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is required like any other child, so bind fails if the layout drops it even
   * though it draws nothing itself.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView iconHelp;

  @NonNull
  public final SwitchCompat iconSwitch;

  @NonNull
  public final CustomTextView txtValue;

  private NotificationSettingsSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull ImageView iconHelp, @NonNull SwitchCompat iconSwitch,
      @NonNull CustomTextView txtValue) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.iconHelp = iconHelp;
    this.iconSwitch = iconSwitch;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; only attachToParent decides whether it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.notification_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsSwitchBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // Lookup order is guideline2, icon_help, icon_switch, txt_value; the label block ends at the
    // first null.
    missingId: {
      id = ViewIds.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ViewIds.icon_help;
      ImageView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = ViewIds.icon_switch;
      // findChildViewById returns the found view already typed, so a view with this id but of
      // another class fails with ClassCastException here rather than at the null check.
      SwitchCompat iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = ViewIds.txt_value;
      CustomTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast fails with ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new NotificationSettingsSwitchBinding((ConstraintLayout) rootView, guideline2, iconHelp,
          iconSwitch, txtValue);
    }
    // For example, if the help icon is absent, guideline2 is found, id becomes ViewIds.icon_help,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
