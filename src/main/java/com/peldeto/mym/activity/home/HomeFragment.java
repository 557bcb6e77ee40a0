/*
 * Drives the home tab: it inflates the layout, wires the clicks, and rebuilds a stack of optional
 * child card fragments each time refreshData runs. The child cards include reminder, tracker, last
 * mile guidance, loyalty, find-my-car, B9E, advisor and remote command. refreshData runs on start,
 * after a car contract sync, on new trips and on a vehicle change. Most data comes from
 * HomeFragmentViewModel: the fragment calls a fetch or request method, and the LiveData observers
 * registered in initObservers react by showing or hiding views, launching screens, or adding and
 * removing children found by the TAG_ constants. MainTabSharedViewModel, shared with the host
 * activity, carries signals such as refresh requests, car switches and last mile dismissal.
 * Pull-to-refresh sets forceReloadBySwipe and asks for a car refresh; the spinner is stopped later
 * by the sync-state observer, the trip observer or the event handlers.
 */
package com.peldeto.mym.activity.home;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.domain.entities.AlertBOMYM;
import com.base.domain.entities.BannerData;
import com.base.domain.entities.BannerDisplayType;
import com.base.domain.entities.CarSyncState;
import com.base.domain.entities.SendToNavType;
import com.base.domain.entities.ServiceType;
import com.base.domain.entities.TaggingData;
import com.base.domain.entities.UpdateType;
import com.base.domain.entities.UserCarMYMKt;
import com.base.domain.entities.UserContractBOMyM;
import com.base.features.remote.model.RemoteCommandResult;
import com.base.features.remote.model.RemoteCommandType;
import com.base.framework.di.LoadBaseModulesKt;
import com.base.utils.Failure;
import com.base.utils.NetworkUtils;
import com.base.utils.PermissionAlarmHelperKt;
import com.base.utils.PhoneUtils;
import com.base.utils.Result;
import com.base.utils.UIUtilsKt;
import com.base.utils.UtilsKt;
import com.base.utils.VideoUtillsKt;
import com.base.view.activities.ConnectedServicesDetailActivity;
import com.base.view.activities.ConnectedServicesTabActivity;
import com.base.view.activities.ContactActivity;
import com.base.view.activities.EnrolmentStepActivity;
import com.base.view.activities.NotificationSettingActivity;
import com.base.view.activities.SmartAccessStepsActivity;
import com.base.view.activities.mynotifications.WhatsNewFragment;
import com.base.view.dialogs.NotificationView;
import com.base.view.fragments.CBuddyContainerFragment;
import com.base.view.fragments.CarDashboardFragment;
import com.base.view.fragments.ContactSheetFragment;
import com.base.view.fragments.SlidingCardCallBrandFragment;
import com.base.view.fragments.loyalty.LoyaltyPresentationFragment;
import com.base.view.viewmodel.CarKeyBluetoothTutoViewModel;
import com.base.view.viewmodel.HomeFragmentViewModel;
import com.base.view.viewmodel.MainTabSharedViewModel;
import com.base.view.viewmodel.PLPSharedViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.bouser.mym.bo.PromotedService;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.bouser.mym.event.BOGetBrandNewsCountErrorEvent;
import com.peldeto.bouser.mym.event.BOGetBrandNewsCountSuccessEvent;
import com.peldeto.bouser.mym.event.BOGetVehicleMaintenanceInfoErrorEvent;
import com.peldeto.bouser.mym.event.BOGetVehicleMaintenanceInfoSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.LogCategory;
import com.peldeto.logger.LogComponentName;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mmx.userprofile.implementation.event.UserContractBTAErrorEvent;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.MainTabActivity;
import com.peldeto.mym.activity.SamsWebViewActivity;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.activity.carinfo.DocumentationActivity;
import com.peldeto.mym.activity.carinfo.TutorialVideosActivity;
import com.peldeto.mym.activity.carinfo.serviceconnected.RemoteLevActivationTutoActivity;
import com.peldeto.mym.activity.carinfo.serviceconnected.services.RemoteAccessActivity;
import com.peldeto.mym.activity.carinfo.serviceconnected.services.RemoteLevActivity;
import com.peldeto.mym.activity.clubs.ClubCGUActivity;
import com.peldeto.mym.activity.dealer.advisor.CardAdvisorVehicleFragment;
import com.peldeto.mym.activity.dongle.DiscoverDongleActivity;
import com.peldeto.mym.activity.send2nav.SendToNavActivity;
import com.peldeto.mym.activity.service.WebviewDSClubActivity;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;
import com.peldeto.mym.navigation.FragmentHelperKt;
import com.peldeto.mym.navigation.Fragments;
import com.peldeto.mym.utilities.DealerHelper;
import com.peldeto.mym.utilities.HubAppsHelper;
import com.peldeto.mym.utilities.LocalNotificationHelper;
import com.peldeto.mym.utilities.SharedPreferencesHelper;
import com.peldeto.mym.view.BannerView;
import com.peldeto.mym.view.CustomTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Triple;

import org.koin.android.compat.SharedViewModelCompat;
import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class HomeFragment extends BaseFragment implements CardOnlyYouFragment.CardOnlyYouListener, LifecycleObserver {

    /**
     * Child fragment tags let each refresh find an existing card with getChildFragmentByTag and
     * refresh or remove it instead of adding another. This one uses the navigation entry's
     * getClassName(), while most of the others use the simple name of the matching Fragments entry
     * class.
     */
    private static final String TAG_FRAGMENT_LAST_MILE_GUIDANCE =
            Fragments.LastMileGuidanceFragment.INSTANCE.getClassName();

    /**
     * Pull-to-refresh container; its spinner is turned off only through stopRefreshingWhenDone,
     * which also clears forceReloadBySwipe.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The CBuddy, tracker, only-you and advisor tags are literal strings. Each one is passed both
     * when its card is added and when it is looked up or removed, so both uses must stay the same
     * string.
     */
    private static final String TAG_FRAGMENT_CBUDDY_GUIDANCE = "CBuddyContainerFragment";
    private static final String TAG_FRAGMENT_EVROUTINGAPP =
            Fragments.EVRoutingAppContainerFragment.INSTANCE.getClassName();


    private static final String TAG_FRAGMENT_TRACKER = "TrackerFragment";
    private static final String TAG_FRAGMENT_FIND_MY_CAR =
            Fragments.FindMyCarFragment.class.getSimpleName();
    private static final String TAG_FRAGMENT_REMOTE =
            Fragments.LevFeaturesFragment.class.getSimpleName();
    private static final String TAG_FRAGMENT_ONLY_YOU_CARD = "CardOnlyYouFragment";
    private static final String TAG_FRAGMENT_RENT_CARD =
            Fragments.RentCardFragment.class.getSimpleName();
    private static final String TAG_FRAGMENT_REMINDER =
            Fragments.ReminderFragment.class.getSimpleName();
    private static final String TAG_FRAGMENT_B9E = Fragments.B9EFragment.class.getSimpleName();
    private static final String TAG_FRAGMENT_ADVISOR = "CardAdvisorVehicleFragment";
    private static final String TAG_FRAGMENT_ONLY_YOU_PRIVILEGE_CARD =
            Fragments.OnlyYouPrivilegeCardFragment.class.getSimpleName();
    private static final String TAG_FRAGMENT_REMOTE_ACCESS = Fragments.RemoteCommandFragment.class.getSimpleName();
    /**
     * The only-you accessories card and the PLP accessories card both go into the
     * accessories_fragment container, under different tags.
     */
    private static final String TAG_FRAGMENT_ONLY_YOU_ACCESSORIES_CARD =
            Fragments.AccessoriesCardFragment.class.getSimpleName();
    private static final String TAG_FRAGMENT_PLP_ACCESSORIES_CARD =
            Fragments.PLPAccessoriesCardFragment.class.getSimpleName();

    /**
     * Request code for the club terms validation screen started in launchDSValidationActivity;
     * onActivityResult opens the club sliding card only for this code together with RESULT_OK.
     */
    private static final int CONTRACT_VALIDATION_INTENT = 4785;
    /**
     * Length in milliseconds of each half of the connected-banner pulse: the text fades from
     * transparent to opaque over 1000 ms, then back again, until the animator is cancelled.
     */
    private static final int ANIMATION_CONNECTED_DURATION = 1000;
    public static final String EXTRA_VIN = "LEV_VIN";
    private TextView txtUnivers;
    private CustomTextView universeNotificationView;
    private ConstraintLayout contactAmi;
    private CarKeyBluetoothTutoViewModel carKeyBluetoothTutoViewModel;
    /**
     * Current pulse animator on the connected banner text, kept so that a new show call or a
     * disconnect can cancel the running one.
     */
    private ObjectAnimator animationConnected;
    private ViewGroup layoutConnected;
    private ViewGroup layoutConnectedError;
    private ViewGroup layoutAlert;
    private ViewGroup levFeatures;
    private FrameLayout containerServices;
    private FrameLayout containerRemoteAccessCommand;
    private ConstraintLayout promotedServiceContainer;
    private NotificationView notificationView;
    private Button btnPRDV;
    private Button btnContact;
    /**
     * True from the start of a swipe, or a programmatic onSwipeRefresh, until
     * stopRefreshingWhenDone, onResume or onPause clears it. While it is set, the
     * refresh-home-page observer skips its own refresh, so two reloads do not overlap.
     */
    private boolean forceReloadBySwipe;
    private ConstraintLayout mContainerO2X;
    private ConstraintLayout mContainerServiceO2X;
    private ConstraintLayout mContainerInterviewO2X;
    private ConstraintLayout mContainerBoutiqueO2X;
    private ConstraintLayout mContainerJobO2X;
    private ConstraintLayout send2navHomeContainer;
    private LinearLayout mContainerButton;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Last contact sheet opened from the PRDV button, kept so that onPause can dismiss it while it
     * is still visible.
     */
    private ContactSheetFragment contactFragment;
    private BannerView homeBanner;

    /**
     * Activity-scoped view models obtained lazily through Koin's sharedViewModel. The same
     * instances are shared with the host tab activity and any other fragment asking for them.
     */
    private final Lazy<MainTabSharedViewModel> mainTabSharedViewModel = SharedViewModelCompat.sharedViewModel(this, MainTabSharedViewModel.class);
    private final Lazy<PLPSharedViewModel> plpSharedViewModel = SharedViewModelCompat.sharedViewModel(this, PLPSharedViewModel.class);
    private HomeFragmentViewModel homeFragmentViewModel;
    /**
     * PhoneUtils is injected lazily and resolved on its first getValue call. NetworkUtils is
     * fetched from Koin as soon as the fragment object is constructed.
     */
    private final Lazy<PhoneUtils> phoneUtils = KoinJavaComponent.inject(PhoneUtils.class);
    private final NetworkUtils networkUtils = KoinJavaComponent.get(NetworkUtils.class);
    /**
     * Set while the banner text is the LRR_ErrorCode_2204_404_40400 error.
     * ignoreIncomingBannerData uses it to drop other banner emissions until a
     * BANNER_NONE_CCL_COMPLETE arrives.
     */
    private Boolean error2204Showing = false;
    /**
     * Id returned when the privacy local notification is posted; it is handed on to the view model
     * with setPrivacyNotificationId.
     */
    private int notificationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module load comes before the Koin view model lookup on the next line.
        // homeFragmentViewModel must be assigned here because onCreateView and initObservers use
        // it without a null check. The promoted service is requested this early so its observer
        // can fill the card once the view exists.
        LoadBaseModulesKt.loadHomeFragmentModule();

        homeFragmentViewModel = ViewModelCompat.getViewModel(this, HomeFragmentViewModel.class);
        homeFragmentViewModel.getPromotedService();
        // The dashboard child is committed before any view exists; the child fragment manager
        // places it into dashboard_container once this fragment's view is created. Using replace
        // rather than add means a repeated onCreate swaps the dashboard instead of stacking a
        // second one.
        createDashboard();
    }

    private void createDashboard() {
        CarDashboardFragment fragment = new CarDashboardFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.dashboard_container, fragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab_home, container, false);

        // Every view kept in a field is looked up first. The univers bar and the PRDV button then
        // get their visibility, and initEvent wires the O2X section last. View model calls made
        // here only request data; the results come back through the observers in initObservers.
        contactAmi = rootView.findViewById(R.id.contact_ami);
        promotedServiceContainer = rootView.findViewById(R.id.promoted_service_container);
        layoutConnected = rootView.findViewById(R.id.layout_connected);
        layoutConnectedError = rootView.findViewById(R.id.layout_connected_error);
        layoutAlert = rootView.findViewById(R.id.home_alert);
        // notificationView is shared by the privacy alert, the network-loss message and the remote
        // command banners, so each later call replaces whatever the previous one showed.
        notificationView = rootView.findViewById(R.id.home_notification_view);

        containerServices = rootView.findViewById(R.id.services_fragment);
        // btn_contact and banner_smartaccess come from a second R class in another package, so
        // their ids are defined in that module's resources.
        btnContact = rootView.findViewById(com.peldeto.mym.myopel.R.id.btn_contact);
        txtUnivers = rootView.findViewById(R.id.txtBrandUnivers);
        homeBanner = rootView.findViewById(com.peldeto.mym.myopel.R.id.banner_smartaccess);
        containerRemoteAccessCommand = rootView.findViewById(R.id.container_remote_access_command);

        View backGroundImgUnivers = rootView.findViewById(R.id.universBackgroundImg);
        carKeyBluetoothTutoViewModel = KoinJavaComponent.get(CarKeyBluetoothTutoViewModel.class);

        universeNotificationView = rootView.findViewById(R.id.universeNotificationView);

        getUserEmail();
        // Both stored universe values are reloaded on each view creation. The stored timestamp
        // leads to a new brand news count request through its observer, and the stored count
        // drives the badge.
        homeFragmentViewModel.getLastTimeStampUniverseNotificationSeen();
        homeFragmentViewModel.getLastCountUniverseNotificationSeen();
        // The univers bar, its background image and its badge are hidden when the feature is
        // disabled in preferences or when no univers URL is configured; either condition alone is
        // enough.
        if (!SharedPreferencesHelper.getInstance(getContext()).getUniverseEnable() || TextUtils.isEmpty(Parameters.getInstance(getContext()).getUrlUnivers())) {

            txtUnivers.setVisibility(View.GONE);
            backGroundImgUnivers.setVisibility(View.GONE);
            universeNotificationView.setVisibility(View.GONE);

        } else {
            txtUnivers.setOnClickListener(v -> {

                //GA

                pushClickEvent("HOME_CONTACT", "CLICK_BUTTON", "OPEN_CONTACT", "");

                openUnivers();
            });

            // Taps and flings on the univers bar open the univers screen
            final GestureDetectorCompat myGesture = new GestureDetectorCompat(requireActivity(), new SlidingLayerBarGestureListener());

            // The touch listener returns whatever the detector returns for each event, so an event
            // the detector reports as handled counts as consumed by this listener.
            txtUnivers.setOnTouchListener((v, event) -> myGesture.onTouchEvent(event));

        }
        // Retrieve the SwipeRefreshLayout
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        // The spinner colour is the theme's colorAccent attribute, resolved by
        // getColorByAttribute.
        swipeRefreshLayout.setColorSchemeColors(getColorByAttribute(R.attr.colorAccent));

        levFeatures = rootView.findViewById(R.id.homepage_lev_features_layout);
        btnPRDV = rootView.findViewById(R.id.btn_prdv);

        // The PRDV button is hidden when there is no selected car, when that car is an order, or
        // when all three PRDV switches are off: the native preference, central dealer activation
        // and local dealer activation. Example: a car that is not an order, with only local PRDV
        // activated, goes on to the forfait check below.
        if (getSelectedCar() == null || (!SharedPreferencesHelper.getInstance(getContext()).isPrdvNative()
                && !DealerHelper.isActivatedAndCentralPRDV(getContext())
                && !DealerHelper.isActivatedAndLocalPRDV(getContext())) || getSelectedCar().isOrder()) {
            btnPRDV.setVisibility(View.GONE);

        } else {
            // With any forfait or only-you option, the button opens the contact sheet directly.
            // Otherwise the preferred dealer is fetched, and the getPrdvPrefDealer observer sets
            // the click listener when the dealer arrives, so no listener is set here on that path.
            if (Parameters.getInstance(getContext()).isForfaitNative()
                    || Parameters.getInstance(getContext()).isPrdvOnlyYou()
                    || DealerHelper.isActivatedAndCentralForfait(getContext())
                    || DealerHelper.isActivatedAndLocalForfait(getContext())) {
                btnPRDV.setVisibility(View.VISIBLE);

                if (Parameters.getInstance(getContext()).isPrdvOnlyYou()) {
                    btnPRDV.setText(R.string.DealerCard_Appointment);
                }

                btnPRDV.setOnClickListener(v -> {

                    //GA
                    pushClickEvent("HOME", "CLICK_QUOTATION", "OPEN_QUOTATION", "APP_HOME");

                    MyMLogger.INSTANCE.i(LogComponentName.PRDV, LogCategory.UX, "User Action: Clicked PRDV");

                    // The sheet factory receives -1F and false as given. The instance is kept in
                    // contactFragment so that onPause can dismiss it.
                    ContactSheetFragment fragment = ContactSheetFragment.Companion.newInstance(-1F, false);
                    contactFragment = fragment;
                    fragment.show(getActivity().getSupportFragmentManager(), "ContactSheetFragment");
                });

            } else {

                homeFragmentViewModel.fetchPrdvPrefDealer();
            }
        }


        mContainerO2X = rootView.findViewById(R.id.container_service_o2c);
        mContainerServiceO2X = rootView.findViewById(R.id.o2x_service);
        mContainerInterviewO2X = rootView.findViewById(R.id.o2x_interview);
        mContainerBoutiqueO2X = rootView.findViewById(R.id.o2x_boutique);
        mContainerJobO2X = rootView.findViewById(R.id.o2x_job);
        send2navHomeContainer = rootView.findViewById(R.id.container_send2nav_home);
        mContainerButton = rootView.findViewById(R.id.container_buttom);

        slidingUpPanelLayout = rootView.findViewById(R.id.sliding_layout);

        // initEvent needs contactAmi and the O2X containers found above, so it runs only after all
        // the lookups.
        initEvent();

        // Starts the view model's watch on the network for the connected vehicle; a loss is shown
        // through the getNetworkLost observer.
        homeFragmentViewModel.observeNetworkForRemoteConnectedVehicle();
        return rootView;
    }


    private void initEvent() {
        // Wires the O2X section and three buttons inside contactAmi. The three O2X web sections
        // read their URLs from the same Triple at click time: first for services, second for
        // maintenance and third for the shop, each shown under its own title. contactAmi is
        // visible only for O2X-eligible cars, as set by refreshO2XContainer.
        mContainerServiceO2X.setOnClickListener(v -> {
            pushClickEvent("HOME_O2X_SERVICES", "CLICK_O2X_BUTTON", "OPEN_O2X_SERVICES", "");
            pushOpenScreenEvent("O2X_SERVICES", "");
            Triple<String, String, String> urls = homeFragmentViewModel.getElectricCarSectionUrls();
            startWebviewSimpleActivity(getString(R.string.O2C_Homepage_Services), urls.getFirst());
        });

        mContainerInterviewO2X.setOnClickListener(v -> {
            pushClickEvent("HOME_O2X_MAINTENANCE", "CLICK_O2X_BUTTON", "OPEN_O2X_MAINTENANCE", "");
            pushOpenScreenEvent("O2X_SERVICES", "");
            Triple<String, String, String> urls = homeFragmentViewModel.getElectricCarSectionUrls();
            startWebviewSimpleActivity(getString(R.string.O2C_Homepage_Maintenance), urls.getSecond());
        });

        mContainerBoutiqueO2X.setOnClickListener(v -> {
            pushClickEvent("HOME_O2X_BOUTIQUE", "CLICK_O2X_BUTTON", "OPEN_O2X_BOUTIQUE", "");
            pushOpenScreenEvent("O2X_SERVICES", "");
            Triple<String, String, String> urls = homeFragmentViewModel.getElectricCarSectionUrls();
            startWebviewSimpleActivity(getString(R.string.O2C_Homepage_Shop), urls.getThird());
        });

        mContainerJobO2X.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), DocumentationActivity.class);
            startActivity(intent);
        });

        View btnContactO2X = contactAmi.findViewById(R.id.btn_sos_o2x);

        btnContactO2X.setOnClickListener(v -> {

            TaggingData taggingData = new TaggingData();
            taggingData.setEventCategory("HOME_O2X_SOS");
            taggingData.setEventAction("CLICK_O2X_BUTTON");
            taggingData.setEventLabel("OPEN_O2X_SOS");
            baseFragmentViewModel.pushClickEvent(taggingData);

            // The SOS number is read at click time and passed straight to callNumber; the view
            // model decides which number it is.
            String dealerPhoneNumber = homeFragmentViewModel.getO2xPhoneSOS();
            phoneUtils.getValue().callNumber(dealerPhoneNumber);
        });

        View btnContactMaintenance = contactAmi.findViewById(R.id.btn_contact_o2x);
        btnContactMaintenance.setOnClickListener(v -> {
            TaggingData taggingData = new TaggingData();
            taggingData.setEventCategory("HOME_O2X_CONTACT_APPOINTMENT");
            taggingData.setEventAction("CLICK_O2X_BUTTON");
            taggingData.setEventLabel("OPEN_O2X_SOS");
            baseFragmentViewModel.pushClickEvent(taggingData);
            startActivity(new Intent(requireContext(), ContactActivity.class));
        });

        View btnKeepTrack = contactAmi.findViewById(R.id.btn_keep_track);
        btnKeepTrack.setOnClickListener(v -> {
            TaggingData taggingData = new TaggingData();
            taggingData.setEventCategory("HOME_ASSISTANCE_BANNER");
            taggingData.setEventAction("CLICK_ASSISTANCE_BANNER");
            taggingData.setEventLabel("OPEN_ASSISTANCE_FOLLOWUP_PAGE");
            baseFragmentViewModel.pushClickEvent(taggingData);
            startActivity(ActivityHelperKt.intentTo(requireContext(), Activities.KeepTrackActivity.INSTANCE));
        });
    }

    private void startWebviewSimpleActivity(String title, String url) {
        // Passes the title and URL under the arg_title and arg_url extras. The transition override
        // must follow startActivity to replace that launch's animation with a slide in from the
        // bottom while this screen holds; getActivity() must not be null when this runs.
        Intent intent = new Intent(getActivity(), WebviewSimpleActivity.class);
        intent.putExtra("arg_title", title);
        intent.putExtra("arg_url", url);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }

    private void refreshBtnKeepTrack() {
        // Replaces the keep-track container with a fresh module fragment on each call, under an
        // empty tag. When the navigation module supplies no fragment (null), the container is left
        // as it was.
        Fragment fragment = FragmentHelperKt.getModuleFragment(Fragments.KeepTrackButtonFragment.INSTANCE, null);
        if (fragment != null) {
            replaceChildFragment(R.id.container_btn_keep_track, fragment, "");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The contact button listener and the univers label are set here, once the view exists.
        // The label is Navigation_Univers with the upper-cased brand label inserted, and the whole
        // text is upper-cased as well when allowAllCaps is true.
        btnContact.setOnClickListener(v -> {

            //GA
            pushClickEvent("HOME_CONTACT", "CLICK_BUTTON", "OPEN_CONTACT", "");

            MyMLogger.INSTANCE.i("User Action: Clicked contact & Assistance");
            Intent intent = new Intent(getContext(), ContactActivity.class);
            startActivity(intent);
        });

        String brandUpper = getString(R.string.VehicleSpecs_BrandLabel).toUpperCase();
        String text = getString(R.string.Navigation_Univers, brandUpper);
        if (getResources().getBoolean(R.bool.allowAllCaps)) {
            text = text.toUpperCase();
        }
        // The result of getBrandWord is passed to spanStyleTextView as the part to style. When
        // neither of the two brand checks holds, the styled text is applied; otherwise the text is
        // set as a plain SpannableString.
        String firstWord = UIUtilsKt.getBrandWord(brandUpper, text);
        SpannableString spannable = new SpannableString(text);
        if (!isDS() && !isCitroen()) {
            UIUtilsKt.spanStyleTextView(txtUnivers, text, firstWord, 1);
        } else {
            txtUnivers.setText(spannable);
        }
    }

    private void setUniverseNotificationView(int count) {
        // The badge is shown only for a non-zero count while the univers feature is enabled and
        // has a URL, but the count text is written either way. Example: count 4 with the feature
        // on shows 4; count 0 hides the badge and still writes 0.
        if (count == 0 || TextUtils.isEmpty(Parameters.getInstance(getContext()).getUrlUnivers()) ||
                !SharedPreferencesHelper.getInstance(getContext()).getUniverseEnable()) {
            universeNotificationView.setVisibility(View.GONE);
        } else {
            universeNotificationView.setVisibility(View.VISIBLE);
        }
        universeNotificationView.setText(String.valueOf(count));
    }

    private void getBrandNewsCount(long timestamp) {
        // Requests the brand news count for the given timestamp. Without connectivity the failure
        // is only logged and the badge keeps its last value. A delivered
        // BOGetBrandNewsCountSuccessEvent is saved by onEvent below.
        try {
            BOUserService.getInstance(getContext()).getBrandNewsCount(timestamp);
        } catch (NoConnectivityException e) {
            MyMLogger.INSTANCE.w("Cannot realod getBrandNewsCount");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the club validation request code is handled here. Any other code, or any result
        // other than RESULT_OK, does nothing beyond the base call.
        switch (requestCode) {
            case CONTRACT_VALIDATION_INTENT:
                if (resultCode == Activity.RESULT_OK) {
                    openDSClubSlideMenu();
                }
                break;
        }
    }

    private void refreshLoyaltyServicesCard() {
        // Nothing is added before onCreateView has set containerServices. When the only-you
        // parameters are enabled, three independent cards are considered: privilege, rent and
        // accessories. The privilege card also needs privileges enabled and the car's dscp
        // eligibility. If those parameters are missing or disabled and the first brand check
        // holds, the only-you card is refreshed if present, or added. The PLP accessories card is
        // considered afterwards in every case.
        if (containerServices != null) {

            Fragment fragmentCard;
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(requireContext());
            // getOnlyYouParams() is read again for each flag; a null result skips the whole
            // only-you branch.
            if (sharedPreferencesHelper.getOnlyYouParams() != null
                    && sharedPreferencesHelper.getOnlyYouParams().isOnlyYouEnabled()) {
                if (sharedPreferencesHelper.getOnlyYouParams().isPrivilegesEnabled()
                        && MymUserCarBOEligibility.hasEligibility(getSelectedCar(), "dscp")) {

                    MyMLogger.INSTANCE.i("User Action: Clicked Privilege Card");
                    fragmentCard = FragmentHelperKt.getModuleFragment(Fragments.OnlyYouPrivilegeCardFragment.INSTANCE, null);
                    if (fragmentCard != null) {
                        addChildFragment(R.id.privilege_fragment, fragmentCard, TAG_FRAGMENT_ONLY_YOU_PRIVILEGE_CARD);
                    }
                }

                if (sharedPreferencesHelper.getOnlyYouParams().isRentEnabled()) {
                    MyMLogger.INSTANCE.i("User Action: Clicked Rent Card");
                    fragmentCard = FragmentHelperKt.getModuleFragment(Fragments.RentCardFragment.INSTANCE, null);
                    if (fragmentCard != null) {
                        addChildFragment(R.id.rent_fragment, fragmentCard, TAG_FRAGMENT_RENT_CARD);
                    }
                }

                if (sharedPreferencesHelper.getOnlyYouParams().isAccessoriesEnabled()) {
                    MyMLogger.INSTANCE.i("User Action: Clicked Only You Accessories Card");
                    fragmentCard = FragmentHelperKt.getModuleFragment(Fragments.AccessoriesCardFragment.INSTANCE, null);
                    if (fragmentCard != null) {
                        addChildFragment(R.id.accessories_fragment, fragmentCard, TAG_FRAGMENT_ONLY_YOU_ACCESSORIES_CARD);
                    }
                }
            } else if (isDS()) {
                // The card is looked up by tag so that a refresh reuses it with refreshData
                // instead of adding a second copy. This fragment receives the card's clicks
                // through the CardOnlyYouListener callbacks further down.
                CardOnlyYouFragment fragmentCardOnlyYou = (CardOnlyYouFragment) getChildFragmentByTag(TAG_FRAGMENT_ONLY_YOU_CARD);
                MyMLogger.INSTANCE.i("User Action: Clicked Card Only you");
                if (fragmentCardOnlyYou != null) {
                    fragmentCardOnlyYou.refreshData();
                } else {
                    addChildFragment(R.id.services_fragment, new CardOnlyYouFragment(), TAG_FRAGMENT_ONLY_YOU_CARD);
                }
            }
            if (homeFragmentViewModel.isPLPEnabled() && homeFragmentViewModel.isPLPAccessoriesEnabled()) {
                fragmentCard = FragmentHelperKt.getModuleFragment(Fragments.PLPAccessoriesCardFragment.INSTANCE, null);
                if (fragmentCard != null) {
                    addChildFragment(R.id.accessories_fragment, fragmentCard, TAG_FRAGMENT_PLP_ACCESSORIES_CARD);
                }
            }
        }
    }

    private void refreshReminderFragment() {

        // Cars that are not O2X-eligible get the reminder card with EXTRA_ISDEVIS false and type
        // HOME_REMINDER, or a refresh of the existing card when it is a base-package BaseFragment.
        // O2X-eligible cars get the card without arguments only while play is enabled; otherwise
        // it is removed.
        if (!MymUserCarBOEligibility.isO2XEligible(getSelectedCar())) {
            Fragment fragment = getChildFragmentByTag(TAG_FRAGMENT_REMINDER);
            // instanceof is also false for null, so a missing card falls through to creation.
            if (fragment instanceof com.base.view.fragments.BaseFragment) {
                ((com.base.view.fragments.BaseFragment) fragment).refresh();
            } else {
                Bundle data = new Bundle();
                data.putBoolean("EXTRA_ISDEVIS", false);
                data.putString("type", "HOME_REMINDER");
                Fragment reminderFragment = FragmentHelperKt.getModuleFragment(Fragments.ReminderFragment.INSTANCE, data);
                if (reminderFragment != null) {
                    addChildFragment(R.id.reminder_fragment, reminderFragment, TAG_FRAGMENT_REMINDER);
                }
            }
        } else {
            if (SharedPreferencesHelper.getInstance(ctx).isPlayEnabled()) {
                Fragment reminderFragment = FragmentHelperKt.getModuleFragment(Fragments.ReminderFragment.INSTANCE, null);
                if (reminderFragment != null) {
                    addChildFragment(R.id.reminder_fragment, reminderFragment, TAG_FRAGMENT_REMINDER);
                }
            } else {
                removeChildFragment(TAG_FRAGMENT_REMINDER);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // checkIfCarSwitchedAndReset is asked once per start; the full page refresh runs here only
        // when it returns false.
        boolean carSwitched = mainTabSharedViewModel.getValue().checkIfCarSwitchedAndReset();
        if (!carSwitched) {
            refreshData(true);
        }
        UserCarBO userCarBO = getSelectedCar();

        // The activation-steps flag is cleared even for an order car, for which no car refresh is
        // requested, so one set flag causes at most one check.
        if (userCarBO != null && homeFragmentViewModel.isActivationStepsNeedRefresh()) {
            if (!userCarBO.isOrder()) {
                homeFragmentViewModel.refreshCar(false);
            }
            homeFragmentViewModel.setActivationStepsNeedRefresh(false);
        }
        // Privacy is checked on every start, after the refresh above.
        checkPrivacy();
    }

    @Override
    public void initObservers() {
        // Car sync states work as follows. Either sync failure stops the spinner and shows the
        // common error. Contract success stops the spinner, clears the user service cache for the
        // selected VIN and the car repository cache, rebuilds the page and asks the tab to
        // refresh. NO_CAR_SYNC only stops the spinner, and other states are ignored.
        homeFragmentViewModel.getCarRefreshState().observe(getViewLifecycleOwner(), refreshCarState -> {
            if (refreshCarState == CarSyncState.CAR_USER_DATA_SYNC_FAIL
                    || refreshCarState == CarSyncState.CAR_CONTRACT_SYNC_FAIL) {
                stopRefreshingWhenDone();
                showCommonError();
            } else if (refreshCarState == CarSyncState.CAR_CONTRACT_SYNC_SUCCESS) {
                stopRefreshingWhenDone();

                // The caches are reset before refreshData so that the rebuild does not read
                // entries cached before the sync.
                BOUserService.getInstance(getContext()).resetCacheForCar(getContext(), getSelectedCarVin());
                carRepository.resetCache();
                refreshData(true);
                mainTabSharedViewModel.getValue().setRefreshTab(true);
            } else if (refreshCarState == CarSyncState.NO_CAR_SYNC) {
                stopRefreshingWhenDone();
            }
        });

        // Every bannerData emission goes to manageBannerVisibility, which also refreshes the EV
        // routing app card.
        homeFragmentViewModel.bannerData.observe(getViewLifecycleOwner(), this::manageBannerVisibility);

        // A connection state change starts or stops the connected pulse; a connection error shows
        // the error banner instead.
        homeFragmentViewModel.subscribeToIsCarProtocolConnected().observe(getViewLifecycleOwner(), isConnected -> {
            toggleConnectedStatus(isConnected, null);
        });

        homeFragmentViewModel.getSubscribeConnectionError().observe(getViewLifecycleOwner(), failure -> toggleConnectedStatus(false, failure));

        mainTabSharedViewModel.getValue().subscribeToNewTrips().observe(getViewLifecycleOwner(), allTrips -> {
            refreshData(true);
            stopRefreshingWhenDone();

        });
        // A received trip re-evaluates the last mile card, records that a trip arrived and retires
        // the smartappsv1 promotion if that is the one shown. Imported trips do only the last two
        // steps.
        homeFragmentViewModel.observeNewTripReceived().observe(getViewLifecycleOwner(), tripList -> {
            refreshLastMileGuidanceFragment();
            homeFragmentViewModel.setTripReceivedFlag(true);
            hideTNDPromotedServiceCard();
        });

        mainTabSharedViewModel.getValue().getImportedTrips().observe(this, tripImportResult -> {
            homeFragmentViewModel.setTripReceivedFlag(true);
            hideTNDPromotedServiceCard();
        });

        // Sets the PRDV click listener once the preferred dealer arrives, replacing any earlier
        // listener.
        homeFragmentViewModel.getPrdvPrefDealer().observe(getViewLifecycleOwner(),
                dealerBO -> btnPRDV.setOnClickListener(DealerHelper.onClickPRDVNoContext(getContext(), dealerBO, false)));

        // A vehicle change rebuilds the page, the keep-track button, the banner data and the
        // promoted service.
        homeFragmentViewModel.getVehicleChange().observe(getViewLifecycleOwner(), unit -> {
            refreshData(true);
            refreshBtnKeepTrack();
            checkBannerVisibility();
            homeFragmentViewModel.getPromotedService();
        });

        // External refresh requests behave like a swipe: the spinner shows and onSwipeRefresh
        // runs, unless a swipe refresh is already in progress.
        mainTabSharedViewModel.getValue().getRefreshHomePage().observe(getViewLifecycleOwner(),
                unit -> {
                    if (!forceReloadBySwipe) {
                        swipeRefreshLayout.setRefreshing(true);
                        onSwipeRefresh();
                    }
                });

        // Lets the host replay the banner's confirm action with the current banner data; a null
        // value is ignored by handleBannerConfirmClick.
        mainTabSharedViewModel.getValue().getCclFlowForEvRoutingApp().observe(getViewLifecycleOwner(), unit -> handleBannerConfirmClick(homeFragmentViewModel.bannerData.getValue()));

        // Decides what the send-to-nav container does once navco activation is known. When
        // activated it opens the EV routing activity; otherwise it offers the subscription popup.
        homeFragmentViewModel.isNavcoActivatedEvRouting().observe(getViewLifecycleOwner(), isActivated -> {
            if (isActivated) {
                send2navHomeContainer.setOnClickListener(v -> startActivity(ActivityHelperKt.intentTo(getContext(), Activities.EVRoutingActivity.INSTANCE)
                ));
            } else {
                send2navHomeContainer.setOnClickListener(v -> displayNavcoActivatePopup());
            }
        });


        // Receives the result of fetchDealerPhoneNumberForDimbo, requested by the dimbo_discover
        // promotion. The click is tagged first; then an empty number opens the dealer locator, and
        // any other number is dialled.
        homeFragmentViewModel.getDealerPhoneNumberForDimbo().observe(getViewLifecycleOwner(), dealerPhoneNumber -> {
            TaggingData taggingData = new TaggingData();
            taggingData.setEventCategory("HOME_DIMBO");
            taggingData.setEventAction("CLICK_CALL_DEALER");
            taggingData.setEventLabel("LABEL_DIMBO_CALL_DEALER");
            baseFragmentViewModel.pushClickEvent(taggingData);
            if (dealerPhoneNumber.isEmpty()) {
                startActivity(ActivityHelperKt.intentTo(requireActivity(), Activities.DealerLocatorActivity.INSTANCE));
            } else {
                phoneUtils.getValue().callNumber(dealerPhoneNumber);
            }
        });

        // Second step of the navco subscription started in displayNavcoActivatePopup. An empty URL
        // hides the overlay and shows the subscription error; otherwise the URL and its companion
        // value are formatted, with false as the last argument.
        homeFragmentViewModel.getNavcoUrl().observe(getViewLifecycleOwner(), pair -> {
            if (TextUtils.isEmpty(pair.getFirst())) {
                showOverlayProgress(false);
                showError(getString(R.string.Services_Navigation_Subscribe_Error_Popin));
            } else {
                homeFragmentViewModel.fetchNavcoFormattedUrl(pair.getFirst(), pair.getSecond(), false);
            }
        });

        // Final step of the subscription: the overlay is always hidden first. An empty formatted
        // URL then shows the error, and a non-empty one opens in SamsWebViewActivity.
        homeFragmentViewModel.getNavcoFormattedUrl().observe(getViewLifecycleOwner(), navcoUrl -> {
            showOverlayProgress(false);
            if (TextUtils.isEmpty(navcoUrl)) {
                showError(getString(R.string.Services_Navigation_Subscribe_Error_Popin));
            } else {
                Intent intent = new Intent(getContext(), SamsWebViewActivity.class);
                intent.putExtra("arg_title", getString(R.string.VehicleDataLink_Title));
                intent.putExtra("arg_url", navcoUrl);
                startActivity(intent);
            }
        });

        // The count drives the badge, and each seen-timestamp emission triggers a new brand news
        // count request.
        homeFragmentViewModel.getUniverseNotificationCount().observe(getViewLifecycleOwner(), this::setUniverseNotificationView);
        homeFragmentViewModel.getUniverseNotificationSeenTimeStamp().observe(getViewLifecycleOwner(), this::getBrandNewsCount);

        // The BTA contract is requested by refreshTrackerFragment and the club contract by
        // onClubClicked; these observers handle the answers.
        homeFragmentViewModel.getBtaContract().observe(getViewLifecycleOwner(), this::displayTrackerFragment);
        homeFragmentViewModel.getClubContract().observe(getViewLifecycleOwner(), this::manageFirstLaunchDSClub);

        // Alerts are converted one by one with toMMX before refreshAlerts filters and displays
        // them; the selected car is read at the moment of each emission.
        homeFragmentViewModel.getAlertList().observe(getViewLifecycleOwner(), alerts -> {
            List<AlertBO> mmxAlerts = new ArrayList<>();
            for (AlertBOMYM alertBOMYM : alerts) {
                mmxAlerts.add(alertBOMYM.toMMX());
            }
            refreshAlerts(getSelectedCar(), mmxAlerts);
        });

        homeFragmentViewModel.getShowLevFeature().observe(getViewLifecycleOwner(), this::manageLevFeaturesVisibility);
        homeFragmentViewModel.getNetworkLost().observe(getViewLifecycleOwner(),
                this::networkLostNotification);

        // Remote access visibility, command status and progress percentage each drive their own
        // handler below; progress is written into notificationView.
        homeFragmentViewModel.showRAccessFeature.observe(getViewLifecycleOwner(),
                this::manageRaccessFeaturesVisibility);
        homeFragmentViewModel.commandStatus.observe(getViewLifecycleOwner(),
                this::manageNotificationBanner);
        homeFragmentViewModel.remoteCommandProgress.observe(getViewLifecycleOwner(),
                this::manageRemoteCommandProgress);

        // Banner data is requested again only when the step activation refresh succeeds; other
        // results are ignored.
        mainTabSharedViewModel.getValue().stepActivationRefreshed.observe(getViewLifecycleOwner(), result -> {
            if (result instanceof Result.Success) {
                checkBannerVisibility();
            }
        });

        mainTabSharedViewModel.getValue().getLastMileDismissed().observe(getViewLifecycleOwner(), lastMileDismissed -> {
            if (lastMileDismissed) {
                onLastMileGuidanceCardDismissed();
            }
        });

        // When the card should show, it is added only if no child with its tag exists yet, so
        // repeated true emissions add it once. A false emission removes it.
        homeFragmentViewModel.getLastMileBannerState().observe(getViewLifecycleOwner(), show -> {
            if (show) {
                if (getChildFragmentByTag(TAG_FRAGMENT_LAST_MILE_GUIDANCE) == null) {
                    Fragment lastMileGuidanceFragment = FragmentHelperKt.getModuleFragment(Fragments.LastMileGuidanceFragment.INSTANCE, null);
                    if (lastMileGuidanceFragment != null) {
                        addChildFragment(R.id.container_last_mile_guidance, lastMileGuidanceFragment, TAG_FRAGMENT_LAST_MILE_GUIDANCE);
                    }
                }
            } else {
                onLastMileGuidanceCardExpired();
            }
        });
        // Only a non-empty status equal to Full, ignoring case, shows the in-app privacy view and
        // posts a local notification. The returned id is kept and passed to the view model. Any
        // other status leaves the view unchanged.
        homeFragmentViewModel.getPrivacyState().observe(getViewLifecycleOwner(),
                privateStatus -> {
                    if (!TextUtils.isEmpty(privateStatus) && privateStatus.equalsIgnoreCase("Full")) {
                        showPrivacyNotificationView(R.string.LRR_ErrorCode_2204_422);
                        notificationId = LocalNotificationHelper.triggerPrivacyNotification(getActivity(), getSelectedCarVin(), getString(R.string.LRR_ErrorCode_2204_422));
                        homeFragmentViewModel.setPrivacyNotificationId(notificationId);
                    }
                });

        // Forwards a successful PLP terms consent from the PLP model to the tab model.
        plpSharedViewModel.getValue().getPlpTermsAndConditionsSuccess().observe(getViewLifecycleOwner(),
                plpConsent -> mainTabSharedViewModel.getValue().onPLPSubscribeSuccess(plpConsent));

        homeFragmentViewModel.promotedService.observe(getViewLifecycleOwner(), promotedService -> {
            if (promotedService != null) {
                showPromotedServiceCard(promotedService);
            } else {
                promotedServiceContainer.setVisibility(View.GONE);
            }
        });

        // A snackbar is shown for each emission, so both true and false produce one.
        homeFragmentViewModel.isScanMyCarDownloadSuccess.observe(getViewLifecycleOwner(), this::showSnackBarScanMyCarDownloadSuccess);


        // The dialog is shown each time true is emitted. Its tag comes from getTag() on a fragment
        // that has not been added yet, which is null at that point.
        homeFragmentViewModel.isWhatsNewDataPresent().observe(getViewLifecycleOwner(), isWhatsNewDataAvail -> {
            if (isWhatsNewDataAvail) {
                WhatsNewFragment whatsNewFragment = new WhatsNewFragment();
                whatsNewFragment.show(requireFragmentManager(), whatsNewFragment.getTag());
            }
        });
    }

    private void showPromotedServiceCard(PromotedService promotedService) {
        // Fills the card from the promoted service and wires both buttons for this service.
        // Discover handles the service code, hides the card and asks for the next promoted
        // service. Close tags the action only when PLP is enabled, with a null flag counting as
        // off; it then tells the view model the card was closed and hides it.
        promotedServiceContainer.setVisibility(View.VISIBLE);

        ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_title)).setText(promotedService.getTitle());
        ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_subtitle)).setText(promotedService.getText());

        TextView btnDiscover = promotedServiceContainer.findViewById(R.id.promoted_service_btn_discover);
        btnDiscover.setText(promotedService.getCta());
        btnDiscover.setOnClickListener(v -> {
            onPromotedServiceBtnDiscoverClicked(promotedService);
            promotedServiceContainer.setVisibility(View.GONE);
            homeFragmentViewModel.getPromotedService();
        });

        promotedServiceContainer.findViewById(R.id.promoted_service_btn_close).setOnClickListener(v -> {
            if (homeFragmentViewModel.isPLPEnabled() != null && homeFragmentViewModel.isPLPEnabled()) {
                TaggingData data = new TaggingData();
                data.setEventCategory("PLP_LATER");
                data.setEventAction("CLICK_HIDE_BUTTON");
                data.setEventLabel("LABEL_PLP_DISCOVER_LATER");
                data.setPageName("DISCOVER_NOW_PAGE");
                baseFragmentViewModel.pushClickEvent(data);
            }
            homeFragmentViewModel.closePromotedServiceCard();
            promotedServiceContainer.setVisibility(View.GONE);
        });
    }

    private void hideTNDPromotedServiceCard() {
        // Only the smartappsv1 promotion is retired when a trip arrives: it is marked as
        // discovered, hidden, and a replacement is requested. Any other promotion, or none, is
        // left showing.
        PromotedService promotedService = homeFragmentViewModel.promotedService.getValue();
        if (promotedService != null && promotedService.getServiceCode().equalsIgnoreCase("smartappsv1")) {
            homeFragmentViewModel.setDiscoverButtonClicked(promotedService);
            promotedServiceContainer.setVisibility(View.GONE);
            homeFragmentViewModel.getPromotedService();
        }
    }

    private void onPromotedServiceBtnDiscoverClicked(PromotedService promotedService) {
        // Marks the service as discovered first, then opens the screen for its code and fills that
        // code's tagging fields. The tag is pushed after the switch for every code. Codes whose
        // case sets no field (dimbo_discover, smartappsv1, videos and unknown codes) therefore
        // push the TaggingData as constructed. Example: plp_member and plp_no_member share one
        // case and both open LoyaltyPresentationFragment.
        homeFragmentViewModel.setDiscoverButtonClicked(promotedService);

        TaggingData data = new TaggingData();
        switch (promotedService.getServiceCode()) {
            case "tmts":
                data.setEventCategory("HOME_CONNECTEDSERVICES_PROMOTION");
                data.setEventAction("CLICK_MORE");
                data.setEventLabel("OPEN_CONNECTED_SERVICES_TMTS");
                data.setClickName("OPEN_PROMOTION");
                ConnectedServicesTabActivity.Companion.launchActivity(requireActivity());
                break;

            case "remoteaccess":
                data.setEventCategory("HOME_CONNECTEDSERVICES_PROMOTION");
                data.setEventAction("CLICK_MORE");
                data.setEventLabel("OPEN_CONNECTED_SERVICES");
                data.setPageName("APP_HOME");
                data.setClickName("LABEL_RACCESS_PROMOTION");
                ConnectedServicesTabActivity.Companion.launchActivity(requireActivity());
                break;
            case "play":
                data.setEventCategory("AMI_PLAY_DISCOVER");
                data.setEventAction("CLICK_AMI_PLAY_DISCOVER");
                data.setEventLabel("LABEL_DISCOVER_AMI_PLAY");
                data.setPageName("APP_HOME");
                data.setEventCategory("AMI_PLAY_DISCOVER");
                data.setEventAction("CLICK_AMI_PLAY_DISCOVER");
                data.setEventLabel("LABEL_DISCOVER_AMI_PLAY");
                data.setPageName("APP_HOME");
                // getModuleFragment can return null, so each bottom sheet is shown only when a
                // fragment was returned.
                BottomSheetDialogFragment playFragment = (BottomSheetDialogFragment) FragmentHelperKt.getModuleFragment(Fragments.SPSPresentationPlayFragment.INSTANCE, null);
                if (playFragment != null) {
                    playFragment.show(requireActivity().getSupportFragmentManager(), "PLAY");
                }
                break;
            case "plp_no_member":
            case "plp_member":
                data.setPageName("APP_HOME");
                data.setEventCategory("PLP_PROMOTION_HOME");
                data.setEventAction("CLICK_PLP_PROMOTION_MORE");
                data.setEventLabel("LABEL_PLP_DISCOVER");
                data.setClickName("LABEL_PLP_DISCOVER");
                DialogFragment loyaltyPresentationFragment = new LoyaltyPresentationFragment();
                loyaltyPresentationFragment.show(requireActivity().getSupportFragmentManager(), "TAG");
                break;

            case "oly_no_member":
                data.setEventCategory("ONLY_YOU_PROMOTION_HOME");
                data.setEventAction("CLICK_ONLY_YOU_PROMOTION_MORE");
                data.setEventLabel("LABEL_ONLY_YOU_PROMOTION_NO_MEMBER");
                data.setPageName("APP_HOME");
                BottomSheetDialogFragment loyaltyPresentationFragmentDS = (BottomSheetDialogFragment) FragmentHelperKt.getModuleFragment(Fragments.LoyaltyPresentationFragment.INSTANCE, null);
                if (loyaltyPresentationFragmentDS != null) {
                    loyaltyPresentationFragmentDS.show(requireActivity().getSupportFragmentManager(), "OLY_NO_MEMBER");
                }
                break;

            case "oly_member":
                data.setEventCategory("ONLY_YOU_PROMOTION_HOME");
                data.setEventAction("CLICK_ONLY_YOU_PROMOTION_MORE");
                data.setEventLabel("LABEL_ONLY_YOU_PROMOTION_MEMBER");
                data.setPageName("APP_HOME");
                BottomSheetDialogFragment privilegesPresentationFragment = (BottomSheetDialogFragment) FragmentHelperKt.getModuleFragment(Fragments.LoyaltyPresentationFragment.INSTANCE, null);
                if (privilegesPresentationFragment != null) {
                    privilegesPresentationFragment.show(requireActivity().getSupportFragmentManager(), "OLY_MEMBER");
                }
                break;

            case "o2x_dongle":
                data.setEventCategory("HOME_O2X_ON_BOARDING");
                data.setEventAction("CLICK_O2X_BUTTON");
                data.setEventLabel("OPEN_O2X_DISCOVERY");
                data.setPageName("APP_HOME");
                Intent intent = new Intent(getContext(), DiscoverDongleActivity.class);
                startActivity(intent);
                break;

            case "dimbo_lead":
                data.setEventCategory("HOME_DIMBO");
                data.setEventAction("CLICK_GET_SERVICES");
                data.setEventLabel("LABEL_DIMBO_OPEN_CONNECTED_SERVICES");
                ConnectedServicesTabActivity.Companion.launchActivity(requireActivity(), true);
                break;

            case "dimbo_discover":
                // Only starts the fetch; the dial or dealer locator step happens in the
                // getDealerPhoneNumberForDimbo observer.
                homeFragmentViewModel.fetchDealerPhoneNumberForDimbo();
                break;

            case "smartappsv1":
                ConnectedServicesDetailActivity.Companion.launchActivity(requireActivity(), 0);
                break;
            case "videos":
                // Videos open only for a selected car with a non-empty playlist. The list is
                // copied into an ArrayList because putParcelableArrayListExtra takes that type.
                if (getSelectedCar() != null) {
                    List videoPlayBOList = VideoUtillsKt.getVideoPlayList(getSelectedCar());
                    if (videoPlayBOList != null && !videoPlayBOList.isEmpty()) {
                        Intent intentVideo = new Intent(requireContext(), TutorialVideosActivity.class);
                        intentVideo.putParcelableArrayListExtra("EXTRA_BO", new ArrayList<>(videoPlayBOList));
                        requireContext().startActivity(intentVideo);
                    }
                }
                break;
            // serviceslist, remotelev and nac share the connected services tab and the same
            // tagging fields.
            case "serviceslist":
            case "remotelev":
            case "nac":
                data.setEventCategory("HOME_CONNECTEDSERVICES_PROMOTION");
                data.setEventAction("CLICK_MORE");
                data.setEventLabel("OPEN_CONNECTED_SERVICES");
                data.setClickName("OPEN_PROMOTION");
                ConnectedServicesTabActivity.Companion.launchActivity(requireActivity());
                break;
            default:
                break;
        }
        baseFragmentViewModel.pushClickEvent(data);
    }

    /**
     * Runs on every return to the screen. It tags the page, clears a stale swipe flag and reloads
     * the badge count. It then re-arms pull-to-refresh with the spinner off, rebuilds the
     * keep-track button and flags the RLEV pending status for refresh. Finally it requests the
     * banner data again and asks for What's New data.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyMLogger.INSTANCE.i("ParentActivity: " + getParentActivity() + ", Fragment: " + getChildFragmentManager());
        pushOpenScreenEvent("APP_HOME", "HOME");

        this.forceReloadBySwipe = false;

        homeFragmentViewModel.getLastCountUniverseNotificationSeen();

        swipeRefresh();
        refreshBtnKeepTrack();
        homeFragmentViewModel.setNeedRefreshRlevStatusPending();
        checkBannerVisibility();
        homeFragmentViewModel.getWhatsNewData();
    }

    @Override
    public void onPause() {

        // The swipe flag is cleared and a visible contact sheet is dismissed before the base pause
        // runs.
        this.forceReloadBySwipe = false;

        if (contactFragment != null && contactFragment.isVisible()) {
            contactFragment.dismiss();
        }

        super.onPause();
    }

    private void refreshData(final boolean reloadFirst) {

        // A connected car, or LEV mock, with a non-empty VIN requests alerts and the promoted
        // service and refreshes the last mile, tracker and B9E cards. Any other selected car
        // refreshes only B9E, and with no car the last mile, tracker and B9E cards are removed.
        // All remaining cards, the O2X section, the PRDV button, LEV features, keep-track button
        // and send-to-nav container are refreshed in every case.
        UserCarBO selectedCarBO = getSelectedCar();

        if (selectedCarBO != null &&
                !TextUtils.isEmpty(selectedCarBO.getVin()) &&
                UtilsKt.isConnectedCarOrLevMock(UserCarMYMKt.toMym(selectedCarBO))) {

            homeFragmentViewModel.getCurrentAlerts();

            homeFragmentViewModel.getPromotedService();

            refreshLastMileGuidanceFragment();

            refreshTrackerFragment();
            refreshB9E();

        } else if (selectedCarBO != null) {
            refreshB9E();
        } else {
            onLastMileGuidanceCardExpired();

            removeChildFragment(TAG_FRAGMENT_TRACKER);
            removeChildFragment(TAG_FRAGMENT_B9E);
        }

        // The connected banner is re-applied from the last value emitted for the protocol
        // connection.
        toggleConnectedStatus(homeFragmentViewModel.subscribeToIsCarProtocolConnected().getValue(), null);

        refreshCBuddyContainer();
        refreshEVRoutingAppContainer();
        refreshO2XContainer();

        refreshFindMyCarFragment(false);
        refreshLoyaltyServicesCard();
        refreshReminderFragment();
        refreshPRDV();
        refreshAdvisorVN();
        homeFragmentViewModel.handleLevFeaturesVisibility();
        refreshBtnKeepTrack();
        mainTabSharedViewModel.getValue().checkIfTripMigrationStarted();


        // NOT_ELIGIBLE hides the container, and SEND_TO_NAV_ELIGIBLE shows it with a click that
        // opens SendToNavActivity. EV_ROUTING_ELIGIBLE shows it and starts the navco activation
        // check, leaving the click to the isNavcoActivatedEvRouting observer. Any other value
        // leaves the container as it was.
        SendToNavType sendToNavType = homeFragmentViewModel.getSendToNavType();

        if (sendToNavType == SendToNavType.NOT_ELIGIBLE) {
            send2navHomeContainer.setVisibility(View.GONE);

        } else if (sendToNavType == SendToNavType.SEND_TO_NAV_ELIGIBLE) {

            send2navHomeContainer.setVisibility(View.VISIBLE);
            send2navHomeContainer
                    .setOnClickListener(v -> startActivity(new Intent(
                            getContext(), SendToNavActivity.class)));
        } else if (sendToNavType == SendToNavType.EV_ROUTING_ELIGIBLE) {
            send2navHomeContainer.setVisibility(View.VISIBLE);

            homeFragmentViewModel.checkNavcoActivation();
        }
    }

    public void toggleConnectedStatus(boolean show, Failure failure) {
        // The first child of layoutConnected is the text that pulses. When show is true, a visible
        // send-to-nav banner is hidden and the shown-destination flag is cleared before the
        // connected layout shows. When show is false with a failure, the failure is logged and the
        // view swaps to the error layout, whose icon closes it. When show is false without a
        // failure, the connected layout is hidden and the pulse is cancelled.
        TextView textView = (TextView) layoutConnected.getChildAt(0);

        if (show) {
            SharedPreferencesHelper.getInstance(getContext()).setShownDestination(getSelectedCar(), false);

            // The banner tag holds the BannerDisplayType name written when the banner was filled,
            // so only the send-to-nav banner is hidden here and any other banner stays.
            String bannerTag = (String) homeBanner.getTag();
            if (homeBanner.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(bannerTag)) {
                if (bannerTag.equals(BannerDisplayType.BANNER_SEND_TO_NAV.toString()))
                    homeBanner.setVisibility(View.GONE);
            }
            MyMLogger.INSTANCE.d("Connected to vehicle banner is displayed");
            layoutConnected.setVisibility(View.VISIBLE);
            layoutConnectedError.setVisibility(View.GONE);

            // Cancelling first keeps a single animator on the text when show true arrives
            // repeatedly.
            if (animationConnected != null) {
                animationConnected.cancel();
            }
            // Alpha goes from 0 to 1 over 1000 ms. With REVERSE mode and INFINITE repeats it then
            // returns to 0 over the next 1000 ms, giving a 2000 ms cycle.
            animationConnected = ObjectAnimator.ofFloat(textView, View.ALPHA, 0f, 1f);
            animationConnected.setDuration(ANIMATION_CONNECTED_DURATION);
            animationConnected.setInterpolator(new AccelerateDecelerateInterpolator());
            animationConnected.setRepeatCount(ObjectAnimator.INFINITE);
            animationConnected.setRepeatMode(ObjectAnimator.REVERSE);
            animationConnected.start();

        } else {
            if (failure != null) {
                MyMLogger.INSTANCE.d("Subscribe bluetooth connection error banner is displayed - ErrorCode:" + failure.getErrorCode()
                        + " and ErrorMessage:" + failure.getErrorLabel());
                layoutConnected.setVisibility(View.GONE);
                layoutConnectedError.setVisibility(View.VISIBLE);
                ImageView imgConnectedError = layoutConnectedError.findViewById(R.id.img_connected_error);
                imgConnectedError.setOnClickListener(v -> layoutConnectedError.setVisibility(View.GONE));
            } else {
                layoutConnected.setVisibility(View.GONE);
                if (animationConnected != null) {
                    animationConnected.cancel();
                }
            }
        }
    }

    private void stopRefreshingWhenDone() {
        // Ends a refresh: hides the spinner and clears forceReloadBySwipe, so the
        // refresh-home-page signal can start a new one.
        this.swipeRefreshLayout.setRefreshing(false);
        this.forceReloadBySwipe = false;
    }

    private void manageLevFeaturesVisibility(Boolean isFeatureDisplayed) {
        // Showing adds the LEV features module fragment when absent, or refreshes the existing one
        // cast to the base-package BaseFragment. Hiding removes the child as well as the layout.
        if (isFeatureDisplayed) {
            levFeatures.setVisibility(View.VISIBLE);
            Fragment fragment = getChildFragmentByTag(TAG_FRAGMENT_REMOTE);
            if (fragment == null) {

                // Inside this block, levFeatures names the local module fragment, which hides the
                // layout field of the same name.
                Fragment levFeatures = FragmentHelperKt.getModuleFragment(Fragments.LevFeaturesFragment.INSTANCE, null);
                if (levFeatures != null) {
                    replaceChildFragment(R.id.homepage_lev_features_layout, levFeatures, TAG_FRAGMENT_REMOTE);
                }
            } else {
                ((com.base.view.fragments.BaseFragment) fragment).refresh();
            }
        } else {
            levFeatures.setVisibility(View.GONE);
            removeChildFragment(TAG_FRAGMENT_REMOTE);
        }
    }

    private void manageRaccessFeaturesVisibility(Boolean isFeatureDisplayed) {
        // Same pattern for the remote access command area, except that an existing child is not
        // refreshed and each show tags the HOME_REMOTE_ACCESS screen.
        if (isFeatureDisplayed) {
            pushOpenScreenEvent("HOME_REMOTE_ACCESS");
            containerRemoteAccessCommand.setVisibility(View.VISIBLE);
            Fragment fragment = getChildFragmentByTag(TAG_FRAGMENT_REMOTE_ACCESS);
            if (fragment == null) {
                Fragment raccessLevFeaturesFragment = FragmentHelperKt.getModuleFragment(Fragments.RemoteCommandFragment.INSTANCE, null);
                if (raccessLevFeaturesFragment != null) {
                    replaceChildFragment(R.id.container_remote_access_command, raccessLevFeaturesFragment, TAG_FRAGMENT_REMOTE_ACCESS);
                }
            }
        } else {
            containerRemoteAccessCommand.setVisibility(View.GONE);
            removeChildFragment(TAG_FRAGMENT_REMOTE_ACCESS);
        }
    }

    private void swipeRefresh() {
        // Re-arms pull-to-refresh on each resume: enables it, clears any spinner left over from
        // before and sets onSwipeRefresh as the listener.
        this.swipeRefreshLayout.setEnabled(true);
        stopRefreshingWhenDone();
        this.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
    }

    private void onSwipeRefresh() {
        // Starts a full reload: it marks the swipe, forces the user service to reload and reloads
        // the univers timestamp. It then asks for a car refresh and for the host's settings
        // refresh, which needs the host to be a MainTabActivity. The steps workaround runs only
        // with the exact alarm permission. The spinner stays on until a sync state, a trip list or
        // an event handler stops it.
        this.forceReloadBySwipe = true;
        MyMLogger.INSTANCE.i("User asked refresh view");
        MyMLogger.INSTANCE.i("User Action: SwipeRefresh");
        BOUserService.getInstance(getContext()).setForceReload(true);

        homeFragmentViewModel.getLastTimeStampUniverseNotificationSeen();

        homeFragmentViewModel.refreshCar(false);
        ((MainTabActivity) getActivity()).refreshSettings();
        if (PermissionAlarmHelperKt.hasScheduleExactAlarmPermission(getActivity())) {
            mainTabSharedViewModel.getValue().refreshDataAndStepsWorkAround();
        }
        // getValue is null before the first emission, and that counts as no network issue, so the
        // online state is checked again only while a loss is flagged.
        Boolean isNetworkIssue = homeFragmentViewModel.getNetworkLost().getValue();
        if (isNetworkIssue != null && isNetworkIssue) {
            homeFragmentViewModel.updateNetworkState(networkUtils.isOnline());
        }
    }

    private void refreshCBuddyContainer() {
        // Eligible users get the CBuddy container, refreshed in place when a base-package
        // BaseFragment already holds the tag and otherwise added. Ineligible users have it
        // removed.
        if (homeFragmentViewModel.isCBuddyEligible()) {
            Fragment fragment = getChildFragmentByTag(TAG_FRAGMENT_CBUDDY_GUIDANCE);

            if (fragment instanceof com.base.view.fragments.BaseFragment) {
                ((com.base.view.fragments.BaseFragment) fragment).refresh();
            } else {
                addChildFragment(R.id.container_cbuddy, new CBuddyContainerFragment(), TAG_FRAGMENT_CBUDDY_GUIDANCE);
            }
        } else {
            removeChildFragment(TAG_FRAGMENT_CBUDDY_GUIDANCE);

        }
    }

    private void refreshEVRoutingAppContainer() {
        // Adds the EV routing app card when it should show and is absent; otherwise the shared
        // model is asked to refresh the existing one. The open-screen tag is pushed each time the
        // card is shown, and this runs from both refreshData and every banner emission, so the tag
        // can be pushed more than once per page refresh.
        if (homeFragmentViewModel.isEvRoutingAppCardShown()) {
            Fragment fragment = getChildFragmentByTag(TAG_FRAGMENT_EVROUTINGAPP);

            if (fragment == null) {
                addChildFragment(R.id.container_evrouting_app, FragmentHelperKt.getModuleFragment(Fragments.EVRoutingAppContainerFragment.INSTANCE, null), TAG_FRAGMENT_EVROUTINGAPP);
            } else {
                mainTabSharedViewModel.getValue().refreshEvRoutingAppContainer();
            }
            this.baseFragmentViewModel.pushOpenScreenEvent(new TaggingData("EVROUTINGAPP_EROUTES_HOME_2", "EVROUTINGAPP_EROUTES_HOME_2"));
        } else {
            removeChildFragment(TAG_FRAGMENT_EVROUTINGAPP);
        }
    }

    private void refreshO2XContainer() {

        // Switches the page between the O2X set and the default button row, and restyles the
        // promoted service card to match. For O2X-eligible cars the contact block shows, with the
        // keep-track button only when the view model's id is non-empty, and each O2X section
        // follows its own flag. Otherwise the O2X views hide, the default row shows and the card
        // returns to its default styles.
        if (MymUserCarBOEligibility.isO2XEligible(getSelectedCar())) {

            contactAmi.setVisibility(View.VISIBLE);
            contactAmi.findViewById(R.id.btn_keep_track).setVisibility(homeFragmentViewModel.getIdForKeepTrack().isEmpty() ? View.GONE : View.VISIBLE);
            mContainerO2X.setVisibility(View.VISIBLE);
            mContainerServiceO2X.setVisibility(homeFragmentViewModel.isO2xServiceEnable() ? View.VISIBLE : View.GONE);
            mContainerInterviewO2X.setVisibility(homeFragmentViewModel.isO2xMaintenanceEnable() ? View.VISIBLE : View.GONE);
            mContainerBoutiqueO2X.setVisibility(homeFragmentViewModel.isO2xBoutiqueEnable() ? View.VISIBLE : View.GONE);
            mContainerButton.setVisibility(View.GONE);
            promotedServiceContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.o2x_promo_banner_background_color));
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_title)).setTextColor(ContextCompat.getColor(requireContext(), R.color.o2x_promo_banner_title_color));
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_subtitle)).setTextColor(ContextCompat.getColor(requireContext(), R.color.o2x_promo_banner_sub_title_color));
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_btn_discover)).setTextAppearance(R.style.notificationsBubbleDiscoverTextStyleNormal);
            promotedServiceContainer.findViewById(R.id.promoted_service_btn_discover).setBackground(ContextCompat.getDrawable(requireContext(), R.color.o2x_promoted_service_btn_discover_background_color));
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_btn_close)).setTextColor(ContextCompat.getColor(requireContext(), R.color.o2x_promoted_service_btn_close_txt_color));

        } else {
            contactAmi.setVisibility(View.GONE);
            mContainerO2X.setVisibility(View.GONE);
            mContainerButton.setVisibility(View.VISIBLE);
            promotedServiceContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.car_dashboard_background));
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_title)).setTextAppearance(R.style.promotedServiceTitleTextStyle);
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_subtitle)).setTextAppearance(R.style.promotedServiceSubTitleTextStyle);
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_btn_discover)).setTextAppearance(R.style.promotedServiceBtnDiscoverTextStyle);
            ((TextView) promotedServiceContainer.findViewById(R.id.promoted_service_btn_close)).setTextAppearance(R.style.promotedServiceBtnCloseTextStyle);

        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UserContractBTAErrorEvent btaContractErrorEvent) {
        // The refresh spinner stops when the BTA contract request fails.
        stopRefreshingWhenDone();
    }

    public void onEventMainThread(BOGetVehicleMaintenanceInfoSuccessEvent event) {
        // A vehicle maintenance info success also ends the spinner.
        stopRefreshingWhenDone();
    }

    public void onEventMainThread(BOGetVehicleMaintenanceInfoErrorEvent event) {
        // On a maintenance info error the spinner stops only for a car that is not connected; for
        // a connected car it keeps running until another handler stops it.
        if (!MymUserCarBOEligibility.isConnectedCar(getSelectedCar())) {
            stopRefreshingWhenDone();
        }
    }

    private void refreshFindMyCarFragment(final Boolean forceHide) {
        // Does nothing once the fragment is detached. forceHide removes the card. Otherwise the
        // card is added when the find-my-car preference is on and the module provides a fragment,
        // and removed when the preference is off.
        if (isAdded()) {

            if (forceHide) {
                removeChildFragment(TAG_FRAGMENT_FIND_MY_CAR);
            } else {
                if (SharedPreferencesHelper.getInstance(getActivity()).isFindMyCarEnable()) {
                    Fragment cardFragment = FragmentHelperKt.getModuleFragment(Fragments.FindMyCarFragment.INSTANCE, null);
                    if (cardFragment != null) {
                        addChildFragment(R.id.container_findmycar, cardFragment, TAG_FRAGMENT_FIND_MY_CAR);
                    }
                } else {
                    removeChildFragment(TAG_FRAGMENT_FIND_MY_CAR);
                }
            }
        }
    }

    private void refreshLastMileGuidanceFragment() {
        UserCarMergeBO selectedCar = getSelectedCar();
        // For a connected car, or LEV mock, this only asks the view model about the card, and only
        // while attached; the card itself is added solely by the getLastMileBannerState observer.
        // Without such a car, the card is removed here.
        if (selectedCar != null &&
                UtilsKt.isConnectedCarOrLevMock(UserCarMYMKt.toMym(selectedCar))) {
            if (isAdded()) {
                homeFragmentViewModel.isLastMileBannerVisible();
            }
        } else {
            removeChildFragment(TAG_FRAGMENT_LAST_MILE_GUIDANCE);
        }
    }

    private void onLastMileGuidanceCardExpired() {
        removeChildFragment(TAG_FRAGMENT_LAST_MILE_GUIDANCE);
    }

    /**
     * Removes the last mile guidance card and shows a snackbar that lets the user undo the dismissal
     */
    private void onLastMileGuidanceCardDismissed() {
        onLastMileGuidanceCardExpired();
        // getView() must be non-null because the snackbar is anchored to this fragment's view.
        // Cancel clears the stored last-mile display preference and runs
        // refreshLastMileGuidanceFragment again, so the card can return through the banner state
        // observer.
        Snackbar snackbar = Snackbar.make(getView(), R.string.LastMileGuidance_ToastText, Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.Common_Cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        homeFragmentViewModel.clearLastMileDisplayInPref();
                        refreshLastMileGuidanceFragment();
                    }
                }).setDuration(Snackbar.LENGTH_LONG)
                .setActionTextColor(getResources().getColor(R.color.snackbar_action_text_color, null));
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(getResources().getColor(R.color.snackbar_bg_color, null));
        snackbar.show();
    }

    private void refreshTrackerFragment() {
        // While attached, a BTA-compatible car triggers a BTA contract fetch, whose result reaches
        // displayTrackerFragment through the getBtaContract observer. Any other car, or no car,
        // loses the tracker card.
        if (isAdded()) {
            if (getSelectedCar() != null && getSelectedCar().isBTACompatible()) {
                homeFragmentViewModel.fetchBtaContract();
            } else {
                removeChildFragment(TAG_FRAGMENT_TRACKER);
            }
        }
    }

    private void displayTrackerFragment(final UserContractBOMyM userContractBOMyM) {
        // The tracker card shows only when five checks pass: a contract exists, BTA is active, its
        // level is above 1, the TrackMy_AppID string is non-empty, and HubAppsHelper reports that
        // app as available. Example: an active contract at level 1 removes the card, while at
        // level 2 it is refreshed or added. An existing card receives the converted contract
        // through refreshData instead of being added again.
        if (userContractBOMyM != null &&
                userContractBOMyM.isBTAActive() &&
                userContractBOMyM.getLevel() > 1 &&
                !TextUtils.isEmpty(getString(R.string.TrackMy_AppID)) &&
                new HubAppsHelper(getContext()).isAppAvailable(getString(R.string.TrackMy_AppID))) {
            TrackerFragment fragment = (TrackerFragment) getChildFragmentByTag(TAG_FRAGMENT_TRACKER);
            if (fragment != null) {
                fragment.refreshData(userContractBOMyM.toMMX());
            } else {
                addChildFragment(R.id.container_tracker,
                        TrackerFragment.newInstance(userContractBOMyM.toMMX()), TAG_FRAGMENT_TRACKER);
            }
        } else {
            removeChildFragment(TAG_FRAGMENT_TRACKER);
        }
    }

    private void refreshB9E() {
        // The B9E card is added when the selected car's protocol eligibility list contains B9E. It
        // is removed when there is no car, no list or no such entry.
        if (getSelectedCar() != null && getSelectedCar().getProtocolsEligibility() != null &&
                getSelectedCar().getProtocolsEligibility().contains("B9E")) {
            Fragment cardFragment = FragmentHelperKt.getModuleFragment(Fragments.B9EFragment.INSTANCE, null);
            if (cardFragment != null) {
                addChildFragment(R.id.container_b9e, cardFragment, TAG_FRAGMENT_B9E);
            }
        } else {
            removeChildFragment(TAG_FRAGMENT_B9E);
        }
    }

    private void openUnivers() {
        // Resets the badge count to 0 and stores the current time in seconds as the last seen
        // timestamp before opening the univers screen. For example, 12,345 ms is stored as 12,
        // since the division truncates. The slide-in override has to come right after
        // startActivity.
        homeFragmentViewModel.saveLastCountUniverseNotificationSeen(0, false);
        homeFragmentViewModel.saveLastTimeStampUniverseNotificationSeen(System.currentTimeMillis() / 1000L);
        startActivity(new Intent(getContext(), UniversActivity.class));
        this.pushClickEvent("HOME_UNIVERS", "CLICK_BUTTON", "OPEN_UNIVERS", "");
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }

    /**
     * Receive callback. To be notified when the user has granted or denied the permission request.
     * Forwards the result to the child fragments.
     * @param requestCode ID
     * @param permissions String[]
     * @param grantResults int[]
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Every non-null child receives the result, so a child that asked for a permission gets
        // its answer through this fragment.
        List<Fragment> ff = getChildFragmentManager().getFragments();
        if (ff != null) {
            for (Fragment f : ff) {
                if (f != null) {
                    f.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(BOGetBrandNewsCountSuccessEvent event) {
        // Stores the fetched count with true as the second argument, whereas openUnivers saves 0
        // with false.
        homeFragmentViewModel.saveLastCountUniverseNotificationSeen(event.getCount(), true);
    }

    @SuppressWarnings("unused")
    public void onEvent(BOGetBrandNewsCountErrorEvent event) {

    }

    /**
     * Assistance button
     */
    @Override
    public void onAssistanceClicked() {
        // The panel is collapsed and its content replaced. The transaction is executed at once so
        // that the assistance card exists before the panel expands.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        //setup sliding menu content
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_contact, new SlidingCardAssistanceFragment(),
                        "SlidingCardAssistanceFragment")
                .commit();
        getChildFragmentManager().executePendingTransactions();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Club button
     */
    @Override
    public void onClubClicked() {
        // With club v2 enabled, the club contract is fetched and handled by
        // manageFirstLaunchDSClub through the getClubContract observer. Otherwise a non-empty club
        // URL opens the club web view, and with neither nothing happens.
        if (SharedPreferencesHelper.getInstance(getContext()).isClubV2Enable()) {

            homeFragmentViewModel.fetchClubContract();
        } else if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(getContext()).getClubV2URL())) {
            getActivity().startActivity(new Intent(getActivity(), WebviewDSClubActivity.class));
        }
    }

    public void openDSClubSlideMenu() {
        // Skipped while the panel is not bound. Otherwise the panel collapses, the club card is
        // swapped in synchronously and the panel expands.
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_contact, new SlidingCardClubFragment(),
                            "SlidingCardClubFragment")
                    .commit();
            getChildFragmentManager().executePendingTransactions();
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    private void manageFirstLaunchDSClub(UserContractBOMyM clubContract) {
        // A missing contract, or one with status 2, opens the club card directly; any other status
        // sends the user to the terms validation screen first.
        if (clubContract == null || clubContract.getStatus() == 2) {
            openDSClubSlideMenu();
        } else {

            launchDSValidationActivity();
        }
    }

    private void launchDSValidationActivity() {
        pushClickEvent("DSCLUB", "CLICK_DSCLUBPRIVILEDGE_BUTTON", "OPEN_OPTINVALIDATION_PAGE", "");

        // The validation screen is started from the host activity with CONTRACT_VALIDATION_INTENT,
        // the code that onActivityResult in this class reacts to; ARG_IGNOR is passed as false.
        Intent intent = new Intent(getActivity(), ClubCGUActivity.class);
        intent.putExtra("ARG_IGNOR", false);
        getActivity().startActivityForResult(intent, CONTRACT_VALIDATION_INTENT);
    }

    private void showSlidingCard(Fragment fragment, String tag) {
        // Shared by the only-you callbacks: collapse the panel, replace its content with the given
        // card under the tag, run the transaction at once, then expand. Nothing happens before the
        // panel view is bound.
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            //setup sliding menu content
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_contact, fragment, tag)
                    .commit();
            getChildFragmentManager().executePendingTransactions();
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * @see CardOnlyYouFragment.CardOnlyYouListener#onCallClicked()
     */
    @Override
    public void onCallClicked() {
        showSlidingCard(new SlidingCardCallBrandFragment(), "SlidingCardCallBrandFragment");
    }

    @Override
    public void onRentClicked() {
        //GA
        this.pushClickEvent("DS_SERVICES_RENT", "CLICK_PHONE", "CALL_DS_RENT", "DS_SERVICES_VALET_PARKING");

        showSlidingCard(new SlidingCardRentFragment(), "SlidingCardRentFragment");
    }

    @Override
    public void onValetClicked() {
        //GA
        this.pushClickEvent("DS_SERVICES_RENT", "CLICK_PHONE", "CALL_DSVALET", "DS_SERVICES_VALET_PARKING");

        showSlidingCard(new SlidingCardValetFragment(), "SlidingCardRentFragment");
    }

    private void refreshAdvisorVN() {
        // Runs only under the second brand check. The advisor card shows when a VIN is selected
        // and that car can post a review; with no VIN selected it is removed.
        if (isCitroen()) {
            boolean advisorCardShown = false;

            if (!TextUtils.isEmpty(carRepository.getSelectedCarVin())) {
                advisorCardShown = getSelectedCar().canPostReview();
            }

            if (advisorCardShown) {
                addChildFragment(R.id.container_advisor, new CardAdvisorVehicleFragment(), TAG_FRAGMENT_ADVISOR);
            } else {
                removeChildFragment(TAG_FRAGMENT_ADVISOR);
            }
        }
    }

    /**
     * Check the bannerDataLive flag to show Activation
     * Smart Access Banner.
     */
    public void checkBannerVisibility() {
        // Only requests banner data; the result reaches manageBannerVisibility through the
        // bannerData observer.
        homeFragmentViewModel.getBannerData();
    }

    /**
     * Display the Activation Smart Access Banner
     *
     * @param bannerData Banner Data
     */
    private void manageBannerVisibility(final BannerData bannerData) {
        // The EV routing card is refreshed on every emission, including the ones dropped below.
        // Emissions rejected by ignoreIncomingBannerData, or dismissed by the user, return without
        // touching the banner. A visible banner is filled for its display type and tagged with
        // that type's name, and unknown types hide it. Whenever the banner ends up hidden, the
        // send-to-nav banner gets the chance to take its place.
        refreshEVRoutingAppContainer();
        if (ignoreIncomingBannerData(bannerData)) {
            return;
        }
        if (bannerData.isDismissedByUser()) {
            return;
        }
        MyMLogger.INSTANCE.i("isBannerVisible | " + bannerData.isBannerVisible());
        if (bannerData.isBannerVisible()) {
            MyMLogger.INSTANCE.i("getBannerDisplayType | " + bannerData.getBannerDisplayType());


            // The open-screen tag is pushed for every visible banner, before the type is examined.
            baseFragmentViewModel.pushOpenScreenEvent(new TaggingData("APP_HOME", "LEV_FEATURE_HOME_RLEV_POPIN", "CLICK_BANNER_CONTINUE", true));
            switch (bannerData.getBannerDisplayType()) {
                case BANNER_STATUS_PENDING_SUBSCRIPTION:
                    homeBanner.initView(null,
                            bannerData.getDescription(),
                            getString(bannerData.getCancelButtonTitleRes()),
                            getString(bannerData.getActionButtonTitleRes()),
                            getDrawableResourceByName("ic_smart_access"),
                            false);
                    homeBanner.setVisibility(View.VISIBLE);
                    homeBanner.setTag(BannerDisplayType.BANNER_STATUS_PENDING_SUBSCRIPTION.toString());
                    break;
                case BANNER_STATUS_PENDING_ACTIVATION:
                    // For pending activation the content depends on the update type. BSRF_ONLY
                    // gets no cancel button (null title), while BSRF_WITH_OTA and BTA get both
                    // buttons. For any other update type initView is not called, but the banner is
                    // still shown and tagged.
                    if (bannerData.getUpdateType().equals(UpdateType.BSRF_WITH_OTA)) {
                        homeBanner.initView(null, bannerData.getDescription(),
                                getString(bannerData.getCancelButtonTitleRes()),
                                getString(bannerData.getActionButtonTitleRes()),
                                getDrawableResourceByName("ic_smart_acces"),
                                false);

                    } else if (bannerData.getUpdateType().equals(UpdateType.BSRF_ONLY)) {
                        homeBanner.initView(null, bannerData.getDescription(),
                                null,
                                getString(bannerData.getActionButtonTitleRes()),
                                getDrawableResourceByName("ic_smart_acces"),
                                false);
                    } else if (bannerData.getUpdateType().equals(UpdateType.BTA)) {
                        homeBanner.initView(null, bannerData.getDescription(),
                                getString(bannerData.getCancelButtonTitleRes()),
                                getString(bannerData.getActionButtonTitleRes()),
                                getDrawableResourceByName("ic_smart_acces"),
                                false);
                    }
                    homeBanner.setVisibility(View.VISIBLE);
                    homeBanner.setTag(BannerDisplayType.BANNER_STATUS_PENDING_ACTIVATION.toString());
                    break;
                case BANNER_STEP_NEED_ENROLLMENT:
                    homeBanner.initView(null,
                            bannerData.getDescription(),
                            getString(bannerData.getCancelButtonTitleRes()),
                            getString(bannerData.getActionButtonTitleRes()),
                            getDrawableResourceByName("ic_smart_acces"),
                            false);
                    homeBanner.setVisibility(View.VISIBLE);
                    homeBanner.setTag(BannerDisplayType.BANNER_STEP_NEED_ENROLLMENT.toString());
                    break;
                case BANNER_STEP_SMART_ACCESS:
                    homeBanner.initView(null,
                            bannerData.getDescription(),
                            getString(bannerData.getCancelButtonTitleRes()),
                            getString(bannerData.getActionButtonTitleRes()),
                            getDrawableResourceByName("ic_smart_acces"),
                            false);
                    homeBanner.setVisibility(View.VISIBLE);
                    homeBanner.setTag(BannerDisplayType.BANNER_STEP_SMART_ACCESS.toString());
                    break;
                case BANNER_STATUS_ACTIVE_WITH_ERROR:
                    homeBanner.initView(null,
                            bannerData.getDescription(),
                            getString(bannerData.getCancelButtonTitleRes()),
                            getString(bannerData.getActionButtonTitleRes()),
                            getDrawableResourceByName("ic_smart_acces"),
                            false);
                    homeBanner.setVisibility(View.VISIBLE);
                    homeBanner.setTag(BannerDisplayType.BANNER_STATUS_ACTIVE_WITH_ERROR.toString());
                    break;
                default:
                    MyMLogger.INSTANCE.i("getBannerDisplayType | Default | Visibility GONE");
                    homeBanner.setVisibility(View.GONE);
            }
            // Listeners are set only when a case made the banner visible. The action runs
            // handleBannerConfirmClick with this emission's data, close only hides the banner, and
            // the checkbox saves the banner visibility preference.
            if (homeBanner.getVisibility() == View.VISIBLE) {
                homeBanner.setBannerViewListener(new BannerView.BannerViewListener() {
                    @Override
                    public void onAction() {
                        homeFragmentViewModel.pushClickEvent(new TaggingData("CATEGORY_LEV", "CLICK_BANNER_CONTINUE", "OPEN_CAR_REMOTE_ACTIVATION", "OPEN_CAR_REMOTE_ACTIVATION", "APP_HOME"));


                        baseFragmentViewModel.pushClickEvent(new TaggingData("HOME", "CLICK_CONNECTED_SERVICES_RLEV_CONTINUE", "CONNECTED_SERVICES_RLEV_START_CCL_MEDIUM", "CONNECTED_SERVICES_RLEV_START_CCL_MEDIUM", "APP_HOME"));
                        handleBannerConfirmClick(bannerData);
                    }

                    @Override
                    public void onClose() {

                        //GA
                        homeFragmentViewModel.pushClickEvent(new TaggingData("CATEGORY_LEV", "CLICK_BANNER_CLOSE", "CLOSE_CAR_REMOTE_ACTIVATION", "CLOSE_CAR_REMOTE_ACTIVATION", "APP_HOME"));


                        baseFragmentViewModel.pushClickEvent(new TaggingData("HOME", "CLICK_CONNECTED_SERVICES_RLEV_CONTINUE", "LEV_FEATURE_HOME_RLEV_CLOSE_WEBVIEW_POPIN", "LEV_FEATURE_HOME_RLEV_CLOSE_WEBVIEW_POPIN", "APP_HOME"));


                        homeBanner.setVisibility(View.GONE);
                    }
                });
                homeBanner.setOnCheckedChangeListener((buttonView, isChecked) -> homeFragmentViewModel.updateBannerVisibilityPreference(isChecked));
            }
        } else {
            homeBanner.setVisibility(View.GONE);
        }
        // An empty slot is offered to the send-to-nav banner, which may fill it and show it again.
        if (homeBanner.getVisibility() == View.GONE) {
            initBannerSendToNav();
        }
    }

    /**
     * Handle banner confirm button click base on display banner type
     *
     * @param bannerData Banner Data
     */
    private void handleBannerConfirmClick(final BannerData bannerData) {
        // Null data is ignored. Pending subscription opens the screen for the service type: remote
        // access, remote LEV, or the connected services detail. That detail screen uses route 9
        // for the connected alarm and route 10 for the EV routing app, and any other service type
        // does nothing.
        if (bannerData != null) {
            switch (bannerData.getBannerDisplayType()) {
                case BANNER_STATUS_PENDING_SUBSCRIPTION:
                    if (bannerData.getServiceType().equals(ServiceType.REMOTE_ACCESS)) {
                        startActivity(new Intent(getContext(), RemoteAccessActivity.class));
                    } else if (bannerData.getServiceType().equals(ServiceType.REMOTE_LEV)) {
                        startActivity(new Intent(getContext(), RemoteLevActivity.class));
                    } else if (bannerData.getServiceType().equals(ServiceType.CONNECTED_ALARM)) {
                        Intent intent = new Intent(getContext(), ConnectedServicesDetailActivity.class);
                        intent.putExtra(ConnectedServicesDetailActivity.Companion.getARG_ROUTE(), 9);
                        startActivity(intent);
                    } else if (bannerData.getServiceType().equals(ServiceType.EV_ROUTING_APP)) {
                        Intent intent = new Intent(getContext(), ConnectedServicesDetailActivity.class);
                        intent.putExtra(ConnectedServicesDetailActivity.Companion.getARG_ROUTE(), 10);
                        startActivity(intent);
                    }
                    break;

                // BSRF_WITH_OTA and BTA open their tutorial dialogs, and BSRF_ONLY starts a
                // refresh as if the user had swiped. Any other update type opens the RLEV
                // activation tutorial as a new task on top of home.
                case BANNER_STATUS_PENDING_ACTIVATION:
                    if (bannerData.getUpdateType().equals(UpdateType.BSRF_WITH_OTA)) {
                        showTutoBSRFDialog();
                    } else if (bannerData.getUpdateType().equals(UpdateType.BSRF_ONLY)) {
                        swipeRefreshLayout.setRefreshing(true);
                        onSwipeRefresh();
                    } else if (bannerData.getUpdateType().equals(UpdateType.BTA)) {
                        showTutoBTADialog();
                    } else {
                        Intent intent = new Intent(getContext(), RemoteLevActivationTutoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                        startActivity(intent);
                    }
                    break;
                case BANNER_STEP_NEED_ENROLLMENT:
                    // Enrollment opens the step screen without the stepper and in another-phone
                    // mode, as a new task.
                    Intent intent = new Intent(getContext(), EnrolmentStepActivity.class);
                    intent.putExtra("ARG_HIDE_STEPPER", true);
                    intent.putExtra("ARG_ENROLLMENT_ANOTHER_PHONE", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                case BANNER_STEP_SMART_ACCESS:
                    // The EV routing app opens its connected service detail page
                    if (bannerData.getServiceType().equals(ServiceType.EV_ROUTING_APP)) {
                        Intent routingAppIntent = new Intent(getContext(), ConnectedServicesDetailActivity.class);
                        routingAppIntent.putExtra(ConnectedServicesDetailActivity.Companion.getARG_ROUTE(), 10);
                        startActivity(routingAppIntent);
                    } else {
                        Intent remoteIntent = new Intent(getContext(), SmartAccessStepsActivity.class);
                        remoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(remoteIntent);
                    }
                    break;

                case BANNER_STATUS_ACTIVE_WITH_ERROR:
                    Intent errorIntent = new Intent(getContext(), RemoteLevActivationTutoActivity.class);
                    errorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                    startActivity(errorIntent);
                    break;

                default:
                    break;
            }
        }
    }

    private boolean ignoreIncomingBannerData(BannerData bannerData) {
        // Returns true to drop an emission. While the 2204 error banner is up, only
        // BANNER_NONE_CCL_COMPLETE passes, and it clears the flag. While it is not up,
        // BANNER_NONE_CCL_COMPLETE is dropped and any other type passes, setting the flag when its
        // description equals the 2204 error string. Example: with the error shown, a pending
        // activation banner is dropped; a following NONE_CCL_COMPLETE passes and resets the flag.
        if (error2204Showing && bannerData.getBannerDisplayType() == BannerDisplayType.BANNER_NONE_CCL_COMPLETE) {
            error2204Showing = false;
        } else if (!error2204Showing && bannerData.getBannerDisplayType() != BannerDisplayType.BANNER_NONE_CCL_COMPLETE) {
            if (bannerData.getDescription().equals(getString(R.string.LRR_ErrorCode_2204_404_40400))) {
                error2204Showing = true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Display the send to nav Banner
     */
    private void initBannerSendToNav() {

        // When the view model says to display it, the shared banner is filled with the
        // saved-destination content, tagged as the send-to-nav banner and shown. The send-to-nav
        // type is read once here, so Edit opens the EV routing activity only if the car was EV
        // routing eligible at setup, and SendToNavActivity in every other case. Close clears the
        // shown-destination flag for the selected car and hides the banner.
        if (homeFragmentViewModel.isSendNavBannerDisplayed()) {
            homeBanner.initView(getString(R.string.Send2Nav_Destination_Saved_HP_Title), getString(R.string.Send2Nav_Destination_Saved_HP_Description), getString(R.string.Common_Close), getString(R.string.Common_Edit), getDrawableResourceByName("ic_icon_com_vh"), false);
            final SendToNavType type = homeFragmentViewModel.getSendToNavType();
            homeBanner.setTag(BannerDisplayType.BANNER_SEND_TO_NAV.toString());
            homeBanner.setVisibility(View.VISIBLE);
            homeBanner.setBannerViewListener(new BannerView.BannerViewListener() {
                @Override
                public void onAction() {
                    Intent intent = type == SendToNavType.SEND_TO_NAV_ELIGIBLE
                            ? new Intent(getContext(), SendToNavActivity.class)
                            : type == SendToNavType.EV_ROUTING_ELIGIBLE ?
                            ActivityHelperKt.intentTo(getContext(), Activities.EVRoutingActivity.INSTANCE) :
                            new Intent(getContext(), SendToNavActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClose() {
                    SharedPreferencesHelper.getInstance(getContext()).setShownDestination(getSelectedCar(), false);
                    homeBanner.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Use for refresh alerts by passing current selected car and a list of alerts
     *
     * @param selectedCar selectedCar.
     * @param alertBOList alertBOList.
     */
    public void refreshAlerts(UserCarMergeBO selectedCar, List<AlertBO> alertBOList) {
        // An empty list, or one in which no alert has a resolvable title, hides the alert row;
        // otherwise the filtered alerts are displayed.
        if (!alertBOList.isEmpty()) {

            List<AlertBO> alertBOToDisplay = this.filterAlerts(selectedCar, alertBOList);
            if (alertBOToDisplay.isEmpty()) {
                this.removeAlerts();
            } else {
                this.initAlertsView(alertBOToDisplay, selectedCar);
            }
        } else {
            this.removeAlerts();
        }
    }

    /**
     * Use to initialize the Alerts View from layoutAlert.
     *
     * @param alertBOToDisplay new filtered List<AlertBO>
     * @param selectedCar      selectedCar.
     */
    private void initAlertsView(final List<AlertBO> alertBOToDisplay, UserCarMergeBO selectedCar) {
        // Styles the alert row, tints its leading icon, sets the title and wires the click to the
        // alert details. With one alert, the title comes from a resource named after the alert
        // code and the minimum operation price is looked up. With several alerts, the title shows
        // the count and the price stays 0.
        if (!isCitroen()) {
            UIUtilsKt.addRippleToBackground(layoutAlert);
        } else {
            layoutAlert.setBackgroundResource(R.drawable.bg_home_alert);
        }
        // Index 0 of getCompoundDrawables is the left drawable of the row's first child text view.
        Drawable icon = ((TextView) layoutAlert.getChildAt(0)).getCompoundDrawables()[0];
        Context themeContext = getContext();
        if (icon != null && themeContext != null) {
            // The tint is the textColor of the Home_Alert_TextMore style; if that style has none,
            // getColor falls back to 0. The TypedArray is recycled right after reading.
            TypedArray ta = themeContext.obtainStyledAttributes(R.style.Home_Alert_TextMore, new int[]{android.R.attr.textColor});
            int color = ta.getColor(0, 0);
            ta.recycle();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        layoutAlert.setVisibility(View.VISIBLE);
        TextView textView = (TextView) layoutAlert.getChildAt(0);
        int minPrice = 0;
        FragmentActivity activity = getActivity();
        if (alertBOToDisplay.size() == 1 && activity != null && selectedCar != null) {
            AlertBO alertBO = alertBOToDisplay.get(0);

            // The code is zero-padded to three digits: code 7 gives ShortAlertVehicle_007 and code
            // 42 gives ShortAlertVehicle_042, while a four-digit code such as 1234 is kept whole.
            // Locale.FRANCE fixes the formatting locale, so the result does not depend on the
            // device locale.
            String label = "ShortAlertVehicle_" + String.format(Locale.FRANCE, "%03d", Integer.valueOf(alertBO.getCode()));
            textView.setText(uiUtils.getValue().getStringResourceByName(label));
            minPrice = BOUserService.getInstance(activity)
                    .getMinOperationPriceForAlert(homeFragmentViewModel.getAlertOperationList(), alertBOToDisplay.get(0).getCode());

        } else if (alertBOToDisplay.size() > 1) {
            // Example: three alerts put 3, formatted with the no-decimal number format, into
            // Home_Alerts_Multiple.
            textView.setText(getString(R.string.Home_Alerts_Multiple, unitService.getValue().getNumberFormatNoDec().format(alertBOToDisplay.size()))); //set title
        }
        // The price is copied into a final local for the click lambda. A single alert shown
        // without an activity or car matches neither branch, so the title text is not set here and
        // the price stays 0.
        final int price = minPrice;
        layoutAlert.setOnClickListener(v -> {
            //GA Event
            pushClickEvent("HOME_ALERTS", "CLICK_BUTTON", "OPEN_ALERTS", "");
            AlertDetailsActivity.launchActivity(getContext(), alertBOToDisplay, price, null);
        });
    }

    /**
     * Use to remove the Alerts View from layoutAlert.
     */
    private void removeAlerts() {
        layoutAlert.setVisibility(View.GONE);
    }


    /**
     * Use to create a new list of AlertBO keeping only the alerts that have a title text
     *
     * @param selectedCar selected car
     * @param alertBOList List of AlertBO
     * @return List of filtered AlertBO
     */
    private List<AlertBO> filterAlerts(UserCarBO selectedCar, List<AlertBO> alertBOList) {
        // Each alert's title key comes from the trip repository and is resolved by name through
        // uiUtils. Alerts whose title is missing or empty are dropped, and the order of the rest
        // is kept.
        List<AlertBO> alertBOToDisplay = new ArrayList<>();
        for (AlertBO alert : alertBOList) {
            if (!TextUtils.isEmpty(uiUtils.getValue().getStringResourceByName(this.pimsTripNDriveRepository.getAlertTitle(alert)))) {
                alertBOToDisplay.add(alert);
            }
        }
        return alertBOToDisplay;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void checkPrivacy() {
        // When a car is selected and its VIN equals the vin_with_zeros string, ignoring case, the
        // privacy view shows directly. Any other VIN asks the view model to observe the privacy
        // status.
        if (getSelectedCar() != null) {
            if (getSelectedCarVin().equalsIgnoreCase(getString(R.string.vin_with_zeros))) {
                showPrivacyNotificationView(R.string.PrivacyModeOn_4_2);
            } else {
                homeFragmentViewModel.observePrivacyStatus();
            }
        }
    }

    private void showPrivacyNotificationView(int title) {
        // The privacy click tag is pushed each time the view is shown. The notification is filled
        // as a privacy alert with "-" as its info text. A tap opens the CarPrivacyIVIToastFragment
        // sheet for BSRF-eligible cars, or the HandlePrivacyNACFragment sheet otherwise, each only
        // when the module supplies it.
        TaggingData tagData = new TaggingData();
        tagData.setEvent("click");
        tagData.setPageName("HOME_PRIVACY");
        tagData.setEventAction("CLICK_HOME_INFORMATION");
        tagData.setEventCategory("HOME_PRIVACY");
        tagData.setEventLabel("CLICK_HOME_DATA_PRIVACY_LAYER");
        baseFragmentViewModel.pushClickEvent(tagData);
        notificationView.setNotification(ContextCompat.getDrawable(requireContext(),  R.drawable.ic_icon_com_vh), getString(title), false, "-", false);
        notificationView.setPrivacyAlert(true);
        notificationView.setCloseIconTintColor(R.color.close_icon_color);
        notificationView.setImgIconTintColor(R.color.vehicle_icon_color);
        notificationView.setNotificationListener(() -> {
            if (carKeyBluetoothTutoViewModel.isBSRFEligible()) {
                BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) FragmentHelperKt.getModuleFragment(Fragments.CarPrivacyIVIToastFragment.INSTANCE, null);
                if (fragment != null) {
                    fragment.show(getChildFragmentManager(), null);
                }
            } else {
                BottomSheetDialogFragment fragment = (BottomSheetDialogFragment) FragmentHelperKt.getModuleFragment(Fragments.HandlePrivacyNACFragment.INSTANCE, null);
                if (fragment != null) {
                    fragment.show(getChildFragmentManager(), null);
                }
            }
        });
    }

    private void manageRemoteCommandProgress(int value) {
        // Progress values go straight into the notification's progression percent.
        notificationView.setProgressionPercent(value);
    }

    private void manageNotificationBanner(RemoteCommandResult result) {
        // SUCCESS hides the notification for horn and light, and shows an auto-hiding confirmation
        // for other commands. ONGOING shows a persistent message only for horn and light. SENDING
        // shows the in-progress banner, with loop animation and progress bar, unless the type is a
        // remote access command. DEFAULT hides the notification, and other statuses change
        // nothing.
        RemoteCommandType type = result.getRemoteCommandType();

        // The message is chosen from the type before the status is examined, so ONGOING for horn
        // reuses the horn ongoing text.
        String title = getRemoteSuccessMessage(result.getRemoteCommandType());
        switch (result.getCommandStatus()) {
            case SUCCESS:
                if (type == RemoteCommandType.HORN || type == RemoteCommandType.LIGHT) {
                    this.notificationView.hideNotification();
                } else {
                    this.showAutoHideNotificationBanner(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_com_vh), title, false, false);
                }
                break;
            case ONGOING:
                if (type == RemoteCommandType.HORN || type == RemoteCommandType.LIGHT) {
                    this.showNotificationBanner(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_com_vh), title, false, null, false);
                }
                break;
            case SENDING:
                if (!type.isRemoteAccessCommand()) {
                    this.showCommandInProgress();
                }
                break;
            case DEFAULT:
                this.notificationView.hideNotification();
                break;
            default:
                break;
        }
    }

    private String getRemoteSuccessMessage(RemoteCommandType type) {
        // Lock and unlock get confirmation texts, light and horn get their ongoing texts, and
        // every other type gets the generic LEV return code text.
        String resourceText;
        switch (type) {
            case LOCK:
                resourceText = getString(R.string.RemoteAccess_Home_Lock_MsgConfirmation);
                break;
            case UNLOCK:
                resourceText = getString(R.string.RemoteAccess_Home_Unlock_MsgConfirmation);
                break;
            case LIGHT:
                resourceText = getString(R.string.RemoteAccess_Home_Lights_Ongoing);
                break;
            case HORN:
                resourceText = getString(R.string.RemoteAccess_Home_Horn_Ongoing);
                break;
            default:
                resourceText = getString(R.string.LEV_Command_ReturnCode_000);
                break;
        }
        return resourceText;
    }

    private void showCommandInProgress() {
        this.showNotificationBanner(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_com_vh),
                this.getString(R.string.LEV_Command_In_Progress), true, null, true);
    }

    /**
     * Shows a notification banner that hides itself automatically
     */
    private void showAutoHideNotificationBanner(Drawable imgDrawable, String title, boolean isLoopAnimable, boolean isProgressBarVisible) {
        // A null title skips the call and leaves the notification as it was.
        if (title != null) {
            notificationView.setAutoHideNotification(imgDrawable, title, isLoopAnimable, isProgressBarVisible);
        }
    }

    /**
     * common method used when app is waiting for command confirmation
     */
    public void showNotificationBanner(Drawable imgDrawable, String title, boolean isLoopAnimable, String textInfo, boolean isProgressBarVisible) {
        // Same null-title guard; textInfo may be null, as the ONGOING case passes.
        if (title != null) {
            notificationView.setNotification(imgDrawable, title, isLoopAnimable, textInfo, isProgressBarVisible);
        }
    }

    public void showErrorBanner(final Integer title, final Integer btnLeft, final Integer btnRight) {
        // The title resource is resolved here; the button ids go to the view model unchanged.
        homeFragmentViewModel.showErrorBanner(getString(title), btnLeft, btnRight);
    }

    public void showRlevPushNotifPopupView() {
        // The dialog cannot be cancelled by tapping outside it. Settings dismisses it and opens
        // the notification settings, but only while a context is attached; Close cancels it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog.setTitle(getString(R.string.RLEV_Notification_title));
        dialog.setMessage(getString(R.string.RLEV_enable_settings));
        dialog.setCancelable(false);

        dialog.setPositiveButton(R.string.settings_Button, (dialog1, which) -> {
            dialog1.dismiss();
            Context context = getContext();
            if (context != null) {
                startActivity(new Intent(context, NotificationSettingActivity.class));
            }
        });
        dialog.setNegativeButton(R.string.Common_Close, (dialog12, which) -> dialog12.cancel());

        dialog.create().show();
    }

    public void refreshPRDV() {
        // Re-applies the same hide rule as onCreateView. When the button is shown, the text and
        // click listener set earlier are kept, whichever path set them.
        if (getSelectedCar() == null || (!SharedPreferencesHelper.getInstance(getContext()).isPrdvNative()
                && !DealerHelper.isActivatedAndCentralPRDV(getContext())
                && !DealerHelper.isActivatedAndLocalPRDV(getContext())) || getSelectedCar().isOrder()) {
            btnPRDV.setVisibility(View.GONE);
        } else {
            btnPRDV.setVisibility(View.VISIBLE);
        }
    }

    private void displayNavcoActivatePopup() {
        // Tags the popup. On Subscribe it tags the choice, shows the overlay and requests the
        // navco URL; the getNavcoUrl or getNavcoFormattedUrl observer hides the overlay again.
        pushOpenScreenEvent("SEND2NAV_POPIN_RENEWAL");

        showActionDialog(getString(R.string.EVRP_SubscribeToNavigation),
                getString(R.string.EVRP_ConnectedNavigationPack_PopupMessage),
                getString(R.string.Common_Cancel),
                getString(R.string.Common_Subscribe), (dialog, which) -> {
                    pushClickEvent("SEND2NAV", "SEND2NAV_POPIN_RENEWAL", "ACTIVATE");
                    showOverlayProgress(true);
                    homeFragmentViewModel.getNavcoUrlWithToken();
                });
    }

    private void networkLostNotification(boolean isDisplayed) {

        // The view model flag records that the network-loss message was put into notificationView.
        // A false emission hides the view only when that flag is set, so a recovered network does
        // not hide a notification this handler never showed.
        if (isDisplayed) {
            notificationView.setNotification(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_alert), getString(R.string.LRR_ErrorCode_2202), false, getString(R.string.LRR_ErrorCode_2202_info), false);
            homeFragmentViewModel.isNetworkNotificationShown = true;
        } else {
            if (homeFragmentViewModel.isNetworkNotificationShown) {
                homeFragmentViewModel.isNetworkNotificationShown = false;
                notificationView.hideNotification();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gesture listener for the univers bar. onDown returns true, so the detector reports the down
     * event as handled, and the touch listener returns that result.
     */
    private class SlidingLayerBarGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            openUnivers();
            return true;
        }


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            openUnivers();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

    }

    private void showSnackBarScanMyCarDownloadSuccess(Boolean isSuccess) {

        // Builds a snackbar with empty text inside snack_bar_container and inserts a custom layout
        // at index 0 of the snackbar layout, ahead of its default views. Success hides the error
        // icon and uses the success colours; failure keeps the icon and uses the failure colours.
        // getView() must be non-null when this runs.
        Snackbar snackbar = Snackbar.make(getView().findViewById(R.id.snack_bar_container), "", Snackbar.LENGTH_LONG);

        Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();

        View snackbarLayout = getLayoutInflater().inflate(R.layout.smc_snack_bar_layout, null);

        TextView textSnackbar = snackbarLayout.findViewById(R.id.textSnackbar);
        ImageView snackBarErrorIcon = snackbarLayout.findViewById(R.id.snack_bar_error_icon);

        textSnackbar.setGravity(Gravity.CENTER_HORIZONTAL);

        if (isSuccess) {
            snackBarErrorIcon.setVisibility(View.GONE);
            textSnackbar.setText(R.string.Mobile_ScanMyCar_Notification_Download_Sucess);
            snackbarView.setBackgroundColor(requireActivity().getColor(R.color.color_scanmycar_doc_success));
            textSnackbar.setTextColor(requireActivity().getColor(R.color.color_scanmycar_doc_success_text));
        } else {
            textSnackbar.setText(R.string.Mobile_ScanMyCar_Notification_Download_Fail);
            snackbarView.setBackgroundColor(requireActivity().getColor(R.color.color_scanmycar_doc_fail));
            textSnackbar.setTextColor(requireActivity().getColor(R.color.color_scanmycar_doc_fail_text));
        }

        snackbarView.addView(snackbarLayout, 0);

        snackbar.show();
    }
}
