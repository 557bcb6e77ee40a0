/*
 * Holds typed references to the thirteen views of the fragment_onboarding layout under a
 * RelativeLayout root, including two CustomButton views, the btnNext and btnPrevious ImageViews, a
 * Button, an RtlViewPager with its IconPageIndicator, and several text and container views.
 * inflate builds the layout and passes its root to bind. bind looks up each id in a fixed order,
 * stops at the first one not found, and constructs the binding only when all thirteen resolve.
 * Every field is final and non-null, so callers can use any view directly after construction.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.peldeto.mym.R;
import com.peldeto.mym.R.ViewIds;
import com.peldeto.mym.myopel.R.MyopelViewIds;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.viewpagerindicator.IconPageIndicator;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnConnexion;

  @NonNull
  public final CustomTextView btnEdit;

  @NonNull
  public final CustomButton btnInscription;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button buttonDebugMenu;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerLanguage;

  @NonNull
  public final CustomTextView domtom;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final IconPageIndicator pagerIndicator;

  @NonNull
  public final CustomTextView txtLanguage;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnConnexion, @NonNull CustomTextView btnEdit,
      @NonNull CustomButton btnInscription, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull LinearLayout buttonBar,
      @NonNull Button buttonDebugMenu, @NonNull View dividerLanguage,
      @NonNull CustomTextView domtom, @NonNull FrameLayout framelayout,
      @NonNull IconPageIndicator pagerIndicator, @NonNull CustomTextView txtLanguage,
      @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.btnConnexion = btnConnexion;
    this.btnEdit = btnEdit;
    this.btnInscription = btnInscription;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.buttonBar = buttonBar;
    this.buttonDebugMenu = buttonDebugMenu;
    this.dividerLanguage = dividerLanguage;
    this.domtom = domtom;
    this.framelayout = framelayout;
    this.pagerIndicator = pagerIndicator;
    this.txtLanguage = txtLanguage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value at this layout's root instead of parent, while
    // parent still supplies layout params. addView below attaches it and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out of this block reports exactly the view
    // that failed; lookups after it are skipped.
    missingId: {
      // Lookups draw ids from both ViewIds and MyopelViewIds; each field is resolved only against
      // the class its line names.
      id = ViewIds.btnConnexion;
      CustomButton btnConnexion = ViewBindings.findChildViewById(rootView, ViewIds.btnConnexion);
      if (btnConnexion == null) {
        break missingId;
      }

      id = ViewIds.btn_edit;
      CustomTextView btnEdit = ViewBindings.findChildViewById(rootView, ViewIds.btn_edit);
      if (btnEdit == null) {
        break missingId;
      }

      id = ViewIds.btnInscription;
      CustomButton btnInscription = ViewBindings.findChildViewById(rootView, ViewIds.btnInscription);
      if (btnInscription == null) {
        break missingId;
      }

      id = MyopelViewIds.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, MyopelViewIds.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      id = MyopelViewIds.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, MyopelViewIds.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      id = ViewIds.button_bar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, ViewIds.button_bar);
      if (buttonBar == null) {
        break missingId;
      }

      // buttonDebugMenu is required like the rest, so a layout without button_debug_menu makes
      // bind throw.
      id = ViewIds.button_debug_menu;
      Button buttonDebugMenu = ViewBindings.findChildViewById(rootView, ViewIds.button_debug_menu);
      if (buttonDebugMenu == null) {
        break missingId;
      }

      id = ViewIds.divider_language;
      View dividerLanguage = ViewBindings.findChildViewById(rootView, ViewIds.divider_language);
      if (dividerLanguage == null) {
        break missingId;
      }

      id = ViewIds.domtom;
      CustomTextView domtom = ViewBindings.findChildViewById(rootView, ViewIds.domtom);
      if (domtom == null) {
        break missingId;
      }

      id = ViewIds.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, ViewIds.framelayout);
      if (framelayout == null) {
        break missingId;
      }

      id = MyopelViewIds.pager_indicator;
      IconPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, MyopelViewIds.pager_indicator);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = ViewIds.txt_language;
      CustomTextView txtLanguage = ViewBindings.findChildViewById(rootView, ViewIds.txt_language);
      if (txtLanguage == null) {
        break missingId;
      }

      id = MyopelViewIds.viewPager;
      // A view with this id that is not an RtlViewPager fails the cast at this assignment with
      // ClassCastException, not through the missing-view path.
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, MyopelViewIds.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root; a view of another type
      // fails here even if every id was found beneath it.
      return new FragmentOnboardingBinding((RelativeLayout) rootView, btnConnexion, btnEdit,
          btnInscription, btnNext, btnPrevious, buttonBar, buttonDebugMenu, dividerLanguage, domtom,
          framelayout, pagerIndicator, txtLanguage, viewPager);
    }
    // Example: if the first eight views resolve but domtom is absent, id equals ViewIds.domtom and
    // the message ends in id/domtom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
