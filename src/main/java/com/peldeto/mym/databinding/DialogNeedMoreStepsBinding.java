/*
 * Holds typed references to the views of the dialog_need_more_steps layout: a LinearLayout root,
 * two CustomButton fields and two TextView fields. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required view by id in a fixed order. It returns a binding
 * holding all of them, or throws a NullPointerException naming the first id it cannot find. The
 * fields are final and set only in the private constructor, which only bind calls, so a binding
 * refers to the views of one inflated tree.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

/**
 * ViewBinding class for the dialog_need_more_steps layout file.
 *  * This class is used to bind views in the layout to the corresponding fields in the Java code.
 */
public final class DialogNeedMoreStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton closeNeedStepsBtn;

  @NonNull
  public final CustomButton continueNeedStepsBtn;

  @NonNull
  public final TextView descriptionNeedSteps;

  @NonNull
  public final TextView titleNeedSteps;

  private DialogNeedMoreStepsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton closeNeedStepsBtn, @NonNull CustomButton continueNeedStepsBtn,
      @NonNull TextView descriptionNeedSteps, @NonNull TextView titleNeedSteps) {
    this.rootView = rootView;
    this.closeNeedStepsBtn = closeNeedStepsBtn;
    this.continueNeedStepsBtn = continueNeedStepsBtn;
    this.descriptionNeedSteps = descriptionNeedSteps;
    this.titleNeedSteps = titleNeedSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedMoreStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedMoreStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // bind needs that root for its cast; a non-null parent still supplies layout parameters.
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_need_more_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedMoreStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // This id and the continue button's come from MyopelViewIds, while the two text ids come
      // from R.id; every one must match a view below rootView or binding fails.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.close_need_steps_btn;
      CustomButton closeNeedStepsBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeNeedStepsBtn == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.continue_need_steps_btn;
      CustomButton continueNeedStepsBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueNeedStepsBtn == null) {
        break missingId;
      }

      id = R.id.description_need_steps;
      TextView descriptionNeedSteps = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNeedSteps == null) {
        break missingId;
      }

      id = R.id.title_need_steps;
      TextView titleNeedSteps = ViewBindings.findChildViewById(rootView, id);
      if (titleNeedSteps == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogNeedMoreStepsBinding((LinearLayout) rootView, closeNeedStepsBtn,
          continueNeedStepsBtn, descriptionNeedSteps, titleNeedSteps);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, if the close
    // button is found but the continue button is not, the message names continue_need_steps_btn
    // and the two TextView lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
