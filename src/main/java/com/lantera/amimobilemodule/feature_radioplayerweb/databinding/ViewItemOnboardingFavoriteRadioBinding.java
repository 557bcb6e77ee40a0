/*
 * Connects a favorite-radio onboarding item layout to four typed fields: a MaterialCardView, a
 * BlurShadowLayout and two ImageViews. inflate builds the tree and passes the root to bind. bind
 * requires all four views and throws a NullPointerException naming the first missing id, checked
 * in the order card, card_blur, favorite, icon.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;

public final class ViewItemOnboardingFavoriteRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final BlurShadowLayout cardBlur;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView icon;

  private ViewItemOnboardingFavoriteRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull BlurShadowLayout cardBlur,
      @NonNull ImageView favorite, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.card = card;
    this.cardBlur = cardBlur;
    this.favorite = favorite;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemOnboardingFavoriteRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params, for callers that add the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemOnboardingFavoriteRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root, not parent, which is what
    // bind expects. Any attaching follows on the next lines.
    View root = inflater.inflate(R.layout.view_item_onboarding_favorite_radio, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemOnboardingFavoriteRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The order of lookups decides which id is reported when more than one view is absent. For
    // example, if favorite and icon are both missing, the break happens at favorite.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_blur;
      BlurShadowLayout cardBlur = ViewBindings.findChildViewById(rootView, id);
      if (cardBlur == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Holds only when the layout root is a ConstraintLayout; otherwise the cast throws after all
      // four lookups succeed.
      return new ViewItemOnboardingFavoriteRadioBinding((ConstraintLayout) rootView, card, cardBlur,
          favorite, icon);
    }
    // id still holds the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
