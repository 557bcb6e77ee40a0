/*
 * Binds the view_item_phone_action layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, so getRoot returns a LinearLayout. It also exposes a plain divider View, an
 * ImageView phoneActionIcon and a CustomTextView phoneActionName. Both inflate overloads end in
 * bind, which resolves divider, icon and name in that order. bind returns a binding only when all
 * three exist and otherwise throws naming the first missing ID.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class ViewItemPhoneActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView phoneActionIcon;

  @NonNull
  public final CustomTextView phoneActionName;

  private ViewItemPhoneActionBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView phoneActionIcon, @NonNull CustomTextView phoneActionName) {
    this.rootView = rootView;
    this.divider = divider;
    this.phoneActionIcon = phoneActionIcon;
    this.phoneActionName = phoneActionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPhoneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPhoneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, because attachToRoot is false. When
    // attachToParent is true, the separate addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_phone_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPhoneActionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.phone_action_icon;
      ImageView phoneActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneActionIcon == null) {
        break missingId;
      }

      id = R.id.phone_action_name;
      CustomTextView phoneActionName = ViewBindings.findChildViewById(rootView, id);
      if (phoneActionName == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root. Changing the layout's top element to
      // another type makes bind throw ClassCastException.
      return new ViewItemPhoneActionBinding((LinearLayout) rootView, divider, phoneActionIcon,
          phoneActionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
