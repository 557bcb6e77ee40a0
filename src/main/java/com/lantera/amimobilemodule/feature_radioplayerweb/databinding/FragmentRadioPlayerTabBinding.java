/*
 * Connects the views of the radio player tab layout to typed fields, so a caller can reach them
 * without doing its own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up each view by id: a missing required view stops it with a
 * NullPointerException that names the first absent id, while the eight views marked Nullable are
 * stored as whatever the lookup returned. All fields are final and only hold references, so the
 * object reflects the tree as it stood when bind ran.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.lantera.amimobilemodule.feature_radioplayerweb.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;

public final class FragmentRadioPlayerTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView addToFavorite;

  /**
   * Typed as a plain View, unlike the Barrier fields that follow. It is null whenever the inflated
   * layout has no child with this id, so check it before use.
   */
  @Nullable
  public final View barrier;

  @Nullable
  public final Barrier barrier1;

  @Nullable
  public final Barrier barrier2;

  @Nullable
  public final Barrier barrier3;

  @NonNull
  public final ConstraintLayout buttons;

  @Nullable
  public final Barrier buttonsEnd;

  @Nullable
  public final Barrier buttonsStart;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView previous;

  @Nullable
  public final ConstraintLayout radioInfo;

  @NonNull
  public final CustomTextView radioName;

  @NonNull
  public final CustomTextView radioOnAir;

  @Nullable
  public final ImageView trame;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind, which has already checked that every NonNull
   * argument is present.
   */
  private FragmentRadioPlayerTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView addToFavorite, @Nullable View barrier, @Nullable Barrier barrier1,
      @Nullable Barrier barrier2, @Nullable Barrier barrier3, @NonNull ConstraintLayout buttons,
      @Nullable Barrier buttonsEnd, @Nullable Barrier buttonsStart, @NonNull ImageView next,
      @NonNull ImageView play, @NonNull ImageView previous, @Nullable ConstraintLayout radioInfo,
      @NonNull CustomTextView radioName, @NonNull CustomTextView radioOnAir,
      @Nullable ImageView trame, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.addToFavorite = addToFavorite;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.buttons = buttons;
    this.buttonsEnd = buttonsEnd;
    this.buttonsStart = buttonsStart;
    this.next = next;
    this.play = play;
    this.previous = previous;
    this.radioInfo = radioInfo;
    this.radioName = radioName;
    this.radioOnAir = radioOnAir;
    this.trame = trame;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioPlayerTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a container and the root stays
    // detached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioPlayerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for attachToRoot lets the inflater build layout
    // params for that parent. It also makes inflate return the new root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.fragment_radio_player_tab, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioPlayerTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    // id is assigned only before required lookups, so when a break lands here it still holds that
    // view's id. Optional lookups pass their id straight in so they cannot overwrite it.
    missingId: {
      id = R.id.add_to_favorite;
      MaterialCardView addToFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addToFavorite == null) {
        break missingId;
      }

      // No null check follows: an absent optional view is stored as null instead of failing the
      // bind.
      View barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);

      Barrier barrier1 = ViewBindings.findChildViewById(rootView, R.id.barrier1);

      Barrier barrier2 = ViewBindings.findChildViewById(rootView, R.id.barrier2);

      Barrier barrier3 = ViewBindings.findChildViewById(rootView, R.id.barrier3);

      id = R.id.buttons;
      // Example: if add_to_favorite is found but buttons is not, id is R.id.buttons at the break,
      // and the exception message ends with the resource name for buttons.
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      Barrier buttonsEnd = ViewBindings.findChildViewById(rootView, R.id.buttons_end);

      Barrier buttonsStart = ViewBindings.findChildViewById(rootView, R.id.buttons_start);

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      ConstraintLayout radioInfo = ViewBindings.findChildViewById(rootView, R.id.radio_info);

      id = R.id.radio_name;
      CustomTextView radioName = ViewBindings.findChildViewById(rootView, id);
      if (radioName == null) {
        break missingId;
      }

      id = R.id.radio_on_air;
      CustomTextView radioOnAir = ViewBindings.findChildViewById(rootView, id);
      if (radioOnAir == null) {
        break missingId;
      }

      ImageView trame = ViewBindings.findChildViewById(rootView, R.id.trame);

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentRadioPlayerTabBinding((ConstraintLayout) rootView, addToFavorite, barrier,
          barrier1, barrier2, barrier3, buttons, buttonsEnd, buttonsStart, next, play, previous,
          radioInfo, radioName, radioOnAir, trame, viewpager);
    }
    // getResourceName returns the full package:type/entry form, so the message shows exactly which
    // layout id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
