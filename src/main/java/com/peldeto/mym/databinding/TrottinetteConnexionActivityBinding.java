/*
 * Binds the trottinette_connexion_activity layout to a holder with a Button, a CustomTextView, an
 * ImageView and a fragmentContainer field. fragmentContainer is not looked up: it is the root
 * RelativeLayout itself, so it and getRoot() return the same view. bind checks the three looked-up
 * children in order and throws a NullPointerException naming the first missing id. inflate builds
 * the tree, optionally attaches it and then calls bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class TrottinetteConnexionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connectionButton;

  @NonNull
  public final CustomTextView deviceName;

  /**
   * Same object as rootView, cast from the root in bind; code that treats it as a separate child
   * is really acting on the root.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ImageView imageView3;

  private TrottinetteConnexionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button connectionButton, @NonNull CustomTextView deviceName,
      @NonNull RelativeLayout fragmentContainer, @NonNull ImageView imageView3) {
    this.rootView = rootView;
    this.connectionButton = connectionButton;
    this.deviceName = deviceName;
    this.fragmentContainer = fragmentContainer;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrottinetteConnexionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrottinetteConnexionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trottinette_connexion_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrottinetteConnexionActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      Button connectionButton = ViewBindings.findChildViewById(rootView, R.ViewIds.connectionButton);
      if (connectionButton == null) {
        id = R.ViewIds.connectionButton;
        break missingId;
      }
      CustomTextView deviceName = ViewBindings.findChildViewById(rootView, R.ViewIds.device_name);
      if (deviceName == null) {
        id = R.ViewIds.device_name;
        break missingId;
      }
      // This cast runs before imageView3 is checked, so a root that is not a RelativeLayout throws
      // ClassCastException even when imageView3 is also missing.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.ViewIds.imageView3);
      if (imageView3 == null) {
        id = R.ViewIds.imageView3;
        break missingId;
      }

      return new TrottinetteConnexionActivityBinding((RelativeLayout) rootView, connectionButton,
          deviceName, fragmentContainer, imageView3);
    }
    // Reached only via a break; id holds the last value assigned, which is the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
