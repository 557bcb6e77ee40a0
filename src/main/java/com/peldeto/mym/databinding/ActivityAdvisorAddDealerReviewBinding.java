/*
 * Builds a typed set of view references for the activity_advisor_add_dealer_review layout. The
 * layout has a LinearLayout root and holds custom widgets from com.peldeto.mym.view alongside a
 * RatingBar, two TextInputLayouts and a ScrollView. inflate creates the tree from
 * com.peldeto.mym.R and passes its root to bind. bind resolves each view by id, taking the ids
 * from com.peldeto.mym.R, com.peldeto.mym.myopel.R and org.koin.android.R. It fills the final
 * fields through the private constructor only when every view is found, and otherwise throws
 * naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityAdvisorAddDealerReviewBinding implements ViewBinding {
  /**
   * The root object bind received, cast to LinearLayout; the other fields all refer to views found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomCheckBox checkboxCgu;

  @NonNull
  public final CustomTextView checkboxText;

  /**
   * Typed as plain View, so the binding exposes only the View API for it whatever widget the
   * layout actually uses.
   */
  @NonNull
  public final View clickZone;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerCar;

  @NonNull
  public final View dividerDate;

  @NonNull
  public final CustomEditText editComment;

  @NonNull
  public final CustomEditText editTitle;

  /**
   * Also typed as plain View; casting it to a more specific class is left to the caller and is
   * unchecked here.
   */
  @NonNull
  public final View iconInfo;

  /**
   * The field is a RelativeLayout, as looked up under the ll_rating_bar id; code that changes its
   * layout params must use the RelativeLayout kind.
   */
  @NonNull
  public final RelativeLayout llRatingBar;

  /**
   * Stored as the framework RatingBar, so its value is read through RatingBar methods such as
   * getRating.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutComment;

  @NonNull
  public final TextInputLayout textInputLayoutTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView txtCar;

  @NonNull
  public final CustomTextView txtCarLabel;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtDateLabel;

  @NonNull
  public final CustomTextView txtLabel;

  @NonNull
  public final CustomTextView txtRatingLabel;

  @NonNull
  public final CustomTextView txtValue;

  /**
   * Private, so instances come only from bind. bind calls it after all lookups succeed, so every
   * field holds a non-null view.
   */
  private ActivityAdvisorAddDealerReviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull CustomCheckBox checkboxCgu,
      @NonNull CustomTextView checkboxText, @NonNull View clickZone, @NonNull View divider,
      @NonNull View divider1, @NonNull View dividerCar, @NonNull View dividerDate,
      @NonNull CustomEditText editComment, @NonNull CustomEditText editTitle,
      @NonNull View iconInfo, @NonNull RelativeLayout llRatingBar, @NonNull RatingBar ratingBar,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout textInputLayoutComment,
      @NonNull TextInputLayout textInputLayoutTitle, @NonNull Toolbar toolbar,
      @NonNull CustomTextView txtCar, @NonNull CustomTextView txtCarLabel,
      @NonNull CustomTextView txtDate, @NonNull CustomTextView txtDateLabel,
      @NonNull CustomTextView txtLabel, @NonNull CustomTextView txtRatingLabel,
      @NonNull CustomTextView txtValue) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.checkboxCgu = checkboxCgu;
    this.checkboxText = checkboxText;
    this.clickZone = clickZone;
    this.divider = divider;
    this.divider1 = divider1;
    this.dividerCar = dividerCar;
    this.dividerDate = dividerDate;
    this.editComment = editComment;
    this.editTitle = editTitle;
    this.iconInfo = iconInfo;
    this.llRatingBar = llRatingBar;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.textInputLayoutComment = textInputLayoutComment;
    this.textInputLayoutTitle = textInputLayoutTitle;
    this.toolbar = toolbar;
    this.txtCar = txtCar;
    this.txtCarLabel = txtCarLabel;
    this.txtDate = txtDate;
    this.txtDateLabel = txtDateLabel;
    this.txtLabel = txtLabel;
    this.txtRatingLabel = txtRatingLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root passed to bind, not a copy, so changes made to it show in the bound
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityAdvisorAddDealerReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root's layout params to its own attributes, and the
    // caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvisorAddDealerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the root's layout params, and
    // attaching happens through addView so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_advisor_add_dealer_review, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached after any attach; a failed lookup therefore throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAdvisorAddDealerReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is read from com.peldeto.mym.myopel.R while the layout comes from com.peldeto.mym.R. A
      // lookup finds the view only if the two values match.
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // From here the id is read from com.peldeto.mym.R again. The R class chosen is fixed per
      // view, so the two sources alternate down the method.
      id = R.id.checkbox_cgu;
      CustomCheckBox checkboxCgu = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCgu == null) {
        break missingId;
      }

      id = R.id.checkbox_text;
      CustomTextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      id = R.id.clickZone;
      View clickZone = ViewBindings.findChildViewById(rootView, id);
      if (clickZone == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Like btn_validate, this id comes from com.peldeto.mym.myopel.R and must equal the value of
      // divider1 in this layout for the lookup to succeed.
      id = com.peldeto.mym.myopel.R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_car;
      View dividerCar = ViewBindings.findChildViewById(rootView, id);
      if (dividerCar == null) {
        break missingId;
      }

      id = R.id.divider_date;
      View dividerDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerDate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.edit_comment;
      CustomEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.edit_title;
      CustomEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.icon_info;
      View iconInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.ll_rating_bar;
      RelativeLayout llRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (llRatingBar == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // This id is read from org.koin.android.R, a third R class. As with the myopel ids, the
      // scroll view is found only if that value equals the id used in this layout.
      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textInputLayout_comment;
      TextInputLayout textInputLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutComment == null) {
        break missingId;
      }

      id = R.id.textInputLayout_title;
      TextInputLayout textInputLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups keep field order, so if txt_car and txt_value were both missing, the error would
      // name txt_car, because txt_car is checked first.
      id = R.id.txt_car;
      CustomTextView txtCar = ViewBindings.findChildViewById(rootView, id);
      if (txtCar == null) {
        break missingId;
      }

      id = R.id.txt_car_label;
      CustomTextView txtCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCarLabel == null) {
        break missingId;
      }

      id = R.id.txt_date;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_date_label;
      CustomTextView txtDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDateLabel == null) {
        break missingId;
      }

      id = R.id.txt_label;
      CustomTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txt_rating_label;
      CustomTextView txtRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtRatingLabel == null) {
        break missingId;
      }

      id = R.id.txt_value;
      CustomTextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise bind throws
      // ClassCastException after all the lookups have already succeeded.
      return new ActivityAdvisorAddDealerReviewBinding((LinearLayout) rootView, btnValidate,
          checkboxCgu, checkboxText, clickZone, divider, divider1, dividerCar, dividerDate,
          editComment, editTitle, iconInfo, llRatingBar, ratingBar, scrollView,
          textInputLayoutComment, textInputLayoutTitle, toolbar, txtCar, txtCarLabel, txtDate,
          txtDateLabel, txtLabel, txtRatingLabel, txtValue);
    }
    // id still holds the value from the lookup that broke out; getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising NullPointerException rather than returning null keeps bind's @NonNull contract for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
