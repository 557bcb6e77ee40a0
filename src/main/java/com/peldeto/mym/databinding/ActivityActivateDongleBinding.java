/*
 * Builds a typed set of view references for the activity_activate_dongle layout. inflate creates
 * the view tree from com.peldeto.mym.R, optionally attaches it to a parent, and hands the root to
 * bind. bind looks up each required child by id, using ids from both com.peldeto.mym.R and
 * com.peldeto.mym.myopel.R, and wraps two of the found views in nested binding classes. It then
 * passes everything to the private constructor. Each field is assigned once and is final, so after
 * inflate or bind returns, callers read views straight from the fields. If any lookup fails, bind
 * throws instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.peldeto.mym.R;

public final class ActivityActivateDongleBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to ConstraintLayout; getRoot hands it back
   * so the caller can attach or display the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a nested binding, not a plain view: bind finds the view under
   * activate_dongle_loader and builds this with GenericLoaderBinding.bind.
   */
  @NonNull
  public final GenericLoaderBinding activateDongleLoader;

  @NonNull
  public final TextView activateDongleName;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button connection;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so changing it shows or hides that set together.
   */
  @NonNull
  public final Group discoverDongle;

  @NonNull
  public final Button discoverDongleButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dongleName;

  @NonNull
  public final TextView dongleText;

  /**
   * Like activateDongleLoader, this is a nested binding, built by
   * ViewEligibilityBluetoothBinding.bind from the view found under eligibility_bluetooth.
   */
  @NonNull
  public final ViewEligibilityBluetoothBinding eligibilityBluetooth;

  @NonNull
  public final ImageView step11Scheme;

  @NonNull
  public final TextView step11Text;

  @NonNull
  public final ImageView step12Scheme;

  @NonNull
  public final TextView step1Number;

  @NonNull
  public final TextView step2Number;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null when it is stored.
   */
  private ActivityActivateDongleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericLoaderBinding activateDongleLoader,
      @NonNull TextView activateDongleName, @NonNull AppBarLayout appBarLayout,
      @NonNull Button connection, @NonNull Group discoverDongle, @NonNull Button discoverDongleButton,
      @NonNull View divider, @NonNull TextView dongleName, @NonNull TextView dongleText,
      @NonNull ViewEligibilityBluetoothBinding eligibilityBluetooth, @NonNull ImageView step11Scheme,
      @NonNull TextView step11Text, @NonNull ImageView step12Scheme, @NonNull TextView step1Number,
      @NonNull TextView step2Number, @NonNull TextView step2Text, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activateDongleLoader = activateDongleLoader;
    this.activateDongleName = activateDongleName;
    this.appBarLayout = appBarLayout;
    this.connection = connection;
    this.discoverDongle = discoverDongle;
    this.discoverDongleButton = discoverDongleButton;
    this.divider = divider;
    this.dongleName = dongleName;
    this.dongleText = dongleText;
    this.eligibilityBluetooth = eligibilityBluetooth;
    this.step11Scheme = step11Scheme;
    this.step11Text = step11Text;
    this.step12Scheme = step12Scheme;
    this.step1Number = step1Number;
    this.step2Number = step2Number;
    this.step2Text = step2Text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivateDongleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout params come only from its own layout
    // attributes, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivateDongleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root gets layout
    // params generated for that parent, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_activate_dongle, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so a
    // parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a lookup then fails and bind throws, the inflated root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityActivateDongleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; if both activate_dongle_loader and
      // toolbar were absent, only activate_dongle_loader would be named in the error.
      id = R.id.activate_dongle_loader;
      View activateDongleLoader = ViewBindings.findChildViewById(rootView, id);
      if (activateDongleLoader == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before any of the later
      // lookups in this method run.
      GenericLoaderBinding binding_activateDongleLoader = GenericLoaderBinding.bind(activateDongleLoader);

      // This id is read from com.peldeto.mym.myopel.R, not from the R that supplies the layout, so
      // the lookup only finds the view if the two values are equal.
      id = com.peldeto.mym.myopel.R.id.activate_dongle_name;
      TextView activateDongleName = ViewBindings.findChildViewById(rootView, id);
      if (activateDongleName == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.connection;
      Button connection = ViewBindings.findChildViewById(rootView, id);
      if (connection == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.discover_dongle;
      Group discoverDongle = ViewBindings.findChildViewById(rootView, id);
      if (discoverDongle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.discover_dongle_button;
      Button discoverDongleButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverDongleButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.dongle_name;
      TextView dongleName = ViewBindings.findChildViewById(rootView, id);
      if (dongleName == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.dongle_text;
      TextView dongleText = ViewBindings.findChildViewById(rootView, id);
      if (dongleText == null) {
        break missingId;
      }

      id = R.id.eligibility_bluetooth;
      View eligibilityBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityBluetooth == null) {
        break missingId;
      }
      ViewEligibilityBluetoothBinding binding_eligibilityBluetooth = ViewEligibilityBluetoothBinding.bind(eligibilityBluetooth);

      id = R.id.step_11_scheme;
      ImageView step11Scheme = ViewBindings.findChildViewById(rootView, id);
      if (step11Scheme == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.step_11_text;
      TextView step11Text = ViewBindings.findChildViewById(rootView, id);
      if (step11Text == null) {
        break missingId;
      }

      id = R.id.step_12_scheme;
      ImageView step12Scheme = ViewBindings.findChildViewById(rootView, id);
      if (step12Scheme == null) {
        break missingId;
      }

      id = R.id.step_1_number;
      TextView step1Number = ViewBindings.findChildViewById(rootView, id);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step_2_number;
      TextView step2Number = ViewBindings.findChildViewById(rootView, id);
      if (step2Number == null) {
        break missingId;
      }

      id = R.id.step_2_text;
      TextView step2Text = ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout; any other root type
      // makes bind throw ClassCastException here.
      return new ActivityActivateDongleBinding((ConstraintLayout) rootView,
          binding_activateDongleLoader, activateDongleName, appBarLayout, connection,
          discoverDongle, discoverDongleButton, divider, dongleName, dongleText,
          binding_eligibilityBluetooth, step11Scheme, step11Text, step12Scheme, step1Number,
          step2Number, step2Text, toolbar);
    }
    // Reached only by a break, with id still holding the failed lookup's id. getResourceName
    // returns it in package:type/entry form, so a failed toolbar lookup yields a name ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException instead of a null return, which keeps bind's
    // result @NonNull for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
