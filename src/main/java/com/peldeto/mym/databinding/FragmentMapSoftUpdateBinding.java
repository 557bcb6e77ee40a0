/*
 * Gives typed access to the views of the fragment_map_soft_update layout, whose root is a
 * RelativeLayout. Both inflate overloads delegate to bind, which looks up each required child by
 * id in field order and passes the results to the private constructor. The first lookup that
 * returns null ends the search, and bind throws a NullPointerException naming that resource. A
 * returned binding therefore has every field set. The instance holds only final references and
 * does no other work.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class FragmentMapSoftUpdateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View mapsoftBar;

  @NonNull
  public final CustomButton mapsoftBtnPrimary;

  @NonNull
  public final CustomButton mapsoftBtnSecondary;

  @NonNull
  public final ImageView mapsoftClose;

  @NonNull
  public final CustomButton mapsoftErrorBtn;

  @NonNull
  public final LinearLayout mapsoftInflateLayout;

  @NonNull
  public final TextView mapsoftMapcareFreeupdateTitleTv;

  @NonNull
  public final NestedScrollView mapsoftScrollview;

  @NonNull
  public final TextView mapsoftSubTitleTv;

  @NonNull
  public final TextView mapsoftTitleTv;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances only come from bind, after every argument has passed its null check.
   */
  private FragmentMapSoftUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull View mapsoftBar, @NonNull CustomButton mapsoftBtnPrimary,
      @NonNull CustomButton mapsoftBtnSecondary, @NonNull ImageView mapsoftClose,
      @NonNull CustomButton mapsoftErrorBtn, @NonNull LinearLayout mapsoftInflateLayout,
      @NonNull TextView mapsoftMapcareFreeupdateTitleTv,
      @NonNull NestedScrollView mapsoftScrollview, @NonNull TextView mapsoftSubTitleTv,
      @NonNull TextView mapsoftTitleTv, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.mapsoftBar = mapsoftBar;
    this.mapsoftBtnPrimary = mapsoftBtnPrimary;
    this.mapsoftBtnSecondary = mapsoftBtnSecondary;
    this.mapsoftClose = mapsoftClose;
    this.mapsoftErrorBtn = mapsoftErrorBtn;
    this.mapsoftInflateLayout = mapsoftInflateLayout;
    this.mapsoftMapcareFreeupdateTitleTv = mapsoftMapcareFreeupdateTitleTv;
    this.mapsoftScrollview = mapsoftScrollview;
    this.mapsoftSubTitleTv = mapsoftSubTitleTv;
    this.mapsoftTitleTv = mapsoftTitleTv;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the caller is responsible for adding getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static FragmentMapSoftUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSoftUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, and attaching is done by the addView below. A
    // call with attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_soft_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree that came from elsewhere, as long as it holds all the ids. The root must be a
   * RelativeLayout for the cast at construction to succeed.
   */
  @NonNull
  public static FragmentMapSoftUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, and only the first absent view is reported. For example, with
    // mapsoft_close and view_bottom both absent, the error names mapsoft_close and view_bottom is
    // not checked.
    missingId: {
      id = R.id.mapsoft_bar;
      View mapsoftBar = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBar == null) {
        break missingId;
      }

      id = R.id.mapsoft_btn_primary;
      CustomButton mapsoftBtnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBtnPrimary == null) {
        break missingId;
      }

      id = R.id.mapsoft_btn_secondary;
      CustomButton mapsoftBtnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftBtnSecondary == null) {
        break missingId;
      }

      id = R.id.mapsoft_close;
      ImageView mapsoftClose = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftClose == null) {
        break missingId;
      }

      id = R.id.mapsoft_error_btn;
      CustomButton mapsoftErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftErrorBtn == null) {
        break missingId;
      }

      id = R.id.mapsoft_inflate_layout;
      LinearLayout mapsoftInflateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftInflateLayout == null) {
        break missingId;
      }

      id = R.id.mapsoft_mapcare_freeupdate_title_tv;
      TextView mapsoftMapcareFreeupdateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftMapcareFreeupdateTitleTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_scrollview;
      NestedScrollView mapsoftScrollview = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftScrollview == null) {
        break missingId;
      }

      id = R.id.mapsoft_sub_title_tv;
      TextView mapsoftSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftSubTitleTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_title_tv;
      TextView mapsoftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftTitleTv == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Runs only after all lookups succeeded. The cast is where a root of the wrong type is
      // detected.
      return new FragmentMapSoftUpdateBinding((RelativeLayout) rootView, mapsoftBar,
          mapsoftBtnPrimary, mapsoftBtnSecondary, mapsoftClose, mapsoftErrorBtn,
          mapsoftInflateLayout, mapsoftMapcareFreeupdateTitleTv, mapsoftScrollview,
          mapsoftSubTitleTv, mapsoftTitleTv, viewBottom);
    }
    // Converts the id that failed into its package:type/entry resource name, so the exception
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
