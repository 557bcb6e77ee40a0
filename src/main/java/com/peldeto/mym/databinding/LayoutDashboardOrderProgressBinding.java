/*
 * Binds an order progress layout whose ConstraintLayout root holds a halo image, an order button
 * and an order text, all looked up by id. inflate creates the layout unattached, adds it to parent
 * on request, then calls bind. bind fails on the first missing view and reports its resource name.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutDashboardOrderProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOrderCarHalo;

  @NonNull
  public final CustomButton lytBtnOrder;

  @NonNull
  public final CustomTextView lytTxtOrder;

  private LayoutDashboardOrderProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOrderCarHalo, @NonNull CustomButton lytBtnOrder,
      @NonNull CustomTextView lytTxtOrder) {
    this.rootView = rootView;
    this.imgOrderCarHalo = imgOrderCarHalo;
    this.lytBtnOrder = lytBtnOrder;
    this.lytTxtOrder = lytTxtOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardOrderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardOrderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the addView below is the single place attachment happens; parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dashboard_order_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardOrderProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump straight to the shared throw below, with id
    // already set to the view that failed.
    missingId: {
      id = R.id.img_order_car_halo;
      ImageView imgOrderCarHalo = ViewBindings.findChildViewById(rootView,
          R.id.img_order_car_halo);
      if (imgOrderCarHalo == null) {
        break missingId;
      }

      id = R.id.lyt_btn_order;
      CustomButton lytBtnOrder = ViewBindings.findChildViewById(rootView, R.id.lyt_btn_order);
      if (lytBtnOrder == null) {
        break missingId;
      }

      id = R.id.lyt_txt_order;
      CustomTextView lytTxtOrder = ViewBindings.findChildViewById(rootView, R.id.lyt_txt_order);
      if (lytTxtOrder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only on success; a root of another type throws
      // ClassCastException here.
      return new LayoutDashboardOrderProgressBinding((ConstraintLayout) rootView, imgOrderCarHalo,
          lytBtnOrder, lytTxtOrder);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
