/*
 * Holds typed references to the eight views of the fragment_mobility_pass_v2 layout under a
 * ScrollView root: seven CustomTextView views and one ImageView. inflate builds the layout and
 * passes its root to bind, which looks up each id in a fixed order and constructs the binding only
 * when all eight are found. A missing view ends binding with an exception naming its resource, so
 * no instance ever holds a null field.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentMobilityPassV2Binding implements ViewBinding {
  /**
   * Private; it is exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView btnRent;

  @NonNull
  public final ImageView imgVinCopy;

  @NonNull
  public final CustomTextView mobilityPassV2Step1;

  @NonNull
  public final CustomTextView mobilityPassV2Step1Desc;

  @NonNull
  public final CustomTextView mobilityPassV2Step2;

  @NonNull
  public final CustomTextView mobilityPassV2Step2Desc;

  @NonNull
  public final CustomTextView mobilityPassV2Vin;

  @NonNull
  public final CustomTextView txtMobilityPassV2VinValue;

  private FragmentMobilityPassV2Binding(@NonNull ScrollView rootView,
      @NonNull CustomTextView btnRent, @NonNull ImageView imgVinCopy,
      @NonNull CustomTextView mobilityPassV2Step1,
      @NonNull CustomTextView mobilityPassV2Step1Desc,
      @NonNull CustomTextView mobilityPassV2Step2,
      @NonNull CustomTextView mobilityPassV2Step2Desc,
      @NonNull CustomTextView mobilityPassV2Vin,
      @NonNull CustomTextView txtMobilityPassV2VinValue) {
    this.rootView = rootView;
    this.btnRent = btnRent;
    this.imgVinCopy = imgVinCopy;
    this.mobilityPassV2Step1 = mobilityPassV2Step1;
    this.mobilityPassV2Step1Desc = mobilityPassV2Step1Desc;
    this.mobilityPassV2Step2 = mobilityPassV2Step2;
    this.mobilityPassV2Step2Desc = mobilityPassV2Step2Desc;
    this.mobilityPassV2Vin = mobilityPassV2Vin;
    this.txtMobilityPassV2VinValue = txtMobilityPassV2VinValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobilityPassV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobilityPassV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent, which bind needs. The manual addView then attaches it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobility_pass_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobilityPassV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the view being sought.
    missingId: {
      id = MyopelViewIds.btn_rent;
      // findChildViewById searches below rootView, and its result is cast to the declared type at
      // assignment. A view with the right id but another class therefore throws ClassCastException
      // here rather than breaking out.
      CustomTextView btnRent = ViewBindings.findChildViewById(rootView, MyopelViewIds.btn_rent);
      if (btnRent == null) {
        break missingId;
      }

      id = MyopelViewIds.img_vin_copy;
      ImageView imgVinCopy = ViewBindings.findChildViewById(rootView, MyopelViewIds.img_vin_copy);
      if (imgVinCopy == null) {
        break missingId;
      }

      id = ViewIds.mobility_pass_v2_step1;
      CustomTextView mobilityPassV2Step1 = ViewBindings.findChildViewById(rootView, ViewIds.mobility_pass_v2_step1);
      if (mobilityPassV2Step1 == null) {
        break missingId;
      }

      id = ViewIds.mobility_pass_v2_step1_desc;
      CustomTextView mobilityPassV2Step1Desc = ViewBindings.findChildViewById(rootView, ViewIds.mobility_pass_v2_step1_desc);
      if (mobilityPassV2Step1Desc == null) {
        break missingId;
      }

      id = ViewIds.mobility_pass_v2_step2;
      CustomTextView mobilityPassV2Step2 = ViewBindings.findChildViewById(rootView, ViewIds.mobility_pass_v2_step2);
      if (mobilityPassV2Step2 == null) {
        break missingId;
      }

      id = ViewIds.mobility_pass_v2_step2_desc;
      CustomTextView mobilityPassV2Step2Desc = ViewBindings.findChildViewById(rootView, ViewIds.mobility_pass_v2_step2_desc);
      if (mobilityPassV2Step2Desc == null) {
        break missingId;
      }

      id = ViewIds.mobility_pass_v2_vin;
      CustomTextView mobilityPassV2Vin = ViewBindings.findChildViewById(rootView, ViewIds.mobility_pass_v2_vin);
      if (mobilityPassV2Vin == null) {
        break missingId;
      }

      // Example: with the first seven views present but txt_mobility_pass_v2_vin_value absent, id
      // holds MyopelViewIds.txt_mobility_pass_v2_vin_value at the break, and the exception names
      // that entry.
      id = MyopelViewIds.txt_mobility_pass_v2_vin_value;
      CustomTextView txtMobilityPassV2VinValue = ViewBindings.findChildViewById(rootView, MyopelViewIds.txt_mobility_pass_v2_vin_value);
      if (txtMobilityPassV2VinValue == null) {
        break missingId;
      }

      return new FragmentMobilityPassV2Binding((ScrollView) rootView, btnRent, imgVinCopy,
          mobilityPassV2Step1, mobilityPassV2Step1Desc, mobilityPassV2Step2, mobilityPassV2Step2Desc,
          mobilityPassV2Vin, txtMobilityPassV2VinValue);
    }
    // getResourceName returns the full package:type/entry name of the id, which is appended to the
    // fixed message; it can itself throw if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
