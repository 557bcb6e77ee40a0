/*
 * Runs the main screen's end-side navigation drawer and the bottom tab strip tied to a pager of
 * tab fragments. The constructor locks the drawer and wires its item listener. setupDrawer then
 * sets menu visibility from preferences and, once an asynchronous setup call completes, from
 * contract and loyalty data posted back to the main thread. setupViewPager must run before
 * setupTabs, because tab styling reads pagerAdapter. refreshTabs later adds or removes the driving
 * tab and rebuilds the adapter, with hasTripsTabs tracking whether that tab exists. Badge counts
 * on the driving and vehicle tabs are written into the second child of each tab's custom view.
 */
package com.peldeto.mym.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.data.datasources.boModels.OnlyYouParams;
import com.base.data.datasources.boModels.PlpParams;
import com.base.domain.entities.EnumBusinessMYM;
import com.base.domain.entities.EnumUserTitleMYM;
import com.base.domain.entities.TaggingData;
import com.base.domain.entities.UserMyM;
import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.ContactUseCase;
import com.base.domain.usecases.GetCarBtaContractMappingUseCase;
import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.domain.usecases.GetPreferredDealerUseCase;
import com.base.domain.usecases.NavigationDrawerSetupUseCase;
import com.base.domain.usecases.mapsoftupdate.GetMapSoftUnseenCountUseCase;
import com.base.domain.usecases.mapsoftupdate.SetMapSoftTabBadgeShowUseCase;
import com.base.domain.usecases.tripndrive.GetBadgeUnseenTripsCountUseCase;
import com.base.utils.MaintenanceConstants;
import com.base.utils.PhoneUtils;
import com.base.utils.StringHelperKt;
import com.base.utils.UsabillaHelper;
import com.base.view.activities.BaseActivityViewModel;
import com.base.view.activities.UsabillaActivity;
import com.base.view.activities.UserProfileActivity;
import com.base.view.activities.mynotifications.AlertListActivity;
import com.base.view.fragments.DashboardTabFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.peldeto.bouser.mym.bo.LoyaltyModel;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.carinfo.CarInfoFragment;
import com.peldeto.mym.activity.contact.WebviewOffersActivity;
import com.peldeto.mym.activity.debug.DebugCEAActivity;
import com.peldeto.mym.activity.home.HomeFragment;
import com.peldeto.mym.activity.hubapp.HubAppActivity;
import com.peldeto.mym.activity.modernization.ModernizationCampaignActivity;
import com.peldeto.mym.activity.scanmycar.ScanMyCarServiceManager;
import com.peldeto.mym.activity.settings.SettingsActivity;
import com.peldeto.mym.activity.trips.TripsProvider;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;
import com.peldeto.mym.navigation.FragmentHelperKt;
import com.peldeto.mym.navigation.Fragments;
import com.peldeto.mym.utilities.HubAppsHelper;
import com.peldeto.mym.utilities.SharedPreferencesHelper;
import com.peldeto.mym.view.NavigationMenuDividerItemDecoration;
import com.peldeto.mym.view.RoundedBackgroundSpan;

import fr.cynenex.scanmycar.model.UserVehicle;
import fr.cynenex.scanmycar.plugin.ScanMyCar;
import fr.cynenex.scanmycar.plugin.UserVehicleStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class MainTabDrawerDelegate {

    public static final int TIMELINE_OV = 1;

    /**
     * Serves as the pager's offscreen page limit and as the exclusive upper bound for the tab
     * index that setupTabs will select.
     */
    private static final int MAX_TABS = 4;

    /**
     * The driving tab sits at index 1 whenever it exists: getTabFragments adds it right after
     * Home, and addTabTrips inserts its tab at 1. refreshTabTripsBadger reads its badge from this
     * index.
     */
    static final int TAB_DASHBOARD_POSITION = 1;

    /**
     * getTabMaintenance uses this index as is for a car that is neither none-compatible nor an
     * order. Otherwise it uses one less, so a null car gives index 1.
     */
    static final int TAB_MAINTENANCE_POSITION = 2;

    private final DrawerLayout mDrawer;
    private final BaseActivity context;
    private final TabLayout tabLayout;
    private final ViewPager viewPager;
    private final CultureConfigurationService cultureConfigurationService;
    /**
     * Static, so it is shared by every instance. Each page selection rewrites it: true only when
     * the page is none of the home, driving or vehicle fragments.
     */
    public static boolean maintenanceTabSelected;
    private NavigationView navigationView;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Holds the car last passed to refreshTabs.
     */
    UserCarBO userCarBO;
    /**
     * Starts true so the first getTabFragments call may include the driving fragment.
     * removeTabTrips and addTabTrips flip it before rebuilding the adapter, because
     * getTabFragments reads it.
     */
    private boolean hasTripsTabs = true;
    /**
     * Last unseen-trips count fetched by checkTripsUnseen. Pages other than driving re-apply it to
     * the badge, and selecting the driving page resets it to 0.
     */
    private int newTripsCount;
    /**
     * Passed to DebugCEAActivity.exportLog when the debug item is tapped in its log-export mode.
     */
    private String currentVIN;
    private final HubAppsHelper hubAppsHelper;
    private final SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * These Koin dependencies resolve eagerly while the delegate is constructed, so each must
     * already be registered by then. Only getCurrentBrandUseCase is lazy and resolves on its first
     * getValue call.
     */
    private GetPreferredDealerUseCase getPreferredDealerUseCase = KoinJavaComponent.get(GetPreferredDealerUseCase.class);
    private UserRepository userRepository = KoinJavaComponent.get(UserRepository.class);
    private final ContactUseCase contactUseCase = KoinJavaComponent.get(ContactUseCase.class);
    private final GetMapSoftUnseenCountUseCase getMapSoftUnseenCountUseCase = KoinJavaComponent.get(GetMapSoftUnseenCountUseCase.class);
    private final SetMapSoftTabBadgeShowUseCase setMapSoftTabBadgeShowUseCase = KoinJavaComponent.get(SetMapSoftTabBadgeShowUseCase.class);
    private final PhoneUtils phoneUtils = KoinJavaComponent.get(PhoneUtils.class);
    private final BaseActivityViewModel baseViewModel = KoinJavaComponent.get(BaseActivityViewModel.class);
    private final GetCarBtaContractMappingUseCase getCarBtaContractMappingUseCase = KoinJavaComponent.get(GetCarBtaContractMappingUseCase.class);
    private final Lazy<GetCurrentBrandUseCase> getCurrentBrandUseCase = KoinJavaComponent.inject(GetCurrentBrandUseCase.class);
    private final GetBadgeUnseenTripsCountUseCase getBadgeUnseenTripsCountUseCase = KoinJavaComponent.get(GetBadgeUnseenTripsCountUseCase.class);
    private final NavigationDrawerSetupUseCase navigationDrawerSetupUseCase = KoinJavaComponent.get(NavigationDrawerSetupUseCase.class);

    /**
     * Builds helpers from the activity, then runs initialViewSetup last because it needs mDrawer.
     * The drawer layout must contain R.id.nav_view.
     */
    public MainTabDrawerDelegate(BaseActivity context, DrawerLayout drawer, TabLayout tabLayout, ViewPager viewPager) {
        this.mDrawer = drawer;
        this.context = context;
        this.hubAppsHelper = new HubAppsHelper(context);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.cultureConfigurationService = new CultureConfigurationService(context);
        this.sharedPreferencesHelper = SharedPreferencesHelper.getInstance(context);
        initialViewSetup();
    }

    private void initialViewSetup() {
        // The end drawer starts locked closed, so a swipe cannot open it; openDrawer is the way
        // in. The listener below unlocks it while it is open so it can be swiped shut, and relocks
        // it once it has closed.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        DrawerLayout drawerLayout = mDrawer;
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Later methods guard against a null navigationView, but this setup dereferences it
        // directly.
        navigationView = mDrawer.findViewById(R.id.nav_view);
        // Returning false keeps the tapped item from being shown as the selected menu entry. Every
        // tap goes through onDrawerItemClicked.
        navigationView.setNavigationItemSelectedListener(item -> {
            onDrawerItemClicked(item);
            return false;
        });
    }

    /**
     * showVINCampaign alone decides the check-VIN item. The try catches failures in the
     * synchronous part, such as a missing menu item, and logs them. The posted runnable runs later
     * on the main thread.
     */
    void setupDrawer(boolean showVINCampaign) {
        try {
            Menu menu = navigationView.getMenu();
            // Fills the header name first, so it is set even if a later menu lookup fails.
            refreshDrawerUsername();

            menu.findItem(R.id.userMenuDebug).setVisible(context.getResources().getBoolean(R.bool.menu_debug_visible));
            menu.findItem(R.id.userMenuFaq).setVisible(sharedPreferencesHelper.isCustomerHelpEnable());
            // The offers entry appears only when a non-empty offers URL is configured.
            menu.findItem(R.id.userMenuOffers).setVisible(!TextUtils.isEmpty(Parameters.getInstance(context).getUrlOffres()));
            menu.findItem(R.id.userMenuCheckVin).setVisible(showVINCampaign);
            menu.findItem(R.id.userMenuDealer).setVisible(sharedPreferencesHelper.isDealerLocatorEnable());
            MenuItem feedback = menu.findItem(R.id.userMenuFeedback);
            boolean usabillaEnable = sharedPreferencesHelper.getUsabillaEnable();
            // Feedback needs both the enabled flag and a non-empty form id; either one missing
            // hides it.
            if (usabillaEnable && !sharedPreferencesHelper.getUsabillaFormId().isEmpty()) {
                feedback.setVisible(true);
            } else {
                feedback.setVisible(false);
            }
            // For the DS brand, a divider decoration is added to the NavigationMenuView, which is
            // taken as the NavigationView's first child. Other brands instead get a footer click
            // that opens settings with request code 12001 and closes the drawer.
            if (getCurrentBrandUseCase.getValue().isDS()) {
                NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(0);
                menuView.addItemDecoration(new NavigationMenuDividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.divider_user_menu),
                        false, false));

            } else {
                TextView footer = mDrawer.findViewById(R.id.menu_user_footer);
                footer.setOnClickListener(v -> {
                    context.startActivityForResult(new Intent(context, SettingsActivity.class), 12001);
                    mDrawer.closeDrawers();
                });
            }
            // The use case returns a future. thenAcceptAsync runs its callback off the main
            // thread, so the Handler posts the menu changes back to the main looper, where views
            // may be touched.
            navigationDrawerSetupUseCase.invokeSuspend()
                    .thenAcceptAsync(navigationDrawerSetupData -> new Handler(Looper.getMainLooper()).post(() -> {
                        MenuItem menuApps = menu.findItem(R.id.userMenuApps);
                        // No contract hides the apps entry. With a contract, the entry is shown
                        // only if the helper lists at least one app for it.
                        if (navigationDrawerSetupData.getBtaContract().isEmpty()) {
                            menuApps.setVisible(false);
                        } else {
                            menuApps.setVisible(!hubAppsHelper.getAppsForUser(navigationDrawerSetupData.getBtaContract()).isEmpty());
                        }
                        MenuItem loyaltyProgram = menu.findItem(R.id.userMenuLoyaltyProgram);
                        LoyaltyModel loyaltyModel = navigationDrawerSetupData.getLoyaltyModel();
                        OnlyYouParams onlyYouParams = sharedPreferencesHelper.getOnlyYouParams();
                        // All four checks must pass before this block touches the loyalty entry. A
                        // membership value of 2 hides it, 1 gives the member title, and any other
                        // number gives the non-member title. For example, "0" shows the entry with
                        // the non-member title. A tagging event is pushed each time this callback
                        // runs, not on a tap.
                        if (onlyYouParams != null && onlyYouParams.isOnlyYouEnabled() && loyaltyModel != null && loyaltyModel.isOnlyYouMember() != null) {
                            loyaltyProgram.setVisible(Integer.parseInt(loyaltyModel.isOnlyYouMember()) != 2);
                            if (Integer.parseInt(loyaltyModel.isOnlyYouMember()) == 1) {
                                TaggingData taggingData = new TaggingData();
                                taggingData.setPageName("USER_MENU");
                                taggingData.setEventCategory("CLUB_OLY_USER_MENU");
                                taggingData.setEventAction("CLICK_CLUB_OLY_MEMBER");
                                taggingData.setEventLabel("LABEL_ONLY_YOU_PROMOTION_MEMBER");
                                baseViewModel.pushClickEvent(taggingData);
                                loyaltyProgram.setTitle(R.string.BrandLoyaltyProgram_MenuSection_Member);
                            } else {
                                TaggingData taggingData = new TaggingData();
                                taggingData.setPageName("USER_MENU");
                                taggingData.setEventCategory("CLUB_OLY_USER_MENU");
                                taggingData.setEventAction("CLICK_CLUB_JOIN_MEMBER");
                                taggingData.setEventLabel("LABEL_ONLY_YOU_PROMOTION_NO_MEMBER");
                                baseViewModel.pushClickEvent(taggingData);
                                loyaltyProgram.setTitle(R.string.BrandLoyaltyProgram_MenuSection_NonMember);
                            }
                        }
                        // This block runs after the previous one, so when both apply it overrides
                        // that block's visibility and title and also sets the icon. For example,
                        // eligibility "1" with a null membership value gives a visible entry with
                        // the non-member title.
                        PlpParams plpParams = sharedPreferencesHelper.getPlpParams();
                        if (plpParams != null && plpParams.isPlpEnabled() && loyaltyModel != null && loyaltyModel.getPlpEligible() != null) {
                            // The item is shown only when eligibility is 1 and membership is not
                            // 2. Both strings go through Integer.parseInt, so they have to be
                            // numeric; a missing membership value counts as not a member.
                            boolean isPLPEligible = Integer.parseInt(loyaltyModel.getPlpEligible())==1 && (loyaltyModel.getPlpMember() == null || Integer.parseInt(loyaltyModel.getPlpMember())!=2);
                            loyaltyProgram.setVisible(isPLPEligible);
                            loyaltyProgram.setIcon(R.drawable.ic_plp_menu);
                            if (loyaltyModel.getPlpMember() != null && Integer.parseInt(loyaltyModel.getPlpMember()) == 1) {
                                loyaltyProgram.setTitle(R.string.BrandLoyaltyProgram_MenuSection_Member);
                            } else {
                                loyaltyProgram.setTitle(R.string.BrandLoyaltyProgram_MenuSection_NonMember);
                            }
                            TaggingData taggingData = new TaggingData();
                            taggingData.setPageName("USER_MENU");
                            taggingData.setEventCategory("MENU");
                            taggingData.setEventAction("CLICK_REDIRECT_SUBSCRIPTION_PROGRAM");
                            taggingData.setEventLabel("LABEL_REDIRECT_SUBSCRIPTION_PROGRAM");
                            baseViewModel.pushClickEvent(taggingData);
                        }
                    }));
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not initialize NavigationView:" + e.getMessage());
        }
    }

    /**
     * A count of 0 or less leaves the title untouched; hideAlertCounter restores the plain label.
     * Nothing changes when the alerts entry is hidden.
     */
    public void setUpNavigationMenuBadge(int count) {
        try {
            if (navigationView != null && count > 0) {
                Menu menu = navigationView.getMenu();
                if (menu.findItem(R.id.userMenuAlert).isVisible()) {
                    String title;
                    MenuItem alertsItem = menu.findItem(R.id.userMenuAlert);
                    // The new title is built on the item's plain label, so the count sits after
                    // the label with three spaces before it and two after.
                    title = context.getString(R.string.TmtsMyNotification_label) + "   " + Integer.toString(count) + "  ";
                    SpannableString sColored = new SpannableString(title);
                    // The rounded span covers the last five characters. For a count of 7, the
                    // title ends in three spaces, then 7, then two spaces, and the span covers the
                    // final two spaces before the digit, the digit and the two after it. For 12,
                    // it covers one space, both digits and two spaces.
                    sColored.setSpan(new RoundedBackgroundSpan(context), title.length() - 5, title.length(), 0);
                    alertsItem.setTitle(sColored);
                }
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not setUp NavigationMenuBadge:" + e.getMessage());
        }

    }


    /**
     * Resets the alerts entry to its plain label resource, dropping any badge span that
     * setUpNavigationMenuBadge added.
     */
    public void hideAlertCounter() {
        try {
            if (navigationView != null) {
                Menu menu = navigationView.getMenu();
                if (menu.findItem(R.id.userMenuAlert).isVisible()) {
                    menu.findItem(R.id.userMenuAlert).setTitle(R.string.TmtsMyNotification_label);
                }
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Could not hide AlertCounter:" + e.getMessage());
        }
    }


    /**
     * Closes the drawer first for every item, then routes by menu id. Unknown ids do nothing
     * beyond the close.
     */
    private void onDrawerItemClicked(MenuItem item) {
        mDrawer.closeDrawers();
        int id = item.getItemId();
        if (id == R.id.userMenuDealer) {
            TaggingData taggingData = new TaggingData("MENU", "CLICK_DEALER_BUTTON",
                    "OPEN_PREF_DEALER", "");
            baseViewModel.pushClickEvent(taggingData);
            // Looks up the preferred dealer for the APV business asynchronously, then starts the
            // activity on the main thread. A found dealer opens its details page; a null result
            // opens the locator instead.
            getPreferredDealerUseCase.invokeSuspend(EnumBusinessMYM.APV)
                    .thenAcceptAsync(dealerMYM -> new Handler(Looper.getMainLooper()).post(() -> {
                if(dealerMYM != null) {
                Intent intent = ActivityHelperKt.intentTo(context, Activities.DealerDetailsActivity.INSTANCE);
                intent.putExtra("dealerBO", dealerMYM);
                intent.putExtra("query", "");
                intent.putExtra("fromDealearLocator", false);
                context.startActivity(intent);
                } else {
                    Intent intent = ActivityHelperKt.intentTo(context, Activities.DealerLocatorActivity.INSTANCE);
                    context.startActivity(intent);
                }
                    }));
        } else if (id == R.id.userMenuApps) {
            Intent intent = new Intent(context, HubAppActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.userMenuOffers) {
            context.startActivity(new Intent(context, WebviewOffersActivity.class));
        } else if (id == R.id.userMenuFaq) {
            TaggingData taggingData = new TaggingData("MENU", "CLICK_FAQ",
                    "OPEN_FAQ", "");
            baseViewModel.pushClickEvent(taggingData);
            Intent browserIntent = new Intent();
            browserIntent.setAction(Intent.ACTION_VIEW);
            // The intent is started only if some installed app can handle the FAQ URI. Otherwise
            // the tap silently does nothing, which avoids ActivityNotFoundException.
            browserIntent.setData(Uri.parse(sharedPreferencesHelper.getCustomerHelpFaq()));
            if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(browserIntent);
            }
        } else if (id == R.id.menu_user_footer) {
            // Same target and request code 12001 as the footer listener set in setupDrawer.
            context.startActivityForResult(new Intent(context, SettingsActivity.class), 12001);
            mDrawer.closeDrawers();
        } else if (id == R.id.userMenuDebug) {
            // When the DEBUG string contains "CEA", the item exports a log for currentVIN.
            // Otherwise it opens DebugActivity with request code 2000.
            if (!context.getString(R.string.DEBUG).contains("CEA")) {
                context.startActivityForResult(new Intent(context, DebugActivity.class), 2000);
            } else {
                DebugCEAActivity.exportLog(context, currentVIN);
            }
        } else if (id == R.id.userMenuCheckVin) {
            TaggingData taggingData = new TaggingData("MENU", "CLICK_CHECK_VIN",
                    "OPEN_CHECK_VIN", "");
            baseViewModel.pushClickEvent(taggingData);
            Intent intent = new Intent(context, ModernizationCampaignActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.userMenuAlert) {
            TaggingData taggingData = new TaggingData("MENU", "CLICK_ALERT_BUTTON",
                    "LABEL_OPEN_MY_NOTIFICATIONS", "");
            baseViewModel.pushClickEvent(taggingData);
            Intent intent = new Intent(context, AlertListActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.userMenuLoyaltyProgram) {
            TaggingData pushTag = new TaggingData("BRAND_PROGRAM", "BRAND_PROGRAM_SUBSCRIPTION");
            baseViewModel.pushOpenScreenEvent(pushTag);
            // The module lookup may return null, in which case no sheet is shown. The result is
            // cast to a bottom sheet before it is shown.
            BottomSheetDialogFragment bottomSheetDialogFragment = (BottomSheetDialogFragment) FragmentHelperKt.getModuleFragment(Fragments.LoyaltyPresentationFragment.INSTANCE, null);
            if (bottomSheetDialogFragment != null) {
                bottomSheetDialogFragment.show(context.getSupportFragmentManager(), "TAG");
            }
        }  else if (id == R.id.userMenuFeedback) {
            context.startActivity(new Intent(context, UsabillaActivity.class));
        }

    }

    /**
     * Pushes the menu-click tag, then opens the end drawer in code. This works despite the closed
     * lock, and the drawer listener unlocks it once it is open.
     */
    void openDrawer() {
        TaggingData taggingData = new TaggingData("HEADER", "CLICK_MENU",
                "SHOW_MENU", "");
        baseViewModel.pushClickEvent(taggingData);
        mDrawer.openDrawer(GravityCompat.END);
    }

    /**
     * Uses header view 0. Any failure here, including a title string that matches no
     * EnumUserTitleMYM constant (valueOf then throws IllegalArgumentException), is caught and
     * logged, and the name text stays as it was.
     */
    void refreshDrawerUsername() {
        try {
            if (navigationView != null) {
                View v = navigationView.getHeaderView(0);
                if (v != null) {
                    TextView name = v.findViewById(R.id.name);
                    // The first compound drawable, the one at index 0, is set to auto-mirror so it
                    // flips in right-to-left layouts.
                    Drawable drawableRight = name.getCompoundDrawables()[0];
                    if (drawableRight != null) {
                        drawableRight.setAutoMirrored(true);
                    }

                    String userTitle;
                    UserMyM user = userRepository.getUserData();

                    // A missing user or title, or a title outside the four listed ones, falls back
                    // to the generic civility string.
                    if (user != null && user.getTitle() != null) {
                        EnumUserTitleMYM userTitleEnum = EnumUserTitleMYM.valueOf(user.getTitle()
                                .toString());
                        switch (userTitleEnum) {
                            case MR:
                                userTitle = context.getString(R.string.Common_Mr);
                                break;
                            case MRS:
                                userTitle = context.getString(R.string.Common_Mrs);
                                break;
                            case MISS:
                                userTitle = context.getString(R.string.Common_Miss);
                                break;
                            case MS:
                                userTitle = context.getString(R.string.Common_Ms);
                                break;
                            default:
                                userTitle = context.getString(R.string.Common_Civility_Other);
                        }
                    } else {
                        userTitle = context.getString(R.string.Common_Civility_Other);
                    }
                    // The title is camel-cased, followed by a space and the culture-formatted
                    // name. isFullNameReversed decides the order of first and last name. With no
                    // stored user, the text is left unchanged, but the click listener below is
                    // still set.
                    if (user != null) {
                        boolean result = Parameters.getInstance(context).isFullNameReversed();
                        name.setText(StringHelperKt.formatTextToCamelCase(userTitle) + " "
                                + cultureConfigurationService.getLocalizedName(user.getFirstName(), user.getLastName(), result));
                    }
                    name.setOnClickListener(__ -> {
                        context.startActivity(new Intent(context, UserProfileActivity.class));
                        mDrawer.closeDrawers();
                    });
                }
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, e.getMessage());
        }
    }

    /**
     * Builds the adapter from getTabFragments. With an offscreen limit of 4 and at most four
     * pages, every page stays created.
     */
    void setupViewPager() {
        pagerAdapter = new ViewPagerAdapter(context.getSupportFragmentManager(), getTabFragments());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(MAX_TABS);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Ignores a position past the current list, which can happen after the adapter has
                // been swapped for a shorter one.
                if (pos >= pagerAdapter.fragmentList.size()) {
                    return;
                }
                // The page's fragment type decides the action. Home re-shows the stored trips
                // count. Driving hides the trips badge and zeroes the count. Vehicle hides the
                // vehicle badge and clears the map-soft badge flag when unseen items exist. Any
                // other page counts as maintenance.
                if (pagerAdapter.fragmentList.get(pos) instanceof HomeFragment) {
                    maintenanceTabSelected = false;
                    TaggingData pushTag = new TaggingData("APP_HOME", "");
                    baseViewModel.pushOpenScreenEvent(pushTag);
                    refreshTabTripsBadger(newTripsCount);
                } else if (pagerAdapter.fragmentList.get(pos) instanceof DashboardTabFragment) {
                    maintenanceTabSelected = false;
                    TaggingData pushTag = new TaggingData("DRIVING_DATA", "");
                    baseViewModel.pushOpenScreenEvent(pushTag);
                    refreshTabTripsBadger(0);
                    newTripsCount = 0;
                } else if (pagerAdapter.fragmentList.get(pos) instanceof CarInfoFragment) {
                    maintenanceTabSelected = false;
                    refreshTabTripsBadger(newTripsCount);
                    TaggingData pushTag = new TaggingData("VEHICLEPAGE", "VEHICLEPAGE");
                    baseViewModel.pushOpenScreenEvent(pushTag);
                    refreshTabCarBadger(0, false);
                    if (getMapSoftUnseenCountUseCase.invoke(true) > 0) {
                        setMapSoftTabBadgeShowUseCase.invoke(false);
                    }
                } else {
                    maintenanceTabSelected = true;
                    TaggingData pushTag = new TaggingData("MAINTENANCE", "");
                    baseViewModel.pushOpenScreenEvent(pushTag);
                    refreshTabTripsBadger(newTripsCount);
                    // Marks the DIMBO alert visible whenever that page is selected. The warranty
                    // dialog then appears on every such selection while the flag stays true.
                    sharedPreferencesHelper.setDIMBOAlertVisible(true);
                    if (MaintenanceConstants.INSTANCE.getIS_WARRANTY_DATE()) {
                        showDialog();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or outside touches, only by its buttons. The call
     * button is added only for a non-empty help number, and OK cancels.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.Common_Error_108);
        builder.setCancelable(false);

        String customerHelpPhoneNumber = contactUseCase.getPhoneHelp();

        if (!customerHelpPhoneNumber.isEmpty()) {
            builder.setPositiveButton(R.string.DealerCard_ContactCall, (dialog, which) -> phoneUtils.callNumber(customerHelpPhoneNumber));
        }
        builder.setNegativeButton(R.string.user_response_ok, (dialog, which) -> dialog.cancel());

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a fresh list each call in the order Home, driving (needs driving data enabled and
     * hasTripsTabs), maintenance (needs it enabled and a non-null module fragment), then vehicle.
     * The list therefore holds two to four fragments.
     */
    private List<Fragment> getTabFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());

        if (sharedPreferencesHelper.getDrivingDataEnable() && hasTripsTabs) {
            fragmentList.add(new DashboardTabFragment());
        }
        if (sharedPreferencesHelper.getMaintenanceEnable()) {
            Fragment maintenanceFragment = FragmentHelperKt.getModuleFragment(Fragments.MaintenanceHomeFragment.INSTANCE, null);
            if (maintenanceFragment != null) {
                fragmentList.add(maintenanceFragment);
            }
        }

        fragmentList.add(new CarInfoFragment());
        return fragmentList;
    }

    /**
     * Needs setupViewPager first, since it reads pagerAdapter. Tabs are created from the adapter
     * and styled by counting back from the end: vehicle at size-1, maintenance at size-2, and
     * driving at size-3 when both features are on or size-2 when only driving is. With four
     * fragments, driving is 1, maintenance 2 and vehicle 3.
     */
    void setupTabs(int tabNumber) {
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // Keeps tab selection in step with pager swipes; the tab listener below handles the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_home).
                setText("").setCustomView(R.layout.tab_trips).setContentDescription(R.string.Navigation_Home);
        if (sharedPreferencesHelper.getDrivingDataEnable() && sharedPreferencesHelper.getMaintenanceEnable()) {
            // Driving and vehicle tabs use the badger layout, whose second child holds the count.
            // Home and maintenance use the plain layout.
            tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 3).setIcon(R.drawable.ic_tab_trips).
                    setText("").setCustomView(R.layout.tab_trips_badger).setContentDescription(R.string.Navigation_Driving);
        }
        if (sharedPreferencesHelper.getDrivingDataEnable() && !sharedPreferencesHelper.getMaintenanceEnable()) {
            tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 2).setIcon(R.drawable.ic_tab_trips).
                    setText("").setCustomView(R.layout.tab_trips_badger).setContentDescription(R.string.Navigation_Driving);
        }
        if (sharedPreferencesHelper.getMaintenanceEnable()) {
            tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 2).setIcon(R.drawable.ic_tab_maintenance).
                    setText("").setCustomView(R.layout.tab_trips).setContentDescription(R.string.Navigation_Maintenance);
        }
        tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 1).setIcon(R.drawable.ic_tab_vehicle)
                .setCustomView(R.layout.tab_trips_badger).setContentDescription(R.string.Navigation_Vehicle);
        // Every tab icon starts with the unselected tint; the selection listener below swaps tints
        // as tabs change.
        tabLayout.getTabAt(0).getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconUnselectedTabNav), PorterDuff.Mode.SRC_IN);
        if (sharedPreferencesHelper.getDrivingDataEnable() && sharedPreferencesHelper.getMaintenanceEnable()) {
            tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 3).getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconUnselectedTabNav), PorterDuff.Mode.SRC_IN);
        }
        if (sharedPreferencesHelper.getDrivingDataEnable() && !sharedPreferencesHelper.getMaintenanceEnable()) {
            tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 2).getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconUnselectedTabNav), PorterDuff.Mode.SRC_IN);
        }
        if (sharedPreferencesHelper.getMaintenanceEnable()) {
            tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 2).getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconUnselectedTabNav), PorterDuff.Mode.SRC_IN);
        }
        tabLayout.getTabAt(pagerAdapter.fragmentList.size() - 1).getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconUnselectedTabNav), PorterDuff.Mode.SRC_IN);
        UsabillaHelper.updateFragmentManager(context.getSupportFragmentManager());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                MyMLogger.INSTANCE.i("User Action: Clicked " + tab.getContentDescription());
                // Each feedback event is sent only when its configured name is non-empty and the
                // tapped position matches that tab's index.
                if (tab.getPosition() == 0 && !sharedPreferencesHelper.getUsabillaEventsHome().equalsIgnoreCase("")) {
                    UsabillaHelper.sendEvent(context, sharedPreferencesHelper.getUsabillaEventsHome());

                }
                if (sharedPreferencesHelper.getDrivingDataEnable() && sharedPreferencesHelper.getMaintenanceEnable()
                        && sharedPreferencesHelper.getDrivingDataVisible() && !sharedPreferencesHelper.getUsabillaEventsDriving().equalsIgnoreCase("")) {
                    if (tab.getPosition() == pagerAdapter.fragmentList.size() - 3) {
                        UsabillaHelper.sendEvent(context, sharedPreferencesHelper.getUsabillaEventsDriving());
                    }
                }
                if (sharedPreferencesHelper.getDrivingDataEnable() && !sharedPreferencesHelper.getMaintenanceEnable() &&
                        sharedPreferencesHelper.getDrivingDataVisible() && !sharedPreferencesHelper.getUsabillaEventsDriving().equalsIgnoreCase("")) {
                    if (tab.getPosition() == pagerAdapter.fragmentList.size() - 2) {
                        UsabillaHelper.sendEvent(context, sharedPreferencesHelper.getUsabillaEventsDriving());
                    }
                }
                if (sharedPreferencesHelper.getMaintenanceEnable() && !sharedPreferencesHelper.getUsabillaEventsMaintenance().equalsIgnoreCase("")) {
                    if (tab.getPosition() == pagerAdapter.fragmentList.size() - 2) {
                        UsabillaHelper.sendEvent(context, sharedPreferencesHelper.getUsabillaEventsMaintenance());
                    }
                }
                if (tab.getPosition() == pagerAdapter.fragmentList.size() - 1 && !sharedPreferencesHelper.getUsabillaEventsVehicle().equalsIgnoreCase("")) {
                    UsabillaHelper.sendEvent(context, sharedPreferencesHelper.getUsabillaEventsVehicle());
                }
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconSelectedTabNav), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getIcon() != null) {
                    tab.getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconUnselectedTabNav), PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // An index outside 0 to 3 is ignored, leaving the default selection; for example, 2
        // selects the third tab.
        if (tabNumber >= 0 && tabNumber < MAX_TABS) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabNumber);
            if (tab != null) {
                tab.select();
            }
        }
        // Starts with the vehicle badge hidden.
        refreshTabCarBadger(0, false);


    }

    /**
     * Stores the car, then removes the driving tab if the car is null or not connected, or if
     * smart apps or driving data are disabled. Otherwise it adds the tab. Both paths do nothing to
     * the tabs when they are already in the target state.
     */
    void refreshTabs(UserCarBO userCarBO) {
        this.userCarBO = userCarBO;
        if (userCarBO == null) {
            removeTabTrips();
        } else if (!MymUserCarBOEligibility.isConnectedCar(userCarBO)) {
            removeTabTrips();
        } else if (!sharedPreferencesHelper.isSmartAppsEnable()) {
            removeTabTrips();
        } else if (!sharedPreferencesHelper.getDrivingDataEnable()) {
            removeTabTrips();
        } else {
            addTabTrips();
        }
    }

    /**
     * Finds tabs by comparing their content description with the localized label for the given
     * kind.
     */
    private void removeTab(HomeTabs tab) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            if (currentTab != null && currentTab.getContentDescription() != null &&
                    currentTab.getContentDescription().toString().equals(getContentDescription(tab))) {
                tabLayout.removeTabAt(i);
            }
        }
    }

    /**
     * Maps each kind to the same string resource that setupTabs and addTabTrips assign as a
     * content description, which is what removeTab matches on.
     */
    private String getContentDescription(HomeTabs tab) {
        switch (tab) {
            case TAB_HOME:
                return context.getString(R.string.Navigation_Home);
            case TAB_TRIPS:
                return context.getString(R.string.Navigation_Driving);
            case TAB_MAINTENANCE:
                return context.getString(R.string.Navigation_Maintenance);
            case TAB_VEHICLE:
                return context.getString(R.string.Navigation_Vehicle);
            default:
                throw new IllegalArgumentException("unknown tab provided !!! ");
        }
    }

    private void removeTabTrips() {
        // Acts only when the driving tab exists and the strip has tabs. The flag is cleared before
        // the rebuild so getTabFragments leaves the driving fragment out, and the pager then jumps
        // back to Home.
        if (hasTripsTabs && tabLayout.getTabCount() > 0) {
            removeTab(HomeTabs.TAB_TRIPS);
            hasTripsTabs = false;
            pagerAdapter = new ViewPagerAdapter(context.getSupportFragmentManager(), getTabFragments());
            viewPager.setAdapter(pagerAdapter);
            getPositionHome();
        }
        // Clears the trips provider on every call, even when no tab was removed.
        TripsProvider.getInstance(context).clear();
    }

    private void addTabTrips() {
        // Inserts a new driving tab at index 1 with the badger layout, matching where
        // getTabFragments places the driving fragment. The flag is set before the adapter is
        // rebuilt, and the pager then returns to Home.
        if (!hasTripsTabs) {
            TabLayout.Tab tab = tabLayout.newTab().setIcon(R.drawable.ic_tab_trips);
            tab.setContentDescription(R.string.Navigation_Driving);
            tab.getIcon().setColorFilter(ContextCompat.getColor(context, R.color.iconUnselectedTabNav), PorterDuff.Mode.SRC_IN);
            tabLayout.addTab(tab, 1);
            hasTripsTabs = true;
            TabLayout.Tab currentTab = tabLayout.getTabAt(1);
            if (currentTab != null) {
                currentTab.setCustomView(R.layout.tab_trips_badger);
            }
            pagerAdapter = new ViewPagerAdapter(context.getSupportFragmentManager(), getTabFragments());
            viewPager.setAdapter(pagerAdapter);
            getPositionHome();
        }
    }

    /**
     * Skipped when the car is null or none-compatible, or when there is no driving tab. The count
     * is stored on the callback thread, then drawn on the main thread.
     */
    void checkTripsUnseen(UserCarBO userCarBO) {
        if (userCarBO != null && !userCarBO.isNoneCompatible() && hasTripsTabs) {
            getBadgeUnseenTripsCountUseCase.invokeSuspend().thenAcceptAsync(count -> {
                newTripsCount = count;
                new Handler(Looper.getMainLooper()).post(
                        () -> refreshTabTripsBadger(newTripsCount)
                );
            });
        }
    }

    /**
     * The badge is the custom view's second child. It shows the count only when the count is
     * positive and the pager is not on the driving page; otherwise it is made invisible, which
     * keeps its layout space.
     */
    private void refreshTabTripsBadger(int count) {
        if (hasTripsTabs) {
            TabLayout.Tab tab = tabLayout.getTabAt(TAB_DASHBOARD_POSITION);
            View view = (tab != null) ? tab.getCustomView() : null;
            if (view != null) {
                ViewGroup v = (ViewGroup) view;
                TextView textView = (TextView) v.getChildAt(1);
                if (textView != null) {
                    if (count > 0 && viewPager.getCurrentItem() != TAB_DASHBOARD_POSITION) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(String.valueOf(count));
                    } else {
                        textView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Synchronized, so overlapping calls run one at a time. Shows the map-soft count if it is
     * positive, then asks the scan plugin for this VIN's vehicle and adds one when an update is
     * detected. For example, 2 unseen plus an update gives 3, and 0 plus an update gives 1.
     */
    synchronized void checkTabCarBadger(UserCarBO userCarBO) {
        if (userCarBO == null) {
            return;
        }
        int count = getMapSoftUnseenCountUseCase.invoke(true);
        if (count > 0) {
            refreshTabCarBadger(count, true);
        }
        ScanMyCar scanMyCar;
        ScanMyCarServiceManager.getInstance().initScanMyCar(context);
        scanMyCar = ScanMyCar.getInstance();
        String vin = userCarBO.getVin();
        UserVehicle vehicleInfos = scanMyCar.getVehicle(vin);
        if (vehicleInfos != null) {
            if (vehicleInfos.getVehicleStatus() != null && vehicleInfos.getVehicleStatus() == UserVehicleStatus.UPDATE_DETECTED) {
                refreshTabCarBadger(count + 1, true);
            }
        }
    }

    /**
     * Always targets the last tab. The badge is shown only when the count is positive, the pager
     * is not on that last page, and the eligible flag is true, so a call with false always hides
     * it.
     */
    private void refreshTabCarBadger(int count, boolean isMapSoftEligible) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
        View view = (tab != null) ? tab.getCustomView() : null;
        if (view != null) {
            ViewGroup v = (ViewGroup) view;
            TextView textView = (TextView) v.getChildAt(1);

            if (count > 0 && viewPager.getCurrentItem() != tabLayout.getTabCount() - 1
                    && isMapSoftEligible) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(count));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the tab at index 2 for a car that is neither none-compatible nor an order, and at
     * index 1 otherwise.
     */
    TabLayout.Tab getTabMaintenance(UserCarBO userCarBO) {
        return tabLayout.getTabAt(
                userCarBO == null ||
                        userCarBO.isNoneCompatible() ||
                        userCarBO.isOrder()
                        ? TAB_MAINTENANCE_POSITION - 1
                        : TAB_MAINTENANCE_POSITION);

    }

    /**
     * Tab kinds that getContentDescription turns into the labels removeTab matches against.
     */
    public enum HomeTabs {
        TAB_HOME,
        TAB_TRIPS,
        TAB_MAINTENANCE,
        TAB_VEHICLE
    }

    /**
     * This behavior flag lets only the visible fragment reach the resumed state; the others stay
     * started. Positions map one-to-one onto the given list.
     */
    static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragmentList;

        public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {

            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentList = fragmentList;

        }

        public List<Fragment> getFragmentList() {
            return fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Moves both the pager and the tab strip to index 0 after an adapter swap.
     */
    private void getPositionHome() {
        viewPager.setCurrentItem(0);
        tabLayout.getTabAt(0).select();
    }

    /**
     * Returns the current adapter, which is null before setupViewPager and replaced whenever the
     * driving tab is added or removed.
     */
    ViewPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
