/*
 * Inflates or wraps the layout fragment_arc_europe_map and resolves five child views into public
 * final fields, so callers reach them without repeated lookups. Both inflate overloads pass the
 * view tree to bind, which looks up each required child by id in a fixed order and stops at the
 * first one it cannot find. The object keeps the root ConstraintLayout, which getRoot hands back
 * for display.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.TextLinkView;

public final class FragmentArcEuropeMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnValidatePosition;

  @NonNull
  public final CardView card;

  @NonNull
  public final FloatingActionButton fabPosition;

  @NonNull
  public final TextLinkView tlvSkipPosition;

  @NonNull
  public final View viewDot;

  /**
   * The constructor is private, so instances only come from bind, which has already checked every
   * argument against null.
   */
  private FragmentArcEuropeMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnValidatePosition, @NonNull CardView card,
      @NonNull FloatingActionButton fabPosition, @NonNull TextLinkView tlvSkipPosition,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.btnValidatePosition = btnValidatePosition;
    this.card = card;
    this.fabPosition = fabPosition;
    this.tlvSkipPosition = tlvSkipPosition;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArcEuropeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArcEuropeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; parent only supplies layout parameters, and
    // when attachToParent is true the caller must pass a non-null parent because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_arc_europe_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArcEuropeMapBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Any lookup that returns null breaks out of this labelled block and skips the constructor;
    // the code after the block runs only on that failure path.
    missingId: {
      id = R.ViewIds.btn_validate_position;
      CustomButton btnValidatePosition = ViewBindings.findChildViewById(rootView, id);
      if (btnValidatePosition == null) {
        break missingId;
      }

      id = R.ViewIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.ViewIds.fab_position;
      FloatingActionButton fabPosition = ViewBindings.findChildViewById(rootView, id);
      if (fabPosition == null) {
        break missingId;
      }

      id = R.ViewIds.tlv_skip_position;
      TextLinkView tlvSkipPosition = ViewBindings.findChildViewById(rootView, id);
      if (tlvSkipPosition == null) {
        break missingId;
      }

      id = R.ViewIds.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentArcEuropeMapBinding((ConstraintLayout) rootView, btnValidatePosition, card,
          fabPosition, tlvSkipPosition, viewDot);
    }
    // getResourceName turns the failing id back into its resource name for the message; if only
    // view_dot is absent, the four lookups before it succeed and the message names view_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
