/*
 * Holds typed references to the views of the fragment_step_list_refacto layout, under a
 * LinearLayout root: a checkbox and a link text, a scroll view, a FrameLayout for step status,
 * title and description texts and a validate button. inflate creates the tree and passes the root
 * to bind. bind resolves seven ids in field order, mixing ids from R and com.peldeto.mym.myopel.R.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.TextLinkView;

public final class FragmentStepListRefactoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox checkBoxCguSmartAcces;

  @NonNull
  public final TextLinkView linkCguSmartAcces;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final FrameLayout stepStatusView;

  @NonNull
  public final CustomTextView stepsDescriptionTxt;

  @NonNull
  public final CustomTextView stepsTitleTxt;

  @NonNull
  public final CustomButton validate;

  /**
   * Reached only from bind after all seven lookups have succeeded, so every public field is
   * non-null and refers to a view found under the root.
   */
  private FragmentStepListRefactoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox checkBoxCguSmartAcces, @NonNull TextLinkView linkCguSmartAcces,
      @NonNull ScrollView scrollView3, @NonNull FrameLayout stepStatusView,
      @NonNull CustomTextView stepsDescriptionTxt, @NonNull CustomTextView stepsTitleTxt,
      @NonNull CustomButton validate) {
    this.rootView = rootView;
    this.checkBoxCguSmartAcces = checkBoxCguSmartAcces;
    this.linkCguSmartAcces = linkCguSmartAcces;
    this.scrollView3 = scrollView3;
    this.stepStatusView = stepStatusView;
    this.stepsDescriptionTxt = stepsDescriptionTxt;
    this.stepsTitleTxt = stepsTitleTxt;
    this.validate = validate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepListRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and the caller must add getRoot()
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepListRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return parent and
    // bind would then search the wrong view. addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step_list_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepListRefactoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.peldeto.mym.myopel.R.ViewIds.check_box_cgu_smart_acces;
      CustomCheckBox checkBoxCguSmartAcces = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCguSmartAcces == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.link_cgu_smart_acces;
      TextLinkView linkCguSmartAcces = ViewBindings.findChildViewById(rootView, id);
      if (linkCguSmartAcces == null) {
        break missingId;
      }

      id = R.ViewIds.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      // stepStatusView is typed only as FrameLayout, so any FrameLayout subclass under
      // step_status_view is accepted.
      id = com.peldeto.mym.myopel.R.ViewIds.step_status_view;
      FrameLayout stepStatusView = ViewBindings.findChildViewById(rootView, id);
      if (stepStatusView == null) {
        break missingId;
      }

      id = R.ViewIds.steps_description_txt;
      CustomTextView stepsDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsDescriptionTxt == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.ViewIds.steps_title_txt;
      CustomTextView stepsTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (stepsTitleTxt == null) {
        break missingId;
      }

      // This is the last lookup; a layout without validate fails here only after the six earlier
      // views were found.
      id = com.peldeto.mym.myopel.R.ViewIds.validate;
      CustomButton validate = ViewBindings.findChildViewById(rootView, id);
      if (validate == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check, so another root type throws
      // ClassCastException after all lookups pass.
      return new FragmentStepListRefactoBinding((LinearLayout) rootView, checkBoxCguSmartAcces,
          linkCguSmartAcces, scrollView3, stepStatusView, stepsDescriptionTxt, stepsTitleTxt,
          validate);
    }
    // If check_box_cgu_smart_acces is missing, the message names it no matter which later views
    // are also absent, since the first break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
