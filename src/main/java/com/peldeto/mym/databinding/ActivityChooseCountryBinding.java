/*
 * Inflates activity_choose_country and binds its ConstraintLayout root to an ImageView, a
 * RecyclerView of countries and a language selection button. bind resolves the three children by
 * ID in that order and stops at the first absent one, throwing a NullPointerException with its
 * resource name; when all are found it casts the root and builds the binding.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;

public final class ActivityChooseCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImgVisuelMap;

  @NonNull
  public final RecyclerView countriesRecyclerview;

  @NonNull
  public final CustomButton languageSelection;

  private ActivityChooseCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ImgVisuelMap, @NonNull RecyclerView countriesRecyclerview,
      @NonNull CustomButton languageSelection) {
    this.rootView = rootView;
    this.ImgVisuelMap = ImgVisuelMap;
    this.countriesRecyclerview = countriesRecyclerview;
    this.languageSelection = languageSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is attached by hand below when requested, which
    // needs a non-null parent, and bind always receives the root itself.
    View root = inflater.inflate(R.layout.activity_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // id holds the ID being searched at each step, so a break carries it to the error path.
    // Example: if the image and the RecyclerView are found but languageSelection is not, the
    // exception names languageSelection.
    missingId: {
      // Only this ID comes from com.peldeto.mym.R. The other two lookups use com.peldeto.mym.myopel.R.
      id = R.id.Img_visuel_map;
      ImageView ImgVisuelMap = ViewBindings.findChildViewById(rootView, id);
      if (ImgVisuelMap == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.countries_recyclerview;
      RecyclerView countriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (countriesRecyclerview == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.languageSelection;
      CustomButton languageSelection = ViewBindings.findChildViewById(rootView, id);
      if (languageSelection == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivityChooseCountryBinding((ConstraintLayout) rootView, ImgVisuelMap,
          countriesRecyclerview, languageSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
