/*
 * Inflates activity_audience_measurement and wraps its LinearLayout root with typed references to
 * three required children: two LinearLayouts and a Toolbar. inflate delegates to bind, which looks
 * each child up by ID in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;

public final class ActivityAudienceMeasurementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAudienceMeasurementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContainer, @NonNull LinearLayout llContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llContainer = llContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudienceMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudienceMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so bind always
    // gets the inflated root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_audience_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudienceMeasurementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out with id still set to the view that was missing; the return
    // inside is the only way to finish normally. Example: if fragment_container is found but
    // ll_container is not, id holds the ll_container ID and the message ends with its resource
    // name in package:type/entry form.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // toolbar and fragment_container come from com.peldeto.mym.myopel.R, while ll_container comes
      // from com.peldeto.mym.R. Each must match the ID in the inflated layout.
      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAudienceMeasurementBinding((LinearLayout) rootView, fragmentContainer,
          llContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
