/*
 * Binds a card with a ConstraintLayout root and four TextViews: close, discover, subtitle and
 * title. bind finds them in that order and throws with the resource name of the first missing one.
 * Only then does it cast the root and build the binding. The inflate overloads create the view
 * from R.layout.promoted_service_card and delegate to bind.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;

public final class PromotedServiceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promotedServiceBtnClose;

  @NonNull
  public final TextView promotedServiceBtnDiscover;

  @NonNull
  public final TextView promotedServiceSubtitle;

  @NonNull
  public final TextView promotedServiceTitle;

  private PromotedServiceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promotedServiceBtnClose, @NonNull TextView promotedServiceBtnDiscover,
      @NonNull TextView promotedServiceSubtitle, @NonNull TextView promotedServiceTitle) {
    this.rootView = rootView;
    this.promotedServiceBtnClose = promotedServiceBtnClose;
    this.promotedServiceBtnDiscover = promotedServiceBtnDiscover;
    this.promotedServiceSubtitle = promotedServiceSubtitle;
    this.promotedServiceTitle = promotedServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotedServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotedServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attachToParent alone decides whether
    // the view is added to it.
    View root = inflater.inflate(R.layout.promoted_service_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotedServiceCardBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // The lookup order is promoted_service_btn_close, promoted_service_btn_discover,
    // promoted_service_subtitle, promoted_service_title; if several are missing, only the first is
    // reported.
    missingId: {
      id = ViewIds.promoted_service_btn_close;
      TextView promotedServiceBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (promotedServiceBtnClose == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so at a break it names the view just searched for
      // and not an earlier one.
      id = ViewIds.promoted_service_btn_discover;
      TextView promotedServiceBtnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (promotedServiceBtnDiscover == null) {
        break missingId;
      }

      id = ViewIds.promoted_service_subtitle;
      TextView promotedServiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promotedServiceSubtitle == null) {
        break missingId;
      }

      id = ViewIds.promoted_service_title;
      TextView promotedServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (promotedServiceTitle == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed. All four arguments are TextViews, so the compiler
      // cannot catch a swapped pair; the order must match the constructor's parameters.
      return new PromotedServiceCardBinding((ConstraintLayout) rootView, promotedServiceBtnClose,
          promotedServiceBtnDiscover, promotedServiceSubtitle, promotedServiceTitle);
    }
    // For example, with the subtitle missing, the close and discover lookups pass, id is
    // ViewIds.promoted_service_subtitle, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
