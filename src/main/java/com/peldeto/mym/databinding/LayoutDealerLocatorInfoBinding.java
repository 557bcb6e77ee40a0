/*
 * Binds the dealer information card: a ConstraintLayout root holding more and navigate buttons, an
 * advisor rating layout, an info group, and txtDistance, txtNoPrdv and txtTitle texts. inflate
 * builds the layout unattached, adds it to parent on request, and calls bind. bind looks up seven
 * children in a fixed order and takes the root itself for layoutDealerInfo. It throws with the
 * resource name of the first child not found.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.peldeto.mym.view.DealerAdvisorRatingLayout;

public final class LayoutDealerLocatorInfoBinding implements ViewBinding {
  /**
   * This is the same view object as layoutDealerInfo; both come from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnMore;

  @NonNull
  public final CustomButton btnNavigate;

  @NonNull
  public final DealerAdvisorRatingLayout groupAdvisor;

  @NonNull
  public final ConstraintLayout groupInfo;

  @NonNull
  public final ConstraintLayout layoutDealerInfo;

  @NonNull
  public final CustomTextView txtDistance;

  @NonNull
  public final CustomTextView txtNoPrdv;

  @NonNull
  public final CustomTextView txtTitle;

  private LayoutDealerLocatorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnMore, @NonNull CustomButton btnNavigate,
      @NonNull DealerAdvisorRatingLayout groupAdvisor, @NonNull ConstraintLayout groupInfo,
      @NonNull ConstraintLayout layoutDealerInfo, @NonNull CustomTextView txtDistance,
      @NonNull CustomTextView txtNoPrdv, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnNavigate = btnNavigate;
    this.groupAdvisor = groupAdvisor;
    this.groupInfo = groupInfo;
    this.layoutDealerInfo = layoutDealerInfo;
    this.txtDistance = txtDistance;
    this.txtNoPrdv = txtNoPrdv;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealerLocatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealerLocatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root gets layout parameters from parent without being added;
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dealer_locator_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealerLocatorInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.btn_more;
      CustomButton btnMore = ViewBindings.findChildViewById(rootView, R.id.btn_more);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_navigate;
      CustomButton btnNavigate = ViewBindings.findChildViewById(rootView, R.id.btn_navigate);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.group_advisor;
      DealerAdvisorRatingLayout groupAdvisor = ViewBindings.findChildViewById(rootView,
          R.id.group_advisor);
      if (groupAdvisor == null) {
        break missingId;
      }

      id = R.id.group_info;
      ConstraintLayout groupInfo = ViewBindings.findChildViewById(rootView, R.id.group_info);
      if (groupInfo == null) {
        break missingId;
      }

      // layoutDealerInfo is the root itself, so there is no lookup and no id to record. id still
      // holds R.id.group_info at this point but is overwritten before the next check.
      ConstraintLayout layoutDealerInfo = (ConstraintLayout) rootView;

      id = R.id.txtDistance;
      CustomTextView txtDistance = ViewBindings.findChildViewById(rootView, R.id.txtDistance);
      if (txtDistance == null) {
        break missingId;
      }

      // txt_no_prdv comes from com.peldeto.mym.myopel.R, unlike txtDistance and txtTitle, which come
      // from the app's R.
      id = com.peldeto.mym.myopel.R.id.txt_no_prdv;
      CustomTextView txtNoPrdv = ViewBindings.findChildViewById(rootView,
          com.peldeto.mym.myopel.R.id.txt_no_prdv);
      if (txtNoPrdv == null) {
        break missingId;
      }

      // txtTitle is looked up by R.id.txtTitle, a different constant from the txt_title ids used
      // in other bindings.
      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast twice, once above for layoutDealerInfo and again here, so the constructor
      // receives the same ConstraintLayout in two arguments.
      return new LayoutDealerLocatorInfoBinding((ConstraintLayout) rootView, btnMore, btnNavigate,
          groupAdvisor, groupInfo, layoutDealerInfo, txtDistance, txtNoPrdv, txtTitle);
    }
    // For example, a missing btn_navigate leaves id as R.id.btn_navigate, and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
