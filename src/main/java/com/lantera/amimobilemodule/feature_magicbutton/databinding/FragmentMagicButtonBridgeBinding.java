/*
 * Binds the fragment_magic_button_bridge layout to typed fields: buy and connect CustomButtons, a
 * BlurShadowLayout, a CustomTextView description and a CustomToolbar, under a ConstraintLayout
 * root. inflate builds the view tree and passes it to bind. bind resolves the five children in a
 * fixed order and only constructs the holder when all five are present. If any child is absent,
 * bind throws a NullPointerException naming that view's resource. The root is exposed through
 * getRoot.
 */
package com.lantera.amimobilemodule.feature_magicbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_magicbutton.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomButton;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentMagicButtonBridgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton buyButton;

  @NonNull
  public final CustomButton connectButton;

  @NonNull
  public final BlurShadowLayout magicbuttonDrawable;

  @NonNull
  public final CustomTextView mbDescription;

  @NonNull
  public final CustomToolbar toolbarView;

  /**
   * This constructor is reachable only from bind, so a holder never exists with a missing child.
   */
  private FragmentMagicButtonBridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton buyButton, @NonNull CustomButton connectButton,
      @NonNull BlurShadowLayout magicbuttonDrawable, @NonNull CustomTextView mbDescription,
      @NonNull CustomToolbar toolbarView) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.connectButton = connectButton;
    this.magicbuttonDrawable = magicbuttonDrawable;
    this.mbDescription = mbDescription;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagicButtonBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent, so no parent layout params are applied and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagicButtonBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed to the inflater, the returned View is the layout root itself, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_magic_button_bridge, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagicButtonBridgeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported.
    int id;
    // The lookups run in this order: buy_button, connect_button, magicbutton_drawable,
    // mb_description, toolbarView. A break jumps past the return with id still set to the failed
    // lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.buy_button;
      CustomButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.connect_button;
      CustomButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.magicbutton_drawable;
      BlurShadowLayout magicbuttonDrawable = ViewBindings.findChildViewById(rootView, id);
      if (magicbuttonDrawable == null) {
        break missingId;
      }

      id = R.id.mb_description;
      CustomTextView mbDescription = ViewBindings.findChildViewById(rootView, id);
      if (mbDescription == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout; any other root type makes this cast throw.
      return new FragmentMagicButtonBridgeBinding((ConstraintLayout) rootView, buyButton,
          connectButton, magicbuttonDrawable, mbDescription, toolbarView);
    }
    // Reached only through a break; getResourceName converts the stored ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
