/*
 * Gives typed, final access to eight views of the fragment_list_intervention layout: a
 * CustomButton, a CustomEditText inside a TextInputLayout, an OperationPriceLayout, a RecyclerView
 * and three CustomTextViews. inflate builds the tree and passes its root to bind, which looks each
 * view up by ID and builds the binding only if all are present. No field aliases the root; it is
 * reached only through getRoot.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.OperationPriceLayout;

public final class FragmentListInterventionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomEditText editComment;

  @NonNull
  public final OperationPriceLayout groupTotalPrice;

  @NonNull
  public final RecyclerView interventionList;

  @NonNull
  public final TextInputLayout textInputLayoutComment;

  @NonNull
  public final CustomTextView txtCommentAdd;

  @NonNull
  public final CustomTextView txtLabelCost;

  @NonNull
  public final CustomTextView txtLegal;

  /**
   * Called only by bind after every lookup found a view, so none of the stored references is null.
   */
  private FragmentListInterventionBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull CustomEditText editComment,
      @NonNull OperationPriceLayout groupTotalPrice, @NonNull RecyclerView interventionList,
      @NonNull TextInputLayout textInputLayoutComment, @NonNull CustomTextView txtCommentAdd,
      @NonNull CustomTextView txtLabelCost, @NonNull CustomTextView txtLegal) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.editComment = editComment;
    this.groupTotalPrice = groupTotalPrice;
    this.interventionList = interventionList;
    this.textInputLayoutComment = textInputLayoutComment;
    this.txtCommentAdd = txtCommentAdd;
    this.txtLabelCost = txtLabelCost;
    this.txtLegal = txtLegal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListInterventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListInterventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off here; the root is added to parent by hand below, and passing parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_list_intervention, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListInterventionBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // A failed lookup breaks to the throw with id left at the missing ID. Example: if btn_validate
    // exists but edit_comment does not, the message names edit_comment's resource.
    missingId: {
      // btn_validate and edit_comment take their IDs from com.peldeto.mym.myopel.R. The remaining IDs
      // come from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.edit_comment;
      // The generic lookup result is cast to CustomEditText here, so a view of another class under
      // this ID throws ClassCastException.
      CustomEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.group_total_price;
      OperationPriceLayout groupTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupTotalPrice == null) {
        break missingId;
      }

      id = R.id.interventionList;
      RecyclerView interventionList = ViewBindings.findChildViewById(rootView, id);
      if (interventionList == null) {
        break missingId;
      }

      id = R.id.textInputLayout_comment;
      TextInputLayout textInputLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutComment == null) {
        break missingId;
      }

      id = R.id.txt_comment_add;
      CustomTextView txtCommentAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtCommentAdd == null) {
        break missingId;
      }

      id = R.id.txt_label_cost;
      CustomTextView txtLabelCost = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelCost == null) {
        break missingId;
      }

      id = R.id.txt_legal;
      CustomTextView txtLegal = ViewBindings.findChildViewById(rootView, id);
      if (txtLegal == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups. A root that is not a RelativeLayout
      // is therefore detected only when every child exists, and then as ClassCastException.
      return new FragmentListInterventionBinding((RelativeLayout) rootView, btnValidate,
          editComment, groupTotalPrice, interventionList, textInputLayoutComment, txtCommentAdd,
          txtLabelCost, txtLegal);
    }
    // The full package:type/entry resource name identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, which is what a caller must catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
