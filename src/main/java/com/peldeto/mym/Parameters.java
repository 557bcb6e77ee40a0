/*
 * Holds the app's brand configuration as a singleton that is filled from a raw JSON resource. The
 * resource is found through the culture configuration's wrapped context, so its resources supply
 * the file. getInstance creates the object and calls load. load reads the resource into a string,
 * turns it into a JSONObject and passes it to parse, which copies keys into fields with defaults
 * for absent ones. Nested blocks for consent data, parking valet, pickup and delivery, dealer
 * filters and privacy settings are read separately, with extractDCP and extractDCPItem building
 * the consent model. Getters return stored values or booleans derived from them.
 */
package com.peldeto.mym;

import android.content.Context;
import android.content.res.Resources;

import com.peldeto.cultureconfigurationlib.service.CultureConfigurationContext;
import com.peldeto.logger.MyMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Parameters {

	/**
	 * Resource name looked up under the "raw" type; its bytes are decoded as UTF-8 JSON.
	 */
	private static final String FILENAME = "parameters";
	/* common */
	private static final String KEY_URL = "url";
	/* prdv */
	private static final String KEY_TYPE_PRDV = "typePRDV";
	private static final String KEY_URLCGU_APPOINTMENT = "urlCguPRDV";
	/* FORFAIT */
	private static final String KEY_TYPE_FORFAIT = "typeForfait";
	private static final String KEY_URL_FORFAIT = "urlForfait";
	private static final String KEY_URLCGUCONTROL = "urlCguControl";
	/* ASSISTANCE */
	private static final String KEY_URL_INFO_FUEL = "urlInfoFuel";
	private static final String KEY_FORM_ASSISTANCE_BRAND_PHONE = "assistance.brand.phone";
	/* UNIVERS */
	private static final String KEY_URL_UNIVERS = "urlUniversMarque";
	private static final String KEY_URL_KUANTIC = "urlKuantic";
    private static final String KEY_TEXT_UNSUBSCRIBE_LEGAL = "unsubscribeText";
	/* VEHICULE */
	private static final String KEY_URL_HELP_VIN = "urlVisuelAideVIN";
	private static final String KEY_URL_URL_GET_CODE_SECURE = "urlSecureCode";
	private static final String KEY_URL_DASHBOARD_LED = "urlVoyants";
	/* MOBILE APP */
	private static final String KEY_IMMAT_ENABLED = "registrationPlates";
	private static final String KEY_PUSH_NOTIFICATION_ENABLED = "pushNotifications";
	private static final String KEY_FORFAIT_CENTRAL = "centralForfait";
	private static final String KEY_GDPR_ACCENGAGE_ENABLED = "accengage";
	private static final String KEY_GDPR_GTM_ENABLED = "googleanalytics";
	private static final String KEY_GDPR_UPDATE_CGU = "updateCGU";
	private static final String KEY_CHANGE_EMAIL = "changementEmail";
	/* Fiche Vehicule */
	private static final String KEY_CONNECTEDOBJECTS_EKICK = "connectedObjectsEkick";
	private static final String KEY_CONNECTEDOBJECTS_EBIKE = "connectedObjectsEbike";
	private static final String KEY_PRE_TECHNICAL_CHECK = "preControl";
	private static final String KEY_NAME_SURNAME = "fullname_reversed";
	/* Park Valet */
	private static final String KEY_PARKINGVALET = "parkingValet";
	private static final String KEY_AVAILABILITYSTART = "availabilityStart";
	private static final String KEY_AVAILABILITYEND = "availabilityEnd";
	private static final String KEY_ACCESSKEYID = "accessKeyID";
	private static final String KEY_SECRETACCESSKEY = "secretAccessKey";
	/* Pick Up & Delivery */
	private static final String KEY_PICKUPANDDELIVERY = "pickupAndDelivery";
	/* Filter sheet */
	private static final String KEY_FILTER_LABEL = "label";
	private static final String KEY_FILTER_CODE = "code";
	private static final String KEY_FILTER_TYPE = "type";
	private static final String KEY_FILTER_DEALERFILTERS = "dealerFilters";
	/* Mmx */
	private static final String KEY_MMX_URL = "urlMmxAdsd";
	private static final String KEY_MMX_SDK_CEA_ENV = "environmentMmxAdsd";
	private static final String KEY_CLIENT_ID = "cvsClientId";
	private static final String KEY_CLIENT_SECRET = "cvsSecret";
	/* PREFERE TOTAL */
    private static final String KEY_URL_OFFRES = "urlOffres";
	private static final String KEY_PREFERE_TOTAL_ENABLED = "prefereTotal";
	private static final String KEY_PREFERE_TOTAL_WEBVIEW = "urlPrefereTotal";
    private static final String KEY_PREFERE_TOTAL_LOGO = "urlLogoPrefereTotal";
	private static final String KEY_ONLY_YOU_WEBVIEW = "urlOnlyYou";
	private static final String KEY_ONLY_YOU_VALET_WEBVIEW = "urlOnlyYouValet";
	private static final String KEY_DCP = "dcp";
    private static final String KEY_GDPR_COOKIE_URL = "gdprCookieUrl";
    private static final String KEY_CONSENT_DECLARATION_URL = "DcpConsentDeclarationUrl";
    private static final String KEY_CONSENT_WITH_DRAW_URL = "DcpConsentWithdrawalUrl";
	/* REMOTE LEV */
    private static final String KEY_REMOTELEV_ENABLED = "remoteLevEnable";
	private static final String KEY_FORM_CARE_IN_APP = "formCareInApp";
	private static final String KEY_REMOTELEV_SET_CHARGING_TIME_ENABLED = "remoteLevSetChargingTimeEnable";
	private static final String KEY_INWEBO_URL = "inweboUrl";
	private static final String KEY_INWEBO_ACCESS_ID = "inweboAccessId";
	private static final String KEY_URL_CGU = "urlCGU";
	private static final String KEY_URL_CGU_ADSD = "urlCguADSD";
	private static final String KEY_URL_CGU_REMOTELEV = "urlRemotelev";
	/**
	 * Created on the first getInstance call and reused afterwards; later calls ignore their
	 * context argument.
	 */
	private static Parameters sInstance;
	/**
	 * Keeping the application context rather than the caller's keeps an Activity from being held
	 * for the singleton's lifetime.
	 */
	private final Context context;
	private long updateCGU = 0;
	private boolean isPrefereTotal = false;
	private String typePRDV;
	private String typeDevis;
	private String accessKeyIDParkingValet;
	private String accessKeyIDPickUpDelivery;
	private String secretAccessParkingValet;
	private String secretAccessKeyPickUpDelivery;
	private List<DealerFilterParam> filtersList;
	private String urlPickUpDelivery;
	private String urlForfait;
	private String urlUnivers;
	private String urlAddVINHelp;
	private String urlCGUDealerAppointment;
	private String urlCguControl;
	private String urlCodeSecure;
	private String urlDashboardLed;
	private String urlOffres;
	/**
	 * Null when the JSON has no dcp object; getDcpList turns that case into an empty list.
	 */
	private DCPParam dcpParam;
	private boolean isImmatEnabled;
	private boolean isPushNotifEnabled;
    private boolean isRemoteLevEnabled;
	private boolean isGamificationEnabled;
	/**
	 * Kept as an int; isCentralForfait is true only for 1, and parse uses 1 when the key is
	 * absent.
	 */
	private int centralForfait;
	private int objectConnectedEkick;
	private int objectConnectedEbike;
	private boolean preTechnicalCheckEnabled;
	/**
	 * Both availability values are seconds since the epoch; the Date getters multiply by 1000 to
	 * get milliseconds.
	 */
	private long availabilityStart;
	private long availabilityEnd;
	private String urlKuantic;
	private String textUnsubscribeLegal;
    private String urlInfoFuel;
	private String assistanceBrandPhone;
	private String urlOnlyYouWebview;
	private String urlOnlyYouValetWebview;
	private String urlPrefereTotal;
	private String urlPreferTotalLogo;
	/* MMX */
	private String mmxUrl;
	private String clientId;
	private String clientSecret;
	private boolean mmxCeaSDKPreprod;
	/* GDPR */
	private String urlFaq;
	private String gdprCookieUrl;
	private String gdprAccengageWebview;
	private String gdprGTMWebview;
	/* CHANGE EMAIL */
	private boolean changeEmailEnabled;
    /* INWEBO */
	private String inweboUrl = null;
	private String inweboAccessId = null;
	private String urlCguADSD = null;
	private String urlCguREMOTELEV = null;
	private boolean isNameSurname;
	private String consentWithDrawUrl;
	private String consentDeclarationUrl;

	private Parameters(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first call builds and loads the instance; every later call returns that same object
	 * without reloading.
	 */
	public static Parameters getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new Parameters(context);
			sInstance.load();
		}

		return sInstance;
	}

	/**
	 * Public, so a second call parses again over the existing fields. Fields set only inside
	 * optional nested blocks keep their old values when that block is absent.
	 */
	public void load() {
		// read file
		String jsonContent = loadJSONfromRawResources(
				CultureConfigurationContext.getInstance().getWrappedContext(this.context.getApplicationContext()), FILENAME);
		// A null result (resource not found, or a read error) skips parsing, leaving fields at
		// their initial values.
		if (jsonContent != null) {
			// Malformed JSON or a required key missing inside parse is logged here. Fields
			// assigned before the failure keep their new values; later ones keep old ones.
			try {
				JSONObject jsonObject = new JSONObject(jsonContent);
				parse(jsonObject);
			} catch (Exception ex) {
				MyMLogger.INSTANCE.e(ex, "An error occured =>");
			}
		}
	}

	public List<DealerFilterParam> getDealerFiltersList() {
		// Before any parse has reached the filter step this is an immutable empty list; afterwards
		// it is the stored list itself.
		return filtersList == null ? Collections.<DealerFilterParam>emptyList() : filtersList;
	}

	private void parse(JSONObject jsonRoot) throws JSONException {
		// Falls back to "WEBVIEW" when absent, so isPrdvOnlyYou is false unless the key is given
		// as ONLY_YOU.
		typePRDV = jsonRoot.optString(KEY_TYPE_PRDV, "WEBVIEW");
		typeDevis = jsonRoot.optString(KEY_TYPE_FORFAIT, "WEBVIEW");
		// optString without a fallback gives an empty string for an absent key, so these fields
		// become "" rather than null.
		urlForfait = jsonRoot.optString(KEY_URL_FORFAIT);
		urlCguControl = jsonRoot.optString(KEY_URLCGUCONTROL, "");
		urlCGUDealerAppointment = jsonRoot.optString(KEY_URLCGU_APPOINTMENT, "");
		urlUnivers = jsonRoot.optString(KEY_URL_UNIVERS);
		urlAddVINHelp = jsonRoot.optString(KEY_URL_HELP_VIN);
		urlCodeSecure = jsonRoot.optString(KEY_URL_URL_GET_CODE_SECURE);
		urlOffres = jsonRoot.optString(KEY_URL_OFFRES);
        textUnsubscribeLegal = jsonRoot.optString(KEY_TEXT_UNSUBSCRIBE_LEGAL);
		urlDashboardLed = jsonRoot.optString(KEY_URL_DASHBOARD_LED);

		isImmatEnabled = jsonRoot.optBoolean(KEY_IMMAT_ENABLED, false);
		isPushNotifEnabled = jsonRoot.optBoolean(KEY_PUSH_NOTIFICATION_ENABLED, false);

		centralForfait = jsonRoot.optInt(KEY_FORFAIT_CENTRAL, 1);

		urlOnlyYouWebview = jsonRoot.optString(KEY_ONLY_YOU_WEBVIEW);
		urlOnlyYouValetWebview = jsonRoot.optString(KEY_ONLY_YOU_VALET_WEBVIEW);
		// Valet URL falls back to the plain URL when empty: with only urlOnlyYou = "u" present,
		// both getters return "u".
		if (urlOnlyYouValetWebview == null || "".equals(urlOnlyYouValetWebview)) {
			urlOnlyYouValetWebview = urlOnlyYouWebview;
		}

		isPrefereTotal = jsonRoot.optBoolean(KEY_PREFERE_TOTAL_ENABLED, false);
		// The two URLs are read only when the flag is true; otherwise they keep their previous
		// values, null on the first load.
		if (isPrefereTotal) {
			urlPrefereTotal = jsonRoot.optString(KEY_PREFERE_TOTAL_WEBVIEW);
            urlPreferTotalLogo = jsonRoot.optString(KEY_PREFERE_TOTAL_LOGO);
		}

		objectConnectedEkick = jsonRoot.optInt(KEY_CONNECTEDOBJECTS_EKICK, 0);
		objectConnectedEbike = jsonRoot.optInt(KEY_CONNECTEDOBJECTS_EBIKE, 0);

		// Only the exact value 1 enables it; 0, 2 or an absent key give false.
		preTechnicalCheckEnabled = jsonRoot.optInt(KEY_PRE_TECHNICAL_CHECK, 0) == 1;

		// Parsed in its own try so a JSONException in a consent item is logged without stopping
		// the rest of parse. dcpParam may then hold a partially filled item list.
		JSONObject dcpObject = jsonRoot.optJSONObject(KEY_DCP);
		if (dcpObject != null) {
			try {
				extractDCP(dcpObject);
			} catch (JSONException ex) {
				MyMLogger.INSTANCE.e(ex, "Could not parse DCPParam info =>");
			}
		} else {
			dcpParam = null;
		}

		// PARKVALET
		JSONObject pValet = jsonRoot.optJSONObject(KEY_PARKINGVALET);
		if (pValet != null) {
			availabilityStart = pValet.optLong(KEY_AVAILABILITYSTART, 0);
			availabilityEnd = pValet.optLong(KEY_AVAILABILITYEND, 0);
			accessKeyIDParkingValet = pValet.optString(KEY_ACCESSKEYID, "");
			secretAccessParkingValet = pValet.optString(KEY_SECRETACCESSKEY, "");
		}

		// PICKUPANDDELIVERY
		JSONObject pDelivery = jsonRoot.optJSONObject(KEY_PICKUPANDDELIVERY);
		if (pDelivery != null) {
			accessKeyIDPickUpDelivery = pDelivery.optString(KEY_ACCESSKEYID, "");
			secretAccessKeyPickUpDelivery = pDelivery.optString(KEY_SECRETACCESSKEY, "");
			urlPickUpDelivery = pDelivery.optString(KEY_URL, "");
		}
		// Recreated on every parse, so reloading replaces filters instead of appending duplicates;
		// an absent array leaves it empty.
		filtersList = new ArrayList<>();
		JSONArray filters = jsonRoot.optJSONArray(KEY_FILTER_DEALERFILTERS);
		if (filters != null) {
			for (int i = 0; i < filters.length(); i++) {
				// getJSONObject throws if an element is not an object, which aborts parse and is
				// caught in load.
				JSONObject dealerObject = filters.getJSONObject(i);
				// Missing keys become empty strings, so such an entry matches no dealer in
				// matchesDealer.
				DealerFilterParam param = new DealerFilterParam(dealerObject.optString(KEY_FILTER_CODE, ""), dealerObject.optString(KEY_FILTER_TYPE, ""), dealerObject.optString(KEY_FILTER_LABEL, ""));
				filtersList.add(param);
			}
		}

		urlKuantic = jsonRoot.optString(KEY_URL_KUANTIC);

		//MMX
		mmxUrl = jsonRoot.optString(KEY_MMX_URL);
		// True only for "preprod" in any case; an absent key gives "" and so false.
		mmxCeaSDKPreprod = "preprod".equalsIgnoreCase(jsonRoot.optString(KEY_MMX_SDK_CEA_ENV));
		clientId = jsonRoot.optString(KEY_CLIENT_ID);
		clientSecret = jsonRoot.optString(KEY_CLIENT_SECRET);

		// The two privacy values change only when the "gdpr" object is present.
		JSONObject gdprObject = jsonRoot.optJSONObject("gdpr");
		if (gdprObject != null) {
			gdprAccengageWebview = gdprObject.optString(KEY_GDPR_ACCENGAGE_ENABLED);
			gdprGTMWebview = gdprObject.optString(KEY_GDPR_GTM_ENABLED);
		}

		// Read as an int and widened into the long field; absent means 0.
		updateCGU = jsonRoot.optInt(KEY_GDPR_UPDATE_CGU, 0);

		changeEmailEnabled = jsonRoot.optBoolean(KEY_CHANGE_EMAIL, false);

		// Set to false on every parse, whatever the JSON contains.
		isGamificationEnabled = false;

        // Explicit null fallback, so unlike the other URLs this getter returns null, not "", when
        // the key is absent.
        urlInfoFuel = jsonRoot.optString(KEY_URL_INFO_FUEL, null);

		assistanceBrandPhone = jsonRoot.optString(KEY_FORM_ASSISTANCE_BRAND_PHONE);

		isRemoteLevEnabled = jsonRoot.optBoolean(KEY_REMOTELEV_ENABLED, false);

		inweboUrl = jsonRoot.optString(KEY_INWEBO_URL);
		inweboAccessId = jsonRoot.optString(KEY_INWEBO_ACCESS_ID);
		urlCguADSD = jsonRoot.optString(KEY_URL_CGU_ADSD);
		urlCguREMOTELEV = jsonRoot.optString(KEY_URL_CGU_REMOTELEV);
        gdprCookieUrl = jsonRoot.optString(KEY_GDPR_COOKIE_URL);
		consentDeclarationUrl = jsonRoot.optString(KEY_CONSENT_DECLARATION_URL);
		consentWithDrawUrl = jsonRoot.optString(KEY_CONSENT_WITH_DRAW_URL);
		isNameSurname= jsonRoot.optBoolean(KEY_NAME_SURNAME,false);
	}

	private void extractDCP(JSONObject dcpObject) throws JSONException {
		// Assigned before any item is read, so a failing item leaves this object in place with
		// only the items parsed so far.
		dcpParam = new DCPParam();

		dcpParam.setLabelLegal(dcpObject.optString("labelLegal"));
		dcpParam.setLabelLegalLink(dcpObject.optString("labelLegalLink"));
		dcpParam.setLabelIntro(dcpObject.optString("labelIntro"));
		dcpParam.setLabelTitle(dcpObject.optString("labelTitle"));
		dcpParam.setLabelLegalDetail1(dcpObject.optString("labelLegalDetail1"));
		dcpParam.setLabelLegalDetail2(dcpObject.optString("labelLegalDetail2"));
		dcpParam.setLabelOutro(dcpObject.optString("labelOutro"));

		JSONArray data = dcpObject.optJSONArray("data");
		// The item list is set only when a "data" array exists; items keep the array's order.
		if (data != null) {
			dcpParam.setDcpList(new ArrayList<DCPParam.Item>());
			for (int i = 0; i < data.length(); i++) {
				dcpParam.getDcpList().add(extractDCPItem(data.getJSONObject(i)));
			}
		}
	}

	/**
	 * Only "type", "values" and each value's "defaultValue" are required. getString and
	 * getJSONArray throw JSONException when they are missing, which ends extractDCP and is caught
	 * in parse.
	 */
	private DCPParam.Item extractDCPItem(JSONObject dcpItemObject) throws JSONException {
		DCPParam.Item item = new DCPParam.Item();

		item.setId(dcpItemObject.optString("id"));
		item.setLabel(dcpItemObject.optString("label"));
		item.setLabelLink(dcpItemObject.optString("labelLink"));
		item.setLabelTitle(dcpItemObject.optString("labelTitle"));
		item.setLabelIntro(dcpItemObject.optString("labelIntro"));
		item.setLabelDetails(dcpItemObject.optString("labelDetail"));
		item.setType(dcpItemObject.getString("type"));
		item.setMandatory(dcpItemObject.optBoolean("mandatory"));
		item.setDisplayCondition(dcpItemObject.optString("displayCondition"));

		JSONArray values = dcpItemObject.getJSONArray("values");
		// Pre-sized to the number of JSON values.
		item.setValues(new ArrayList<DCPParam.ItemValue>(values.length()));
		for (int i = 0; i < values.length(); i++) {
			JSONObject value = values.getJSONObject(i);
			DCPParam.ItemValue itemValue = new DCPParam.ItemValue();
			itemValue.setLabel(value.optString("label"));
			// "checked" in any case gives true; any other string, such as "unchecked", gives
			// false.
			itemValue.setDefaultState("checked".equalsIgnoreCase(value.getString("defaultValue")));
			itemValue.setCheckedValue(value.optBoolean("checkedValue"));
			itemValue.setCheckedID(value.optString("checkedId"));
			item.getValues().add(itemValue);
		}

		return item;
	}

	private String loadJSONfromRawResources(Context context, String resourceIdName) {
		String json;
		try {
			// getIdentifier returns 0 for an unknown name, and openRawResource then throws
			// Resources.NotFoundException, which yields null here.
			int resId = context.getResources().getIdentifier(resourceIdName, "raw", context.getPackageName());
			InputStream is = context.getResources().openRawResource(resId);
			// readFile closes the stream after reading.
			json = readFile(is);
		} catch (Resources.NotFoundException ex) {
			MyMLogger.INSTANCE.e(ex, "File Not found : " + ex.getMessage());
			return null;
		}

		return json;
	}

	/**
	 * Sizes the buffer from available() and fills it with one read call. A result of zero or less
	 * is only logged, and the buffer is still decoded. Returns null only when an IOException
	 * occurs.
	 */
	private String readFile(InputStream inputStream) {
		String jsonString = null;
		try {
			// get input stream
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			if (inputStream.read(buffer) <= 0) {
				MyMLogger.INSTANCE.e("Could not read file");
			}
			inputStream.close();
			jsonString = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			MyMLogger.INSTANCE.e(ex, "An error occured =>");
		}

		return jsonString;
	}

	public String getURLMiddleware() {
		// Not read from the JSON: the host comes from the application object, so the application
		// context must be a MyMarqueApplication or the cast throws ClassCastException.
		MyMarqueApplication application = (MyMarqueApplication) context.getApplicationContext();
		return application.getMiddlewareHost();
	}

	public String getUrlForfait() {
		return urlForfait;
	}

	public String getUrlUnivers() {
		return urlUnivers;
	}

	public String getUrlAddVINHelp() {
		return urlAddVINHelp;
	}

	public String getUrlOffres() {
		return urlOffres;
	}
	public DCPParam getDcpParam() {
		return dcpParam;
	}

	public String getUrlDashboardLed() {
		return urlDashboardLed;
	}

	public List<DCPParam.Item>  getDcpList()
	{
		// Null-safe: no consent block gives an immutable empty list.
		return dcpParam != null ? dcpParam.getDcpList() : Collections.<DCPParam.Item>emptyList();
	}

	public boolean isImmatEnabled() {
		return isImmatEnabled;
	}

	public boolean isCentralForfait() {
		// The default of 1 makes this true when the JSON omits the key.
		return 1 == centralForfait;
	}

	public boolean getObjectConnectedEkick() {
		// Only the exact value 1 counts as enabled; the same rule applies to the bike flag below.
		return objectConnectedEkick == 1;
	}

	public boolean getObjectConnectedEbike() {
		return objectConnectedEbike == 1;
	}

	public boolean isPreTechnicalCheckEnabled() {
		return preTechnicalCheckEnabled;
	}

	public String getUrlCguControl() {
		return urlCguControl;
	}

	public Date getAvailabilityStart() {
		try {
			// Example: a stored 1000 becomes a Date 1,000,000 ms after the epoch; an unset value
			// of 0 gives the epoch itself. The fallback below is the current time.
			return new Date(availabilityStart * 1000L);
		} catch (Exception ex) {
			MyMLogger.INSTANCE.e(ex, "Unexpected error while creating date");
		}

		return new Date();
	}

	public Date getAvailabilityEnd() {
		try {
			return new Date(availabilityEnd * 1000L);
		} catch (Exception ex) {
			MyMLogger.INSTANCE.e(ex, "Unexpected error while creating the date");
		}

		return new Date();
	}

	public String getSecretAccessKeyPickUpDelivery() {
		return secretAccessKeyPickUpDelivery;
	}

	public String getAccessKeyIDPickUpDelivery() {
		return accessKeyIDPickUpDelivery;
	}

	public String getUrlPickUpDelivery() {
		return urlPickUpDelivery;
	}

	public String getSecretAccessParkingValet() {
		return secretAccessParkingValet;
	}

	public String getAccessKeyIDParkingValet() {
		return accessKeyIDParkingValet;
	}
	public String getUrlCodeSecure() {
		return urlCodeSecure;
	}
	public boolean isPushNotifEnabled() {
		return isPushNotifEnabled;
	}

	public boolean isGamificationEnabled() {
		return isGamificationEnabled;
	}

	public String getUrlCGUDealerAppointment() {
		return urlCGUDealerAppointment;
	}

	public boolean isPrdvOnlyYou() {
		// Case-insensitive, so "only_you" also returns true; the WEBVIEW default gives false.
		return "ONLY_YOU".equalsIgnoreCase(typePRDV);
	}

	public boolean isForfaitNative() {
		// Backed by the typeForfait key; true only for "NATIF" in any case, false for the WEBVIEW
		// default.
		return "NATIF".equalsIgnoreCase(typeDevis);
	}

	public String getUrlKuantic() {
		return urlKuantic;
	}

	public String getTextUnsubscribeLegal() {
		return textUnsubscribeLegal;
	}

	public String getUrlOnlyYouWebview() {
		return urlOnlyYouWebview;
	}

	public boolean isPrefereTotal() {
		return isPrefereTotal;
	}

	public String getUrlPrefereTotal() {
		return urlPrefereTotal;
	}

    public String getUrlPreferTotalLogo() {
        return urlPreferTotalLogo;
    }

	public String getUrlOnlyYouValetWebview() {
		return urlOnlyYouValetWebview;
	}

	public String getGdprAccengageWebview() {
		return gdprAccengageWebview;
	}

	public String getGdprGTMWebview() {
		return gdprGTMWebview;
	}

	/**
	 * Returns the value of the cvsClientId key; the next getter returns the cvsSecret key.
	 */
	public String getPSAApiClientID() { return clientId; }

	public String getPSAApiClientSecret() { return clientSecret; }

	public boolean isChangeEmailEnabled() {
		return changeEmailEnabled;
	}

	public String getUrlInfoFuel() {
		return urlInfoFuel;
	}

	public String getAssistanceBrandPhone() {
		return assistanceBrandPhone;
	}

	public boolean isRemoteLevEnabled() {
		return isRemoteLevEnabled;
	}

	public String getInweboUrl() {
		return inweboUrl;
	}

	public String getInweboAccessId() {
		return inweboAccessId;
	}

	public String getUrlCguADSD() {
		return urlCguADSD;
	}

	public String getUrlCguREMOTELEV() {
		return urlCguREMOTELEV;
	}

	public String getGdprCookieUrl() {
		return gdprCookieUrl;
	}

	public String getConsentDeclarationUrl(){
		return consentDeclarationUrl;
	}

	public String getConsentWithDrawUrl(){
		return consentWithDrawUrl;
	}

	public boolean isFullNameReversed(){
		// Backed by the fullname_reversed key, false when absent.
		return isNameSurname;
	}
}
