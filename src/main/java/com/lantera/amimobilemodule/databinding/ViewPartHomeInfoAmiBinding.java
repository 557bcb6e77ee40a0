/*
 * Binds the home info layout, whose root is a ConstraintLayout, to typed references: a
 * LinearLayout, an ImageView, a Space and two nested holders for included blocks. bind resolves
 * each id in a fixed order. It hands each included block's root to that block's own bind, so one
 * call resolves the whole tree. The weather-and-time block in turn binds its time and weather
 * label blocks. The inflate overloads only produce the root and then defer to bind.
 */
package com.lantera.amimobilemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.R;

public final class ViewPartHomeInfoAmiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holder built by passing the view found under carAndWeatherBlock to
   * ViewPartHomeCarAndWeatherBinding.bind.
   */
  @NonNull
  public final ViewPartHomeCarAndWeatherBinding carAndWeatherBlock;

  @NonNull
  public final LinearLayout carAndWeatherBlockClip;

  @NonNull
  public final ImageView carBackground;

  @NonNull
  public final Space guide;

  /**
   * Holder whose bind needs the found view to be a ConstraintLayout root, and which descends
   * further into the time and weather label blocks.
   */
  @NonNull
  public final ViewPartHomeWeatherAndTimeBinding timeAndWeatherBlock;

  private ViewPartHomeInfoAmiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPartHomeCarAndWeatherBinding carAndWeatherBlock,
      @NonNull LinearLayout carAndWeatherBlockClip, @NonNull ImageView carBackground,
      @NonNull Space guide, @NonNull ViewPartHomeWeatherAndTimeBinding timeAndWeatherBlock) {
    this.rootView = rootView;
    this.carAndWeatherBlock = carAndWeatherBlock;
    this.carAndWeatherBlockClip = carAndWeatherBlockClip;
    this.carBackground = carBackground;
    this.guide = guide;
    this.timeAndWeatherBlock = timeAndWeatherBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartHomeInfoAmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartHomeInfoAmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_part_home_info_ami, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartHomeInfoAmiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    missingId: {
      id = R.id.carAndWeatherBlock;
      View carAndWeatherBlock = ViewBindings.findChildViewById(rootView, id);
      if (carAndWeatherBlock == null) {
        break missingId;
      }
      // This runs before carAndWeatherBlockClip is checked, so a fault inside the included block
      // surfaces first. Any exception it throws leaves this method directly, without reaching the
      // missingId handler below.
      ViewPartHomeCarAndWeatherBinding binding_carAndWeatherBlock = ViewPartHomeCarAndWeatherBinding.bind(carAndWeatherBlock);

      id = R.id.carAndWeatherBlockClip;
      LinearLayout carAndWeatherBlockClip = ViewBindings.findChildViewById(rootView, id);
      if (carAndWeatherBlockClip == null) {
        break missingId;
      }

      id = R.id.car_background;
      ImageView carBackground = ViewBindings.findChildViewById(rootView, id);
      if (carBackground == null) {
        break missingId;
      }

      id = R.id.guide;
      Space guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.timeAndWeatherBlock;
      View timeAndWeatherBlock = ViewBindings.findChildViewById(rootView, id);
      if (timeAndWeatherBlock == null) {
        break missingId;
      }
      ViewPartHomeWeatherAndTimeBinding binding_timeAndWeatherBlock = ViewPartHomeWeatherAndTimeBinding.bind(timeAndWeatherBlock);

      return new ViewPartHomeInfoAmiBinding((ConstraintLayout) rootView, binding_carAndWeatherBlock,
          carAndWeatherBlockClip, carBackground, guide, binding_timeAndWeatherBlock);
    }
    // Example: if only guide is absent, id holds R.id.guide at the break and the message ends in
    // id/guide. The views checked earlier were found, but they are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
