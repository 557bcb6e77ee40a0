/*
 * Binds the rent_member_option layout to six final view fields; FragmentRentDetailBinding builds
 * it by calling bind on an embedded view. bind resolves the views in field order and returns only
 * when all six exist. Otherwise it throws a NullPointerException naming the first id it failed to
 * find. The inflate overloads are a second way to create it, building a fresh view tree and then
 * calling the same bind.
 */
package com.peldeto.mym.onlyyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.onlyyou.R;

public final class RentMemberOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the lookup matches any widget carrying R.id.card_view_option1, and callers
   * must cast it to use widget-specific methods.
   */
  @NonNull
  public final View cardViewOption1;

  @NonNull
  public final ImageView imgCopyIcon;

  @NonNull
  public final TextView rentMemberDescription;

  @NonNull
  public final TextView rentMemberOption1;

  @NonNull
  public final TextView rentMemberOption2;

  @NonNull
  public final TextView txtUserId;

  private RentMemberOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cardViewOption1, @NonNull ImageView imgCopyIcon,
      @NonNull TextView rentMemberDescription, @NonNull TextView rentMemberOption1,
      @NonNull TextView rentMemberOption2, @NonNull TextView txtUserId) {
    this.rootView = rootView;
    this.cardViewOption1 = cardViewOption1;
    this.imgCopyIcon = imgCopyIcon;
    this.rentMemberDescription = rentMemberDescription;
    this.rentMemberOption1 = rentMemberOption1;
    this.rentMemberOption2 = rentMemberOption2;
    this.txtUserId = txtUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RentMemberOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RentMemberOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps attachment under this method's control. attachToParent true then
    // requires a non-null parent, because addView is invoked on it.
    View root = inflater.inflate(R.layout.rent_member_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RentMemberOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in sequence. For example, with rent_member_option1 and txt_user_id both
    // missing, id is R.id.rent_member_option1 when the block is left, and the message names that
    // resource.
    missingId: {
      id = R.id.card_view_option1;
      View cardViewOption1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOption1 == null) {
        break missingId;
      }

      id = R.id.img_copy_icon;
      ImageView imgCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyIcon == null) {
        break missingId;
      }

      id = R.id.rent_member_description;
      TextView rentMemberDescription = ViewBindings.findChildViewById(rootView, id);
      if (rentMemberDescription == null) {
        break missingId;
      }

      id = R.id.rent_member_option1;
      TextView rentMemberOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rentMemberOption1 == null) {
        break missingId;
      }

      id = R.id.rent_member_option2;
      TextView rentMemberOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rentMemberOption2 == null) {
        break missingId;
      }

      id = R.id.txt_user_id;
      TextView txtUserId = ViewBindings.findChildViewById(rootView, id);
      if (txtUserId == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      return new RentMemberOptionBinding((ConstraintLayout) rootView, cardViewOption1, imgCopyIcon,
          rentMemberDescription, rentMemberOption1, rentMemberOption2, txtUserId);
    }
    // getResourceName turns the numeric id into the package-qualified resource name, so the
    // message says which layout view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
