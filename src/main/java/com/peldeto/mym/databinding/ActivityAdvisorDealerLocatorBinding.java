/*
 * Builds a typed set of view references for the activity_advisor_dealer_locator layout, which has
 * a LinearLayout root. inflate creates the tree from com.peldeto.mym.R, optionally attaches it to
 * a parent, and passes the root to bind. bind finds the validate button, a FrameLayout container,
 * the toolbar and a title view by id. It builds the binding only if all of them are present and
 * otherwise throws naming the first missing id.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldeto.mym.R;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;

public final class ActivityAdvisorDealerLocatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnValidate;

  /**
   * Typed as FrameLayout, so the binding exposes it as a plain container view for content added at
   * runtime.
   */
  @NonNull
  public final FrameLayout fragmentContainerLocator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView txtTitle;

  /**
   * Reached only from bind after all lookups succeed, so none of the stored views is null.
   */
  private ActivityAdvisorDealerLocatorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnValidate, @NonNull FrameLayout fragmentContainerLocator,
      @NonNull Toolbar toolbar, @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.fragmentContainerLocator = fragmentContainerLocator;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvisorDealerLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvisorDealerLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params for the root, and attaching
    // is done by addView.
    View root = inflater.inflate(R.layout.activity_advisor_dealer_locator, parent, false);
    // Requesting an attach with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvisorDealerLocatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first missing view, so only that id is reported. Three of the ids come
    // from com.peldeto.mym.myopel.R and must match the layout's values.
    missingId: {
      id = com.peldeto.mym.myopel.R.id.btn_validate;
      CustomButton btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // The only id here taken from com.peldeto.mym.R, the same class that supplies the layout.
      id = R.id.fragment_container_locator;
      FrameLayout fragmentContainerLocator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerLocator == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.id.txt_title;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityAdvisorDealerLocatorBinding((LinearLayout) rootView, btnValidate,
          fragmentContainerLocator, toolbar, txtTitle);
    }
    // id holds the value of the lookup that failed, which getResourceName turns into the
    // package:type/entry name shown in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
