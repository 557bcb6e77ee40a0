/*
 * Inflates the radio player carousel item layout and keeps its cover, equalizer, buffering card
 * and square card as typed final fields. Both inflate overloads end in bind, which finds each
 * child by id and calls the private constructor only after every required one is found. bind can
 * also be given a view that was inflated elsewhere. A missing required child stops bind with a
 * NullPointerException that names its id, while cardContainerView may be null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

public final class ViewRadioPlayerCarouselItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView buffering;

  /**
   * Null when the inflated layout has no cardContainerView, so callers must check it before use.
   */
  @Nullable
  public final BlurShadowLayout cardContainerView;

  /**
   * Always the same object as the root view, because bind passes rootView in this slot.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LottieAnimationView equalizer;

  @NonNull
  public final MaterialCardView square;

  private ViewRadioPlayerCarouselItemBinding(@NonNull View rootView,
      @NonNull MaterialCardView buffering, @Nullable BlurShadowLayout cardContainerView,
      @NonNull View container, @NonNull ImageView cover,
      @NonNull LottieAnimationView equalizer, @NonNull MaterialCardView square) {
    this.rootView = rootView;
    this.buffering = buffering;
    this.cardContainerView = cardContainerView;
    this.container = container;
    this.cover = cover;
    this.equalizer = equalizer;
    this.square = square;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioPlayerCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioPlayerCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item view itself rather than the parent, and a
    // non-null parent still supplies matching layout params. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_radio_player_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioPlayerCarouselItemBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be named.
    int id;
    // Any failed lookup breaks out to the throw below and skips construction. For example, a
    // missing cover leaves id as R.id.cover, so the message ends with that name in
    // package:id/cover form.
    missingId: {
      id = R.id.buffering;
      MaterialCardView buffering = ViewBindings.findChildViewById(rootView, id);
      if (buffering == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      BlurShadowLayout cardContainerView = ViewBindings.findChildViewById(rootView,
          R.id.cardContainerView);

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.equalizer;
      LottieAnimationView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.square;
      MaterialCardView square = ViewBindings.findChildViewById(rootView, id);
      if (square == null) {
        break missingId;
      }

      // rootView fills both the root and the container arguments.
      return new ViewRadioPlayerCarouselItemBinding(rootView, buffering, cardContainerView,
          rootView, cover, equalizer, square);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
