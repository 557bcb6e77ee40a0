/*
 * Holds typed references to six views of an expandable connectivity group row, found by id beneath
 * a root view. inflate adds the layout's content to a caller-given parent and then binds against
 * that parent, so the parent itself becomes the binding root. bind looks the views up one at a
 * time in a fixed order. It stops at the first one missing and throws with that view's resource
 * name. bind is the only path to the private constructor.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class LayoutConnectivityGroupExpandableBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given; after inflate that is the
   * caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout groupHeader;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final CustomTextView notificationView;

  @NonNull
  public final CustomTextView txtTitle;

  private LayoutConnectivityGroupExpandableBinding(@NonNull View rootView,
      @NonNull FrameLayout groupHeader, @NonNull ImageView icon, @NonNull ImageView iconExpand,
      @NonNull RelativeLayout iconLayout, @NonNull CustomTextView notificationView,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.icon = icon;
    this.iconExpand = iconExpand;
    this.iconLayout = iconLayout;
    this.notificationView = notificationView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectivityGroupExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it, and bind then searches under
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent and returns
    // parent, so the return value is dropped. If parent already holds a view with one of the same
    // ids, the lookups below may find that view first.
    inflater.inflate(R.layout.layout_connectivity_group_expandable, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutConnectivityGroupExpandableBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.group_header;
      FrameLayout groupHeader = ViewBindings.findChildViewById(rootView, R.id.group_header);
      if (groupHeader == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, androidx.media.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, R.id.icon_expand);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, R.id.iconLayout);
      if (iconLayout == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.notificationView;
      CustomTextView notificationView = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.notificationView);
      if (notificationView == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.txt_title);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutConnectivityGroupExpandableBinding(rootView, groupHeader, icon, iconExpand,
          iconLayout, notificationView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
