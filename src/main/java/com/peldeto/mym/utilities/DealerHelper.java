/*
 * Decides how the dealer appointment (PRDV) and quote buttons appear, and builds the click
 * listeners behind them. Dealer checks read a dealer's business list or type. Activation checks
 * read the PRDV URL and central flag from SharedPreferencesHelper, and the forfait URL and central
 * flag from Parameters. initPRDVButtons combines both kinds of check with a check on the selected
 * car to set each button's visibility, enabled state and listener. The listeners tag an analytics
 * click, then open the dealer's online form in an in-app browser, a webview activity, or the
 * native appointment activity with extras.
 */
package com.peldeto.mym.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.domain.entities.TaggingData;
import com.base.domain.repository.CarRepository;
import com.base.domain.repository.UserRepository;
import com.base.domain.usecases.PushAnalyticsTagUseCase;
import com.peldeto.bouser.mym.bo.MaintenanceStepBO;
import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.mmx.dealers.idealers.bo.BusinessBO;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.dealer.appointment.WebviewAppointmentActivity;
import com.peldeto.mym.activity.dealer.appointment.WebviewForfaitActivity;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;
import com.peldeto.mym.view.InappBrowser;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

public final class DealerHelper {

    /**
     * Resolved from Koin when the class is loaded, so Koin must be started before any DealerHelper
     * member is used; the two fields below work the same way.
     */
    private static final UserRepository userRepository = KoinJavaComponent.get(UserRepository.class);

    private static final CarRepository carRepository = KoinJavaComponent.get(CarRepository.class);

    private static final PushAnalyticsTagUseCase pushAnalyticsTagUseCase = KoinJavaComponent.get(PushAnalyticsTagUseCase.class);

    /**
     * isDealerERCS compares this exactly and case-sensitively with DealerBO.getType(); isDealerRI
     * uses IR below in the same way.
     */
    private static final String DEALER_INDICATOR_ERCS = "ERCS";

    private static final String DEALER_INDICATOR_RI = "IR";


    /**
     * A dealer counts as PRDV if any of its businesses has this description or the code below,
     * both compared ignoring case.
     */
    public final static String PRDV_BUSINESS_LABEL = "PRDV";

    public final static String PRDV_BUSINESS_CODE = "165";

    public final static String VALET_BUSINESS_CODE = "VALET";

    /**
     * Intent extra keys for the dealer appointment screen; the receiving side must use the same
     * strings.
     */
    private static final String EXTRA_PDV = "EXTRA_PDV";

    private static final String EXTRA_SKIP_STEP_DEALER_LOCATOR = "EXTRA_SKIP_STEP_DEALER_LOCATOR";

    private static final String EXTRA_ISDEVIS = "EXTRA_ISDEVIS";

    private DealerHelper() {
    }

    /**
     * Returns true at the first business matching by description or code. A null dealer or null
     * business list gives false, and so does an empty list.
     */
    public static boolean isDealerPRDV(DealerBO dealer) {
        if (dealer != null && dealer.getBusinesses() != null) {

            for (BusinessBO business : dealer.getBusinesses()) {
                if (PRDV_BUSINESS_LABEL.equalsIgnoreCase(business.getDescription()) || PRDV_BUSINESS_CODE.equalsIgnoreCase(business.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isDealerPRDV, but it matches only the business code, ignoring case.
     */
    public static boolean isDealerValet(DealerBO dealer) {
        if (dealer != null && dealer.getBusinesses() != null) {

            for (BusinessBO business : dealer.getBusinesses()) {
                if (VALET_BUSINESS_CODE.equalsIgnoreCase(business.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null dealer gives false, and the match is case-sensitive, so a type of "ercs" does not
     * count.
     */
    public static boolean isDealerERCS(DealerBO dealer) {
        if (dealer == null) {
            return false;
        }
        return DEALER_INDICATOR_ERCS.equals(dealer.getType());
    }

    public static boolean isDealerRI(DealerBO dealer) {
        if (dealer == null) {
            return false;
        }
        return DEALER_INDICATOR_RI.equals(dealer.getType());
    }

    /**
     * Takes the dealer's country from its culture string via splitCountry when there is one,
     * otherwise from its address. It then compares that country, ignoring case, with the saved
     * country. Unlike the checks above, the dealer must not be null, and without a culture its
     * address must be set.
     */
    public static boolean isDealerSameCountry(Context context, DealerBO dealer) {

        final CultureConfigurationService cultureConfigurationService = new CultureConfigurationService(context);
        String dealerCountry = null;

        if (dealer.getCulture() != null) {
            dealerCountry = cultureConfigurationService.splitCountry(dealer.getCulture());
        } else {
            dealerCountry = dealer.getAddress().getCountry();
        }
        return cultureConfigurationService.getSavedCountry().equalsIgnoreCase(dealerCountry);

    }

    /**
     * True only when a selected car exists and is not an order; an IllegalStateException from the
     * repository is treated as no valid car.
     */
    private static boolean hasCarValid() {
        try {
            UserCarBO userCarBO = carRepository.getSelectedCarMMX();
            return userCarBO != null && !userCarBO.isOrder();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Sets the appointment button first, then the quote button. A null dealer means no dealer is
     * chosen. Either button can only become usable when hasCarValid passes; otherwise it is
     * hidden.
     */
    public static void initPRDVButtons(Context context, DealerBO dealer, TextView btnRVDPRdv, TextView btnRVDDevis, View.OnClickListener onClickPRDVListener, final View.OnClickListener onClickDevisListener) {

        // Because && binds tighter than ||, this reads as (no dealer and native PRDV) or (no
        // dealer and central PRDV) or local PRDV. So a configured local PRDV URL offers the button
        // whatever the dealer.
        if (dealer == null && SharedPreferencesHelper.getInstance(context).isPrdvNative() || dealer == null && isActivatedAndCentralPRDV(context) || isActivatedAndLocalPRDV(context)) {

            if (!hasCarValid()) {
                btnRVDPRdv.setVisibility(View.GONE);
            } else {
                btnRVDPRdv.setVisibility(View.VISIBLE);
                btnRVDPRdv.setEnabled(true);
                btnRVDPRdv.setOnClickListener(onClickPRDVListener);
            }

        } else if (dealer != null && (SharedPreferencesHelper.getInstance(context).isPrdvNative() || isActivatedAndCentralPRDV(context)) || isDealerERCS(dealer)) {

            // This branch is reached with a dealer when PRDV is native or central, or with any
            // ERCS dealer. The dealer must be PRDV or ERCS to get a working button; otherwise the
            // button stays visible but greyed out.
            if (!hasCarValid()) {
                btnRVDPRdv.setVisibility(View.GONE);
            } else if (isDealerPRDV(dealer) || isDealerERCS(dealer)) {
                btnRVDPRdv.setVisibility(View.VISIBLE);
                btnRVDPRdv.setEnabled(true);
                btnRVDPRdv.setOnClickListener(onClickPRDVListener);
            } else {
                btnRVDPRdv.setVisibility(View.VISIBLE);
                disableButton(context, btnRVDPRdv);
            }

        } else {
            // No PRDV mode applies, so the button is hidden and disabled.
            btnRVDPRdv.setEnabled(false);
            btnRVDPRdv.setVisibility(View.GONE);
        }

        // When quotes are disabled, the quote button is only hidden, and its enabled state and
        // listener are left untouched.
        if (SharedPreferencesHelper.getInstance(context).isPrdvQuoteEnabled()) {

            // Same precedence as the PRDV test: a local forfait URL offers the quote button for
            // any dealer, as long as the car is valid.
            if (dealer == null && Parameters.getInstance(context).isForfaitNative() || dealer == null && isActivatedAndCentralForfait(context) || isActivatedAndLocalForfait(context)) {
                if (!hasCarValid()) {
                    btnRVDDevis.setVisibility(View.GONE);
                } else {
                    btnRVDDevis.setVisibility(View.VISIBLE);
                    btnRVDDevis.setEnabled(true);
                    btnRVDDevis.setOnClickListener(onClickDevisListener);
                }

            } else if (Parameters.getInstance(context).isForfaitNative() || isActivatedAndCentralForfait(context)) {
                // Native or central forfait needs a dealer. Only PRDV dealers get a working quote
                // button; other dealers get a greyed one, and no dealer hides it.
                if (dealer != null) {

                    if (!hasCarValid()) {
                        btnRVDDevis.setVisibility(View.GONE);
                    } else if (isDealerPRDV(dealer)) {
                        btnRVDDevis.setVisibility(View.VISIBLE);
                        btnRVDDevis.setOnClickListener(onClickDevisListener);
                        btnRVDDevis.setEnabled(true);
                    } else {
                        btnRVDDevis.setVisibility(View.VISIBLE);
                        disableButton(context, btnRVDDevis);
                    }
                } else {
                    btnRVDDevis.setEnabled(false);
                    btnRVDDevis.setVisibility(View.GONE);
                }
            } else {
                btnRVDDevis.setEnabled(false);
                btnRVDDevis.setVisibility(View.GONE);
            }

            // Runs after every branch above, so an ERCS dealer never shows the quote button, even
            // if it was just enabled.
            if (isDealerERCS(dealer)) {
                btnRVDDevis.setEnabled(false);
                btnRVDDevis.setVisibility(View.GONE);
            }
        } else {
            btnRVDDevis.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the button visible but inert, with greyed text.
     */
    private static void disableButton(Context context, TextView button) {
        button.setVisibility(View.VISIBLE);
        button.setEnabled(false);
        button.setOnClickListener(null);
        button.setTextColor(ContextCompat.getColor(context, R.color.disabledColor));
    }

    /**
     * Listener for screens without maintenance context. ERCS dealers are tagged with ERCS-specific
     * names and sent to their online form URL in an in-app browser, so getOnlineFormUrl must be
     * set. Other dealers are tagged as a dealer contact. With neither native nor central PRDV they
     * go to the appointment webview. Otherwise they go to the native appointment screen, either
     * with the skip-locator extras or with an empty operation list.
     */
    public static View.OnClickListener onClickPRDVNoContext(final Context context, final DealerBO dealer, final boolean skipStepDealerlocator) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DealerHelper.isDealerERCS(dealer)) {
                    DealerHelper.sendPuchClickEvent("HOME_O2X_ERCS_SELECTED", "CLICK_O2X_APPOINTMENT", "OPEN_O2X_MAKE_APPOINTMENT", "");

                    final InappBrowser inappBrowser = new InappBrowser(context, R.color.toolbar_background, R.drawable.ic_back);
                    inappBrowser.launchUrl(context, Uri.parse(dealer.getOnlineFormUrl()));
                } else {
                    DealerHelper.sendPuchClickEvent("CONTACT_DEALER", "CLICK_APPOINTMENT", "OPEN_APPOINTMENT", "");
                    if (!SharedPreferencesHelper.getInstance(context).isPrdvNative() && !DealerHelper.isActivatedAndCentralPRDV(context)) {
                        WebviewAppointmentActivity.launchActivity(context, "", false);
                    } else {
                        if (skipStepDealerlocator) {
                            launchActivityFromDealerLocator(context, dealer, false);
                        } else {
                            launchActivity(context, dealer, new ArrayList<OperationBO>(0), false);
                        }
                    }
                }
            }
        };
    }

    /**
     * The skip flag is true only when a dealer is passed, so a null dealer sends false.
     */
    private static void launchActivityFromDealerLocator(final Context context, final DealerBO dealer, final Boolean isDevis) {
        final Intent intent = ActivityHelperKt.intentTo(context, Activities.DealerAppointmentActivity.INSTANCE);
        intent.putExtra(EXTRA_PDV, dealer);
        intent.putExtra(EXTRA_SKIP_STEP_DEALER_LOCATOR, dealer != null);
        intent.putExtra(EXTRA_ISDEVIS, isDevis);
        context.startActivity(intent);
    }

    /**
     * Unlike the public overload, this sends no alert codes, no maintenance step and no
     * maintenance flag, and it stores the operations through the generic putExtra overload.
     */
    private static void launchActivity(Context context, DealerBO dealer, ArrayList<OperationBO> operations, Boolean isDevis) {
        Intent intent = ActivityHelperKt.intentTo(context, Activities.DealerAppointmentActivity.INSTANCE);
        intent.putExtra(EXTRA_PDV, dealer);
        intent.putExtra("EXTRA_OPERATIONS", operations);
        intent.putExtra(EXTRA_ISDEVIS, isDevis);
        context.startActivity(intent);
    }

    /**
     * Tags the click as a maintenance step when one is given, otherwise as a dealer contact. ERCS
     * dealers then go to their online form; others go to the webview or the native screen as in
     * onClickPRDVNoContext. The native path carries the operations, step, alert codes and
     * isMaintenance.
     */
    public static View.OnClickListener onClickPRDVWithContext(final Context context, final DealerBO dealer, final ArrayList<OperationBO> operations, final MaintenanceStepBO maintenanceStepBO, final ArrayList<String> alertCodes, boolean isMaintenance) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (maintenanceStepBO != null) {
                    sendPuchClickEvent("MAINTENANCE_STEP", "CLICK_APPOINTMENT", "OPEN_APPOINTMENT", "");
                } else {
                    sendPuchClickEvent("CONTACT_DEALER", "CLICK_APPOINTMENT", "OPEN_APPOINTMENT", "");
                }
                if (DealerHelper.isDealerERCS(dealer)) {
                    final InappBrowser inappBrowser = new InappBrowser(context, R.color.toolbar_background, R.drawable.ic_back);
                    inappBrowser.launchUrl(context, Uri.parse(dealer.getOnlineFormUrl()));
                } else {
                    if (!SharedPreferencesHelper.getInstance(context).isPrdvNative() && !DealerHelper.isActivatedAndCentralPRDV(context)) {
                        WebviewAppointmentActivity.launchActivity(context, "", false);
                    } else {
                        launchActivity(context, dealer, operations, maintenanceStepBO, alertCodes, false, isMaintenance);
                    }
                }
            }
        };
    }

    /**
     * Builds the appointment intent with every extra the maintenance path needs; isDevis is true
     * when called from onClickDevisWithContext.
     */
    public static void launchActivity(Context context, DealerBO dealer, ArrayList<OperationBO> operations, MaintenanceStepBO maintenanceStepBO, ArrayList<String> alertCodes, boolean isDevis, boolean isMaintenacne) {
        Intent intent = ActivityHelperKt.intentTo(context, Activities.DealerAppointmentActivity.INSTANCE);
        intent.putExtra(EXTRA_PDV, dealer);
        intent.putParcelableArrayListExtra("EXTRA_OPERATIONS", operations);
        intent.putStringArrayListExtra("EXTRA_ALERT_CODES", alertCodes);
        intent.putExtra("EXTRA_MAINTENANCE_STEP", maintenanceStepBO);
        intent.putExtra(EXTRA_ISDEVIS, isDevis);
        intent.putExtra("EXTRA_IS_MAINTENANCE", isMaintenacne);
        context.startActivity(intent);
    }

    /**
     * Quote counterpart of onClickPRDVNoContext. Without native or central forfait it opens the
     * forfait webview for the dealer; otherwise it opens the native appointment screen with
     * isDevis true. ERCS dealers get no special route here.
     */
    public static View.OnClickListener onClickDevisNoContext(final Context context, final DealerBO dealer, final boolean skipStepDealerlocator) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DealerHelper.sendPuchClickEvent("CONTACT_DEALER", "CLICK_QUOTATION", "OPEN_QUOTATION", "");
                if (!Parameters.getInstance(context).isForfaitNative() && !DealerHelper.isActivatedAndCentralForfait(context)) {
                    WebviewForfaitActivity.launchActivity(context, dealer);
                } else {
                    if (skipStepDealerlocator) {
                        launchActivityFromDealerLocator(context, dealer, true);
                    } else {
                        launchActivity(context, dealer, new ArrayList<OperationBO>(0), true);
                    }
                }
            }
        };
    }

    /**
     * Always passes isMaintenance false to launchActivity, and like onClickDevisNoContext it has
     * no ERCS route.
     */
    public static View.OnClickListener onClickDevisWithContext(final Context context, final DealerBO dealer, final ArrayList<OperationBO> operations, final MaintenanceStepBO maintenanceStepBO, final ArrayList<String> alertCodes) {
        return view -> {
            if (maintenanceStepBO != null) {
                sendPuchClickEvent("MAINTENANCE_STEP", "CLICK_QUOTATION", "OPEN_QUOTATION", "");
            } else {
                sendPuchClickEvent("CONTACT_DEALER", "CLICK_QUOTATION", "OPEN_QUOTATION", "");
            }
            if (!Parameters.getInstance(context).isForfaitNative() && !DealerHelper.isActivatedAndCentralForfait(context)) {
                WebviewForfaitActivity.launchActivity(context, dealer);
            } else {
                launchActivity(context, dealer, operations, maintenanceStepBO, alertCodes, true, false);
            }
        };
    }

    /**
     * PRDV counts as activated only with a non-empty PRDV URL, and the central flag then makes it
     * central or local. At most one of these two checks is true, and both are false when there is
     * no URL.
     */
    public static boolean isActivatedAndCentralPRDV(Context context) {
        return !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getPrdvUrl()) && SharedPreferencesHelper.getInstance(context).isCentralPRDV();
    }

    public static boolean isActivatedAndLocalPRDV(Context context) {
        return !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getPrdvUrl()) && !SharedPreferencesHelper.getInstance(context).isCentralPRDV();
    }

    /**
     * Forfait version of the PRDV checks, reading the URL and the central flag from Parameters.
     */
    public static boolean isActivatedAndCentralForfait(Context context) {
        return !TextUtils.isEmpty(Parameters.getInstance(context).getUrlForfait()) && Parameters.getInstance(context).isCentralForfait();
    }

    public static boolean isActivatedAndLocalForfait(Context context) {
        return !TextUtils.isEmpty(Parameters.getInstance(context).getUrlForfait()) && !Parameters.getInstance(context).isCentralForfait();
    }

    /**
     * Builds a click TaggingData with the given category, action and label and hands it to the
     * analytics use case; every caller in this class passes an empty click name.
     */
    private static void sendPuchClickEvent(String eventCategory, String eventAction, String evenLabel, String clickName) {
        TaggingData data = new TaggingData();
        data.setEvent("click");
        data.setEventCategory(eventCategory);
        data.setEventAction(eventAction);
        data.setEventLabel(evenLabel);
        data.setClickName(clickName);
        pushAnalyticsTagUseCase.invoke(data);
    }
}
