/*
 * Binds a device connection screen whose RelativeLayout root holds a button, a CustomTextView
 * device name and an image. The root is also exposed as the fragment container. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds the button, the name and the
 * image in order and throws naming the first one missing, while the container needs no lookup.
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
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class BikeConnexionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connectionButton;

  @NonNull
  public final CustomTextView deviceName;

  /**
   * Same object as rootView, because the root itself is the container.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ImageView imageView3;

  private BikeConnexionActivityBinding(@NonNull RelativeLayout rootView,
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
  public static BikeConnexionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BikeConnexionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the RelativeLayout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bike_connexion_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BikeConnexionActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order of lookups is connectionButton, device_name, then imageView3. A missing image is
    // therefore reported only when the button and the name were both found.
    missingId: {
      id = ViewIds.connectionButton;
      Button connectionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionButton == null) {
        break missingId;
      }

      id = ViewIds.device_name;
      CustomTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // No search and no id update here. The root is cast directly, which throws
      // ClassCastException if it is not a RelativeLayout before imageView3 is looked up.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      id = ViewIds.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      return new BikeConnexionActivityBinding((RelativeLayout) rootView, connectionButton,
          deviceName, fragmentContainer, imageView3);
    }
    // id names the lookup that failed. The root cast can never trigger this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
