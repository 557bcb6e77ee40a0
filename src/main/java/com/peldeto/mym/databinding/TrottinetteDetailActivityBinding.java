/*
 * Binds the trottinette_detail_activity layout into a holder with fourteen view fields. Thirteen
 * are found by id under the root, and fragmentContainer is the root RelativeLayout itself. inflate
 * builds the tree and hands it to bind, which checks each child in field order and throws a
 * NullPointerException naming the first id it cannot find. A binding therefore exists only when
 * every child is present, and all fields are final and set once in the private constructor.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class TrottinetteDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addNewObject;

  @NonNull
  public final CustomTextView batteryLevel;

  /**
   * Typed as plain View, so a view of any class under the bottomSeparator id satisfies the lookup.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final CustomTextView distance;

  /**
   * Not a child: bind assigns the root itself, so this and getRoot() return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final FrameLayout layoutConnected;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final ImageView objectImage;

  @NonNull
  public final ProgressBar progressBarBatterie;

  @NonNull
  public final CustomTextView speed;

  @NonNull
  public final CustomTextView txtConnected;

  @NonNull
  public final CustomTextView txtDistanceUnit;

  @NonNull
  public final CustomTextView txtSpeedUnit;

  @NonNull
  public final CustomTextView txtUnit;

  /**
   * Private, so instances come only from bind, which has confirmed every argument was found before
   * this runs; the argument order matches the field order.
   */
  private TrottinetteDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addNewObject, @NonNull CustomTextView batteryLevel,
      @NonNull View bottomSeparator, @NonNull CustomTextView distance,
      @NonNull RelativeLayout fragmentContainer, @NonNull FrameLayout layoutConnected,
      @NonNull CustomTextView name, @NonNull ImageView objectImage,
      @NonNull ProgressBar progressBarBatterie, @NonNull CustomTextView speed,
      @NonNull CustomTextView txtConnected, @NonNull CustomTextView txtDistanceUnit,
      @NonNull CustomTextView txtSpeedUnit, @NonNull CustomTextView txtUnit) {
    this.rootView = rootView;
    this.addNewObject = addNewObject;
    this.batteryLevel = batteryLevel;
    this.bottomSeparator = bottomSeparator;
    this.distance = distance;
    this.fragmentContainer = fragmentContainer;
    this.layoutConnected = layoutConnected;
    this.name = name;
    this.objectImage = objectImage;
    this.progressBarBatterie = progressBarBatterie;
    this.speed = speed;
    this.txtConnected = txtConnected;
    this.txtDistanceUnit = txtDistanceUnit;
    this.txtSpeedUnit = txtSpeedUnit;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as fragmentContainer.
    return rootView;
  }

  @NonNull
  public static TrottinetteDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrottinetteDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only shapes layout params;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.trottinette_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrottinetteDetailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run top to bottom in this order; with several views missing, only the first one is
      // named in the exception, for example addNewObject if it is absent.
      FloatingActionButton addNewObject = ViewBindings.findChildViewById(rootView,
          R.ViewIds.addNewObject);
      if (addNewObject == null) {
        id = R.ViewIds.addNewObject;
        break missingId;
      }
      // ViewBindings.findChildViewById returns a generic type, so if the view in the layout does
      // not match the declared type here, the mismatch surfaces as a ClassCastException at the
      // assignment.
      CustomTextView batteryLevel = ViewBindings.findChildViewById(rootView, R.ViewIds.batteryLevel);
      if (batteryLevel == null) {
        id = R.ViewIds.batteryLevel;
        break missingId;
      }
      View bottomSeparator = ViewBindings.findChildViewById(rootView, R.ViewIds.bottomSeparator);
      if (bottomSeparator == null) {
        id = R.ViewIds.bottomSeparator;
        break missingId;
      }
      CustomTextView distance = ViewBindings.findChildViewById(rootView, R.ViewIds.distance);
      if (distance == null) {
        id = R.ViewIds.distance;
        break missingId;
      }
      // The cast happens mid-sequence, so a root that is not a RelativeLayout throws
      // ClassCastException only when the four earlier lookups succeed; otherwise the earlier
      // missing id is reported.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      FrameLayout layoutConnected = ViewBindings.findChildViewById(rootView,
          R.ViewIds.layout_connected);
      if (layoutConnected == null) {
        id = R.ViewIds.layout_connected;
        break missingId;
      }
      CustomTextView name = ViewBindings.findChildViewById(rootView, R.ViewIds.name);
      if (name == null) {
        id = R.ViewIds.name;
        break missingId;
      }
      ImageView objectImage = ViewBindings.findChildViewById(rootView, R.ViewIds.objectImage);
      if (objectImage == null) {
        id = R.ViewIds.objectImage;
        break missingId;
      }
      // progressBarBatterie is looked up as a ProgressBar, separately from the batteryLevel text
      // view, so both ids must exist in the layout.
      ProgressBar progressBarBatterie = ViewBindings.findChildViewById(rootView,
          R.ViewIds.progressBarBatterie);
      if (progressBarBatterie == null) {
        id = R.ViewIds.progressBarBatterie;
        break missingId;
      }
      CustomTextView speed = ViewBindings.findChildViewById(rootView, R.ViewIds.speed);
      if (speed == null) {
        id = R.ViewIds.speed;
        break missingId;
      }
      CustomTextView txtConnected = ViewBindings.findChildViewById(rootView,
          R.ViewIds.txt_connected);
      if (txtConnected == null) {
        id = R.ViewIds.txt_connected;
        break missingId;
      }
      CustomTextView txtDistanceUnit = ViewBindings.findChildViewById(rootView,
          R.ViewIds.txt_distance_unit);
      if (txtDistanceUnit == null) {
        id = R.ViewIds.txt_distance_unit;
        break missingId;
      }
      CustomTextView txtSpeedUnit = ViewBindings.findChildViewById(rootView,
          R.ViewIds.txt_speed_unit);
      if (txtSpeedUnit == null) {
        id = R.ViewIds.txt_speed_unit;
        break missingId;
      }
      // Unlike the others, txt_unit comes from com.peldeto.mym.myopel.R.MyopelViewIds; the layout must
      // use that exact id.
      CustomTextView txtUnit = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.MyopelViewIds.txt_unit);
      if (txtUnit == null) {
        id = com.peldeto.mym.myopel.R.MyopelViewIds.txt_unit;
        break missingId;
      }
      // Reached only when all thirteen lookups returned non-null views, so every field of the
      // binding is non-null.
      return new TrottinetteDetailActivityBinding((RelativeLayout) rootView, addNewObject,
          batteryLevel, bottomSeparator, distance, fragmentContainer, layoutConnected, name,
          objectImage, progressBarBatterie, speed, txtConnected, txtDistanceUnit, txtSpeedUnit,
          txtUnit);
    }
    // id here is the one set just before the break; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
