/*
 * Wraps the fragment_bluetooth_tutorial layout in an object holding typed references to its views,
 * so callers reach each view through a final field instead of repeated lookups. Callers get an
 * instance from inflate, which creates the view tree and passes its root to bind, or they call
 * bind directly on a tree they already inflated. bind resolves every required child by id and
 * throws a NullPointerException naming the first id it cannot find, so a constructed instance
 * never holds a null field. The two included sub-layouts are wrapped in their own
 * BluetoothTutorialExtrainfoLayoutBinding objects rather than exposed as plain views.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

/**
 * Every field is final and set once by the private constructor, so a binding is a fixed snapshot
 * of the views found when bind ran; views replaced later are not reflected here.
 */
public final class FragmentBluetoothTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bar;

  /**
   * Each included sub-layout is bound separately against its own root, so the lookups inside each
   * wrapper are scoped to that sub-tree.
   */
  @NonNull
  public final BluetoothTutorialExtrainfoLayoutBinding bluetoothTutorialMobileDataLayout;

  @NonNull
  public final BluetoothTutorialExtrainfoLayoutBinding bluetoothTutorialStatisticsIconLayout;

  @NonNull
  public final CustomButton btnUnderstood;

  @NonNull
  public final CustomTextView fifthDesc;

  @NonNull
  public final CustomTextView fifthPoint;

  @NonNull
  public final CustomTextView firstDesc;

  @NonNull
  public final CustomTextView firstPoint;

  @NonNull
  public final CustomTextView fourthDesc;

  @NonNull
  public final CustomTextView fourthPoint;

  @NonNull
  public final CustomTextView secDesc;

  @NonNull
  public final CustomTextView secPoint;

  @NonNull
  public final CustomTextView seventhDesc;

  @NonNull
  public final CustomTextView sixthDesc;

  @NonNull
  public final CustomTextView thirdDesc;

  @NonNull
  public final CustomTextView thirdPoint;

  @NonNull
  public final CustomTextView txtSubTitle;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor only stores them.
   */
  private FragmentBluetoothTutorialBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
      @NonNull BluetoothTutorialExtrainfoLayoutBinding bluetoothTutorialMobileDataLayout,
      @NonNull BluetoothTutorialExtrainfoLayoutBinding bluetoothTutorialStatisticsIconLayout,
      @NonNull CustomButton btnUnderstood, @NonNull CustomTextView fifthDesc,
      @NonNull CustomTextView fifthPoint, @NonNull CustomTextView firstDesc,
      @NonNull CustomTextView firstPoint, @NonNull CustomTextView fourthDesc,
      @NonNull CustomTextView fourthPoint, @NonNull CustomTextView secDesc,
      @NonNull CustomTextView secPoint, @NonNull CustomTextView seventhDesc,
      @NonNull CustomTextView sixthDesc, @NonNull CustomTextView thirdDesc,
      @NonNull CustomTextView thirdPoint, @NonNull CustomTextView txtSubTitle,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.bar = bar;
    this.bluetoothTutorialMobileDataLayout = bluetoothTutorialMobileDataLayout;
    this.bluetoothTutorialStatisticsIconLayout = bluetoothTutorialStatisticsIconLayout;
    this.btnUnderstood = btnUnderstood;
    this.fifthDesc = fifthDesc;
    this.fifthPoint = fifthPoint;
    this.firstDesc = firstDesc;
    this.firstPoint = firstPoint;
    this.fourthDesc = fourthDesc;
    this.fourthPoint = fourthPoint;
    this.secDesc = secDesc;
    this.secPoint = secPoint;
    this.seventhDesc = seventhDesc;
    this.sixthDesc = sixthDesc;
    this.thirdDesc = thirdDesc;
    this.thirdPoint = thirdPoint;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout parameters are not resolved against any container, and
   * the root is attached nowhere.
   */
  @NonNull
  public static FragmentBluetoothTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attaching: the parent is still
    // used to build layout parameters, and attaching is done by hand below so that bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bluetooth_tutorial, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothTutorialBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup sets id before searching and breaks out on null, which skips the constructor
    // call; the return inside the block runs only when every view is found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the first missing id
      // is reported even when several are absent.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.bluetooth_tutorial_mobile_data_layout;
      View bluetoothTutorialMobileDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTutorialMobileDataLayout == null) {
        break missingId;
      }
      // Binding the included layout here means a missing view inside it throws from that class's
      // bind before the remaining lookups of this layout run.
      BluetoothTutorialExtrainfoLayoutBinding binding_bluetoothTutorialMobileDataLayout = BluetoothTutorialExtrainfoLayoutBinding.bind(bluetoothTutorialMobileDataLayout);

      id = com.peldeto.mym.myopel.R.id.bluetooth_tutorial_statistics_icon_layout;
      View bluetoothTutorialStatisticsIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTutorialStatisticsIconLayout == null) {
        break missingId;
      }
      BluetoothTutorialExtrainfoLayoutBinding binding_bluetoothTutorialStatisticsIconLayout = BluetoothTutorialExtrainfoLayoutBinding.bind(bluetoothTutorialStatisticsIconLayout);

      id = com.peldeto.mym.myopel.R.id.btn_understood;
      CustomButton btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      id = R.id.fifth_desc;
      CustomTextView fifthDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifthDesc == null) {
        break missingId;
      }

      id = R.id.fifth_point;
      CustomTextView fifthPoint = ViewBindings.findChildViewById(rootView, id);
      if (fifthPoint == null) {
        break missingId;
      }

      id = R.id.first_desc;
      CustomTextView firstDesc = ViewBindings.findChildViewById(rootView, id);
      if (firstDesc == null) {
        break missingId;
      }

      id = R.id.first_point;
      CustomTextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.id.fourth_desc;
      CustomTextView fourthDesc = ViewBindings.findChildViewById(rootView, id);
      if (fourthDesc == null) {
        break missingId;
      }

      id = R.id.fourth_point;
      CustomTextView fourthPoint = ViewBindings.findChildViewById(rootView, id);
      if (fourthPoint == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.sec_desc;
      CustomTextView secDesc = ViewBindings.findChildViewById(rootView, id);
      if (secDesc == null) {
        break missingId;
      }

      id = R.id.sec_point;
      CustomTextView secPoint = ViewBindings.findChildViewById(rootView, id);
      if (secPoint == null) {
        break missingId;
      }

      id = R.id.seventh_desc;
      CustomTextView seventhDesc = ViewBindings.findChildViewById(rootView, id);
      if (seventhDesc == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.sixth_desc;
      CustomTextView sixthDesc = ViewBindings.findChildViewById(rootView, id);
      if (sixthDesc == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.third_desc;
      CustomTextView thirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (thirdDesc == null) {
        break missingId;
      }

      id = R.id.third_point;
      CustomTextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      CustomTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children were found, so a root of
      // another type fails with ClassCastException rather than the missing-view error.
      return new FragmentBluetoothTutorialBinding((RelativeLayout) rootView, bar,
          binding_bluetoothTutorialMobileDataLayout, binding_bluetoothTutorialStatisticsIconLayout,
          btnUnderstood, fifthDesc, fifthPoint, firstDesc, firstPoint, fourthDesc, fourthPoint,
          secDesc, secPoint, seventhDesc, sixthDesc, thirdDesc, thirdPoint, txtSubTitle, txtTitle);
    }
    // Example: if first_desc is absent, the lookups from bar through fifth_point succeed, id holds
    // R.id.first_desc, and getResourceName yields a name of the form package:id/first_desc, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
