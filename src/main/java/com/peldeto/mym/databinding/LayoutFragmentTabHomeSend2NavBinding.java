/*
 * Binds a ConstraintLayout-rooted home-tab row to typed fields: an image, an arrow image, a text
 * view and two separators, with the root itself exposed as containerSend2navHome. inflate produces
 * the root and can attach it to a parent. bind performs five id lookups and throws an exception
 * that names the first id it cannot find.
 */
package com.peldeto.mym.databinding;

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

import com.peldeto.mym.R;

public final class LayoutFragmentTabHomeSend2NavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowSend2nav;

  /**
   * This is the root, cast rather than found by id, so it is the same object as rootView and as
   * the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout containerSend2navHome;

  @NonNull
  public final ImageView imgSend2nav;

  /**
   * Separators are typed as plain View, so a view of any class that carries the id is accepted.
   */
  @NonNull
  public final View separatorSend2navBottom;

  @NonNull
  public final View separatorSend2navTop;

  @NonNull
  public final TextView txtSend2nav;

  private LayoutFragmentTabHomeSend2NavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowSend2nav, @NonNull ConstraintLayout containerSend2navHome,
      @NonNull ImageView imgSend2nav, @NonNull View separatorSend2navBottom,
      @NonNull View separatorSend2navTop, @NonNull TextView txtSend2nav) {
    this.rootView = rootView;
    this.arrowSend2nav = arrowSend2nav;
    this.containerSend2navHome = containerSend2navHome;
    this.imgSend2nav = imgSend2nav;
    this.separatorSend2navBottom = separatorSend2navBottom;
    this.separatorSend2navTop = separatorSend2navTop;
    this.txtSend2nav = txtSend2nav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentTabHomeSend2NavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentTabHomeSend2NavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned and bound. When a parent
    // is given, it only supplies layout params until the addView call below.
    View root = inflater.inflate(R.layout.layout_fragment_tab_home_send_2_nav, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentTabHomeSend2NavBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.arrow_send2nav;
      ImageView arrowSend2nav = ViewBindings.findChildViewById(rootView, id);
      if (arrowSend2nav == null) {
        break missingId;
      }

      // Cast after the arrow lookup. If arrow_send2nav is absent, the missing-id error is thrown
      // first; otherwise a root of another type throws ClassCastException here.
      ConstraintLayout containerSend2navHome = (ConstraintLayout) rootView;

      id = R.ViewIds.img_send2nav;
      ImageView imgSend2nav = ViewBindings.findChildViewById(rootView, id);
      if (imgSend2nav == null) {
        break missingId;
      }

      // The bottom separator is looked up before the top one, so when both are absent the
      // exception names separator_send2nav_bottom.
      id = R.ViewIds.separator_send2nav_bottom;
      View separatorSend2navBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorSend2navBottom == null) {
        break missingId;
      }

      id = R.ViewIds.separator_send2nav_top;
      View separatorSend2navTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorSend2navTop == null) {
        break missingId;
      }

      id = R.ViewIds.txt_send2nav;
      TextView txtSend2nav = ViewBindings.findChildViewById(rootView, id);
      if (txtSend2nav == null) {
        break missingId;
      }

      return new LayoutFragmentTabHomeSend2NavBinding((ConstraintLayout) rootView, arrowSend2nav,
          containerSend2navHome, imgSend2nav, separatorSend2navBottom, separatorSend2navTop,
          txtSend2nav);
    }
    // Reached only through a break; the last id assigned is the one that failed, and it is turned
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
