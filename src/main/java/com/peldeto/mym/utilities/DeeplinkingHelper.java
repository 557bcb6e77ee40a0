/*
 * Sends an incoming deep link to the matching screen of the app. dynamicLink reads the link
 * through Firebase Dynamic Links from the activity's intent, or falls back to a link string passed
 * by the caller. When the link carries all three UTM parameters, it pushes an analytics event,
 * then hands the link to redirectDeepLink. redirectDeepLink cuts off the query part and tests it
 * against the keyword constants in a fixed order, then either moves the main ViewPager to a tab or
 * starts an activity. Many targets first check the selected car's eligibility, or a contract,
 * dealer or order that a use case returns as a future; those callbacks post back to the main
 * looper before touching the UI. All collaborators are fetched from Koin into static fields when
 * the class first loads, so the Koin container must be started before any member is used.
 */
package com.peldeto.mym.utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.base.domain.entities.EnumBusinessMYM;
import com.base.domain.entities.SendToNavType;
import com.base.domain.entities.TaggingData;
import com.base.domain.entities.UserCarMYM;
import com.base.domain.repository.CarRepository;
import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.GetCarOrderUseCase;
import com.base.domain.usecases.GetCurrentBrandUseCase;
import com.base.domain.usecases.GetElectricCarSectionUrlsUseCase;
import com.base.domain.usecases.GetPreferredDealerUseCase;
import com.base.domain.usecases.MyNavDecryptVinUseCase;
import com.base.domain.usecases.PushAnalyticsTagUseCase;
import com.base.domain.usecases.contract.GetUserContractUseCase;
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase;
import com.base.domain.usecases.sendtonav.GetSendToNavEligibilityUseCase;
import com.base.domain.usecases.service.GetServiceByIDUseCase;
import com.base.domain.usecases.utility.GetCarListUseCase;
import com.base.utils.UtilsKt;
import com.base.view.activities.ConnectedServicesDetailActivity;
import com.base.view.activities.ConnectedServicesTabActivity;
import com.base.view.activities.ContactActivity;
import com.base.view.activities.ContactSupportActivity;
import com.base.view.activities.ContactSupportNoCareActivity;
import com.base.view.activities.SmartAccessStepsActivity;
import com.base.view.activities.mynotifications.AlertListActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility;
import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.utility.logger.util.Logger;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.MainTabActivity;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.activity.carinfo.DocumentationActivity;
import com.peldeto.mym.activity.carinfo.MobilityPassV1Activity;
import com.peldeto.mym.activity.carinfo.WebviewDashboardLEDsActivity;
import com.peldeto.mym.activity.carinfo.serviceconnected.services.RemoteAccessActivity;
import com.peldeto.mym.activity.carinfo.serviceconnected.services.RemoteLevActivity;
import com.peldeto.mym.activity.clubs.ClubDSOfferListActivity;
import com.peldeto.mym.activity.commande.SuiviCommandeActivity;
import com.peldeto.mym.activity.contact.WebviewOffersActivity;
import com.peldeto.mym.activity.dealer.appointment.WebviewAppointmentActivity;
import com.peldeto.mym.activity.home.UniversActivity;
import com.peldeto.mym.activity.modernization.ModernizationCampaignActivity;
import com.peldeto.mym.activity.scanmycar.ScanMyCarLaunchActivity;
import com.peldeto.mym.activity.send2nav.SendToNavActivity;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.koin.java.KoinJavaComponent;

/**
 * Has only static members and no instance state; the selected car and preferences are read fresh
 * on each call.
 */
public class DeeplinkingHelper {
    /**
     * Each keyword is written in lowercase, which matters because redirectDeepLink lowercases the
     * link before comparing; a keyword holding an uppercase letter could never match.
     */
    static String BRANDUNIVERSE = "branduniverse";
    static String VIDEOS_TUTORIALS = "videostutorials";
    static String DIMBO = "dimbo";
    static String CONNECTEDSERVICE = "connectedservice";
    static String CONNECTEDSERVICESLIST = "connectedserviceslist";
    static String REMOTELEVSERVICE = "remotelevservice";
    static String MYSERVICES = "myservices";
    static String SEND2NAV = "send2nav";
    static String ONLINE_APPOINTEMENT = "onlineappointment";
    static String CARDOC = "vehicledocumentation";
    static String OFFER = "offer";
    static String SUIVICOMMANDE = "suivicomd";
    public static String ROADSIDEASSISTANT = "rsasuivi";
    static String HOME = "home";
    static String MAINTENANCE = "maintenance";
    static String ASSOCIATION_STEPS = "association_steps";
    static String ADVISORPDV = "advisorpdv";
    static String VEHICLE = "vehicle";
    static String DRIVING = "driving";
    static String ADVISORPRODUIT = "advisorproduit";
    static String USERMANUAL = "usermanual";
    static String RECALLCAMPAIGN = "recallcampaign";
    static String CONTACT_ASSISTANCE = "contact-assistance";
    static String CONNECTNAV = "connectnav";
    /**
     * Matched with contains, so any link text holding "tmts" anywhere reaches the TMTS branch.
     */
    static String CONNECTTMTS = "tmts";
    static String CONNECTNAVCO = "navco";
    static String MOBILITYPASS = "mobilitypass";
    /**
     * "bundlenavcozar" itself holds both "navco" and "zar", so the zar and navco branches exclude
     * it explicitly and let it fall through to its own later branch.
     */
    static String NAVCOZAR = "bundlenavcozar";
    static String CHARGING_TIPS = "chargingtips";
    static String CONNECTZAR = "zar";
    static String DEALER_LOCATOR = "dealerlocator";
    static String DSCP_EVENTS = "dscpevents";
    static String DSCP_PRIVILEGES = "dscpprivileges";
    /**
     * Query parameter name, not a path keyword; read from the full link, including its query, in
     * the alerts branch.
     */
    static String ALERTID = "alertid";
    static String FULL_DIGITAL_ALERTS = "fulldigitalalerts";
    static String ONLYYOU = "onlyyou";
    static String RACCESS = "remoteaccess";
    static String CONTACTFORM = "contactform";
    static String AMI_SERVICES = "amiservices";
    static String AMI_ENTRETIEN = "amientretien";
    static String AMI_BOUTIQUE = "amiboutique";
    static String AMI_DOCUMENTATION = "amidocumentation";
    public static String E_ROUTES = "e-routes";
    static String SERVICE_TO_DISCOVER = "servicestodiscover";
    /**
     * Separator between the path part and the query; getDeeplinkPart cuts the link at its first
     * occurrence.
     */
    private static final String INTERROGATION_POINT = "?";
    /**
     * Intent extra key that carries "BEV" or "PHEV" to the charging tips FAQ screen.
     */
    private static final String LEV_CAR_TYPE = "LEV_CAR_TYPE";
    /**
     * Query parameter holding the encrypted VIN that openServiceToDiscover decrypts.
     */
    static String PARAM_VIN = "vin";


    /**
     * Resolved once through Koin when the class loads and then shared by every call.
     */
    private static final CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);
    private static final UserRepository userRepository = KoinJavaComponent.get(UserRepository.class);
    private static final PushAnalyticsTagUseCase pushAnalyticsTagUseCase = KoinJavaComponent.get(PushAnalyticsTagUseCase.class);
    private static final GetPreferredDealerUseCase getPreferredDealerUseCase = KoinJavaComponent.get(GetPreferredDealerUseCase.class);
    private static final GetUserContractUseCase getUserContractUseCase = KoinJavaComponent.get(GetUserContractUseCase.class);
    /**
     * Used only by openBundleNavcoZar, to ask whether the "navcozar" service exists.
     */
    private static final GetServiceByIDUseCase getServiceByIDAndVIN = KoinJavaComponent.get(GetServiceByIDUseCase.class);
    private static final UpdateUserPreferenceUseCase updateUserPreferenceUseCase = KoinJavaComponent.get(UpdateUserPreferenceUseCase.class);
    private static final GetCarOrderUseCase getCarOrderUseCase = KoinJavaComponent.get(GetCarOrderUseCase.class);
    private static final GetCarListUseCase getCarListUseCase = KoinJavaComponent.get(GetCarListUseCase.class);
    private static final GetElectricCarSectionUrlsUseCase getElectricCarSectionUrlsUseCase = KoinJavaComponent.get(GetElectricCarSectionUrlsUseCase.class);
    private static final MyNavDecryptVinUseCase myNavDecryptVinUseCase = KoinJavaComponent.get(MyNavDecryptVinUseCase.class);
    private static final GetSendToNavEligibilityUseCase getSendToNavEligibilityUseCase = KoinJavaComponent.get(GetSendToNavEligibilityUseCase.class);
    private static final GetCurrentBrandUseCase getCurrentBrandUseCase = KoinJavaComponent.get(GetCurrentBrandUseCase.class);

    /**
     * Query parameter names read by pushNiEventIfParamNotNull; all three must be present for an
     * event to be sent.
     */
    public static final String UTM_SOURCE = "utm_source";
    public static final String UTM_CAMPAIGN = "utm_campaign";
    public static final String UTM_MEDIUM = "utm_medium";


    /**
     * Registers success and failure listeners scoped to pActivity, so Play services drops them
     * when the activity stops. A pending Firebase link takes priority over the deepLink argument.
     * The argument is used only when Firebase reports no pending link at all. If Firebase returns
     * data whose link is null, nothing happens. A failure is only logged, and the argument is not
     * tried.
     */
    public static void dynamicLink(@NonNull final Activity pActivity, final ViewPager pViewPager, String deepLink) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(pActivity.getIntent())
                .addOnSuccessListener(pActivity, pendingDynamicLinkData -> {
                    // A null result means the intent carried no dynamic link.
                    if (pendingDynamicLinkData != null) {
                        Uri deeplink = pendingDynamicLinkData.getLink();
                        if (deeplink != null) {
                            // The analytics event goes out before navigation, so it is sent even
                            // when no branch matches the link.
                            pushNiEventIfParamNotNull(pendingDynamicLinkData.getLink());
                            redirectDeepLink(pViewPager, pActivity, deeplink.toString());
                        }

                    } else if (deepLink != null && !deepLink.isEmpty()) {
                        pushNiEventIfParamNotNull(Uri.parse(deepLink));
                        redirectDeepLink(pViewPager, pActivity, deepLink);
                    }
                })
                .addOnFailureListener(pActivity, e -> Log.d("DeepLinkTag", "getInvitation: no deep link found."));
    }

    private static void redirectDeepLink(ViewPager pViewPager, Activity pActivity, String deepLink) {
        String deepLinkPart = getDeeplinkPart(deepLink);
        if (deepLinkPart.toLowerCase().equals(HOME)) {
            // Tab 0 is the home page in every pager layout this class handles.
            pViewPager.setCurrentItem(0);
        } else if ((deepLinkPart.toLowerCase().equals(DRIVING)) && pViewPager.getAdapter() != null && pViewPager.getAdapter().getCount() == 4) {
            pViewPager.setCurrentItem(1);
        } else if (deepLinkPart.toLowerCase().equals(MAINTENANCE)) {
            // Maintenance moves with the page count: index 2 when 4 pages exist, otherwise index
            // 1, which is the layout without the driving tab.
            if (pViewPager.getAdapter() != null && pViewPager.getAdapter().getCount() == 4) {
                pViewPager.setCurrentItem(2);
            } else {
                pViewPager.setCurrentItem(1);
            }
        } else if (deepLinkPart.toLowerCase().contains(VEHICLE)) {
            openCarPage(pViewPager);
        } else if ((deepLinkPart.toLowerCase().equals(ONLYYOU)) && getCurrentBrandUseCase.isDS()) {
            pViewPager.setCurrentItem(0);
        } else if (deepLinkPart.toLowerCase().equals(BRANDUNIVERSE)) {
            openUnivers(pActivity);
        } else if (deepLinkPart.toLowerCase().equals(CARDOC)) {
            openDocPage(pActivity);
        } else if (deepLinkPart.toLowerCase().equals(CONNECTNAV)) {
            openConnectNav(pActivity, pViewPager);
        } else if (deepLinkPart.equalsIgnoreCase("connectedalarm")) {
            openConnectAlarm(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(CONNECTTMTS)) {
            openConnectTmts(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(CONNECTZAR) && !deepLinkPart.toLowerCase().contains(NAVCOZAR)) {
            openConnectZar(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(CONNECTNAVCO) && !deepLinkPart.toLowerCase().contains(NAVCOZAR)) {
            openConnectNav(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().equals(CONNECTEDSERVICE)) {
            openConnectedService(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().equals(MYSERVICES)) {
            openMyService(pActivity);
        } else if (deepLinkPart.toLowerCase().equals(ADVISORPDV) || deepLinkPart.toLowerCase().equals(DEALER_LOCATOR)) {
            openPreferedDealer(pActivity);
        } else if (deepLinkPart.toLowerCase().equals(OFFER)) {
            openOffer(pActivity);
        } else if (deepLinkPart.toLowerCase().equals(SUIVICOMMANDE)) {
            openSuiviCommande(pActivity);
        } else if (ADVISORPRODUIT.equals(deepLinkPart.toLowerCase())) {
            openAdvisorProduit(pActivity, pViewPager);
        } else if (ASSOCIATION_STEPS.equals(deepLinkPart.toLowerCase())) {
            // The association steps screen is always opened for the "remoteLev" contract type.
            openAssociationPage(pActivity, "remoteLev");
        } else if ((REMOTELEVSERVICE).equals(deepLinkPart.toLowerCase())) {
            openRemoteLevService(pActivity);
        } else if (deepLinkPart.toLowerCase().equals(CONNECTEDSERVICESLIST)) {
            openConnectedServicesList(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().equals(SEND2NAV)) {
            openSend2Nav(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(USERMANUAL)) {
            openUserManual(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(RECALLCAMPAIGN)) {
            openRecallCampaign(pActivity);
        } else if ((deepLinkPart.toLowerCase().contains(CONTACT_ASSISTANCE))) {
            openContactNAssistance(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(MOBILITYPASS)) {
            openMobilityPass(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(NAVCOZAR)) {
            openBundleNavcoZar(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(DIMBO)) {
            openDimbo(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(CHARGING_TIPS)) {
            openChargingTips(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(VIDEOS_TUTORIALS)) {
            openVideosTutorials(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(DSCP_EVENTS) && getCurrentBrandUseCase.isDS()) {
            openDscpEvent(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(DSCP_PRIVILEGES) && getCurrentBrandUseCase.isDS()) {
            openDscpPrivilege(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(ONLINE_APPOINTEMENT)) {
            openAppointement(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(FULL_DIGITAL_ALERTS)) {
            Uri uri = Uri.parse(deepLink);
            String alertId = uri.getQueryParameter(ALERTID);
            if (alertId == null || alertId.isEmpty()) {
                openAlertList(pActivity);
            } else {
                openAlertPage(pActivity, alertId);
            }
        } else if (deepLinkPart.toLowerCase().contains(RACCESS)) {
            openRaccess(pActivity, pViewPager);
        } else if (deepLinkPart.toLowerCase().contains(CONTACTFORM)) {
            openContactForm(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(AMI_SERVICES)) {
            openAmiServices(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(AMI_ENTRETIEN)) {
            openAmiEntretien(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(AMI_BOUTIQUE)) {
            openAmiBoutique(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(AMI_DOCUMENTATION)) {
            openAmiDocumentation(pActivity);
        } else if (deepLinkPart.toLowerCase().contains(SERVICE_TO_DISCOVER)) {
            openServiceToDiscover(pActivity, deepLink);
        } else if (deepLinkPart.toLowerCase().contains(E_ROUTES)) {
            SharedPreferencesHelper.getInstance(pActivity).setPrefEvroutingAppDeeplink(true);
        }
    }

    /**
     * Decrypts the "vin" query value off the main thread, then picks one of three targets. If it
     * matches the selected car's VIN, the connected services tabs open directly. If it belongs to
     * another car on the account, MainTabActivity gets the target class and the VIN. If it is
     * unknown, the add-car screen opens with the VIN prefilled. With no selected car, the compared
     * VIN is "", so a non-empty decrypted VIN never counts as the current car.
     */
    private static void openServiceToDiscover(Activity pActivity, String deepLink) {
        MyMLogger.INSTANCE.d("openServiceToDiscover deeplink redirection deeplink= " + deepLink);
        Uri uri = Uri.parse(deepLink);
        UserCarMYM currentCar = carRepository.getSelectedCar();
        if (currentCar == null) MyMLogger.INSTANCE.e("DeepLink , the selected vehicle is null ");
        String currentVIn = currentCar != null ? currentCar.getVin() : "";
        // The query is turned into a map and the VIN looked up by PARAM_VIN; a missing or empty
        // value is only logged, and no screen opens.
        Map queryParameterMap = UtilsKt.toMap(uri);
        String paramVin = (String) queryParameterMap.get(PARAM_VIN);
        if (paramVin == null || paramVin.isEmpty())
            MyMLogger.INSTANCE.e("DeepLink , the param vin is empty " + deepLink);
        else {
            // thenAcceptAsync runs the callback on a pool thread, so every UI step is posted to
            // the main looper.
            myNavDecryptVinUseCase.invokeSuspend(paramVin).thenAcceptAsync((decryptedVin) -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (decryptedVin == null || decryptedVin.isEmpty())
                        MyMLogger.INSTANCE.e("DeepLink , the decrypted vin is null or empty " + decryptedVin);
                    else {
                        if (decryptedVin.equals(currentVIn)) {
                            MyMLogger.INSTANCE.d("DeepLink redirection we are connected on the same Vin , so go to serviceToDiscover ");
                            pActivity.startActivity(new Intent(pActivity, ConnectedServicesTabActivity.class));
                        } else {
                            if (carRepository.getAllVins().contains(decryptedVin)) {
                                MyMLogger.INSTANCE.d("DeepLink redirection the Vin is in our account , switch the vehicle vin and go to serviceToDiscover,  vin= " + decryptedVin);
                                Bundle bundle = new Bundle();
                                // The bundle carries the screen to show next and the VIN under the
                                // keys MainTabActivity reads; the switch itself happens there.
                                bundle.putSerializable("EXTRA_REDIRECT_TO", ConnectedServicesTabActivity.class);
                                bundle.putString("EXTRA_VIN_KEY", decryptedVin);
                                Intent intent = new Intent(pActivity, MainTabActivity.class);
                                intent.putExtras(bundle);
                                pActivity.startActivity(intent);
                            } else {
                                MyMLogger.INSTANCE.d("DeepLink redirection the vin is not in the user account , redirect it to add vin page,  vin= " + decryptedVin);
                                // The decrypted VIN goes to the add-car screen under the "vin"
                                // extra.
                                pActivity.startActivity(ActivityHelperKt.intentToWithExtra(pActivity, Activities.AddCarActivity.INSTANCE, "vin", decryptedVin));
                            }
                        }
                    }
                });
            });
        }
    }

    /**
     * Opens an alert only when TMTS alerts are enabled in preferences; REFRESH_DATA asks the
     * detail screen to reload instead of using cached data.
     */
    private static void openAlertPage(Activity pActivity, String pAlertId) {
        SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance(pActivity);
        if (pref.isTMTSAlertEnabled() && !pAlertId.equals("")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ALERT_ID", pAlertId);
            params.put("REFRESH_DATA", true);
            pActivity.startActivity(ActivityHelperKt.intentToWithExtrasMap(pActivity, Activities.AlertDetailActivity.INSTANCE, params, false));
        }
    }

    /**
     * Also gated on the TMTS alert preference; when it is off, the link does nothing.
     */
    private static void openAlertList(Activity pActivity) {
        SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance(pActivity);
        if (pref.isTMTSAlertEnabled()) {
            pActivity.startActivity(new Intent(pActivity, AlertListActivity.class));
        }
    }

    /**
     * When online appointments are off, it falls back to the home tab. Otherwise it fetches the
     * preferred APV dealer asynchronously. In native mode, a missing dealer opens the dealer
     * locator and a found dealer opens booking directly. In web mode, the dealer, or null, goes to
     * the webview screen.
     */
    private static void openAppointement(Activity pActivity, ViewPager pViewPager) {
        SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance(pActivity);
        if (pref.isPrdvActive()) {
            getPreferredDealerUseCase.invokeSuspend(EnumBusinessMYM.APV).thenAcceptAsync((pdv) -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (SharedPreferencesHelper.getInstance(pActivity).isPrdvNative()) {
                        if (pdv == null) {
                            Intent intentDealer = ActivityHelperKt.intentTo(pActivity, Activities.DealerLocatorActivity.INSTANCE);
                            pActivity.startActivity(intentDealer);
                        } else {
                            Intent appointmentIntent = ActivityHelperKt.intentTo(pActivity, Activities.DealerAppointmentActivity.INSTANCE);
                            appointmentIntent.putExtra("EXTRA_PDV", pdv.toMMX());
                            // Booking starts with no preselected operations and as a normal
                            // appointment, not a quote.
                            appointmentIntent.putExtra("EXTRA_OPERATIONS", new ArrayList());
                            appointmentIntent.putExtra("EXTRA_ISDEVIS", false);
                            pActivity.startActivity(appointmentIntent);
                        }
                    } else {
                        // The web flow accepts a null dealer, so no dealer check is made here.
                        WebviewAppointmentActivity.launchActivity(pActivity, pdv != null ? pdv.toMMX() : null);
                    }
                });
            });


        } else {
            pViewPager.setCurrentItem(0);
        }
    }

    /**
     * Opens the last tab: index 3 when the pager has 4 pages, otherwise index 2. This assumes a
     * pager of at least 3 pages.
     */
    private static void openCarPage(ViewPager pViewPager) {
        if (pViewPager.getAdapter() != null && pViewPager.getAdapter().getCount() == 4) {
            pViewPager.setCurrentItem(3);
        } else {
            pViewPager.setCurrentItem(2);
        }
    }

    /**
     * Unlike the other tab moves, this one does nothing when the pager has no adapter yet.
     */
    private static void openHomePage(ViewPager pViewPager) {
        if (pViewPager.getAdapter() != null) {
            pViewPager.setCurrentItem(0);
        }
    }

    /**
     * Resets the unread universe counter to 0 and stores the current time in seconds; for example,
     * 1234567 ms is stored as "1234". The slide transition must follow startActivity for the
     * animation to apply to that launch.
     */
    private static void openUnivers(Activity pActivity) {
        updateUserPreferenceUseCase.invokeSuspend("PREF_LAST_COUNT_UNIVERSE_NOTIFICATION", String.valueOf(0));
        updateUserPreferenceUseCase.invokeSuspend("PREF_LAST_TIMESTAMP_UNIVERSE_NOTIFICATION", String.valueOf(System.currentTimeMillis() / 1000));
        Intent intent = new Intent(pActivity, UniversActivity.class);
        pActivity.startActivity(intent);
        sendPushClickEvent("HOME_UNIVERS", "CLICK_BUTTON", "OPEN_UNIVERS", "");
        pActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }


    private static void openDocPage(Activity pActivity) {
        Intent intent = new Intent(pActivity, DocumentationActivity.class);
        pActivity.startActivity(intent);
    }

    /**
     * The preferred APV dealer is loaded asynchronously. When one exists, its details open;
     * otherwise an analytics click is sent and the dealer locator opens. The analytics click is
     * sent only in that fallback case.
     */
    private static void openPreferedDealer(Activity pActivity) {
        getPreferredDealerUseCase.invokeSuspend(EnumBusinessMYM.APV).thenAcceptAsync((pdv) -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (pdv != null) {
                    Intent pdvDetailIntent = ActivityHelperKt.intentTo(pActivity, Activities.DealerDetailsActivity.INSTANCE);
                    pdvDetailIntent.putExtra("dealerBO", pdv);
                    pdvDetailIntent.putExtra("query", "");
                    pdvDetailIntent.putExtra("fromDealearLocator", false);
                    pActivity.startActivity(pdvDetailIntent);
                } else {
                    sendPushClickEvent("MENU", "CLICK_DEALER_BUTTON", "OPEN_PREF_DEALER", "");
                    Intent intent = ActivityHelperKt.intentTo(pActivity, Activities.DealerLocatorActivity.INSTANCE);
                    pActivity.startActivity(intent);
                }
            });
        });

    }

    /**
     * The car tab is selected in both cases. The connected services screen opens on top only when
     * the car has NAC or its protocol list contains "mapcare". Each openConnect* method sets one
     * different position among the five boolean flags; this one sets the second.
     */
    static public void openConnectNav(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();
        // With no selected car, nothing happens, not even the tab change.
        if (currentCar == null) return;

        if (currentCar.hasNac() || (currentCar.getProtocolsEligibility() != null && currentCar.getProtocolsEligibility().contains("mapcare"))) {
            openCarPage(pViewPager);
            ConnectedServicesTabActivity.Companion.launchActivity(pActivity, false, true, false, false, false);
        } else {
            openCarPage(pViewPager);
        }
    }

    /**
     * Same pattern as openConnectNav, using TMTS eligibility or "mapcare" and setting the third
     * flag.
     */
    static public void openConnectTmts(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();
        if (currentCar == null) return;

        if (MymUserCarBOEligibility.isTmTsEligible(currentCar) || (currentCar.getProtocolsEligibility() != null && currentCar.getProtocolsEligibility().contains("mapcare"))) {
            openCarPage(pViewPager);
            ConnectedServicesTabActivity.Companion.launchActivity(pActivity, false, false, true, false, false);
        } else {
            openCarPage(pViewPager);
        }
    }

    /**
     * Same pattern, using ZAR eligibility or "mapcare" and setting the fourth flag.
     */
    static public void openConnectZar(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();
        if (currentCar == null) return;

        if (MymUserCarBOEligibility.isZarEligible(currentCar) || (currentCar.getProtocolsEligibility() != null && currentCar.getProtocolsEligibility().contains("mapcare"))) {
            openCarPage(pViewPager);
            ConnectedServicesTabActivity.Companion.launchActivity(pActivity, false, false, false, true, false);
        } else {
            openCarPage(pViewPager);
        }
    }

    /**
     * Sets the fifth flag. Unlike its siblings, the fallback for an ineligible car is the home
     * tab, not the car tab.
     */
    static public void openConnectAlarm(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();
        if (currentCar == null) return;

        if (MymUserCarBOEligibility.isConnectedAlarmEligible(currentCar)) {
            openCarPage(pViewPager);
            ConnectedServicesTabActivity.Companion.launchActivity(pActivity, false, false, false, false, true);
        } else {
            openHomePage(pViewPager);
        }
    }

    /**
     * SmartApps V1 or BTA cars get the services screen with the first flag set; the car tab is not
     * changed first, unlike the openConnect* methods.
     */
    private static void openConnectedService(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();
        if (currentCar == null) return;

        if (currentCar.isSmartAppsV1Compatible() || currentCar.isBTACompatible()) {
            ConnectedServicesTabActivity.Companion.launchActivity(pActivity, true, false, false, false, false);
        } else {
            openCarPage(pViewPager);
        }
    }

    /**
     * Opens the connected services tabs with their default arguments, without any car or
     * eligibility check.
     */
    private static void openMyService(Activity pActivity) {
        ConnectedServicesTabActivity.Companion.launchActivity(pActivity);
    }

    /**
     * Connected cars get the car tab plus the services list; other cars get the car tab only.
     */
    private static void openConnectedServicesList(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();
        if (currentCar == null) return;

        if (MymUserCarBOEligibility.isConnectedCar(currentCar)) {
            openCarPage(pViewPager);
            ConnectedServicesTabActivity.Companion.launchActivity(pActivity);
        } else {
            openCarPage(pViewPager);
        }
    }

    /**
     * Opens only for remote LEV eligible cars; an ineligible or missing car leaves the screen
     * unchanged.
     */
    private static void openRemoteLevService(Activity pActivity) {
        UserCarMergeBO currentCar = getCurrentCar();
        if (currentCar == null) return;

        boolean isRemoteLev = MymUserCarBOEligibility.isRemoteLevEligible(currentCar);
        if (isRemoteLev) {
            Intent intent = new Intent(pActivity, RemoteLevActivity.class);
            pActivity.startActivity(intent);
        }
    }

    private static void openOffer(Activity pActivity) {
        Intent intent = new Intent(pActivity, WebviewOffersActivity.class);
        pActivity.startActivity(intent);
    }

    /**
     * The contract type string is handed to the steps screen under the "contractType" extra.
     */
    private static void openAssociationPage(Activity pActivity, String pContractType) {
        Intent intent = new Intent(pActivity, SmartAccessStepsActivity.class);
        intent.putExtra("contractType", pContractType);
        pActivity.startActivity(intent);
    }

    /**
     * Needs a selected car before the order is fetched. The order screen opens only when the order
     * has at least one available step; a null order or an empty step list does nothing.
     */
    private static void openSuiviCommande(Activity pActivity) {

        if (getCurrentCar() == null) return;

        getCarOrderUseCase.invokeSuspend("USER_CAR_ORDER").thenAcceptAsync(carOrder -> new Handler(Looper.getMainLooper()).post(() ->
        {
            if (carOrder != null && carOrder.getAvailableSteps() != null && !carOrder.getAvailableSteps().isEmpty()) {
                Intent intent = new Intent(pActivity, SuiviCommandeActivity.class);
                intent.putExtra("EXTRA_BO", carOrder.toMMX());
                pActivity.startActivity(intent);
            }
        }));
    }

    /**
     * Switches to the home tab, then waits 2000 ms so that it can be laid out before the advisor
     * card is searched. If the card exists, the scroll view moves to its bottom and the card's
     * first child is clicked. The Handler uses the calling thread's looper. Any exception, such as
     * a missing scroll view or an empty card, is caught and logged, so the link simply stops at
     * the home tab.
     */
    private static void openAdvisorProduit(final Activity pActivity, ViewPager pViewPager) {
        pViewPager.setCurrentItem(0);
        new Handler().postDelayed(new Runnable() {
            public void run() {

                try {
                    ViewGroup viewRead = (ViewGroup) pActivity.findViewById(R.id.card_advisor);
                    if (viewRead != null) {
                        View scroll = pActivity.findViewById(org.koin.android.R.id.scrollView);
                        scroll.scrollTo(0, viewRead.getBottom());
                        viewRead.getChildAt(0).performClick();
                    }
                } catch (Exception e) {
                    MyMLogger.INSTANCE.e(e, "Could not open page =>");
                }
            }
        }, 2000);
    }

    private static void openSend2Nav(Activity pActivity) {
        // Eligibility picks between the classic send-to-nav screen and EV routing; NOT_ELIGIBLE,
        // or any other value, opens nothing.
        SendToNavType type = getSendToNavEligibilityUseCase.invoke();
        if (type != SendToNavType.NOT_ELIGIBLE) {
            if (type == SendToNavType.SEND_TO_NAV_ELIGIBLE) {
                Intent intent = new Intent(pActivity, SendToNavActivity.class);
                pActivity.startActivity(intent);
            } else if (type == SendToNavType.EV_ROUTING_ELIGIBLE) {
                pActivity.startActivity(ActivityHelperKt.intentTo(pActivity, Activities.EVRoutingActivity.INSTANCE));
            }
        }
    }

    /**
     * The ScanMyCar preference chooses the scanner launch screen; without it, the dashboard LEDs
     * webview opens.
     */
    private static void openUserManual(Activity pActivity) {
        SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance(pActivity);
        if (pref.isScanMyCarEnable()) {
            Intent intent = new Intent(pActivity, ScanMyCarLaunchActivity.class);
            pActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(pActivity, WebviewDashboardLEDsActivity.class);
            pActivity.startActivity(intent);
        }
    }

    /**
     * Opens the recall screen only when the account has at least one car and recall campaigns are
     * enabled; a null or empty list does nothing.
     */
    private static void openRecallCampaign(Activity pActivity) {
        getCarListUseCase.invokeSuspend().thenAcceptAsync(carList -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean showRecallCampaignsSection = (carList != null && !carList.isEmpty()) && SharedPreferencesHelper.getInstance(pActivity).isRecallCampaignsEnable();
                if (showRecallCampaignsSection) {
                    Intent intent = new Intent(pActivity, ModernizationCampaignActivity.class);
                    pActivity.startActivity(intent);
                }
            });


        });
    }

    /**
     * For DS, the stored contact source chooses the screen: "c1st" opens the support screen and
     * "non-care" opens the no-care variant. Any other value opens nothing. Other brands always
     * open the generic contact screen.
     */
    private static void openContactNAssistance(Activity pActivity) {
        if (getCurrentBrandUseCase.isDS()) {
            String contactFrom = SharedPreferencesHelper.getInstance(pActivity).getContactFrom();
            boolean isC1stCustomer = contactFrom.equals("c1st");
            boolean isNoCareCustomer = contactFrom.equals("non-care");

            if (isC1stCustomer) {
                Intent intent = new Intent(pActivity, ContactSupportActivity.class);
                pActivity.startActivity(intent);
            } else if (isNoCareCustomer) {
                Intent intent = new Intent(pActivity, ContactSupportNoCareActivity.class);
                pActivity.startActivity(intent);
            }
        } else {
            Intent i = new Intent(pActivity, ContactActivity.class);
            pActivity.startActivity(i);
        }
    }

    /**
     * Always opens the support screen, without the brand or contact source checks that
     * openContactNAssistance makes.
     */
    private static void openContactForm(Activity pActivity) {
        Intent intent = new Intent(pActivity, ContactSupportActivity.class);
        pActivity.startActivity(intent);
    }

    private static void openAmiServices(Activity pActivity) {
        // The Triple holds three section URLs: the first is services, the second maintenance and
        // the third the shop. Each ami method opens its own URL in a titled webview and does
        // nothing when that URL is empty.
        Triple<String, String, String> o2XSectionUrls = getElectricCarSectionUrlsUseCase.invoke();
        if (!o2XSectionUrls.getFirst().isEmpty()) {
            startWebviewSimpleActivity(pActivity, pActivity.getString(R.string.O2C_Homepage_Services), o2XSectionUrls.getFirst());
        }
    }

    private static void openAmiEntretien(Activity pActivity) {
        Triple<String, String, String> o2XSectionUrls = getElectricCarSectionUrlsUseCase.invoke();
        if (!o2XSectionUrls.getSecond().isEmpty()) {
            startWebviewSimpleActivity(pActivity, pActivity.getString(R.string.O2C_Homepage_Maintenance), o2XSectionUrls.getSecond());
        }
    }

    private static void openAmiBoutique(Activity pActivity) {
        Triple<String, String, String> o2XSectionUrls = getElectricCarSectionUrlsUseCase.invoke();
        if (!o2XSectionUrls.getThird().isEmpty()) {
            startWebviewSimpleActivity(pActivity, pActivity.getString(R.string.O2C_Homepage_Shop), o2XSectionUrls.getThird());
        }
    }

    /**
     * Opens documentation only when the selected car passes the O2X eligibility check.
     */
    private static void openAmiDocumentation(Activity pActivity) {
        if (MymUserCarBOEligibility.isO2XEligible(carRepository.getSelectedCarMMX())) {
            Intent intent = new Intent(pActivity, DocumentationActivity.class);
            pActivity.startActivity(intent);
        }
    }

    /**
     * The car is read before the contract request and captured for the callback. A V1 contract
     * with status 2 opens the screen with the V2 flag false. Otherwise, V2 eligibility opens the
     * same screen with the flag true. Any other case opens nothing.
     */
    private static void openMobilityPass(Activity pActivity) {
        UserCarMYM currentCar = carRepository.getSelectedCar();
        if (currentCar == null) return;
        getUserContractUseCase.invokeSuspend("MOBILITY_PASS_V1")
                .thenAcceptAsync(userContractBO -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (userContractBO != null && userContractBO.getStatus() == 2) {
                            Intent intent = new Intent(pActivity, MobilityPassV1Activity.class);
                            intent.putExtra("EXTRA_IS_MOBILITY_PASS_V2_ELIGIBLE", false);
                            pActivity.startActivity(intent);
                        } else if (isMobilityPassV2Enable(pActivity, currentCar)) {
                            Intent intent = new Intent(pActivity, MobilityPassV1Activity.class);
                            intent.putExtra("EXTRA_IS_MOBILITY_PASS_V2_ELIGIBLE", true);
                            pActivity.startActivity(intent);
                        }
                    });
                });
    }

    /**
     * The null checks come before contains, so a car without a protocol list is simply not
     * eligible.
     */
    private static boolean isMobilityPassV2Enable(Activity pActivity, UserCarMYM currentCar) {
        return currentCar != null &&
                currentCar.getProtocolsEligibility() != null &&
                SharedPreferencesHelper.getInstance(pActivity).isMobilityPassV2Enabled() &&
                currentCar.getProtocolsEligibility().contains("mobility_pass");
    }

    /**
     * Nested asynchronous steps: first the NAVCOZAR contract, then the navcozar service. A null
     * contract stops everything silently. An existing service opens the services tabs. Otherwise
     * an eligible car opens the detail screen on route 4, and an ineligible one moves to the car
     * tab. Only the second callback posts to the main looper, since the first touches no UI.
     */
    private static void openBundleNavcoZar(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();

        if (currentCar != null) {

            // OpenContract NavcoZar
            getUserContractUseCase.invokeSuspend("NAVCOZAR").thenAcceptAsync(userContractBO -> {
                if (userContractBO != null) {
                    getServiceByIDAndVIN.invokeSuspend("navcozar", true).thenAcceptAsync((serviceBO) -> {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (serviceBO != null) {
                                Log.i("Deeplink", "ConnectedServicesTabActivity");
                                ConnectedServicesTabActivity.Companion.launchActivity(pActivity);
                            } else {
                                if (MymUserCarBOEligibility.isNavCoZarEligible(currentCar) && userContractBO != null) {
                                    long days = 0L;
                                    Date endDate = userContractBO.getContractEndDate();
                                    if (endDate != null) {
                                        // The day count is absolute, so an end date 10 days ahead
                                        // and one 10 days past both give 10. With no end date,
                                        // days stays 0.
                                        long endMillis = endDate.getTime() - (new Date().getTime());
                                        days = Math.abs(TimeUnit.MILLISECONDS.toDays(endMillis));
                                    }
                                    Log.i("Deeplink", "ConnectedServicesDetailActivity");
                                    Intent myNavIntent = new Intent(pActivity, ConnectedServicesDetailActivity.class);
                                    myNavIntent.putExtra(ConnectedServicesDetailActivity.Companion.getARG_ROUTE(), 4);
                                    // The expiry extra is added only within 60 days. An end date
                                    // 30 days away passes 30, while one 90 days away adds no
                                    // extra.
                                    if (days <= 60) {
                                        myNavIntent.putExtra(ConnectedServicesDetailActivity.Companion.getARG_EXPIREDIN(), days);
                                    }
                                    pActivity.startActivity(myNavIntent);
                                } else {
                                    Log.i("Deeplink", "HomePage");
                                    openCarPage(pViewPager);
                                }
                            }
                        });
                    });

                }
            });
        } else {
            Log.d("Deeplink", "currentCar is null");
        }
    }

    /**
     * Checks DIMBO eligibility before any request. A missing contract opens the services tabs. An
     * existing one opens the detail screen on route 6, with the same 60-day expiry rule as the
     * NAVCOZAR bundle.
     */
    private static void openDimbo(Activity pActivity) {
        UserCarMergeBO currentCar = getCurrentCar();

        if (MymUserCarBOEligibility.isDimboEligible(currentCar)) {
            getUserContractUseCase.invokeSuspend("DIMBO").thenAcceptAsync(userContractBO -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (userContractBO == null) {
                        MyMLogger.INSTANCE.i("ConnectedServicesDetailActivity userContractBO == null");
                        ConnectedServicesTabActivity.Companion.launchActivity(pActivity);
                    } else {
                        long days = 0L;
                        Date endDate = userContractBO.getContractEndDate();
                        if (endDate != null) {
                            long endMillis = endDate.getTime() - (new Date().getTime());
                            days = Math.abs(TimeUnit.MILLISECONDS.toDays(endMillis));
                        }
                        MyMLogger.INSTANCE.i("ConnectedServicesDetailActivity userContractBO != null");
                        Intent intent = new Intent(pActivity, ConnectedServicesDetailActivity.class);
                        intent.putExtra(ConnectedServicesDetailActivity.Companion.getARG_ROUTE(), 6);
                        if (days <= 60) {
                            intent.putExtra(ConnectedServicesDetailActivity.Companion.getARG_EXPIREDIN(), days);
                        }
                        pActivity.startActivity(intent);
                    }
                });

            });

        }
    }

    /**
     * Returns the selected car in its merged form. Callers test for null themselves, and some pass
     * it directly to eligibility checks.
     */
    private static UserCarMergeBO getCurrentCar() {
        return carRepository.getSelectedCarMMX();
    }

    /**
     * Only remote LEV eligible cars go further. The FAQ opens when the FAQ preference is on and
     * either a REMOTELEV contract exists with a status other than 2 or the car is demo eligible;
     * otherwise the home tab is shown. A vehicle type of 4 is sent as "BEV" and any other type as
     * "PHEV".
     */
    private static void openChargingTips(Activity pActivity, ViewPager pViewPager) {
        SharedPreferencesHelper pref = SharedPreferencesHelper.getInstance(pActivity);
        UserCarMergeBO currentCar = getCurrentCar();
        boolean isRemoteLev = MymUserCarBOEligibility.isRemoteLevEligible(currentCar);

        if (isRemoteLev) {
            getUserContractUseCase.invokeSuspend("REMOTELEV").thenAcceptAsync((userContractBO) -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    UserCarMYM currentCarMym = carRepository.getSelectedCar();
                    if (((userContractBO != null && userContractBO.getStatus() != 2) || (currentCarMym != null && currentCarMym.isRemoteDemoEligible())) && pref.isChargingTipsFaqEnable()) {
                        String carType = currentCar.getTypeVehicle() == 4 ? "BEV" : "PHEV";
                        Intent intent = ActivityHelperKt.intentToWithExtra(pActivity, Activities.FaqChargingTipsActivity.INSTANCE, LEV_CAR_TYPE, carType);
                        pActivity.startActivity(intent);
                    } else {
                        pViewPager.setCurrentItem(0);
                    }
                });

            });
        }
    }

    private static void openVideosTutorials(Activity pActivity) {
        Intent intent = new Intent(pActivity, DocumentationActivity.class);
        pActivity.startActivity(intent);
    }

    /**
     * Requires a selected car. Without a club contract it falls back to the home tab; with one it
     * opens the club offer list on the event section. openDscpPrivilege does the same for the
     * benefit section.
     */
    private static void openDscpEvent(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();

        if (currentCar != null) {
            getUserContractUseCase.invokeSuspend("club").thenAcceptAsync(userContractBO -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (userContractBO == null) {
                        pViewPager.setCurrentItem(0);
                    } else {
                        ClubDSOfferListActivity.launchActivity(pActivity, ClubDSOfferListActivity.EVENT);
                    }
                });

            });
        } else {
            Log.d("Deeplink", "currentCar is null");
        }
    }

    private static void openDscpPrivilege(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();

        if (currentCar != null) {
            getUserContractUseCase.invokeSuspend("club").thenAcceptAsync(userContractBO -> {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (userContractBO == null) {
                        pViewPager.setCurrentItem(0);
                    } else {
                        ClubDSOfferListActivity.launchActivity(pActivity, ClubDSOfferListActivity.BENEFIT);
                    }
                });
            });
        } else {
            Log.d("Deeplink", "currentCar is null");
        }
    }

    private static String getDeeplinkPart(String deepLink) {
        return deepLink.contains(INTERROGATION_POINT) ? deepLink.substring(0, deepLink.indexOf(INTERROGATION_POINT)) : deepLink;
    }

    /**
     * The contract is requested before the eligibility test, which then runs in the callback. An
     * eligible car without a contract gets the services tabs with every flag false. An eligible
     * car with a contract gets the remote access screen. An ineligible car gets the home tab.
     */
    private static void openRaccess(Activity pActivity, ViewPager pViewPager) {
        UserCarMergeBO currentCar = getCurrentCar();
        getUserContractUseCase.invokeSuspend("RACCESS").thenAcceptAsync((userContractBO) -> {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        boolean isRAccess = MymUserCarBOEligibility.isRaccessEligible(currentCar);

                        if (isRAccess) {
                            if (userContractBO == null) {
                                Logger.get().i(DeeplinkingHelper.class, "", "Deeplink", "ConnectedServicesDetailActivity");
                                ConnectedServicesTabActivity.Companion.launchActivity(pActivity, false, false, false, false, false);
                            } else {
                                Intent remoteAccessIntent = new Intent(pActivity, RemoteAccessActivity.class);
                                pActivity.startActivity(remoteAccessIntent);
                            }
                        } else {
                            pViewPager.setCurrentItem(0);
                        }
                    });

                }

        );
    }

    /**
     * Title and URL go under "arg_title" and "arg_url"; the slide-up transition is applied to this
     * launch.
     */
    private static void startWebviewSimpleActivity(Activity pActivity, String pTitle, String pUrl) {
        Intent intent = new Intent(pActivity, WebviewSimpleActivity.class);
        intent.putExtra("arg_title", pTitle);
        intent.putExtra("arg_url", pUrl);
        pActivity.startActivity(intent);
        pActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
    }

    /**
     * Builds a "click" tagging event from the four values and pushes it through the analytics use
     * case.
     */
    private static void sendPushClickEvent(@NonNull String pEventCategory, @NonNull String pEventAction, @NonNull String pEventLabel, @NonNull String pClickName) {
        TaggingData taggingData = new TaggingData();
        taggingData.setEvent("click");
        taggingData.setEventCategory(pEventCategory);
        taggingData.setEventAction(pEventAction);
        taggingData.setEventLabel(pEventLabel);
        taggingData.setClickName(pClickName);
        pushAnalyticsTagUseCase.invoke(taggingData);
    }


    /**
     * This method send an event only for utm_source , utm_campaign and utm_medium has value
     *
     * @param deepLinkUri : the forwarded deep link
     */
    private static void pushNiEventIfParamNotNull(Uri deepLinkUri) {
        String utm_source = deepLinkUri.getQueryParameter(UTM_SOURCE);
        String utm_campaign = deepLinkUri.getQueryParameter(UTM_CAMPAIGN);
        String utm_medium = deepLinkUri.getQueryParameter(UTM_MEDIUM);

        // All three parameters must be present; if any one is missing, no event is sent. The
        // source fills the category, the campaign the label and the medium the action, so
        // "utm_medium=email" ends up as the event action.
        if (utm_source != null && utm_campaign != null && utm_medium != null) {
            TaggingData taggingData = new TaggingData();
            taggingData.setEvent("uaeventni");
            taggingData.setEventCategory(utm_source);
            taggingData.setEventLabel(utm_campaign);
            taggingData.setEventAction(utm_medium);
            pushAnalyticsTagUseCase.invoke(taggingData);
        }
    }
}
