/*
 * Binds the view_part_home_car_and_weather layout. It exposes a root ConstraintLayout, three
 * ImageViews (carImage, placeholder, weatherIcon) and a ConstraintLayout Group named contentGroup.
 * Both inflate overloads end in bind, which resolves the four children in a fixed order. bind
 * breaks out of its labeled block at the first null, and that path ends in an exception naming the
 * missing ID. Instances exist only through bind, so every field is non-null once a binding is
 * returned.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;

public final class ViewPartHomeCarAndWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carImage;

  /**
   * A ConstraintLayout Group passes visibility and elevation changes on to the views it
   * references. Toggling this one field therefore shows or hides that whole set at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ImageView weatherIcon;

  private ViewPartHomeCarAndWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carImage, @NonNull Group contentGroup, @NonNull ImageView placeholder,
      @NonNull ImageView weatherIcon) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.contentGroup = contentGroup;
    this.placeholder = placeholder;
    this.weatherIcon = weatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeCarAndWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeCarAndWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_part_home_car_and_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeCarAndWeatherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      // This line is reached only when the car_image, contentGroup, placeholder and weather_icon
      // lookups have all returned views. The cast then requires the root to be a ConstraintLayout.
      return new ViewPartHomeCarAndWeatherBinding((ConstraintLayout) rootView, carImage,
          contentGroup, placeholder, weatherIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
