/*
 * Binds the tooltip layout to typed fields: a LinearLayout root holding two CustomTextViews, a
 * call-to-action and a label. Callers inflate it, optionally attaching it to a parent, or bind an
 * existing root. bind checks cta, then label, and returns a binding only when both exist.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_widgetcomponents.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class SpsLayoutTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cta;

  @NonNull
  public final CustomTextView label;

  /**
   * Private and unchecked; bind calls it only after both text views are found.
   */
  private SpsLayoutTooltipBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView cta,
      @NonNull CustomTextView label) {
    this.rootView = rootView;
    this.cta = cta;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpsLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpsLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the tooltip's own root, which bind searches;
    // attaching is done below on request.
    View root = inflater.inflate(R.layout.sps_layout_tooltip, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpsLayoutTooltipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cta;
      CustomTextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SpsLayoutTooltipBinding((LinearLayout) rootView, cta, label);
    }
    // id is R.id.label if cta was found but label was not, so the message names whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
