/*
 * Binds a form layout with a validate button, cost, mileage and comment inputs, a date display, a
 * header and dividers, all held under a RelativeLayout root. inflate builds the tree from
 * fragment_maintenance_declaration and passes it to bind. bind finds each child by id, checks it
 * for null and returns a binding with all of them, or throws naming the first missing id. Views of
 * several classes are found through one generic lookup, so the declared type of each local decides
 * the cast applied to what is found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomNumberEditText;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentMaintenanceDeclarationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  /**
   * Not looked up by id: bind assigns the root itself here, so this reference can never be missing
   * and is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Declared as plain View, so any view class under this id is accepted, and none of these divider
   * fields can fail with a cast error.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final CustomEditText editComment;

  @NonNull
  public final CustomNumberEditText editCost;

  /**
   * Held as a CustomTextView, not an edit-text class, so the layout element under edit_date must
   * be a text view of that type.
   */
  @NonNull
  public final CustomTextView editDate;

  @NonNull
  public final CustomNumberEditText editMileage;

  @NonNull
  public final LinearLayout groupCost;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imgPicto;

  /**
   * Its id is read from org.koin.android.R rather than the app R class; the lookup only succeeds
   * if that value equals the id of the scroll view in this layout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout textInputLayoutComment;

  @NonNull
  public final TextInputLayout textInputLayoutCost;

  @NonNull
  public final TextInputLayout textInputLayoutMileage;

  @NonNull
  public final CustomTextView txtCommentAdd;

  @NonNull
  public final CustomTextView txtCurrency;

  @NonNull
  public final CustomTextView txtDescription;

  @NonNull
  public final CustomTextView txtLabelDate;

  @NonNull
  public final CustomTextView txtMandatory;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private; parameter order must match the call at the end of bind, and with several View,
   * LinearLayout and TextInputLayout pairs a swap would compile but cross the wrong views.
   */
  private FragmentMaintenanceDeclarationBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull RelativeLayout container,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View dividerVertical, @NonNull CustomEditText editComment,
      @NonNull CustomNumberEditText editCost, @NonNull CustomTextView editDate,
      @NonNull CustomNumberEditText editMileage, @NonNull LinearLayout groupCost,
      @NonNull LinearLayout header, @NonNull ImageView imgPicto, @NonNull ScrollView scrollView,
      @NonNull TextInputLayout textInputLayoutComment, @NonNull TextInputLayout textInputLayoutCost,
      @NonNull TextInputLayout textInputLayoutMileage, @NonNull CustomTextView txtCommentAdd,
      @NonNull CustomTextView txtCurrency, @NonNull CustomTextView txtDescription,
      @NonNull CustomTextView txtLabelDate, @NonNull CustomTextView txtMandatory,
      @NonNull CustomTextView txtSubtitle, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.container = container;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.dividerVertical = dividerVertical;
    this.editComment = editComment;
    this.editCost = editCost;
    this.editDate = editDate;
    this.editMileage = editMileage;
    this.groupCost = groupCost;
    this.header = header;
    this.imgPicto = imgPicto;
    this.scrollView = scrollView;
    this.textInputLayoutComment = textInputLayoutComment;
    this.textInputLayoutCost = textInputLayoutCost;
    this.textInputLayoutMileage = textInputLayoutMileage;
    this.txtCommentAdd = txtCommentAdd;
    this.txtCurrency = txtCurrency;
    this.txtDescription = txtDescription;
    this.txtLabelDate = txtLabelDate;
    this.txtMandatory = txtMandatory;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaintenanceDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintenanceDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to give the root fitting layout params; attaching is done below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_maintenance_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintenanceDeclarationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves the block it holds the id of the view
    // that was not found.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // This cast comes before any divider lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child is present.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.dividerVertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.edit_comment;
      CustomEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.edit_cost;
      // The generic lookup is cast to CustomNumberEditText on assignment; if the layout uses
      // another class under edit_cost, this throws ClassCastException instead of taking the
      // missing-view path.
      CustomNumberEditText editCost = ViewBindings.findChildViewById(rootView, id);
      if (editCost == null) {
        break missingId;
      }

      id = R.id.edit_date;
      CustomTextView editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.edit_mileage;
      CustomNumberEditText editMileage = ViewBindings.findChildViewById(rootView, id);
      if (editMileage == null) {
        break missingId;
      }

      id = R.id.group_cost;
      LinearLayout groupCost = ViewBindings.findChildViewById(rootView, id);
      if (groupCost == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      // The lookup searches under rootView, so the scroll view must be a descendant of the root
      // for binding to succeed.
      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The three TextInputLayout wrappers are bound apart from the fields they hold, so callers
      // can reach both the wrapper (for hints or errors) and the inner edit field.
      id = R.id.textInputLayout_comment;
      TextInputLayout textInputLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutComment == null) {
        break missingId;
      }

      id = R.id.textInputLayout_cost;
      TextInputLayout textInputLayoutCost = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCost == null) {
        break missingId;
      }

      id = R.id.textInputLayout_mileage;
      TextInputLayout textInputLayoutMileage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMileage == null) {
        break missingId;
      }

      id = R.id.txt_comment_add;
      CustomTextView txtCommentAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentAdd == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      CustomTextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_description;
      CustomTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_label_date;
      CustomTextView txtLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDate == null) {
        break missingId;
      }

      id = R.id.txt_mandatory;
      CustomTextView txtMandatory = ViewBindings.findChildViewById(rootView, id);
      if (txtMandatory == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_subtitle;
      CustomTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-three id lookups returned non-null; container and the first
      // argument are the same object.
      return new FragmentMaintenanceDeclarationBinding((RelativeLayout) rootView, btnValidate,
          container, divider3, divider4, divider5, dividerVertical, editComment, editCost, editDate,
          editMileage, groupCost, header, imgPicto, scrollView, textInputLayoutComment,
          textInputLayoutCost, textInputLayoutMileage, txtCommentAdd, txtCurrency, txtDescription,
          txtLabelDate, txtMandatory, txtSubtitle, txtTitle);
    }
    // For example, if txt_mandatory is absent, id still holds R.id.txt_mandatory, and the message
    // ends with its resource name in the form package:id/txt_mandatory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
