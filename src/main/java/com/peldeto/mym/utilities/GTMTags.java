/*
 * Holds the string values sent as page names, event actions, event categories and event labels for
 * tag-manager analytics, grouped into four nested holders that cannot be instantiated and whose
 * fields are all public static final Strings. Each holder pairs its constants with a reflective
 * lookup. The lookup takes a field name as text, compares it case-insensitively against that
 * holder's own public field names, and returns the matching field's value, or the input unchanged
 * when nothing matches. Many constants are built by concatenating or aliasing earlier ones, so
 * editing a base value moves every constant derived from it; EventCategory.MAINTENANCE_PERFORM_TAB
 * even follows a PageName value. Nothing here is mutable and no call order is required, because
 * the lookups only read the constants.
 */
package com.peldeto.mym.utilities;

import java.lang.reflect.Field;

/**
 * Class containing all the constants used for tagging through Google Tag Manager.
 */
public final class GTMTags {
	/**
	 * Private so GTMTags cannot be instantiated; together with the final modifier it leaves the
	 * outer class as a plain namespace for the four nested holders, which callers reach as
	 * GTMTags.PageName, GTMTags.EventAction, GTMTags.EventCategory and GTMTags.EventLabel.
	 */
	private GTMTags() {
		// utility class
	}

	/**
	 * Google Tag Manager Page Names
	 */
	public static final class PageName {
		/**
		 * PageName values are slash-separated path strings such as "my-account/change-email".
		 * Several unrelated names carry the same value: "home" alone is held by
		 * ACCESSEORY_STORE_PAGE, APP_HOME, DISCOVER_NOW_PAGE, EVROUTINGAPP_EROUTES_HOME,
		 * HOME_PRIVACY and SUBSCRIBE_TO_PLP_POPUP. A value therefore cannot be traced back to one
		 * name, while getTagByName only goes from name to value. Each of these literals is
		 * independent, so editing this one leaves the others at "home".
		 */
		public static final String ACCESSEORY_STORE_PAGE                                    = "home";
		/**
		 * Base of the my-account family: ACCOUNT_CHANGEEMAIL, ACCOUNT_CHANGEPASSWORD, ACCOUNT_EDIT
		 * and the MYACCOUNT_* constants further down all start from it, so renaming this segment
		 * renames all of them together. Every one of these is a compile-time constant, so javac
		 * folds the concatenations and copies the final strings into any class that uses them;
		 * other classes only see a changed value after they are recompiled.
		 */
		public static final String ACCOUNT                                                  = "my-account";
		public static final String ACCOUNT_CHANGEEMAIL                                      = ACCOUNT + "/change-email";
		/**
		 * Two-step chain: ACCOUNT gives "my-account", ACCOUNT_CHANGEEMAIL appends "/change-email",
		 * and this line appends "/confirmation", yielding "my-account/change-email/confirmation".
		 * Base constants must stay declared above their users, because the compiler rejects a
		 * simple-name reference in a field initializer to a field declared later in the class.
		 */
		public static final String ACCOUNT_CHANGEEMAIL_CONFIRMATION                         = ACCOUNT_CHANGEEMAIL + "/confirmation";
		public static final String ACCOUNT_CHANGEPASSWORD                                   = ACCOUNT + "/change-password";
		/**
		 * Same pattern as the change-email pair: "my-account" + "/change-password" +
		 * "/confirmation" gives "my-account/change-password/confirmation".
		 */
		public static final String ACCOUNT_CHANGEPASSWORD_CONFIRMATION                      = ACCOUNT_CHANGEPASSWORD + "/confirmation";
		/**
		 * Resolves to "my-account/edit" and follows any change to ACCOUNT.
		 */
		public static final String ACCOUNT_EDIT                                             = ACCOUNT + "/edit";
		/**
		 * ACCOUNT_ACTIVATION and ACCOUNT_ACTIVATION_SUCCESS are standalone literals without the
		 * ACCOUNT prefix, so a change to ACCOUNT does not reach them.
		 */
		public static final String ACCOUNT_ACTIVATION                                       = "email-activation";
		public static final String ACCOUNT_ACTIVATION_SUCCESS                               = "confirm-email-activation";
		public static final String ADD_VEHICLE                                              = "add-vehicle";
		/**
		 * Derived from ADD_VEHICLE as "add-vehicle/scan-vin". ADD_VEHICLE_VIN likewise becomes
		 * "add-vehicle/vin-help", so both move if ADD_VEHICLE is renamed.
		 */
		public static final String ADD_VEHICLE_SCAN_VIN                                     = ADD_VEHICLE + "/scan-vin";
		public static final String ADD_VEHICLE_VIN                                          = ADD_VEHICLE + "/vin-help";
		/**
		 * Written out in full rather than built from DEALER_LOCATOR, although it shares the
		 * "dealer-locator" prefix. DEALER_LOCATOR_DETAILS below is derived and this one is not, so
		 * changing DEALER_LOCATOR leaves this value as it is.
		 */
		public static final String ADVISOR_REVIEW                                           = "dealer-locator/review";
		public static final String AIR_CONDITIONER                                          = " ";
		public static final String ALERT_DETAILS                                            = "alert-detail";
		public static final String APP_HOME                                            		= "home";
		public static final String APP_TUTO                                                 = "tuto-app";
		public static final String APPOINTMENT_CONFIRM_PAGE                                 = " ";
		public static final String APPOINTMENT_DISPLAY_PAGE                                 = "prdv/plpvalet";
		public static final String APPOINTMENT_ERROR_POPUP                                  = "prdv/agenda/popin/error";
		public static final String APPOINTMENT_PAGE                                         = " ";
		public static final String BRAND_PROGRAM                                            = " ";
		public static final String BRAND_UNIVERSE                                           = " ";
		public static final String CBUDDY_DISCOVERY_PAGE                                    = "home/c-buddy-discovery";
		public static final String CHARGE_TIP_SCREEN                                        = " ";
		public static final String CHECKVIN                                                 = "check-vin";
		public static final String CLICK_AMI_PLAY_SCREEN                                    = "home/MyAmiPlay/presentation";
		/**
		 * The club values share the literal prefix that DS_CLUB holds, but none is built from
		 * DS_CLUB, so each must be edited on its own if that prefix changes.
		 */
		public static final String CLUB_OLY_MEMBER                                          = "ds-services/club/oly-member";
		public static final String CLUB_OLY_NO_MEMBER                                       = "ds-services/club/oly-non-member";
		/**
		 * Appends "/eligibility" to CLUB_OLY_NO_MEMBER, so the result is that constant's full path
		 * with one more segment and tracks any edit to it.
		 */
		public static final String CLUB_OLY_NO_MEMBER_ELIGIBILITY                           = CLUB_OLY_NO_MEMBER + "/eligibility";
		public static final String CLUB_OLY_RENT                                            = "ds-services/club/dsrent";
		public static final String CLUB_OLY_RENT_MEMBER                                     = "ds-services/club/dsrent-member";
		public static final String CLUB_OLY_RENT_NO_MEMBER                                  = "ds-services/club/dsrent-non-member";
		public static final String CLUB_OLY_VALET                                           = "ds-services/club/dsvalet";
		/**
		 * Same text as USER_MENU further down ("user-menu"); the two are separate literals, not an
		 * alias.
		 */
		public static final String CLUB_USER_MENU                                           = "user-menu";
		public static final String CONNECTED_OBJECTS_ADD                                    = "connected-objects/add";
		public static final String CONNECTED_OBJECTS_PAIRING                                = "connected-objects/pairing";
		public static final String CONNECTED_OBJECTS_DASHBOARD                              = "connected-objects/details";
		public static final String CONFIRM_APPOINTMENT_PAGE                                 = "prdv/recap";
		/**
		 * Holds "services", which EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER
		 * aliases. Several other connected-services names, such as
		 * CONNECTED_SERVICES_DRIVING_DATA, CONNECTED_SERVICES_PRIVACY, OLY_CONNECTED_SERVICES and
		 * SERVICE_CONNECTED, instead hold the literal "connected-services", which is a different
		 * string.
		 */
		public static final String CONNECTED_SERVICES                                       = "services";
		public static final String CONNECTED_SERVICES_CODE_SECURE                           = "connected-services/code-secure";
		public static final String CONNECTED_SERVICES_DRIVING_DATA                          = "connected-services";
		public static final String CONNECTED_SERVICES_PRIVACY                               = "connected-services";
		public static final String CONNECTED_SERVICE_DETAIL                                 = " ";
		public static final String CONNECTED_SERVICES_EBOUTIQUE                             = "connected-services/eshop";
		public static final String CONNECTED_SERVICES_SMARTAPPS_TUTO                        = "connected-services/link-tuto";
		public static final String CONNECTION_CGU                                           = "connection-cgu";
		public static final String CONNECTION_CGU_SHARE                                     = "connection-cgu-share";
		public static final String CONTACT                                                  = "contact";
		public static final String CONTACT_ASSISTANCE                                       = " ";
		public static final String CONTACT_ASSISTANCE_CONFIRMATION                          = " ";
		public static final String CONTACT_ASSISTANCE_MAP                                   = " ";
		public static final String CONTACT_ASSISTANCE_SUMMARY                               = " ";
		public static final String CONTACT_FORM                                             = "home/ContactForm";
		/**
		 * Chained off CONTACT_FORM to give "home/ContactForm/submission". CONTACT_FORM_SUCCESS
		 * then adds "/success" to give "home/ContactForm/submission/success". Mixed case inside
		 * the segments is kept exactly as written.
		 */
		public static final String CONTACT_FORM_SUBMISSION                                  = CONTACT_FORM + "/submission";
		public static final String CONTACT_FORM_SUCCESS                                     = CONTACT_FORM_SUBMISSION + "/success";
		public static final String DEALER_LOCATOR                                           = "dealer-locator";
		/**
		 * Derived from DEALER_LOCATOR: "dealer-locator" + "/details" gives
		 * "dealer-locator/details".
		 */
		public static final String DEALER_LOCATOR_DETAILS                                   = DEALER_LOCATOR + "/details";
		/**
		 * Shares the "quotation/" prefix with the QUOTATION_* values further down, but all of them
		 * are independent literals.
		 */
		public static final String DEVIS_DEALER_LOCATOR                                     = "quotation/locator";
		public static final String DISCOVER_NOW_PAGE                                        = "home";
		/**
		 * Same text as PLP_DISCOVER_PAGE, which reaches "home/plp-discovery" by concatenating
		 * HOME_PRIVACY. This one is a literal, so the two drift apart if HOME_PRIVACY changes.
		 */
		public static final String DISCOVER_PAGE_NAME                                       = "home/plp-discovery";
		/**
		 * Written as a literal. VEHICLEPAGE_DOCUMENTATION below yields "vehicle-page/doc", but
		 * this owners-manual value does not derive from it.
		 */
		public static final String DOCUMENTATION_OWNER_MANUAL                               = "vehicle-page/doc/owners-manual";
		public static final String DRIVING_DATA                                             = "driving";
		/**
		 * DRIVING_DATA family: "driving/category" here, then "driving/trips/detail",
		 * "driving/graph" and "driving/trips". DRIVING_PRIVACY also holds "driving" but as its own
		 * literal, so it is not part of this chain.
		 */
		public static final String DRIVING_DATA_CATEGORIES                                  = DRIVING_DATA + "/category";
		public static final String DRIVING_DATA_DETAILS                                     = DRIVING_DATA + "/trips/detail";
		public static final String DRIVING_DATA_GRAPH                                       = DRIVING_DATA + "/graph";
		public static final String DRIVING_DATA_TRIPS                                       = DRIVING_DATA + "/trips";
		public static final String DRIVING_PRIVACY                                          = "driving";
		public static final String DS_CLUB                                                  = "ds-services/club";
		public static final String DS_SERVICES                                              = "ds-services";
		public static final String DS_SERVICES_VALET_PARKING                                = "ds-services/parking-valet";
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE       = "connected-services";
		/**
		 * Alias of CONNECTED_SERVICES, so it resolves to "services", while the MY_SERVICE name
		 * just above resolves to "connected-services".
		 */
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER = CONNECTED_SERVICES;
		public static final String EVROUTINGAPP_EROUTES_HOME                                = "home";
		public static final String EVROUTINGAPP_EROUTES_HOME_2                              = "home/e-routes";
		/**
		 * The estimated-route and user-parameters values repeat the "route-planner" prefix as
		 * literals instead of deriving it from EVROUTING_MAP_ROUTE_PLANNER, so renaming that
		 * segment takes three separate edits.
		 */
		public static final String EVROUTING_ESTIMATED_ROUTE                                = "route-planner/estimated-route";
		public static final String EVROUTING_MAP_ROUTE_PLANNER                              = "route-planner";
		public static final String EVROUTING_USER_PARAMETERS                                = "route-planner/user-parameters";
		public static final String E_REMOTE_CONTROL                                         = " ";
		public static final String HOME_CHARGE_PRIVACY                                      = "home/charge";
		public static final String HOME_CLIM_PRIVACY                                        = "home/clim";
		/**
		 * HOME_FREE2MOVE_INSTALL and HOME_FREE2MOVE_SERVICES share the "home/RemoteLev" prefix
		 * with the HOME_REMOTELEV_* values below. These two are literals, while the
		 * HOME_REMOTELEV_* ones are built from HOME_PRIVACY.
		 */
		public static final String HOME_FREE2MOVE_INSTALL                                   = "home/RemoteLev/free2move-services/install";
		public static final String HOME_FREE2MOVE_SERVICES                                  = "home/RemoteLev/free2move-services";
		public static final String HOME_IN_APP_RATING_PAGE                                  = "home/in-app-rating";
		/**
		 * Holds plain "home" and is the prefix for HOME_REMOTE_ACCESS, the HOME_REMOTELEV_*
		 * values, PLP_DISCOVER_PAGE and WHATS_NEW_SCREEN_CLASS, so editing it rewrites all of them
		 * at once.
		 */
		public static final String HOME_PRIVACY                                             = "home";
		public static final String HOME_REMOTE_ACCESS                                       = HOME_PRIVACY + "/RemoteAccess";
		/**
		 * Resolves to "home/RemoteLev/charge"; HOME_CHARGE_PRIVACY above is the different literal
		 * "home/charge".
		 */
		public static final String HOME_REMOTELEV_CHARGE                                    = HOME_PRIVACY + "/RemoteLev/charge";
		/**
		 * Gives "home/RemoteLev/Charging-tips", with the capital C kept as written; the next line
		 * gives "home/RemoteLev/clim".
		 */
		public static final String HOME_REMOTELEV_CHARGING_TIPS                             = HOME_PRIVACY + "/RemoteLev/Charging-tips";
		public static final String HOME_REMOTELEV_CLIM                                      = HOME_PRIVACY + "/RemoteLev/clim";
		public static final String HUB_APPS                                                 = "my-apps";
		public static final String LOGIN                                                    = "login";
		public static final String MAINTENANCE                                              = "maintenance";
		/**
		 * Built from MAINTENANCE as "maintenance/alert-details". MAINTENANCE_DETAIL,
		 * MAINTENANCE_PERFORM and MAINTENANCE_TODO below repeat the "maintenance/" prefix
		 * literally and do not follow MAINTENANCE.
		 */
		public static final String MAINTENANCE_ALERT_DETAIL                                 = MAINTENANCE + "/alert-details";
		public static final String MAINTENANCE_CALENDER                                     = " ";
		public static final String MAINTENANCE_DETAIL                                       = "maintenance/detail";
		public static final String MAINTENANCE_PERFORM                                      = "maintenance/perform";
		/**
		 * Alias of MAINTENANCE_PERFORM ("maintenance/perform").
		 * EventCategory.MAINTENANCE_PERFORM_TAB reads this constant, so editing
		 * MAINTENANCE_PERFORM here also changes that category value.
		 */
		public static final String MAINTENANCE_PERFORM_TAB                                  = MAINTENANCE_PERFORM;
		public static final String MAINTENANCE_TODO                                         = "maintenance/todo";
		public static final String MIRRORLINK_SMS                                           = "mirrorlink/sms";
		public static final String ONBOARDING                                               = "onboarding";
		/**
		 * The values starting with "../" are literals. MOBILITY_PASS_V1 and MOBILITY_PASS_V2
		 * contain "vehicle-page" but are not built from VEHICLEPAGE, so renaming VEHICLEPAGE does
		 * not touch them.
		 */
		public static final String MOBILITY_PASS_V1                                         = "../vehicle-page/Flexilease";
		public static final String MOBILITY_PASS_V2                                         = "../vehicle-page/MobilityPass";
		public static final String MORE_INFO_PAGE                                           = " ";
		/**
		 * Built from ACCOUNT with a literal "/RemoteLev" segment, giving
		 * "my-account/RemoteLev/change-number". The REMOTELEV constant further down is not used,
		 * so that segment would have to be edited in each MYACCOUNT_* line.
		 */
		public static final String MYACCOUNT_CHANGE_NUMBER                                  = ACCOUNT + "/RemoteLev/change-number";
		public static final String MYACCOUNT_CHANGE_PIN                                     = ACCOUNT + "/RemoteLev/change-pin-code";
		/**
		 * Chain of two: MYACCOUNT_CHANGE_PIN gives "my-account/RemoteLev/change-pin-code", and
		 * "/confirmation" is added to that.
		 */
		public static final String MYACCOUNT_CHANGE_PIN_CONFIRMATION                        = MYACCOUNT_CHANGE_PIN + "/confirmation";
		public static final String MYACCOUNT_DELETE_NUMBER                                  = ACCOUNT + "/RemoteLev/delete-number";
		/**
		 * Both of these extend MYACCOUNT_DELETE_NUMBER, giving
		 * "my-account/RemoteLev/delete-number/confirmation" and
		 * "my-account/RemoteLev/delete-number/failure".
		 */
		public static final String MYACCOUNT_DELETE_NUMBER_CONFIRMATION                     = MYACCOUNT_DELETE_NUMBER + "/confirmation";
		public static final String MYACCOUNT_DELETE_NUMBER_FAILURE                          = MYACCOUNT_DELETE_NUMBER + "/failure";
		public static final String MYACCOUNT_RESET                                          = ACCOUNT + "/RemoteLev/reset";
		/**
		 * MYACCOUNT_RESET plus "/confirmation" gives "my-account/RemoteLev/reset/confirmation".
		 */
		public static final String MYACCOUNT_RESET_CONFIRMATION                             = MYACCOUNT_RESET + "/confirmation";
		public static final String MY_NOTIFICATIONS                                         = "my-notifications";
		public static final String MY_AMI_PLAY                                              = "MyAmiPlay";
		/**
		 * Joins with a dot, so the value is "my-notifications.pagename"; WHATS_NEW_NEWS further
		 * down aliases the bare MY_NOTIFICATIONS instead.
		 */
		public static final String MY_NOTIFICATION_FILTER                                   = MY_NOTIFICATIONS + ".pagename";
		public static final String MY_SERVICE_TAB                                           = " ";
		public static final String NAVIGATION_ESHOP                                         = "navigation-services/eshop";
		public static final String NAVIGATION_SERVICES                                      = "navigation-services";
		public static final String NOTIFICATION_SETTING                                     = "notification-setting";
		/**
		 * The O2X values use capitalised segments, and several sit under "O2X/DealerLocator" or
		 * "O2X/PRDV". All of them are independent literals with no shared base constant.
		 */
		public static final String O2X_DEALER_LOCATOR_ATELIER_CITROEN                       = "O2X/DealerLocator/TabBrandSelected";
		public static final String O2X_DEALER_LOCATOR_ATELIER_MY_AMI                        = "O2X/DealerLocator/TabO2XSelected";
		public static final String O2X_DEALER_LOCATOR_FAVORITE_MY_AMI                       = "O2X/PRDV/FavoritRocks";
		public static final String O2X_DEALER_LOCATOR_FAVORITE_NOT_MY_AMI                   = "O2X/PRDV/FavoritNOTRocks";
		public static final String O2X_HOME                                                 = "O2X/home";
		public static final String O2X_HOME_DISCOVERY                                       = "O2X/Discovery";
		public static final String O2X_HOME_ON_BOARDING                                     = "O2X/homeOnboarding";
		public static final String O2X_HOME_POP_IN_AMI_INACTIVITY                           = "O2X/DisconnectedHome/PopinAMIInactivity";
		public static final String O2X_HOME_POP_IN_BLE_OR_GPS_OFF                           = "O2X/PopinBluetoothOrGelocOff";
		public static final String O2X_HOME_POP_IN_FAILED_CNX                               = "O2X/PopinFailedConnection";
		public static final String O2X_HOME_POP_IN_IMPOSSIBLE_LOADING                       = "O2X/ConnectedHome/PopinImpossibleLoading";
		public static final String O2X_HOME_SUCCESS_FULL_CNX                                = "O2X/SuccessfulConnection";
		public static final String O2X_HOME_TUTORIAL_CNX                                    = "O2X/TutorialConnection";
		public static final String O2X_HOME_TUTORIAL_CNX_DONGLE                             = "O2X/TutorialConnectionDongle";
		public static final String O2X_HOME_TUTORIAL_CNX_POP_IN_FAILED_CNX                  = "O2X/TutorialConnection/PopinFailedConnection";
		public static final String O2X_SERVICES                                             = "O2X/ServicesWebView";
		public static final String OFFERS                                                   = "offers";
		public static final String OLY_CONNECTED_SERVICES                                   = "connected-services";
		public static final String OPEN_CONNECTED_SERVICES_WEBVIEW                          = " ";
		public static final String ORDER                                                    = "order";
		public static final String OV_MAINTENANCE                                           = "ov-maintenance";
		public static final String PASSWORD_RESET                                           = "password-reset";
		/**
		 * Prefixes rather than suffixes: "confirm-" + "password-reset" gives
		 * "confirm-password-reset".
		 */
		public static final String PASSWORD_RESET_SUCCESS                                   = "confirm-" + PASSWORD_RESET;
		public static final String PAYMENT_METHOD_PAGE                                      = "";
		public static final String PLP_ACCESSORY_STORE                                      = "plp/accessory-store";
		/**
		 * HOME_PRIVACY + "/plp-discovery" gives "home/plp-discovery", equal to
		 * DISCOVER_PAGE_NAME's literal.
		 */
		public static final String PLP_DISCOVER_PAGE                                        = HOME_PRIVACY + "/plp-discovery";
		public static final String POP_IN_APP_RATING                                        = " ";
		/**
		 * The PRDV_* values all begin with "prdv/" written literally, as do
		 * APPOINTMENT_DISPLAY_PAGE, APPOINTMENT_ERROR_POPUP and CONFIRM_APPOINTMENT_PAGE above, so
		 * no base constant controls that prefix.
		 */
		public static final String PRDV_AGENDA                                              = "prdv/agenda";
		public static final String PRDV_CONTACT                                             = "prdv/contact";
		public static final String PRDV_DEALER_LOCATOR                                      = "prdv/locator";
		public static final String PRDV_INTERVENTION                                        = "prdv/intervention";
		public static final String PRDV_RECAP                                               = "prdv/recap";
		/**
		 * Alias of PRDV_RECAP ("prdv/recap"), which CONFIRM_APPOINTMENT_PAGE above also holds as a
		 * separate literal.
		 */
		public static final String PRDV_RECAP_VALET                                         = PRDV_RECAP;
		public static final String PRDV_REMINDER                                            = "prdv/reminder";
		/**
		 * The reminder sub-values repeat "prdv/reminder" literally instead of extending
		 * PRDV_REMINDER. PRDV_REMINDER_EDIT_SUCCESS resolves to "prdv/reminder/success", with no
		 * edit segment in the path.
		 */
		public static final String PRDV_REMINDER_EDIT_IMPOSSIBLE                            = "prdv/reminder/edit-impossible";
		public static final String PRDV_REMINDER_EDIT_INTERVENTION_DELETED                  = "prdv/reminder/edit-intervention-deleted";
		public static final String PRDV_REMINDER_EDIT_SUCCESS                               = "prdv/reminder/success";
		public static final String PRDV_VALET                                               = "prdv/dsvalet";
		public static final String PRDV_WEBVIEW                                             = "prdv/webview";
		public static final String PREF_DEALER_LOCATOR                                      = " ";
		public static final String QUOTATION_INTERVENTION                                   = "quotation/intervention";
		public static final String QUOTATION_REMINDER                                       = "quotation/reminder";
		public static final String QUOTATION_SAVE                                           = "quotation/save";
		public static final String QUOTATION_WEBVIEW                                        = "quotation/webview";
		public static final String REGISTER_ACCOUNT                                         = "register-account";
		public static final String REGISTER_ACCOUNT_SUCCESS                                 = "register-account-confirmation";
		/**
		 * Holds "RemoteLev", but no PageName constant derives from it. The same segment appears
		 * literally in the MYACCOUNT_* and HOME_REMOTELEV_* values, in HOME_FREE2MOVE_* and in
		 * SERVICE_DISCOVERY_BANNER.
		 */
		public static final String REMOTELEV                                                = "RemoteLev";
		public static final String REPAIRER_AGREEMENT                                       = "";
		public static final String RESET_BUTTON                                             = "vehicle-page/deletion";
		public static final String SCAN_MY_CAR_PAGE                                         = "../user-guide";
		public static final String SEND2NAV                                                 = "send2nav";
		/**
		 * SEND2NAV-based: "send2nav/popin-renewal" here and "send2nav/privacy" on the next line.
		 */
		public static final String SEND2NAV_POPIN_RENEWAL                                   = SEND2NAV + "/popin-renewal";
		public static final String SEND2NAV_PRIVACY                                         = SEND2NAV + "/privacy";
		/**
		 * SERVICE_BANNER and the SERVICE_SUBSCRIPTION_* values all start with the literal
		 * "../connected-services/ccl-medium" and share no base constant, so that prefix has to be
		 * changed in each of them.
		 */
		public static final String SERVICE_BANNER                                           = "../connected-services/ccl-medium/banner";
		public static final String SERVICE_CONNECTED                                        = "connected-services";
		public static final String SERVICE_DISCOVERY_BANNER                                 = "RemoteLev/discovery-banner";
		public static final String SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION          = "../connected-services/ccl-medium/identification";
		public static final String SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_ERROR    = "../connected-services/ccl-medium/connect-key/identification/error";
		public static final String SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_SUCCESS  = "../connected-services/ccl-medium/identification/success";
		public static final String SERVICE_SUBSCRIPTION_CONNECT_KEY_ONBOARDING              = "../connected-services/ccl-medium/connect-key/onboarding";
		public static final String SERVICE_SUBSCRIPTION_GENERAL_ONBOARDING                  = "../connected-services/ccl-medium/general/onboarding";
		public static final String SERVICE_SUBSCRIPTION_NO_CONTRAT                          = "../connected-services/ccl-medium/no-contract";
		public static final String SERVICE_SUBSCRIPTION_REGISTER_PHONE_ONBOARDING           = "../connected-services/ccl-medium/register-phone/onboarding ";
		public static final String SERVICE_SUBSCRIPTION_REGISTER_PHONE_OTHERPHONE           = "../connected-services/ccl-medium/connect-key/tutorials";
		public static final String SERVICE_SUBSCRIPTION_REGISTER_PHONE_STEP_1               = "../connected-services/ccl-medium/register-phone/step-1";
		public static final String SERVICE_SUBSCRIPTION_REGISTER_PHONE_SUCESS               = "../connected-services/ccl-medium/register-phone/success";
		public static final String SERVICE_SUBSCRIPTION_SOFTWARE_INSTALL                    = "../connected-services/ccl-medium/software-install";
		public static final String SERVICE_SUBSCRIPTION_TRUST_NUMBER_ONBOARDING             = "../connected-services/ccl-medium/trust-number/onboarding";
		public static final String SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_1                 = "../connected-services/ccl-medium/trust-number/step-1";
		public static final String SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_2                 = "../connected-services/ccl-medium/trust-number/step-2";
		public static final String SERVICE_SUBSCRIPTION_TRUST_NUMBER_SUCESS                 = "../connected-services/ccl-medium/trust-number/success";
		public static final String SERVICE_SUBSCRIPTION_WITH_CONTRAT                        = "../connected-services/ccl-medium/with-contract";
		public static final String SETTINGS                                                 = "settings";
		/**
		 * SETTINGS-based: "settings/audience" here, then "settings/driving",
		 * "settings/notifications" and "settings/units".
		 */
		public static final String SETTINGS_AUDIENCE                                        = SETTINGS + "/audience";
		public static final String SETTINGS_DRIVING                                         = SETTINGS + "/driving";
		public static final String SETTINGS_NOTIFICATIONS                                   = SETTINGS + "/notifications";
		public static final String SETTINGS_UNITS                                           = SETTINGS + "/units";
		/**
		 * Built from MAINTENANCE: "maintenance" + "/new-service-popin" gives
		 * "maintenance/new-service-popin".
		 */
		public static final String SHOW_DIMBO_DIALOG                                        = MAINTENANCE + "/new-service-popin";
		public static final String SHOW_TECHNICAL_CHECK_PERFORM                             = "technical-check/perform";
		/**
		 * The three SHOW_MAINTENANCE_* variants extend MAINTENANCE_PERFORM; for example
		 * "maintenance/perform" + "/maintenance-independent" gives
		 * "maintenance/perform/maintenance-independent".
		 */
		public static final String SHOW_MAINTENANCE_INPDENDENT                              = MAINTENANCE_PERFORM + "/maintenance-independent";
		public static final String SHOW_MAINTENANCE_MANUALLY                                = MAINTENANCE_PERFORM + "/maintenance-manually";
		public static final String SHOW_MAINTENANCE_PSA                                     = MAINTENANCE_PERFORM + "/maintenance-psa";
		/**
		 * Alias of MAINTENANCE, so it resolves to "maintenance".
		 */
		public static final String SHOW_MAINTENANCE                                         = MAINTENANCE;
		/**
		 * Uses "::" separators like the event categories and equals
		 * EventCategory.SUBSCRIBE_TO_PLP's literal, but the two are not linked.
		 */
		public static final String SUBSCRIBE_TO_PLP                                         = "Home::PLP::Discovery";
		public static final String SUBSCRIBE_TO_PLP_POPUP                                   = "home";
		public static final String TECHNICAL_CHECK_DETAIL                                   = "technical-check/detail";
		/**
		 * A literal "../vehicle-page/finance-services/connected-insurance". It shares text with
		 * VEHICLEPAGE_FINANCE_SERVICES but is not derived from it.
		 */
		public static final String UBI_CONNECTED_INSURANCE                                  = "../vehicle-page/finance-services/connected-insurance";
		public static final String UBI_FINANCING_CONTRACT                                   = "";
		public static final String UPDATE_REQUIRED                                          = "update-required";
		public static final String USER_MENU                                                = "user-menu";
		public static final String VEHICLEPAGE                                              = "vehicle-page";
		/**
		 * VEHICLEPAGE family: "vehicle-page/contract", "vehicle-page/doc" and
		 * "vehicle-page/finance-services". The doc entries chain one level further; for example,
		 * VEHICLEPAGE_DOCUMENTATION_INDICATORS is "vehicle-page/doc/indicators".
		 */
		public static final String VEHICLEPAGE_CONTRACT                                     = VEHICLEPAGE + "/contract";
		public static final String VEHICLEPAGE_DOCUMENTATION                                = VEHICLEPAGE + "/doc";
		public static final String VEHICLEPAGE_DOCUMENTATION_APPS                           = VEHICLEPAGE_DOCUMENTATION + "/apps";
		public static final String VEHICLEPAGE_DOCUMENTATION_INDICATORS                     = VEHICLEPAGE_DOCUMENTATION + "/indicators";
		public static final String VEHICLEPAGE_FINANCE_SERVICES                             = VEHICLEPAGE + "/finance-services";
		public static final String VERSIONING                                               = "version-lock-app";
		public static final String VIDEOHELP_PLAYLIST                                       = "videohelp/playlist";
		public static final String VIDEOHELP_PLAYLIST_DETAIL                                = VIDEOHELP_PLAYLIST + "/*";
		public static final String VIDEOHELP_PLAYLIST_VIDEO                                 = VIDEOHELP_PLAYLIST + "/video/*";
		/**
		 * Alias of MY_NOTIFICATIONS, so it resolves to "my-notifications".
		 */
		public static final String WHATS_NEW_NEWS                                           = MY_NOTIFICATIONS;
		/**
		 * HOME_PRIVACY + "/whats-new" gives "home/whats-new".
		 */
		public static final String WHATS_NEW_SCREEN_CLASS                                   = HOME_PRIVACY + "/whats-new";

		/**
		 * Private so PageName is used only through its static members; no instance of the holder
		 * is ever needed, because both the constants and getTagByName are static.
		 */
		private PageName() {
		}

		/**
		 * Returns the value of the constant whose name matches tag (case-insensitive), or tag itself.
		 */
		public static final String getTagByName(String tag)
		    throws IllegalAccessException {
			// Class.getFields returns only public fields, which here are all the public static
			// final Strings declared in PageName; Object contributes none. The reflection API
			// promises no order for this array.
			final Field[] fields = PageName.class.getFields();
			// Starts as the caller's input, so an unmatched name falls through unchanged:
			// getTagByName("unknown-page") returns "unknown-page". Callers can therefore pass
			// either a constant's name or text they want used as is.
			String s = tag;
			// Scans every field and never stops early, so each call is a linear walk over the
			// whole array even after a match. If two field names matched the same input, the last
			// one reached would win. Field names within a class are unique, so that could only
			// happen between names that differ just in letter case.
			for (int i = 0; i < fields.length; i++) {
				// The comparison ignores case on the field name, so "account_changeemail" and
				// "ACCOUNT_CHANGEEMAIL" both select ACCOUNT_CHANGEEMAIL and produce
				// "my-account/change-email". The whole name must match: a prefix such as
				// "ACCOUNT_CHANGE" selects nothing. A null tag throws NullPointerException here on
				// the first pass, because the array is not empty.
				if (tag.equalsIgnoreCase(fields[i].getName())) {
					// For a static field Field.get ignores its object argument, so passing the
					// Class object behaves the same as passing null. The value is already a
					// String, and String.toString returns that same string.
					s = fields[i].get(PageName.class).toString();
				}
			}
			// Either the matched constant's value or the untouched input; nothing tells the caller
			// which of the two happened.
			return s;
		}
	}

	/**
	 * Google Tag Manager Event Actions
	 */
	public static final class EventAction {
		/**
		 * EventAction values mostly follow a "verb::Target::Kind" shape such as
		 * "click::Login::Button", with the case of each segment kept exactly as written. This
		 * ACTIVATE is a separate literal from EventLabel.ACTIVATE; both hold the same text, but
		 * editing one leaves the other unchanged.
		 */
		public static final String ACTIVATE                                     = "activate";
		public static final String CANCEL                                       = "cancel";
		public static final String CLICK_ACCEPT_BUTTON                          = "click::Accept::Button";
		/**
		 * Holds "click::Button" as a literal, the same text as CLICK_BUTTON further down; only
		 * constants that reference CLICK_BUTTON by name follow it if it changes.
		 */
		public static final String CLICK_ACCESSORY_STORE                        = "click::Button";
		public static final String CLICK_ACTIVATION_MAIL_BUTTON                 = "click::ActivationMail::Button";
		public static final String CLICK_ADD_FILE                               = "click::add::file::button";
		public static final String CLICK_ADD_OTHERPHONE_BUTTON                  = "click::add::otherphone::button";
		public static final String CLICK_ADD_VEHICLE                            = "click::AddVehicle::Button";
		public static final String CLICK_ADVISOR                                = "click::Advisor";
		public static final String CLICK_ADVISOR_PRODUCT_BUTTON                 = "click::AdvisorProduct::Button";
		public static final String CLICK_AGENDA_BUTTON                          = "click::agenda::Button";
		public static final String CLICK_ALERT                                  = "click::Alert";
		public static final String CLICK_ALERTS                                 = "click::Alerts";
		public static final String CLICK_ALERT_BUTTON                           = "click::Notifications::Button";
		/**
		 * CLICK_ALERT_DEALER, CLICK_APPOINTMENT and CLICK_CALL_DEALER all hold
		 * "click::Appointment::Button" as separate literals, so these names report one identical
		 * action string.
		 */
		public static final String CLICK_ALERT_DEALER                           = "click::Appointment::Button";
		public static final String CLICK_ALERT_DEALER_BOOKING_TOOL              = "click::BookingTools";
		public static final String CLICK_ALERT_LIST_FILTER                      = "click::Filters";
		public static final String CLICK_ALERT_OPTIONS                          = "click::Options::Button";
		public static final String CLICK_ALERT_OPTIONS_POPIN                    = "click::Popin::Options";
		public static final String CLICK_ALERT_SKIP_CONFIRMATION                = "skip::Form::Confirmation";
		public static final String CLICK_AMI_PLAY                               = "click::Button";
		/**
		 * Holds "click::More::Button", which CLICK_DISCOVER_NOW aliases.
		 * CLICK_ONLY_YOU_PROMOTION_MORE, CLICK_PLP_MORE, CLICK_PLP_PROMOTION_MORE and
		 * CLICK_VALET_MORE repeat the same text as literals and do not follow this constant.
		 */
		public static final String CLICK_AMI_PLAY_DISCOVER                      = "click::More::Button";
		public static final String CLICK_APPOINTMENT                            = "click::Appointment::Button";
		public static final String CLICK_APPOINTMENT_CONFIRM                    = " ";
		public static final String CLICK_APPOINTMENT_ERROR_POP_IN               = " ";
		public static final String CLICK_ASSISTANCE_BANNER                      = "click::Assistance::Banner";
		public static final String CLICK_ASSISTANCE_BUTTON                      = "click::Assistance::Button";
		public static final String CLICK_ASSISTANCE_DETAIL_BUTTON               = "click::AssistanceDetail::Button";
		public static final String CLICK_ASSURANCE_BUTTON                       = "click::assurance::Button";
		public static final String CLICK_AUDIENCE_BUTTON                        = "click::audience::button";
		public static final String CLICK_BACKUP_BUTTON                          = "click::backup::button";
		public static final String CLICK_BANNER_CLOSE                           = "click::Hide::Button";
		public static final String CLICK_BANNER_CONTINUE                        = "click::banner::continue::button";
		/**
		 * CLICK_BUTTON is the most reused base in this holder. CLICK_CBUDDY_HOMEPAGE_BUTTON_2,
		 * CLICK_CONFIRM_APPOINTMENT, the O2X and PLP accessory actions and several EVROUTING
		 * constants alias it, so changing its text changes all of them at once, while the literal
		 * "click::Button" copies stay behind.
		 */
		public static final String CLICK_BUTTON                                 = "click::Button";
		public static final String CLICK_BUTTON_BIOMETRIC                       = "click::Biometrics:button";
		public static final String CLICK_BUTTON_CONTACT_DEALER                  = "click::ContactDealer::Button";
		public static final String CLICK_CALENDAR_BUTTON                        = "click::Calendar::Button";
		public static final String CLICK_CALL_BUTTON                            = "click::Call::Button";
		public static final String CLICK_CALL_DEALER                            = "click::Appointment::Button";
		public static final String CLICK_CAR_POSITION                           = "click::VehiclePosition::Button";
		public static final String CLICK_CAR_REMOTE_BUTTON                      = "click::car::remote::button";
		public static final String CLICK_CBUDDY_DISCOVERY_CROSS_CLOSE           = "click::Cross";
		public static final String CLICK_CBUDDY_DISCOVERY_DOWNLOAD              = "click::Download::Button";
		public static final String CLICK_CBUDDY_HOMEPAGE_BUTTON_1               = "click::Button";
		/**
		 * Aliases CLICK_BUTTON, while CLICK_CBUDDY_HOMEPAGE_BUTTON_1 above spells "click::Button"
		 * out. Both are equal today, but only this one tracks edits to CLICK_BUTTON.
		 */
		public static final String CLICK_CBUDDY_HOMEPAGE_BUTTON_2               = CLICK_BUTTON;
		/**
		 * The two checkbox actions use the verb "tick" and a lowercase kind, for example
		 * "tick::logs::checkbox", unlike the click:: actions around them.
		 */
		public static final String CLICK_CB_LOGS                                = "tick::logs::checkbox";
		public static final String CLICK_CB_TRIPS                               = "tick::trips::checkbox";
		public static final String CLICK_CHARGE_BUTTON                          = "click::charge::button";
		public static final String CLICK_CHARGE_END_BUTTON                      = "click::ChargeEnd::button";
		public static final String CLICK_CHARGE_INTERRUPTION_BUTTON             = "click::ChargeInterruption::button";
		public static final String CLICK_CHARGE_OPTION                          = "click::charge::option";
		public static final String CLICK_CHECKAVAILABILITY                      = "click::CheckAvailibility::Button";
		public static final String CLICK_CHECK_BUTTON                           = "click::Check::Button";
		public static final String CLICK_CHECK_VIN                              = "click::mymodernizationcampaigns::button";
		public static final String CLICK_CLIM_BUTTON                            = "click::clim::button";
		public static final String CLICK_CLUB_BENEFITS_BUTTON                   = "click::priviledge::Button";
		public static final String CLICK_CLUB_BENEFIT_BUTTON                    = "click::priviledge::benefit::Button";
		public static final String CLICK_CLUB_BENEFIT_CONFIRM_FORM_BUTTON       = "click::priviledge::benefit::confirmation::button";
		public static final String CLICK_CLUB_BENEFIT_CONTACT_EMAIL             = "click::priviledge::contact::email";
		public static final String CLICK_CLUB_BENEFIT_COUPON_CONFIRM_BUTTON     = "click::priviledge::benefit::popin::yes";
		public static final String CLICK_CLUB_BENEFIT_DETAILS_BUTTON            = "click::priviledge::item";
		public static final String CLICK_CLUB_BENEFIT_LINK_PARTNER_SITES        = "click::priviledge::benefit::partnersites::Button";
		public static final String CLICK_CLUB_EVENTS_BUTTON                     = "click::event::Button";
		public static final String CLICK_CLUB_EVENT_BOOK_BUTTON                 = "click::event::book::Button";
		/**
		 * The value ends with a trailing "::" ("click::event::book::item::"). No code in this file
		 * appends anything to it, and getTagByAction returns it as written.
		 */
		public static final String CLICK_CLUB_EVENT_BOOK_FOR_PEOPLE_CONFIRM_BUTTON = "click::event::book::item::";
		public static final String CLICK_CLUB_EVENT_CONTACT_EMAIL               = "click::event::contact::email";
		public static final String CLICK_CLUB_EVENT_DETAILS_BUTTON              = "click::event::item";
		public static final String CLICK_CLUB_JOIN_MEMBER                       = "click::JoinOLY::Button";
		public static final String CLICK_CLUB_OLY_MEMBER                        = "click::ClubOnlyYou::Button";
		public static final String CLICK_COMMERCIAL_BUTTON                      = "click::commercial:button";
		public static final String CLICK_CONFIRM                                = "click::Confirm::Button";
		public static final String CLICK_CONFIRM_APPOINTMENT                    = CLICK_BUTTON;
		public static final String CLICK_CONNECTED_ALARM_BUTTON                 = "click::ConnectedAlarm::Button";
		public static final String CLICK_CONNECTED_SERVICES_CONNECTSMARTPHONETOCAR = "click::ConnectSmartphoneToCar::Button";
		public static final String CLICK_CONNECTED_SERVICES_HANDLECARDATAPRIVACY = "click::HandleCarDataPrivacy::Button";
		public static final String CLICK_CONNECTED_SERVICES_RLEV_CONTINUE       = "click::Continue::Button";
		public static final String CLICK_CONNEXIONHELP_BUTTON                      = "click::ConnexionHelp::Button";
		public static final String CLICK_CONTACT_BUTTON                         = "click::contact::button";
		public static final String CLICK_CONTINUE_ACTIVATION_BUTTON             = "click::continue::activation::button";
		/**
		 * CLICK_CROSS, CLICK_CBUDDY_DISCOVERY_CROSS_CLOSE and
		 * EVROUTING_USER_PARAMETERS_CLICK_CROSS all hold "click::Cross" independently of one
		 * another.
		 */
		public static final String CLICK_CROSS                                  = "click::Cross";
		public static final String CLICK_CVS_BUTTON                             = "click::exportcsv::button";
		public static final String CLICK_DEALER_BUTTON                          = "click::Dealer::Button";
		/**
		 * Aliases CLICK_CONFIRM, so it resolves to "click::Confirm::Button".
		 */
		public static final String CLICK_DEALER_CONTINUE                        = CLICK_CONFIRM;
		public static final String CLICK_DEALER_ICON                            = "click::Dealer::Icon";
		public static final String CLICK_DEALER_SEARCH                          = "click::DealerSearch::Button";
		public static final String CLICK_DELETE                                 = "click::Delete::Button";
		public static final String CLICK_DENIED_BUTTON                          = "click::Denied::Button";
		public static final String CLICK_DIMBO_BUTTON                           = "click::Dimbo::Button";
		public static final String CLICK_DISCOVERY_BANNER_CONTINUE              = "click::discovery-banner::continue::button";
		/**
		 * Alias of CLICK_AMI_PLAY_DISCOVER, so it resolves to "click::More::Button".
		 */
		public static final String CLICK_DISCOVER_NOW                           = CLICK_AMI_PLAY_DISCOVER;
		public static final String CLICK_DL_TRIP_BUTTON                         = "click::download::button";
		/**
		 * CLICK_DOWNLOAD holds "click::Download::Button", the same text as
		 * CLICK_CBUDDY_DISCOVERY_DOWNLOAD's literal. CLICK_DL_TRIP_BUTTON is
		 * "click::download::button", which equals these only under a case-insensitive comparison.
		 */
		public static final String CLICK_DOWNLOAD                               = "click::Download::Button";
		public static final String CLICK_DRIVINGBACKUP_BUTTON                   = "click::drivingbackup";
		/**
		 * The smartphone-to-car and data-privacy names here, in CLICK_CONNECTED_SERVICES_* and in
		 * the *_CONNECTION_LAYER and *_DATA_PRIVACY_LAYER constants carry just two distinct
		 * strings. Each is written as its own literal, so no single edit changes them all.
		 */
		public static final String CLICK_DRIVING_CONNECTSMARTPHONETOCAR_BUTTON  = "click::ConnectSmartphoneToCar::Button";
		public static final String CLICK_DRIVING_DATA_BUTTON                    = "click::DrivingData::Button";
		public static final String CLICK_DRIVING_HANDLECARDATAPRIVACY_BUTTON    = "click::HandleCarDataPrivacy::Button";
		public static final String CLICK_DRIVING_INFORMATION                    = "click::Information";
		public static final String CLICK_DSCLUBPRIVILEDGE_BUTTON                = "click::dsclubpriviledge::button";
		public static final String CLICK_EDIT_BUTTON                            = "click::Edit::Button";
		public static final String CLICK_FAQ                                    = "click::FAQ::Button";
		public static final String CLICK_FILTERS                                = "click::Filters:Button";
		public static final String CLICK_FINANCE_BUTTON                         = "click::finance::Button";
		public static final String CLICK_FIRST_STEPS_BUTTON                     = "click::firststep::button";
		public static final String CLICK_FLEXILEASE_RENT                        = "click::Rent::button";
		public static final String CLICK_FORGOT_PASSWORD_BUTTON                 = "click::ForgotPassword::Button";
		public static final String CLICK_FORMS_BUTTON                           = "click::Forms::Button";
		public static final String CLICK_FORM_BUTTON                            = "click::Form::Button";
		public static final String CLICK_FUEL_PRICE_BUTTON                      = "click::fuelprice:button";
		public static final String CLICK_GET_SECURE_CODE                        = "click::GetSecureCode:Button";
		public static final String CLICK_GET_SERVICES                           = "click::Get::Button";
		public static final String CLICK_HELP_BUTTON                            = "click::Help::Button";
		public static final String CLICK_HELP_KM                                = "click::Help::Icon";
		public static final String CLICK_HIDE_BUTTON                            = "click::Hide::Button";
		/**
		 * Alias of CLICK_DRIVING_INFORMATION ("click::Information"). CLICK_INFORMATION below is
		 * "click::information", which equals it only when case is ignored.
		 */
		public static final String CLICK_HOME_INFORMATION                       = CLICK_DRIVING_INFORMATION;
		public static final String CLICK_HORN_BUTTON                            = "click::horn::button";
		public static final String CLICK_IGNORE                                 = "click::ignore::button";
		public static final String CLICK_IMPORT_BUTTON                          = "click::import::button";
		public static final String CLICK_INFORMATION                            = "click::information";
		public static final String CLICK_INFO_BUTTON                            = "click::info::Button";
		/**
		 * CLICK_INFO_BUTTON ("click::info::Button") and this one ("click::info::button") differ
		 * only in the case of the last segment.
		 */
		public static final String CLICK_INFO_TRIP_BUTTON                       = "click::info::button";
		public static final String CLICK_INSTALL_BUTTON                         = "click::install::button";
		public static final String CLICK_ITINERARY                              = "click::Itinerary::Button";
		public static final String CLICK_JOIN_OLY_BUTTON                        = "click::DSOnlyYou::Button";
		public static final String CLICK_KM_EDIT                                = "click::km::Edit";
		public static final String CLICK_KNOW_MORE                              = "click::KnowMore::Button";
		public static final String CLICK_LATER                                  = "click::Later::Button";
		public static final String CLICK_LAUNCH_APP                             = "click::LaunchApp::Button";
		public static final String CLICK_LAUNCH_CLIM                            = "click::launch::clim";
		public static final String CLICK_LIGHTS_BUTTON                          = "click::lights::button";
		public static final String CLICK_LOCK_BUTTON                            = "click::lock::button";
		public static final String CLICK_LOGIN                                  = "click::Login::Button";
		public static final String CLICK_LOGOUT                                 = "click::Logout::Button";
		public static final String CLICK_LOW_FUEL_BUTTON                        = "click::lowfuel:button";
		public static final String CLICK_MAIL                                   = "click::Email::Button";
		public static final String CLICK_MAINTENANCE_BUTTON                     = "click::maintenance:button";
		public static final String CLICK_MAINTENANCE_DELETE                     = "click::delete";
		public static final String CLICK_MAINTENANCE_DETAIL                     = "click::Maintenance::Detail";
		public static final String CLICK_MAP_BUTTON                             = "click::Map::Button";
		public static final String CLICK_MENU                                   = "click::Customer::Icon";
		public static final String CLICK_MOBILITY_PASS_V2_BUTTON                = "click::MobilityPass::button";
		public static final String CLICK_MODIFY_BUTTON                          = "click::Modify::Button";
		public static final String CLICK_MORE                                   = "click::More:Button";
		public static final String CLICK_MOREINFO_BUTTON                        = "click::MoreInfo::Button";
		public static final String CLICK_MORE_INFO                              = " ";
		public static final String CLICK_MORE_INFORMATION_OPEN_LAYER            = "click::More::Link";
		public static final String CLICK_NAVCOZAR_BUTTON                        = "click::NavcoZar::Button";
		public static final String CLICK_NAVCOZAR_DETAIL_BUTTON                 = "click::NavcoZar::Detail::Button";
		public static final String CLICK_NAVCO_BUTTON                           = "click::Navco::Button";
		public static final String CLICK_NAVCO_DETAIL_BUTTON                    = "click::Navco::Detail::Button";
		public static final String CLICK_NEVER                                  = "click::Never::Button";
		public static final String CLICK_NEW_TRIPS_BUTTON                       = "click::Newtrips:button";
		public static final String CLICK_NOTIFICATION_COMMERCIAL                = "click::commercial::button";
		public static final String CLICK_NOTIFICATION_FUEL                      = "click::notification::fuel";
		public static final String CLICK_NOTIFICATION_FUELPRICE                 = "click::notification::fuelPrice";
		public static final String CLICK_NOTIFICATION_MAINTENANCE               = "click::notification::maintenance";
		public static final String CLICK_NOTIFICATION_TECHNICALCONTROL          = "click::notification::technicalControl";
		public static final String CLICK_NOTIFICATION_TRIPS                     = "click::notification::trips";
		/**
		 * Both O2X click actions alias CLICK_BUTTON and resolve to "click::Button".
		 */
		public static final String CLICK_O2X_APPOINTMENT                        = CLICK_BUTTON;
		public static final String CLICK_O2X_BUTTON                             = CLICK_BUTTON;
		public static final String CLICK_O2X_CHANE_CONNECTION_NOTIF             = "click::ConnectionO2X::button";
		/**
		 * Repeats CLICK_INSTALL_BUTTON's "click::install::button" as a literal rather than
		 * aliasing it, so the two can be changed apart.
		 */
		public static final String CLICK_O2X_INSTALL_BUTTON                     = "click::install::button";
		public static final String CLICK_OLY_CALL_CUSTOMER                      =  "click::call::Button";
		public static final String CLICK_OLY_DOWNLOAD                           = "click::download";
		public static final String CLICK_OLY_FORM_BUTTON                        = "click::form::Button";
		public static final String CLICK_OLY_REQUEST_BUTTON                     = "click::request::Button";
		public static final String CLICK_OLY_SUBSCRIBE_BUTTON                   = "click::subscribe::Button";
		public static final String CLICK_ONLY_YOU_PRIVILEGE                     = "click::dspriviledge::Button";
		/**
		 * Alias of CLICK_BANNER_CLOSE ("click::Hide::Button"), the same text CLICK_HIDE_BUTTON
		 * holds literally. CLICK_PLP_DISCOVER_LATER also aliases CLICK_BANNER_CLOSE.
		 */
		public static final String CLICK_ONLY_YOU_PROMOTION_HIDE                = CLICK_BANNER_CLOSE;
		public static final String CLICK_ONLY_YOU_PROMOTION_MORE                = "click::More::Button";
		public static final String CLICK_ONLY_YOU_RENT                          = "click::dsrent::Button";
		public static final String CLICK_OPTIN_GA                               = "click::optin::ga";
		public static final String CLICK_OTHER_WORKSHOP                         = "click:Workshop::Other";
		public static final String CLICK_PAYMENT_METHOD                         = "click::PaymentMethod::button";
		public static final String CLICK_PHONE                                  = "click::Phone::Button";
		/**
		 * Alias of CLICK_PHONE, so it resolves to "click::Phone::Button".
		 */
		public static final String CLICK_PHONE_BUTTON                           = CLICK_PHONE;
		public static final String CLICK_PLAY_BUTTON                            = "click::play::button";
		/**
		 * The three PLP accessory actions all alias CLICK_BUTTON, so they report the same
		 * "click::Button" string.
		 */
		public static final String CLICK_PLP_ACCESSORY                          = CLICK_BUTTON ;
		public static final String CLICK_PLP_ACCESSORY_BUY                      = CLICK_BUTTON;
		public static final String CLICK_PLP_ACCESSORY_STORE                    = CLICK_BUTTON;
		public static final String CLICK_PLP_DISCOVER_LATER                     = CLICK_BANNER_CLOSE;
		public static final String CLICK_PLP_MORE                               = "click::More::Button";
		public static final String CLICK_PLP_PROMOTION_MORE                     = "click::More::Button";
		public static final String CLICK_PLP_SUBSCRIBE_TERM_OF_SERVICE          = "click::Terms::Link";
		public static final String CLICK_POPIN_2_CONTACT_SUPPORT                = "click::contactsupport";
		public static final String CLICK_POPIN_2_LATER                          = "click::contactform::secondpopin::later::button";
		public static final String CLICK_POPIN_LATER                            = "click::contactform::popin::later::button";
		public static final String CLICK_POPIN_NEVERASK                         = "click::contactform::popin::neverask::button";
		public static final String CLICK_POPIN_NO                               = "click::contactform::popin::no::button";
		public static final String CLICK_POPIN_YES                              = "click::contactform::popin::yes::button";
		public static final String CLICK_PREF_DEALER                            = "click::PreferredDealer::Button";
		public static final String CLICK_PRIVILEGE_BUTTON                       = "click::Dspriviledge::Button";
		public static final String CLICK_QUOTATION                              = "click::Quotation::Button";
		public static final String CLICK_RACCESS_BUTTON                         = "click::RAccess::Button";
		public static final String CLICK_RACCESS_DETAIL_BUTTON                  = "click::RAccess::Detail::Button";
		public static final String CLICK_RATE                                   = "click::Rate::Button";
		public static final String CLICK_REDIRECT_SUBSCRIPTION_PROGRAM          = "click::BrandProgram::Button";
		public static final String CLICK_REGISTER                               = "click::Register::Button";
		public static final String CLICK_REMINDER_BUTTON                        = "click::Reminder::Button";
		public static final String CLICK_RENT_BUTTON                            = "click::rentds::Button";
		public static final String CLICK_REQUEST                                = "click::Request::Button";
		public static final String CLICK_RESEND_BUTTON                          = "click::Resend::Button";
		public static final String CLICK_RESET_BUTTON                           = "click::Reset::Button";
		/**
		 * Holds "VehiclePage::Deletion", which has the shape of a category rather than of a
		 * "click::" action; it is stored and returned as is.
		 */
		public static final String CLICK_RESET_BUTTON_DELETION                  = "VehiclePage::Deletion";
		public static final String CLICK_RETRY                                  = "click::retry::button";
		public static final String CLICK_RETURN_BUTTON                          = "click::return::button";
		public static final String CLICK_RLEV_BUTTON                            = "click::RLev::Button";
		public static final String CLICK_RLEV_DETAIL_BUTTON                     = "click::RLev::Detail::Button";
		public static final String CLICK_SAVE                                   = "click::Save::Button";
		public static final String CLICK_SCAN_VIN_BUTTON                        = "click::Scan::Button";
		public static final String CLICK_SECONDSTEP_BUTTON                      = "click::secondstep::button";
		public static final String CLICK_SECURE_CODE                            = "click::SecureCode:Button";
		public static final String CLICK_SELECT_COURTESY_VEHICLE                = "click::Option::Button";
		public static final String CLICK_SELECT_MOBILITY_SERVICE                = "click::Option::Button";
		public static final String CLICK_SEND                                   = "click::send::button";
		public static final String CLICK_SEND2NAV_CAR_CONNECT                   = "click::SendToMyVehicle";
		public static final String CLICK_SEND2NAV_DELETE_LOCATION               = "click::delete";
		public static final String CLICK_SEND2NAV_SELECT_LOCATION               = "click::Destination";
		public static final String CLICK_SEND2NAV_SHARE_LOCATION                = "click::ShareMyPosition";
		public static final String CLICK_SEND_BUTTON                            = "click::Send::Button";
		public static final String CLICK_SHARE_ICON                             = "click::Share::Icon";
		public static final String CLICK_SKIPANDCALL_BUTTON                     = "click::Skipandcall::Button";
		public static final String CLICK_START_ACTIVATION_BUTTON                = "click::start::activation::button";
		public static final String CLICK_STOP_CLIM                              = "click::stop::clim";
		public static final String CLICK_SUBSCRIBE                              = "click::Subscribe::Button";
		public static final String CLICK_SUBSCRIBE_PLP                          = " ";
		/**
		 * Aliased by CLICK_SUBSCRIPTION_PROGRAM_REDIRECTION. LEV_FEATURE_HOME_RLEV_SUBSCRIBE holds
		 * the same text as its own literal.
		 */
		public static final String CLICK_SUBSCRIBE_TO_PLP                       = "click::Subcribe::Button";
		public static final String CLICK_SUBSCRIBE_TO_PLP_AGREE                 = "click::Agree::Button";
		public static final String CLICK_SUBSCRIBE_TO_PLP_DISAGREE              = "click::Disagree::Button";
		public static final String CLICK_SUBSCRIPTION_PROGRAM_REDIRECTION       = CLICK_SUBSCRIBE_TO_PLP;
		public static final String CLICK_TECHNICALCONTROL_UGC                   = "click::technicalcontrol::ugc";
		public static final String CLICK_TIPS_DOWN                              = "click::tips::down";
		public static final String CLICK_TMTS_BUTTON                            = "click::Tmts::Button";
		public static final String CLICK_TMTS_DETAIL_BUTTON                     = "click::Tmts::Detail::Button";
		public static final String CLICK_TMTS_KNOW_MORE                         = "click::tmts::KnowMore::Button";
		public static final String CLICK_TRY_AGAIN_BUTTON                       = "click::try::again::button";
		public static final String CLICK_UNIT_VOLUME                            = " ";
		public static final String CLICK_UNLOCK_BUTTON                          = "click::unlock::button";
		/**
		 * Unselect aliases select, so both courtesy-vehicle actions resolve to
		 * "click::Option::Button", the same text CLICK_VALET_OPTION holds literally. EventCategory
		 * also gives both "PRDV::PLPValet". Of the three holders, only the EventLabel pair,
		 * "select-book-a-courtesy-vehicle" and "unselect-book-a-courtesy-vehicle", differ.
		 */
		public static final String CLICK_UNSELECT_COURTESY_VEHICLE              = CLICK_SELECT_COURTESY_VEHICLE;
		/**
		 * Same arrangement for the mobility-service pair: both resolve to "click::Option::Button",
		 * while the EventLabel constants of the same stems are "select-mobility-service" and
		 * "unselect-mobility-service".
		 */
		public static final String CLICK_UNSELECT_MOBILITY_SERVICE              = CLICK_SELECT_MOBILITY_SERVICE;
		public static final String CLICK_UPDATE_BUTTON                          = "click::Update::Button";
		public static final String CLICK_VALET_BUTTON                           = "click::DSValet::Button";
		/**
		 * Alias of CLICK_DELETE, so it resolves to "click::Delete::Button".
		 */
		public static final String CLICK_VALET_DELET                            = CLICK_DELETE;
		public static final String CLICK_VALET_FORM_BUTTON                      = "click::valet::form::Button";
		public static final String CLICK_VALET_INFO_BUTTON                      = "click::DSValet::info::Button";
		public static final String CLICK_VALET_MORE                             = "click::More::Button";
		public static final String CLICK_VALET_OPTION                           = "click::Option::Button";
		public static final String CLICK_VALIDATE_BUTTON                        = "click::validate::button";
		public static final String CLICK_VALIDATE_SECURE_CODE                   = "click::ValidateSecureCode::Button";
		public static final String CLICK_VALIDATION_BUTTON                      = "click::validation::button";
		/**
		 * Alias of CLICK_VALIDATE_BUTTON, so it resolves to "click::validate::button".
		 */
		public static final String CLICK_VALIDE_BUTTON                          = CLICK_VALIDATE_BUTTON;
		public static final String CLICK_WHATS_NEW                              = "click::What'sNew::Button";
		public static final String CLICK_ZAR_BUTTON                             = "click::Zar::Button";
		public static final String CLICK_ZAR_DETAIL_BUTTON                      = "click::Zar::Detail::Button";
		/**
		 * The name mixes cases. Because the lookup ignores case,
		 * getTagByAction("CLICK_THIRDSTEP_STEPS_BUTTON") still finds it and returns
		 * "click::thirdstep::button".
		 */
		public static final String CLICK_thirdstep_STEPS_BUTTON                 = "click::thirdstep::button";
		public static final String CONNECTED_SERVICES_CONNECTION_LAYER          = "click::ConnectSmartphoneToCar::Button";
		public static final String CONNECTED_SERVICES_DATA_PRIVACY_LAYER        = "click::HandleCarDataPrivacy::Button";
		/**
		 * The name begins with "ClICK". Case-insensitive matching lets "CLICK_CONTINUE_TO_SUMMERY"
		 * reach it and yields "click::Continue::Button", the same text
		 * CLICK_CONNECTED_SERVICES_RLEV_CONTINUE holds.
		 */
		public static final String ClICK_CONTINUE_TO_SUMMERY                    = "click::Continue::Button";
		public static final String DRIVING_CONNECTION_LAYER                     = "click::ConnectSmartphoneToCar::Button";
		public static final String DRIVING_DATA_PRIVACY_LAYER                   = "click::HandleCarDataPrivacy::Button";
		/**
		 * The ERROR_MERGE_* actions use the "error::" verb. EventLabel has similarly named
		 * ERROR_MERGE_TRIPS_* constants in hyphen form, for example "error::Merge::OnlyOne" here
		 * and "error-merge-trips-onlyone" there.
		 */
		public static final String ERROR_MERGE_DIFFERENT_SOURCES                = "error::Merge::DifferentSources";
		public static final String ERROR_MERGE_NOT_SUCCESSIVE                   = "error::Merge::NotSuccessive";
		public static final String ERROR_MERGE_ONLY_ONE                         = "error::Merge::OnlyOne";
		public static final String ERROR_MERGE_WITH_FILTER_CATEGORY             = "error::Merge::CategoryFilter";
		/**
		 * The event:: actions name a connection event rather than a click; SMARTAPPS_CONNECTION
		 * and SMARTAPPS_NEWTRIPS further down follow the same "event::" shape.
		 */
		public static final String EVENT_BTA_CONNECTION                         = "event::BTA::Connection";
		public static final String EVENT_CYCLING_CONNECTION                     = "event::Cycling::Connection";
		/**
		 * Alias of CLICK_BUTTON, so it resolves to "click::Button".
		 */
		public static final String EVROUTINGAPP_EROUTES_CLICK                   = CLICK_BUTTON;
		/**
		 * Both connected-service route actions hold one identical literal, written twice rather
		 * than aliased.
		 */
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_MY_SERVICE_CLICK = "click::e-Routes::Button";
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_SERVICE_DISCOVER_CLICK = "click::e-Routes::Button";
		/**
		 * Alias of CLICK_SUBSCRIBE ("click::Subscribe::Button"), the same text
		 * EVROUTING_USER_PARAMETERS_CLICK_SUBSCRIBE_BUTTON holds literally.
		 */
		public static final String EVROUTINGAPP_EROUTES_SUBSCRIBE_CLICK         = CLICK_SUBSCRIBE;
		public static final String EVROUTING_ESTIMATED_ROUTE_CLICK_DETAILS      = "click::Details::button";
		/**
		 * Ends in lowercase "button" ("click::More::button"), so it matches "click::More::Button"
		 * only under a case-insensitive comparison.
		 */
		public static final String EVROUTING_ESTIMATED_ROUTE_CLICK_MORE         = "click::More::button";
		public static final String EVROUTING_ESTIMATED_ROUTE_CLICK_SEND_DESTINATION = "click::SendDestination::Button";
		public static final String EVROUTING_ESTIMATED_ROUTE_CLICK_SETUP_PREFERENCES = "click::SetupPreferences::Button";
		public static final String EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_BUTTON = CLICK_BUTTON;
		public static final String EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_GO     = "click::Go::Button";
		/**
		 * Both favorite-name actions alias CLICK_BUTTON and resolve to "click::Button".
		 */
		public static final String EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME_PREF   = CLICK_BUTTON;
		public static final String EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME        = CLICK_BUTTON;
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_ARROW_BUTTON   = "click::Arrow::Button";
		/**
		 * Same literal as EVROUTING_USER_PARAMETERS_CLICK_CALCULATE_ROUTE,
		 * "click::CalculateRoute::Button", held twice.
		 */
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_CALCULATE_ROUTE_BUTTON = "click::CalculateRoute::Button";
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON     = "click::Heart::Icon";
		/**
		 * Alias of EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON, so it resolves to
		 * "click::Heart::Icon".
		 */
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON_PREF = EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON;
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_LIST           = "click::List";
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_RECENTER       = "click::Recenter::Button";
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_REFRESH_BUTTON = "click::Refresh::Button";
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_SEARCH         = "click::SearchBar";
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON     = CLICK_SHARE_ICON;
		/**
		 * Two hops of aliasing: this constant reads EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON,
		 * which reads CLICK_SHARE_ICON, so it resolves to "click::Share::Icon".
		 */
		public static final String EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON_PREF = EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON;
		public static final String EVROUTING_USER_PARAMETERS_CLICK_AVOID_TOLLS  = "click::AvoidTolls::Toggle";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_CALCULATE_ROUTE = "click::CalculateRoute::Button";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_CANCEL_BUTTON = "click::Cancel::Button";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_CROSS        = "click::Cross";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_CURRENT_LOCATION = "click::CurrentLocation::Cell";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_CURRENT_TRAFFIC = "click::CurrentTraffic::Toggle";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_DESTINATION_LOCATION = "click::DestinationLocation::Cell";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_PLUGS_BUTTON = "click::Plugs::Button";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_RLEV_LINK    = "click::Rlev::Link";
		public static final String EVROUTING_USER_PARAMETERS_CLICK_SUBSCRIBE_BUTTON = "click::Subscribe::Button";
		/**
		 * The two slider actions use the "slide::" verb with no kind segment, for example
		 * "slide::ArrivalBatteryLevel".
		 */
		public static final String EVROUTING_USER_PARAMETERS_SLIDE_ARRIVAL_BATTERY = "slide::ArrivalBatteryLevel";
		public static final String EVROUTING_USER_PARAMETERS_SLIDE_STARTING_BATTERY = "slide::StartingBatteryLevel";
		/**
		 * Same text as CLICK_ALERT_LIST_FILTER, "click::Filters", held as a separate literal.
		 */
		public static final String FILTER_MY_NOTIFICATION                       = "click::Filters";
		public static final String INPUT_ADD_CATEGORY                           = "input::AddCategory";
		public static final String INPUT_FUEL_COST                              = "input::FuelCost";
		public static final String INPUT_MILEAGE                                = "input::Mileage";
		public static final String LEV_FEATURE_HOME_RLEV_SUBSCRIBE             = "click::Subcribe::Button";
		public static final String LEV_FEATURE_HOME_RLEV_SUBSCRIBE_CANCEL       = "click::Cancel::Button";
		public static final String NOTIFICATION_CLICK_FUEL_TYPE                 = "click::Notification::FuelType";
		/**
		 * NOTIFICATION_GENERATE_* use the "send::Notification::" prefix and NOTIFICATION_PROCESS_*
		 * use "click::Notification::". Each of these names also exists in EventLabel with a
		 * hyphenated value: NOTIFICATION_GENERATE_NEW_TRIPS gives "send::Notification::NewTrips"
		 * here and "send-notification-newtrips" there. Which lookup is called therefore decides
		 * the result.
		 */
		public static final String NOTIFICATION_GENERATE_FUEL_LEVEL             = "send::Notification::LowFuel";
		public static final String NOTIFICATION_GENERATE_FUEL_PRICE             = "send::Notification::AddFuel";
		public static final String NOTIFICATION_GENERATE_MAINTENANCEPERFORMED   = "send::Notification::MaintenancePerformed";
		public static final String NOTIFICATION_GENERATE_NEW_TRIPS              = "send::Notification::NewTrips";
		public static final String NOTIFICATION_PROCESS_FUEL_LEVEL              = "click::Notification::LowFuel";
		public static final String NOTIFICATION_PROCESS_FUEL_PRICE              = "click::Notification::AddFuel";
		public static final String NOTIFICATION_PROCESS_MAINTENANCE             = "click::Notification::MaintenanceAlert";
		public static final String NOTIFICATION_PROCESS_MAINTENANCEPERFORMED    = "click::Notification::MaintenancePerformed";
		public static final String NOTIFICATION_PROCESS_NEW_TRIPS               = "click::Notification::NewTrips";
		public static final String POPIN_TIPS_UPDATE_MYM                        = " ";
		public static final String POPIN_UPDATE_MYM                             = " ";
		public static final String POPIN_UPDATE_OS                              = " ";
		/**
		 * Uses the "popin::" verb, giving "popin::In-app-rating".
		 */
		public static final String POP_IN_APP_RATING_ACTION                     = "popin::In-app-rating";
		public static final String REDIRECTION_FORMS_ACCREGISTRATION            = "Redirection::Forms::AccountRegistration";
		public static final String SCAN_MY_CAR_ACTION                           = "click::UserGuide";
		/**
		 * The SCAN_VIN_* names also exist in EventCategory and EventLabel with different values.
		 * SCAN_VIN_CLICK is "click::Next::Button" here, "AddVehicle::Scan" in EventCategory and
		 * "open-picture-page" in EventLabel, so the holder whose lookup is called decides the
		 * string.
		 */
		public static final String SCAN_VIN_CLICK                               = "click::Next::Button";
		public static final String SCAN_VIN_CLICK_HELP                          = "click::Help::LocateVIN::Button";
		/**
		 * Has an EventCategory twin but no EventLabel constant of this name, where
		 * SCAN_VIN_PICTURE_RESTART appears instead. getTagByLabel("SCAN_VIN_PICTURE_FAILED")
		 * therefore returns its input unchanged.
		 */
		public static final String SCAN_VIN_PICTURE_FAILED                      = "click::Restart::Button";
		public static final String SCAN_VIN_PICTURE_OK                          = "click::Picture::Button";
		public static final String SCAN_VIN_PICTURE_PICTURE                     = "click::Validate::Picture::Button";
		/**
		 * SELECT_CONSOMPTION, SELECT_COST, SELECT_DISTANCE and SELECT_DURATION hold
		 * "click::...::Button" values, while the other SELECT_* entries use the "select::" verb.
		 */
		public static final String SELECT_ADD_VEHICLE                           = "select::AddVehicle";
		public static final String SELECT_CATEGORY                              = "select::Category::List";
		public static final String SELECT_CONSOMPTION                           = "click::Consumption::Button";
		public static final String SELECT_COST                                  = "click::Cost::Button";
		public static final String SELECT_DELETE                                = "select::Delete";
		public static final String SELECT_DISTANCE                              = "click::Distance::Button";
		public static final String SELECT_DURATION                              = "click::Duration::Button";
		public static final String SELECT_LANGUAGE                              = "select::language";
		public static final String SELECT_MERGE                                 = "select::Merge";
		public static final String SELECT_PERIOD                                = "select::Period::List";
		public static final String SELECT_VEHICLE                               = "select::Vehicle::List";
		/**
		 * Same name as PageName.SEND2NAV_POPIN_RENEWAL but a different value: "popin::renewal"
		 * here and "send2nav/popin-renewal" there.
		 */
		public static final String SEND2NAV_POPIN_RENEWAL                       = "popin::renewal";
		/**
		 * The value contains square-bracketed text verbatim. Nothing in this file fills it in, and
		 * the lookup returns the string exactly as stored.
		 */
		public static final String SHARE_SOCIAL_ACTION                          = "Share::Social::[socialNetwork::socialAction]";
		/**
		 * Holds the single word "Select", with no "::" segments.
		 */
		public static final String SHARE_SOCIAL_ACTION_DELETE                   = "Select";
		public static final String SLIDE_BOTTOM_LOADER                          = "slide::Bottom::Loader";
		public static final String SLIDE_TOP_LOADER                             = "slide::Top::Loader";
		public static final String SMARTAPPS_CONNECTION                         = "event::SmartApps::Connection";
		public static final String SMARTAPPS_NEWTRIPS                           = "event::SmartApps::NewTrips";
		/**
		 * The UBI_CONNECTED_INSURANCE_* actions have EventLabel constants of the same names.
		 * UBI_CONNECTED_INSURANCE_QUOTE, for example, gives "click::AskQuote::Button" here and
		 * "open-quote-request" there.
		 */
		public static final String UBI_CONNECTED_INSURANCE_APPOINTMENT          = "click::MakeAppointment::Button";
		public static final String UBI_CONNECTED_INSURANCE_CLOSE                = "click::close::Button";
		public static final String UBI_CONNECTED_INSURANCE_QUOTE                = "click::AskQuote::Button";
		public static final String UBI_SCREEN_CONNECTED_INSURANCE               = "";
		public static final String VEHICLE_VALIDATE_FUEL                        = "Validate::Fuel";
		public static final String WHATS_NEW_PAGE                               = "";
		/**
		 * Holds a button-click value, "click::Understood::Button", under a screen-style name.
		 */
		public static final String WHATS_NEW_SCREEN                             = "click::Understood::Button";

		/**
		 * Blocks instantiation; EventAction serves only as a namespace for the action constants
		 * and getTagByAction.
		 */
		private EventAction() {
		}

		/**
		 * Returns the value of the constant whose name matches tag (case-insensitive), or tag itself.
		 */
		public static final String getTagByAction(String tag)
		    throws IllegalAccessException {
			// Reflects over EventAction alone, so only action names are found.
			// getTagByAction("ACCOUNT") returns "ACCOUNT" unchanged, because ACCOUNT is a PageName
			// field.
			final Field[] fields = EventAction.class.getFields();
			// Fallback kept when no field name matches, so unknown input passes through as the
			// result.
			String s = tag;
			// Full scan with no early exit, so the cost grows with the number of action constants
			// on every call.
			for (int i = 0; i < fields.length; i++) {
				// Matches names ignoring case: "click_cross" selects CLICK_CROSS and yields
				// "click::Cross". The value's own case is never altered.
				if (tag.equalsIgnoreCase(fields[i].getName())) {
					// Reads the static field's value; Field.get ignores the Class argument for
					// static fields, and toString on a String returns it unchanged.
					s = fields[i].get(EventAction.class).toString();
				}
			}
			// Returns the resolved action string or the original input, without marking which.
			return s;
		}
	}

	/**
	 * Google Tag Manager Event Category
	 */
	public static final class EventCategory {
		/**
		 * EventCategory values are mostly "::"-separated names with a leading capital, such as
		 * "DealerLocator::Detail". CONNECTED_SERVICES_PRIVACY, MAINTENANCE_TODO and
		 * MAINTENANCE_PERFORM_TAB hold slash paths instead. ACCESSORY_STORE is "Home::PLP", the
		 * text DISCOVER_NOW aliases and PLP_ACCESSORY_STORE, PLP_DISCOVER_LATER, PLP_LATER and
		 * PLP_PROMOTION_HOME rebuild from HOME.
		 */
		public static final String ACCESSORY_STORE                                = "Home::PLP";
		public static final String ADD_CAR                                        = "AddVehicle";
		public static final String ADVISOR_PRODUCT_REVIEW                         = "AdvisorProduct::Review";
		public static final String ADVISOR_REVIEW                                 = "DealerLocator::Review";
		public static final String AMI_PLAY_DISCOVER                              = "Home::MyAmiPlay";
		/**
		 * AMI_PLAY_DISCOVER plus "::Presentation", so it follows any edit to that base.
		 */
		public static final String AMI_PLAY_PRESENTATION                          = AMI_PLAY_DISCOVER + "::Presentation";
		public static final String ANALYTICS_CONSENT                              = "AnalyticsConsent";
		/**
		 * Aliased by CONFIRM_APPOINTMENT, so both names resolve to
		 * "Appointement::Reminder::detail".
		 */
		public static final String APPOINTEMENT_REMINDER_DETAIL                   = "Appointement::Reminder::detail";
		public static final String APPOINTMENT_CONFIRM                            = " ";
		public static final String APPOINTMENT_ERROR_POP_IN                       = " ";
		public static final String APPOINTMENT_SCREEN                             = " ";
		public static final String APPOINTMENT_SCREEN_CLASS                       = "Appointement";
		public static final String APP_RATING                                     = "AppRating";
		public static final String ASSISTANCE_DETAIL_PAGE                         = "Assistance::Detail::page";
		public static final String ASSISTANCE_MAP_FOLLOWUP                        = "Assistance::Map::Followup";
		public static final String BRAND_PROGRAM_SUBSCRIPTION                     = " ";
		public static final String CATEGORY_CHECK_VIN                             = "CheckVIN::ModernizationCampaign";
		/**
		 * CATEGORY_LEV and REMOTELEV both hold "RemoteLEV" as separate literals;
		 * CONNECTED_SERVICES_RLEV is the different string "ConnectedServices::RLEV".
		 */
		public static final String CATEGORY_LEV                                   = "RemoteLEV";
		public static final String CBUDDY_DISCOVERY_DOWNLOAD                      = "Home::C-Buddy::Discovery";
		public static final String CBUDDY_HOMEPAGE                                = "Home::C-Buddy";
		public static final String CHANGE_EMAIL                                   = "ChangeEmail";
		public static final String CHANGE_PASSWORD                                = "ChangePassword";
		public static final String CHARGE_INFORMATION                             = "Charge-Information";
		/**
		 * CLICK_MY_NOTIFICATION, MY_NOTIFICATIONS and WHATS_NEW_BUTTON all end up as
		 * "MyNotifications"; only WHATS_NEW_BUTTON is an alias, and it aliases this constant.
		 */
		public static final String CLICK_MY_NOTIFICATION                          = "MyNotifications";
		public static final String CLUB_OLY_MEMBER                                = "DSOnlyYou";
		public static final String CLUB_OLY_RENT                                  = "DSRent";
		public static final String CLUB_OLY_USER_MENU                             = "Menu";
		public static final String CLUB_OLY_VALET                                 = "PRDV::DSValet";
		public static final String CLUB_OLY_YOU                                   = " ";
		public static final String CONFIRM_APPOINTMENT                            = APPOINTEMENT_REMINDER_DETAIL;
		public static final String CONNECTED_SERVICES_AFTER_SALES_DIMBO           = "AfterSales::Dimbo";
		public static final String CONNECTED_SERVICES_BTA                         = "ConnectedServices::BTA";
		public static final String CONNECTED_SERVICES_CONNECTED_ALARM             = "ConnectedServices::ConnectedAlarm";
		/**
		 * Base for CONNECTED_SERVICES_DRIVING_DATA_PRIVACY and CONNECTED_SERVICES_SERVICES, which
		 * alias it and resolve to "ConnectedServices::DrivingData".
		 */
		public static final String CONNECTED_SERVICES_DRIVING_DATA                = "ConnectedServices::DrivingData";
		public static final String CONNECTED_SERVICES_DRIVING_DATA_PRIVACY        = CONNECTED_SERVICES_DRIVING_DATA;
		public static final String CONNECTED_SERVICES_DSCP                        = "ConnectedServices::DSCP";
		public static final String CONNECTED_SERVICES_NAVCO                       = "ConnectedServices::Navco";
		public static final String CONNECTED_SERVICES_NAVCOZAR                    = "ConnectedServices::NavcoZar";
		/**
		 * Path-style "connected-services", the same text as PageName.CONNECTED_SERVICES_PRIVACY;
		 * the two are independent literals.
		 */
		public static final String CONNECTED_SERVICES_PRIVACY                     = "connected-services";
		public static final String CONNECTED_SERVICES_RLEV                        = "ConnectedServices::RLEV";
		/**
		 * Alias of CONNECTED_SERVICES_RLEV, so it resolves to "ConnectedServices::RLEV".
		 */
		public static final String CONNECTED_SERVICES_RLEV_CATEGORY               = CONNECTED_SERVICES_RLEV;
		/**
		 * Holds "VehiclePage::Touchscreen", a VehiclePage-prefixed value unlike its
		 * ConnectedServices:: neighbours.
		 */
		public static final String CONNECTED_SERVICES_SAMS                        = "VehiclePage::Touchscreen";
		public static final String CONNECTED_SERVICES_SERVICES                    = CONNECTED_SERVICES_DRIVING_DATA;
		public static final String CONNECTED_SERVICES_TMTS                        = "ConnectedServices::TMTS";
		public static final String CONNECTED_SERVICES_ZAR                         = "ConnectedServices::Zar";
		/**
		 * CONTACTFORM_BRAND and CONTACT_BRAND both hold "Contact::Brand" as separate literals.
		 */
		public static final String CONTACTFORM_BRAND                              = "Contact::Brand";
		/**
		 * The contactform values are lowercase, for example "contactform::page" and
		 * "contactform::secondpopin", unlike most categories; their case is kept as written.
		 */
		public static final String CONTACTFORM_FORM                               = "contactform::page";
		public static final String CONTACTFORM_POPIN                              = "contactform::popin";
		public static final String CONTACTFORM_POPIN_2                            = "contactform::secondpopin";
		public static final String CONTACTFORM_UPLOAD                             = "contactform::submission::page";
		public static final String CONTACT_ASSISTANCE                             = "Contact::Assistance";
		public static final String CONTACT_ASSISTANCE_CONFIRMATION_PAGE           = "Contact::Assistance::Confirmation::page";
		public static final String CONTACT_ASSISTANCE_ERROR_PAGE                  = "Contact::Assistance::Error::page";
		public static final String CONTACT_ASSISTANCE_FORM                        = "Contact::Assistance::Form";
		public static final String CONTACT_ASSISTANCE_MAP                         = "Contact::Assistance::Map";
		public static final String CONTACT_BRAND                                  = "Contact::Brand";
		public static final String CONTACT_DEALER                                 = "Contact::Dealer";
		/**
		 * CONTINUE_TO_SUMMERY, MOBILITY_SERVICE, MORE_INFORMATION_OPEN_LAYER and the four
		 * SELECT_/UNSELECT_ courtesy-vehicle and mobility-service categories all hold
		 * "PRDV::PLPValet" as independent literals, so none of them follows another when edited.
		 */
		public static final String CONTINUE_TO_SUMMERY                            = "PRDV::PLPValet";
		public static final String CYCLING                                        = "Cycling";
		public static final String DEALER_LOCATOR                                 = "DealerLocator";
		/**
		 * DEALER_LOCATOR family: "DealerLocator::Dealer", "DealerLocator::Detail" and
		 * "DealerLocator::Filters".
		 */
		public static final String DEALER_LOCATOR_DEALER                          = DEALER_LOCATOR + "::Dealer";
		public static final String DEALER_LOCATOR_DETAILS                         = DEALER_LOCATOR + "::Detail";
		public static final String DEALER_LOCATOR_FILTERS                         = DEALER_LOCATOR + "::Filters";
		/**
		 * Alias of ACCESSORY_STORE, so it resolves to "Home::PLP".
		 */
		public static final String DISCOVER_NOW                                   = ACCESSORY_STORE;
		public static final String DOC_OWNER_MANUAL                               = "Doc";
		public static final String DRIVING                                        = "Driving";
		/**
		 * DRIVING family: "Driving::Category", "Driving::Filters", "Driving::Graph",
		 * "Driving::Trips::Detail", "Driving::Trips::EditionMode" and "Driving::Trips::Loaders".
		 * DRIVING_PRIVACY and SETTINGS_DRIVING alias DRIVING itself.
		 */
		public static final String DRIVING_CATEGORY                               = DRIVING + "::Category";
		public static final String DRIVING_FILTERS                                = DRIVING + "::Filters";
		public static final String DRIVING_GRAPH                                  = DRIVING + "::Graph";
		public static final String DRIVING_PRIVACY                                = DRIVING;
		/**
		 * Two hops: DRIVING_PRIVACY is DRIVING, so this becomes "Driving::PrivacyToast".
		 * HOME_PRIVACY, HOME_CHARGE_PRIVACY and HOME_CLIM_PRIVACY spell their "::PrivacyToast"
		 * endings out literally.
		 */
		public static final String DRIVING_PRIVACY_TOAST                          = DRIVING_PRIVACY + "::PrivacyToast";
		public static final String DRIVING_TRIPSDETAIL                            = DRIVING + "::Trips::Detail";
		public static final String DRIVING_TRIPS_EDITION_MODE                     = DRIVING + "::Trips::EditionMode";
		public static final String DRIVING_TRIPS_LOADERS                          = DRIVING + "::Trips::Loaders";
		/**
		 * Aliased by ONLY_YOU_CLUB. DSCLUB_BENEFIT, DSCLUB_EVENT, HOME_DSCLUB_OPTINPAGE and
		 * HOME_DSCLUB_VALET repeat DSCLUB's text as a literal prefix rather than building on it.
		 */
		public static final String DSCLUB                                         = "Home::dsclub";
		public static final String DSCLUB_BENEFIT                                 = "Home::dsclub::Priviledge";
		public static final String DSCLUB_EVENT                                   = "Home::dsclub::Event";
		public static final String DS_SERVICES_RENT                               = "services::rent";
		public static final String DS_SERVICES_VALET_PARKING                      = "DSServices::ParkingValet";
		public static final String EVENT_MAINTENANCE_PERFORM_MANUALLY             = "Maintenance::Perform::Manually";
		/**
		 * Both connected-services route categories hold one identical literal, written twice
		 * rather than aliased.
		 */
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE = "ConnectedServices::e-Routes";
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER = "ConnectedServices::e-Routes";
		public static final String EVROUTINGAPP_EROUTES_HOME                      = "Home::e-Routes";
		public static final String EVROUTINGAPP_EROUTES_HOME_2                    = "";
		public static final String EVROUTING_ESTIMATED_ROUTE                      = "RoutePlanner::EstimatedRoute";
		/**
		 * Adds "::popin", giving "RoutePlanner::EstimatedRoute::popin".
		 */
		public static final String EVROUTING_ESTIMATED_ROUTE_POPIN                = EVROUTING_ESTIMATED_ROUTE + "::popin";
		public static final String EVROUTING_ROUTE_PLANNER                        = "RoutePlanner";
		/**
		 * EVROUTING_ROUTE_PLANNER is the base of three values: "RoutePlanner::popin",
		 * "RoutePlanner::UserParameters" and, one level deeper,
		 * "RoutePlanner::UserParameters::popin". EVROUTING_ESTIMATED_ROUTE above repeats
		 * "RoutePlanner" literally.
		 */
		public static final String EVROUTING_ROUTE_PLANNER_POPIN                  = EVROUTING_ROUTE_PLANNER + "::popin";
		public static final String EVROUTING_ROUTE_PLANNER_USER_PARAMETERS        = EVROUTING_ROUTE_PLANNER + "::UserParameters";
		public static final String EVROUTING_ROUTE_PLANNER_USER_PARAMETERS_POPIN  = EVROUTING_ROUTE_PLANNER_USER_PARAMETERS + "::popin";
		public static final String FLEXILEASE                                     = "Flexilease";
		public static final String HEADER                                         = "Header";
		/**
		 * HOME is the prefix for HOME_ALERTS, the HOME_O2X_* values built with it,
		 * HOME_WHATS_NEW_SCREEN, POP_IN_APP_RATING_CATEGORY and the PLP_* "Home::PLP" entries.
		 * Many other Home:: categories, such as HOME_CONTACT and HOME_ASSISTANCE_BANNER, write
		 * "Home::" literally and do not follow it.
		 */
		public static final String HOME                                           = "Home";
		public static final String HOME_ALERTS                                    = HOME + "::Alerts";
		public static final String HOME_ASSISTANCE_BANNER                         = "Home::Assistance::Banner";
		public static final String HOME_CHARGE_PRIVACY                            = "Charge::PrivacyToast";
		public static final String HOME_CLIM_PRIVACY                              = "Clim::PrivacyToast";
		public static final String HOME_CONNECTEDSERVICES_PROMOTION               = "Home::ConnectedServices::Promotion";
		public static final String HOME_CONTACT                                   = "Home::Contact";
		public static final String HOME_DIMBO                                     = "Home::Dimbo";
		public static final String HOME_DSCLUB_OPTINPAGE                          = "Home::dsclub::optinpage";
		public static final String HOME_DSCLUB_VALET                              = "Home::dsclub::Valet";
		public static final String HOME_FIND_MY_CAR                               = "Home::FindMyCar";
		public static final String HOME_KUANTIC                                   = "Home::Kuantic";
		public static final String HOME_LAST_MILE_GUIDANCE                        = "Home::LastMileGuidance";
		/**
		 * The HOME_O2X_* categories come in two forms. Some are HOME plus a suffix, so
		 * HOME_O2X_MAINTENANCE is "Home::Maintenance"; others are bare literals with no Home
		 * prefix, such as "AssociateHome" or "GarageDetailSheet".
		 */
		public static final String HOME_O2X_ASSOCIATE                             = "AssociateHome";
		public static final String HOME_O2X_BOUTIQUE                              = HOME + "::Boutique";
		/**
		 * Alias of HOME, so it is just "Home".
		 */
		public static final String HOME_O2X_CONNECT                               = HOME;
		public static final String HOME_O2X_CONTACT_APPOINTMENT                   = HOME + "::Contact&Appointment";
		public static final String HOME_O2X_DISCONNECTED                          = HOME + "::Disconnected";
		public static final String HOME_O2X_DISCOVERY                             = "Discovery";
		public static final String HOME_O2X_ERCS_SELECTED                         = "DealerLocator::TabO2XSelected::ERCSSelected";
		public static final String HOME_O2X_F2M                                   = "F2M::O2X";
		public static final String HOME_O2X_GARAGE_DETAIL_SHEET                   = "GarageDetailSheet";
		public static final String HOME_O2X_MAINTENANCE                           = HOME + "::Maintenance";
		public static final String HOME_O2X_ON_BOARDING                           = HOME + "::Onboarding";
		public static final String HOME_O2X_POP_IN_FAILED_CNX                     = "PopinFailedConnection";
		/**
		 * Prefixes "PRDV::" to HOME_O2X_ERCS_SELECTED, giving
		 * "PRDV::DealerLocator::TabO2XSelected::ERCSSelected". The RI pair below is written out in
		 * full, so editing HOME_O2X_RI_SELECTED does not update HOME_O2X_PRDV_RI_SELECTED.
		 */
		public static final String HOME_O2X_PRDV_ERCS_SELECTED                    = "PRDV::" + HOME_O2X_ERCS_SELECTED;
		public static final String HOME_O2X_PRDV_RI_SELECTED                      = "PRDV::DealerLocator::TabO2XSelected::RISelected";
		public static final String HOME_O2X_RI_SELECTED                           = "DealerLocator::TabO2XSelected::RISelected";
		public static final String HOME_O2X_SERVICES                              = HOME + "::Services";
		public static final String HOME_O2X_SOS                                   = HOME + "::SOS";
		public static final String HOME_O2X_TUTORIAL_CONX                         = "TutorialConnection";
		public static final String HOME_ONLYYOU                                   = "Home::OnlyYou";
		/**
		 * HOME_ONLYYOU + "::Info" gives "Home::OnlyYou::Info".
		 */
		public static final String HOME_ONLYYOU_INFO                              = HOME_ONLYYOU + "::Info";
		public static final String HOME_PRIVACY                                   = "Home::PrivacyToast";
		public static final String HOME_REMINDER_PERFORM                          = "Home::Reminder::Perform";
		public static final String HOME_TRACK_MY                                  = "Home::TrackMy";
		public static final String HOME_UNIVERS                                   = "Home::BrandUniverse";
		public static final String HOME_VALET                                     = "Home::DSValet";
		public static final String HOME_VALET_DELIVERY                            = "Home::ParkingValet::Delivery";
		public static final String HOME_VALET_PICKUP                              = "Home::ParkingValet::Pickup";
		public static final String HOME_WHATS_NEW                                 = "";
		/**
		 * HOME + "::whatsNew" gives "Home::whatsNew".
		 */
		public static final String HOME_WHATS_NEW_SCREEN                          = HOME + "::whatsNew";
		public static final String INSCRIPTION                                    = "Inscription";
		public static final String LEV_FEATURE_HOME_RLEV_POPIN                    = "Home:RLEV::popin";
		public static final String LOGIN                                          = "Login";
		/**
		 * LOGIN + "::Mire" gives "Login::Mire".
		 */
		public static final String LOGIN_MIRE                                     = LOGIN + "::Mire";
		public static final String MAINTEANCE_EIDT                                = "Maintenance::Edit";
		public static final String MAINTENANCE_ALERTS                             = "Maintenance::Alerts";
		public static final String MAINTENANCE_PERFORM                            = "Maintenance::Perform";
		/**
		 * Reads PageName.MAINTENANCE_PERFORM_TAB, itself an alias of PageName.MAINTENANCE_PERFORM,
		 * so this category is the slash path "maintenance/perform". The string is folded in at
		 * compile time, and any edit belongs in PageName.
		 */
		public static final String MAINTENANCE_PERFORM_TAB                        = PageName.MAINTENANCE_PERFORM_TAB;
		public static final String MAINTENANCE_REMINDER_PERFORM                   = "Maintenance::Reminder::Perform";
		public static final String MAINTENANCE_STEP                               = "Maintenance::Step";
		/**
		 * Slash path with the same text as PageName.MAINTENANCE_TODO, but not linked to it.
		 */
		public static final String MAINTENANCE_TODO                               = "maintenance/todo";
		public static final String MAPCARE                                        = "NavigationService::MapCare";
		public static final String MENU                                           = "Menu";
		public static final String MOBILITY_PASS_V2                               = "MobilityPass";
		public static final String MOBILITY_SERVICE                               = "PRDV::PLPValet";
		public static final String MORE_INFO                                      = " ";
		public static final String MORE_INFORMATION_OPEN_LAYER                    = "PRDV::PLPValet";
		public static final String MY_APPS                                        = "MyApps";
		public static final String MY_NOTIFICATIONS                               = "MyNotifications";
		/**
		 * NAC_MAPPING, NAC_SOFTWARE and RCC all hold "NavigationService::RCC"; MAPCARE uses the
		 * same "NavigationService::" prefix with its own suffix.
		 */
		public static final String NAC_MAPPING                                    = "NavigationService::RCC";
		public static final String NAC_SOFTWARE                                   = "NavigationService::RCC";
		public static final String NOTIFICATION                                   = "Notification";
		public static final String NO_CONNECTED_DATA                              = "NoConnectedData";
		public static final String NO_VEHICLE                                     = "NoVehicle";
		public static final String OLY_CONNECTED_SERVICES                         = "ConnectedServices::DsPriviledge";
		public static final String ONBOARDING                                     = "Onboarding";
		/**
		 * Alias of DSCLUB, so the two categories always match.
		 */
		public static final String ONLY_YOU_CLUB                                  = DSCLUB;
		public static final String ONLY_YOU_PROMOTION                             = "Home::DSOnlyYou";
		public static final String ONLY_YOU_PROMOTION_HOME                        = " ";
		public static final String ORDER                                          = "Order";
		public static final String PLP_ACCESSORY_BUY                              = "PLP::Store";
		/**
		 * HOME + "::PLP" gives "Home::PLP". The next three lines do the same, so
		 * PLP_ACCESSORY_STORE, PLP_DISCOVER_LATER, PLP_LATER and PLP_PROMOTION_HOME follow HOME,
		 * while ACCESSORY_STORE keeps its literal.
		 */
		public static final String PLP_ACCESSORY_STORE                            = HOME + "::PLP";
		public static final String PLP_DISCOVER_LATER                             = HOME + "::PLP";
		public static final String PLP_LATER                                      = HOME + "::PLP";
		public static final String PLP_PROMOTION_HOME                             = HOME + "::PLP";
		public static final String PLP_STORE                                      = "";
		/**
		 * The three PLP_SUBSCRIBE_* categories share "Home::PLP::Discovery::popin". SUBSCRIBE_PLP,
		 * SUBSCRIBE_TO_PLP and SUBSCRIPTION_PROGRAM_REDIRECTION below share "Home::PLP::Discovery"
		 * without the popin suffix.
		 */
		public static final String PLP_SUBSCRIBE_AGREE                            = "Home::PLP::Discovery::popin";
		public static final String PLP_SUBSCRIBE_DISAGREE                         = "Home::PLP::Discovery::popin";
		public static final String PLP_SUBSCRIBE_TERM_OF_SERVICE                  = "Home::PLP::Discovery::popin";
		public static final String POPIN_INFO_MYM                                 = "Popin::Info::Mym";
		public static final String POPIN_INFO_OS                                  = "Popin::Info::Os";
		public static final String POPIN_TIP_MYM                                  = "Popin::Tip::Mym";
		/**
		 * HOME + "::InAppRating" gives "Home::InAppRating".
		 */
		public static final String POP_IN_APP_RATING_CATEGORY                     = HOME + "::InAppRating";
		public static final String PRDV_VALET                                     = "PRDV::DSValet";
		public static final String QUOTATION_REMINDER_DETAIL                      = "Quotation::Reminder::detail";
		public static final String RCC                                            = "NavigationService::RCC";
		/**
		 * Alias of MENU ("Menu"); CLUB_OLY_USER_MENU holds "Menu" as its own literal.
		 */
		public static final String REDIRECT_SUBSCRIPTION_PROGRAM                  = MENU;
		public static final String REGISTER_ACCOUNT                               = "Register";
		public static final String REMOTELEV                                      = "RemoteLEV";
		public static final String REMOTE_ACCESS                                  = "Remote Access";
		public static final String RESET                                          = "ResetRemoteLev";
		/**
		 * RESET_BUTTON_CANCEL and RESET_BUTTON_CONFIRM hold action-shaped "click::...::Button"
		 * values inside the category holder. Their text matches EventAction's
		 * "click::Cancel::Button" entries and CLICK_CONFIRM without referencing them.
		 */
		public static final String RESET_BUTTON_CANCEL                            = "click::Cancel::Button";
		public static final String RESET_BUTTON_CONFIRM                           = "click::Confirm::Button";
		public static final String SCAN_MY_CAR_CATEGORY                           = "ScanMyCar";
		/**
		 * The SCAN_VIN_* categories sit under "AddVehicle", the text ADD_CAR holds, but they spell
		 * it out rather than build on ADD_CAR.
		 */
		public static final String SCAN_VIN_CLICK                                 = "AddVehicle::Scan";
		public static final String SCAN_VIN_CLICK_HELP                            = "AddVehicle::Scan::Help";
		public static final String SCAN_VIN_PICTURE_FAILED                        = "AddVehicle::Scan::Failed";
		public static final String SCAN_VIN_PICTURE_OK                            = "AddVehicle::Picture";
		/**
		 * Alias of SCAN_VIN_PICTURE_OK, so it resolves to "AddVehicle::Picture".
		 */
		public static final String SCAN_VIN_PICTURE_PICTURE                       = SCAN_VIN_PICTURE_OK;
		public static final String SELECT_COURTESY_VEHICLE                        = "PRDV::PLPValet";
		public static final String SELECT_MOBILITY_SERVICE                        = "PRDV::PLPValet";
		public static final String SEND2NAV                                       = "Send2nav";
		public static final String SETTINGS                                       = "Settings";
		public static final String SETTINGS_AUDIENCE_PAGE                         = "Settings::audience::page";
		public static final String SETTINGS_DRINGINBACKUP                         = "Settings::drivingbackup::page";
		/**
		 * Alias of DRIVING, so it resolves to "Driving".
		 */
		public static final String SETTINGS_DRIVING                               = DRIVING;
		public static final String SETTING_NOTIFICATION                           = "Settings::notification";
		/**
		 * These two use lowercase hyphenated segments joined by "::", for example
		 * "driving-data::bin::icon".
		 */
		public static final String SHARE_DRIVING_DATA_BIN_ICON                    = "driving-data::bin::icon";
		public static final String SHARE_DRIVING_DATA_ICON                        = "driving-data::icon";
		public static final String SMARTAPPS                                      = "SmartApps";
		public static final String SMART_PHONE_STATION                            = "MyAmiPlay";
		public static final String SUBSCRIBE_PLP                                  = "Home::PLP::Discovery";
		public static final String SUBSCRIBE_TO_PLP                               = "Home::PLP::Discovery";
		public static final String SUBSCRIPTION_PROGRAM_REDIRECTION               = "Home::PLP::Discovery";
		public static final String TECHNICALCHECK_DETAIL                          = "TechnicalCheck::Detail";
		public static final String TECHNICALCHECK_PERFORM                         = "TechnicalCheck::Perform";
		public static final String UBI_CONNECTED_INSURANCE                        = "ConnectedInsurance";
		public static final String UBI_FINANCING_CONTRACT                         = "";
		public static final String UBI_SCREEN_CONNECTED_INSURANCE                 = "";
		public static final String UNSELECT_COURTESY_VEHICLE                      = "PRDV::PLPValet";
		public static final String UNSELECT_MOBILITY_SERVICE                      = "PRDV::PLPValet";
		public static final String UPDATE                                         = "Update";
		public static final String USER_PROFILE                                   = "UserProfile";
		public static final String VEHICLEPAGE                                    = "VehiclePage";
		public static final String VEHICLEPAGE_DOC_VIDEO_CATEGORIES_LIST_VIDEO    = "VehiclePage::Doc::Video::Categories::List::Video";
		public static final String VEHICLEPAGE_FINANCE_SERVICES                   = "FinancingServices";
		/**
		 * Alias of CLICK_MY_NOTIFICATION, so it resolves to "MyNotifications".
		 */
		public static final String WHATS_NEW_BUTTON                               = CLICK_MY_NOTIFICATION;

		/**
		 * Blocks instantiation; EventCategory is reached only through its static constants and
		 * getTagByCategory.
		 */
		private EventCategory() {
		}

		/**
		 * Returns the value of the constant whose name matches tag (case-insensitive), or tag itself.
		 */
		public static final String getTagByCategory(String tag)
		    throws IllegalAccessException {
			// Reflects over EventCategory only, so a name that exists only in another holder, such
			// as "LABEL_CLOSE", comes back unchanged.
			final Field[] fields = EventCategory.class.getFields();
			// Starts from the input so that, with no matching name, the input itself is the
			// result.
			String s = tag;
			// Walks the whole field array on every call, without breaking after a hit.
			for (int i = 0; i < fields.length; i++) {
				// "dealer_locator_details" selects DEALER_LOCATOR_DETAILS and returns
				// "DealerLocator::Detail". A partial name such as "DEALER_LOCATOR_DET" matches
				// nothing, because equalsIgnoreCase needs the whole name to be equal.
				if (tag.equalsIgnoreCase(fields[i].getName())) {
					// For MAINTENANCE_PERFORM_TAB this returns "maintenance/perform", the value
					// taken from PageName when this class was compiled.
					s = fields[i].get(EventCategory.class).toString();
				}
			}
			// Returns the category string or the unchanged input.
			return s;
		}
	}

	/**
	 * Google Tag Manager Event Labels
	 */
	public static final class EventLabel {
		/**
		 * EventLabel values are mostly lowercase, hyphen-joined phrases such as "open-alerts". A
		 * few keep a "verb::Target::kind" shape, for example ACTIVATE_CHARGE_END_BUTTON. Case is
		 * stored exactly as written, and getTagByLabel returns it unchanged.
		 */
		public static final String ACCEPT_CONSENT                                 = "accept-consent";
		/**
		 * ACTIVATE is the base of many labels: ACTIVATE_BTA becomes "activate-BTA" and
		 * LABEL_ACTIVATE_BIOMETRICS "activate-biometrics-button", while
		 * EVROUTING_USER_PARAMETERS_TOLL_ACTIVATE and TRAFFIC_ACTIVATE alias it directly. The
		 * "activate::...::button" labels are literals and do not follow it.
		 */
		public static final String ACTIVATE                                       = "activate";
		public static final String ACTIVATE_BTA                                   = ACTIVATE + "-BTA";
		public static final String ACTIVATE_CHARGE_END_BUTTON                     = "activate::ChargeEnd::button";
		public static final String ACTIVATE_CHARGE_INTERRUPTION_BUTTON            = "activate::ChargeInterruption::button";
		public static final String ACTIVATE_COMMERCIAL_BUTTON                     = "ativate::commercial:button";
		/**
		 * ACTIVATE + "-dsclub"; the following ACTIVATE_* entries append their own suffixes the
		 * same way, for example "activate-instant-charge" and "activate-trips-checkbox".
		 */
		public static final String ACTIVATE_DSCLUB                                = ACTIVATE + "-dsclub";
		public static final String ACTIVATE_FUEL_PRICE_BUTTON                     = "activate::fuelprice:button";
		public static final String ACTIVATE_INSTANT_CHARGE                        = ACTIVATE + "-instant-charge";
		public static final String ACTIVATE_LOGS_CHECKBOX                         = ACTIVATE + "-logs-checkbox";
		/**
		 * Resolves to "activate-lowfuel-button". Its off counterpart,
		 * DESACTIVATE__LOW_FUEL_BUTTON, is the literal "desactivate-lowfuel-button" and does not
		 * follow ACTIVATE.
		 */
		public static final String ACTIVATE_LOW_FUEL_BUTTON                       = ACTIVATE + "-lowfuel-button";
		public static final String ACTIVATE_MAINTENANCE_BUTTON                    = "activate::maintenance:button";
		public static final String ACTIVATE_NEW_TRIPS_BUTTON                      = ACTIVATE + "-newtrips-button";
		/**
		 * Resolves to "activate-commercial-button"; ACTIVATE_COMMERCIAL_BUTTON above is a separate
		 * "::"-shaped literal.
		 */
		public static final String ACTIVATE_NOTIFICATION_COMMERCIAL               = ACTIVATE + "-commercial-button";
		public static final String ACTIVATE_REMOTE_CHARGE                         = ACTIVATE + "-remote-charge";
		public static final String ACTIVATE_TRIPS_CHECKBOX                        = ACTIVATE + "-trips-checkbox";
		public static final String ADD_AGENDA                                     = "add-agenda";
		public static final String ADD_CATEGORY                                   = "add-category";
		public static final String APP_RATING_LATER                               = "hide-apprating-later";
		public static final String APP_RATING_NEVER                               = "hide-apprating-never";
		public static final String APP_RATING_OPEN_STORE                          = "open-appstorerating";
		public static final String AUTHORIZE_ACCOUNT                              = "authorize-account";
		public static final String CALL_ASSISTANCE                                = "call-assistance";
		public static final String CALL_BRAND                                     = "call-brand";
		/**
		 * Aliased by LABEL_DIMBO_CALL_DEALER and LABEL_OPEN_ALERT_OPTIONS_DEALER, so all three
		 * names give "call-dealer".
		 */
		public static final String CALL_DEALER                                    = "call-dealer";
		public static final String CALL_DSVALET                                   = "call-dsvalet";
		public static final String CALL_DS_RENT                                   = "call-dsrent";
		public static final String CALL_ONLYYOU                                   = "call-onlyyou";
		/**
		 * Aliased by LABEL_OPEN_ALERT_OPTIONS_CANCEL and LABEL_OPEN_ALERT_SKIP_CANCEL, so all
		 * three give "cancel".
		 */
		public static final String CANCEL                                         = "cancel";
		public static final String CBUDDY_DISCOVERY_CLOSE_LAYER                   = "close-c-buddy-discovery-layer";
		public static final String CBUDDY_DISCOVERY_OPEN_APP_STORE                = "open-app-store";
		public static final String CBUDDY_HOMEPAGE_OPEN_CBUDDY_APP                = "open-c-buddy-app";
		public static final String CBUDDY_HOMEPAGE_OPEN_DISCOVERY_LAYER           = "open-c-buddy-discovery-layer";
		/**
		 * Several CLICK_* labels share their names with EventAction constants but not their
		 * values. CLICK_BACKUP_BUTTON is "open-email" here and "click::backup::button" in
		 * EventAction, so the lookup holder chosen decides the string.
		 */
		public static final String CLICK_BACKUP_BUTTON                            = "open-email";
		/**
		 * Aliased by CLICK_DRIVING_CONNECTION_LAYER. The data-privacy label below is aliased by
		 * both CLICK_DRIVING_DATA_PRIVACY_LAYER and CLICK_HOME_DATA_PRIVACY_LAYER.
		 */
		public static final String CLICK_CONNECTED_SERVICES_CONNECTION_LAYER      = "open-connection-layer";
		public static final String CLICK_CONNECTED_SERVICES_DATA_PRIVACY_LAYER    = "open-data-privacy-layer";
		public static final String CLICK_CONSOMPTION_KM_PER_LITER                 = " ";
		public static final String CLICK_CONSOMPTION_LITER_KM                     = " ";
		public static final String CLICK_CONSOMPTION_MPG                          = " ";
		public static final String CLICK_COST_PER_GAL                             = " ";
		public static final String CLICK_COST_PER_LITRE                           = " ";
		public static final String CLICK_CVS_BUTTON                               = "open-sharesystem-menu";
		/**
		 * Aliased by CLICK_DRIVINGBACKUP_BUTTON, so both resolve to "open-drivingbackup-page".
		 */
		public static final String CLICK_DL_TRIP_BUTTON                           = "open-drivingbackup-page";
		public static final String CLICK_DRIVINGBACKUP_BUTTON                     = CLICK_DL_TRIP_BUTTON;
		public static final String CLICK_DRIVING_CONNECTION_LAYER                 = CLICK_CONNECTED_SERVICES_CONNECTION_LAYER;
		public static final String CLICK_DRIVING_DATA_PRIVACY_LAYER               = CLICK_CONNECTED_SERVICES_DATA_PRIVACY_LAYER;
		public static final String CLICK_HOME_DATA_PRIVACY_LAYER                  = CLICK_CONNECTED_SERVICES_DATA_PRIVACY_LAYER;
		public static final String CLICK_IMPORT_BUTTON                            = "open-filel";
		public static final String CLICK_INFO_TRIP_BUTTON                         = "open-tripscategory-tuto-page";
		public static final String CLICK_UNITY_DISTANCE_KM                        = " ";
		public static final String CLICK_UNITY_DISTANCE_MILES                     = " ";
		public static final String CLICK_UNITY_VOLUME                             = " ";
		public static final String CLICK_UNITY_VOLUME_GALLON                      = " ";
		public static final String CLICK_UNITY_VOLUME_LITRE                       = " ";
		public static final String CLOSE_CAR_REMOTE_ACTIVATION                    = "close-car-remote-activation-page";
		public static final String CLOSE_CONNECTEDSERVICES_PROMOTION              = "close-connectedservices-promotion";
		public static final String CLOSE_CONTACTFORM_POPIN                        = "close-contactform-popin";
		public static final String CONFIRM_CLUB_BENEFIT_FORM                      = "confirm-benefit-form";
		public static final String CONFIRM_CLUB_BENEFIT_POPIN                     = "confirm-benefit-popin";
		public static final String CONFIRM_CLUB_EVENT_BOOKING                     = "confirm-event-booking";
		public static final String CONNECTED_SERVICES_RLEV_START_CCL_MEDIUM       = "start-CCL-Medium";
		public static final String DELETE_CAR                                     = "delete-vehicle";
		/**
		 * DELETE_CAR + "-in-order" gives "delete-vehicle-in-order". LABEL_RESET_BUTTON_CONFIRM
		 * also holds "delete-vehicle", but as a separate literal.
		 */
		public static final String DELETE_CAR_INORDER                             = DELETE_CAR + "-in-order";
		public static final String DELETE_CATEGORY                                = "delete-category";
		public static final String DELETE_QUOTATION                               = "delete-quotation";
		public static final String DENIED_CONSENT                                 = "denied-consent";
		/**
		 * The DESACTIVATE_* labels hold their own literals and share no base constant. Their verb
		 * text varies ("deactivate::" in the charge pair, "desactivate" in most others), so each
		 * compares only to itself.
		 */
		public static final String DESACTIVATE_CHARGE_END_BUTTON                  = "deactivate::ChargeEnd::button";
		public static final String DESACTIVATE_CHARGE_INTERRUPTION_BUTTON         = "deactivate::ChargeInterruption::button";
		public static final String DESACTIVATE_COMMERCIAL_BUTTON                  = "desativate::commercial:button";
		public static final String DESACTIVATE_FUEL_PRICE_BUTTON                  = "desactivate::fuelprice:button";
		public static final String DESACTIVATE_MAINTENANCE_BUTTON                 = "desactivate::maintenance:button";
		public static final String DESACTIVATE_NEWTRIPS_BUTTON                    = "desactivate-newtrips-button";
		public static final String DESACTIVATE_NOTIFICATION_COMMERCIAL            = "desactivate-commercial-button";
		public static final String DESACTIVATE__LOW_FUEL_BUTTON                   = "desactivate-lowfuel-button";
		public static final String EDIT_KM_VEHICULE                               = "Edit-km-vehicule";
		public static final String EDIT_PRDV_DATE                                 = "edit-date";
		public static final String EDIT_PRDV_INTERVENTION                         = "edit-intervention";
		public static final String EDIT_USER_EMAIL_MODIFICATIONS                  = "edit-user-email-modifications";
		public static final String EMAIL_DEALER                                   = "email-dealer";
		/**
		 * Hyphenated forms of the merge errors, for example "error-merge-trips-onlyone", with case
		 * kept as written in "error-merge-trips-DifferentSources".
		 */
		public static final String ERROR_MERGE_TRIPS_CATEGORYFILTER               = "error-merge-trips-categoryfilter";
		public static final String ERROR_MERGE_TRIPS_DIFFERENT_SOURCES            = "error-merge-trips-DifferentSources";
		public static final String ERROR_MERGE_TRIPS_NOTSUCCESSIVE                = "error-merge-trips-notsuccessive";
		public static final String ERROR_MERGE_TRIPS_ONLYONE                      = "error-merge-trips-onlyone";
		public static final String EVENT_CYCLING_CONNECTION                       = "event-cycling-connection";
		public static final String EVROUTINGAPP_EROUTES_APP                       = "open-e-routes-app";
		/**
		 * Three route labels share one webview literal: the two discover names, which differ only
		 * in "SERVICES" versus "SERVICE", and EVROUTINGAPP_EROUTES_SUBSCRIBE. None aliases
		 * another.
		 */
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER = "open-webview-sams-e-routes";
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_MY_SERVICE = "open-ccl-banner";
		public static final String EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_SERVICE_DISCOVER = "open-webview-sams-e-routes";
		public static final String EVROUTINGAPP_EROUTES_DESCRIPTION               = "open-e-routes-description";
		public static final String EVROUTINGAPP_EROUTES_SUBSCRIBE                 = "open-webview-sams-e-routes";
		public static final String EVROUTING_ESTIMATED_ROUTE_NOT_DISPLAY_ANYMORE  = "not-display-anymore";
		public static final String EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_DETAILS = "open-charging-station-details";
		public static final String EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_LIST = "open-charging-station-list";
		public static final String EVROUTING_ESTIMATED_ROUTE_OPEN_USER_PARAMETERS =  "open-user-parameters";
		public static final String EVROUTING_ESTIMATED_ROUTE_POPIN_OPEN_HP       = "open-homepage";
		public static final String EVROUTING_ESTIMATED_ROUTE_POPIN_SEND_DESTINATION = "popin-send-destination-to-vehicle";
		public static final String EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_POPIN_INFORMATION = "popin-information";
		public static final String EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_TO_VEHICLE = "send-destination-to-vehicle";
		public static final String EVROUTING_ROUTE_PLANNER_ADD_FAVORITE          = "add-favorite";
		public static final String EVROUTING_ROUTE_PLANNER_ENTER_DESTINATION      = "enter-destination";
		public static final String EVROUTING_ROUTE_PLANNER_LOCATE_USER            = "locate-user";
		public static final String EVROUTING_ROUTE_PLANNER_OPEN_USER_PARAMETERS   = "open-user-parameters";
		/**
		 * Holds "open-user-parameters", the same text as
		 * EVROUTING_ESTIMATED_ROUTE_OPEN_USER_PARAMETERS and
		 * EVROUTING_ROUTE_PLANNER_OPEN_USER_PARAMETERS, so this label cannot be told apart from
		 * them by value.
		 */
		public static final String EVROUTING_ROUTE_PLANNER_REFRESH_ITINERARY      = "open-user-parameters";
		public static final String EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE        = "remove-favorite";
		public static final String EVROUTING_ROUTE_PLANNER_RETURN_HOMEPAGE        = "return-homepage";
		public static final String EVROUTING_ROUTE_PLANNER_SELECT_ADDRESS         = "select-address";
		public static final String EVROUTING_ROUTE_PLANNER_SHARE_DESTINATION      = "share-destination";
		/**
		 * The _1 and _2 variants of the battery-level and location labels hold identical strings,
		 * "change-battery-level" and "change-location", so only the constant names differ.
		 */
		public static final String EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_1 = "change-battery-level";
		public static final String EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_2 = "change-battery-level";
		public static final String EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_1    = "change-location";
		public static final String EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_2    = "change-location";
		public static final String EVROUTING_USER_PARAMETERS_CLOSE_POPIN          = "close-popin";
		public static final String EVROUTING_USER_PARAMETERS_CLOSE_USER_PREFERENCES = "close-user-parameters";
		/**
		 * Same literal "open-webview-sams-rlev" as LEV_FEATURE_HOME_RLEV_OPEN_WEBVIEW and
		 * OPEN_WEBVIEW_SAMS_RLEV, held three times.
		 */
		public static final String EVROUTING_USER_PARAMETERS_OPEN_RLEV_WEBVIEW   = "open-webview-sams-rlev";
		public static final String EVROUTING_USER_PARAMETERS_POPIN_RLEV           = "popin-rlev";
		public static final String EVROUTING_USER_PARAMETERS_REMOVE_DESTINATION_TEXT = "remove-destination-text";
		public static final String EVROUTING_USER_PARAMETERS_REMOVE_LOCATION_TEXT = "remove-location-text";
		/**
		 * The connector labels embed the connector type text verbatim after "select-", underscores
		 * included; both are plain literals.
		 */
		public static final String EVROUTING_USER_PARAMETERS_SELECT_62196_BASE    = "select-Combo_to_IEC_62196_Type_2_Base";
		public static final String EVROUTING_USER_PARAMETERS_SELECT_62196_OUTLET  = "select-IEC_62196_Type_2_Outlet";
		public static final String EVROUTING_USER_PARAMETERS_START_ROUTE_CALCULATION = "start-route-calculation";
		/**
		 * Toggle pairs: each on-label aliases ACTIVATE ("activate"), while each off-label is the
		 * literal "deactivate", for both tolls and traffic.
		 */
		public static final String EVROUTING_USER_PARAMETERS_TOLL_ACTIVATE       = ACTIVATE;
		public static final String EVROUTING_USER_PARAMETERS_TOLL_DEACTIVATE     = "deactivate";
		public static final String EVROUTING_USER_PARAMETERS_TRAFFIC_ACTIVATE    = ACTIVATE;
		public static final String EVROUTING_USER_PARAMETERS_TRAFFIC_DEACTIVATE  = "deactivate";
		public static final String FILTER_SERVICES                                = "filter-services";
		public static final String FORM_CONFIRM                                   = "form-confirm";
		/**
		 * FORM_CONFIRM + "-withcomment" gives "form-confirm-withcomment"; the next line gives
		 * "form-confirm-withcost".
		 */
		public static final String FORM_CONFIRM_WITH_COMMENT                      = FORM_CONFIRM + "-withcomment";
		public static final String FORM_CONFIRM_WITH_COST                         = FORM_CONFIRM + "-withcost";
		/**
		 * Path-style "home/charge", the same text as PageName.HOME_CHARGE_PRIVACY, held here as an
		 * independent label.
		 */
		public static final String HOME_CHARGE                                    = "home/charge";
		/**
		 * Aliased by OPEN_O2X_CLICK_F2M_INSTALL_SERVICES, so both names return the same label.
		 */
		public static final String INSTALL_FREE2MOVE_SERVICES                     = "install-free2move-services";
		public static final String LABEL_ACCESSORY_STORE                          = "open-accessory-store";
		public static final String LABEL_ACTIVATE_BIOMETRICS                      = ACTIVATE + "-biometrics-button";
		public static final String LABEL_APPOINTMENT_CONFIRM                      = "confirm-appointment";
		public static final String LABEL_CALL_CUSTOMER_CONTACT                    = "call-customer-contact";
		public static final String LABEL_CLICK_AMI_PRESENTATION_CTA               = "open-webview-accessory";
		public static final String LABEL_CLICK_MAGIC_BUTTON                       = "open-myamiplay-dongle";
		/**
		 * Aliased by LABEL_WHATS_NEW; LABEL_RESET_BUTTON_CANCEL holds "close" as its own literal.
		 */
		public static final String LABEL_CLOSE                                    = "close";
		public static final String LABEL_CONTINUE_TO_SUMMERY                      = "next-step";
		public static final String LABEL_DEACTIVATE_BIOMETRICS                    = "reject-biometrics-button";
		public static final String LABEL_DELETE_VALET                             = "delete";
		/**
		 * Combined with LABEL_PICKUP below to build LABEL_PICKUP_DELIVERY, so editing either one
		 * changes that compound label.
		 */
		public static final String LABEL_DELIVERY                                 = "delivery";
		public static final String LABEL_DIMBO_CALL_DEALER                        = CALL_DEALER;
		public static final String LABEL_DIMBO_OPEN_CONNECTED_SERVICES            = "open-connectedservices";
		public static final String LABEL_DIMBO_OPEN_SAMS_WEBVIEW                  = "open-webview-sams-dimbo";
		public static final String LABEL_DISCOVER_AMI_PLAY                        = "open-myamiplay-presentation";
		public static final String LABEL_DOWNLOAD_PDF                             = "download-pdf";
		public static final String LABEL_MAINTENANCE_MY_DECLARATION_DELETE        = "mydeclaration::delete";
		public static final String LABEL_MORE_INFORMATION_OPEN_LAYER              = "open-courtesy-vehicle-information";
		public static final String LABEL_ONLY_YOU_PROMOTION_HIDE_MEMBER           = "close-dsonlyyou-promotion";
		/**
		 * Alias of the member variant, so the hide label is identical for members and non-members,
		 * while the two open labels differ (LABEL_ONLY_YOU_PROMOTION_MEMBER versus
		 * LABEL_ONLY_YOU_PROMOTION_NO_MEMBER).
		 */
		public static final String LABEL_ONLY_YOU_PROMOTION_HIDE_NO_MEMBER        = LABEL_ONLY_YOU_PROMOTION_HIDE_MEMBER;
		public static final String LABEL_ONLY_YOU_PROMOTION_MEMBER                = "open-onlyyou-member";
		public static final String LABEL_ONLY_YOU_PROMOTION_NO_MEMBER             = "open-onlyyou-non-member";
		public static final String LABEL_OPEN_ALERT                               = "open-alert";
		public static final String LABEL_OPEN_ALERT_APPOINTMENT_BOOKED_DETAIL     = "open-details";
		public static final String LABEL_OPEN_ALERT_DEALER                        = "open-dealerlocator";
		public static final String LABEL_OPEN_ALERT_LIST_FILTER_ALL               = "open-all";
		public static final String LABEL_OPEN_ALERT_LIST_FILTER_MAINTENANCE       = "open-maintenance";
		public static final String LABEL_OPEN_ALERT_LIST_FILTER_NOT_READ          = "open-not-read";
		public static final String LABEL_OPEN_ALERT_LIST_FILTER_SECURITY          = "open-safety";
		public static final String LABEL_OPEN_ALERT_OPTIONS                       = "open-options";
		/**
		 * Alias of CANCEL, so it resolves to "cancel".
		 */
		public static final String LABEL_OPEN_ALERT_OPTIONS_CANCEL                = CANCEL;
		/**
		 * Alias of CALL_DEALER, so it resolves to "call-dealer".
		 */
		public static final String LABEL_OPEN_ALERT_OPTIONS_DEALER                = CALL_DEALER;
		public static final String LABEL_OPEN_ALERT_OPTIONS_QUOTATION             = "open-quotation-request";
		public static final String LABEL_OPEN_ALERT_OPTIONS_SKIP                  = "open-skip-notifications";
		public static final String LABEL_OPEN_ALERT_SKIP_CANCEL                   = CANCEL;
		public static final String LABEL_OPEN_ALERT_SKIP_CONFIRM                  = "confirm";
		public static final String LABEL_OPEN_ALERT_SKIP_REASON_BRAND             = "select-choice-appointment-brand";
		public static final String LABEL_OPEN_ALERT_SKIP_REASON_NO_LIGHT          = "select-choice-no-light";
		public static final String LABEL_OPEN_ALERT_SKIP_REASON_NO_OWNER          = "select-choice-no-owner";
		public static final String LABEL_OPEN_ALERT_SKIP_REASON_NO_PSA            = "select-choice-appointment-no-psa";
		public static final String LABEL_OPEN_ALERT_SKIP_REASON_OTHER             = "select-choice-other";
		public static final String LABEL_OPEN_APPOINTMENT                         = "open-appointment";
		public static final String LABEL_OPEN_CONTACT_FORM                        = "open-contact-form";
		public static final String LABEL_OPEN_DEALER_REPAIRER                     = "open-agreement-popin";
		public static final String LABEL_OPEN_DOCUMENT                            = "open-documentation";
		public static final String LABEL_OPEN_DS_VALET                            = "open-dsvalet-conditions";
		public static final String LABEL_OPEN_ELIGIBILITY_PAGE                    = "open-eligibility-page";
		public static final String LABEL_OPEN_FREE2MOV                            = "open-free2move";
		/**
		 * Alias of LABEL_ONLY_YOU_PROMOTION_NO_MEMBER, so joining and the non-member promotion
		 * share one label.
		 */
		public static final String LABEL_OPEN_JOIN_OLY_MEMBER                     = LABEL_ONLY_YOU_PROMOTION_NO_MEMBER;
		public static final String LABEL_OPEN_MAINTENANCE_CALENDAR                = "open-maintenance-calendar";
		public static final String LABEL_OPEN_MAINTENANCE_INDEPENDENT             = "open-maintenance-independent";
		public static final String LABEL_OPEN_MAINTENANCE_MANUALLY                = "open-maintenance-manually";
		public static final String LABEL_OPEN_MAINTENANCE_PSA                     = "open-maintenance-psa";
		public static final String LABEL_OPEN_MY_NOTIFICATIONS                    = "open-notifications";
		public static final String LABEL_OPEN_ONLY_YOU_PRIVILEGE                  = "open-dspriviledge";
		public static final String LABEL_OPEN_ONLY_YOU_RENT                       = "open-dsrent";
		public static final String LABEL_OPEN_SERVICES                            = "open-services";
		public static final String LABEL_OPEN_WEBVIEW_PRIVILEGE                   = "open-webview-sams-dspriviledge";
		public static final String LABEL_OWNER_MANUAL                             = "open-owners-manual";
		public static final String LABEL_PAYMENT_METHOD                           = "open-webview-sams-recurring-payment";
		public static final String LABEL_PICKUP                                   = "pick-up";
		/**
		 * Joins two labels with a hyphen: "pick-up" + "-" + "delivery" gives "pick-up-delivery".
		 */
		public static final String LABEL_PICKUP_DELIVERY                          = LABEL_PICKUP + "-" + LABEL_DELIVERY;
		/**
		 * The value ends with "-" ("buy-"). Nothing in this file appends to it, and the lookup
		 * returns it as stored.
		 */
		public static final String LABEL_PLP_ACCESSORY_BUY_BUTTON                 = "buy-";
		public static final String LABEL_PLP_DISCOVER                             = "open-plp-discovery-layer";
		public static final String LABEL_PLP_DISCOVER_LATER                       = "close-plp-discovery-layer";
		public static final String LABEL_PLP_SUBSCRIBE_AGREE                      = "activate-plp-service";
		public static final String LABEL_PLP_SUBSCRIBE_DISAGREE                   = "close-consent-popin";
		public static final String LABEL_PLP_SUBSCRIBE_TERM_OF_SERVICE            = "open-terms-of-service";
		public static final String LABEL_RACCESS_PROMOTION                        = "open-raccess";
		public static final String LABEL_RACCESS_PROMOTION_HIDE                   = "close-raccess";
		public static final String LABEL_REDIRECT_SUBSCRIPTION_PROGRAM            = "open-brand-program-subscription";
		public static final String LABEL_RESET_BUTTON_CANCEL                      = "close";
		public static final String LABEL_RESET_BUTTON_CONFIRM                     = "delete-vehicle";
		public static final String LABEL_SELECT_COURTESY_VEHICLE                  = "select-book-a-courtesy-vehicle";
		public static final String LABEL_SELECT_MOBILITY_SERVICE                  = "select-mobility-service";
		public static final String LABEL_SUBSCRIBE_TO_PLP                         = "open-consent-popin";
		/**
		 * Alias of LABEL_SUBSCRIBE_TO_PLP, so it resolves to "open-consent-popin".
		 */
		public static final String LABEL_SUBSCRIPTION_PROGRAM_REDIRECTION         = LABEL_SUBSCRIBE_TO_PLP;
		public static final String LABEL_SWITCH_DRIVE_MODE                        = "open-myamiplay-no-dongle";
		public static final String LABEL_UNSELECT_COURTESY_VEHICLE                = "unselect-book-a-courtesy-vehicle";
		public static final String LABEL_UNSELECT_MOBILITY_SERVICE                = "unselect-mobility-service";
		/**
		 * Alias of LABEL_CLOSE, so it resolves to "close".
		 */
		public static final String LABEL_WHATS_NEW                                = LABEL_CLOSE;
		public static final String LABEL_WHATS_NEW_BUTTON                         = "open-news";
		public static final String LABEL_WHATS_NEW_SCREEN                         = "open-what's-new";
		/**
		 * These four names start with "LABlE_". Case-insensitive matching accepts
		 * "lable_send2nav_car_connect", but "LABEL_SEND2NAV_CAR_CONNECT" matches no field and is
		 * returned unchanged.
		 */
		public static final String LABlE_SEND2NAV_CAR_CONNECT                     = "send-destination";
		public static final String LABlE_SEND2NAV_DELETE_LOCATION                 = "delete-destination";
		public static final String LABlE_SEND2NAV_SELECT_LOCATION                 = "start-location";
		/**
		 * Same "show-menu-share" text as SHOW_SHARE_MENU, held separately.
		 */
		public static final String LABlE_SEND2NAV_SHARE_LOCATION                  = "show-menu-share";
		public static final String LAUNCH_CLIM                                    = "launch-clim";
		/**
		 * Same "close-popin" text as EVROUTING_USER_PARAMETERS_CLOSE_POPIN, held separately.
		 */
		public static final String LEV_FEATURE_HOME_RLEV_CLOSE_WEBVIEW_POPIN      = "close-popin";
		public static final String LEV_FEATURE_HOME_RLEV_OPEN_WEBVIEW             = "open-webview-sams-rlev";
		public static final String LOGIN_ACCOUNT                                  = "login-account";
		public static final String LOGOUT                                         = "logout-user";
		public static final String MAPCARE_UPDATE_DOWNLOAD                        = "mapcare-update-download";
		public static final String MAPCARE_UPDATE_HELP                            = "mapcare-update-help";
		public static final String MERGE_TRIPS                                    = "merge-trips";
		public static final String MODE_CONSOMPTION                               = "mode-consumption";
		public static final String MODE_COST                                      = "mode-cost";
		public static final String MODE_DISTANCE                                  = "mode-distance";
		public static final String MODE_DURATION                                  = "mode-duration";
		public static final String MODE_MODIFICATION                              = "mode-modification";
		public static final String NACMAP_UPDATE_DOWNLOAD                         = "nacmap-update-download";
		public static final String NACMAP_UPDATE_HELP                             = "nacmap-update-help";
		public static final String NACSOFT_UPDATE_DOWNLOAD                        = "nacsoft-update-download";
		public static final String NACSOFT_UPDATE_HELP                            = "nacsoft-update-help";
		public static final String NOTIFICATION_CLICK_FUEL_TYPE                   = "proceed-notification-fueltype";
		public static final String NOTIFICATION_GENERATE_FUEL_LEVEL               = "send-notification-lowfuel";
		public static final String NOTIFICATION_GENERATE_FUEL_PRICE               = "send-notification-addfuel";
		public static final String NOTIFICATION_GENERATE_MAINTENANCEPERFORMED     = "send-notification-maintenanceperformed";
		public static final String NOTIFICATION_GENERATE_NEW_TRIPS                = "send-notification-newtrips";
		public static final String NOTIFICATION_PROCESS_FUEL_LEVEL                = "proceed-notification-lowfuel";
		public static final String NOTIFICATION_PROCESS_FUEL_PRICE                = "proceed-notification-addfuel";
		public static final String NOTIFICATION_PROCESS_MAINTENANCE               = "proceed-notification-maintenancealert";
		public static final String NOTIFICATION_PROCESS_MAINTENANCEPERFORMED      = "proceed-notification-maintenanceperformed";
		public static final String NOTIFICATION_PROCESS_NEW_TRIPS                 = "proceed-notification-newtrips";
		/**
		 * The O2X charge toggles use the "verb::Target::button" shape with "activate" and
		 * "desactivate" verbs, unlike the hyphenated labels around them.
		 */
		public static final String O2X_NOTIF_CHARGE_ACTIVATE_BUTTON               = "activate::ConnectionO2X::button";
		public static final String O2X_NOTIF_CHARGE_DESACTIVATE_BUTTON            = "desactivate::ConnectionO2X::button";
		public static final String OPEN_ACTIVATION_MAIL                           = "open-activation-mail";
		public static final String OPEN_ADD_VEHICLE                               = "open-addvehicle";
		public static final String OPEN_ADVISOR                                   = "open-webview-advisor";
		public static final String OPEN_ADVISOR_FORM                              = "open-Advisorform";
		public static final String OPEN_ALERTS                                    = "open-alerts";
		/**
		 * Aliased by OPEN_APP_STORE; CBUDDY_DISCOVERY_OPEN_APP_STORE holds the same
		 * "open-app-store" as its own literal.
		 */
		public static final String OPEN_APP                                       = "open-app-store";
		public static final String OPEN_APP_NOTATION                              = "open-app-notation";
		public static final String OPEN_APP_STORE                                 = OPEN_APP;
		public static final String OPEN_APP_TRACKMY                               = "open-app-trackmy";
		public static final String OPEN_ASSISTANCE_DESCRIPTION_PAGE               = "open-assistance-description-page";
		public static final String OPEN_ASSISTANCE_DETAIL                         = "open-assistance-detail";
		public static final String OPEN_ASSISTANCE_FOLLOWUP_PAGE                  = "open-assistance-followup-page";
		public static final String OPEN_ASSISTANCE_FORM                           = "open-assistance-form";
		public static final String OPEN_ASSISTANCE_MAP_FOLLOWUP                   = "open-assistance-map-followup";
		public static final String OPEN_ASSURANCE_WEBVIEW                         = "open-assurance-webview";
		public static final String OPEN_AUDIENCEOPTIN_PAGE                        = "open-audienceoptin-page";
		public static final String OPEN_BLUETOOTH_TUTO                            = "open-bluetooth-tuto";
		public static final String OPEN_CARE                                      = "open-web-care";
		public static final String OPEN_CAR_REMOTE_ACTIVATION                     = "open-car-remote-activation-page";
		public static final String OPEN_CHARGE                                    = "open-charge";
		public static final String OPEN_CHARGING_BOARD                            = "open-charging-board";
		public static final String OPEN_CHECK_ELIGIBLE                            = "open-eligible-campaign-page";
		public static final String OPEN_CHECK_NOELIGIBLE                          = "open-noeligible-campaign-page";
		public static final String OPEN_CHECK_VIN                                 = "open-check-modernization-page";
		public static final String OPEN_CLIENT_EMAIL                              = "open-client-mail";
		public static final String OPEN_CLIM                                      = "open-clim";
		public static final String OPEN_CLUB_BENEFITS                             = "open-dsclub-priviledge-list";
		public static final String OPEN_CLUB_BENEFIT_DETAIL                       = "open-dsclub-priviledge-detail";
		public static final String OPEN_CLUB_BOOKING_FORM                         = "open-booking-form";
		public static final String OPEN_CLUB_EVENTS                               = "open-dsclub-event-list";
		public static final String OPEN_CLUB_EVENT_DETAIL                         = "open-dsclub-event-detail";
		public static final String OPEN_CONFIRMATION_PAGE                          = "open-confirmation-page";
		/**
		 * Same "open-connectedservices" text as LABEL_DIMBO_OPEN_CONNECTED_SERVICES, held
		 * separately.
		 */
		public static final String OPEN_CONNECTED_SERVICES                        = "open-connectedservices";
		public static final String OPEN_CONNECTED_SERVICES_TMTS                   = "open-sams-tmts";
		public static final String OPEN_CONNECT_KEY_ONBOARDING_PAGE               = "open-carkey-page";
		public static final String OPEN_CONNECT_KEY_PAGE                          = "open-connect-key-page";
		public static final String OPEN_CONTACT                                   = "open-contact";
		public static final String OPEN_CONTACTFORM                               = "open-contactform";
		public static final String OPEN_CONTACTFORM_CONFIRMATION_PAGE             = "open-contactform-confirmation-page";
		public static final String OPEN_CONTACTFORM_PAGE                          = "open-contactform-page";
		public static final String OPEN_CONTACTFORM_SECONDEPOPIN                  = "open-contactform-secondpopin";
		public static final String OPEN_CONTACTFORM_SUBMISSION_PAGE               = "open-contactform-submission-page";
		public static final String OPEN_DEALERAPPOINTMENT_REMINDER                = "open-dealerappointment-reminder";
		public static final String OPEN_DEALER_LOCATOR                            = "open-dealerlocator";
		public static final String OPEN_DESCRIPTION_SCAN                          = "open-description-scan";
		public static final String OPEN_DRIVING_SERVICES                          = "open-drivingdata-services";
		public static final String OPEN_ERROR_PAGE                                = "open-error-page";
		public static final String OPEN_ESHOP                                     = "open-webview-eshop";
		public static final String OPEN_FAQ                                       = "open-web-faq";
		public static final String OPEN_FILESELECTION_MENU                        = "open-fileselection-menu";
		public static final String OPEN_FILTERS                                   = "open-filters";
		public static final String OPEN_FINANCE_WEBVIEW                           = "open-finance-webview";
		public static final String OPEN_FLEXILEASE_RENT                           = "open-rent-webpage";
		public static final String OPEN_HELP_KM                                   = "open-help-km";
		public static final String OPEN_HELP_VIN                                  = "open-help-vin";
		public static final String OPEN_HORN                                      = "open-horn";
		public static final String OPEN_INFO_CONSENT                              = "open-info-webview";
		public static final String OPEN_KUANTIC                                   = "open-webview-kuantic";
		public static final String OPEN_LIGHTS                                    = "open-lights";
		public static final String OPEN_LOCATION_MAP                              = "open-location-map";
		public static final String OPEN_LOCK                                      = "open-lock";
		public static final String OPEN_LOGIN                                     = "open-login";
		public static final String OPEN_MAP_ITINERARY                             = "open-map-itinerary";
		public static final String OPEN_MOBILITY_PASS_V2                          = "open-mobilitypass-webpage";
		/**
		 * The OPEN_O2X_* labels use capitalised segments such as "Click-Buy" and "open-Boutique",
		 * kept as written. OPEN_O2X_SERVICES equals LABEL_OPEN_SERVICES's "open-services" without
		 * referencing it.
		 */
		public static final String OPEN_O2X_BOUTIQUE                              = "open-Boutique";
		public static final String OPEN_O2X_CALL_THIS_GARAGE                      = "click-CallThisGarage";
		public static final String OPEN_O2X_CALL_THIS_SERVICE_VALET               = "click-CallServiceValet";
		public static final String OPEN_O2X_CHOOSE_THIS_GARAGE                    = "click-ChooseThisGarage";
		public static final String OPEN_O2X_CLICK_BUY                             = "Click-Buy";
		public static final String OPEN_O2X_CLICK_CHECK                           = "Click-Check";
		public static final String OPEN_O2X_CLICK_CONNECT                         = "Click-Connect";
		public static final String OPEN_O2X_CLICK_CONTACT_US                      = "Click-ContactUs";
		public static final String OPEN_O2X_CLICK_DATA_OK                         = "Click-datOK";
		/**
		 * Alias of INSTALL_FREE2MOVE_SERVICES, so both names return the same label.
		 */
		public static final String OPEN_O2X_CLICK_F2M_INSTALL_SERVICES            = INSTALL_FREE2MOVE_SERVICES;
		public static final String OPEN_O2X_CLICK_FIND_TERMINAL                   = "Click-FindTerminal";
		public static final String OPEN_O2X_CLICK_LEARN_MORE                      = "Click-LearnMore";
		public static final String OPEN_O2X_CONNECT_TO_O2X                        = "Click-ConnectToO2X";
		/**
		 * Alias of OPEN_O2X_CLICK_DATA_OK, so both names return the same value.
		 */
		public static final String OPEN_O2X_DATA_OK                               = OPEN_O2X_CLICK_DATA_OK;
		public static final String OPEN_O2X_DISCOVERY                             = "Open-Discovery";
		public static final String OPEN_O2X_DO_NO_DISPLAY                         = "Click-DoNotDisplay";
		public static final String OPEN_O2X_MAINTENANCE                           = "open-Maintenance";
		public static final String OPEN_O2X_MAKE_APPOINTMENT                      = "click-MakeAppointment";
		public static final String OPEN_O2X_SERVICES                              = "open-services";
		public static final String OPEN_O2X_SOS                                   = "click-SOS";
		public static final String OPEN_ONLYYOU_INFO_WEBVIEW                      = "open-onlyyou-webview";
		public static final String OPEN_OPTINVALIDATION_PAGE                      = "open-optinvalidation-page";
		public static final String OPEN_PARTNER_SITES                             = "open-dsclub-priviledge-extern-link-partner-sites";
		public static final String OPEN_PASSWORD_RESET                            = "open-password-reset";
		public static final String OPEN_POPIN_CONFIRMATION                        = "open-popin-confirmation";
		public static final String OPEN_PREF_DEALER                               = "open-preferred-dealer";
		public static final String OPEN_PROMOTION                                 = " ";
		public static final String OPEN_QUOTATION                                 = "open-dealerquotation";
		public static final String OPEN_REGISTER                                  = "open-register-account";
		public static final String OPEN_REGISTER_PHONE_PAGE                       = "open-register-phone-page";
		public static final String OPEN_REGISTER_PHONE_STEP_1                     = "open-safety-code-page";
		public static final String OPEN_RENEW_SAMS_CONNECTED_ALARM                = "open-reniew-sams-connected-alarm";
		public static final String OPEN_RENEW_SAMS_NAVCO                          = "open-renew-sams-navco";
		public static final String OPEN_RENEW_SAMS_NAVCOZAR                       = "open-renew-sams-navco-zar";
		public static final String OPEN_RENEW_SAMS_RACCESS                        = "open-renew-sams-raccess";
		public static final String OPEN_RENEW_SAMS_RLEV                           = "open-renew-sams-rlev";
		public static final String OPEN_RENEW_SAMS_TMTS                           = "open-renew-sams-tmts";
		public static final String OPEN_RENEW_SAMS_ZAR                            = "open-renew-sams-zar";
		public static final String OPEN_SECURE_CODE                               = "open-secure-code";
		public static final String OPEN_SERVICE_VALET_FORM                        = "open-service-valet-form";
		public static final String OPEN_SETTING_SYSTEM                            = "open-setting-system";
		public static final String OPEN_TIPS                                      = "open-tips";
		public static final String OPEN_TRUST_NUMBER_PAGE                         = "open-trust-number-page";
		public static final String OPEN_UNIVERS                                   = "open-webview-branduniverse";
		public static final String OPEN_UNLOCK                                    = "open-unlock";
		public static final String OPEN_VALET_CARD                                = "open-DSValet-card";
		/**
		 * Each OPEN_WEBVIEW_SAMS_* label has an OPEN_RENEW_SAMS_* neighbour with the same service
		 * suffix, for example "open-webview-sams-navco" and "open-renew-sams-navco". All of them
		 * are independent literals.
		 */
		public static final String OPEN_WEBVIEW_SAMS_CONNECTED_ALARM              = "open-webview-sams-connected-alarm";
		public static final String OPEN_WEBVIEW_SAMS_NAVCO                        = "open-webview-sams-navco";
		public static final String OPEN_WEBVIEW_SAMS_NAVCOZAR                     = "open-webview-sams-navco-zar";
		public static final String OPEN_WEBVIEW_SAMS_RACCESS                      = "open-webview-sams-raccess";
		public static final String OPEN_WEBVIEW_SAMS_RLEV                         = "open-webview-sams-rlev";
		public static final String OPEN_WEBVIEW_SAMS_TMTS                         = "open-webview-sams-tmts";
		public static final String OPEN_WEBVIEW_SAMS_ZAR                          = "open-webview-sams-zar";
		public static final String OPEN_WEB_CGU_CONTROL                           = "open-web-cgu-control";
		/**
		 * Short answers for the in-app rating pop-in: "later", "no", "not ask" (with a space) and
		 * "yes".
		 */
		public static final String POP_IN_APP_RATING_LATER                        = "later";
		public static final String POP_IN_APP_RATING_NO                           = "no";
		public static final String POP_IN_APP_RATING_NO_ASK                       = "not ask";
		public static final String POP_IN_APP_RATING_YES                          = "yes";
		public static final String PROCCEED_OPTIN_GA                              = "procceed-optin-ga";
		public static final String RCC_UPDATE_DOWNLOAD                            = "rcc-update-download";
		public static final String RCC_UPDATE_HELP                                = "rcc-update-help";
		/**
		 * Holds "register-account", the same text as PageName.REGISTER_ACCOUNT, while
		 * OPEN_REGISTER is "open-register-account".
		 */
		public static final String REGISTER                                       = "register-account";
		public static final String RELOAD_HISTORY_TRIPS                           = "reload-history-trips";
		public static final String RELOAD_LATEST_TRIPS                            = "reload-latest-trips";
		public static final String RESET_USER_MODIFICATIONS                       = "reset-user-remotelev-modifications";
		public static final String RETURN_PREVIOUS_PAGE                           = "return-previous-page";
		public static final String RIDE_SENT                                      = "ride-sent";
		public static final String SAVE_USER_ACCOUNT_MODIFICATIONS                = "save-user-account-modifications";
		public static final String SAVE_USER_PASSWORD_MODIFICATIONS               = "save-user-password-modifications";
		public static final String SCAN_MY_CAR_EVENT_LABEL                        = "open-download-user-guide";
		public static final String SCAN_VIN_CLICK                                 = "open-picture-page";
		public static final String SCAN_VIN_CLICK_HELP                            = "open-locateVIN-page";
		public static final String SCAN_VIN_PICTURE_OK                            = "add-vin";
		/**
		 * SCAN_VIN_PICTURE_PICTURE and SCAN_VIN_PICTURE_RESTART both hold "open-add-vehicle-page",
		 * so these two labels are equal by value.
		 */
		public static final String SCAN_VIN_PICTURE_PICTURE                       = "open-add-vehicle-page";
		public static final String SCAN_VIN_PICTURE_RESTART                       = "open-add-vehicle-page";
		public static final String SCHEDULE_CLIM                                  = "schedule-clim";
		public static final String SCROLL_CLUB_COUPON                             = "scroll-popin-confirmation-coupon";
		public static final String SELECT_ADD_VEHICLE                             = "select-addvehicle";
		public static final String SELECT_LANGUAGE                                = "select-language";
		public static final String SELECT_VEHICLE                                 = "select-vehicle";
		public static final String SEND_DEALER_REVIEW_APV                         = "send-dealer-review-apv";
		public static final String SEND_DEALER_REVIEW_VN                          = "send-dealer-review-vn";
		public static final String SEND_PRODUCT_REVIEW                            = "send-product-review";
		public static final String SET_CAR_POSITION                               = "set-vehicle-current-position-map";
		public static final String SET_CATEGORY                                   = "select-category";
		public static final String SET_DEALER_PREFERRED                           = "set-preferred-dealer";
		public static final String SET_FUEL_COST_CAR                              = "set-fuel-cost-vehicle";
		public static final String SET_FUEL_COST_TRIP                             = "set-fuel-cost-trip";
		public static final String SET_FUEL_COST_TRIPS                            = "set-fuel-cost-trips";
		public static final String SET_MILEAGE                                    = "set-mileage";
		public static final String SET_PERIOD                                     = "set-period";
		public static final String SHOW_AGENDA                                    = "show-agenda";
		public static final String SHOW_MENU                                      = "show-menu";
		/**
		 * Same "show-menu-share" as LABlE_SEND2NAV_SHARE_LOCATION, held separately.
		 */
		public static final String SHOW_SHARE_MENU                                = "show-menu-share";
		public static final String SMARTAPPS_CONNECTION                           = "event-smartapps-connection";
		public static final String SMARTAPPS_NEWTRIPS                             = "event-smartapps-newtrips";
		public static final String STOP_CLIM                                      = "stop-clim";
		public static final String SWITCH_OPTIN_GA                                = "switch-optin-ga";
		/**
		 * Same names as the EventAction UBI_CONNECTED_INSURANCE_* actions, but with hyphenated
		 * label values, for example "open-appointment-request".
		 */
		public static final String UBI_CONNECTED_INSURANCE_APPOINTMENT            = "open-appointment-request";
		public static final String UBI_CONNECTED_INSURANCE_CLOSE                  = "close-ConnectedInsurance";
		public static final String UBI_CONNECTED_INSURANCE_QUOTE                  = "open-quote-request";

		/**
		 * Blocks instantiation; EventLabel is used only through its static constants and
		 * getTagByLabel.
		 */
		private EventLabel() {
		}

		/**
		 * Returns the value of the constant whose name matches tag (case-insensitive), or tag itself.
		 */
		public static final String getTagByLabel(String tag)
		    throws IllegalAccessException {
			// Reflects over EventLabel's public fields only, so action or category names passed
			// here fall through unchanged unless a label of the same name exists.
			final Field[] fields = EventLabel.class.getFields();
			// Keeps the input as the result unless a field name matches.
			String s = tag;
			// Visits every field, even after a match, so the last matching field in getFields
			// order would decide the result.
			for (int i = 0; i < fields.length; i++) {
				// "label_pickup_delivery" selects LABEL_PICKUP_DELIVERY and yields
				// "pick-up-delivery"; a null tag throws NullPointerException here.
				if (tag.equalsIgnoreCase(fields[i].getName())) {
					// Field.get ignores the Class argument for this static field, and toString
					// returns the stored String unchanged.
					s = fields[i].get(EventLabel.class).toString();
				}
			}
			// Returns the label string or the original input, with no indication of which.
			return s;
		}
	}
}
