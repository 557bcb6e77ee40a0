package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * A view Binding object that can be used to access an inflated view layout
 * without having to use reflection to find each view per id.
 */
public final class StepTutoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutStep;

  @NonNull
  public final TextView txtIdStep;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtValueStep;

  /**
   * Typed as a plain View, so bind() accepts any view class carrying the v_separator id.
   */
  @NonNull
  public final View vSeparator;

  private StepTutoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutStep,
      @NonNull TextView txtIdStep, @NonNull TextView txtMsg, @NonNull TextView txtValueStep,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutStep = layoutStep;
    this.txtIdStep = txtIdStep;
    this.txtMsg = txtMsg;
    this.txtValueStep = txtValueStep;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view binding object from the given layout inflater.
   * @param inflater an inflater for the view binding layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static StepTutoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view binding object from the given layout inflater, optionally adding the layout to
   * the given view group.
   * @param inflater an inflater for the view binding layout.
   * @param makeAttachedToParent a view group to host the layout.
   * @param attachToParent whether to add the inflated layout to the view group.
   * @return the newly created view binding object.
   */
  @NonNull
  public static StepTutoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup makeAttachedToParent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching stays false so the inflated root
    // is returned. With attachToParent true the parent must be non-null, or addView fails.
    View rootView = inflater.inflate(R.layout.step_tuto_fragment, makeAttachedToParent, false);

    if (attachToParent) {
      makeAttachedToParent.addView(rootView);
    }

    return bind(rootView);
  }

  /**
   * Bind the given view to a view biding object.
   * @param viewRoot the root view of the layout.
   * @return the newly created view binding object.
   */
  @NonNull
  public static StepTutoFragmentBinding bind(@NonNull View viewRoot) {
    // Set before each lookup so that a break leaves it naming the missing view. Lookups stop at
    // the first miss, in the order the fields are declared.
    int id;
    missingId: {
      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(viewRoot, R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_step;
      RelativeLayout layoutStep = ViewBindings.findChildViewById(viewRoot, R.id.layout_step);
      if (layoutStep == null) {
        break missingId;
      }

      id = R.id.txt_id_step;
      TextView txtIdStep = ViewBindings.findChildViewById(viewRoot, R.id.txt_id_step);
      if (txtIdStep == null) {
        break missingId;
      }

      // This id comes from com.peldeto.mym.myopel.R rather than com.peldeto.mym.R. The message view in the
      // layout must carry that id for the lookup to succeed.
      id = com.peldeto.mym.myopel.R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(viewRoot, com.peldeto.mym.myopel.R.id.txt_msg);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_value_step;
      TextView txtValueStep = ViewBindings.findChildViewById(viewRoot, R.id.txt_value_step);
      if (txtValueStep == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(viewRoot, R.id.v_separator);
      if (vSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all six children
      // were found.
      return new StepTutoFragmentBinding((LinearLayout) viewRoot, layoutContent, layoutStep,
          txtIdStep, txtMsg, txtValueStep, vSeparator);
    }
    // Reached only through a break. The resource name of the missing id makes the exception
    // message readable.
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
