/*
 * Binds the fragment_vehicle_courtesy layout to typed view references. The inflate overloads
 * inflate the layout and hand its root to bind, which looks up each required child by id and
 * builds the holder. bind reuses the root itself as bottomSheetViewPager, so rootView and
 * bottomSheetViewPager refer to the same ConstraintLayout. Callers read views through the public
 * final fields or through getRoot.
 */
package com.peldeto.mym.plp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.plp.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentVehicleCourtesyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetViewPager;

  @NonNull
  public final AppCompatTextView descriptionVehicleCourtesy;

  @NonNull
  public final ImageView imgVehicleCourtesy;

  @NonNull
  public final View lineView;

  @NonNull
  public final CustomTextView titleVehicleCourtesy;

  private FragmentVehicleCourtesyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetViewPager,
      @NonNull AppCompatTextView descriptionVehicleCourtesy,
      @NonNull ImageView imgVehicleCourtesy, @NonNull View lineView,
      @NonNull CustomTextView titleVehicleCourtesy) {
    this.rootView = rootView;
    this.bottomSheetViewPager = bottomSheetViewPager;
    this.descriptionVehicleCourtesy = descriptionVehicleCourtesy;
    this.imgVehicleCourtesy = imgVehicleCourtesy;
    this.lineView = lineView;
    this.titleVehicleCourtesy = titleVehicleCourtesy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleCourtesyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleCourtesyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout params, but the inflater never attaches it;
    // attaching happens only through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_vehicle_courtesy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleCourtesyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before the null check, and a null result breaks out of this
    // block. For example, a missing imgVehicleCourtesy leaves id at R.id_2.imgVehicleCourtesy, so
    // the exception names that resource.
    missingId: {
      // No child lookup is done for this field; if the layout root is not a ConstraintLayout, the
      // cast throws ClassCastException before any id is checked.
      ConstraintLayout bottomSheetViewPager = (ConstraintLayout) rootView;

      id = R.id_2.descriptionVehicleCourtesy;
      AppCompatTextView descriptionVehicleCourtesy = ViewBindings.findChildViewById(rootView, id);
      if (descriptionVehicleCourtesy == null) {
        break missingId;
      }

      id = R.id_2.imgVehicleCourtesy;
      ImageView imgVehicleCourtesy = ViewBindings.findChildViewById(rootView, id);
      if (imgVehicleCourtesy == null) {
        break missingId;
      }

      id = R.id_2.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id_2.titleVehicleCourtesy;
      CustomTextView titleVehicleCourtesy = ViewBindings.findChildViewById(rootView, id);
      if (titleVehicleCourtesy == null) {
        break missingId;
      }

      return new FragmentVehicleCourtesyBinding((ConstraintLayout) rootView, bottomSheetViewPager,
          descriptionVehicleCourtesy, imgVehicleCourtesy, lineView, titleVehicleCourtesy);
    }
    // This is reached only through a break, so id still holds the id of the first view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
