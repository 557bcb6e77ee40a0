/*
 * Binds the event_coupon_detail layout: a LinearLayout root holding an EditText and two
 * CustomTextView views. bind looks up coupon, detail and titleEvent by id. It exposes the root
 * twice, through getRoot and as groupCoupon, so both refer to the same object. A missing child
 * stops binding with a NullPointerException naming its id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class EventCouponDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText coupon;

  @NonNull
  public final CustomTextView detail;

  @NonNull
  public final LinearLayout groupCoupon;

  @NonNull
  public final CustomTextView titleEvent;

  private EventCouponDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText coupon,
      @NonNull CustomTextView detail, @NonNull LinearLayout groupCoupon,
      @NonNull CustomTextView titleEvent) {
    this.rootView = rootView;
    this.coupon = coupon;
    this.detail = detail;
    this.groupCoupon = groupCoupon;
    this.titleEvent = titleEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root LinearLayout reaches bind, which also stores it as
    // groupCoupon; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.event_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCouponDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.coupon;
      EditText coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.detail;
      CustomTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The root layout itself is the coupon group.
      LinearLayout groupCoupon = (LinearLayout) rootView;

      // groupCoupon above is taken from rootView without a lookup, since findChildViewById
      // searches below the root and would not match the root's own id.
      id = R.id.titleEvent;
      CustomTextView titleEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleEvent == null) {
        break missingId;
      }

      // groupCoupon and the root are one object, so changes made through either apply to the whole
      // layout; the cast fails if the root is not a LinearLayout.
      return new EventCouponDetailBinding((LinearLayout) rootView, coupon, detail, groupCoupon,
          titleEvent);
    }
    // If coupon and detail are found but titleEvent is not, id holds titleEvent's value and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
