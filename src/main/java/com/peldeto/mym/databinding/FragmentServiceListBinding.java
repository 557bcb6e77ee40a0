/*
 * Gives typed access to the fragment_service_list layout: two buttons, a LinearLayout, three
 * CustomTextViews, a ScrollView and a RecyclerView under a ConstraintLayout root. inflate creates
 * the tree and hands it to bind. bind looks up each view in turn, then either constructs the
 * binding or throws naming the first id it could not resolve.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class FragmentServiceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the seven other child fields are non-null in any constructed binding, because bind
   * throws before construction when any lookup returns null.
   */
  @NonNull
  public final CustomButton btnManageService;

  @NonNull
  public final LinearLayout layoutManageService;

  @NonNull
  public final CustomTextView myServiceTabIntroTextView;

  @NonNull
  public final CustomTextView noConnectedServiceTextView;

  @NonNull
  public final CustomTextView noContractServiceTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RecyclerView serviceListRecyclerView;

  @NonNull
  public final CustomButton validateButton;

  /**
   * The argument order must match the call in bind. Two parameters share each of the types
   * CustomButton and CustomTextView, so swapping two of them would still compile but would bind
   * the wrong views.
   */
  private FragmentServiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnManageService, @NonNull LinearLayout layoutManageService,
      @NonNull CustomTextView myServiceTabIntroTextView,
      @NonNull CustomTextView noConnectedServiceTextView,
      @NonNull CustomTextView noContractServiceTextView, @NonNull ScrollView scrollView,
      @NonNull RecyclerView serviceListRecyclerView, @NonNull CustomButton validateButton) {
    this.rootView = rootView;
    this.btnManageService = btnManageService;
    this.layoutManageService = layoutManageService;
    this.myServiceTabIntroTextView = myServiceTabIntroTextView;
    this.noConnectedServiceTextView = noConnectedServiceTextView;
    this.noContractServiceTextView = noContractServiceTextView;
    this.scrollView = scrollView;
    this.serviceListRecyclerView = serviceListRecyclerView;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that only the addView below attaches the view. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in source order, and the first null breaks out with id set to that view's id.
    missingId: {
      id = R.id.btnManageService;
      // findChildViewById searches descendants of the root only, not the root itself.
      CustomButton btnManageService = ViewBindings.findChildViewById(rootView, id);
      if (btnManageService == null) {
        break missingId;
      }

      id = R.id.layoutManageService;
      LinearLayout layoutManageService = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageService == null) {
        break missingId;
      }

      id = R.id.myServiceTabIntroTextView;
      CustomTextView myServiceTabIntroTextView = ViewBindings.findChildViewById(rootView, id);
      if (myServiceTabIntroTextView == null) {
        break missingId;
      }

      id = R.id.noConnectedServiceTextView;
      CustomTextView noConnectedServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectedServiceTextView == null) {
        break missingId;
      }

      id = R.id.noContractServiceTextView;
      CustomTextView noContractServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (noContractServiceTextView == null) {
        break missingId;
      }

      // This id comes from org.koin.android.R while the others use com.peldeto.mym.R. The lookup
      // succeeds only if that value equals the id set on the ScrollView in the inflated layout.
      id = org.koin.android.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.serviceListRecyclerView;
      RecyclerView serviceListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceListRecyclerView == null) {
        break missingId;
      }

      id = R.id.validateButton;
      CustomButton validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of another type fails here
      // with ClassCastException rather than with the missing-id exception.
      return new FragmentServiceListBinding((ConstraintLayout) rootView, btnManageService,
          layoutManageService, myServiceTabIntroTextView, noConnectedServiceTextView,
          noContractServiceTextView, scrollView, serviceListRecyclerView, validateButton);
    }
    // For example, if layoutManageService and validateButton are both missing, id still holds
    // layoutManageService, because that break fires first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
