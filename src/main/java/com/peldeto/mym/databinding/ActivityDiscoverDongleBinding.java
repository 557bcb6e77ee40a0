/*
 * Binds the activity_discover_dongle layout, a ConstraintLayout with an app bar, toolbar, title,
 * content text, image and two buttons, to typed fields. It also wraps the included
 * eligibility_bluetooth view in its own ViewEligibilityBluetoothBinding. Both inflate overloads
 * end in bind, which checks each required child in turn and throws on the first missing one; the
 * nested binding is built inside that same sequence. Fields are final and assigned once by the
 * private constructor, so a built instance always refers to the same views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.peldeto.mym.R;

public final class ActivityDiscoverDongleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView discoverAlreadyPurchaseDongleBtn;

  @NonNull
  public final ConstraintLayout discoverDongle;

  @NonNull
  public final TextView discoverDongleContent;

  @NonNull
  public final ImageView discoverDongleImage;

  @NonNull
  public final TextView discoverDongleTitle;

  @NonNull
  public final Button discoverPurchaseDongleBtn;

  /**
   * Not a view but a nested binding built from the eligibility_bluetooth child; its root and
   * children are reached through this object.
   */
  @NonNull
  public final ViewEligibilityBluetoothBinding eligibilityBluetooth;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDiscoverDongleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView discoverAlreadyPurchaseDongleBtn,
      @NonNull ConstraintLayout discoverDongle, @NonNull TextView discoverDongleContent,
      @NonNull ImageView discoverDongleImage, @NonNull TextView discoverDongleTitle,
      @NonNull Button discoverPurchaseDongleBtn,
      @NonNull ViewEligibilityBluetoothBinding eligibilityBluetooth, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.discoverAlreadyPurchaseDongleBtn = discoverAlreadyPurchaseDongleBtn;
    this.discoverDongle = discoverDongle;
    this.discoverDongleContent = discoverDongleContent;
    this.discoverDongleImage = discoverDongleImage;
    this.discoverDongleTitle = discoverDongleTitle;
    this.discoverPurchaseDongleBtn = discoverPurchaseDongleBtn;
    this.eligibilityBluetooth = eligibilityBluetooth;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverDongleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverDongleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // the returned view stays this layout's ConstraintLayout. Attaching, if asked, is done by the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discover_dongle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverDongleBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Most IDs in this method come from com.peldeto.mym.myopel.R. app_bar_layout,
      // discover_dongle_image and eligibility_bluetooth come from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.discover_already_purchase_dongle_btn;
      TextView discoverAlreadyPurchaseDongleBtn = ViewBindings.findChildViewById(rootView, id);
      if (discoverAlreadyPurchaseDongleBtn == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.discover_dongle;
      ConstraintLayout discoverDongle = ViewBindings.findChildViewById(rootView, id);
      if (discoverDongle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.discover_dongle_content;
      TextView discoverDongleContent = ViewBindings.findChildViewById(rootView, id);
      if (discoverDongleContent == null) {
        break missingId;
      }

      id = R.id.discover_dongle_image;
      ImageView discoverDongleImage = ViewBindings.findChildViewById(rootView, id);
      if (discoverDongleImage == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.discover_dongle_title;
      TextView discoverDongleTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoverDongleTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.discover_purchase_dongle_btn;
      Button discoverPurchaseDongleBtn = ViewBindings.findChildViewById(rootView, id);
      if (discoverPurchaseDongleBtn == null) {
        break missingId;
      }

      id = R.id.eligibility_bluetooth;
      // Looked up as a plain View because it is handed to ViewEligibilityBluetoothBinding.bind
      // below rather than stored directly.
      View eligibilityBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityBluetooth == null) {
        break missingId;
      }
      // Runs the nested binding's own bind on the found view. Any exception it throws leaves this
      // method before toolbar is checked, so a problem inside the included layout is reported
      // ahead of a missing toolbar.
      ViewEligibilityBluetoothBinding binding_eligibilityBluetooth = ViewEligibilityBluetoothBinding.bind(eligibilityBluetooth);

      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; it is separate from
      // discoverDongle, which is a child ConstraintLayout found by ID.
      return new ActivityDiscoverDongleBinding((ConstraintLayout) rootView, appBarLayout,
          discoverAlreadyPurchaseDongleBtn, discoverDongle, discoverDongleContent,
          discoverDongleImage, discoverDongleTitle, discoverPurchaseDongleBtn,
          binding_eligibilityBluetooth, toolbar);
    }
    // Names the missing child by its full resource name, for example package:id/toolbar when only
    // the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
