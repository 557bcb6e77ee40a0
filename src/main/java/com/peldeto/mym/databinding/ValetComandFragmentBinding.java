/*
 * Binds the valet order form layout, a RelativeLayout root, to a holder with typed fields for its
 * inputs, labels, dividers, image, scroll view and validate button. inflate builds the view tree
 * and always ends in bind, which resolves sixteen children by id in a fixed order, casts the root
 * for container, and wraps the header include in its own ValetServiceHeaderBinding. The first
 * child not found stops the whole bind with a NullPointerException naming its resource, so a
 * returned object has every field non-null. Fields are final and set once by the private
 * constructor, so the holder does not change after bind returns.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomEditText;
import com.peldeto.mym.view.CustomTextView;

public final class ValetComandFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  @NonNull
  public final CustomEditText codeVIP;

  /**
   * The same view as the root: bind casts rootView instead of searching, so container and
   * getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView dateCharge;

  @NonNull
  public final CustomTextView dateRestitution;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final CustomTextView errorTextView;

  /**
   * Header include wrapped in its own binding; its child views are reached through this object,
   * not as fields of this class.
   */
  @NonNull
  public final ValetServiceHeaderBinding groupHeader;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomEditText phoneNumber;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView textView1;

  @NonNull
  public final CustomTextView timeCharge;

  @NonNull
  public final CustomTextView timeRestitution;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private; only bind calls it, after each view argument has passed a null check or, for
   * container, has come from the root cast.
   */
  private ValetComandFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull CustomEditText codeVIP,
      @NonNull RelativeLayout container, @NonNull CustomTextView dateCharge,
      @NonNull CustomTextView dateRestitution, @NonNull View divider3, @NonNull View divider4,
      @NonNull CustomTextView errorTextView, @NonNull ValetServiceHeaderBinding groupHeader,
      @NonNull ImageView imageView, @NonNull CustomEditText phoneNumber,
      @NonNull ScrollView scrollView, @NonNull CustomTextView textView1,
      @NonNull CustomTextView timeCharge, @NonNull CustomTextView timeRestitution,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.codeVIP = codeVIP;
    this.container = container;
    this.dateCharge = dateCharge;
    this.dateRestitution = dateRestitution;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.errorTextView = errorTextView;
    this.groupHeader = groupHeader;
    this.imageView = imageView;
    this.phoneNumber = phoneNumber;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.timeCharge = timeCharge;
    this.timeRestitution = timeRestitution;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValetComandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValetComandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so inflate returns the
    // layout root. Passing attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.valet_comand_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValetComandFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is taken from com.peldeto.mym.myopel.R, unlike most others here. The lookup succeeds
      // only if that constant equals the id on the inflated button.
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.codeVIP;
      CustomEditText codeVIP = ViewBindings.findChildViewById(rootView, id);
      if (codeVIP == null) {
        break missingId;
      }

      // Cast of the root itself; a root of another type throws ClassCastException here, after
      // btnValidate and codeVIP have already been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dateCharge;
      CustomTextView dateCharge = ViewBindings.findChildViewById(rootView, id);
      if (dateCharge == null) {
        break missingId;
      }

      id = R.id.dateRestitution;
      CustomTextView dateRestitution = ViewBindings.findChildViewById(rootView, id);
      if (dateRestitution == null) {
        break missingId;
      }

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

      id = R.id.error_textView;
      CustomTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.group_header;
      // Looked up as a plain View because it is the root of the included header layout, not a
      // single widget.
      View groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }
      // Hands the found header view to the header binding's own bind, which resolves that layout's
      // children.
      ValetServiceHeaderBinding binding_groupHeader = ValetServiceHeaderBinding.bind(groupHeader);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      CustomEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView1;
      CustomTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.timeCharge;
      CustomTextView timeCharge = ViewBindings.findChildViewById(rootView, id);
      if (timeCharge == null) {
        break missingId;
      }

      id = R.id.timeRestitution;
      CustomTextView timeRestitution = ViewBindings.findChildViewById(rootView, id);
      if (timeRestitution == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // rootView and container receive the same RelativeLayout, so both fields point at one view.
      return new ValetComandFragmentBinding((RelativeLayout) rootView, btnValidate, codeVIP,
          container, dateCharge, dateRestitution, divider3, divider4, errorTextView,
          binding_groupHeader, imageView, phoneNumber, scrollView, textView1, timeCharge,
          timeRestitution, view4, view5);
    }
    // Only reached via break, with id still holding the failing constant: a layout with every view
    // but timeCharge passes twelve lookups and the root cast, then reports timeCharge's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
