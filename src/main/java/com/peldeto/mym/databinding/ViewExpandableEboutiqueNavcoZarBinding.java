/*
 * Inflates or wraps the view_expandable_eboutique_navco_zar layout and exposes its LinearLayout
 * root plus thirteen child views as typed final fields. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, then call bind. bind looks up every child
 * by id from the single com.peldeto.mym.R class, in declaration order, and throws on the first
 * miss. The private constructor runs only after all thirteen lookups succeed, so no instance holds
 * a partial set of views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.InfoContractView;

/**
 * Every public field refers to a view inside getRoot's tree. groupNavco, linearLayout2 and
 * llGroupZar are themselves LinearLayout containers within it.
 */
public final class ViewExpandableEboutiqueNavcoZarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnKnowMore;

  @NonNull
  public final CustomTextView connectPacksBLTitle;

  @NonNull
  public final CustomTextView customTextView;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomButton eShopButton;

  @NonNull
  public final LinearLayout groupNavco;

  @NonNull
  public final InfoContractView icvDateNavco;

  @NonNull
  public final InfoContractView icvDateZar;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llGroupZar;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final CustomTextView tvItemDescription;

  @NonNull
  public final CustomTextView txtTitleZar;

  /**
   * Called only at the end of bind, so all fourteen arguments have already been checked as
   * non-null.
   */
  private ViewExpandableEboutiqueNavcoZarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnKnowMore, @NonNull CustomTextView connectPacksBLTitle,
      @NonNull CustomTextView customTextView, @NonNull CustomTextView description,
      @NonNull CustomButton eShopButton, @NonNull LinearLayout groupNavco,
      @NonNull InfoContractView icvDateNavco, @NonNull InfoContractView icvDateZar,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llGroupZar,
      @NonNull CustomTextView price, @NonNull CustomTextView tvItemDescription,
      @NonNull CustomTextView txtTitleZar) {
    this.rootView = rootView;
    this.btnKnowMore = btnKnowMore;
    this.connectPacksBLTitle = connectPacksBLTitle;
    this.customTextView = customTextView;
    this.description = description;
    this.eShopButton = eShopButton;
    this.groupNavco = groupNavco;
    this.icvDateNavco = icvDateNavco;
    this.icvDateZar = icvDateZar;
    this.linearLayout2 = linearLayout2;
    this.llGroupZar = llGroupZar;
    this.price = price;
    this.tvItemDescription = tvItemDescription;
    this.txtTitleZar = txtTitleZar;
  }

  /**
   * Returns the root typed as LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableEboutiqueNavcoZarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and so without container layout params. The caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableEboutiqueNavcoZarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while leaving it detached.
    View root = inflater.inflate(R.layout.view_expandable_eboutique_navco_zar, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, after inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a missing view is reported here even when the root
    // was just added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewExpandableEboutiqueNavcoZarBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that the code after the block can report exactly which id
    // failed.
    int id;
    // A break from any of the thirteen checks lands after this block. Reaching the return inside
    // it means every lookup succeeded.
    missingId: {
      id = R.id.btn_know_more;
      // The generic return type is inferred from this CustomButton variable. A view found under
      // this id but of another class throws ClassCastException instead of taking the missing-id
      // path.
      CustomButton btnKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowMore == null) {
        break missingId;
      }

      id = R.id.connectPacksBLTitle;
      CustomTextView connectPacksBLTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectPacksBLTitle == null) {
        break missingId;
      }

      id = R.id.customTextView;
      CustomTextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.eShopButton;
      CustomButton eShopButton = ViewBindings.findChildViewById(rootView, id);
      if (eShopButton == null) {
        break missingId;
      }

      id = R.id.group_navco;
      LinearLayout groupNavco = ViewBindings.findChildViewById(rootView, id);
      if (groupNavco == null) {
        break missingId;
      }

      id = R.id.icv_date_navco;
      InfoContractView icvDateNavco = ViewBindings.findChildViewById(rootView, id);
      if (icvDateNavco == null) {
        break missingId;
      }

      id = R.id.icv_date_zar;
      InfoContractView icvDateZar = ViewBindings.findChildViewById(rootView, id);
      if (icvDateZar == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_group_zar;
      LinearLayout llGroupZar = ViewBindings.findChildViewById(rootView, id);
      if (llGroupZar == null) {
        break missingId;
      }

      id = R.id.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_item_description;
      CustomTextView tvItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDescription == null) {
        break missingId;
      }

      id = R.id.txt_title_zar;
      CustomTextView txtTitleZar = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleZar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here, after
      // every child was found.
      return new ViewExpandableEboutiqueNavcoZarBinding((LinearLayout) rootView, btnKnowMore,
          connectPacksBLTitle, customTextView, description, eShopButton, groupNavco,
          icvDateNavco, icvDateZar, linearLayout2, llGroupZar, price, tvItemDescription,
          txtTitleZar);
    }
    // Builds the message from the failing id's resource name, so if icv_date_zar is absent the
    // text names that entry and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive NullPointerException, not a null result, when a required view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
