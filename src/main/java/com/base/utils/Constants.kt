/*
 * Holds the app-wide top-level constants: query fragments and service identifiers for network
 * requests, backend and platform error codes, Intent extra, Bundle and preference keys, analytics
 * tag keys, request and notification ids, date patterns and time units. Almost every member is a
 * compile-time const, so its value is inlined at each use and dependents must be rebuilt when one
 * changes. The three plain vals and the two vars are ordinary properties. IS_FIRST_HIT and
 * RESET_SESSION are process-wide mutable flags shared by every reader, with no synchronization
 * here. Several constants share a value, so a check on that value cannot tell those names apart.
 */
package com.base.utils

//INFO NETWORK REQUESTS CONSTANTS

const val RACCESS = "raccess"
/**
 * Same text as REMOTELEV_ELIGIBILITY, so comparing against either matches the same value.
 * SERVICE_REMOTE_LEV holds the upper-case form, which case-sensitive == does not match.
 */
const val REMOTELEV = "remotelev"
const val REMOTEACCESS = "remoteaccess"
const val TELEMAIN = "telemain"
const val NAVCO = "nav"
const val O2X_ELIGIBILITY = "o2x"
const val RACCESS_ENABLED = "raccess_enabled"
const val DSCP_ELIGIBILITY = "dscp"
const val DIMBO_LEAD = "dimbo_lead"
const val DIMBO_ELIGIBILITY = "dimbo"
const val DIMBO_ENABLED = "dimbo_enabled"
const val DIMBO_DISCOVER = "dimbo_discover"
const val REMOTELEV_ELIGIBILITY = "remotelev"
const val NAVCO_ZAR_ELIGIBILITY = "navcozar"
const val ZAR_ELIGIBILITY = "zar"
const val TMTS_ELIGIBILITY = "tmts"
/**
 * Same text as TMTS_ELIGIBILITY.
 */
const val TMTS = "tmts"
const val TYPE = "type"
/**
 * Starts with '&', so it can only follow a URL that already has a '?' query. The value is
 * concatenated right after '=' without encoding; for example, base + VERSION_PARAM + 3 ends in
 * &version=3.
 */
const val VERSION_PARAM = "&version="
const val VERSION = "Version"
const val PROFILE = "profile"

/**
 * A startsWith(PICKUP) test also matches PICKUP_AND_DELIVERY, because "pad" begins with "p". Only
 * exact equality keeps the three modes apart.
 */
const val DELIVERY = "d"
const val PICKUP = "p"
const val PICKUP_AND_DELIVERY = "pad"

//DELETE ACCOUNT
const val DELETE_ACCOUNT_KEY = "DELETE_ACCOUNT_KEY"

/*
PIN CODE TYPE
*/
const val PIN_CODE = "PIN"
const val PIN_CODE_EDIT = "PIN_CODE_EDIT"
const val PIN_CODE_CREATE = "PIN_CODE_CREATE"
const val PIN_CODE_TYPE = "PIN_CODE_TYPE"
const val PIN_CODE_RESET = "PIN_CODE_RESET"

/*
Expended Item Manager
*/
const val SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "EXPANDED"
/*
* ERROR FROM BACKEND
* */
const val ERROR_ASSOCIATION_ID = 1999
const val ERROR_USER_NOT_ENROLLED = 1998
/**
 * Holds 1999, the same value as ERROR_ASSOCIATION_ID. A when over the code takes whichever of the
 * two branches comes first.
 */
const val ERROR_RESET_ALL_ENROLLMENT = 1999
const val ERROR_INVALIDATED_SECRET_KEY = 1995
const val ERROR_WRONG_PIN = 2308
const val ERROR_NO_VEHICLE = 18583
const val INVALID_PARAM = 2102
/**
 * Equals the HTTP 400 Bad Request status number, unlike the four-digit backend codes around it.
 */
const val ERROR_BAD_REQUEST = 400
const val SERVER_ERROR = 2204
const val ERROR_API_INCOMPATIBLE = 1023
const val FORBIDDEN_OPERATION = 2317
/**
 * Equals the HTTP 413 Payload Too Large status number.
 */
const val UPLOAD_FILE_SIZE_ERROR = 413
const val USER_ACCOUNT_WEBVIEW_CANCELED = 2000
const val USER_ACCOUNT_WEBVIEW_BACK_PRESSED = 2368
/**
 * Negative and distinct from the other negative values here (-100, -9999, -1234567890), so it
 * cannot collide with any positive code.
 */
const val CAR_KEY_DIFFERENT_VIN  = -8888
/**
 * A message String rather than an Int code, so it is matched against error text, not against the
 * numeric codes around it.
 */
const val ERROR_VIN_PARAMETER_NOT_SET = "vin parameter not set"
const val LOCATION_PERMISSION_ERROR = 2340
const val BLUETOOTH_PERMISSION_DENIED_ERROR = 2341
/**
 * Shares 2341 with BLUETOOTH_PERMISSION_DENIED_ERROR, so a received 2341 alone does not tell these
 * two cases apart.
 */
const val O2C_BLUETOOTH_OR_GPS_DISABLED_ERROR = 2341
const val O2C_SERVICE_ALREADY_STARTED_ERROR = 2339
const val ERROR_VEHICLE_IN_ORDER = 207
const val NEED_OTP = 2302
const val PIMS_INIT_ERROR_CODE = 2010

/**
 * Each flag's value equals its own name, so the flags stay distinct as long as the names do.
 */
const val FLAG_TAB_HOME_FUEL_LEVEL = "FLAG_TAB_HOME_FUEL_LEVEL"
const val FLAG_TAB_INFO_VEHICLE = "FLAG_TAB_INFO_VEHICLE"
const val FLAG_TAB_TRIPS = "FLAG_TAB_TRIPS"
const val FLAG_TAB_MAINTENANCE = "FLAG_TAB_MAINTENANCE"
const val FLAG_TAB_MAINTENANCE_CHANGE_KEY = "FLAG_TAB_MAINTENANCE_CHANGE_KEY"
const val FLAG_TAB_CARINFO_FUEL_PRICE = "FLAG_TAB_CARINFO_FUEL_PRICE"
const val FLAG_GOTO_NAVCO = "FLAG_GOTO_NAVCO"
//Services ARGS
const val CBUDDY_PARAM_EMAIL = "email"
const val CBUDDY_PARAM_TOKEN = "token"

const val DEALER_APPOINTMENT_BOOKING_SLOT_ERRORCODE = 123


const val PIN_INCORRECT_ERROR = 4

/**
 * Same value as PIN_EMPTY_OR_NULL_ERROR and as the HTTP 404 status number.
 */
const val ERROR_PIMS_NOT_FOUND = 404

const val ERROR_PIMS_NOT_CONNECTED = 40400

const val ERROR_DEVICE_DISABLED_OR_UNKNOWN = 2312

const val BOTH = 2

const val ERROR_PIN_BLOCKED = 2310

const val ERROR_NEED_BASIC_AUTH = 2301

const val ERROR_CODE_REMOVE_MAINTENANCE = 204

const val LOGOUT_ERROR_CODE = "LOGOUT_ERROR_CODE"

//Menu Account
const val IS_FROM_LOGIN_MENU_INTENT = "isFromLoginMenu"

const val IS_MAGIC_BUTTON_ACTIVE = "IS_MAGIC_BUTTON_ACTIVE"

//MessageJson

const val OLY_MEMBER = "oly_member"

/**
 * Defined from OLY_MEMBER rather than a literal. This and OLY_CLICK_EVENT therefore always hold
 * the same text as OLY_MEMBER and change with it.
 */
const val OLY_OPEN_SCREEN_EVENT = OLY_MEMBER

const val OLY_CLICK_EVENT = OLY_MEMBER
// AddPackage for lev
const val LOYALTY_TYPE = "LOYALTY_TYPE"
const val LOYALTY_TYPE_OLY = "oly"
const val LOYALTY_OLY_ASSISTANCE = "ds_assistance"
const val LOYALTY_OLY_ONLY_YOU = "ds_only_you"
const val LOYALTY_OLY_RENT = "ds_rent"
const val LOYALTY_OLY_PRIVILEGE = "ds_privilege"
const val LOYALTY_OLY_VALET = "ds_valet"

const val LOYALTY_PILLAR_1 = "pillar1"
const val LOYALTY_PILLAR_2 = "pillar2"
const val LOYALTY_PILLAR_3 = "pillar3"
const val LOYALTY_PILLAR_4 = "pillar4"
const val LOYALTY_PILLAR_5 = "pillar5"

const val LOYALTY_VEHICLE_COURTESY = "vehicle_courtesy"
const val LOYALTY_PLP = "plp"
const val LOYALTY_PLP_MEMBER = "plp_member"
const val LOYALTY_PLP_NO_MEMBER = "plp_no_member"

const val MAINTENANCE = "MAINTENANCE"

const val WELCOME_INTRO = "WELCOME_INTRO"

const val NOTIFICATION_MAINTENANCE_HOUR = 10

/**
 * Ends in '_' so that appending an identifier forms one key per identifier; for example, appending
 * 42 gives PREF_LAST_UPDATE_42.
 */
const val PREF_LAST_UPDATE = "PREF_LAST_UPDATE_"


const val CLICK_EVENT_NAME = "click"

const val RESULT_EVENT_DISMISS_ACTIVITY = 100
/**
 * Multiply kilometres by this to get miles: 42 km * 0.6213712 ≈ 26.1 mi. Divide to go from miles
 * back to kilometres.
 */
const val ONE_KM_IN_MILE = 0.6213712f

/**
 * A plain val, not const, holding a month-first pattern. In formatter patterns 'MM' is the month
 * and 'mm' would be minutes, so the case matters.
 */
val WHATS_NEW_DATE_FORMAT = "MM.dd.yyyy"
/**
 * Same pattern as DATE_FORMAT.
 */
const val EXISTING_DEALER_DATE_FORMAT = "yyyy-MM-dd"
/**
 * MMM formats to an abbreviated month name in the formatter's locale, so both output and parsing
 * depend on the Locale supplied.
 */
const val APPOINTMENT_DATE_FORMAT = "MMM dd, yyyy"
/**
 * Compared with Uri.getScheme(). A content Uri is read through a ContentResolver, while a file Uri
 * carries its path directly.
 */
const val URI_SCHEME_CONTENT = "content"
const val URI_SCHEME_FILE = "file"
/**
 * Name of the MediaStore column that holds a file path; it is read from a ContentResolver query
 * cursor.
 */
const val URI_DATA_COLUMN = "_data"

// Document providers
const val PATH_EXTERNAL_STORAGE_DOCUMENTS = "com.android.externalstorage.documents"
const val PATH_DOWNLOAD_DOCUMENTS = "com.android.providers.downloads.documents"
const val PATH_MEDIA_DOCUMENTS = "com.android.providers.media.documents"

// Salt and IV AES
const val IV_KEY_DATA_STORE = "keyOfInitializationVectorToDecrypt"

// ALERT CODE
const val CODE_BRAKE_SYSTEM_PROBLEM = "001"
const val CODE_STOP = "003"
const val CODE_SERVICE = "004"
const val CODE_BATTERY_TEMPERATURE = "005"
const val CODE_BATTERY_CHARGE_ALERT = "006"
const val CODE_TURTLE_MODE = "007"
const val CODE_CLUSTER_ISSUE = "008"


// ENETWORK
const val NOT_RETRIEVED = "notretrieved"
/**
 * Same number as MISSING_TRIP_ID, but an Int. Kotlin does not allow == between Int and Long, so
 * each marker must be used with its own type.
 */
const val MISSING_TRIP_TIME = -100
const val MISSING_TRIP_ID = -100L

/**
 * Contiguous values 0 to 3, usable as view types or indexes.
 */
const val CATEGORY_HEADER = 0
const val CATEGORY_MAINTENANCE = 1
const val CATEGORY_SECURITY = 2
const val CATEGORY_WHATS_NEW = 3

// DSCP
const val NAC: String = "nac"
const val OLB_CREATION = "OLB_CREATION"
const val REDIRECTION_OLB = "REDIRECTION_OLB"

//CONSTANTS
const val ALERT_ID = "ALERT_ID"
const val ALERT_OBJ = "ALERT_OBJ"
const val IS_ALERT_STATUS_UNREAD = 0
const val IS_ALERT_STATUS_READ = 1
const val ALERT_NEW_TXT_VALUE = "New"
const val ALERT_OLD_TXT_VALUE = "Old"
/**
 * Upper-case "OLD" differs from ALERT_OLD_TXT_VALUE "Old". Case-sensitive equality matches only
 * its own spelling.
 */
const val ALERT_WHATS_NEW_OLD_TXT_VALUE = "OLD"
/**
 * These start at 1 while the CATEGORY_ values start at 0, so equal numbers mean different things.
 * For example, 2 is FILTER_TYPE_NOT_READ here but CATEGORY_SECURITY there.
 */
const val FILTER_TYPE_ALL = 1
const val FILTER_TYPE_NOT_READ = 2
const val FILTER_TYPE_SECURITY = 3
const val FILTER_TYPE_MAINTENANCE = 4
const val FILTER_TYPE_WHATS_NEW = 5
const val EMPTY_ERROR_99 = 99
const val EXTRA_ALERT_CATEGORY = "EXTRA_ALERT_CATEGORY"
const val EXTRA_ALERT_CODES = "EXTRA_ALERT_CODES"
const val EXTRA_ALERT_MODEL = "EXTRA_ALERT_MODEL"
/**
 * A String status, unlike the Int IS_ALERT_STATUS_READ and IS_ALERT_STATUS_UNREAD, so it only
 * matches string-typed statuses.
 */
const val PROCESSED_ALERT_STATUS = "3"

// Skip alert
const val SKIP_ALERT_STATUS = "4"
/**
 * The reason values are not in reason order (3, 4, 6, 10, then 5 for others), so a value cannot be
 * derived from a reason's position. As strings, "10" also sorts before "3".
 */
const val SKIP_ALERT_SUB_STATUS_REASON_1_VALUE = "3"
const val SKIP_ALERT_SUB_STATUS_REASON_2_VALUE = "4"
const val SKIP_ALERT_SUB_STATUS_REASON_3_VALUE = "6"
const val SKIP_ALERT_SUB_STATUS_REASON_4_VALUE = "10"
const val SKIP_ALERT_SUB_STATUS_REASON_OTHERS_VALUE = "5"
const val SKIP_ALERT_SUCCESS_UPDATED = "UPDATED"
const val SKIP_ALERT_BUNDLE_OBJ_ALERT_ID = "SKIP_ALERT_BUNDLE_OBJ_ALERT_ID"
const val SKIP_ALERT_BUNDLE_OBJ_CATEGORY = "SKIP_ALERT_BUNDLE_OBJ_CATEGORY"
const val SKIP_ALERT_BUNDLE_OBJ_TIME_PASSED = "SKIP_ALERT_BUNDLE_OBJ_TIME_PASSED"
const val SKIP_ALERT_BUNDLE_OBJ_TITLE = "SKIP_ALERT_BUNDLE_OBJ_TITLE"

/**
 * A plain val rather than const, so it is read through an accessor and cannot appear in annotation
 * arguments.
 */
val LOYALTY_SERVICE = "LOYALTY_SERVICE"
val VALET = "VALET"
const val ZAR = "zar"
const val MONITORING = "monitoring"

/**
 * Long so that arithmetic with an Int is done in Long: 3,000,000 s * 1000 gives 3,000,000,000,
 * past the Int maximum of 2,147,483,647.
 */
const val ONE_THOUSAND_MILLISECONDS = 1000L
const val TO_MILLISECONDS = 1000L
const val ONE_SECOND_IN_MILLIS = 1000L
/**
 * An Int, so n * TIME_ONE_MIN overflows once n passes 35,791 minutes. Multiply by a Long first for
 * larger spans.
 */
const val TIME_ONE_MIN = 60000
/**
 * 28 days * 86,400,000 ms = 2,419,200,000, which is above the Int maximum, hence the L suffix.
 */
const val TIME_4_WEEK = 2419200000L

//PROTOCOL Type
const val PROTOCOL_START = "start"
const val PROTOCOL_CEA = "cea"
const val PROTOCOL_SCAN = "scan"
const val PROTOCOL_BTA2 = "BTA2"
const val PROTOCOL_SCAN_V2 = "scanv2"
/**
 * Upper-case "NAC" differs from NAC "nac" in the DSCP group. String equality is case-sensitive, so
 * the two never match each other.
 */
const val PROTOCOL_NAC = "NAC"
const val PROTOCOL_ALTRAN = "altran"
const val PROTOCOL_SMARTAPPS_V1 = "SMARTAPPS_V1"
const val PROTOCOL_SMARTAPPS_V2 = "SMARTAPPS_V2"

// Loyalty level
const val LOYALTY_LEVEL_BASIC = 0
const val LOYALTY_LEVEL_BRONZE = 1
const val LOYALTY_LEVEL_SILVER = 2
const val LOYALTY_LEVEL_GOLD = 3

// Actions
const val SUCCESS = "success"
const val FAILURE = "failure"
const val INCLUDED = "included"

const val PERIODICAL = "periodical"

/**
 * 6.toInt() is still the Int 6 and is allowed in a const initializer.
 */
const val ORDER_STEPS = 6.toInt()
/**
 * Count of digits in a PIN, so a complete PIN string has length 4.
 */
const val PIN_DIGIT_COUNT = 4

const val LONGITUDE = "longitude"
const val LATITUDE = "latitude"
const val ADDRESS = "address"

// TAGGING MESSAGE TAG
const val GTMTag = "GTMTAG"
/**
 * Each value is the parameter name the tag manager receives. Changing a value changes what
 * analytics records; renaming a constant does not.
 */
const val TAG_PAGE_NAME = "pageName"
const val TAG_SCREEN_NAME = "screen_name"
const val TAG_CLICK_NAME = "click_name"
const val TAG_BRAND = "brand"
const val TAG_CALLEE = "callee"
const val TAG_LANGUAGE = "language"
const val TAG_COUNTRY = "country"
const val TAG_EVENT_CATEGORY = "event_category"
const val TAG_EVENT_LABEL : String = "event_label"
const val TAG_EVENT_ACTION : String = "event_action"
const val TAG_VIRTUAL_SCREEN_NAME : String = "virtual_screen_name"
const val TAG_UI_USER : String = "uiUser"
const val TAG_UI_DEALER_ID : String = "uiEDealerID"
const val TAG_UI_DEALER_ID_LOCAL : String = "uiEDealerIDLocal"
const val TAG_UI_DEALER_SITE : String = "uiEDealerSiteGeo"
const val TAG_UAID : String = "uaID"
const val TAG_MESSAGE_TYPE : String = "message_type"
const val TAG_SITE_OWNER = "site_owner"
const val TAG_EVENT : String = "event"
const val TAG_SITE_FAMILY : String = "siteFamily"
const val WEB = "WEB"
const val TAG_SITE_CATEGORY :String = "site_category"
const val TAG_SCREEN_CLASS : String = "screen_class"
const val TAG_SITE_TYPE_LEVEL1 : String = "siteTypeLevel1"
const val TAG_SITE_TYPE_LEVEL2 : String = "siteTypeLevel2"
const val TAG_DATE : String = "date"
const val TAG_SITE_TARGET : String = "siteTarget"
const val TAG_UI_VEHICLE_MODEL_LABEL : String = "uiVehicleModelBodystyleLabel"
const val TAG_UI_LOGGED : String = "uiLogged"
const val TAG_UI_GENDER : String = "uiGender"
const val TAG_UI_VEHICLE_PRIVACY_STATE : String = "uiVehiclePrivacyState"
const val TAG_UI_VEHICLE_CONNECTED_STATE : String = "uiVehicleConnectionState"
const val TAG_UI_VEHICLE_MODEL    = "uiVehicleModelBodystyle"
const val TAG_UI_VEHICLE_ENGINE   = "uiVehicleEngineType"
/**
 * String "1", the counterpart of NOT_LOGGED "0", for the TAG_UI_LOGGED parameter.
 */
const val LOGGED = "1"

// Engine types
const val ICE_ENGINE = "ICE (petrol, diesel)"
/**
 * Labels include spaces and parentheses, so they only match when compared whole and exactly.
 */
const val BEV_ENGINE = "BEV (electric)"
const val PHEV_ENGINE = "PHEV (hybrid)"
const val HK0_ENGINE = "HK0 (Hydrogen, electric)"

const val TAGGING_PATH = "Tag"
const val TAGGING_FILE_NAME = "gtmTags"
const val TAGGING_FILE_TYPE_CSV = "CSV"
const val TAGGING_FILE_TYPE_TXT = "TXT"

const val DISTANCE_KM_UNIT = "km"
const val DISTANCE_MI_UNIT = "mi"

const val PROD = "prod"
const val PREPROD = "preprod"
const val RELEASE = "release"

/**
 * A single UTF-16 char, U+2014. The source must stay UTF-8 encoded for this literal to keep its
 * value.
 */
const val TEXT_NO_DATA = "—" //This is not the normal hyphen character, it's "—".

const val MIME_TYPE_APPLICATION_X_STREAM = "application/x-stream"
const val MIME_TYPE_APPLICATION_JSON = "application/json"
const val MIME_TYPE_CUSTOM_APPLICATION = "application/"
const val MIME_TYPE_PDF = MIME_TYPE_CUSTOM_APPLICATION+"pdf"
const val MIME_TYPE_TEXT_CVS = "text/csv"
const val MIME_TYPE_APPLICATION_OCTET_STREAM = "application/octet-stream"

// File size
const val MAX_FILE_UPLOAD_SIZE = 10
//Periode Maintainence
const val CONSO_ON_NUMBER_OF_DAYS = 7

//OPEN EVENT
const val OPEN_CUSTOM_EVENT = "CustomEvent"
const val OPEN_CLICK_EVENT = "ClickEvent"
const val OPEN_SCREEN_EVENT = "OpenScreenEvent"
const val VEHICLE_COURTESY = "PLP"

//GPS CHECK
const val GPS_CHECK_SETTING = 21639

//SPS RADIO
const val SHOW_SPS_SDK_PAGE = "show::Page"
const val SHOW_SPS_SDK_RADIO_LISTENING = "time::StopListening"
const val SHOW_SPS_SDK_RADIO_STOP_LISTENING = "stop-listening"

/**
 * The request codes here (145, 1000, 1012, 1300, 1456, 17989, 21639) are all distinct and below
 * 65,536. Fragment-started requests must fit in the lower 16 bits.
 */
const val REQUEST_CODE = 145

const val REQUEST_CODE_MAINTENANCE_DECLARATION = 1456

const val OLY_NO_MEMBER = "oly_no_member"

//O2X
const val VEHICLE_CODE_AMI = "o2x"

const val SOURCE_O2X = "o2x"

const val MOBILITY_SERVICE = "OM"

//REQUEST PERMISSION CODE
const val REQUEST_PERMISSION_CODE_BLUETOOTH_ENABLED = 1000

//REQUEST PERMISSION CODE
const val REQUEST_PERMISSION_CODE_READ_LOCATION = 1012

const val IS_REFRESHING = "isRefreshData"

const val REFRESH_DATA = "REFRESH_DATA"

const val REQUEST_ENABLE_BT = 17989

const val ENVIRONMENT = "environment"

/**
 * String.format(ONE_STRING_FORMAT, x) yields x.toString(), and the text "null" for a null
 * argument.
 */
const val ONE_STRING_FORMAT = "%s"

const val PRIVILEGE = "privilege"

const val CODE = "code"

const val STATUS = "status"

const val RESULT = "result"

// General

const val VIN = "vin"

const val ERROR = "error"

const val IS_EDITING_MODE = "IS_EDITING_MODE"

const val SERVICES = "Services"

/**
 * Has a leading '/', so a base URL that already ends in '/' would produce "//cms".
 */
const val CMS_PATH = "/cms"

const val EMPTY = ""
const val FALSE = "FALSE"
const val UTC = "UTC"
/**
 * Line feed only, with no carriage return.
 */
const val NEW_LINE = "\n"
const val COLON = ":"
const val DASH = "-"
const val PERIOD = "."
const val UNDERSCORE = "_"
const val QUESTION_MARK = "?"
const val OPEN_PARENTHESIS = "("
const val CLOSE_PARENTHESIS = ")"

// Locale

const val LANGUAGE = "Language"
const val COUNTRY = "Country"

// Device info
const val BUILD_VERSION = "Build version"
const val DEVICE_MODEL = "Device model"

//Keys

const val HOME_REMINDER = "HOME_REMINDER"
//ZAR Argument key
const val ARGUMENT_KEY = "Argument_key"

const val SERVICE_REMOTE_LEV = "REMOTELEV"

/**
 * A top-level mutable property initialised to true once per process. It stays changed until the
 * process restarts, and concurrent writes are not synchronized.
 */
var IS_FIRST_HIT = true

@JvmField
var RESET_SESSION = false

// For OLBO
const val COUNTRY_IL = "IL"

const val ERROR_LOCAL_DATA_NOT_AVAILABLE_LABEL = "LOCAL_DATA_NOT_AVAILABLE"

const val ERROR_LOCAL_DATA_NOT_AVAILABLE_CODE = -1234567890

// Music player

const val PLAY_HOME = 0

const val PLAY_RADIO = 1

const val PLAY_NAVIGATION_AND_MEDIA = 2

const val PLAY_LIBRARY = 3

const val PLAY_PHONE = 4

/**
 * Same value as PLAY_PHONE: one is a page count, the other a page index.
 */
const val PLAY_PAGES_FOUR = 4

const val PLAY_PAGES_FIVE = 5


const val PLAY = "play"

const val MODE = "mode"

const val VIDEOS = "videos"

/**
 * Opposite in sign to PARSING_ERROR, so the two codes stay distinct.
 */
const val NULL_ERROR_CONST = 9999

const val PARSING_ERROR = -9999

//Pim Code Error
const val MYM_CODE_ERROR_NO_WIFI_OR_NETWORK = 1408

const val ERROR_CODE_BTA_NO_TRIPS = 141

const val PIMS_ERROR_CODE = "PIMS_ERROR_CODE"

const val ERROR_MAINTENANCE_NOT_AVAILABLE = 206

const val APPLICATION = "Application"
const val BRAND = "brand"
const val BRAND_PARAM = "&brand="
/**
 * Starts with '?' and so must open the query. TOKEN_ID also starts with '?', so only one of the
 * two can come first; any later parameter needs '&'.
 */
const val GET_CULTURE_PARAM = "?culture="
/**
 * The URL appended after '=' needs percent-encoding. Otherwise its own '?' and '&' would split
 * into parameters of the outer URL.
 */
const val REDIRECT_URL = "&url="
const val TOKEN_ID = "?jwt="
const val BRAND_PEUGEOT = "PEUGEOT"
/**
 * Each brand has a full name and a two-letter form; inputs may arrive in either form, so both need
 * checking.
 */
const val BRAND_PEUGEOT_AP = "AP"
const val BRAND_OPEL = "OPEL"
const val BRAND_OPEL_OP = "OP"
const val BRAND_DS = "DS"
const val BRAND_VAUXHALL = "VAUXHALL"
const val BRAND_VAUXHALL_VX = "VX"
const val BRAND_CITREON_ENGLISH = "CITROEN"
/**
 * Differs from BRAND_CITREON_ENGLISH only by the diaeresis, so matching both spellings needs both
 * constants.
 */
const val BRAND_CITROEN = "CITROËN"
const val BRAND_CITROEN_AC = "AC"

// UTM parameters
const val UTM_SOURCE_PARAM = "utm_source"
/**
 * Source and medium values are appended as utm_source=… and utm_medium=… pairs.
 */
const val UTM_SOURCE_VALUE = "mymarque"
const val UTM_MEDIUM_PARAM = "utm_medium"
const val UTM_MEDIUM_VALUE = "app"

/**
 * A prefix onto which an identifier is appended to build an image name.
 */
const val IMAGE_PATTERN = "car_lcdv_"
/**
 * Char literals, not Strings: '1' == "1" does not compile. Compare them with a character taken
 * from a string, such as code[0].
 */
const val PARTICULAR_VEHICULE_LCDV_CODE = '1'
const val UTILITY_VEHICULE_LCDV_CODE = '2'

const val ARG_IS_RESET_CODE_PIN = "ARG_IS_RESET_CODE_PIN"
const val ARG_IS_CLOSE_BUTTON_VISIBLE = "ARG_IS_CLOSE_BUTTON_VISIBLE"
const val CONNECTED_SERVICES_ACTIVATED = "CONNECTED_SERVICES_ACTIVATED"
const val CONTACT_FORM_NO_CARE = "non-care"
const val CONTACT_FORM_IN_HOUSE = "non-care"
const val CONTACT_FORM_C1ST = "c1st"
const val CONTACT_FORM_NONE = "none"
const val CONNECTED_SERVICES = "connected_services"

const val PIN_DIALOG_FRAGMENT_TAG = "pinDialogFragmentTag"
const val STATUS_PRIVATE_FULL = "Full"
const val UVS_STATUS_ALL = "All"

const val PLP_ELIGIBLE = 1
const val PLP_NOT_ELIGIBLE = 0

/**
 * Evaluated left to right: 1000 * 60 = 60,000 as an Int, then * 2L gives the Long 120,000 ms, two
 * minutes.
 */
const val O2X_TIME_OUT = 1000 * 60 * 2L

const val CONNECTED_ALARM= "connectedalarm"

const val NA = "NA"

const val NONE = "none"

const val SPACE = " "

const val PLP_MEMBER = 1
const val PLP_NO_MEMBER = 0
const val PLP_PENDING_CONFIRMATION = 2

const val COMMA = ","

/**
 * Splitting "a,b" gives [a, b]. An empty string splits into one empty element, not an empty list.
 */
const val SERVICES_DELIMITER = ","

const val IC_SMART_ACCES = "ic_smart_acces"

const val DIMBO_IN_WEBVIEW = "sams_dimbo_in_webview"
const val SAMS_REMOTE_IN_WEBVIEW = "sams_remote_in_webview"
const val SAMS_TMTS_IN_WEBVIEW = "sams_tmts_in_webview"
const val SAMS_NAVCO_IN_WEBVIEW = "sams_navco_in_webview"
const val SAMS_ENABLED = "sams_enabled"
const val REMOTE_ACCESS_NOTIFICATION_CHANNEL_ID = "REMOTE_ACCESS_CHANNEL"
const val REMOTE_DEMO = "remote_demo"
const val SERVICESLIST = "serviceslist"
const val MULTI_ATTRIBUT_PRINCING_STRING = "multiAttributePricingString"
const val MULTI_ATTRIBUT_PRINCING_UPPER_CASE = "MultiAttributePricing"
const val ERROR_WARRANTY_DATE = 108

/**
 * Chain divisions and remainders: 90,061,000 ms / 1000 = 90,061 s, which is 1 s past 1,501 min.
 * That is 1 min past 25 h, and 25 h is 1 h past 1 day.
 */
const val DIV_SECONDS = 60
const val DIV_MINUTES = 60
const val DIV_HOURS = 24
const val DIV_DAYS = 7
/**
 * Dividing weeks by 4 treats a month as exactly 28 days, and DIV_MONTH then turns 12 such months
 * into a year.
 */
const val DIV_WEEK = 4
const val DIV_MONTH = 12
const val DIV_MILLISECONDS = 1000

const val EMPTY_VIN_TEXT = "SelectedVin is Empty"

const val EV_ROUTING_APP = "ev_routing_app"

// Key Store Management

const val ANDROID_KEYSTORE = "AndroidKeyStore"
/**
 * Joined as algorithm/mode/padding, these form the Cipher transformation "AES/GCM/NoPadding". GCM
 * needs no padding.
 */
const val ENCRYPTION_BLOCK_MODE = "GCM"
const val ENCRYPTION_PADDING = "NoPadding"
const val ENCRYPTION_ALGORITHM = "AES"
const val SECRET_KEY_ALIAS = "SecretKeyPinCodeAlias"
const val SHARED_PREFERENCES = "SharedPreferencesPinStore"


const val REGEX_URL = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"


const val ARG_TITLE = "ARG_TITLE"
const val ARG_MESSAGE = "ARG_MESSAGE"

/**
 * Bep Argument
 */
const val ARG_ID_STRING = "ARG_ID_STRING"
const val ARG_ID_ICON = "ARG_ID_ICON"
const val ARG_DRAWABLE = "ARG_DRAWABLE"
const val ARG_FROM_RESET = "ARG_FROM_RESET"
const val ARG_POS = "ARG_POS"
const val ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER"
const val ARG_HIDE_STEPPER = "ARG_HIDE_STEPPER"
const val ARG_PAGER_COUNT = "ARG_PAGER_COUNT"
const val ARG_TIME = "ARG_TIME"
const val ARG_REINITILISATION_CODE = "ARG_REINITILISATION_CODE"
/**
 * Holds U+00A0, the no-break space, so text joined with it does not wrap there.
 */
const val ASCII_WHITE_SPACE: String = "\u00A0"
const val ARG_ACTION_1 = "ARG_ACTION_1"
const val ARG_ACTION_2 = "ARG_ACTION_2"
const val ARG_ENROLLMENT_ANOTHER_PHONE = "ARG_ENROLLMENT_ANOTHER_PHONE"

// Get Operation AMI

const val REQUEST_GET_OPERATIONS = "getOperations"

/**
 * Same text as RACCESS.
 */
const val REMOTE_ACCESS_ELIGIBILITY = "raccess"

const val NO_CONNECTED_SERVICES = "NO_CONNECTED_SERVICES"

const val SHORT_MODEL_ROCKS_E = "Rocks-e"

const val SHORT_MODEL_AMI = "AMI"

/**
 * Content URI of the calendar provider's calendars table. Reading it requires the READ_CALENDAR
 * permission.
 */
const val CALENDER_URI_PATH = "content://com.android.calendar/calendars"

/**
 * Indexes 0 to 4, while the membership values below reuse 0 to 2 with the same meaning as
 * PLP_MEMBER, PLP_NO_MEMBER and PLP_PENDING_CONFIRMATION.
 */
const val ONLY_YOU_ONLY_YOU = 0
const val ONLY_YOU_ASSISTANCE = 1
const val ONLY_YOU_PRIVILEGE = 2
const val ONLY_YOU_RENT = 3
const val ONLY_YOU_VALET = 4

const val ONLY_YOU_NO_MEMBER = 0
const val ONLY_YOU_MEMBER = 1
const val ONLY_YOU_PENDING_CONFIRMATION = 2

const val ONLY_YOU_DS_SERVICE_VALET_DELIVERY_CODE = "1531"
const val ONLY_YOU_DS_SERVICE_VALET_PICK_UP_CODE = "1530"
const val ONLY_YOU_DS_SERVICE_VALET_PICK_UP_AND_DELIVERY_CODE = "1532"

const val RLEV = "rlev"
const val NOT_LOGGED = "0"

//Sams
const val CGU_ARG_TITLE = "arg_title"
const val CGU_ARG_URL = "arg_url"

// WebView

const val BASE_DOC_URL = "https://docs.google.com/gview?embedded=true&url="

//Type of services
const val TYPE_AUDIO = "audio"
const val TYPE_VIDEO = "video"
const val TYPE_IMAGE = "image"
const val TYPE_BTA = "bta"
const val TYPE_SERVICES = "services"
const val TYPE_PRIMARY = "primary"
const val TYPE_NAVCO = "NAVCO"

// Notification ids
const val NOTIFICATION_ID_FUEL_LEVEL = 134
const val NOTIFICATION_ID_FUEL_PRICE = 135
const val NOTIFICATION_ID_NEW_TRIPS = 1350
const val NOTIFICATION_ID_MAINTENANCE = 2236

const val NOTIFICATION_PRIVACY = "NOTIFICATION_PRIVACY"

// Preconditioning view types
const val VIEW_TYPE_PRECOND_STATE = 0
const val VIEW_TYPE_PRECOND_NO_SCHEDULE = 1
const val VIEW_TYPE_PRECOND_SHEDULE_HEADER = 2
const val VIEW_TYPE_PRECOND_SCHEDULE_ITEM = 3

const val AM_SERVICE_BASIC = "basic"
const val AM_TYPE_USERNAME = "username"
const val CREDENTIAL = "credential"
const val FREE = "free"
const val PRIVACY_ERROR_2201 = 2201
const val PRIVACY_ERROR_2304 = 2304
const val PRIVACY_ERROR_2342 = 2342
const val SUCCEEDED = "succeeded"
const val FAILED = "failed"

//PIN EXCEPTION ERRORCODE
const val PIN_EMPTY_OR_NULL_ERROR = 404
const val PIN_WRONG_FORMAT_ERROR = 405

const val BULLET_SPACE = "• "
/**
 * Same value as ERROR_WRONG_PIN, 2308.
 */
const val ACCESS_REFUSED = 2308
const val ACCOUNT_BLOCKED = 14
const val SMS_CODE_EXPIRED = 2306
const val SMS_CODE_INVALID = 2305

const val ACTION = "action"

const val ACTION_TYPE = "actionType"


const val ARG_ARRAY_ID_STRING = "ARG_ARRAY_ID_STRING"

const val ARG_ARRAY_ID_DRAWABLE = "ARG_ARRAY_ID_DRAWABLE"

const val SMARTAPPSV1 = "smartappsv1"

const val EXTRA = "EXTRA"

const val EXTRA_VALUE = "EXTRA_VALUE"

const val EXTRA_TITLE = "EXTRA_TITLE"

const val EXTRA_MSG = "EXTRA_MSG"

const val EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION"

const val EXTRA_NOTIFICATION_ID = "EXTRA_NOTIFICATION_ID"

/**
 * The value differs from the constant's name, so readers must use this constant rather than a
 * literal like "EXTRA_VIN".
 */
const val EXTRA_VIN = "EXTRA_VIN_NOTIF"

const val EXTRA_REDIRECT_TO = "EXTRA_REDIRECT_TO"

const val EXTRA_COMING_FROM = "EXTRA_COMING_FROM"

const val COMING_FROM_NONE = 3

const val EXTRA_APPOINTMENT = "EXTRA_APPOINTMENT"

const val EXTRA_DEALER_APPOINTMENT_ID = "EXTRA_DEALER_APPOINTMENT_ID"

const val EXTRA_MAINTENANCE_STEP = "EXTRA_MAINTENANCE_STEP"

const val EXTRA_STEP_DECLARABLE = "STEP"

const val EXTRA_PDV = "EXTRA_PDV"

const val EXTRA_SELECTION = "EXTRA_SELECTION"

const val EXTRA_BO = "EXTRA_BO"

const val EXTRA_PACKAGE_ADDED = "EXTRA_PACKAGE_ADDED"

const val EXTRA_SKIP_STEP_SELECT_OPERATIONS = "EXTRA_SKIP_STEP_SELECT_OPERATIONS"

const val EXTRA_SKIP_STEP_DEALER_LOCATOR = "EXTRA_SKIP_STEP_DEALER_LOCATOR"

const val EXTRA_IS_FROM_OLB_FLOW = "EXTRA_IS_FROM_OLB_FLOW"

const val EXTRA_IS_IN_EDITION = "EXTRA_IS_IN_EDITION"

const val EXTRA_ID_RDV_LEADS = "EXTRA_ID_RDV_LEADS"

const val EXTRA_UNIT = "EXTRA_UNIT"

const val TRUST_PHONE_EDIT = 2

const val TRUST_PHONE_NAV_EXTRA = "TRUST_PHONE_NAV"

const val EXTRA_IS_DEALER_PREFERRED = "EXTRA_IS_DEALER_PREFERRED"

const val EXTRA_AGENDA = "EXTRA_AGENDA"

const val EXTRA_DEALER_INTERVENTIONS ="EXTRA_DEALER_INTERVENTIONS"
const val EXTRA_DEALER_EXTRA_BO = "EXTRA_DEALER_EXTRA_BO"
const val EXTRA_DEALER_PACKAGES = "EXTRA_DEALER_PACKAGES"

const val EXTRA_FORFAITS = "EXTRA_FORFAITS"

const val EXTRA_HINT = "EXTRA_HINT"

const val EXTRA_CAN_EDIT = "EXTRA_CAN_EDIT"

const val EXTRA_INTERVENTIONS_SELECTED_APPOINTMENT  = "EXTRA_INTERVENTIONS_SELECTED_APPOINTMENT"

const val EXTRA_INTERVENTIONS_NOT_EDITABLES = "EXTRA_INTERVENTIONS_NOT_EDITABLES"

const val EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED = "EXTRA_LIST_APPOINTMENT_STEP_ONE_SELECTED"

const val EXTRA_INTERVENTION_INITED ="EXTRA_INTERVENTION_INITED"

const val INTERVENTIONS = 0

const val ORDER = "ORDER"

const val RESULT_ADD_VIN_ALREADY_ADDED = 8888

const val TRIPS_MIN_DISTANCE = "0.100"

const val SHOW_TRIPS_TUTO = "SHOW_TRIPS_TUTO"

/**
 * Prefix to which a trip id is appended; for example, id 42 gives LAST_MILE_NOT_DISPLAYED_42.
 */
const val LAST_MILE_NOT_DISPLAYED_PREFIX_TRIP_ID = "LAST_MILE_NOT_DISPLAYED_"

const val HIDE_LAST_MILE_IN_PREF = 13445

const val CLEAR_LAST_MILE_IN_PREF = 17801

/**
 * A Float, so comparisons with Double levels need conversion.
 */
const val FUEL_LEVEL_LOW = 15.0f

const val O2X_DONGLE = "o2x_dongle"

const val FROM_LIST = "L"

const val EXTRA_COMMENT = "EXTRA_COMMENT"

const val EXTRA_ISDEVIS = "EXTRA_ISDEVIS"

const val EXTRA_OTHER_PACKAGE_ADDED = "EXTRA_OTHER_PACKAGE_ADDED"

const val EXTRA_DATE = "EXTRA_DATE"

const val EXTRA_SELECTION_INTERVENTION ="EXTRA_SELECTION_INTERVENTION"

const val EXTRA_IS_MAINTENANCE = "EXTRA_IS_MAINTENANCE"

const val EXTRA_OPERATIONS = "EXTRA_OPERATIONS"

const val SUB_ACTIVITY_REQUEST_CODE= 1300

const val AFTER_SALES_SERVICES = "aftersales_services"

const val FORWARD_SLASH = "/"

const val TIMELINE_REMINDER = "TIMELINE_REMINDER"

const val DIMBO = "dimbo"

const val KEY_FRAGMENT_TYPE = "key_fragment_type"

const val KEY_FRAGMENT_KUANTIC = "key_fragment_kuantic"

const val TAG_FRAGMENT_CONTACT_O2X = "ContactO2XFragment"

const val TAG_FRAGMENT_REMINDER = "ReminderFragment"
/**
 * Prefixing a number forms a tel: URI, for example for an ACTION_DIAL Intent.
 */
const val TEL_COLON_PREFIX = "tel:"

const val LOGS = "logs"
const val DATE = 1

/**
 * Uses '-' instead of ':' between hour and minute, so the formatted text can be part of a file
 * name.
 */
const val DATE_FORMAT_FOR_LOGS = "yyyy-MM-dd-HH-mm"
const val DATE_FORMAT = "yyyy-MM-dd"

const val KEY_WEB_URL_TO_LOAD: String = "key_web_url_to_load"
const val KEY_WEB_TITLE: String = "key_web_title"

const val SCREEN_TYPE = "SCREEN_TYPE"

// Screen indexes
const val SCREEN_ONE = 0
const val SCREEN_TWO = 1
const val SCREEN_THREE = 2
const val SCREEN_FOUR = 3
const val SCREEN_FIVE = 4

const val ACTIVATION_CODE = "activation code"

const val lastGoup = 1
const val minGroupCount = 3
