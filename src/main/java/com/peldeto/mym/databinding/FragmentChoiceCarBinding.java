/*
 * Binds the fragment_choice_car layout, whose root is a LinearLayout, to five typed views: an
 * action button, a car image, a spinner, a message text and a divider. inflate creates the tree
 * and passes the root to bind. bind looks up each child in order and builds the binding only when
 * all five are found. Every child id here comes from com.peldeto.mym.myopel.R.MyopelViewIds, so
 * the layout must define all five.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentChoiceCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAction;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final Spinner spinnerCar;

  @NonNull
  public final CustomTextView tvMessage;

  @NonNull
  public final View vDivider;

  private FragmentChoiceCarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAction, @NonNull ImageView ivCar, @NonNull Spinner spinnerCar,
      @NonNull CustomTextView tvMessage, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivCar = ivCar;
    this.spinnerCar = spinnerCar;
    this.tvMessage = tvMessage;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, not the parent. The parent, if any,
    // only shapes the layout parameters, and the addView step below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choice_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceCarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the first view not found. For example, if spinnerCar is absent, id is
    // MyopelViewIds.spinnerCar, and tvMessage and vDivider are never searched.
    missingId: {
      id = com.peldeto.mym.myopel.R.MyopelViewIds.btnAction;
      CustomButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.spinnerCar;
      // The result is cast to Spinner at the assignment, so a view with this id but a different
      // class throws ClassCastException instead of giving null.
      Spinner spinnerCar = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCar == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.tvMessage;
      CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so every field passed here is non-null.
      return new FragmentChoiceCarBinding((LinearLayout) rootView, btnAction, ivCar, spinnerCar,
          tvMessage, vDivider);
    }
    // Builds the message from the resource name of the missing id and throws instead of returning
    // a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
