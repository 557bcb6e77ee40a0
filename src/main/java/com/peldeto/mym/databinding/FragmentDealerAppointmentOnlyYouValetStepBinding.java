/*
 * Connects the dealer appointment valet step layout to typed view references. inflate loads
 * fragment_dealer_appointment_only_you_valet_step and passes its root to bind. bind looks up
 * twenty-eight required views by id, in declaration order, and passes them to the private
 * constructor, which stores them in final fields. None of them is wrapped in a nested binding, so
 * every field is a direct view reference. If any view is absent, bind throws a
 * NullPointerException naming the first missing resource, and no instance is created.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomRadioButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.TextLinkView;

public final class FragmentDealerAppointmentOnlyYouValetStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomRadioButton checkboxValet1;

  @NonNull
  public final CustomRadioButton checkboxValet2;

  @NonNull
  public final CustomRadioButton checkboxValet3;

  @NonNull
  public final Group groupValet;

  @NonNull
  public final ImageView imgOnlyYouBadge;

  @NonNull
  public final ImageView imgValetArrow;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View seperator6;

  @NonNull
  public final TextLinkView textLinkMore;

  @NonNull
  public final CustomTextView tvLegalNotice;

  @NonNull
  public final CustomTextView tvMobilityDesc;

  @NonNull
  public final CustomTextView tvMobilityTitle;

  @NonNull
  public final CustomTextView tvOptionService;

  @NonNull
  public final CustomTextView tvValet1Desc;

  @NonNull
  public final CustomTextView tvValet1Title;

  @NonNull
  public final CustomTextView tvValet2Desc;

  @NonNull
  public final CustomTextView tvValet2Title;

  @NonNull
  public final CustomTextView tvValet3Desc;

  @NonNull
  public final CustomTextView tvValet3Title;

  @NonNull
  public final CustomTextView tvValetDesc;

  @NonNull
  public final CustomTextView tvValetTitle;

  @NonNull
  public final NestedScrollView valetScrollview;

  @NonNull
  public final View viewMobilityLayout;

  @NonNull
  public final View viewValetLayout;

  private FragmentDealerAppointmentOnlyYouValetStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull CustomRadioButton checkboxValet1,
      @NonNull CustomRadioButton checkboxValet2, @NonNull CustomRadioButton checkboxValet3,
      @NonNull Group groupValet, @NonNull ImageView imgOnlyYouBadge,
      @NonNull ImageView imgValetArrow, @NonNull View separator1, @NonNull View separator2,
      @NonNull View separator3, @NonNull View separator4, @NonNull View seperator6,
      @NonNull TextLinkView textLinkMore, @NonNull CustomTextView tvLegalNotice,
      @NonNull CustomTextView tvMobilityDesc, @NonNull CustomTextView tvMobilityTitle,
      @NonNull CustomTextView tvOptionService, @NonNull CustomTextView tvValet1Desc,
      @NonNull CustomTextView tvValet1Title, @NonNull CustomTextView tvValet2Desc,
      @NonNull CustomTextView tvValet2Title, @NonNull CustomTextView tvValet3Desc,
      @NonNull CustomTextView tvValet3Title, @NonNull CustomTextView tvValetDesc,
      @NonNull CustomTextView tvValetTitle, @NonNull NestedScrollView valetScrollview,
      @NonNull View viewMobilityLayout, @NonNull View viewValetLayout) {
    // Reached only from bind after all twenty-eight lookups have returned non-null, so every field
    // is set to a real view.
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.checkboxValet1 = checkboxValet1;
    this.checkboxValet2 = checkboxValet2;
    this.checkboxValet3 = checkboxValet3;
    this.groupValet = groupValet;
    this.imgOnlyYouBadge = imgOnlyYouBadge;
    this.imgValetArrow = imgValetArrow;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.seperator6 = seperator6;
    this.textLinkMore = textLinkMore;
    this.tvLegalNotice = tvLegalNotice;
    this.tvMobilityDesc = tvMobilityDesc;
    this.tvMobilityTitle = tvMobilityTitle;
    this.tvOptionService = tvOptionService;
    this.tvValet1Desc = tvValet1Desc;
    this.tvValet1Title = tvValet1Title;
    this.tvValet2Desc = tvValet2Desc;
    this.tvValet2Title = tvValet2Title;
    this.tvValet3Desc = tvValet3Desc;
    this.tvValet3Title = tvValet3Title;
    this.tvValetDesc = tvValetDesc;
    this.tvValetTitle = tvValetTitle;
    this.valetScrollview = valetScrollview;
    this.viewMobilityLayout = viewMobilityLayout;
    this.viewValetLayout = viewValetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level ConstraintLayout, the view to return from a fragment's
    // onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentDealerAppointmentOnlyYouValetStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealerAppointmentOnlyYouValetStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent, while
    // bind must receive the layout's own root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dealer_appointment_only_you_valet_step, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealerAppointmentOnlyYouValetStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still holding the missing id. Lookups run in the order shown, so if
    // both checkbox_valet2 and tv_legal_notice are absent, only checkbox_valet2 is reported.
    missingId: {
      // The first seven lookups and text_link_more take their ids from MyopelViewIds, the rest
      // from ViewIds. Each value must match the id actually present in the inflated layout.
      id = MyopelViewIds.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = MyopelViewIds.checkbox_valet1;
      CustomRadioButton checkboxValet1 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxValet1 == null) {
        break missingId;
      }

      id = MyopelViewIds.checkbox_valet2;
      CustomRadioButton checkboxValet2 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxValet2 == null) {
        break missingId;
      }

      id = MyopelViewIds.checkbox_valet3;
      CustomRadioButton checkboxValet3 = ViewBindings.findChildViewById(rootView, id);
      if (checkboxValet3 == null) {
        break missingId;
      }

      id = MyopelViewIds.group_valet;
      // findChildViewById searches the descendants of rootView. A Group only matches if it is
      // declared as a child in the layout, like the other views.
      Group groupValet = ViewBindings.findChildViewById(rootView, id);
      if (groupValet == null) {
        break missingId;
      }

      id = MyopelViewIds.img_only_you_badge;
      ImageView imgOnlyYouBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgOnlyYouBadge == null) {
        break missingId;
      }

      id = MyopelViewIds.img_valet_arrow;
      ImageView imgValetArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgValetArrow == null) {
        break missingId;
      }

      id = ViewIds.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = ViewIds.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = ViewIds.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = ViewIds.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = ViewIds.seperator6;
      View seperator6 = ViewBindings.findChildViewById(rootView, id);
      if (seperator6 == null) {
        break missingId;
      }

      id = MyopelViewIds.text_link_more;
      TextLinkView textLinkMore = ViewBindings.findChildViewById(rootView, id);
      if (textLinkMore == null) {
        break missingId;
      }

      id = ViewIds.tv_legal_notice;
      CustomTextView tvLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalNotice == null) {
        break missingId;
      }

      id = ViewIds.tv_mobility_desc;
      CustomTextView tvMobilityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilityDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_mobility_title;
      CustomTextView tvMobilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobilityTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_option_service;
      CustomTextView tvOptionService = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionService == null) {
        break missingId;
      }

      id = ViewIds.tv_valet1_desc;
      CustomTextView tvValet1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvValet1Desc == null) {
        break missingId;
      }

      id = ViewIds.tv_valet1_title;
      CustomTextView tvValet1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvValet1Title == null) {
        break missingId;
      }

      id = ViewIds.tv_valet2_desc;
      CustomTextView tvValet2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvValet2Desc == null) {
        break missingId;
      }

      id = ViewIds.tv_valet2_title;
      CustomTextView tvValet2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvValet2Title == null) {
        break missingId;
      }

      id = ViewIds.tv_valet3_desc;
      CustomTextView tvValet3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvValet3Desc == null) {
        break missingId;
      }

      id = ViewIds.tv_valet3_title;
      CustomTextView tvValet3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvValet3Title == null) {
        break missingId;
      }

      id = ViewIds.tv_valet_desc;
      CustomTextView tvValetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvValetDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_valet_title;
      CustomTextView tvValetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValetTitle == null) {
        break missingId;
      }

      id = ViewIds.valet_scrollview;
      NestedScrollView valetScrollview = ViewBindings.findChildViewById(rootView, id);
      if (valetScrollview == null) {
        break missingId;
      }

      id = ViewIds.view_mobility_layout;
      View viewMobilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMobilityLayout == null) {
        break missingId;
      }

      id = ViewIds.view_valet_layout;
      View viewValetLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewValetLayout == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // after all lookups have succeeded.
      return new FragmentDealerAppointmentOnlyYouValetStepBinding((ConstraintLayout) rootView,
          btnValidate, checkboxValet1, checkboxValet2, checkboxValet3, groupValet, imgOnlyYouBadge,
          imgValetArrow, separator1, separator2, separator3, separator4, seperator6, textLinkMore,
          tvLegalNotice, tvMobilityDesc, tvMobilityTitle, tvOptionService, tvValet1Desc,
          tvValet1Title, tvValet2Desc, tvValet2Title, tvValet3Desc, tvValet3Title, tvValetDesc,
          tvValetTitle, valetScrollview, viewMobilityLayout, viewValetLayout);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
