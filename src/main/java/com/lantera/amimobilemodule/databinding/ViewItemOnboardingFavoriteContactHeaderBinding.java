/*
 * Binds the single header text view of an inflated favorite contact header row, rooted at a
 * ConstraintLayout. inflate creates the tree and passes it to bind, which finds the header, casts
 * the root and builds the binding, or throws a NullPointerException naming the header ID when it
 * is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

/** Binding for view_item_onboarding_favorite_contact_header. */
public final class ViewItemOnboardingFavoriteContactHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView header;

  private ViewItemOnboardingFavoriteContactHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOnboardingFavoriteContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnboardingFavoriteContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching under this method's control, while the parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_item_onboarding_favorite_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnboardingFavoriteContactHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.header;
      CustomTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reached only when header was found; the cast throws ClassCastException if the root is some
      // other layout class.
      return new ViewItemOnboardingFavoriteContactHeaderBinding((ConstraintLayout) rootView, header);
    }
    // The message carries the resource name in its package:id/entry form, always the header ID
    // since it is the only one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
