/*
 * Inflates or wraps the Mapcare journey layout and resolves its four id'd views into fields. Both
 * inflate overloads end in bind. bind checks the views in a fixed order and either returns a
 * binding with all four or throws a NullPointerException carrying the resource name of the first
 * view it could not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

/**
 * Holds typed references to every view with an id in layout inflate_mapsoft_mapcarejourney7, whose root must be a
 * ConstraintLayout: the Mapcare journey, a map section with the activation key and the help link.
 */
public final class InflateMapsoftMapcarejourney7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mapsoftMapcareActivationkeyCopyIv;

  @NonNull
  public final TextView mapsoftMapcareActivationkeyTv;

  @NonNull
  public final View mapsoftMapcareMapView;

  @NonNull
  public final TextView mapsoftMapcareUpdatehelpTv;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private InflateMapsoftMapcarejourney7Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView mapsoftMapcareActivationkeyCopyIv, @NonNull TextView mapsoftMapcareActivationkeyTv, @NonNull View mapsoftMapcareMapView, @NonNull TextView mapsoftMapcareUpdatehelpTv) {
    this.rootView = rootView;
    this.mapsoftMapcareActivationkeyCopyIv = mapsoftMapcareActivationkeyCopyIv;
    this.mapsoftMapcareActivationkeyTv = mapsoftMapcareActivationkeyTv;
    this.mapsoftMapcareMapView = mapsoftMapcareMapView;
    this.mapsoftMapcareUpdatehelpTv = mapsoftMapcareUpdatehelpTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateMapsoftMapcarejourney7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateMapsoftMapcarejourney7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the journey's root rather than the parent.
    View root = inflater.inflate(R.layout.inflate_mapsoft_mapcarejourney7, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, because parent is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds each view by id; a missing one is reported by its resource name. */
  @NonNull
  public static InflateMapsoftMapcarejourney7Binding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that its value is still readable after a break.
    int id;
    missingId: {
      // The copy icon is checked first; if it is absent, the later three views are never looked
      // up.
      id = R.id.mapsoft_mapcare_activationkey_copy_iv;
      ImageView mapsoftMapcareActivationkeyCopyIv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftMapcareActivationkeyCopyIv == null) {
        break missingId;
      }

      id = R.id.mapsoft_mapcare_activationkey_tv;
      TextView mapsoftMapcareActivationkeyTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftMapcareActivationkeyTv == null) {
        break missingId;
      }

      id = R.id.mapsoft_mapcare_map_view;
      View mapsoftMapcareMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftMapcareMapView == null) {
        break missingId;
      }

      id = R.id.mapsoft_mapcare_updatehelp_tv;
      TextView mapsoftMapcareUpdatehelpTv = ViewBindings.findChildViewById(rootView, id);
      if (mapsoftMapcareUpdatehelpTv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new InflateMapsoftMapcarejourney7Binding((ConstraintLayout) rootView, mapsoftMapcareActivationkeyCopyIv, mapsoftMapcareActivationkeyTv, mapsoftMapcareMapView, mapsoftMapcareUpdatehelpTv);
    }
    // The resource name, not the raw integer, goes into the message, such as
    // "com.peldeto.mym:id/mapsoft_mapcare_map_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
