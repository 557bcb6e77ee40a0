package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.peldeto.mym.R;

/**
 * Views of view_notification. They are inflated into the caller's parent, and that parent is what
 * getRoot() returns.
 */
public final class ViewNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout viewContainer;

  private ViewNotificationBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull ImageView info,
      @NonNull TextView label, @NonNull LinearProgressIndicator progressBar,
      @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.icon = icon;
    this.info = info;
    this.label = label;
    this.progressBar = progressBar;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children to parent, so binding parent afterwards finds them among its
    // descendants.
    inflater.inflate(R.layout.view_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Seven required views are checked in order. The first one absent stops the search, and the
    // thrown NullPointerException carries its resource name.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // icon and info use ids from androidx.media.R. The layout must use those same ids, or the
      // lookups fail.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = androidx.media.R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      return new ViewNotificationBinding(rootView, close, container, icon, info, label, progressBar,
          viewContainer);
    }
    // getResourceName returns the full package:type/entry form, for example package:id/close,
    // rather than the bare entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
