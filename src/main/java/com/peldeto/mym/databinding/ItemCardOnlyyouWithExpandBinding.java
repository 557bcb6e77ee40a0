/*
 * Binds the item_card_onlyyou_with_expand layout, whose views are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. inflate adds the layout's content
 * to parent and then binds against parent, so getRoot returns that parent and the five views are
 * looked up beneath it. bind can also be called on any view that already holds those ids. Lookups
 * run in a fixed order, and the first missing id ends in a NullPointerException that names it.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ItemCardOnlyyouWithExpandBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind received, not a type the layout
   * defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomTextView btnOthers;

  @NonNull
  public final CustomTextView btnRent;

  @NonNull
  public final CustomTextView btnValet;

  @NonNull
  public final ExpandableLinearLayout expandableLayout;

  @NonNull
  public final ImageView iconExpand;

  private ItemCardOnlyyouWithExpandBinding(@NonNull View rootView,
      @NonNull CustomTextView btnOthers, @NonNull CustomTextView btnRent,
      @NonNull CustomTextView btnValet, @NonNull ExpandableLinearLayout expandableLayout,
      @NonNull ImageView iconExpand) {
    this.rootView = rootView;
    this.btnOthers = btnOthers;
    this.btnRent = btnRent;
    this.btnValet = btnValet;
    this.expandableLayout = expandableLayout;
    this.iconExpand = iconExpand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form: a parent is required because the content is always attached to it.
   */
  @NonNull
  public static ItemCardOnlyyouWithExpandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating; the message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.item_card_onlyyou_with_expand, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCardOnlyyouWithExpandBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // A break from any check below goes to the error path, with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.btn_others;
      CustomTextView btnOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnOthers == null) {
        break missingId;
      }

      // btn_rent comes from com.peldeto.mym.myopel.R; the other ids come from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.btn_rent;
      CustomTextView btnRent = ViewBindings.findChildViewById(rootView, id);
      if (btnRent == null) {
        break missingId;
      }

      id = R.id.btn_valet;
      CustomTextView btnValet = ViewBindings.findChildViewById(rootView, id);
      if (btnValet == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      // No cast here, unlike the other bindings, because rootView is stored as a plain View.
      return new ItemCardOnlyyouWithExpandBinding(rootView, btnOthers, btnRent, btnValet,
          expandableLayout, iconExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
