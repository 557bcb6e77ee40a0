/*
 * Binds the layout fragment_assistance_nac, rooted in a NestedScrollView, to ten CustomTextView
 * fields that form five point and description pairs. inflate builds the view tree and passes it to
 * bind, which resolves each child by id and fails on the first absent one. getRoot returns the
 * scroll view for the fragment to display. Lookups run in alphabetical field order rather than
 * first to fifth, which only decides which missing view is reported when several are absent.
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

public final class FragmentAssistanceNacBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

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
  public final CustomTextView thirdDesc;

  @NonNull
  public final CustomTextView thirdPoint;

  /**
   * The constructor is private so instances only come from bind, which guarantees every field is
   * non-null.
   */
  private FragmentAssistanceNacBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomTextView fifthDesc, @NonNull CustomTextView fifthPoint,
      @NonNull CustomTextView firstDesc, @NonNull CustomTextView firstPoint,
      @NonNull CustomTextView fourthDesc, @NonNull CustomTextView fourthPoint,
      @NonNull CustomTextView secDesc, @NonNull CustomTextView secPoint,
      @NonNull CustomTextView thirdDesc, @NonNull CustomTextView thirdPoint) {
    this.rootView = rootView;
    this.fifthDesc = fifthDesc;
    this.fifthPoint = fifthPoint;
    this.firstDesc = firstDesc;
    this.firstPoint = firstPoint;
    this.fourthDesc = fourthDesc;
    this.fourthPoint = fourthPoint;
    this.secDesc = secDesc;
    this.secPoint = secPoint;
    this.thirdDesc = thirdDesc;
    this.thirdPoint = thirdPoint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistanceNacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceNacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when called from the one-argument overload; inflation never attaches
    // here, and the explicit addView below is used instead when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_assistance_nac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceNacBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed.
    missingId: {
      id = R.ViewIds.fifth_desc;
      CustomTextView fifthDesc = ViewBindings.findChildViewById(rootView, id);
      if (fifthDesc == null) {
        break missingId;
      }

      id = R.ViewIds.fifth_point;
      CustomTextView fifthPoint = ViewBindings.findChildViewById(rootView, id);
      if (fifthPoint == null) {
        break missingId;
      }

      id = R.ViewIds.first_desc;
      CustomTextView firstDesc = ViewBindings.findChildViewById(rootView, id);
      if (firstDesc == null) {
        break missingId;
      }

      id = R.ViewIds.first_point;
      CustomTextView firstPoint = ViewBindings.findChildViewById(rootView, id);
      if (firstPoint == null) {
        break missingId;
      }

      id = R.ViewIds.fourth_desc;
      CustomTextView fourthDesc = ViewBindings.findChildViewById(rootView, id);
      if (fourthDesc == null) {
        break missingId;
      }

      id = R.ViewIds.fourth_point;
      CustomTextView fourthPoint = ViewBindings.findChildViewById(rootView, id);
      if (fourthPoint == null) {
        break missingId;
      }

      // Unlike most ids here, sec_desc comes from the MyopelViewIds class in the
      // com.peldeto.mym.myopel package; the lookup works the same way, so that id must still match
      // a view inside this layout.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.sec_desc;
      CustomTextView secDesc = ViewBindings.findChildViewById(rootView, id);
      if (secDesc == null) {
        break missingId;
      }

      id = R.ViewIds.sec_point;
      CustomTextView secPoint = ViewBindings.findChildViewById(rootView, id);
      if (secPoint == null) {
        break missingId;
      }

      // third_desc is also read from MyopelViewIds, while its paired third_point below comes from
      // R.ViewIds.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.third_desc;
      CustomTextView thirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (thirdDesc == null) {
        break missingId;
      }

      id = R.ViewIds.third_point;
      CustomTextView thirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoint == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded; the cast requires the layout root to
      // be a NestedScrollView.
      return new FragmentAssistanceNacBinding((NestedScrollView) rootView, fifthDesc, fifthPoint,
          firstDesc, firstPoint, fourthDesc, fourthPoint, secDesc, secPoint, thirdDesc,
          thirdPoint);
    }
    // Only reached after a break; for example, if fourth_point is absent while the five views
    // checked before it were found, id still holds fourth_point and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
