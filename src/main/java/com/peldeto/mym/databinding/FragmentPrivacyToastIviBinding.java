/*
 * Keeps typed references to every view of the fragment_privacy_toast_ivi layout, so callers reach
 * the views without searching the tree again. Both inflate methods build the layout and pass its
 * root to bind. bind finds each required view by ID in a fixed order and then calls the private
 * constructor. If any view is absent, bind throws with that ID's resource name instead of
 * returning a half-filled object. The included main-screen section is wrapped in its own nested
 * binding, and getRoot returns the RelativeLayout that the fragment should display.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentPrivacyToastIviBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomsheetLayoutBar;

  @NonNull
  public final CustomButton btnUnderstoodIviToast;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconBluetooth;

  @NonNull
  public final ImageView iconExpandMainScreenIviToast;

  @NonNull
  public final ImageView iconUser;

  @NonNull
  public final ImageView iconUserSecurity;

  /**
   * This field is stored as a nested binding object, not as a raw View, so the included section's
   * children are reached through that binding instead of through fields on this class.
   */
  @NonNull
  public final FragmentMainScreenIviToastBinding layoutMainScreenIviToast;

  @NonNull
  public final RelativeLayout linearlayoutMainScreenIviToast;

  @NonNull
  public final CustomTextView txtIviToastData;

  @NonNull
  public final CustomTextView txtIviToastTheLast;

  @NonNull
  public final CustomTextView txtIviToastToKeep;

  @NonNull
  public final CustomTextView txtIviToastToReactivate;

  @NonNull
  public final CustomTextView txtIviToastWhat;

  @NonNull
  public final CustomTextView txtSubTitle;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtTitleMainScreenIviToast;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found. The constructor itself checks nothing and stores each reference as
   * given.
   */
  private FragmentPrivacyToastIviBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomsheetLayoutBar, @NonNull CustomButton btnUnderstoodIviToast,
      @NonNull View divider, @NonNull ImageView iconBluetooth,
      @NonNull ImageView iconExpandMainScreenIviToast, @NonNull ImageView iconUser,
      @NonNull ImageView iconUserSecurity, @NonNull FragmentMainScreenIviToastBinding layoutMainScreenIviToast,
      @NonNull RelativeLayout linearlayoutMainScreenIviToast, @NonNull CustomTextView txtIviToastData,
      @NonNull CustomTextView txtIviToastTheLast, @NonNull CustomTextView txtIviToastToKeep,
      @NonNull CustomTextView txtIviToastToReactivate, @NonNull CustomTextView txtIviToastWhat,
      @NonNull CustomTextView txtSubTitle, @NonNull CustomTextView txtTitle,
      @NonNull CustomTextView txtTitleMainScreenIviToast) {
    this.rootView = rootView;
    this.bottomsheetLayoutBar = bottomsheetLayoutBar;
    this.btnUnderstoodIviToast = btnUnderstoodIviToast;
    this.divider = divider;
    this.iconBluetooth = iconBluetooth;
    this.iconExpandMainScreenIviToast = iconExpandMainScreenIviToast;
    this.iconUser = iconUser;
    this.iconUserSecurity = iconUserSecurity;
    this.layoutMainScreenIviToast = layoutMainScreenIviToast;
    this.linearlayoutMainScreenIviToast = linearlayoutMainScreenIviToast;
    this.txtIviToastData = txtIviToastData;
    this.txtIviToastTheLast = txtIviToastTheLast;
    this.txtIviToastToKeep = txtIviToastToKeep;
    this.txtIviToastToReactivate = txtIviToastToReactivate;
    this.txtIviToastWhat = txtIviToastWhat;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.txtTitleMainScreenIviToast = txtTitleMainScreenIviToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyToastIviBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes have no container to build layout
    // params from. Use the three-argument form when the root will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyToastIviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the parent is used only to build the
    // root's layout params. Attaching is done explicitly below, which means a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_toast_ivi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached. A layout that lacks any required ID
    // therefore fails here, after the root may already sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyToastIviBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing view
    // in this order. Reaching the return means every view was found. For example, if both divider
    // and icon_user are absent, the block stops at divider and the message names divider.
    missingId: {
      id = R.id.bottomsheet_layout_bar;
      View bottomsheetLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomsheetLayoutBar == null) {
        break missingId;
      }

      id = R.id.btn_understood_ivi_toast;
      CustomButton btnUnderstoodIviToast = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstoodIviToast == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_bluetooth;
      ImageView iconBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (iconBluetooth == null) {
        break missingId;
      }

      id = R.id.icon_expand_main_screen_ivi_toast;
      ImageView iconExpandMainScreenIviToast = ViewBindings.findChildViewById(rootView, id);
      if (iconExpandMainScreenIviToast == null) {
        break missingId;
      }

      id = R.id.icon_user;
      ImageView iconUser = ViewBindings.findChildViewById(rootView, id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.icon_user_security;
      ImageView iconUserSecurity = ViewBindings.findChildViewById(rootView, id);
      if (iconUserSecurity == null) {
        break missingId;
      }

      id = R.id.layout_main_screen_ivi_toast;
      // The included section is first found as a plain View, because only the nested binding, not
      // the view, is kept.
      View layoutMainScreenIviToast = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainScreenIviToast == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. Any failure it raises while resolving the
      // included layout propagates from here, before the remaining IDs of this layout are checked.
      FragmentMainScreenIviToastBinding binding_layoutMainScreenIviToast = FragmentMainScreenIviToastBinding.bind(layoutMainScreenIviToast);

      id = R.id.linearlayout_main_screen_ivi_toast;
      RelativeLayout linearlayoutMainScreenIviToast = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutMainScreenIviToast == null) {
        break missingId;
      }

      id = R.id.txt_ivi_toast_data;
      CustomTextView txtIviToastData = ViewBindings.findChildViewById(rootView, id);
      if (txtIviToastData == null) {
        break missingId;
      }

      id = R.id.txt_ivi_toast_the_last;
      CustomTextView txtIviToastTheLast = ViewBindings.findChildViewById(rootView, id);
      if (txtIviToastTheLast == null) {
        break missingId;
      }

      id = R.id.txt_ivi_toast_to_keep;
      CustomTextView txtIviToastToKeep = ViewBindings.findChildViewById(rootView, id);
      if (txtIviToastToKeep == null) {
        break missingId;
      }

      id = R.id.txt_ivi_toast_to_reactivate;
      CustomTextView txtIviToastToReactivate = ViewBindings.findChildViewById(rootView, id);
      if (txtIviToastToReactivate == null) {
        break missingId;
      }

      id = R.id.txt_ivi_toast_what;
      CustomTextView txtIviToastWhat = ViewBindings.findChildViewById(rootView, id);
      if (txtIviToastWhat == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      CustomTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // This ID comes from com.peldeto.mym.myopel.R, while the others come from com.peldeto.mym.R. The
      // search finds the view only if this value is the ID that the inflated layout gives it.
      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_main_screen_ivi_toast;
      CustomTextView txtTitleMainScreenIviToast = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleMainScreenIviToast == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. With another root type, this cast throws
      // ClassCastException, but only after every lookup has succeeded.
      return new FragmentPrivacyToastIviBinding((RelativeLayout) rootView, bottomsheetLayoutBar,
          btnUnderstoodIviToast, divider, iconBluetooth, iconExpandMainScreenIviToast, iconUser,
          iconUserSecurity, binding_layoutMainScreenIviToast, linearlayoutMainScreenIviToast,
          txtIviToastData, txtIviToastTheLast, txtIviToastToKeep, txtIviToastToReactivate,
          txtIviToastWhat, txtSubTitle, txtTitle, txtTitleMainScreenIviToast);
    }
    // Turns the numeric ID into a name of the form package:id/entry for the message. An ID with no
    // resource entry would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
