/*
 * Binds the information item layout, made of a "more" button, a container, an image, a separator
 * and description and title texts. inflate adds the layout's views into a caller-supplied parent,
 * and bind then finds the six views by ID beneath the given root. The binding keeps that root, so
 * through inflate getRoot returns the caller's parent. bind throws at the first ID it cannot
 * resolve, so a returned binding has all six fields set.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ViewItemInformationBinding implements ViewBinding {
  /**
   * Holds the parent from inflate, or the View passed to bind; the six views are its descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomButton btnMore;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private, so instances are only built by bind after each view has been checked for null.
   */
  private ViewItemInformationBinding(@NonNull View rootView, @NonNull CustomButton btnMore,
      @NonNull LinearLayout container, @NonNull ImageView image, @NonNull View separator,
      @NonNull CustomTextView txtDescription, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.container = container;
    this.image = image;
    this.separator = separator;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both where the inflated views go and the root that bind searches, so it cannot be
    // absent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the new views to parent and discards the return value, because bind(parent) finds
    // them inside it.
    inflater.inflate(R.layout.view_item_information, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step saves its ID in id before the lookup, so the first null result breaks out with id
    // naming that view. The order used is button, container, image, separator, description, title,
    // and it decides which ID is reported when several views are absent.
    missingId: {
      id = R.id.btn_more;
      CustomButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ViewItemInformationBinding(rootView, btnMore, container, image, separator,
          txtDescription, txtTitle);
    }
    // getResourceName converts the saved ID into its package:type/name form, so the exception
    // names the view that was not found instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
