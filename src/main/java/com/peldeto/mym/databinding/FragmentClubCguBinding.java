/*
 * Binds the fragment_club_cgu layout, whose root is a RelativeLayout, to eight typed views, among
 * them a close text, a validate button, a checkbox, a content container, two images, a link view
 * and a CoordinatorLayout. inflate creates the view tree and hands its root to bind. bind searches
 * for the children one at a time in a fixed order and builds the binding only when each one is
 * found. If any is missing, it throws with that view's resource name. The ids come from both
 * R.ViewIds and com.peldeto.mym.myopel.R.MyopelViewIds.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.TextLinkView;

public final class FragmentClubCguBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CustomTextView, not as a button, so the view with id btn_close in the layout must be
   * of that class or bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView btnClose;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomCheckBox checkBoxCgu;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgCarHalo;

  @NonNull
  public final TextLinkView link;

  /**
   * A CoordinatorLayout found by id inside the layout, separate from the RelativeLayout root.
   */
  @NonNull
  public final CoordinatorLayout snackbarLayout;

  /**
   * Private, so instances come only from bind after all eight views are found.
   */
  private FragmentClubCguBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView btnClose, @NonNull CustomButton btnValidate,
      @NonNull CustomCheckBox checkBoxCgu, @NonNull LinearLayout content, @NonNull ImageView imgCar,
      @NonNull ImageView imgCarHalo, @NonNull TextLinkView link,
      @NonNull CoordinatorLayout snackbarLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnValidate = btnValidate;
    this.checkBoxCgu = checkBoxCgu;
    this.content = content;
    this.imgCar = imgCar;
    this.imgCarHalo = imgCarHalo;
    this.link = link;
    this.snackbarLayout = snackbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClubCguBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClubCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned. The parent, if given,
    // only supplies layout parameters, and addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_club_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClubCguBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so a break leaves id on the first missing view. For
    // example, if img_car_halo is absent, id is R.ViewIds.img_car_halo, and link and
    // snackbarLayout are never searched.
    missingId: {
      id = R.ViewIds.btn_close;
      CustomTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This id comes from the MyopelViewIds class, while the other seven come from R.ViewIds.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.checkBoxCgu;
      CustomCheckBox checkBoxCgu = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCgu == null) {
        break missingId;
      }

      id = R.ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.img_car;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.ViewIds.img_car_halo;
      ImageView imgCarHalo = ViewBindings.findChildViewById(rootView, id);
      if (imgCarHalo == null) {
        break missingId;
      }

      id = R.ViewIds.link;
      TextLinkView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.ViewIds.snackbarLayout;
      CoordinatorLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new FragmentClubCguBinding((RelativeLayout) rootView, btnClose, btnValidate,
          checkBoxCgu, content, imgCar, imgCarHalo, link, snackbarLayout);
    }
    // Converts the numeric id into its resource name for the message and throws, so callers never
    // get a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
