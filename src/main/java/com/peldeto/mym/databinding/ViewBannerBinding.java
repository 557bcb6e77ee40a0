/*
 * Binds the banner layout, whose views are inflated straight into a caller-supplied parent rather
 * than under a root of their own, so the binding's root is that parent. inflate adds the layout's
 * content to the parent and then calls bind on the parent. bind looks up eight required children
 * by id in a fixed order: four CustomTextView fields, a CheckBox, an ImageView and two
 * RelativeLayout containers. If any is absent, bind throws a NullPointerException naming the first
 * missing id; otherwise it returns an instance holding the found views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextView bannerDescription;

  @NonNull
  public final CustomTextView bannerLeftButton;

  @NonNull
  public final CustomTextView bannerRightButton;

  @NonNull
  public final CustomTextView bannerTitle;

  @NonNull
  public final CheckBox checkDontShowBanner;

  @NonNull
  public final ImageView iconBanner;

  @NonNull
  public final RelativeLayout stateSmartAcces;

  @NonNull
  public final RelativeLayout stateSmartAccesCloseLayout;

  private ViewBannerBinding(@NonNull View rootView, @NonNull CustomTextView bannerDescription,
      @NonNull CustomTextView bannerLeftButton, @NonNull CustomTextView bannerRightButton,
      @NonNull CustomTextView bannerTitle, @NonNull CheckBox checkDontShowBanner,
      @NonNull ImageView iconBanner, @NonNull RelativeLayout stateSmartAcces,
      @NonNull RelativeLayout stateSmartAccesCloseLayout) {
    this.rootView = rootView;
    this.bannerDescription = bannerDescription;
    this.bannerLeftButton = bannerLeftButton;
    this.bannerRightButton = bannerRightButton;
    this.bannerTitle = bannerTitle;
    this.checkDontShowBanner = checkDontShowBanner;
    this.iconBanner = iconBanner;
    this.stateSmartAcces = stateSmartAcces;
    this.stateSmartAccesCloseLayout = stateSmartAccesCloseLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming "parent", before any inflation,
    // because this layout can only be inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate always attaches the content to parent. That is why there is no
    // attachToParent flag and no parent-less overload.
    inflater.inflate(R.layout.view_banner, parent);
    // Binding starts at parent rather than at a returned view, which is why getRoot later returns
    // the parent itself.
    return bind(parent);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // id is updated before each check, so a failure names the first of the eight views that is
    // missing, in the order they are looked up below.
    int id;
    missingId: {
      id = R.id.banner_description;
      CustomTextView bannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.banner_left_button;
      CustomTextView bannerLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftButton == null) {
        break missingId;
      }

      id = R.id.banner_right_button;
      CustomTextView bannerRightButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerRightButton == null) {
        break missingId;
      }

      id = R.id.banner_title;
      CustomTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.check_dont_show_banner;
      CheckBox checkDontShowBanner = ViewBindings.findChildViewById(rootView, id);
      if (checkDontShowBanner == null) {
        break missingId;
      }

      id = R.id.icon_banner;
      ImageView iconBanner = ViewBindings.findChildViewById(rootView, id);
      if (iconBanner == null) {
        break missingId;
      }

      id = R.id.state_smart_acces;
      RelativeLayout stateSmartAcces = ViewBindings.findChildViewById(rootView, id);
      if (stateSmartAcces == null) {
        break missingId;
      }

      id = R.id.state_smart_acces_close_layout;
      RelativeLayout stateSmartAccesCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateSmartAccesCloseLayout == null) {
        break missingId;
      }

      // rootView is passed on uncast, so bind accepts any View under which all eight ids can be
      // found.
      return new ViewBannerBinding(rootView, bannerDescription, bannerLeftButton, bannerRightButton,
          bannerTitle, checkDontShowBanner, iconBanner, stateSmartAcces,
          stateSmartAccesCloseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
