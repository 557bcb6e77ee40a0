/*
 * Binds the item_card_onlyyou_club layout, a RelativeLayout that holds a nested button binding and
 * a notification text. bind finds btn_club and hands it to
 * ItemCardOnlyyouButtonSingleBinding.bind, which wraps that view as its own root. It then finds
 * dsClubNotificationView. dsClubView is the root itself, so dsClubView and getRoot return the same
 * RelativeLayout, and a missing id stops bind with an error naming it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemCardOnlyyouClubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view: btnClub.getRoot() and btnClub.btnSingle are both the
   * btn_club view.
   */
  @NonNull
  public final ItemCardOnlyyouButtonSingleBinding btnClub;

  @NonNull
  public final CustomTextView dsClubNotificationView;

  /**
   * The same object as rootView, because bind does not look it up by id.
   */
  @NonNull
  public final RelativeLayout dsClubView;

  private ItemCardOnlyyouClubBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemCardOnlyyouButtonSingleBinding btnClub,
      @NonNull CustomTextView dsClubNotificationView,
      @NonNull RelativeLayout dsClubView) {
    this.rootView = rootView;
    this.btnClub = btnClub;
    this.dsClubNotificationView = dsClubNotificationView;
    this.dsClubView = dsClubView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOnlyyouClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOnlyyouClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_onlyyou_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOnlyyouClubBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_club;
      // Looked up as a plain View, because its type is checked by the nested bind, which casts it
      // to CustomTextView.
      View btnClub = ViewBindings.findChildViewById(rootView, id);
      if (btnClub == null) {
        break missingId;
      }
      // Runs before the notification lookup, so a btn_club of the wrong type throws
      // ClassCastException even if dsClubNotificationView is also missing.
      ItemCardOnlyyouButtonSingleBinding binding_btnClub = ItemCardOnlyyouButtonSingleBinding.bind(btnClub);

      id = R.id.dsClubNotificationView;
      CustomTextView dsClubNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (dsClubNotificationView == null) {
        break missingId;
      }

      // Not looked up: the field is the root passed to bind, so a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout dsClubView = (RelativeLayout) rootView;

      return new ItemCardOnlyyouClubBinding((RelativeLayout) rootView, binding_btnClub,
          dsClubNotificationView, dsClubView);
    }
    // Reached only after a break, when id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
