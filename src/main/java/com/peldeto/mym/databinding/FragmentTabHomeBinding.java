/*
 * Holds typed references to the views of the fragment_tab_home layout, whose root is a
 * SlidingUpPanelLayout. Both inflate overloads inflate that layout and end in bind; callers that
 * already have an inflated root can call bind directly. bind looks up each required view by id in
 * a fixed order and wraps two included sub-layouts in their own binding classes. It builds the
 * binding only once every lookup has succeeded, and otherwise throws an exception that names the
 * first missing id. All fields are final and set once in the private constructor, so the
 * references never change after bind returns.
 */
package com.peldeto.mym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.view.dialogs.NotificationView;
import com.peldeto.mym.R;
import com.peldeto.mym.view.BannerView;
import com.peldeto.mym.view.CustomButton;
import com.peldeto.mym.view.CustomTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot() without knowing this
 * layout, while getRoot here narrows the return type to SlidingUpPanelLayout.
 */
public final class FragmentTabHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind passes the same object for this field and
   * for slidingLayout, so both refer to one view.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final FrameLayout accessoriesFragment;

  @NonNull
  public final BannerView bannerSmartaccess;

  @NonNull
  public final CustomButton btnContact;

  @NonNull
  public final Button btnContactO2x;

  @NonNull
  public final CustomButton btnKeepTrack;

  @NonNull
  public final CustomButton btnPrdv;

  @NonNull
  public final Button btnSosO2x;

  @NonNull
  public final FrameLayout cont;

  @NonNull
  public final ConstraintLayout contactAmi;

  @NonNull
  public final FrameLayout containerAdvisor;

  @NonNull
  public final FrameLayout containerB9e;

  @NonNull
  public final FrameLayout containerBtnKeepTrack;

  @NonNull
  public final LinearLayout containerButtom;

  @NonNull
  public final FrameLayout containerCbuddy;

  @NonNull
  public final FrameLayout containerEvroutingApp;

  @NonNull
  public final FrameLayout containerFindmycar;

  @NonNull
  public final FrameLayout containerLastMileGuidance;

  @NonNull
  public final FrameLayout containerRemoteAccessCommand;

  @NonNull
  public final FrameLayout containerTracker;

  @NonNull
  public final FrameLayout dashboardContainer;

  @NonNull
  public final FrameLayout fragmentContainerContact;

  @NonNull
  public final LinearLayout frameCarInfo;

  /**
   * A nested binding rather than a view: bind finds the home_alert view and passes it to
   * LayoutHomeAlertBinding.bind, so children of the included layout are reached through this
   * object.
   */
  @NonNull
  public final LayoutHomeAlertBinding homeAlert;

  @NonNull
  public final View homeButtonSpacer;

  @NonNull
  public final NotificationView homeNotificationView;

  @NonNull
  public final FrameLayout homepageLevFeaturesLayout;

  @NonNull
  public final LinearLayout layoutOnlyYouCard;

  @NonNull
  public final FrameLayout privilegeFragment;

  /**
   * Like homeAlert, this holds the result of PromotedServiceCardBinding.bind applied to the
   * promoted_service_container view, not the view itself.
   */
  @NonNull
  public final PromotedServiceCardBinding promotedServiceContainer;

  @NonNull
  public final FrameLayout reminderFragment;

  @NonNull
  public final FrameLayout rentFragment;

  /**
   * bind resolves this with org.koin.android.R.id.scrollView, unlike most other fields, whose ids
   * come from R.ViewIds.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout servicesFragment;

  /**
   * Not looked up by id: bind casts the root itself, so this is always the same object that
   * getRoot() returns.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final CoordinatorLayout snackBarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CustomTextView txtBrandUnivers;

  @NonNull
  public final View universBackgroundImg;

  @NonNull
  public final CustomTextView universeNotificationView;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * parameter; the constructor only stores them and does no checks of its own.
   */
  private FragmentTabHomeBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull FrameLayout accessoriesFragment, @NonNull BannerView bannerSmartaccess,
      @NonNull CustomButton btnContact, @NonNull Button btnContactO2x,
      @NonNull CustomButton btnKeepTrack, @NonNull CustomButton btnPrdv,
      @NonNull Button btnSosO2x, @NonNull FrameLayout cont, @NonNull ConstraintLayout contactAmi,
      @NonNull FrameLayout containerAdvisor, @NonNull FrameLayout containerB9e,
      @NonNull FrameLayout containerBtnKeepTrack, @NonNull LinearLayout containerButtom,
      @NonNull FrameLayout containerCbuddy, @NonNull FrameLayout containerEvroutingApp,
      @NonNull FrameLayout containerFindmycar, @NonNull FrameLayout containerLastMileGuidance,
      @NonNull FrameLayout containerRemoteAccessCommand, @NonNull FrameLayout containerTracker,
      @NonNull FrameLayout dashboardContainer,
      @NonNull FrameLayout fragmentContainerContact, @NonNull LinearLayout frameCarInfo,
      @NonNull LayoutHomeAlertBinding homeAlert, @NonNull View homeButtonSpacer,
      @NonNull NotificationView homeNotificationView,
      @NonNull FrameLayout homepageLevFeaturesLayout, @NonNull LinearLayout layoutOnlyYouCard,
      @NonNull FrameLayout privilegeFragment,
      @NonNull PromotedServiceCardBinding promotedServiceContainer,
      @NonNull FrameLayout reminderFragment, @NonNull FrameLayout rentFragment,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout servicesFragment,
      @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull CoordinatorLayout snackBarContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CustomTextView txtBrandUnivers,
      @NonNull View universBackgroundImg, @NonNull CustomTextView universeNotificationView) {
    this.rootView = rootView;
    this.accessoriesFragment = accessoriesFragment;
    this.bannerSmartaccess = bannerSmartaccess;
    this.btnContact = btnContact;
    this.btnContactO2x = btnContactO2x;
    this.btnKeepTrack = btnKeepTrack;
    this.btnPrdv = btnPrdv;
    this.btnSosO2x = btnSosO2x;
    this.cont = cont;
    this.contactAmi = contactAmi;
    this.containerAdvisor = containerAdvisor;
    this.containerB9e = containerB9e;
    this.containerBtnKeepTrack = containerBtnKeepTrack;
    this.containerButtom = containerButtom;
    this.containerCbuddy = containerCbuddy;
    this.containerEvroutingApp = containerEvroutingApp;
    this.containerFindmycar = containerFindmycar;
    this.containerLastMileGuidance = containerLastMileGuidance;
    this.containerRemoteAccessCommand = containerRemoteAccessCommand;
    this.containerTracker = containerTracker;
    this.dashboardContainer = dashboardContainer;
    this.fragmentContainerContact = fragmentContainerContact;
    this.frameCarInfo = frameCarInfo;
    this.homeAlert = homeAlert;
    this.homeButtonSpacer = homeButtonSpacer;
    this.homeNotificationView = homeNotificationView;
    this.homepageLevFeaturesLayout = homepageLevFeaturesLayout;
    this.layoutOnlyYouCard = layoutOnlyYouCard;
    this.privilegeFragment = privilegeFragment;
    this.promotedServiceContainer = promotedServiceContainer;
    this.reminderFragment = reminderFragment;
    this.rentFragment = rentFragment;
    this.scrollView = scrollView;
    this.servicesFragment = servicesFragment;
    this.slidingLayout = slidingLayout;
    this.snackBarContainer = snackBarContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtBrandUnivers = txtBrandUnivers;
    this.universBackgroundImg = universBackgroundImg;
    this.universeNotificationView = universeNotificationView;
  }

  /**
   * Returns the exact object that was passed to bind, already cast to the layout's root class.
   */
  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching, so the root has
    // no parent to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent, while parent is still used to create the root's layout params. Attaching is then
    // done by hand below, which keeps bind receiving the layout's own root.
    View root = inflater.inflate(R.layout.fragment_tab_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated; it must be a SlidingUpPanelLayout, or the casts near
   * the end throw ClassCastException instead of reaching the missing-view error.
   */
  @NonNull
  public static FragmentTabHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, skipping the return, so
    // the first missing view stops the chain. For example, if btn_contact is absent, id still
    // holds MyopelViewIds.btn_contact, the later lookups never run, and the exception names that
    // id.
    missingId: {
      id = R.ViewIds.accessories_fragment;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // each null result is checked at once.
      FrameLayout accessoriesFragment = ViewBindings.findChildViewById(rootView, id);
      if (accessoriesFragment == null) {
        break missingId;
      }

      // This id and btn_contact below come from com.peldeto.mym.myopel.R.MyopelViewIds rather than
      // R.ViewIds, yet they are looked up the same way under rootView.
      id = com.peldeto.mym.myopel.R.MyopelViewIds.banner_smartaccess;
      BannerView bannerSmartaccess = ViewBindings.findChildViewById(rootView, id);
      if (bannerSmartaccess == null) {
        break missingId;
      }

      id = com.peldeto.mym.myopel.R.MyopelViewIds.btn_contact;
      CustomButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.ViewIds.btn_contact_o2x;
      Button btnContactO2x = ViewBindings.findChildViewById(rootView, id);
      if (btnContactO2x == null) {
        break missingId;
      }

      id = R.ViewIds.btn_keep_track;
      CustomButton btnKeepTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepTrack == null) {
        break missingId;
      }

      id = R.ViewIds.btn_prdv;
      CustomButton btnPrdv = ViewBindings.findChildViewById(rootView, id);
      if (btnPrdv == null) {
        break missingId;
      }

      id = R.ViewIds.btn_sos_o2x;
      Button btnSosO2x = ViewBindings.findChildViewById(rootView, id);
      if (btnSosO2x == null) {
        break missingId;
      }

      id = R.ViewIds.cont;
      FrameLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.ViewIds.contact_ami;
      ConstraintLayout contactAmi = ViewBindings.findChildViewById(rootView, id);
      if (contactAmi == null) {
        break missingId;
      }

      id = R.ViewIds.container_advisor;
      FrameLayout containerAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (containerAdvisor == null) {
        break missingId;
      }

      id = R.ViewIds.container_b9e;
      FrameLayout containerB9e = ViewBindings.findChildViewById(rootView, id);
      if (containerB9e == null) {
        break missingId;
      }

      id = R.ViewIds.container_btn_keep_track;
      FrameLayout containerBtnKeepTrack = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnKeepTrack == null) {
        break missingId;
      }

      id = R.ViewIds.container_buttom;
      LinearLayout containerButtom = ViewBindings.findChildViewById(rootView, id);
      if (containerButtom == null) {
        break missingId;
      }

      id = R.ViewIds.container_cbuddy;
      FrameLayout containerCbuddy = ViewBindings.findChildViewById(rootView, id);
      if (containerCbuddy == null) {
        break missingId;
      }

      id = R.ViewIds.container_evrouting_app;
      FrameLayout containerEvroutingApp = ViewBindings.findChildViewById(rootView, id);
      if (containerEvroutingApp == null) {
        break missingId;
      }

      id = R.ViewIds.container_findmycar;
      FrameLayout containerFindmycar = ViewBindings.findChildViewById(rootView, id);
      if (containerFindmycar == null) {
        break missingId;
      }

      id = R.ViewIds.container_last_mile_guidance;
      FrameLayout containerLastMileGuidance = ViewBindings.findChildViewById(rootView, id);
      if (containerLastMileGuidance == null) {
        break missingId;
      }

      id = R.ViewIds.container_remote_access_command;
      FrameLayout containerRemoteAccessCommand = ViewBindings.findChildViewById(rootView, id);
      if (containerRemoteAccessCommand == null) {
        break missingId;
      }

      id = R.ViewIds.container_tracker;
      FrameLayout containerTracker = ViewBindings.findChildViewById(rootView, id);
      if (containerTracker == null) {
        break missingId;
      }

      id = R.ViewIds.dashboard_container;
      FrameLayout dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fragment_container_contact;
      FrameLayout fragmentContainerContact = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerContact == null) {
        break missingId;
      }

      id = R.ViewIds.frameCarInfo;
      LinearLayout frameCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (frameCarInfo == null) {
        break missingId;
      }

      id = R.ViewIds.home_alert;
      // Typed as a plain View because only the root of the included layout is needed here; the
      // typed binding is built from it just below.
      View homeAlert = ViewBindings.findChildViewById(rootView, id);
      if (homeAlert == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; any
      // exception it throws is not caught here and leaves bind directly, without the missingId
      // message.
      LayoutHomeAlertBinding binding_homeAlert = LayoutHomeAlertBinding.bind(homeAlert);

      id = R.ViewIds.home_button_spacer;
      View homeButtonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonSpacer == null) {
        break missingId;
      }

      id = R.ViewIds.home_notification_view;
      NotificationView homeNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (homeNotificationView == null) {
        break missingId;
      }

      id = R.ViewIds.homepage_lev_features_layout;
      FrameLayout homepageLevFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageLevFeaturesLayout == null) {
        break missingId;
      }

      id = R.ViewIds.layout_only_you_card;
      LinearLayout layoutOnlyYouCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyYouCard == null) {
        break missingId;
      }

      id = R.ViewIds.privilege_fragment;
      FrameLayout privilegeFragment = ViewBindings.findChildViewById(rootView, id);
      if (privilegeFragment == null) {
        break missingId;
      }

      id = R.ViewIds.promoted_service_container;
      View promotedServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotedServiceContainer == null) {
        break missingId;
      }
      // Same pattern as homeAlert: the looked-up view is wrapped, and only the wrapping binding is
      // passed to the constructor.
      PromotedServiceCardBinding binding_promotedServiceContainer = PromotedServiceCardBinding.bind(promotedServiceContainer);

      id = R.ViewIds.reminder_fragment;
      FrameLayout reminderFragment = ViewBindings.findChildViewById(rootView, id);
      if (reminderFragment == null) {
        break missingId;
      }

      id = R.ViewIds.rent_fragment;
      FrameLayout rentFragment = ViewBindings.findChildViewById(rootView, id);
      if (rentFragment == null) {
        break missingId;
      }

      // This id comes from org.koin.android.R.id instead of the app's R.ViewIds.
      id = org.koin.android.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.services_fragment;
      FrameLayout servicesFragment = ViewBindings.findChildViewById(rootView, id);
      if (servicesFragment == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is the sliding layout. The id variable is left
      // unchanged, so a failure at the next lookup still reports snack_bar_container correctly,
      // since that id is set before its own lookup.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.ViewIds.snack_bar_container;
      CoordinatorLayout snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }

      id = R.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.ViewIds.txtBrandUnivers;
      CustomTextView txtBrandUnivers = ViewBindings.findChildViewById(rootView, id);
      if (txtBrandUnivers == null) {
        break missingId;
      }

      id = R.ViewIds.universBackgroundImg;
      View universBackgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (universBackgroundImg == null) {
        break missingId;
      }

      id = R.ViewIds.universeNotificationView;
      CustomTextView universeNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (universeNotificationView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast again for the
      // private rootView field, so rootView and slidingLayout hold the same object.
      return new FragmentTabHomeBinding((SlidingUpPanelLayout) rootView, accessoriesFragment,
          bannerSmartaccess, btnContact, btnContactO2x, btnKeepTrack, btnPrdv, btnSosO2x, cont,
          contactAmi, containerAdvisor, containerB9e, containerBtnKeepTrack, containerButtom,
          containerCbuddy, containerEvroutingApp, containerFindmycar, containerLastMileGuidance,
          containerRemoteAccessCommand, containerTracker, dashboardContainer,
          fragmentContainerContact, frameCarInfo, binding_homeAlert, homeButtonSpacer,
          homeNotificationView, homepageLevFeaturesLayout, layoutOnlyYouCard, privilegeFragment,
          binding_promotedServiceContainer, reminderFragment, rentFragment, scrollView,
          servicesFragment, slidingLayout, snackBarContainer, swipeRefreshLayout, txtBrandUnivers,
          universBackgroundImg, universeNotificationView);
    }
    // Reached only through a break, when id holds the id of the first missing view;
    // getResourceName turns that number into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing required view as that exception
    // type rather than as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
