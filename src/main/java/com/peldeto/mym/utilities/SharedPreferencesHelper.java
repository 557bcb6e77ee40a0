/*
 * Stores the app's remote settings and its per-user and per-vehicle flags in the default Android
 * SharedPreferences file, through one instance per process that getInstance creates on its first
 * call. setSettingBO takes a back-office SettingsBO and writes its flags, URLs and JSON-encoded
 * lists into that file in a single editor batch. The many small getters read those keys back,
 * falling back to false, "", 0 or a stated default when a key is absent. Per-vehicle or per-trip
 * values use a key prefix with the VIN or id appended, and object and list values go through Gson
 * in both directions. Almost every write uses apply(); the two token setters use commit() inside a
 * lock on the instance.
 */
package com.peldeto.mym.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.base.data.datasources.boModels.AssistanceRsaStatus;
import com.base.data.datasources.boModels.AssistanceRsaType;
import com.base.data.datasources.boModels.OnlyYouParams;
import com.base.data.datasources.boModels.PlpParams;
import com.base.data.datasources.boModels.SettingsBO;
import com.base.domain.entities.ChargeLocatorServiceParam;
import com.base.utils.AppUtils;
import com.base.utils.UtilsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldeto.bouser.mym.bo.PromotedService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.R;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/** 
 * Helper class for the shared preferences.
 */
public class SharedPreferencesHelper {

	/**
	 * Key strings for every stored value. Changing a string leaves any value saved under the old
	 * key on existing installs, and the readers then fall back to their defaults. Constants whose
	 * value ends in "_" are prefixes: a VIN, trip id or similar is appended before use, as in
	 * PREF_LAST_BTA_TRIPS_FETCH_TIME + vin.
	 */
	private static final String PREF_TOASTS_ENABLED = "toasts.enable";
	private static final String PREF_ARC_EUROPE_ID_ = "PREF_ARC_EUROPE_ID_BY_VIN";
	private static final String PREF_ASSISTANCE_BRAND_PHONE = "assistance.brand.phone";
	private static final String PREF_ASSISTANCE_RSA_ENABLE = "assistance.rsa.enable";
	private static final String PREF_ASSISTANCE_RSA_PHONE = "assistance.rsa.phone";
	private static final String PREF_ASSISTANCE_RSA_STATUS = "assistance.rsa.status";
	private static final String PREF_ASSISTANCE_RSA_TYPE = "assistance.rsa.type";
	/**
	 * Token key that is read and written only inside synchronized blocks, and written with
	 * commit() instead of apply().
	 */
	private static final String PREF_CAT_TOKEN = "PREF_LOGIN_TOKEN";
	private static final String PREF_CHARGING_TIPS_FAQ_ENABLE = "charging_tips_faq.enable";
	private static final String PREF_CONNECTED_INSURANCE_APPOINTMENT_URL = "financeContract.connectedinsurance_appointment_url";
	private static final String PREF_CONNECTED_INSURANCE_QUOTE_URL = "financeContract.connectedinsurance_quote_url";
	private static final String PREF_CONTACT_FORM = "PREF_CONTACT_FORM";
	private static final String PREF_CONTACT_NO_CARE_URL = "PREF_CONTACT_NO_CARE_URL";
	private static final String PREF_CONTRACT_FINANCE = "financeContract.finance_url";
	private static final String PREF_CONTRACT_INSURANCE = "financeContract.assurance_url";
	private static final String PREF_DEALER_LOCATOR_ENABLE = "dealer_locator.enable";
	private static final String PREF_DIMBO_ENABLE = "dimbo.enable";
	private static final String PREF_DIMBO_WEBVIEW_ENABLE = "dimbo_webview.enable";
	private static final String PREF_DISABLE_DIMBO_CONGRATS = "disable_dimbo_congrats";
	private static final String PREF_EBOUTIQUE_CONNECTPACK_URL = "eboutique.connectpacks_url";
	private static final String PREF_EBOUTIQUE_ENABLE = "eboutique.enable";
	private static final String PREF_EBOUTIQUE_NAVCO_URL = "eboutique.navco_url";
	private static final String PREF_FIND_MY_CAR_ENABLE = "findmycar.enable";
	private static final String PREF_GDPR_KEY = "GDPR_KEY";
	/**
	 * Prefix with the VIN appended. The value is a long fetch time, and the getter returns 0 when
	 * nothing is stored for that vehicle.
	 */
	private static final String PREF_LAST_BTA_ALERTS_FETCH_TIME = "PREF_LAST_BTA_ALERTS_FETCH_TIME_";
	private static final String PREF_LAST_BTA_TRIPS_FETCH_TIME = "PREF_LAST_BTA_TRIPS_FETCH_TIME_";
	private static final String PREF_MOBILITY_PASS_V2_ENABLE = "mobility.pass.enable";
	private static final String PREF_MOBILITY_PASS_V2_URL = "mobility.pass.url";
	private static final String PREF_POPUP_LIKE_APP_COUNTER = "PREF_POPUP_LIKE_APP_COUNTER";
	private static final String PREF_PROMOTED_BANNER_DIMBO_DISCOVER = "PREF_PROMOTED_BANNER_DIMBO_DISCOVER";
	private static final String PREF_PROMOTED_SERVICES = "promoted_services";
	private static final String PREF_PROMOTED_SERVICES_BANNER = "PREF_PROMOTED_SERVICES_BANNER";
	private static final String PREF_RECALL_CAMPAIGNS_ENABLE = "recall_campaigns.enable";
	private static final String PREF_REMOTE_LEV_ENABLE = "remotelev.enable";
	private static final String PREF_RESET_BUTTON_ENABLE = "resetbutton.enable";
	private static final String PREF_SAMS_ENABLE = "sams.enable";
	private static final String PREF_SAMS_MYACCOUNT_URL = "ws_sams_myaccount.url";
	private static final String PREF_SAMS_NAVCO_IN_WEBVIEW = "sams.navco.in_webview";
	private static final String PREF_SAMS_NAVCO_URL = "sams.navco.url";
	private static final String PREF_SAMS_NAVCO_URL_ENABLE = "sams.navco.url.enable";
	private static final String PREF_SAMS_PAYMENT_METHOD_ENABLE = "sams.payment_method.enable";
	private static final String PREF_SAMS_PAYMENT_METHOD_URL = "sams.payment_method.url";
	private static final String PREF_SAMS_REMOTELEV_IN_WEBVIEW = "sams.remotelev.in_webview";
	private static final String PREF_SAMS_REMOTE_LEV_URL = "lev.souscription.url";
	private static final String PREF_SAMS_TMTS_IN_WEBVIEW = "sams.tmts.in_webview";
	private static final String PREF_SAMS_TMTS_URL = "sams.tmts.url";
	private static final String PREF_SAMS_TMTS_URL_ENABLE = "sams.tmts.url.enable";
	private static final String PREF_SAMS_ZAR_URL = "sams.zar.url";
	private static final String PREF_SAMS_ZAR_URL_ENABLE = "sams.zar.url.enable";
	private static final String PREF_SAVED_APP_VERSION = "PREF_SAVED_APP_VERSION";
	private static final String PREF_SEND_TO_NAV_ENABLE = "PREF_SEND_TO_NAV_ENABLE";
	/**
	 * Prefix with a trip id appended. The value is the checksum string passed to
	 * hideLastMileForTrip.
	 */
	private static final String PREF_SHOW_LAST_MILE_GUIDANCE_PREFIX = "PREF_LMG_SHOW_";
	private static final String PREF_SMART_APPS_ENABLE = "smartapps.enable";
	private static final String PREF_SSO_URL = "sso_url";
	/**
	 * Set once by getInstance and never cleared, so the first Context passed in is the one kept
	 * for the rest of the process.
	 */
	private static SharedPreferencesHelper sInstance;

	/**
	 * Holds the object last built by getChargeLocatorService. Every call replaces it, with null
	 * when the service is disabled.
	 */
	private ChargeLocatorServiceParam chargeLocatorService;

	/**
	 * Context from the first getInstance call. updateLastConnectedMessage uses it to get the
	 * culture-specific context for string resources and date formatting.
	 */
	private Context context;
	/**
	 * Every key in this class lives in this one default preferences file, so each key string must
	 * be unique across the class or two features will overwrite each other.
	 */
	private final SharedPreferences sharedPreferences;

	/**
	 * Prefix with the VIN appended. It backs isShownDestination and both setShownDestination
	 * overloads.
	 */
	private final String SHOWN_STORED_DESTINATION = "SHWON_STORED_DESTINATION";

	/**
	 * Written and read both with a VIN appended (the welcome flag) and, for the timeline constant
	 * below, without anything appended.
	 */
	private static final String PREF_WELCOME_SALEFORCE = "PREF_WELCOME_SALEFORCE_";
	private static final String PREF_WELCOME_TIMELINE = "PREF_WELCOME_TIMELINE_";
	private final String PREF_O2X_KEY = "O2X_KEY";
	private final String PREF_O2X_SERVICE_ENABLE_KEY = "O2X_SERVICE_ENABLE_KEY";
	private final String PREF_O2X_SERVICE_URL_KEY = "O2X_SERVICE_URL_KEY";
	private final String PREF_O2X_MAINTENANCE_ENABLE_KEY = "O2X_MAINTENANCE_ENABLE_KEY";
	private final String PREF_O2X_MAINTENANCE_URL_KEY = "O2X_MAINTENANCE_URL_KEY";
	private final String PREF_O2X_BOUTIQUE_ENABLE_KEY = "O2X_BOUTIQUE_ENABLE_KEY";
	private final String PREF_O2X_BOUTIQUE_URL_KEY = "O2X_BOUTIQUE_URL_KEY";
	private final String PREF_O2X_SOS_KEY = "O2X_SOS_KEY";
	private final String PREF_CBUDDY_ICON_URL_KEY = "PREF_CBUDDY_ICON_URL_KEY";
	private final String PREF_EVROUTING_APP_ENABLE = "PREF_EVROUTING_APP_ENABLE";
	private final String PREF_EVROUTING_APP_ICON = "PREF_EVROUTING_APP_ICON";
	private final String PREF_EVROUTING_APP_DEEPLINK = "PREF_EVROUTING_APP_DEEPLINK";
	private final String PREF_MISTER_AUTO_URL_KEY = "MISTER_AUTO_URL_KEY";
	private static final String PREF_POPUP_LIKE_APP_IGNORE = "PREF_POPUP_LIKE_APP_IGNORE";
	private final String PREF_CHARGE_LOCATOR_ONBOARDING_IS_ALREADY_DISPLAYED = "CHARGE_LOCATOR_ONBOARDING_IS_ALREADY_DISPLAYED";
	private final String PREF_IS_BRAND_UNIVERSE_FIRST_CONNECTION = "PREF_IS_BRAND_UNIVERSE_FIRST_CONNECTION";
	private final String PREF_BRAND_UPDATE_ENABLE = "BRAND_UPDATE_ENABLE";
	private final String PREF_BRAND_UPDATE_WINDOWS_URL = "BRAND_UPDATE_WINDOWS_URL";
	private final String PREF_BRAND_UPDATE_MAC_URL = "BRAND_UPDATE_MAC_URL";
	private final String PREF_COOKIE_POLICY_URL = "COOKIE_POLICY_URL";
	private final String PREF_PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL";
	private final String PREF_FIRST_TIME_PRECOND_FLAG_KEY = "FIRST_TIME_PRECOND";
	private final String PREF_UPDATE_CGU = "UPDATE_CGU";
	private static final String PREF_CULTURE_SAVED_UPDATE_NEEDED = "PREF_CULTURE_SAVED_UPDATE_NEEDED";
	private static final String PREF_RATE_APP_FIRST_VIEW_DATE = "PREF_RATE_APP_FIRST_VIEW_DATE";
	private static final String PREF_RATE_APP_COUNT_VIEWS = "PREF_RATE_APP_COUNT_VIEWS";
	private static final String PREF_FUEL_PRICE_DATA = "PREF_FUEL_PRICE_DATA";
	private static final String PREF_COMPLETE_MAINTENANCE_MESSAGE_COUNTER = "PREF_COMPLETE_MAINTENANCE_MESSAGE_COUNTER";
	private static final String PREF_COMPLETE_MAINTENANCE_CALL = "PREF_COMPLETE_MAINTENANCE_CALL";
	private static final String PREF_PARTIAL_MAINTENANCE_MESSAGE_COUNTER = "PREF_PARTIAL_MAINTENANCE_MESSAGE_COUNTER";
	private static final String PREF_PARTIAL_MAINTENANCE_CALL = "PREF_PARTIAL_MAINTENANCE_CALL";
	private static final String PREF_SCAN_MY_CAR_ENABLE = "scan_mycar.enable";
	private static final String PREF_SCAN_MY_CAR_VEHICLE_ADDED = "PREF_SCAN_MY_CAR_VEHICLE_ADDED";
	private static final String PREF_SCAN_MY_CAR_VEHICLE_INFO = "PREF_SCAN_MY_CAR_VEHICLE_INFO";
	private static final String PREF_SCAN_MY_CAR_VEHICLE_UPDATE = "PREF_SCAN_MY_CAR_VEHICLE_UPDATE";
	private static final String PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD = "PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD";
	private static final String PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD_ACTION = "PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD_ACTION";
	/**
	 * Key for the second token. Like PREF_CAT_TOKEN, it is only touched inside synchronized(this)
	 * blocks and written with commit().
	 */
	private final String PREF_MYM_TOKEN = "PREF_TOKEN_V2";
	private final String PREF_LAST_UPDATE_REQUEST_RELOAD_DATA = "PREF_LAST_UPDATE_REQUEST_RELOAD_DATA";
	private final String PREF_MAINTENANCE_CURRENT_TAB = "PREF_MAINTENANCE_CURRENT_TAB";
	private final String PREF_VERSION_CODE = "PREF_VERSION_CODE";
	private final String PREF_ISUPGRADED = "PREF_ISUPGRADED";
	private final String PREF_MAINTENANCE_CURRENTLY_PERFORMED_PREF_ID = "PREF_MAINTENANCE_CURRENTLY_PERFORMED_PREF_ID";
	private final String PREF_TIME_LINE_TODO = "PREF_TIME_LINE_TODO";
	private final String PREF_TIME_LINE_PERFORMED = "PREF_TIME_LINE_PERFORMED";
	private final String PREF_MILEAGE_UPDATE = "PREF_MILEAGE_UPDATE";
	private final String PREF_LCV_LANTERA = "PREF_LCV_LANTERA";
	private final String PREF_PRDV_PARAMS = "PREF_PRDV_PARAMS";
	private final String PREF_PRDV_URL = "PREF_PRDV_URL";
	private final String PREF_PRDV_TYPE = "PREF_PRDV_TYPE";
	private final String PREF_OCR_AWS = "PREF_OCR_AWS";
	private final String LAST_LRR_JSON_RESPONSE = "LAST_LRR_JSON_RESPONSE";
	private final String PREF_APP_SALESFORCE_SFID = "PREF_APP_SALESFORCE_SFID";
	private final String PREF_CHARGE_LOCATOR_SERVICE_ENABLE = "PREF_CHARGE_LOCATOR_SERVICE_ENABLE";
	private final String PREF_CHARGE_LOCATOR_SERVICE_URL = "PREF_CHARGE_LOCATOR_SERVICE_URL";
	private final String PREF_CHARGE_LOCATOR_SERVICE_ICON = "PREF_CHARGE_LOCATOR_SERVICE_ICON";
	private final String PREF_CHARGE_LOCATOR_SERVICE_APP_NAME = "PREF_CHARGE_LOCATOR_SERVICE_APP_NAME";
	private final String PREF_CHARGE_LOCATOR_SERVICE_APP_ID = "PREF_CHARGE_LOCATOR_SERVICE_APP_ID";
	private final String PREF_CHARGE_LOCATOR_SERVICE_PACKAGE_NAME = "PREF_CHARGE_LOCATOR_SERVICE_PACKAGE_NAME";
	private final String PREF_CUSTOMERHELP_ENABLE = "PREF_CUSTOMERHELP_ENABLE";
	private final String PREF_CUSTOMERHELP_FAQ = "PREF_CUSTOMERHELP_FAQ";
	private final String PREF_CUSTOMERHELP_TEL = "PREF_CUSTOMERHELP_TEL";
	private final String PREF_CUSTOMERHELP_EMAIL = "PREF_CUSTOMERHELP_EMAIL";
	private final String PREF_CLUBV2_ENABLE = "PREF_CLUBV2_ENABLE";
	private final String PREF_CLUBV2_URL = "PREF_CLUBV2_URL";
	private final String PREF_CLUBV2_CGU = "PREF_CLUBV2_CGU";
	private final String PREF_CLUBV2_UNSUBSCRIBE = "PREF_CLUBV2_UNSUBSCRIBE";
	private final String PREF_RENT_ENABLE = "PREF_RENT_ENABLE";
	private final String PREF_RENT_URL = "PREF_RENT_URL";
	private final String PREF_VALET_ENABLE = "PREF_VALET_ENABLE";
	private final String PREF_VALET_URL = "PREF_VALET_URL";
	private static final String PREF_LAST_CULTURE = "PREF_LAST_CULTURE";
	private final String PREF_UPDATE_NEW_RELEASE_SHOWN_VERSION = "PREF_UPDATE_NEW_RELEASE_SHOWN_VERSION";
	private final String PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_OS = "PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_OS";
	private final String PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_MYM = "PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_MYM";
	private final String PREF_UPDATE_MANAGEMENT_DATE_SHOWN_OS = "PREF_UPDATE_MANAGEMENT_DATE_SHOWN_OS";
	private final String PREF_UPDATE_MANAGEMENT_DATE_SHOWN_MYM = "PREF_UPDATE_MANAGEMENT_DATE_SHOWN_MYM";
	/**
	 * Written both by setSettingBO and by setFullDigital, so whichever ran last decides the value.
	 * It is read back by isTMTSAlertEnabled.
	 */
	private static final String PREF_FULL_DIGITAL = "PREF_FULL_DIGITAL";
	private static final String PREF_ALERT_LIST_VIEWED = "PREF_ALERT_LIST_VIEWED";
	private static final String PREF_SETTINGS_UPDATE_BO = "PREF_SETTINGS_UPDATE_BO";
	private static final String PREF_LAST_CLICKED_MARKER_FAVDEALER = "PREF_LAST_CLICKED_MARKER_FAVDEALER";
	private static final String PREF_DIMBO_ALERT = "PREF_DIMBO_ALERT";
	private final String PREF_EV_ROUTING_DISCLAIMER_SHOWN = "PREF_EV_ROUTING_DISCLAIMER_SHOWN";
	private final String PREF_EV_ROUTINGAPP_PACKAGE_NAME = "PREF_EV_ROUTINGAPP_PACKAGE_NAME";

	private static final String PREF_LAST_TIME_SHOWED_POP_UP = "PREF_LAST_TIME_SHOWED_POP_UP";
	private static final String PREF_POP_UP_YES_CLICKED = "PREF_POP_UP_YES_CLICKED";
	private static final String PREF_NEED_HOME_UI_UPDATE = "PREF_NEED_HOME_UI_UPDATE";
	private static final String PREF_ONLY_YOU_MEMBER = "PREF_ONLY_YOU_MEMBER";
	private static final String PREF_ONLY_YOU_PARAMS = "PREF_ONLY_YOU_PARAMS";
	private static final String PREF_ONLY_YOU_PRESENTATION = "PREF_ONLY_YOU_PRESENTATION";
	private static final String PREF_MAINTENANCE_DISPLAY_TYPE_VIN = "PREF_MAINTENANCE_DISPLAY_TYPE_VIN";
	private final String PREF_MILEAGE_UPDATE_ENABLE = "PREF_MILEAGE_UPDATE_ENABLE";
	private final String PREF_APP_HUB_ENABLE = "PREF_APP_HUB_ENABLE";
	private final String PREF_INFO_FUEL_ENABLE = "PREF_INFO_FUEL_ENABLE";
	private final String PREF_INFO_FUEL_URL = "PREF_INFO_FUEL_URL";
	private final String PREF_MAINTENANCE_ENABLE = "PREF_MAINTENANCE_ENABLE";
	private final String PREF_DRIVING_DATA_ENABLE = "PREF_DRIVING_DATA_ENABLE";
	private final String PREF_HIVEBRITE_URL = "PREF_HIVEBRITE_URL";
	private final String PREF_CGU_WEBVIEW = "PREF_CGU_WEBVIEW";
	private final String PREF_FORCE_REFRESH_ACTIVATION_STEP = "PREF_FORCE_REFRESH_ACTIVATION_STEP";
	private final String PREF_CGU_API_SUCCESS_FLAG = "PREF_CGU_API_SUCCESS_FLAG";
	private final String PREF_PLAYLISTVIDEO_ENABLE = "PREF_PLAYLISTVIDEO_ENABLE";
	private final String PREF_VOYANTS_ENABLE = "PREF_VOYANTS_ENABLE";

	private final String PREF_UNIVERS_ENABLE = "PREF_UNIVERS_ENABLE";
	private final String PREF_USABILLA_APPID = "PREF_USABILLA_APPID";
	private final String PREF_USABILLA_FORMID = "PREF_USABILLA_FORMID";
	private final String PREF_USABILLA_ENABLE = "PREF_USABILLA_ENABLE";
	/**
	 * Prefix that setSettingBO joins with each upper-cased event name. The five fixed keys below
	 * are specific results of that join, so an event must upper-case exactly to HOME, DRIVING,
	 * MAINTENANCE, VEHICLE or PRECONDITIONNING to be returned by a getter here.
	 */
	private final String PREF_USABILLA_EVENTS_ = "PREF_USABILLA_EVENTS_";

	private final String PREF_USABILLA_EVENTS_HOME = "PREF_USABILLA_EVENTS_HOME";
	private final String PREF_USABILLA_EVENTS_DRIVING = "PREF_USABILLA_EVENTS_DRIVING";
	private final String PREF_USABILLA_EVENTS_MAINTENANCE = "PREF_USABILLA_EVENTS_MAINTENANCE";
	private final String PREF_USABILLA_EVENTS_VEHICLE = "PREF_USABILLA_EVENTS_VEHICLE";
	private final String PREF_USABILLA_EVENTS_PRECONDITIONNING = "PREF_USABILLA_EVENTS_PRECONDITIONNING";
	private static final String PREF_SETTINGS_INFO = "PREF_SETTINGS_INFO";
	private final String PREF_URL_VOYANTS = "PREF_URL_VOYANTS";

	private static final String PREF_DRIVING_DATA_VISIBLE = "PREF_DRIVING_DATA_VISIBLE";
	/**
	 * Keys for discover-button states. setDiscoverButtonClicked and isDiscoverButtonClicked take
	 * the whole key string from their caller rather than naming one of these constants themselves.
	 */
	private static final String PREF_DISCOVER_BUTTON_CLICKED = "PREF_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_SMARTAPPS_DISCOVER_BUTTON_CLICKED = "PREF_SMARTAPPS_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_VIDEOS_DISCOVER_BUTTON_CLICKED = "PREF_VIDEOS_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_DIMBO_LEAD_DISCOVER_BUTTON_CLICKED = "PREF_DIMBO_LEAD_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_DIMBO_DISCOVER_DISCOVER_BUTTON_CLICKED = "PREF_DIMBO_DISCOVER_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_OLY_NO_MEMBER_DISCOVER_BUTTON_CLICKED = "PREF_OLY_NO_MEMBER_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_OLY_MEMBER_DISCOVER_BUTTON_CLICKED = "PREF_OLY_MEMBER_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_RACCESS_DISCOVER_BUTTON_CLICKED = "PREF_RACCESS_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_O2X_DONGLE_DISCOVER_BUTTON_CLICKED = "PREF_O2X_DONGLE_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_MYAMI_PLAY_DISCOVER_BUTTON_CLICKED = "PREF_MYAMI_PLAY_DISCOVER_BUTTON_CLICKED";
	private static final String
		PREF_CONNECTED_SERVICES_DISCOVER_BUTTON_CLICKED =
		"PREF_CONNECTED_SERVICES_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_NAC_DISCOVER_BUTTON_CLICKED = "PREF_NAC_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_TMTS_DISCOVER_BUTTON_CLICKED = "PREF_TMTS_DISCOVER_BUTTON_CLICKED";
	private static final String
		PREF_REMOTELEV_DISCOVER_BUTTON_CLICKED =
		"PREF_REMOTELEV_DISCOVER_BUTTON_CLICKED";

	private static final String
		PREF_SERVICELIST_DISCOVER_BUTTON_CLICKED =
		"PREF_SERVICELIST_DISCOVER_BUTTON_CLICKED";
	private static final String
		PREF_PLP_NO_MEMBER_DISCOVER_BUTTON_CLICKED =
		"PREF_PLP_NO_MEMBER_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_PLP_MEMBER_DISCOVER_BUTTON_CLICKED = "PREF_PLP_MEMBER_DISCOVER_BUTTON_CLICKED";
	private static final String PREF_MAPSOFT_MAP_VERSION_SEEN = "PREF_MAPSOFT_MAP_VERSION_SEEN";
	private static final String PREF_MAPSOFT_SOFT_VERSION_SEEN = "PREF_MAPSOFT_SOFT_VERSION_SEEN";
	private static final String PREF_MAPSOFT_SHOW_TAB_COUNT = "PREF_MAPSOFT_SHOW_TAB_COUNT";
	private static final String PREF_BIOMETRIC_ENABLED = "PREF_BIOMETRIC_ENABLED";
	private static final String PREF_PRIVACY_STATE = "PREF_PRIVACY_STATE";
	private static final String PREF_PRIVACY_NOTIFICATION_ID = "PREF_PRIVACY_NOTIFICATION_ID";
	private static final String PREF_ADVISOR_SITE_GEO = "PREF_ADVISOR_SITE_GEO";
	private static final String PREF_REMOTE_ACCESS_ENABLE = "PREF_REMOTE_ACCESS_ENABLE";
	private static final String PREF_MAINTENANCE_PERFORMED_FLAG = "PREF_MAINTENANCE_PERFORMED_FLAG";
	private static final String
		PREF_ON_BOARD_TRIP_BANNER_BUTTON_ENABLE =
		"PREF_ON_BOARD_TRIP_BANNER_BUTTON_ENABLE";
	private static final String PREF_PLAY_ENABLED = "PREF_PLAY_ENABLED";
	private static final String PREF_PLAY_STORE_URL = "PREF_PLAY_STORE_URL";
	private static final String PREF_ACCESSORIES_STORE_URL = "PREF_ACCESSORIES_STORE_URL";
	private static final String PREF_PLP_TNC_URL = "PREF_PLP_TNC_URL";
	private static final String PREF_PLP_PARAMS = "PREF_PLP_PARAMS";
	private static final String PREF_OWNER_MANUAL_ENABLED = "PREF_OWNER_MANUAL_ENABLED";
	private static final String PREF_OWNER_MANUAL_URL = "PREF_OWNER_MANUAL_URL";
	private static final String PREF_MILEAGE_UPDATE_MANUALLY = "PREF_MILEAGE_UPDATE_MANUALLY";
	private static final String PREF_BLUETOOTH_VHL_CONNECTED = "PREF_BLUETOOTH_VHL_CONNECTED";
	private static final String PREF_APP_VERSION = "PREF_APP_VERSION";
	private static final String PREF_WHATS_NEW_LAUNCH_DATE = "PREF_WHATS_NEW_LAUNCH_DATE";
	private static final String PREF_PRDV_QUOTE_ENABLE = "PREF_PRDV_QUOTE_ENABLE";
	private static final String PREF_CLEAR_FILTER_TRIP_DATA = "PREF_CLEAR_FILTER_TRIP_DATA";
	private static final String PREF_SET_FETCH_FROM_LOCAL_DB = "PREF_SET_FETCH_FROM_LOCAL_DB";
	private static final String PREF_ALREADY_TRIP_RECEIVED = "PREF_ALREADY_TRIP_RECEIVED";
	/**
	 * setSettingBO writes this key through an identical string literal rather than through the
	 * constant. Both spellings must stay equal or isWebRadioEnable will always return false.
	 */
	private static final String PREF_WEB_RADIO = "PREF_WEB_RADIO";

	/**
	 * Written only in setSettingBO and read by isRlevPushNotifEnabled, which returns false until
	 * settings have been stored once.
	 */
	private static final String RLEV_PUSH_NOTIF_FLAG_ENABLED = "RLEV_PUSH_FLAG_ENABLED";

	/**
	 * Koin resolves this dependency lazily on the first getValue() call, in getCurrentAppVersion.
	 * Koin therefore has to be running by that call, not when the helper is constructed.
	 */
	private final Lazy<AppUtils> appUtils = KoinJavaComponent.inject(AppUtils.class);

	/**
	 * Private constructor reached only through getInstance. The guard turns a second construction,
	 * for example through reflection, into a RuntimeException instead of a second helper with its
	 * own context.
	 */
	private SharedPreferencesHelper(final Context context) {
		super();

		if (sInstance != null) {
			throw new RuntimeException(
				"Use getInstance() method to get" +
					" the single instance of this class.");
		}

		this.context = context;
		// The preferences object is fetched once and reused by every getter and setter in the
		// class.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	/** 
	 * Create a singleton instance of this class.
	 * @param context the context of the application.
	 * @return The single instance of this class.
	 */
	public static synchronized SharedPreferencesHelper getInstance(final Context context) {

		 // The method itself is synchronized, so only one thread at a time gets here, and the
		 // inner check repeats the test under the class lock. Later calls return the existing
		 // instance and ignore their context argument, so the Context from the first call stays in
		 // use.
		 if (sInstance == null) {
        	 synchronized (SharedPreferencesHelper.class) {
             	if (sInstance == null) {
					sInstance = new SharedPreferencesHelper(context);
             	}
         	 }
		 }
		return sInstance;
	}

	/**
	 * Set a boolean preference in the application
	 * @param key the preference name.
	 * @param value the new value of the preference.
	 */
	private void setBoolean(final String key, final boolean value) {
		// Each setter opens its own editor and calls apply(). The new value is visible to reads in
		// this process at once, and the disk write happens in the background; a crash before that
		// write can lose it.
		final android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Set an int preference in the application
	 * @param key the preference name.
	 * @param value the new value of the preference.
	 */
	private void setInt(final String key, final int value) {
		// Same editor-and-apply pattern as setBoolean, for int values such as the message counters
		// and the selected tab.
		final android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * Set a string preference in the application
	 * @param key the preference name.
	 * @param value the new value of the preference.
	 */
	private void setString(final String key, final String value) {
		// Same pattern for strings. Passing null removes the key, following the
		// SharedPreferences.Editor contract, so the matching getter then returns its default.
		final android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Set a long preference in the application
	 * @param key the preference name.
	 * @param value the new value of the preference.
	 */
	private void setLong(final String key, final Long value) {
		// Same pattern for longs. Callers store epoch milliseconds or fetch times here, and the
		// matching getters use 0 to mean "never stored".
		final android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Returns the raw string stored by putSettingsUpdate, or "" if nothing has been stored. The
	 * string is not parsed here.
	 */
	public String getSettingsUpdate() {
		return sharedPreferences.getString(PREF_SETTINGS_UPDATE_BO, "");
	}

	public void putSettingsUpdate(String value) {
		sharedPreferences.edit().putString(PREF_SETTINGS_UPDATE_BO, value).apply();
	}

	/**
	 * The key is the prefix plus the VIN, so vin "ABC" gives "PREF_WELCOME_SALEFORCE_ABC". Each
	 * vehicle keeps its own flag, and isWelcomeSalesForce defaults to true until a flag is stored
	 * for that VIN.
	 */
	public void setWelcomeSalesForce(boolean isWelcome, String vin) {
		setBoolean(PREF_WELCOME_SALEFORCE + vin, isWelcome);
	}

	/**
	 * Filled only by setSettingBO from settingsBO.isRlevPushNotifEnabled(). It returns false
	 * before any settings have been stored.
	 */
	public boolean isRlevPushNotifEnabled() {
		return sharedPreferences.getBoolean(RLEV_PUSH_NOTIF_FLAG_ENABLED, false);
	}

	public boolean isWelcomeSalesForce(String vin) {
		return sharedPreferences.getBoolean(PREF_WELCOME_SALEFORCE + vin, true);
	}

	/**
	 * Whether the stored destination has already been shown for the given vehicle.
	 * @param vin the vehicle identifier.
	 * @return the stored flag, false by default.
	 */
	public boolean isShownDestination(String vin) {
		return sharedPreferences.getBoolean(SHOWN_STORED_DESTINATION + vin, false);
	}

	/**
	 * Defaults to true, so the welcome timeline counts as pending until setWelcomeTimeline(false)
	 * is called. clearWelcomeTimeline removes the key, which brings back the true default.
	 */
	public boolean isWelcomeTimeline() {
		return sharedPreferences.getBoolean(PREF_WELCOME_TIMELINE, true);
	}

	public void setWelcomeTimeline(boolean isWelcome) {
		setBoolean(PREF_WELCOME_TIMELINE, isWelcome);
	}

	/**
	 * A local visibility flag read by getDrivingDataVisible. It is separate from
	 * PREF_DRIVING_DATA_ENABLE, which setSettingBO overwrites from the server settings.
	 */
	public void setDrivingVisible(boolean drivingVisible) {
		setBoolean(PREF_DRIVING_DATA_VISIBLE, drivingVisible);
	}

	/**
	 * Stores whether the stored destination has been shown for the selected car.
	 * Nothing is stored when no car is given.
	 */
	public void setShownDestination(UserCarBO selectedCar, boolean value) {
		if (selectedCar != null) {
			setBoolean(SHOWN_STORED_DESTINATION + selectedCar.getVin(), value);
		}
	}

	/**
	 * Writes the same key as the UserCarBO overload but uses the VIN string as given. A null VIN
	 * still produces a key, ending in "null", through ordinary string concatenation.
	 */
	public void setShownDestination(String carVin, boolean value) {
		setBoolean(SHOWN_STORED_DESTINATION + carVin, value);
	}

	/**
	 * Defaults to false, so the like-app popup is not ignored until setIgnorePopupLikeApp(true) is
	 * called.
	 */
	public boolean isIgnorePopupLikeApp() {
		return sharedPreferences.getBoolean(PREF_POPUP_LIKE_APP_IGNORE, false);
	}
	/**
	 * Returns the checksum saved for this trip id, or "" when none is saved or the entry was
	 * cleared with clearLastMileForTrip.
	 */
	public String getLastMileCheckForTrip(String tripId){
		return sharedPreferences.getString(PREF_SHOW_LAST_MILE_GUIDANCE_PREFIX+tripId, "");
	}
	/**
	 * Saves the caller's checksum under the trip-specific key. A later call with the same trip id
	 * overwrites it.
	 */
	public void hideLastMileForTrip(String tripId, String checksum){
		sharedPreferences.edit().putString(PREF_SHOW_LAST_MILE_GUIDANCE_PREFIX+tripId, checksum).apply();
	}
	/**
	 * Removes the key rather than storing "", so getLastMileCheckForTrip falls back to its ""
	 * default.
	 */
	public void clearLastMileForTrip(String tripId){
		sharedPreferences.edit().remove(PREF_SHOW_LAST_MILE_GUIDANCE_PREFIX+tripId).apply();
	}

	public void setIgnorePopupLikeApp(boolean value) {
		setBoolean(PREF_POPUP_LIKE_APP_IGNORE, value);
	}

	/**
	 * Copies the whole back-office settings object into preferences. Every put goes into one
	 * editor and is applied once at the end, so readers see all the new values together. Keys that
	 * this method does not write keep their old values. Some Boolean getters are mapped from null
	 * to false before storing; the rest are passed straight to putBoolean. getServices() and
	 * getBoUsabilla() are dereferenced several times, so both must return non-null objects.
	 */
	public void setSettingBO(final SettingsBO settingsBO) {
		final android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
		// The literal equals the PREF_WEB_RADIO constant, which isWebRadioEnable reads.
		editor.putBoolean("PREF_WEB_RADIO", settingsBO.getWebRadioEnable());
		// The full object serialised by Gson. getSettingsInfo returns this JSON as it is, without
		// parsing it.
		editor.putString(PREF_SETTINGS_INFO, new Gson().toJson(settingsBO));
		editor.putBoolean(PREF_EBOUTIQUE_ENABLE, settingsBO.getEboutiqueEnabled());
		editor.putString(PREF_EBOUTIQUE_CONNECTPACK_URL, settingsBO.getEboutiqueConnectPacksURL());
		editor.putString(PREF_EBOUTIQUE_NAVCO_URL, settingsBO.getEboutiqueNavcoUrl());
		editor.putBoolean(PREF_SAMS_NAVCO_URL_ENABLE, settingsBO.getSamsNavcoEnabled());
		editor.putString(PREF_SAMS_NAVCO_URL, settingsBO.getSamsNavcoURL());
		editor.putBoolean(PREF_SAMS_ZAR_URL_ENABLE, settingsBO.getSamsZarEnabled());
		editor.putString(PREF_SAMS_ZAR_URL, settingsBO.getSamsZarURL());
		editor.putBoolean(PREF_SAMS_TMTS_URL_ENABLE, settingsBO.getSamsTmtsUrlEnable());
		editor.putString(PREF_SAMS_TMTS_URL, settingsBO.getSamsTmtsUrl());
		editor.putBoolean(PREF_REMOTE_LEV_ENABLE, settingsBO.getRemoteLevEnable());
		editor.putString(PREF_SAMS_REMOTE_LEV_URL, settingsBO.getRemoteLevUrl());
		// Read by getAssistanceBrandPhone with a "" default, so a missing phone number reads as an
		// empty string rather than null.
		editor.putString(PREF_ASSISTANCE_BRAND_PHONE, settingsBO.getAssistanceBrandPhone());
		editor.putBoolean(PREF_ASSISTANCE_RSA_ENABLE, settingsBO.getAssistanceRsaEnable());
		editor.putString(PREF_ASSISTANCE_RSA_PHONE, settingsBO.getAssistanceRsaPhone());
		editor.putBoolean(PREF_RECALL_CAMPAIGNS_ENABLE, settingsBO.getRecallCampaginEnable());
		editor.putString(PREF_SSO_URL, settingsBO.getSsoUrl());
		// The GDPR key stores the only-last-trip flag and is read back by isOnlyLastTripEnable.
		editor.putBoolean(PREF_GDPR_KEY, settingsBO.getOnlyLastTripEnable());
		editor.putString(PREF_SAMS_MYACCOUNT_URL, settingsBO.getSamsMyaccountUrl());
		editor.putBoolean(PREF_O2X_SERVICE_ENABLE_KEY, settingsBO.getO2xServiceEnable());
		editor.putString(PREF_O2X_SERVICE_URL_KEY, settingsBO.getO2xServiceURL());
		editor.putBoolean(PREF_O2X_MAINTENANCE_ENABLE_KEY, settingsBO.getO2xEntretienEnable());
		editor.putString(PREF_O2X_MAINTENANCE_URL_KEY, settingsBO.getO2xEntretienURL());
		editor.putBoolean(PREF_O2X_BOUTIQUE_ENABLE_KEY, settingsBO.getO2xBoutiqueEnable());
		editor.putString(PREF_O2X_BOUTIQUE_URL_KEY, settingsBO.getO2xBoutiqueURL());
		editor.putString(PREF_O2X_SOS_KEY, settingsBO.getO2xPhoneSOS());
		editor.putString(PREF_CBUDDY_ICON_URL_KEY, settingsBO.getCbuddyIconUrl());
		editor.putBoolean(PREF_EVROUTING_APP_ENABLE, settingsBO.getEvRoutingAppEnable());
		editor.putString(PREF_EVROUTING_APP_ICON, settingsBO.getEvRoutingAppIcon());
		editor.putString(PREF_MISTER_AUTO_URL_KEY, settingsBO.getMisterAutoUrl());
		editor.putBoolean(PREF_MOBILITY_PASS_V2_ENABLE, settingsBO.getMobilityPassV2Enable());
		editor.putString(PREF_MOBILITY_PASS_V2_URL, settingsBO.getMobilityPassV2Url());
		editor.putBoolean(PREF_BRAND_UPDATE_ENABLE, settingsBO.getBrandUpdateEnable());
		editor.putString(PREF_BRAND_UPDATE_WINDOWS_URL, settingsBO.getBrandUpdateWindowsURL());
		editor.putString(PREF_BRAND_UPDATE_MAC_URL, settingsBO.getBrandUpdateMacURL());
		editor.putString(PREF_COOKIE_POLICY_URL, settingsBO.getCookiePolicyUrl());
		editor.putString(PREF_PRIVACY_POLICY_URL, settingsBO.getPrivacyPolicyUrl());
		// Stored as a long. needCGURevalidation multiplies it by 1000, so it is treated as seconds
		// since the epoch.
		editor.putLong(PREF_UPDATE_CGU, settingsBO.getUpdateCGU());
		editor.putBoolean(PREF_SCAN_MY_CAR_ENABLE, settingsBO.getScanMyCarEnable());
		editor.putString(PREF_CONTACT_NO_CARE_URL, settingsBO.getLogIncidentURL());
		// The JSON helpers return null for a null list, an empty list or a list holding only
		// nulls. Putting a null string removes the key, so an empty list from the server erases
		// the list stored earlier, and the getter then gets its "" default.
		editor.putString(PREF_ASSISTANCE_RSA_TYPE, getAssistanceRsaTypesJson(settingsBO.getAssistanceRsaTypes()));
		editor.putString(PREF_ASSISTANCE_RSA_STATUS, getAssistanceRsaStatusesJson(settingsBO.getAssistanceRsaStatuses()));
		// Four flags come from the nested services object, which must be present for the write to
		// go through.
		editor.putBoolean(PREF_SAMS_ENABLE, settingsBO.getServices().getSamsEnabled());
		editor.putBoolean(PREF_SAMS_NAVCO_IN_WEBVIEW, settingsBO.getServices().getSamsNavcoInWebview());
		editor.putBoolean(PREF_SAMS_TMTS_IN_WEBVIEW, settingsBO.getServices().getSamsTmtsInWebview());
		editor.putBoolean(PREF_SAMS_REMOTELEV_IN_WEBVIEW, settingsBO.getServices().getSamsRemotelevInWebview());
		// Promoted services use the same null-filtering helper that setPromotedServices uses, so
		// both paths store the same format.
		editor.putString(PREF_PROMOTED_SERVICES, getPromotedServicesJson(settingsBO.getPromotedServices()));
		editor.putString(PREF_CONTACT_FORM, settingsBO.getContactForm());
		editor.putBoolean(PREF_SEND_TO_NAV_ENABLE, settingsBO.getSendToNavEnable());
		editor.putBoolean(PREF_FIND_MY_CAR_ENABLE, settingsBO.getFindMyCarEnable());
		editor.putBoolean(PREF_SMART_APPS_ENABLE, settingsBO.getSmartAppsEnable());
		editor.putBoolean(PREF_DEALER_LOCATOR_ENABLE, settingsBO.getDealerLocatorEnable());
		editor.putBoolean(PREF_CHARGING_TIPS_FAQ_ENABLE, settingsBO.getChargingTipsFaqEnable());
		editor.putBoolean(PREF_DIMBO_ENABLE, settingsBO.getDimboEnable());
		editor.putBoolean(PREF_DIMBO_WEBVIEW_ENABLE, settingsBO.getDimboInWebviewEnable());
		editor.putString(PREF_CONTRACT_FINANCE, settingsBO.getContractFinance());
		editor.putString(PREF_CONTRACT_INSURANCE, settingsBO.getContractInsurance());
		editor.putString(PREF_CONNECTED_INSURANCE_QUOTE_URL, settingsBO.getConnectedInsuranceQuoteUrl());
		editor.putString(
			PREF_CONNECTED_INSURANCE_APPOINTMENT_URL,
			settingsBO.getConnectedInsuranceAppointmentUrl()
		);
		// Stored as a raw string. isCentralPRDV returns true only when it equals "1", ignoring
		// case.
		editor.putString(PREF_PRDV_PARAMS, settingsBO.getPrdvParams());
		editor.putBoolean(PREF_LCV_LANTERA, settingsBO.getLcvstellantis());
		editor.putString(PREF_PRDV_URL, settingsBO.getPrdvUrl());
		// The PRDV type drives both isPrdvNative (the value "NATIF", ignoring case) and
		// isPrdvActive (any non-empty value).
		editor.putString(PREF_PRDV_TYPE, settingsBO.getPrdvType());
		// A null Boolean is stored as false, so an explicit null from the server and a
		// never-written key both read as false.
		editor.putBoolean(PREF_OCR_AWS, settingsBO.getOcrAwsEnable() == null ? false : settingsBO.getOcrAwsEnable());
		editor.putString(PREF_APP_SALESFORCE_SFID, settingsBO.getAppSalesForceSFID());
		// Same null-to-false mapping. getChargeLocatorService builds its parameter object only
		// when this flag is true.
		editor.putBoolean(PREF_CHARGE_LOCATOR_SERVICE_ENABLE, settingsBO.isChargeLocatorServiceEnable() == null ? false : settingsBO.isChargeLocatorServiceEnable());
		editor.putString(PREF_CHARGE_LOCATOR_SERVICE_URL, settingsBO.getChargeLocatorServiceURL());
		editor.putString(PREF_CHARGE_LOCATOR_SERVICE_ICON, settingsBO.getChargeLocatorServiceIcon());
		editor.putString(PREF_CHARGE_LOCATOR_SERVICE_APP_ID, settingsBO.getChargeLocatorServiceAppID());
		editor.putString(PREF_CHARGE_LOCATOR_SERVICE_APP_NAME, settingsBO.getChargeLocatorServiceAppName());
		editor.putString(PREF_CHARGE_LOCATOR_SERVICE_PACKAGE_NAME, settingsBO.getChargeLocatorServicePackageName());
		editor.putBoolean(PREF_CUSTOMERHELP_ENABLE, settingsBO.getCustomerHelpEnable());
		editor.putString(PREF_CUSTOMERHELP_FAQ, settingsBO.getCustomerHelpFAQ());
		editor.putString(PREF_CUSTOMERHELP_TEL, settingsBO.getCustomerHelpTel());
		editor.putString(PREF_CUSTOMERHELP_EMAIL, settingsBO.getCustomerHelpEmail());
		editor.putBoolean(PREF_CLUBV2_ENABLE, settingsBO.getClubV2Enable() == null ? false : settingsBO.getClubV2Enable());
		editor.putString(PREF_CLUBV2_URL, settingsBO.getClubURL());
		editor.putString(PREF_CLUBV2_CGU, settingsBO.getClubV2CGU());
		editor.putString(PREF_CLUBV2_UNSUBSCRIBE, settingsBO.getClubv2Unsubscribe());
		// Rent and valet flags use the same null-to-false mapping. Their URLs are stored as given,
		// and a null URL removes its key.
		editor.putBoolean(PREF_RENT_ENABLE, settingsBO.getRentEnable() == null ? false : settingsBO.getRentEnable());
		editor.putString(PREF_RENT_URL, settingsBO.getRentURL());
		editor.putBoolean(PREF_VALET_ENABLE, settingsBO.getValet() == null ? false : settingsBO.getValet());
		editor.putString(PREF_VALET_URL, settingsBO.getValetURL());
		// Overwrites whatever setFullDigital stored last.
		editor.putBoolean(PREF_FULL_DIGITAL, settingsBO.getFullDigital());
		// The OnlyYou parameters go in as JSON, or the key is removed when the object is null.
		// getOnlyYouParams() parses them back.
		editor.putString(PREF_ONLY_YOU_PARAMS, getOnlyYouParams(settingsBO.getOnlyYouParams()));
		editor.putBoolean(PREF_MILEAGE_UPDATE_ENABLE, settingsBO.getMileageUpdateEnable());
		editor.putBoolean(PREF_APP_HUB_ENABLE, settingsBO.getAppHubEnable());
		editor.putBoolean(PREF_INFO_FUEL_ENABLE, settingsBO.getInfoFuelEnable());
		editor.putString(PREF_INFO_FUEL_URL, settingsBO.getInfoFuelUrl());
		editor.putBoolean(PREF_MAINTENANCE_ENABLE, settingsBO.getMaintenanceTimelineEnable());
		editor.putBoolean(PREF_DRIVING_DATA_ENABLE, settingsBO.getDrivingDataEnable());
		editor.putString(PREF_HIVEBRITE_URL, settingsBO.getHivebriteUrl());
		editor.putString(PREF_CGU_WEBVIEW, settingsBO.getCguWebView());
		editor.putBoolean(PREF_PLAYLISTVIDEO_ENABLE, settingsBO.getPlayListVideoEnable());
		editor.putBoolean(PREF_REMOTE_ACCESS_ENABLE, settingsBO.getRemoteAccessEnable());
		editor.putBoolean(PREF_VOYANTS_ENABLE, settingsBO.getVoyantsEnable());
		editor.putString(PREF_URL_VOYANTS, settingsBO.getUrlVoyants());
		editor.putBoolean(PREF_UNIVERS_ENABLE, settingsBO.getUniversEnable());
		editor.putBoolean(PREF_UNIVERS_ENABLE, settingsBO.getUniversEnable());
		// The AppId, FormId, enable flag and events list all come from getBoUsabilla(), which must
		// not return null.
		editor.putString(PREF_USABILLA_APPID, settingsBO.getBoUsabilla().getAppId());
		editor.putString(PREF_USABILLA_FORMID, settingsBO.getBoUsabilla().getFormId());
		editor.putBoolean(PREF_USABILLA_ENABLE, settingsBO.getBoUsabilla().getUsabillaEnabled());
		editor.putBoolean(PREF_SAMS_PAYMENT_METHOD_ENABLE, settingsBO.getSamsPaymentMethodEnable());
		editor.putString(PREF_SAMS_PAYMENT_METHOD_URL, settingsBO.getSamsPaymentMethodUrl());
		editor.putBoolean(PREF_BIOMETRIC_ENABLED, settingsBO.getFeatureBiometric());
		editor.putBoolean(PREF_PLAY_ENABLED, settingsBO.getPlayEnabled());
		editor.putString(PREF_PLAY_STORE_URL, settingsBO.getPlayStoreUrl());
		// For each event, the key is the prefix plus the upper-cased name and the value is the
		// name as received. For example, "home" is stored under PREF_USABILLA_EVENTS_HOME with the
		// value "home", which getUsabillaEventsHome returns. Keys for events missing from the new
		// list are not removed. Names that do not match one of the five fixed keys are stored but
		// have no getter here.
		if (settingsBO.getBoUsabilla().getEvents() != null) {
			for (int i = 0; i < settingsBO.getBoUsabilla().getEvents().size(); i++) {
				editor.putString(
					PREF_USABILLA_EVENTS_ + (settingsBO.getBoUsabilla().getEvents()
						.get(i)
						.toUpperCase()),
					settingsBO.getBoUsabilla().getEvents().get(i)
				);
			}
		}
		editor.putString(PREF_ADVISOR_SITE_GEO, settingsBO.getAdvisorAMISiteGeo());
		editor.putString(PREF_ACCESSORIES_STORE_URL, settingsBO.getAccessoriesStoreUrl());
		// The PLP parameters are serialised to JSON or removed. isPlpEnable and getPlpParams parse
		// them back.
		editor.putString(PREF_PLP_PARAMS, getPLPParams(settingsBO.getPlpParams()));
		editor.putString(PREF_PLP_TNC_URL, settingsBO.getPlpTcsWebview());
		editor.putString(PREF_EV_ROUTINGAPP_PACKAGE_NAME, settingsBO.getEvRoutingAppPackageName());
		// The owner manual flag and URL are read by isOwnerManualEnabled and getOwnerManualUrl
		// with false and "" defaults.
		editor.putBoolean(PREF_OWNER_MANUAL_ENABLED, settingsBO.isOwnerManualEnable());
		editor.putString(PREF_OWNER_MANUAL_URL, settingsBO.getOwnerManualUrl());
		editor.putBoolean(PREF_PRDV_QUOTE_ENABLE, settingsBO.getPrdvQuoteEnable());
		editor.putBoolean(PREF_RESET_BUTTON_ENABLE, settingsBO.getResetButtonEnable());
		editor.putBoolean(
			RLEV_PUSH_NOTIF_FLAG_ENABLED,
			settingsBO.isRlevPushNotifEnabled()
		);

		// A single apply publishes the whole batch of edits above.
		editor.apply();

	}

	/**
	 * Reads the full-digital key, not a TMTS-specific one, so it reflects both setSettingBO and
	 * setFullDigital.
	 */
	public boolean isTMTSAlertEnabled() {
		return sharedPreferences.getBoolean(PREF_FULL_DIGITAL, false);
	}

	public boolean isEboutiqueEnabled() {
		return sharedPreferences.getBoolean(PREF_EBOUTIQUE_ENABLE, false);
	}

	public String getEboutiqueConnectPacksURL() {
		return sharedPreferences.getString(PREF_EBOUTIQUE_CONNECTPACK_URL, "");
	}

	public boolean isSamsZarEnable() {
		return sharedPreferences.getBoolean(PREF_SAMS_ZAR_URL_ENABLE, false);
	}

	public boolean isSamsNavCoEnable() {
		return sharedPreferences.getBoolean(PREF_SAMS_NAVCO_URL_ENABLE, false);
	}

	public boolean isSamsEnabled() {
		return sharedPreferences.getBoolean(PREF_SAMS_ENABLE, false);
	}

	public String getSamsNavcoURL() {
		return sharedPreferences.getString(PREF_SAMS_NAVCO_URL, "");
	}

	public String getSamsZarURL() {
		return sharedPreferences.getString(PREF_SAMS_ZAR_URL, "");
	}

	public String getEboutiqueNavcoUrl() {
		return sharedPreferences.getString(PREF_EBOUTIQUE_NAVCO_URL, "");
	}

	public String getTmtsUrl() {
		return sharedPreferences.getString(PREF_SAMS_TMTS_URL, "");
	}

	public boolean isTmtsEnabled() {
		return sharedPreferences.getBoolean(PREF_SAMS_TMTS_URL_ENABLE, false);
	}

	public String getRemoteLevUrl() {
		return sharedPreferences.getString(PREF_SAMS_REMOTE_LEV_URL, "");
	}

	public String getAssistanceBrandPhone() {
		return sharedPreferences.getString(PREF_ASSISTANCE_BRAND_PHONE, "");
	}

	public boolean isAssistanceRsaEnable() {
		return sharedPreferences.getBoolean(PREF_ASSISTANCE_RSA_ENABLE, false);
	}

	/**
	 * The primitive from getBoolean is boxed on return, so the Boolean result is never null.
	 */
	public Boolean getMileageUpdateEnable() {
		return sharedPreferences.getBoolean(PREF_MILEAGE_UPDATE_ENABLE, false);
	}

	public Boolean getAppHubEnable() {
		return sharedPreferences.getBoolean(PREF_APP_HUB_ENABLE, false);
	}

	public Boolean getInfoFuelEnable() {
		return sharedPreferences.getBoolean(PREF_INFO_FUEL_ENABLE, false);
	}

	public String getInfoFuelUrl() {
		return sharedPreferences.getString(PREF_INFO_FUEL_URL, "");
	}

	public String getUsabillaAppId() {
		return sharedPreferences.getString(PREF_USABILLA_APPID, "");
	}

	public String getUsabillaFormId() {
		return sharedPreferences.getString(PREF_USABILLA_FORMID, "");
	}

	public boolean getUsabillaEnable() {
		return sharedPreferences.getBoolean(PREF_USABILLA_ENABLE, false);
	}

	/**
	 * Each of these five getters reads one key produced by the event loop in setSettingBO. Each
	 * returns "" when no event matched.
	 */
	public String getUsabillaEventsHome() {
		return sharedPreferences.getString(PREF_USABILLA_EVENTS_HOME, "");
	}

	public String getUsabillaEventsDriving() {
		return sharedPreferences.getString(PREF_USABILLA_EVENTS_DRIVING, "");
	}

	public String getUsabillaEventsPreconditioning() {
		return sharedPreferences.getString(PREF_USABILLA_EVENTS_PRECONDITIONNING, "");
	}

	public String getUsabillaEventsMaintenance() {
		return sharedPreferences.getString(PREF_USABILLA_EVENTS_MAINTENANCE, "");
	}

	public String getUsabillaEventsVehicle() {
		return sharedPreferences.getString(PREF_USABILLA_EVENTS_VEHICLE, "");
	}

	public boolean getMaintenanceEnable() {
		return sharedPreferences.getBoolean(PREF_MAINTENANCE_ENABLE, false);
	}

	public boolean getDrivingDataEnable() {
		return sharedPreferences.getBoolean(PREF_DRIVING_DATA_ENABLE, false);
	}

	/**
	 * Reads the flag written by setDrivingVisible, not the server-provided driving-data flag.
	 */
	public boolean getDrivingDataVisible() {
		return sharedPreferences.getBoolean(PREF_DRIVING_DATA_VISIBLE, false);
	}

	public boolean getPlayListVideoEnable() {
		return sharedPreferences.getBoolean(PREF_PLAYLISTVIDEO_ENABLE, false);
	}

	public boolean isVoyantsEnabled() {
		return sharedPreferences.getBoolean(PREF_VOYANTS_ENABLE, false);
	}

	public boolean getUniverseEnable() {
		return sharedPreferences.getBoolean(PREF_UNIVERS_ENABLE, false);
	}

	public String getAssistanceRsaPhone() {
		return sharedPreferences.getString(PREF_ASSISTANCE_RSA_PHONE, "");
	}

	/**
	 * Stores the submission under the prefix plus the vehicle identifier. getIdForKeepTrack reads
	 * the same key.
	 */
	public void saveSubmission(String vhl, String submission) {
		final android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(PREF_ARC_EUROPE_ID_ + vhl, submission);
		editor.apply();
	}

	public String getIdForKeepTrack(String vhl) {
		return sharedPreferences.getString(PREF_ARC_EUROPE_ID_ + vhl, "");
	}

	/**
	 * Overwrites the value with "" instead of removing the key. getIdForKeepTrack therefore
	 * returns "" both after a delete and when nothing was ever saved.
	 */
	public void deleteIdForKeepTrack(String vhl) {
		setString(PREF_ARC_EUROPE_ID_ + vhl, "");
	}

	/**
	 * Stores the culture string as given. getLastCulture returns it, or "" when none is stored.
	 */
	public void setLastCulture(String value) {
		sharedPreferences.edit().putString(PREF_LAST_CULTURE, value).apply();
	}

	public boolean isRecallCampaignsEnable() {
		return sharedPreferences.getBoolean(PREF_RECALL_CAMPAIGNS_ENABLE, false);
	}

	public String getSsoUrl() {
		return sharedPreferences.getString(PREF_SSO_URL, "");
	}

	public String getHivebriteUrl() {
		return sharedPreferences.getString(PREF_HIVEBRITE_URL, "");
	}

	/**
	 * Reads the GDPR key, which setSettingBO fills from getOnlyLastTripEnable().
	 */
	public boolean isOnlyLastTripEnable() {
		return sharedPreferences.getBoolean(PREF_GDPR_KEY, false);
	}

	public void clearWelcomeTimeline() {
		sharedPreferences.edit().remove(PREF_WELCOME_TIMELINE).apply();
	}

	public void setToastsEnabled(boolean value) {
		// The requested value is ignored: false is always stored
		setBoolean(PREF_TOASTS_ENABLED, false);
	}

	public boolean isToastsEnabled() {
		// Toasts are always reported as disabled
		return false;
	}

	/**
	 * Per-VIN flag that defaults to true, so the inactivity dialog counts as due until
	 * setShowDialogInactivity stores false. The prefix field is declared further down but is still
	 * initialised before any method runs.
	 */
	public boolean showDialogInactivity(String vin) {
		return sharedPreferences.getBoolean(PREF_O2X_PREFIX_INACTIVITY_+ vin, true);
	}

	public void setShowDialogInactivity(String vin, boolean value) {
		setBoolean(PREF_O2X_PREFIX_INACTIVITY_+ vin, value);
	}

	/**
	 * Per-VIN prefixes for the inactivity and onboarding flags. The stored key is this value plus
	 * the VIN.
	 */
	private final String PREF_O2X_PREFIX_INACTIVITY_ = "PREF_O2C_PREFIX_INACTIVITY_";
	private final String PREF_O2X_PREFIX_ON_BOARDING_ = "PREF_O2C_PREFIX_ON_BOARDING_";

	/**
	 * Defaults to true for a VIN with no stored flag. clearShowOnBoardingO2X removes the key,
	 * which brings back that true default.
	 */
	public boolean isShowOnBoardingO2X(String vin) {
		return sharedPreferences.getBoolean(PREF_O2X_PREFIX_ON_BOARDING_ + vin, true);
	}

	public void setShowOnBoardingO2X(String vin, boolean value) {
		setBoolean(PREF_O2X_PREFIX_ON_BOARDING_ + vin, value);
	}

	public void clearShowOnBoardingO2X(String vin) {
		sharedPreferences.edit().remove(PREF_O2X_PREFIX_ON_BOARDING_ + vin).apply();
	}

	public boolean isO2xServiceEnable() {
		return sharedPreferences.getBoolean(PREF_O2X_SERVICE_ENABLE_KEY, false);
	}

	public String getO2xServiceURL() {
		return sharedPreferences.getString(PREF_O2X_SERVICE_URL_KEY, "");
	}

	public boolean isO2xMaintenanceEnable() {
		return sharedPreferences.getBoolean(PREF_O2X_MAINTENANCE_ENABLE_KEY, false);
	}

	public String getO2xMaintenanceURL() {
		return sharedPreferences.getString(PREF_O2X_MAINTENANCE_URL_KEY, "");
	}

	public boolean isO2xBoutiqueEnable() {
		return sharedPreferences.getBoolean(PREF_O2X_BOUTIQUE_ENABLE_KEY, false);
	}

	public String getO2xBoutiqueURL() {
		return sharedPreferences.getString(PREF_O2X_BOUTIQUE_URL_KEY, "");
	}

	public String getO2XPhoneSOS() {
		return sharedPreferences.getString(PREF_O2X_SOS_KEY, "");
	}

	public String getCbuddyIconUrl() {
		return sharedPreferences.getString(PREF_CBUDDY_ICON_URL_KEY, "");
	}

	/**
	 * The EV routing flag and icon come from setSettingBO. The deeplink flag below is written only
	 * by its own setter.
	 */
	public boolean isEvRoutingAppEnabled() {
		return sharedPreferences.getBoolean(PREF_EVROUTING_APP_ENABLE, false);
	}

	public String getEvRoutingAppIcon() {
		return sharedPreferences.getString(PREF_EVROUTING_APP_ICON, "");
	}

	public void setPrefEvroutingAppDeeplink(boolean prefDeeplink) {

		setBoolean(PREF_EVROUTING_APP_DEEPLINK, prefDeeplink);
	}

	public boolean getPrefEvroutingAppDeeplink() {

		return sharedPreferences.getBoolean(PREF_EVROUTING_APP_DEEPLINK, false);
	}

	public String getMisterAutoUrl() {
		return sharedPreferences.getString(PREF_MISTER_AUTO_URL_KEY, "");
	}

	/**
	 * Defaults to true, so before setEVDisclaimerShown is called the disclaimer is reported as
	 * already shown.
	 */
	public boolean isEVDisclaimerShown() {
		return sharedPreferences.getBoolean(PREF_EV_ROUTING_DISCLAIMER_SHOWN, true);
	}

	public void setEVDisclaimerShown(boolean isShown) {
		setBoolean(PREF_EV_ROUTING_DISCLAIMER_SHOWN, isShown);
	}

	public String getEVRoutingAppPackageName() {
		return sharedPreferences.getString(PREF_EV_ROUTINGAPP_PACKAGE_NAME, "");
	}

	/**
	 * Local flag that setSettingBO does not touch, so it keeps its value when settings are
	 * refreshed.
	 */
	public boolean isChargeLocatorOnBoardingAlreadyDisplayed() {
		return sharedPreferences.getBoolean(PREF_CHARGE_LOCATOR_ONBOARDING_IS_ALREADY_DISPLAYED, false);
	}

	public void setChargeLocatorOnBoardingAlreadyDisplayed(boolean isDispldayed) {
		setBoolean(PREF_CHARGE_LOCATOR_ONBOARDING_IS_ALREADY_DISPLAYED, isDispldayed);
	}

	public boolean isMobilityPassV2Enabled() {
		return sharedPreferences.getBoolean(PREF_MOBILITY_PASS_V2_ENABLE, false);
	}

	public String getMobilityPassV2Url() {
		return sharedPreferences.getString(PREF_MOBILITY_PASS_V2_URL, "");
	}

	/**
	 * Defaults to true until setBrandUniverseFirstConnection(false) is stored.
	 */
	public boolean isBrandUniverseFirstConnection() {
		return sharedPreferences.getBoolean(PREF_IS_BRAND_UNIVERSE_FIRST_CONNECTION, true);
	}

	public void setBrandUniverseFirstConnection(boolean isFirstConnection) {
		setBoolean(PREF_IS_BRAND_UNIVERSE_FIRST_CONNECTION, isFirstConnection);
	}

	/**
	 * Per-VIN flag under PREF_ALREADY_TRIP_RECEIVED + vin. isAlreadyTripReceived returns false for
	 * any VIN never set.
	 */
	public void setAlreadyTripReceived(String vin, boolean isAlreadyTrip) {
		setBoolean(PREF_ALREADY_TRIP_RECEIVED + vin, isAlreadyTrip);
	}

	public boolean isAlreadyTripReceived(String vin) {
		return sharedPreferences.getBoolean(PREF_ALREADY_TRIP_RECEIVED + vin, false);
	}

	public void setFullDigital(boolean isFullDigital) {
		setBoolean(PREF_FULL_DIGITAL, isFullDigital);
	}

	/**
	 * Defaults to true, so it reads as enabled before setSettingBO has stored the server value.
	 */
	public boolean isBrandUpdateEnable() {
		return sharedPreferences.getBoolean(PREF_BRAND_UPDATE_ENABLE, true);
	}

	public String getBrandUpdateWindowsURL() {
		return sharedPreferences.getString(PREF_BRAND_UPDATE_WINDOWS_URL, "");
	}

	public String getBrandUpdateMacURL() {
		return sharedPreferences.getString(PREF_BRAND_UPDATE_MAC_URL, "");
	}


	/**
	 * Defaults to true until setFirstTimePrecond stores false.
	 */
	public boolean isFirstTimePrecond() {
		return sharedPreferences.getBoolean(PREF_FIRST_TIME_PRECOND_FLAG_KEY, true);
	}

	public void setFirstTimePrecond(boolean value) {
		setBoolean(PREF_FIRST_TIME_PRECOND_FLAG_KEY, value);
	}

	public String getCookiePrivacyUrl() {
		return sharedPreferences.getString(PREF_COOKIE_POLICY_URL, "");
	}

	public String getPrivacyPolicyURL() {
		return sharedPreferences.getString(PREF_PRIVACY_POLICY_URL, "");
	}

	/**
	 * Returns 0 when no settings have been stored yet. needCGURevalidation then sees the epoch.
	 */
	public long getUpdateCGU() {
		return sharedPreferences.getLong(PREF_UPDATE_CGU, 0);
	}

	public String getLogIncidentURL() {
		return sharedPreferences.getString(PREF_CONTACT_NO_CARE_URL, "");
	}

	/**
	 * Compares the server's CGU update time with the caller's last validation time; both are
	 * seconds as strings or longs. Example: stored 1000 and persisted "900" give 1,000,000 ms
	 * against 900,000 ms, so the result is true. Persisted "1000" gives equal dates and false,
	 * because after() is strict. With nothing stored, the stored time is 0, so the result is false
	 * for any persisted value.
	 */
	public boolean needCGURevalidation(String persistedCGUUpdate) {
		// Converts stored seconds to milliseconds for Date.
		Date updateCGU = new Date(getUpdateCGU() * 1000);
		Date validationCGU = null;
		try {
			long update = 0;
			// A null persisted value leaves update at 0, comparing against the epoch, so any
			// positive stored time asks for revalidation.
			if (persistedCGUUpdate != null) {
				update = Long.parseLong(persistedCGUUpdate) * 1000;
			}
			validationCGU = new Date(update);
		} catch (final Exception e) {
			MyMLogger.INSTANCE.e(e, "An error occured =>");
			if (TextUtils.isEmpty(persistedCGUUpdate)) {
				validationCGU = new Date(0);
			} else {
				return false;
			}
		}
		MyMLogger.INSTANCE.d("Last CGU validation = " + validationCGU);
		// Strictly later is required. Equal timestamps mean the current CGU is already validated.
		return updateCGU.after(validationCGU);
	}

	/**
	 * Counter starting at 0. The helper only stores what the caller passes and does no
	 * incrementing itself.
	 */
	public int getCompleteMaintenanceMessageCounter() {
		return sharedPreferences.getInt(PREF_COMPLETE_MAINTENANCE_MESSAGE_COUNTER, 0);
	}
	public void setCompleteMaintenanceMessageCounter(int value) {
		setInt(PREF_COMPLETE_MAINTENANCE_MESSAGE_COUNTER, value);
	}

	/**
	 * Defaults to 0 when no id has been saved.
	 */
	public int getPrivacyNotificationId() {
		return sharedPreferences.getInt(PREF_PRIVACY_NOTIFICATION_ID, 0);
	}
	public void setPrivacyNotificationId(int id) {
		setInt(PREF_PRIVACY_NOTIFICATION_ID, id);
	}

	/**
	 * Defaults to true, so the first call counts as pending until
	 * setCompleteMaintenanceFirstCall(false) is stored.
	 */
	public boolean getCompleteMaintenanceFirstCall() {
		return sharedPreferences.getBoolean(PREF_COMPLETE_MAINTENANCE_CALL, true);
	}
	public void setCompleteMaintenanceFirstCall(boolean value) {
		setBoolean(PREF_COMPLETE_MAINTENANCE_CALL, value);
	}

	public int getPartialMaintenanceMessageCounter() {
		return sharedPreferences.getInt(PREF_PARTIAL_MAINTENANCE_MESSAGE_COUNTER, 0);
	}
	public void setPartialMaintenanceMessageCounter(int value) {
		setInt(PREF_PARTIAL_MAINTENANCE_MESSAGE_COUNTER, value);
	}

	/**
	 * Same true-by-default first-call flag as the complete-maintenance one, under its own key.
	 */
	public boolean getPartialMaintenanceFirstCall() { return sharedPreferences.getBoolean(PREF_PARTIAL_MAINTENANCE_CALL, true); }
	public void setPartialMaintenanceFirstCall(boolean value) {
		setBoolean(PREF_PARTIAL_MAINTENANCE_CALL, value);
	}

	/**
	 * Defaults to true before setSettingBO stores the server value.
	 */
	public boolean isScanMyCarEnable() {
		return sharedPreferences.getBoolean(PREF_SCAN_MY_CAR_ENABLE, true);
	}

	/**
	 * The vehicle-added and download flags are local and default to false. setSettingBO does not
	 * write them.
	 */
	public boolean getPrefScanMyCarVehicleAdded() {
		return sharedPreferences.getBoolean(PREF_SCAN_MY_CAR_VEHICLE_ADDED,false);
	}
	public void setPrefScanMyCarVehicleAdded(boolean flag) {
		setBoolean(PREF_SCAN_MY_CAR_VEHICLE_ADDED, flag);
	}

	public String getSamsMyaccountUrl() {
		return sharedPreferences.getString(PREF_SAMS_MYACCOUNT_URL, "");
	}

	public void setPrefScanMyCarVehicleDownload(boolean flag) {
		setBoolean(PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD, flag);
	}
	public boolean getPrefScanMyCarVehicleownload() { return sharedPreferences.getBoolean(PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD,false); }

	public boolean getPrefScanMyCarVehicleDownloadAction() { return sharedPreferences.getBoolean(PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD_ACTION,false); }
	public void setPrefScanMyCarVehicleDownloadAction(boolean flag) {
		setBoolean(PREF_SCAN_MY_CAR_VEHICLE_DOWNLOAD_ACTION, flag);
	}

	/**
	 * Defaults to false. Only setCultureSavedUpdateNeeded changes it.
	 */
	public boolean isCultureSavedUpdateNeeded() {
		return sharedPreferences.getBoolean(PREF_CULTURE_SAVED_UPDATE_NEEDED, false);
	}

	public void setCultureSavedUpdateNeeded(boolean isSavedUpdateNeeded) {
		setBoolean(PREF_CULTURE_SAVED_UPDATE_NEEDED, isSavedUpdateNeeded);
	}

	/**
	 * Drops null elements before serialising. For example, [a, null] becomes a JSON array with one
	 * element, while [null] or an empty list returns null, which makes setSettingBO remove the
	 * key.
	 */
	private String getAssistanceRsaTypesJson(List<AssistanceRsaType> assistanceRsaTypes) {
		if (assistanceRsaTypes != null && !assistanceRsaTypes.isEmpty()) {
			List<AssistanceRsaType> types = assistanceRsaTypes.stream().filter(Objects::nonNull).collect(Collectors.toList());
			if (!types.isEmpty()) {
				Gson gson = new Gson();
				return gson.toJson(types);
			}
		}
		return null;
	}

	/**
	 * Same filter-then-serialise rule as the types helper, for statuses.
	 */
	private String getAssistanceRsaStatusesJson(List<AssistanceRsaStatus> arrs) {
		if (arrs != null && !arrs.isEmpty()) {
			List<AssistanceRsaStatus> statuses = arrs.stream().filter(Objects::nonNull).collect(Collectors.toList());
			if (!statuses.isEmpty()) {
				Gson gson = new Gson();
				return gson.toJson(statuses);
			}
		}
		return null;
	}

	/**
	 * Same rule again. setPromotedServices also uses this helper, so both writers agree on when
	 * the key is removed.
	 */
	private String getPromotedServicesJson(List<PromotedService> promotedServices) {
		if (promotedServices != null && !promotedServices.isEmpty()) {
			List<PromotedService> services = promotedServices.stream().filter(Objects::nonNull).collect(Collectors.toList());
			if (!services.isEmpty()) {
				Gson gson = new Gson();
				return gson.toJson(services);
			}
		}
		return null;
	}

	/**
	 * Private overload taking a parameter. The public no-argument getOnlyYouParams reads the value
	 * back. A null object returns null, so the key is removed.
	 */
	private String getOnlyYouParams(OnlyYouParams params) {
		if (params != null) {
			final Gson gson = new Gson();
			return gson.toJson(params);
		}
		return null;
	}

	/**
	 * Null parameters give null, which removes PREF_PLP_PARAMS. getPlpParams then finds no stored
	 * JSON.
	 */
	private String getPLPParams(PlpParams params) {
		if (params != null) {
			final Gson gson = new Gson();
			return gson.toJson(params);
		}
		return null;
	}

	/**
	 * The anonymous TypeToken subclass carries the generic List<AssistanceRsaType> type to Gson,
	 * so elements come back as that class rather than as generic maps. The result is whatever Gson
	 * returns for the stored string, so callers must allow for null.
	 */
	public List<AssistanceRsaType> getAssistanceRsaTypes() {
		Gson gson = new Gson();
		List<AssistanceRsaType> assistanceRsaTypes = null;
		String json = sharedPreferences.getString(PREF_ASSISTANCE_RSA_TYPE, "");
		if (json != null) {
			Type type = new TypeToken<List<AssistanceRsaType>>() {
			}.getType();
			assistanceRsaTypes = gson.fromJson(json, type);
		}
		return assistanceRsaTypes;
	}

	/**
	 * Same parsing pattern as getAssistanceRsaTypes, with a TypeToken for
	 * List<AssistanceRsaStatus>.
	 */
	public List<AssistanceRsaStatus> getAssistanceRsaStatuses() {
		Gson gson = new Gson();
		List<AssistanceRsaStatus> assistanceRsaStatuses = null;
		String json = sharedPreferences.getString(PREF_ASSISTANCE_RSA_STATUS, "");
		if (json != null) {
			Type type = new TypeToken<List<AssistanceRsaStatus>>() {
			}.getType();
			assistanceRsaStatuses = gson.fromJson(json, type);
		}
		return assistanceRsaStatuses;
	}

	/**
	 * Same parsing pattern, for promoted services written either by setSettingBO or by
	 * setPromotedServices.
	 */
	public List<PromotedService> getPromotedServices() {
		Gson gson = new Gson();
		List<PromotedService> services = null;
		String json = sharedPreferences.getString(PREF_PROMOTED_SERVICES, "");
		if (json != null) {
			Type type = new TypeToken<List<PromotedService>>() {
			}.getType();
			services = gson.fromJson(json, type);
		}
		return services;
	}

	/**
	 * A null, empty or all-null list makes the helper return null, which removes the stored key.
	 */
	public void setPromotedServices(List<PromotedService> special) {
		sharedPreferences.edit()
			.putString(PREF_PROMOTED_SERVICES, getPromotedServicesJson(special)).apply();
	}


	/**
	 * Parses the JSON written by setSettingBO. The local variable starts null and is replaced by
	 * Gson's result.
	 */
	public OnlyYouParams getOnlyYouParams() {
		Gson gson = new Gson();
		OnlyYouParams onlyYouParamses = null;
		String json = sharedPreferences.getString(PREF_ONLY_YOU_PARAMS, "");
		if (json != null) {
			Type type = new TypeToken<OnlyYouParams>() {
			}.getType();
			onlyYouParamses = gson.fromJson(json, type);
		}
		return onlyYouParamses;
	}

	/**
	 * Parses the JSON written by setSettingBO for PLP parameters, using the same pattern.
	 */
	public PlpParams getPlpParams() {
		Gson gson = new Gson();
		PlpParams plpParam = null;
		String json = sharedPreferences.getString(PREF_PLP_PARAMS, "");
		if (json != null) {
			Type type = new TypeToken<PlpParams>() {
			}.getType();
			plpParam = gson.fromJson(json, type);
		}
		return plpParam;
	}

	/**
	 * Parses the stored JSON twice. The first call's null check short-circuits, so isPlpEnabled()
	 * is only called on a non-null object.
	 */
	public boolean isPlpEnable() {
		return getPlpParams() != null && getPlpParams().isPlpEnabled();
	}

	/**
	 * A separate key from PREF_APP_VERSION used by setCurrentVersion and getSavedVersion. The two
	 * pairs do not share values.
	 */
	public String getSavedAppVersion() {
		return sharedPreferences.getString(PREF_SAVED_APP_VERSION, "");
	}

	public void setSavedAppVersion(String version) {
		setString(PREF_SAVED_APP_VERSION, version);
	}

	public boolean isSamsNavcoInWebview() {
		return sharedPreferences.getBoolean(PREF_SAMS_NAVCO_IN_WEBVIEW, false);
	}

	public boolean isSamsTmtsInWebview() {
		return sharedPreferences.getBoolean(PREF_SAMS_TMTS_IN_WEBVIEW, false);
	}

	public boolean isSamsRemotelevInWebview() {
		return sharedPreferences.getBoolean(PREF_SAMS_REMOTELEV_IN_WEBVIEW, false);
	}



	/**
	 * Defaults to true until setDocumentationCardNotification(false) is stored.
	 */
	public boolean isDocumentationCardNotification() {
		return sharedPreferences.getBoolean(PREF_SCAN_MY_CAR_VEHICLE_INFO, true);
	}

	public void setDocumentationCardNotification(boolean flag) {
		setBoolean(PREF_SCAN_MY_CAR_VEHICLE_INFO, flag);
	}

	/**
	 * Defaults to true until setDocUpdateClicked(false) is stored.
	 */
	public boolean isDocUpdateClicked() {
		return sharedPreferences.getBoolean(PREF_SCAN_MY_CAR_VEHICLE_UPDATE, true);
	}

	public void setDocUpdateClicked(boolean flag) {
		setBoolean(PREF_SCAN_MY_CAR_VEHICLE_UPDATE, flag);
	}

	/**
	 * Saves the current time in milliseconds under the prefix plus the VIN, overwriting any
	 * earlier close time for that vehicle.
	 */
	public void saveUserClosedPromotedServicesBanner(final String vin) {
		setLong(PREF_PROMOTED_SERVICES_BANNER + vin, new Date().getTime());
	}

	/**
	 * A stored 0 or a missing key means the banner was never closed for this VIN, and the method
	 * returns null. Any other value becomes a Date at that millisecond.
	 */
	public Date getDateUserClosedPromotedServicesBanner(final String vin) {
		final long savedTime = sharedPreferences.getLong(PREF_PROMOTED_SERVICES_BANNER+ vin, 0);
		if (savedTime == 0) {
			return null;
		}

		Date reenableDate = new Date();
		reenableDate.setTime(savedTime);

		return reenableDate;
	}

	/**
	 * Saves the current time in milliseconds per VIN. The getter below uses the same 0-means-null
	 * rule.
	 */
	public void saveUserDiscoveredDimboDiscoverPromotedService(final String vin) {
		setLong(PREF_PROMOTED_BANNER_DIMBO_DISCOVER + vin, new Date().getTime());
	}

	public Date getDateUserClosedPromotedServiceDimboDiscover(final String vin) {
		final long savedTime = sharedPreferences.getLong(PREF_PROMOTED_BANNER_DIMBO_DISCOVER + vin, 0);
		if (savedTime == 0) {
			return null;
		}

		Date reenableDate = new Date();
		reenableDate.setTime(savedTime);

		return reenableDate;
	}

	/**
	 * Parses the dealer JSON saved by putLastClickFavDealerInfo, using a TypeToken for DealerBO.
	 */
	public DealerBO getLastClickFavDealerInfo() {
		Gson gson = new Gson();
		DealerBO dealerBOs = null;
		String json = sharedPreferences.getString(PREF_LAST_CLICKED_MARKER_FAVDEALER, "");
		if (json != null) {
			Type type = new TypeToken<DealerBO>() {
			}.getType();
			dealerBOs = gson.fromJson(json, type);
		}
		return dealerBOs;
	}

	/**
	 * Serialises the dealer with a new Gson instance and stores the string with apply().
	 */
	public void putLastClickFavDealerInfo(DealerBO value) {
		final Gson gson = new Gson();
		setString(PREF_LAST_CLICKED_MARKER_FAVDEALER, gson.toJson(value));
	}

	/**
	 * Unlike most string getters here, it defaults to "none" rather than "".
	 */
	public String getContactFrom() {
		return sharedPreferences.getString(PREF_CONTACT_FORM, "none");
	}

	public boolean isSendToNavEnable() {
		return sharedPreferences.getBoolean(PREF_SEND_TO_NAV_ENABLE, false);
	}

	public boolean isFindMyCarEnable() {
		return sharedPreferences.getBoolean(PREF_FIND_MY_CAR_ENABLE, false);
	}

	public boolean isSmartAppsEnable() {
		return sharedPreferences.getBoolean(PREF_SMART_APPS_ENABLE, false);
	}

	public boolean isDealerLocatorEnable() {
		return sharedPreferences.getBoolean(PREF_DEALER_LOCATOR_ENABLE, false);
	}

	public boolean isChargingTipsFaqEnable() {
		return sharedPreferences.getBoolean(PREF_CHARGING_TIPS_FAQ_ENABLE, false);
	}

	public boolean isDimboEnable() {
		return sharedPreferences.getBoolean(PREF_DIMBO_ENABLE, false);
	}

	public boolean isDimboWebviewEnable() {
		return sharedPreferences.getBoolean(PREF_DIMBO_WEBVIEW_ENABLE, false);
	}

	public String getContractFinance() {
		return sharedPreferences.getString(PREF_CONTRACT_FINANCE, "");
	}

	public String getContractInsurance() {
		return sharedPreferences.getString(PREF_CONTRACT_INSURANCE, "");
	}

	public String getConnectedInsuranceQuoteUrl() {
		return sharedPreferences.getString(PREF_CONNECTED_INSURANCE_QUOTE_URL, "");
	}

	public String getConnectedInsuranceAppointmentUrl() {
		return sharedPreferences.getString(PREF_CONNECTED_INSURANCE_APPOINTMENT_URL, "");
	}

	public boolean isLcvLantera() {
		return sharedPreferences.getBoolean(PREF_LCV_LANTERA, false);
	}

	/**
	 * Can only set the flag to true, and no method here clears it, so the congrats stay disabled
	 * for that VIN.
	 */
	public void setDisableDimboCongrats(String vin) {
		setBoolean(PREF_DISABLE_DIMBO_CONGRATS + vin, true);
	}

	public boolean isDisableDimboCongrats(String vin) {
		return sharedPreferences.getBoolean(PREF_DISABLE_DIMBO_CONGRATS + vin, false);
	}

	public long getLastBTATripsUpdateTime(String vin) {
		return sharedPreferences.getLong(PREF_LAST_BTA_TRIPS_FETCH_TIME + vin, 0);
	}

	/**
	 * Note the argument order: time first, then VIN. The key is the prefix plus the VIN.
	 */
	public void setLastBTATripsUpdateTime(long lastTripsUpdateTime, String vin) {
		setLong(PREF_LAST_BTA_TRIPS_FETCH_TIME + vin, lastTripsUpdateTime);
	}

	public long getLastBTAAlertsUpdateTime(String vin) {
		return sharedPreferences.getLong(PREF_LAST_BTA_ALERTS_FETCH_TIME + vin, 0);
	}

	/**
	 * Same argument order as the trips setter: time first, then VIN.
	 */
	public void setLastBTAAlertsUpdateTime(long lastAlertsUpdateTime, String vin) {
		setLong(PREF_LAST_BTA_ALERTS_FETCH_TIME + vin, lastAlertsUpdateTime);
	}

	/**
	 * Locks on the helper instance so a read cannot interleave with setMymToken. It returns null,
	 * not "", when no token is stored.
	 */
	public String getMymToken() {
		synchronized (this) {
			return sharedPreferences.getString(PREF_MYM_TOKEN, null);
		}
	}

	/**
	 * A null token removes the key. commit() writes to disk before returning, unlike the apply()
	 * used elsewhere.
	 */
	public void setMymToken(final String mymToken) {
		synchronized (this) {
			if (mymToken != null) {
				sharedPreferences.edit().putString(PREF_MYM_TOKEN, mymToken).commit();
			} else {
				sharedPreferences.edit().remove(PREF_MYM_TOKEN).commit();
			}
		}
	}

	/**
	 * Defaults to tab 0 when nothing has been stored.
	 */
	public int getCurrentMaintenanceTab() {
		return sharedPreferences.getInt(PREF_MAINTENANCE_CURRENT_TAB, 0);
	}

	public void setCurrentMaintenanceTab(int currentTabNo) {
		setInt(PREF_MAINTENANCE_CURRENT_TAB, currentTabNo);
	}

	/**
	 * Defaults to 0L when no performed id has been stored.
	 */
	public long getCurrentMaintenancePerformedId() {
		return sharedPreferences.getLong(PREF_MAINTENANCE_CURRENTLY_PERFORMED_PREF_ID, 0L);
	}

	public void setCurrentMaintenancePerformedId(long currentMaintenancePerformedId) {
		setLong(PREF_MAINTENANCE_CURRENTLY_PERFORMED_PREF_ID, currentMaintenancePerformedId);
	}

	/**
	 * Stores the caller's milliseconds. The getter returns 0 when this was never called.
	 */
	public void setPrefRateAppFirstViewDate(long currentTimeMillis) {
		sharedPreferences.edit().putLong(PREF_RATE_APP_FIRST_VIEW_DATE, currentTimeMillis).apply();
	}

	public long getPrefRateAppFirstViewDate() {
		return sharedPreferences.getLong(PREF_RATE_APP_FIRST_VIEW_DATE, 0);
	}

	/**
	 * Stores the view count exactly as given. getPrefRateAppCountViews returns 0 before the first
	 * store.
	 */
	public void setPrefRateAppCountViews(final int countViews) {
		sharedPreferences.edit().putInt(PREF_RATE_APP_COUNT_VIEWS, countViews).apply();
	}

	/**
	 * Stores the caller's string as given under the fuel price key, and the getter returns it or
	 * "".
	 */
	public void setPrefFuelPrice(final String date){
		sharedPreferences.edit().putString(PREF_FUEL_PRICE_DATA, date).apply();
	}

	public String getPrefFuelPrice(){
		return sharedPreferences.getString(PREF_FUEL_PRICE_DATA, "");
	}

	public int getPrefRateAppCountViews() {
		return sharedPreferences.getInt(PREF_RATE_APP_COUNT_VIEWS, 0);
	}

	/**
	 * Defaults to 0, so a first run reads version code 0 until setAppVersionCode is called.
	 */
	public void setAppVersionCode(int ver) {
		setInt(PREF_VERSION_CODE, ver);
	}

	public int getAppVersionCode() {
		return sharedPreferences.getInt(PREF_VERSION_CODE, 0);
	}

	public void setUpgraded(Boolean newInstalled) {
		setBoolean(PREF_ISUPGRADED,newInstalled);
	}

	public Boolean isUpgraded() {
		return sharedPreferences.getBoolean(PREF_ISUPGRADED,false);
	}

	/**
	 * Same locking and null-when-absent behaviour as getMymToken, for the login token key.
	 */
	public String getCatToken() {
		synchronized (this) {
			return sharedPreferences.getString(PREF_CAT_TOKEN, null);
		}
	}

	/**
	 * Same pattern as setMymToken: a null token removes the key, and commit() finishes the disk
	 * write before returning.
	 */
	public void setCatToken(final String catToken) {
		synchronized (this) {
			if (catToken != null) {
				sharedPreferences.edit().putString(PREF_CAT_TOKEN, catToken).commit();
			} else {
				sharedPreferences.edit().remove(PREF_CAT_TOKEN).commit();
			}
		}
	}

	/**
	 * Stores the caller's timestamp. The getter returns 0 when it was never stored.
	 */
	public void setPrefLastUpdateRequestReloadData(long lastTimeDataHasBeenReloaded) {
		sharedPreferences.edit().putLong(PREF_LAST_UPDATE_REQUEST_RELOAD_DATA, lastTimeDataHasBeenReloaded).apply();
	}

	public long getPrefLastUpdateRequestReloadData() {
		return sharedPreferences.getLong(PREF_LAST_UPDATE_REQUEST_RELOAD_DATA, 0);
	}

	/**
	 * Local timeline flags default to false and are not touched by setSettingBO.
	 */
	public boolean isTimelineToDo() {
		return sharedPreferences.getBoolean(PREF_TIME_LINE_TODO, false);
	}

	public void setTimelineToDo(boolean isFirstTime) {
		setBoolean(PREF_TIME_LINE_TODO, isFirstTime);
	}

	public boolean isTimelinePerformed() {
		return sharedPreferences.getBoolean(PREF_TIME_LINE_PERFORMED, false);
	}

	public void setTimelinePerformed(boolean flag) {
		setBoolean(PREF_TIME_LINE_PERFORMED, flag);
	}

	public boolean isMileageUpdated() {
		return sharedPreferences.getBoolean(PREF_MILEAGE_UPDATE, false);
	}

	public void setMileageUpdate(boolean flag) {
		setBoolean(PREF_MILEAGE_UPDATE, flag);
	}

	/**
	 * Keeps only the most recent response string. Each call replaces the previous one.
	 */
	public void setLastLrrResponse(final String lastJsonResponse) {
		sharedPreferences.edit().putString(LAST_LRR_JSON_RESPONSE, lastJsonResponse).apply();
	}

	public String getLastLrrResponse() {
		return sharedPreferences.getString(LAST_LRR_JSON_RESPONSE, "");
	}


	/**
	 * True only for "1", ignoring case. A stored "0", "" or missing key gives false.
	 */
	public boolean isCentralPRDV() {
		return "1".equalsIgnoreCase(sharedPreferences.getString(PREF_PRDV_PARAMS, ""));
	}
	public String getPrdvUrl() {
		return sharedPreferences.getString(PREF_PRDV_URL, "");
	}
	/**
	 * "NATIF" in any case counts as native. Any native type is also active, because isPrdvActive
	 * only needs a non-empty type.
	 */
	public Boolean isPrdvNative(){
		return "NATIF".equalsIgnoreCase(sharedPreferences.getString(PREF_PRDV_TYPE, ""));
	}
	/**
	 * True for any non-empty PRDV type. The "" default makes a missing key inactive.
	 */
	public Boolean isPrdvActive(){
		return !TextUtils.isEmpty(sharedPreferences.getString(PREF_PRDV_TYPE, ""));
	}


	/**
	 * Reads the value setSettingBO stored after mapping null to false.
	 */
	public Boolean isOcrAwsEnable(){
		return sharedPreferences.getBoolean(PREF_OCR_AWS,false);
	}

	public String getAppSaleforcesSFID() {
		return sharedPreferences.getString(PREF_APP_SALESFORCE_SFID, "");
	}
    public Boolean isChargeLocatorServiceEnable() {
		return sharedPreferences.getBoolean(PREF_CHARGE_LOCATOR_SERVICE_ENABLE, false);
    }
    /**
     * Reads all five stored strings, then builds a new parameter object only when the enable flag
     * is true, and null otherwise. The constructor takes them in the order url, icon, appName,
     * appId, packageName, which differs from the read order, so keep the arguments matched when
     * editing. The result also replaces the chargeLocatorService field.
     */
    public ChargeLocatorServiceParam getChargeLocatorService() {
   		final String chargeLocatorServiceIcon = sharedPreferences.getString(PREF_CHARGE_LOCATOR_SERVICE_ICON, "");
		final String chargeLocatorServiceAppName = sharedPreferences.getString(PREF_CHARGE_LOCATOR_SERVICE_APP_NAME, "");
		final String chargeLocatorServicePackageName = sharedPreferences.getString(PREF_CHARGE_LOCATOR_SERVICE_PACKAGE_NAME, "");
		final String chargeLocatorServiceUrl = sharedPreferences.getString(PREF_CHARGE_LOCATOR_SERVICE_URL, "");
		final String chargeLocatorServiceAppId = sharedPreferences.getString(PREF_CHARGE_LOCATOR_SERVICE_APP_ID, "");
			if(isChargeLocatorServiceEnable()){
				chargeLocatorService = new ChargeLocatorServiceParam(chargeLocatorServiceUrl, chargeLocatorServiceIcon, chargeLocatorServiceAppName, chargeLocatorServiceAppId, chargeLocatorServicePackageName);
			}
			else{
				chargeLocatorService = null;
			}
		return chargeLocatorService;
    }
    public Boolean isCustomerHelpEnable() {
		return sharedPreferences.getBoolean(PREF_CUSTOMERHELP_ENABLE, false);
	}
	public String getCustomerHelpFaq() {
		return sharedPreferences.getString(PREF_CUSTOMERHELP_FAQ, "");
	}
	public String getCustomerHelpTel() {
		return sharedPreferences.getString(PREF_CUSTOMERHELP_TEL, "");
	}

	public String getCustomerHelpEmail() {
		return sharedPreferences.getString(PREF_CUSTOMERHELP_EMAIL, "");
	}
	public Boolean isClubV2Enable() {
		return sharedPreferences.getBoolean(PREF_CLUBV2_ENABLE, false);
	}

    /**
     * Per-VIN flag, with the VIN first. getPrefForceRefreshActivationStep returns false for any
     * VIN never set.
     */
    public void setPrefForceRefreshActivationStep(String vin, boolean shouldRefresh) {
        setBoolean(PREF_FORCE_REFRESH_ACTIVATION_STEP+vin, shouldRefresh);
    }

    public boolean getPrefForceRefreshActivationStep(String vin) {
        return sharedPreferences.getBoolean(PREF_FORCE_REFRESH_ACTIVATION_STEP+vin, false);
    }

	public String getClubV2URL() {
		return sharedPreferences.getString(PREF_CLUBV2_URL, "");
	}

	public String getClubV2CGU() {
		return sharedPreferences.getString(PREF_CLUBV2_CGU, "");
	}

	public String getClubV2Unsubscribe() {
		return sharedPreferences.getString(PREF_CLUBV2_UNSUBSCRIBE, "");
	}

	public Boolean isRentEnabe() {
		return sharedPreferences.getBoolean(PREF_RENT_ENABLE, false);
	}

	public String getRentURL() {
		return sharedPreferences.getString(PREF_RENT_URL, "");
	}
	public Boolean isValetEnable() {
		return sharedPreferences.getBoolean(PREF_VALET_ENABLE, false);
	}

	public String getValetURL() {
		return sharedPreferences.getString(PREF_VALET_URL, "");
	}
	public String getLastCulture()
	{
		return sharedPreferences.getString(PREF_LAST_CULTURE, "");
	}
	/**
	 * Stores and returns the version string last shown, or "" before the first store.
	 */
	public String getUpdateNewReleaseVersionShown() {
		return sharedPreferences.getString(PREF_UPDATE_NEW_RELEASE_SHOWN_VERSION, "");
	}

	public void setUpdateNewReleaseVersionShown(String version) {
		setString(PREF_UPDATE_NEW_RELEASE_SHOWN_VERSION, version);
	}

	/**
	 * OS and app message counters use separate keys, each defaulting to 0.
	 */
	public int getUpdateManagementMessageCounterOS() {
		return sharedPreferences.getInt(PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_OS, 0);
	}
	public void setUpdateManagementMessageCounterOS(int value) {
		setInt(PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_OS, value);
	}

	public int getUpdateManagementMessageCounterMYM() {
		return sharedPreferences.getInt(PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_MYM, 0);
	}
	public void setUpdateManagementMessageCounterMYM(int value) {
		setInt(PREF_UPDATE_MANAGEMENT_MESSAGE_COUNTER_MYM, value);
	}

	/**
	 * A null date stores 0, the same value the getter returns for a missing key, so a cleared date
	 * and a never-set date look the same. Other dates are stored as epoch milliseconds.
	 */
	public void setUpdateManagementDateShownOS(final Date date) {
		if (null == date) {
			setLong(PREF_UPDATE_MANAGEMENT_DATE_SHOWN_OS, 0L);
		} else {
			setLong(PREF_UPDATE_MANAGEMENT_DATE_SHOWN_OS, date.getTime());
		}
	}

	public Long getUpdateManagementDateShownOS(){
		return sharedPreferences.getLong(PREF_UPDATE_MANAGEMENT_DATE_SHOWN_OS, 0);
	}

	/**
	 * Same null-to-0 rule as the OS variant, under the app-specific key.
	 */
	public void setUpdateManagementDateShownMYM(final Date date) {
		if (null == date) {
			setLong(PREF_UPDATE_MANAGEMENT_DATE_SHOWN_MYM, 0L);
		} else {
			setLong(PREF_UPDATE_MANAGEMENT_DATE_SHOWN_MYM, date.getTime());
		}
	}

	public Long getUpdateManagementDateShownMYM(){
		return sharedPreferences.getLong(PREF_UPDATE_MANAGEMENT_DATE_SHOWN_MYM, 0);
	}

	/**
	 * Defaults to false until setAlertListViewed stores a value.
	 */
	public boolean isAlertListViewed() {
		return sharedPreferences.getBoolean(PREF_ALERT_LIST_VIEWED, false);
	}

	public void setAlertListViewed(boolean flag) {
		setBoolean(PREF_ALERT_LIST_VIEWED, flag);
	}

	public boolean isDIMBOAlertVisible() {
		return sharedPreferences.getBoolean(PREF_DIMBO_ALERT, false);
	}
	public void setDIMBOAlertVisible(boolean flag) {
		setBoolean(PREF_DIMBO_ALERT, flag);
	}
	/**
	 * Returns a boxed Long that is never null, defaulting to 0 when the popup time was never
	 * stored.
	 */
	public Long getLastTimeShowedPopUp() {
		return sharedPreferences.getLong(PREF_LAST_TIME_SHOWED_POP_UP, 0);
	}

	public void setLastTimeShowedPopUp(Long lastTimeShowedPopUp) {
		setLong(PREF_LAST_TIME_SHOWED_POP_UP, lastTimeShowedPopUp);
	}

	/**
	 * Defaults to false until setPopUpYesClicked stores a value.
	 */
	public Boolean getPopUpYesClicked() {
		return sharedPreferences.getBoolean(PREF_POP_UP_YES_CLICKED, false);
	}

	public void setPopUpYesClicked(Boolean popUpYesClicked) {
		setBoolean(PREF_POP_UP_YES_CLICKED, popUpYesClicked);
	}

	/**
	 * Defaults to false. setHomeUIUpdate is the only writer.
	 */
	public boolean isHomeUIUpdateEnabled() {
		return sharedPreferences.getBoolean(PREF_NEED_HOME_UI_UPDATE, false);
	}

	public void setHomeUIUpdate(boolean flag) {
		setBoolean(PREF_NEED_HOME_UI_UPDATE, flag);
	}

	/**
	 * Local membership flag, defaulting to false. setSettingBO does not write it.
	 */
	public boolean isOnlyYouMember() {
		return sharedPreferences.getBoolean(PREF_ONLY_YOU_MEMBER, false);
	}

	public void setOnlyYouMember(final boolean isMember) {
		setBoolean(PREF_ONLY_YOU_MEMBER, isMember);
	}


	/**
	 * Defaults to false. setComingFromOnlyYouPresentation below writes the same key.
	 */
	public boolean isComingFromOnlyYouPresentation() {
		return sharedPreferences.getBoolean(PREF_ONLY_YOU_PRESENTATION, false);
	}

	/**
	 * Stores the display type under the prefix plus the VIN. The getter returns "" for a VIN with
	 * nothing stored.
	 */
	public void setMaintenanceDisplayTypeForVin(final String vin, final String maintenanceDisplayType) {
		setString(PREF_MAINTENANCE_DISPLAY_TYPE_VIN + vin, maintenanceDisplayType);
	}

	public String getMaintenanceDisplayTypeForVin(final String vin) {
		return sharedPreferences.getString(PREF_MAINTENANCE_DISPLAY_TYPE_VIN + vin, "");
	}

	public void setComingFromOnlyYouPresentation(final boolean isComingFromOnlyYouPresentationFlag) {
		setBoolean(PREF_ONLY_YOU_PRESENTATION, isComingFromOnlyYouPresentationFlag);
	}

	public String getCGUWebViewUrl() {
		return sharedPreferences.getString(PREF_CGU_WEBVIEW, "");
	}

	public String getUrlVoyents(){
		return sharedPreferences.getString(PREF_URL_VOYANTS, "");
	}

	/**
	 * Returns the JSON of the whole settings object from the last setSettingBO call, or "" before
	 * the first one.
	 */
	public String getSettingsInfo() {
		return sharedPreferences.getString(PREF_SETTINGS_INFO, "");
	}

	/**
	 * Local flag defaulting to false. It is not reset by setSettingBO.
	 */
	public void setCGUAPISuccess(boolean flag) {
		setBoolean(PREF_CGU_API_SUCCESS_FLAG, flag);
	}

	public boolean isCGUAPISuccess() {
		return sharedPreferences.getBoolean(PREF_CGU_API_SUCCESS_FLAG, false);
	}

	public boolean isRemoteAccessEnable() {
		return sharedPreferences.getBoolean(PREF_REMOTE_ACCESS_ENABLE, false);
	}
	/**
	 * The caller supplies the full key string. The method can only store true, and nothing here
	 * resets it.
	 */
	public void setDiscoverButtonClicked(String KEY) {
		setBoolean(KEY, true);
	}

	/**
	 * Returns false for any key never passed to setDiscoverButtonClicked.
	 */
	public boolean isDiscoverButtonClicked(String KEY) {
		return sharedPreferences.getBoolean(KEY, false);
	}

	/**
	 * Builds the notification text from a string resource with two arguments: the current date
	 * formatted with FORMAT_SHOW_YEAR and the current time formatted with FORMAT_SHOW_TIME. Both
	 * use the culture context derived from the context stored at construction. The text is stored
	 * under a literal key that getLastConnectedMessage reads.
	 */
	public void updateLastConnectedMessage() {
		final Context cultureContext = UtilsKt.getCultureContext(context);
		String notificationContent = cultureContext.getString(R.string.smartapps_foreground_notification_content,
			DateUtils.formatDateTime(cultureContext, new Date().getTime(), DateUtils.FORMAT_SHOW_YEAR),
			DateUtils.formatDateTime(cultureContext, new Date().getTime(), DateUtils.FORMAT_SHOW_TIME)
		);
		// The literal key must match the one in getLastConnectedMessage, since no constant ties
		// the two together.
		sharedPreferences.edit().putString("PREF_NOTIFICATION_CONTENT", notificationContent).apply();
	}

	public String getLastConnectedMessage() {
		return sharedPreferences.getString("PREF_NOTIFICATION_CONTENT", "");
	}

	public boolean isSamsPaymentMethodEnable() {
		return sharedPreferences.getBoolean(PREF_SAMS_PAYMENT_METHOD_ENABLE, false);
	}

	/**
	 * This setter and setSamsPaymentMethodUrl overwrite the values setSettingBO stored, until the
	 * next settings refresh replaces them again.
	 */
	public void setSamsPaymentMethodEnable(boolean isEnable) {
		setBoolean(PREF_SAMS_PAYMENT_METHOD_ENABLE, isEnable);
	}

	public String getSamsPaymentMethodUrl() {
		return sharedPreferences.getString(PREF_SAMS_PAYMENT_METHOD_URL, "");
	}

	public void setSamsPaymentMethodUrl(String paymentMethodUrl) {
		setString(PREF_SAMS_PAYMENT_METHOD_URL, paymentMethodUrl);
	}
	/**
	 * Filled by setSettingBO from getFeatureBiometric(). It returns false before settings are
	 * stored.
	 */
	public boolean getBiometricFlag(){
		return sharedPreferences.getBoolean(PREF_BIOMETRIC_ENABLED, false);
	}
	/**
	 * Defaults to "notretrieved" rather than "" when no privacy state has been stored.
	 */
	public String getPrivacyState(){
		return sharedPreferences.getString(PREF_PRIVACY_STATE,"notretrieved");
	}

	public void setPrivacyState(String privacyState){
		setString(PREF_PRIVACY_STATE,privacyState);
	}

	/**
	 * Map and software version-seen strings are kept per VIN and default to "".
	 */
	public String getMapVersionSeenState(String vin){
		return sharedPreferences.getString(PREF_MAPSOFT_MAP_VERSION_SEEN+vin,"");
	}

	public void setMapVersionSeenState(String vin, String data){
		setString(PREF_MAPSOFT_MAP_VERSION_SEEN+vin,data);
	}

	public String getSoftVersionSeenState(String vin){
		return sharedPreferences.getString(PREF_MAPSOFT_SOFT_VERSION_SEEN+vin,"");
	}

	public void setSoftVersionSeenState(String vin, String data){
		setString(PREF_MAPSOFT_SOFT_VERSION_SEEN+vin,data);
	}

	/**
	 * Defaults to true per VIN, so the badge count shows until setMapSoftTabBadgeCountShown stores
	 * false.
	 */
	public boolean isMapSoftTabDrawerCountShown(String vin){
		return sharedPreferences.getBoolean(PREF_MAPSOFT_SHOW_TAB_COUNT+vin,true);
	}
	public void setMapSoftTabBadgeCountShown(String vin, boolean value){
		setBoolean(PREF_MAPSOFT_SHOW_TAB_COUNT+vin, value);
	}
	/**
	 * Each removal uses its own editor and apply, so the three keys are removed one after another,
	 * not as one batch. After this call the version getters return "" and the badge flag is back
	 * to its true default.
	 */
	public void clearMapSoftData(String vin){
		sharedPreferences.edit().remove(PREF_MAPSOFT_MAP_VERSION_SEEN+vin).apply();
		sharedPreferences.edit().remove(PREF_MAPSOFT_SOFT_VERSION_SEEN+vin).apply();
		sharedPreferences.edit().remove(PREF_MAPSOFT_SHOW_TAB_COUNT+vin).apply();
	}
	public String getAdvisorSiteGeo() {
		return sharedPreferences.getString(PREF_ADVISOR_SITE_GEO, "");
	}
	public boolean isMaintenancePerformedEnable() {
		return sharedPreferences.getBoolean(PREF_MAINTENANCE_PERFORMED_FLAG, false);
	}

	public void setMaintenancePerformedEnable(boolean isEnable) {
		setBoolean(PREF_MAINTENANCE_PERFORMED_FLAG, isEnable);
	}

	public boolean isPlayEnabled(){
		return sharedPreferences.getBoolean(PREF_PLAY_ENABLED, false);
	}

	public String getPlayStoreUrl(){
		return sharedPreferences.getString(PREF_PLAY_STORE_URL, "");
	}

	public void setOnBoardTripBannerEnable(boolean isVisible) {
		setBoolean(PREF_ON_BOARD_TRIP_BANNER_BUTTON_ENABLE, isVisible);
	}

	/**
	 * Defaults to true, so the banner button is enabled until setOnBoardTripBannerEnable(false) is
	 * stored.
	 */
	public Boolean getOnBoardTripBannerEnable() {
		return sharedPreferences.getBoolean(PREF_ON_BOARD_TRIP_BANNER_BUTTON_ENABLE, true);
	}

	public String getAccessoriesStoreUrl() {
		return sharedPreferences.getString(PREF_ACCESSORIES_STORE_URL, "");
	}

	public String getPlpTermsAndConditionsUrl() {
		return sharedPreferences.getString(PREF_PLP_TNC_URL, "");
	}

	/**
	 * Defaults to false until setMileageFlagUpdatedManually stores a value.
	 */
	public boolean getMileageFlagUpdatedManually() {
		return sharedPreferences.getBoolean(PREF_MILEAGE_UPDATE_MANUALLY, false);
	}
	public void setMileageFlagUpdatedManually(boolean value){
		setBoolean(PREF_MILEAGE_UPDATE_MANUALLY,value);
	}

	public boolean isOwnerManualEnabled(){
		return sharedPreferences.getBoolean(PREF_OWNER_MANUAL_ENABLED,false);
	}

	public String getOwnerManualUrl(){
		return sharedPreferences.getString(PREF_OWNER_MANUAL_URL,"");
	}

	/**
	 * Stores the caller's version string under PREF_APP_VERSION. getSavedVersion reads it back, or
	 * "" if none is stored.
	 */
	public void setCurrentVersion(String appVersion) {
		setString(PREF_APP_VERSION, appVersion);
	}

	public String getSavedVersion(){
		return sharedPreferences.getString(PREF_APP_VERSION,"");
	}

	/**
	 * Does not read preferences. It resolves the lazily injected AppUtils and returns its app
	 * version.
	 */
	public  String getCurrentAppVersion(){
		return appUtils.getValue().getAppVersion();
	}

	/**
	 * Stores the launch date as the caller's raw string. No date parsing happens here.
	 */
	public void setWhatsNewLaunchDate(String date) {
		setString(PREF_WHATS_NEW_LAUNCH_DATE,date);
	}

	public String getWhatsNewLaunchDate() {
		return sharedPreferences.getString(PREF_WHATS_NEW_LAUNCH_DATE, "");
	}

    public boolean isPrdvQuoteEnabled() {
		return sharedPreferences.getBoolean(PREF_PRDV_QUOTE_ENABLE, false);
    }

    public boolean isResetButtonEnable() {
		return sharedPreferences.getBoolean(PREF_RESET_BUTTON_ENABLE, false);
    }

    /**
     * Defaults to false until setClearTripFilterData stores a value.
     */
    public void setClearTripFilterData(boolean isClear) {
		setBoolean(PREF_CLEAR_FILTER_TRIP_DATA,isClear);
	}
	public Boolean getClearTripFilterData() {
		return sharedPreferences.getBoolean(PREF_CLEAR_FILTER_TRIP_DATA,false);
	}

	/**
	 * Reads the key that setSettingBO writes through the "PREF_WEB_RADIO" literal.
	 */
	public boolean isWebRadioEnable() {
		return sharedPreferences.getBoolean(PREF_WEB_RADIO, false);
	}
	/**
	 * Takes the flag before the VIN, unlike setShowDialogInactivity and most other per-VIN setters
	 * here. Swapping the arguments would not compile, since the types differ.
	 */
	public void setO2XFetchFromLocalDBEnabled(boolean shouldFetch, String vin) {
		setBoolean(PREF_SET_FETCH_FROM_LOCAL_DB+vin,shouldFetch);
	}

	public boolean isO2XFetchFromLocalDBEnabled(String vin) {
		return sharedPreferences.getBoolean(PREF_SET_FETCH_FROM_LOCAL_DB+vin, false);
	}

	// Remote LEV is always reported as enabled
	public boolean isRemoteLevEnabled() {
		return true;
	}

}
