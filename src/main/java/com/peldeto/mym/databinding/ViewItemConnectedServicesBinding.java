/*
 * Binds view_item_connected_services, which holds twelve required child views: two LinearLayouts,
 * a RelativeLayout, an ImageView and eight CustomTextViews. inflate attaches the layout's views to
 * a non-null parent and binds from that parent, so the root is the caller's ViewGroup. bind can
 * also be used on a view that already contains these children. It looks them up one by one in
 * field order and either returns a complete binding or throws a NullPointerException naming the
 * first id that is absent.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

/**
 * Holds one final reference per required view. None can be null after construction, because bind
 * returns an instance only once all twelve lookups have succeeded.
 */
public final class ViewItemConnectedServicesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final CustomTextView notificationView;

  @NonNull
  public final LinearLayout textsLayout;

  @NonNull
  public final CustomTextView txtFreeTrial;

  @NonNull
  public final CustomTextView txtMore;

  @NonNull
  public final CustomTextView txtPriceMentions;

  @NonNull
  public final CustomTextView txtPriceStatus;

  @NonNull
  public final CustomTextView txtStatus;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  private ViewItemConnectedServicesBinding(@NonNull View rootView, @NonNull LinearLayout header,
      @NonNull ImageView icon, @NonNull RelativeLayout iconLayout,
      @NonNull CustomTextView notificationView, @NonNull LinearLayout textsLayout,
      @NonNull CustomTextView txtFreeTrial, @NonNull CustomTextView txtMore,
      @NonNull CustomTextView txtPriceMentions, @NonNull CustomTextView txtPriceStatus,
      @NonNull CustomTextView txtStatus, @NonNull CustomTextView txtSubtitle,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.notificationView = notificationView;
    this.textsLayout = textsLayout;
    this.txtFreeTrial = txtFreeTrial;
    this.txtMore = txtMore;
    this.txtPriceMentions = txtPriceMentions;
    this.txtPriceStatus = txtPriceStatus;
    this.txtStatus = txtStatus;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemConnectedServicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check makes a null parent fail right
    // away with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, which is why parent is passed to bind.
    inflater.inflate(R.layout.view_item_connected_services, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemConnectedServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This id is read from the androidx.media R class; the lookup compares the int that class
      // holds for icon against the ids of the views below rootView, just as it does for the other
      // ids.
      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // From here on, every text view id comes from the myopel R class, while header, iconLayout
      // and textsLayout use this package's R.
      id = com.peldeto.mym.myopel.R.id.notificationView;
      CustomTextView notificationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      id = R.id.textsLayout;
      LinearLayout textsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textsLayout == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_free_trial;
      CustomTextView txtFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeTrial == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_more;
      CustomTextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_price_mentions;
      CustomTextView txtPriceMentions = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceMentions == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_price_status;
      CustomTextView txtPriceStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceStatus == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_status;
      CustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Because eight arguments
      // share the CustomTextView type, swapping two of them would still compile but would put the
      // wrong view in a field.
      return new ViewItemConnectedServicesBinding(rootView, header, icon, iconLayout,
          notificationView, textsLayout, txtFreeTrial, txtMore, txtPriceMentions, txtPriceStatus,
          txtStatus, txtSubtitle, txtTitle);
    }
    // For example, if the first nine views are found but txt_status is missing, id holds
    // txt_status's id at the break, so txt_subtitle and txt_title are not looked up and the
    // message names txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
