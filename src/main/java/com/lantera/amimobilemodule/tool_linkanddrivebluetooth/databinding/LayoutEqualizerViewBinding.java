/*
 * Binds an equalizer widget layout made of thirteen bar images, four text labels, and minus and
 * plus images. Unlike the screen bindings, its root does not come from the layout. inflate adds
 * the layout's views straight into a caller-supplied parent and then binds that parent, so getRoot
 * returns the parent. bind resolves all nineteen children by id in a fixed order and throws naming
 * the first id it cannot find, so a constructed binding has every field set.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R;

public final class LayoutEqualizerViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed in, not a view class
   * named in the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields appear in name order, so bar10 to bar13 come before bar2, and the constructor and bind
   * follow the same order.
   */
  @NonNull
  public final ImageView bar1;

  @NonNull
  public final ImageView bar10;

  @NonNull
  public final ImageView bar11;

  @NonNull
  public final ImageView bar12;

  @NonNull
  public final ImageView bar13;

  @NonNull
  public final ImageView bar2;

  @NonNull
  public final ImageView bar3;

  @NonNull
  public final ImageView bar4;

  @NonNull
  public final ImageView bar5;

  @NonNull
  public final ImageView bar6;

  @NonNull
  public final ImageView bar7;

  @NonNull
  public final ImageView bar8;

  @NonNull
  public final ImageView bar9;

  @NonNull
  public final TextView equalizerLabel;

  @NonNull
  public final TextView equalizerLabel1;

  @NonNull
  public final TextView equalizerLabel2;

  @NonNull
  public final TextView equalizerLabel3;

  @NonNull
  public final ImageView minus;

  @NonNull
  public final ImageView plus;

  private LayoutEqualizerViewBinding(@NonNull View rootView, @NonNull ImageView bar1,
      @NonNull ImageView bar10, @NonNull ImageView bar11, @NonNull ImageView bar12,
      @NonNull ImageView bar13, @NonNull ImageView bar2, @NonNull ImageView bar3,
      @NonNull ImageView bar4, @NonNull ImageView bar5, @NonNull ImageView bar6,
      @NonNull ImageView bar7, @NonNull ImageView bar8, @NonNull ImageView bar9,
      @NonNull TextView equalizerLabel, @NonNull TextView equalizerLabel1,
      @NonNull TextView equalizerLabel2, @NonNull TextView equalizerLabel3, @NonNull ImageView minus,
      @NonNull ImageView plus) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar10 = bar10;
    this.bar11 = bar11;
    this.bar12 = bar12;
    this.bar13 = bar13;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.bar6 = bar6;
    this.bar7 = bar7;
    this.bar8 = bar8;
    this.bar9 = bar9;
    this.equalizerLabel = equalizerLabel;
    this.equalizerLabel1 = equalizerLabel1;
    this.equalizerLabel2 = equalizerLabel2;
    this.equalizerLabel3 = equalizerLabel3;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent supplied to inflate, or the view given to bind; it is not a view created
    // from this layout.
    return rootView;
  }

  /**
   * There is no form without a parent, because the layout's views need a container to be added
   * into.
   */
  @NonNull
  public static LayoutEqualizerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException carrying the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent immediately, so there is no
    // attachToParent flag to control this.
    inflater.inflate(R.layout.layout_equalizer_view, parent);
    // parent, not a freshly inflated view, becomes the binding root. The children are therefore
    // looked up anywhere beneath parent, including views that were already there with the same
    // ids.
    return bind(parent);
  }

  @NonNull
  public static LayoutEqualizerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks follow the names as strings: bar_1, then bar_10 to bar_13, then bar_2 to bar_9, then
    // the labels, minus and plus. If bar_2 and bar_11 are both missing, bar_11 is checked first
    // and is the one named in the exception.
    missingId: {
      id = R.id.bar_1;
      ImageView bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar_10;
      ImageView bar10 = ViewBindings.findChildViewById(rootView, id);
      if (bar10 == null) {
        break missingId;
      }

      id = R.id.bar_11;
      ImageView bar11 = ViewBindings.findChildViewById(rootView, id);
      if (bar11 == null) {
        break missingId;
      }

      id = R.id.bar_12;
      ImageView bar12 = ViewBindings.findChildViewById(rootView, id);
      if (bar12 == null) {
        break missingId;
      }

      id = R.id.bar_13;
      ImageView bar13 = ViewBindings.findChildViewById(rootView, id);
      if (bar13 == null) {
        break missingId;
      }

      id = R.id.bar_2;
      ImageView bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar_3;
      ImageView bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar_4;
      ImageView bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar_5;
      ImageView bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.bar_6;
      ImageView bar6 = ViewBindings.findChildViewById(rootView, id);
      if (bar6 == null) {
        break missingId;
      }

      id = R.id.bar_7;
      ImageView bar7 = ViewBindings.findChildViewById(rootView, id);
      if (bar7 == null) {
        break missingId;
      }

      id = R.id.bar_8;
      ImageView bar8 = ViewBindings.findChildViewById(rootView, id);
      if (bar8 == null) {
        break missingId;
      }

      id = R.id.bar_9;
      ImageView bar9 = ViewBindings.findChildViewById(rootView, id);
      if (bar9 == null) {
        break missingId;
      }

      // Labels are typed as TextView. A view of another type under one of these ids throws
      // ClassCastException at the assignment rather than the missing-view exception.
      id = R.id.equalizer_label;
      TextView equalizerLabel = ViewBindings.findChildViewById(rootView, id);
      if (equalizerLabel == null) {
        break missingId;
      }

      id = R.id.equalizer_label_1;
      TextView equalizerLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (equalizerLabel1 == null) {
        break missingId;
      }

      id = R.id.equalizer_label_2;
      TextView equalizerLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (equalizerLabel2 == null) {
        break missingId;
      }

      id = R.id.equalizer_label_3;
      TextView equalizerLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (equalizerLabel3 == null) {
        break missingId;
      }

      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // No cast is needed here, since rootView is stored as a plain View.
      return new LayoutEqualizerViewBinding(rootView, bar1, bar10, bar11, bar12, bar13, bar2, bar3,
          bar4, bar5, bar6, bar7, bar8, bar9, equalizerLabel, equalizerLabel1, equalizerLabel2,
          equalizerLabel3, minus, plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
