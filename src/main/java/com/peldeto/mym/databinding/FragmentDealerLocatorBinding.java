/*
 * Wraps an already inflated dealer-locator layout so callers reach its child views through typed
 * final fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * passes it to bind. bind looks up each required child in a fixed order, nests a second binding
 * for the included info layout, and builds the instance through the private constructor. A missing
 * child stops construction with an exception naming that view's resource id, so a returned binding
 * never holds a null view.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomBannerView;

public final class FragmentDealerLocatorBinding implements ViewBinding {
  /**
   * Same object handed to bind, kept with the ConstraintLayout type that bind casts it to; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atelierCitroenTextView;

  @NonNull
  public final TextView atelierMyAmiTextView;

  @NonNull
  public final CustomBannerView bannerInfo;

  @NonNull
  public final CustomBannerView bannerPdvFavorite;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final LinearLayout containerSwitch;

  @NonNull
  public final ImageView dealerFilter;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView fabDs;

  @NonNull
  public final ImageView fabFavorite;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutDealerLocatorInfoBinding layoutDealerInfo;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentDealerLocatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atelierCitroenTextView, @NonNull TextView atelierMyAmiTextView,
      @NonNull CustomBannerView bannerInfo, @NonNull CustomBannerView bannerPdvFavorite,
      @NonNull CardView cardView, @NonNull ConstraintLayout containerBottom,
      @NonNull LinearLayout containerSwitch, @NonNull ImageView dealerFilter,
      @NonNull FloatingActionButton fab, @NonNull ImageView fabDs, @NonNull ImageView fabFavorite,
      @NonNull LayoutDealerLocatorInfoBinding layoutDealerInfo) {
    this.rootView = rootView;
    this.atelierCitroenTextView = atelierCitroenTextView;
    this.atelierMyAmiTextView = atelierMyAmiTextView;
    this.bannerInfo = bannerInfo;
    this.bannerPdvFavorite = bannerPdvFavorite;
    this.cardView = cardView;
    this.containerBottom = containerBottom;
    this.containerSwitch = containerSwitch;
    this.dealerFilter = dealerFilter;
    this.fab = fab;
    this.fabDs = fabDs;
    this.fabFavorite = fabFavorite;
    this.layoutDealerInfo = layoutDealerInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealerLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself (attachToRoot is false), so parent only supplies
   * layout parameters and the view is added by hand afterwards. With attachToParent true, parent
   * must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentDealerLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dealer_locator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealerLocatorBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each check breaks out on the first null, so this order decides which id is reported when
    // several views are missing. For example, with banner_info and fab both absent, the checks
    // stop at banner_info and that is the name in the message.
    missingId: {
      id = R.ViewIds.atelier_citroen_text_view;
      // findChildViewById searches below rootView and returns null rather than throwing when
      // nothing matches, which is what each break relies on.
      TextView atelierCitroenTextView = ViewBindings.findChildViewById(rootView, id);
      if (atelierCitroenTextView == null) {
        break missingId;
      }

      id = R.ViewIds.atelier_my_ami_text_view;
      TextView atelierMyAmiTextView = ViewBindings.findChildViewById(rootView, id);
      if (atelierMyAmiTextView == null) {
        break missingId;
      }

      id = R.ViewIds.banner_info;
      CustomBannerView bannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfo == null) {
        break missingId;
      }

      id = R.ViewIds.banner_pdv_favorite;
      CustomBannerView bannerPdvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (bannerPdvFavorite == null) {
        break missingId;
      }

      id = R.ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.container_bottom;
      ConstraintLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = R.ViewIds.container_switch;
      LinearLayout containerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (containerSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.dealer_filter;
      ImageView dealerFilter = ViewBindings.findChildViewById(rootView, id);
      if (dealerFilter == null) {
        break missingId;
      }

      id = R.ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.ViewIds.fab_ds;
      ImageView fabDs = ViewBindings.findChildViewById(rootView, id);
      if (fabDs == null) {
        break missingId;
      }

      id = R.ViewIds.fab_favorite;
      ImageView fabFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fabFavorite == null) {
        break missingId;
      }

      id = R.ViewIds.layout_dealer_info;
      // Looked up as a plain View because only its id is needed here; the typed wrapping is left
      // to the nested binding's own bind.
      View layoutDealerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealerInfo == null) {
        break missingId;
      }
      LayoutDealerLocatorInfoBinding binding_layoutDealerInfo = LayoutDealerLocatorInfoBinding.bind(layoutDealerInfo);

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after all lookups succeeded.
      return new FragmentDealerLocatorBinding((ConstraintLayout) rootView, atelierCitroenTextView,
          atelierMyAmiTextView, bannerInfo, bannerPdvFavorite, cardView, containerBottom,
          containerSwitch, dealerFilter, fab, fabDs, fabFavorite, binding_layoutDealerInfo);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/banner_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
