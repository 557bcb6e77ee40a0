/*
 * Binds the views of one scrolling screen section: inflate builds the tree from the
 * fragment_main_screen_ivi_toast layout, and bind finds seven text views under its root. The
 * result holds the scroll-view root plus one final reference per child. Both inflate overloads end
 * in bind, so a caller that inflates and a caller that binds an existing tree go through the same
 * missing-view check.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentMainScreenIviToastBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomTextView firstDesc;

  @NonNull
  public final CustomTextView firstPoint;

  @NonNull
  public final CustomTextView secDesc;

  @NonNull
  public final CustomTextView secPoint;

  @NonNull
  public final CustomTextView thirdDesc;

  @NonNull
  public final CustomTextView thirdPoint;

  @NonNull
  public final CustomTextView txtTitleIviProfile;

  /**
   * Private, so instances only come from bind after all seven lookups have succeeded.
   */
  private FragmentMainScreenIviToastBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView firstDesc, @NonNull CustomTextView firstPoint,
      @NonNull CustomTextView secDesc, @NonNull CustomTextView secPoint,
      @NonNull CustomTextView thirdDesc, @NonNull CustomTextView thirdPoint,
      @NonNull CustomTextView txtTitleIviProfile) {
    this.rootView = rootView;
    this.firstDesc = firstDesc;
    this.firstPoint = firstPoint;
    this.secDesc = secDesc;
    this.secPoint = secPoint;
    this.thirdDesc = thirdDesc;
    this.thirdPoint = thirdPoint;
    this.txtTitleIviProfile = txtTitleIviProfile;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScreenIviToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenIviToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root, and
    // attaching is left to the next step; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_screen_ivi_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenIviToastBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the view that was not
    // found, and only the first missing view in this order is reported.
    missingId: {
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

      // This id is read from a different R class than its neighbours; whichever class supplies it,
      // the value must equal the id used in the inflated layout, or the lookup returns null and
      // binding fails.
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

      id = com.peldeto.mym.myopel.R.id.txt_title_ivi_profile;
      CustomTextView txtTitleIviProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleIviProfile == null) {
        break missingId;
      }

      return new FragmentMainScreenIviToastBinding((NestedScrollView) rootView, firstDesc,
          firstPoint, secDesc, secPoint, thirdDesc, thirdPoint, txtTitleIviProfile);
    }
    // For example, if first_point is absent, id still holds R.id.first_point, getResourceName
    // gives its full name of the form package:id/first_point, and that text ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
