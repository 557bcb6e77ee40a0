/*
 * Binds the fragment_charging_tips layout's five views, two TextViews, a RecyclerView, a
 * ProgressBar and a nested ConstraintLayout, to final fields beside the root. inflate creates the
 * tree without letting the inflater attach it, then hands it to bind. bind looks up each id in a
 * fixed order and builds the binding only when all five were found; otherwise it throws with the
 * first missing name.
 */
package com.peldeto.mym.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.remote.R;

public final class FragmentChargingTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargingTipsTitle;

  @NonNull
  public final TextView emptyChargingTips;

  @NonNull
  public final RecyclerView listFaqChargingTips;

  @NonNull
  public final ProgressBar loader;

  /**
   * A ConstraintLayout of its own, found by id under the root, separate from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout loaderContainer;

  private FragmentChargingTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chargingTipsTitle, @NonNull TextView emptyChargingTips,
      @NonNull RecyclerView listFaqChargingTips, @NonNull ProgressBar loader,
      @NonNull ConstraintLayout loaderContainer) {
    this.rootView = rootView;
    this.chargingTipsTitle = chargingTipsTitle;
    this.emptyChargingTips = emptyChargingTips;
    this.listFaqChargingTips = listFaqChargingTips;
    this.loader = loader;
    this.loaderContainer = loaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind always gets the layout's root; a null parent
    // is allowed only when attachToParent is false, since addView would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_charging_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargingTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run title, empty text, list, loader, container; if the list and the loader are
      // both missing, the exception names list_faq_charging_tips, since it is checked first.
      id = R.id.charging_tips_title;
      TextView chargingTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargingTipsTitle == null) {
        break missingId;
      }

      id = R.id.empty_charging_tips;
      TextView emptyChargingTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyChargingTips == null) {
        break missingId;
      }

      id = R.id.list_faq_charging_tips;
      RecyclerView listFaqChargingTips = ViewBindings.findChildViewById(rootView, id);
      if (listFaqChargingTips == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader_container;
      // findChildViewById returns the view already typed for this variable, so a view with this id
      // of another class throws ClassCastException at this assignment rather than returning null.
      ConstraintLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      // Runs only after all five views were found; the root cast needs the layout's top element to
      // be a ConstraintLayout.
      return new FragmentChargingTipsBinding((ConstraintLayout) rootView, chargingTipsTitle,
          emptyChargingTips, listFaqChargingTips, loader, loaderContainer);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName gives its
    // readable package, type and entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
