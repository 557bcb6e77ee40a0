/*
 * Binds the expandable Bluetooth layout, a ConstraintLayout root holding a LinearLayout info group
 * and six CustomTextView fields, published as final fields. The inflate overloads create the view
 * and pass it to bind. bind resolves all seven children by id in a fixed order and returns an
 * instance only if every one is found. Otherwise it throws a NullPointerException naming the first
 * missing id. The constructor is private, so bind is the only way to build an instance.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class ViewExpandableBluetoothRefactoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout groupInfo;

  @NonNull
  public final CustomTextView txtBluetoothLink1;

  @NonNull
  public final CustomTextView txtBluetoothLink2;

  @NonNull
  public final CustomTextView txtCeaContactNumber;

  @NonNull
  public final CustomTextView txtCeaHowTo;

  @NonNull
  public final CustomTextView txtDesc1;

  @NonNull
  public final CustomTextView txtDesc2;

  private ViewExpandableBluetoothRefactoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout groupInfo, @NonNull CustomTextView txtBluetoothLink1,
      @NonNull CustomTextView txtBluetoothLink2, @NonNull CustomTextView txtCeaContactNumber,
      @NonNull CustomTextView txtCeaHowTo, @NonNull CustomTextView txtDesc1,
      @NonNull CustomTextView txtDesc2) {
    this.rootView = rootView;
    this.groupInfo = groupInfo;
    this.txtBluetoothLink1 = txtBluetoothLink1;
    this.txtBluetoothLink2 = txtBluetoothLink2;
    this.txtCeaContactNumber = txtCeaContactNumber;
    this.txtCeaHowTo = txtCeaHowTo;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableBluetoothRefactoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableBluetoothRefactoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; the addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_expandable_bluetooth_refacto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableBluetoothRefactoBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup, so a break leaves it holding the first missing view's id
    // for the message below.
    int id;
    missingId: {
      // group_info is checked first, so when it is absent the error names it even if other views
      // are missing too.
      id = R.id.group_info;
      LinearLayout groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      // The two link ids come from the myopel R class; the rest come from com.peldeto.mym.R.
      id = com.peldeto.mym.myopel.R.id.txt_bluetooth_link1;
      CustomTextView txtBluetoothLink1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothLink1 == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_bluetooth_link2;
      CustomTextView txtBluetoothLink2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothLink2 == null) {
        break missingId;
      }

      id = R.id.txt_cea_contact_number;
      CustomTextView txtCeaContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCeaContactNumber == null) {
        break missingId;
      }

      id = R.id.txt_cea_how_to;
      CustomTextView txtCeaHowTo = ViewBindings.findChildViewById(rootView, id);
      if (txtCeaHowTo == null) {
        break missingId;
      }

      id = R.id.txt_desc1;
      CustomTextView txtDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = R.id.txt_desc2;
      CustomTextView txtDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewExpandableBluetoothRefactoBinding((ConstraintLayout) rootView, groupInfo,
          txtBluetoothLink1, txtBluetoothLink2, txtCeaContactNumber, txtCeaHowTo, txtDesc1,
          txtDesc2);
    }
    // The resource name, in package:type/entry form, makes the exception point at the exact view
    // id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
