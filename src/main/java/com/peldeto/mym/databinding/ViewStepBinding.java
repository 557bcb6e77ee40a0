package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.StepShapeView;

/**
 * Views of view_step. inflate fills the given parent and binds it as the root.
 */
public final class ViewStepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StepShapeView stepview;

  @NonNull
  public final CustomTextView text;

  private ViewStepBinding(@NonNull View rootView, @NonNull StepShapeView stepview,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.stepview = stepview;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the children, which is why bind(parent)
    // can find them.
    inflater.inflate(R.layout.view_step, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStepBinding bind(@NonNull View rootView) {
    int id;
    // stepview is checked before text. If both are missing, only stepview is named in the
    // exception.
    missingId: {
      id = R.id.stepview;
      StepShapeView stepview = ViewBindings.findChildViewById(rootView, id);
      if (stepview == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewStepBinding(rootView, stepview, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
