/*
 * Holds typed references to the fragment_card_tracker views under a CardView root: a launch text
 * view, a container, a divider, a picture and a title. inflate builds the tree and passes its root
 * to bind, which finds each child by id and throws a NullPointerException naming the first id not
 * found, so a returned instance has no null fields.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentCardTrackerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as CustomTextView; the lookup in bind casts to this type on assignment, so a view of
   * another class under btn_launch fails with ClassCastException.
   */
  @NonNull
  public final CustomTextView btnLaunch;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final CustomTextView txtTitle;

  private FragmentCardTrackerBinding(@NonNull CardView rootView, @NonNull CustomTextView btnLaunch,
      @NonNull RelativeLayout container, @NonNull View divider, @NonNull ImageView imgPicto,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnLaunch = btnLaunch;
    this.container = container;
    this.divider = divider;
    this.imgPicto = imgPicto;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the CardView itself, not the parent, goes to bind; attaching
    // happens below only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardTrackerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, leaving id at the missing view for
      // the message after the block.
      id = R.id.btn_launch;
      CustomTextView btnLaunch = ViewBindings.findChildViewById(rootView, id);
      if (btnLaunch == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to CardView comes after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentCardTrackerBinding((CardView) rootView, btnLaunch, container, divider,
          imgPicto, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
