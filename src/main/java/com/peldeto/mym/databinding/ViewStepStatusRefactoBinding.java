/*
 * Holds typed references to the views of the view_step_status_refacto layout: three step rows,
 * each with a state image and a CustomTextView title, plus separators after steps 1 and 2. Both
 * inflate overloads create the layout and hand it to bind. bind looks up every child by ID and
 * only then calls the private constructor, so any instance has all eight views set. bind can also
 * be called directly on a view that is already inflated, as long as its root is a
 * ConstraintLayout.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewStepStatusRefactoBinding implements ViewBinding {
  /**
   * The layout root, which is the view passed to bind cast to ConstraintLayout, and is exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View step1StatusSeparator;

  @NonNull
  public final ImageView step1StatusStateImg;

  @NonNull
  public final CustomTextView step1StatusTitleStepTxt;

  @NonNull
  public final View step2StatusSeparator;

  @NonNull
  public final ImageView step2StatusStateImg;

  @NonNull
  public final CustomTextView step2StatusTitleStepTxt;

  /**
   * Step 3 has only an image and a title; bind looks up no separator for it.
   */
  @NonNull
  public final ImageView step3StatusStateImg;

  @NonNull
  public final CustomTextView step3StatusTitleStepTxt;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewStepStatusRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View step1StatusSeparator, @NonNull ImageView step1StatusStateImg,
      @NonNull CustomTextView step1StatusTitleStepTxt, @NonNull View step2StatusSeparator,
      @NonNull ImageView step2StatusStateImg, @NonNull CustomTextView step2StatusTitleStepTxt,
      @NonNull ImageView step3StatusStateImg, @NonNull CustomTextView step3StatusTitleStepTxt) {
    this.rootView = rootView;
    this.step1StatusSeparator = step1StatusSeparator;
    this.step1StatusStateImg = step1StatusStateImg;
    this.step1StatusTitleStepTxt = step1StatusTitleStepTxt;
    this.step2StatusSeparator = step2StatusSeparator;
    this.step2StatusStateImg = step2StatusStateImg;
    this.step2StatusTitleStepTxt = step2StatusTitleStepTxt;
    this.step3StatusStateImg = step3StatusStateImg;
    this.step3StatusTitleStepTxt = step3StatusTitleStepTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepStatusRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepStatusRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToRoot false the layout root itself is
    // returned, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_step_status_refacto, parent, false);
    // If attachToParent is true, parent must be non-null, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepStatusRefactoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, so the throw is reached only
    // when a view is missing, with id still holding that view's ID.
    missingId: {
      // Lookups run in field order and stop at the first miss; if both step2_status_state_img and
      // step3_status_title_step_txt were absent, only step2_status_state_img would be reported.
      id = R.id.step1_status_separator;
      View step1StatusSeparator = ViewBindings.findChildViewById(rootView, R.id.step1_status_separator);
      if (step1StatusSeparator == null) {
        break missingId;
      }

      id = R.id.step1_status_state_img;
      ImageView step1StatusStateImg = ViewBindings.findChildViewById(rootView, R.id.step1_status_state_img);
      if (step1StatusStateImg == null) {
        break missingId;
      }

      id = R.id.step1_status_title_step_txt;
      CustomTextView step1StatusTitleStepTxt = ViewBindings.findChildViewById(rootView, R.id.step1_status_title_step_txt);
      if (step1StatusTitleStepTxt == null) {
        break missingId;
      }

      id = R.id.step2_status_separator;
      View step2StatusSeparator = ViewBindings.findChildViewById(rootView, R.id.step2_status_separator);
      if (step2StatusSeparator == null) {
        break missingId;
      }

      id = R.id.step2_status_state_img;
      ImageView step2StatusStateImg = ViewBindings.findChildViewById(rootView, R.id.step2_status_state_img);
      if (step2StatusStateImg == null) {
        break missingId;
      }

      id = R.id.step2_status_title_step_txt;
      CustomTextView step2StatusTitleStepTxt = ViewBindings.findChildViewById(rootView, R.id.step2_status_title_step_txt);
      if (step2StatusTitleStepTxt == null) {
        break missingId;
      }

      id = R.id.step3_status_state_img;
      ImageView step3StatusStateImg = ViewBindings.findChildViewById(rootView, R.id.step3_status_state_img);
      if (step3StatusStateImg == null) {
        break missingId;
      }

      id = R.id.step3_status_title_step_txt;
      CustomTextView step3StatusTitleStepTxt = ViewBindings.findChildViewById(rootView, R.id.step3_status_title_step_txt);
      if (step3StatusTitleStepTxt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ViewStepStatusRefactoBinding((ConstraintLayout) rootView, step1StatusSeparator,
          step1StatusStateImg, step1StatusTitleStepTxt, step2StatusSeparator, step2StatusStateImg,
          step2StatusTitleStepTxt, step3StatusStateImg, step3StatusTitleStepTxt);
    }
    // getResourceName gives the full package:type/entry name for the ID, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
