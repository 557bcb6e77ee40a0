package com.base.utils

/**
 * Holds the analytics tag strings, grouped into nested objects by role. The private constructor
 * keeps MYMTags itself from being instantiated, so constants are reached as MYMTags.PageName.LOGIN
 * and so on. Every entry is a const val, so its value is inlined into each call site at compile
 * time: a changed value reaches only code recompiled against this file. Renaming an identifier
 * does not change what is sent, but changing a value does. Most values repeat their identifier
 * letter for letter, including odd spellings, and the entries that differ carry their own comment.
 * Several strings appear in more than one object, so a value on its own does not say which group
 * produced it.
 */
class MYMTags private constructor() {
    /**
     * Page names. Many of these strings also appear in EventCategory with the same value, among
     * them HOME_PRIVACY, DEALER_LOCATOR, VEHICLEPAGE, LOGIN, SETTINGS, ORDER, SEND2NAV and the
     * EVROUTINGAPP_EROUTES_* entries. A tag string therefore cannot by itself be assigned to one
     * group.
     */
    object PageName {
        const val LOGIN: String = "LOGIN"
        const val REGISTER_ACCOUNT: String = "REGISTER_ACCOUNT"
        const val REGISTER_ACCOUNT_SUCCESS: String = "REGISTER_ACCOUNT_SUCCESS"
        const val PASSWORD_RESET: String = "PASSWORD_RESET"
        const val PASSWORD_RESET_SUCCESS: String = "PASSWORD_RESET_SUCCESS"

        const val HOME_PRIVACY: String = "HOME_PRIVACY"
        const val HOME_CHARGE_PRIVACY: String = "HOME_CHARGE_PRIVACY"
        const val HOME_CLIM_PRIVACY: String = "HOME_CLIM_PRIVACY"
        const val ONBOARDING: String = "ONBOARDING"
        /**
         * APP_HOME is a different string from EventCategory.HOME.
         */
        const val APP_HOME: String = "APP_HOME"
        const val MAINTENANCE: String = "MAINTENANCE"
        const val MAINTENANCE_TODO: String = "MAINTENANCE_TODO"

        const val VEHICLEPAGE_CONTRACT: String = "VEHICLEPAGE_CONTRACT"
        const val VEHICLEPAGE_DOCUMENTATION: String = "VEHICLEPAGE_DOCUMENTATION"
        const val VEHICLEPAGE_DOCUMENTATION_INDICATORS: String = "VEHICLEPAGE_DOCUMENTATION_INDICATORS"
        const val VEHICLEPAGE_DOCUMENTATION_APPS: String = "VEHICLEPAGE_DOCUMENTATION_APPS"
        const val E_REMOTE_CONTROL: String = "E_REMOTE_CONTROL"
        const val CONTACT_FORM: String = "CONTACT_FORM"
        const val CONTACT_FORM_SUBMISSION: String = "CONTACT_FORM_SUBMISSION"
        const val CONTACT_FORM_SUCCESS: String = "CONTACT_FORM_SUCCESS"
        const val OV_MAINTENANCE: String = "OV_MAINTENANCE"

        const val OFFERS: String = "OFFERS"
        const val BRAND_UNIVERSE: String = "BRAND_UNIVERSE"
        const val BRAND_PROGRAM: String = "BRAND_PROGRAM"
        /**
         * This value has an underscore, while EventCategory.DSCLUB has none.
         * EventLabel.ACTIVATE_DSCLUB and CustomEvent.ACTIVATE_DS_CLUB differ in the same way, so
         * these club strings are not interchangeable.
         */
        const val DS_CLUB: String = "DS_CLUB"
        const val OLY_CONNECTED_SERVICES: String = "OLY_CONNECTED_SERVICES"
        const val CLUB_OLY_NO_MEMBER: String = "CLUB_OLY_NO_MEMBER"
        const val CLUB_OLY_NO_MEMBER_ELIGIBILITY: String = "CLUB_OLY_NO_MEMBER_ELIGIBILITY"
        const val CLUB_OLY_MEMBER: String = "CLUB_OLY_MEMBER"
        const val CLUB_OLY_RENT: String = "CLUB_OLY_RENT"
        const val CLUB_OLY_RENT_NO_MEMBER: String = "CLUB_OLY_RENT_NO_MEMBER"
        const val CLUB_OLY_RENT_MEMBER: String = "CLUB_OLY_RENT_MEMBER"
        const val CLUB_OLY_VALET: String = "CLUB_OLY_VALET"
        const val DS_SERVICES: String = "DS_SERVICES"
        const val DS_SERVICES_VALET_PARKING: String = "DS_SERVICES_VALET_PARKING"
        const val OLY_CONNECTED_SERVICES_RLEV: String = "OLY_CONNECTED_SERVICES_RLEV"
        const val OLY_CONNECTED_SERVICES_RACCESS: String = "OLY_CONNECTED_SERVICES_RACCESS"
        const val OLY_CONNECTED_SERVICES_TMTS: String = "OLY_CONNECTED_SERVICES_TMTS"
        const val OLY_CONNECTED_SERVICES_NAVCO: String = "OLY_CONNECTED_SERVICES_NAVCO"
        const val DRIVING_PRIVACY: String = "DRIVING_PRIVACY"
        const val MYSERVICES_RLEV_SCREEN: String = "MYSERVICES_RLEV_SCREEN"

        const val PLP_DISCOVER_PAGE: String = "PLP_DISCOVER_PAGE"
        const val PLP_ACCESSORY_STORE: String = "PLP_ACCESSORY_STORE"
        /**
         * The value carries ACCESSEORY exactly as written. It is a different string from
         * PLP_ACCESSORY_STORE and from EventCategory.ACCESSORY_STORE.
         */
        const val ACCESSEORY_STORE_PAGE: String = "ACCESSEORY_STORE_PAGE"


        const val DEALER_LOCATOR: String = "DEALER_LOCATOR"
        const val PREF_DEALER_LOCATOR: String = "PREF_DEALER_LOCATOR"
        const val O2X_SERVICES: String = "O2X_SERVICES"
        const val HUB_APPS: String = "HUB_APPS"
        const val USER_MENU: String = "USER_MENU"
        const val REPAIRER_AGREEMENT: String = "REPAIRER_AGREEMENT"
        const val DEVIS_DEALER_LOCATOR: String = "DEVIS_DEALER_LOCATOR"
        /**
         * The value equals EventCategory.REMOTELEV.
         */
        const val REMOTELEV: String = "REMOTELEV"
        const val MY_NOTIFICATIONS: String = "MY_NOTIFICATIONS"
        const val MY_NOTIFICATION_FILTER: String = "MY_NOTIFICATION_FILTER"
        const val MY_NOTIFICATIONS_ALERT_DETAIL: String = "MY_NOTIFICATIONS_ALERT_DETAIL"
        const val MY_NOTIFICATIONS_ALERT_SKIP: String = "MY_NOTIFICATIONS_ALERT_SKIP"
        const val MY_NOTIFICATIONS_ALERT_APPOINTMENT: String = "MY_NOTIFICATIONS_ALERT_APPOINTMENT"
        const val DEALER_LOCATOR_DETAILS: String = "DEALER_LOCATOR_DETAILS"
        const val CONNECTED_OBJECTS_DASHBOARD: String = "CONNECTED_OBJECTS_DASHBOARD"
        const val CONNECTED_OBJECTS_ADD: String = "CONNECTED_OBJECTS_ADD"
        const val CONNECTED_OBJECTS_PAIRING: String = "CONNECTED_OBJECTS_PAIRING"
        const val CONNECTION_CGU: String = "CONNECTION_CGU"
        const val CONNECTION_CGU_SHARE: String = "CONNECTION_CGU_SHARE"
        /**
         * NOTIFICATION_SETTING, SETTINGS_NOTIFICATIONS on the next line and
         * EventCategory.SETTING_NOTIFICATION are three distinct strings. Picking the wrong one
         * sends a different tag.
         */
        const val NOTIFICATION_SETTING: String = "NOTIFICATION_SETTING"
        const val SETTINGS_NOTIFICATIONS: String = "SETTINGS_NOTIFICATIONS"
        const val SETTINGS_DRIVING: String = "SETTINGS_DRIVING"
        const val QUOTATION_INTERVENTION: String = "QUOTATION_INTERVENTION"
        const val NAVIGATION_ESHOP: String = "NAVIGATION_ESHOP"
        const val QUOTATION_REMINDER: String = "QUOTATION_REMINDER"
        const val QUOTATION_WEBVIEW: String = "QUOTATION_WEBVIEW"
        const val VEHICLEPAGE_FINANCE_SERVICES: String = "VEHICLEPAGE_FINANCE_SERVICES"

        const val UPDATE_REQUIRED: String = "UPDATE_REQUIRED"
        const val VERSIONING: String = "VERSIONING"
        const val UPDATE_REQUIRED_MYM: String = "UPDATE_REQUIRED_MYM"
        const val UPDATE_REQUIRED_OS: String = "UPDATE_REQUIRED_OS"
        const val PRDV_RECAP: String = "PRDV_RECAP"
        const val PRDV_RECAP_VALET: String = "PRDV_RECAP_VALET"
        const val PRDV_INTERVENTION: String = "PRDV_INTERVENTION"
        const val SELECT_LANGUAGE: String = "SELECT_LANGUAGE"
        const val PRDV_AGENDA: String = "PRDV_AGENDA"
        const val PRDV_WEBVIEW: String = "PRDV_WEBVIEW"
        const val PRDV_DEALER_LOCATOR: String = "PRDV_DEALER_LOCATOR"
        const val PRDV_CONTACT: String = "PRDV_CONTACT"
        const val PRDV_REMINDER: String = "PRDV_REMINDER"
        const val PRDV_REMINDER_EDIT_SUCCESS: String = "PRDV_REMINDER_EDIT_SUCCESS"
        const val PRDV_REMINDER_EDIT_INTERVENTION_DELETED: String = "PRDV_REMINDER_EDIT_INTERVENTION_DELETED"
        const val PRDV_REMINDER_EDIT_IMPOSSIBLE: String = "PRDV_REMINDER_EDIT_IMPOSSIBLE"
        const val CONNECTED_SERVICE_DETAIL: String = "CONNECTED_SERVICE_DETAIL"
        const val SHOW_MAINTENANCE: String = "SHOW_MAINTENANCE"
        const val SHOW_TECHNICAL_CHECK_PERFORM: String = "SHOW_TECHNICAL_CHECK_PERFORM"
        const val ADD_VEHICLE: String = "ADD_VEHICLE"
        const val ADD_VEHICLE_VIN: String = "ADD_VEHICLE_VIN"
        const val ADD_VEHICLE_SCAN_VIN: String = "ADD_VEHICLE_SCAN_VIN"
        const val SETTINGS: String = "SETTINGS"
        const val SETTINGS_UNITS: String = "SETTINGS_UNITS"
        const val ACCOUNT: String = "ACCOUNT"
        const val ACCOUNT_EDIT: String = "ACCOUNT_EDIT"
        const val ACCOUNT_CHANGEEMAIL: String = "ACCOUNT_CHANGEEMAIL"
        const val ACCOUNT_ACTIVATION: String = "ACCOUNT_ACTIVATION"
        const val ACCOUNT_ACTIVATION_SUCCESS: String = "ACCOUNT_ACTIVATION_SUCCESS"
        const val RESET_BUTTON: String = "RESET_BUTTON"
        const val ACCOUNT_CHANGEEMAIL_CONFIRMATION: String = "ACCOUNT_CHANGEEMAIL_CONFIRMATION"
        const val ACCOUNT_CHANGEPASSWORD: String = "ACCOUNT_CHANGEPASSWORD"
        const val ACCOUNT_CHANGEPASSWORD_CONFIRMATION: String = "ACCOUNT_CHANGEPASSWORD_CONFIRMATION"
        const val CONTACT: String = "CONTACT"
        /**
         * ALERT_DETAILS, MAINTENANCE_ALERT_DETAIL and MY_NOTIFICATIONS_ALERT_DETAIL are three
         * distinct page names.
         */
        const val ALERT_DETAILS: String = "ALERT_DETAILS"
        const val SHOW_MAINTENANCE_MANUALLY: String = "SHOW_MAINTENANCE_MANUALLY"
        const val MAINTENANCE_PERFORM_TAB: String = "MAINTENANCE_PERFORM_TAB"
        const val APPOINTMENT_ERROR_POPUP: String = "APPOINTMENT_ERROR_POPUP"
        const val APPOINTMENT_PAGE: String = "APPOINTMENT_PAGE"
        /**
         * CONFIRM_APPOINTMENT_PAGE and APPOINTMENT_CONFIRM_PAGE both exist with distinct values,
         * so swapping them changes the reported page.
         */
        const val CONFIRM_APPOINTMENT_PAGE: String = "CONFIRM_APPOINTMENT_PAGE"
        const val APPOINTMENT_DISPLAY_PAGE: String = "APPOINTMENT_DISPLAY_PAGE"
        const val DS_BOOKING_FORM: String = "DS_BOOKING_FORM"
        /**
         * CHECKVIN has no underscore. The related EventCategory.CATEGORY_CHECK_VIN,
         * EventLabel.OPEN_CHECK_VIN and EventAction.CLICK_CHECK_VIN all use CHECK_VIN.
         */
        const val CHECKVIN: String = "CHECKVIN"
        const val NAVIGATION_SERVICES: String = "NAVIGATION_SERVICES"
        const val PAYMENT_METHOD_PAGE: String = "PAYMENT_METHOD_PAGE"
        const val DOCUMENTATION_OWNER_MANUAL: String = "DOCUMENTATION_OWNER_MANUAL"
        const val VIDEOHELP_PLAYLIST: String = "VIDEOHELP_PLAYLIST"
        const val VIDEOHELP_PLAYLIST_VIDEO: String = "VIDEOHELP_PLAYLIST_VIDEO"
        const val VIDEOHELP_PLAYLIST_DETAIL: String = "VIDEOHELP_PLAYLIST_DETAIL"
        const val QUOTATION_SAVE: String = "QUOTATION_SAVE"
        /**
         * CALENDER is spelled this way in the value too, while
         * EventLabel.LABEL_OPEN_MAINTENANCE_CALENDAR uses CALENDAR. A name built from one will not
         * match the other.
         */
        const val MAINTENANCE_CALENDER: String = "MAINTENANCE_CALENDER"
        const val MAINTENANCE_PERFORM: String = "MAINTENANCE_PERFORM"
        const val MAINTENANCE_DETAIL: String = "MAINTENANCE_DETAIL"
        const val MAINTENANCE_ALERT_DETAIL: String = "MAINTENANCE_ALERT_DETAIL"
        const val TECHNICAL_CHECK_DETAIL: String = "TECHNICAL_CHECK_DETAIL"
        const val SHOW_DIMBO_DIALOG: String = "SHOW_DIMBO_DIALOG"
        const val MYACCOUNT_CHANGE_PIN: String = "MYACCOUNT_CHANGE_PIN"
        const val MYACCOUNT_CHANGE_NUMBER: String = "MYACCOUNT_CHANGE_NUMBER"
        const val MYACCOUNT_CHANGE_PIN_CONFIRMATION: String = "MYACCOUNT_CHANGE_PIN_CONFIRMATION"
        const val MYACCOUNT_RESET: String = "MYACCOUNT_RESET"
        const val MYACCOUNT_RESET_CONFIRMATION: String = "MYACCOUNT_RESET_CONFIRMATION"
        const val MYACCOUNT_DELETE_NUMBER: String = "MYACCOUNT_DELETE_NUMBER"
        const val MYACCOUNT_DELETE_NUMBER_CONFIRMATION: String = "MYACCOUNT_DELETE_NUMBER_CONFIRMATION"
        const val MYACCOUNT_DELETE_NUMBER_FAILURE: String = "MYACCOUNT_DELETE_NUMBER_FAILURE"
        const val DRIVING_DATA: String = "DRIVING_DATA"
        const val DRIVING_DATA_TRIPS: String = "DRIVING_DATA_TRIPS"
        const val DRIVING_DATA_DETAILS: String = "DRIVING_DATA_DETAILS"
        const val DRIVING_DATA_GRAPH: String = "DRIVING_DATA_GRAPH"
        const val DRIVING_DATA_CATEGORIES: String = "DRIVING_DATA_CATEGORIES"
        const val VEHICLEPAGE: String = "VEHICLEPAGE"
        const val ORDER: String = "ORDER"
        const val OPEN_CONNECTED_SERVICES_WEBVIEW: String = "OPEN_CONNECTED_SERVICES_WEBVIEW"

        const val HOME_IN_APP_RATING_PAGE: String = "HOME_IN_APP_RATING_PAGE"
        const val POP_IN_APP_RATING: String = "POP_IN_APP_RATING"

        const val HOME_REMOTELEV_CHARGE: String = "HOME_REMOTELEV_CHARGE"
        const val HOME_REMOTELEV_CLIM: String = "HOME_REMOTELEV_CLIM"
        const val HOME_REMOTELEV_CHARGING_TIPS: String = "HOME_REMOTELEV_CHARGING_TIPS"
        const val HOME_REMOTE_ACCESS: String = "HOME_REMOTE_ACCESS"
        const val HOME_FREE2MOVE_SERVICES: String = "HOME_FREE2MOVE_SERVICES"
        const val HOME_FREE2MOVE_INSTALL: String = "HOME_FREE2MOVE_INSTALL"
        const val MIRRORLINK_SMS: String = "MIRRORLINK_SMS"

        /**
         * V1 and V2 are separate page strings. EventLabel and EventCategory carry only a
         * MOBILITY_PASS_V2 form.
         */
        const val MOBILITY_PASS_V1: String = "MOBILITY_PASS_V1"
        const val MOBILITY_PASS_V2: String = "MOBILITY_PASS_V2"


        const val O2X_HOME: String = "O2X_HOME"
        /**
         * This value writes ON_BOARDING with an underscore, while ONBOARDING above and
         * EventCategory.HOME_O2X_ON_BOARDING follow their own forms. None of these are equal.
         */
        const val O2X_HOME_ON_BOARDING: String = "O2X_HOME_ON_BOARDING"
        const val O2X_HOME_DISCOVERY: String = "O2X_HOME_DISCOVERY"
        const val O2X_HOME_SUCCESS_FULL_CNX: String = "O2X_HOME_SUCCESS_FULL_CNX"
        const val O2X_HOME_POP_IN_FAILED_CNX: String = "O2X_HOME_POP_IN_FAILED_CNX"
        const val O2X_HOME_POP_IN_AMI_INACTIVITY: String = "O2X_HOME_POP_IN_AMI_INACTIVITY"
        const val O2X_HOME_POP_IN_BLE_OR_GPS_OFF: String = "O2X_HOME_POP_IN_BLE_OR_GPS_OFF"
        const val O2X_HOME_POP_IN_IMPOSSIBLE_LOADING: String = "O2X_HOME_POP_IN_IMPOSSIBLE_LOADING"

        /**
         * The order and spelling differ from EventCategory.HOME_O2X_TUTORIAL_CONX (HOME_O2X
         * against O2X_HOME, CNX against CONX). The page name and the category for this screen are
         * distinct strings.
         */
        const val O2X_HOME_TUTORIAL_CNX: String = "O2X_HOME_TUTORIAL_CNX"
        const val O2X_HOME_TUTORIAL_CNX_DONGLE: String = "O2X_HOME_TUTORIAL_CNX_DONGLE"
        const val O2X_HOME_TUTORIAL_CNX_POP_IN_FAILED_CNX: String = "O2X_HOME_TUTORIAL_CNX_POP_IN_FAILED_CNX"

        /**
         * SERVICE_DISCOVERY_BANNER and SERVICE_BANNER on the next line are distinct pages.
         */
        const val SERVICE_DISCOVERY_BANNER: String = "SERVICE_DISCOVERY_BANNER"
        const val SERVICE_BANNER: String = "SERVICE_BANNER"
        /**
         * This pairs with EventLabel.LABEL_OPEN_MAINTENANCE_PSA by meaning, but the strings
         * differ, so a lookup has to map between them and cannot derive one from the other.
         */
        const val SHOW_MAINTENANCE_PSA: String = "SHOW_MAINTENANCE_PSA"
        /**
         * The value keeps this spelling, while EventLabel.LABEL_OPEN_MAINTENANCE_INDEPENDENT is
         * spelled differently. Changing either value changes the tag sent for that screen or
         * label.
         */
        const val SHOW_MAINTENANCE_INPDENDENT: String = "SHOW_MAINTENANCE_INPDENDENT"
        const val DISCOVER_NOW_PAGE: String = "DISCOVER_NOW_PAGE"

        const val CONNECTED_SERVICES: String = "CONNECTED_SERVICES"
        const val CONNECTED_SERVICES_DRIVING_DATA: String = "CONNECTED_SERVICES_DRIVING_DATA"
        const val CONNECTED_SERVICES_CODE_SECURE: String = "CONNECTED_SERVICES_CODE_SECURE"
        const val CONNECTED_SERVICES_EBOUTIQUE: String = "CONNECTED_SERVICES_EBOUTIQUE"
        /**
         * SERVICE_CONNECTED and CONNECTED_SERVICES above are different strings despite the same
         * words.
         */
        const val SERVICE_CONNECTED: String = "SERVICE_CONNECTED"
        const val CONNECTED_SERVICES_PRIVACY: String = "CONNECTED_SERVICES_PRIVACY"
        const val CONNECTED_SERVICES_SMARTAPPS_TUTO: String = "CONNECTED_SERVICES_SMARTAPPS_TUTO"
        const val CONTACT_ASSISTANCE: String = "CONTACT_ASSISTANCE"
        const val CONTACT_ASSISTANCE_MAP: String = "CONTACT_ASSISTANCE_MAP"
        const val CONTACT_ASSISTANCE_SUMMARY: String = "CONTACT_ASSISTANCE_SUMMARY"
        const val CONTACT_ASSISTANCE_CONFIRMATION: String = "CONTACT_ASSISTANCE_CONFIRMATION"
        const val SEND2NAV: String = "SEND2NAV"
        const val SEND2NAV_PRIVACY: String = "SEND2NAV_PRIVACY"
        const val SEND2NAV_POPIN_RENEWAL: String = "SEND2NAV_POPIN_RENEWAL"
        const val EVROUTINGAPP_EROUTES_HOME: String = "EVROUTINGAPP_EROUTES_HOME"
        /**
         * The _2 suffix makes this a separate page string from EVROUTINGAPP_EROUTES_HOME. The same
         * pair exists in EventCategory with equal values.
         */
        const val EVROUTINGAPP_EROUTES_HOME_2: String = "EVROUTINGAPP_EROUTES_HOME_2"
        /**
         * These two values are repeated unchanged in EventLabel and EventCategory, so a single
         * string can arrive as page, label or category.
         */
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER"
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE"

        const val CHARGE_TIP_SCREEN: String = "CHARGE_TIP_SCREEN"

        const val CBUDDY_HOMEPAGE: String = "CBUDDY_HOMEPAGE"

        const val ADVISOR_REVIEW: String = "ADVISOR_REVIEW"
        const val AIR_CONDITIONER: String = "AIR_CONDITIONER"
        const val AMI_PLAY_PRESENTATION_SCREEN: String = "AMI_PLAY_PRESENTATION_SCREEN"
        /**
         * This is distinct from CONFIRM_APPOINTMENT_PAGE above. Both strings are kept and each is
         * sent as written.
         */
        const val APPOINTMENT_CONFIRM_PAGE: String = "APPOINTMENT_CONFIRM_PAGE"
        const val APP_TUTO: String = "APP_TUTO"
        /**
         * CBUDDY_DISCOVERY_PAGE and CBUDDY_DISCOVERY_SCREEN on the next line are distinct page
         * names.
         */
        const val CBUDDY_DISCOVERY_PAGE: String = "CBUDDY_DISCOVERY_PAGE"
        const val CBUDDY_DISCOVERY_SCREEN: String = "CBUDDY_DISCOVERY_SCREEN"
        const val CLUB_USER_MENU: String = "CLUB_USER_MENU"
        const val DISCOVER_PAGE_NAME: String = "DISCOVER_PAGE_NAME"
        const val EVROUTING_ESTIMATED_ROUTE: String = "EVROUTING_ESTIMATED_ROUTE"
        const val EVROUTING_MAP_ROUTE_PLANNER: String = "EVROUTING_MAP_ROUTE_PLANNER"
        const val EVROUTING_ROUTE_PLANNER: String = "EVROUTING_ROUTE_PLANNER"
        const val EVROUTING_USER_PARAMETERS: String = "EVROUTING_USER_PARAMETERS"
        const val MORE_INFO_PAGE: String = "MORE_INFO_PAGE"
        const val MY_AMI_PLAY: String = "MY_AMI_PLAY"
        const val MY_SERVICE_TAB: String = "MY_SERVICE_TAB"
        const val O2X_DEALER_LOCATOR_ATELIER_CITROEN: String = "O2X_DEALER_LOCATOR_ATELIER_CITROEN"
        const val O2X_DEALER_LOCATOR_ATELIER_MY_AMI: String = "O2X_DEALER_LOCATOR_ATELIER_MY_AMI"
        const val O2X_DEALER_LOCATOR_FAVORITE_MY_AMI: String = "O2X_DEALER_LOCATOR_FAVORITE_MY_AMI"
        const val O2X_DEALER_LOCATOR_FAVORITE_NOT_MY_AMI: String = "O2X_DEALER_LOCATOR_FAVORITE_NOT_MY_AMI"
        const val PRDV_VALET: String = "PRDV_VALET"
        const val SCAN_MY_CAR_PAGE: String = "SCAN_MY_CAR_PAGE"
        const val SCAN_VIN_OPEN_CAMERA: String = "SCAN_VIN_OPEN_CAMERA"
        const val SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION: String = "SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION"
        const val SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_ERROR: String = "SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_ERROR"
        const val SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_SUCCESS: String = "SERVICE_SUBSCRIPTION_CONNECT_KEY_IDENTIFICATION_SUCCESS"
        const val SERVICE_SUBSCRIPTION_CONNECT_KEY_ONBOARDING: String = "SERVICE_SUBSCRIPTION_CONNECT_KEY_ONBOARDING"
        const val SERVICE_SUBSCRIPTION_GENERAL_ONBOARDING: String = "SERVICE_SUBSCRIPTION_GENERAL_ONBOARDING"
        const val SERVICE_SUBSCRIPTION_NO_CONTRAT: String = "SERVICE_SUBSCRIPTION_NO_CONTRAT"
        const val SERVICE_SUBSCRIPTION_REGISTER_PHONE_ONBOARDING: String = "SERVICE_SUBSCRIPTION_REGISTER_PHONE_ONBOARDING"
        const val SERVICE_SUBSCRIPTION_REGISTER_PHONE_OTHERPHONE: String = "SERVICE_SUBSCRIPTION_REGISTER_PHONE_OTHERPHONE"
        const val SERVICE_SUBSCRIPTION_REGISTER_PHONE_STEP_1: String = "SERVICE_SUBSCRIPTION_REGISTER_PHONE_STEP_1"
        /**
         * SUCESS is the sent spelling here and in SERVICE_SUBSCRIPTION_TRUST_NUMBER_SUCESS.
         * Changing it alters the tag.
         */
        const val SERVICE_SUBSCRIPTION_REGISTER_PHONE_SUCESS: String = "SERVICE_SUBSCRIPTION_REGISTER_PHONE_SUCESS"
        const val SERVICE_SUBSCRIPTION_SOFTWARE_INSTALL: String = "SERVICE_SUBSCRIPTION_SOFTWARE_INSTALL"
        const val SERVICE_SUBSCRIPTION_TRUST_NUMBER_ONBOARDING: String = "SERVICE_SUBSCRIPTION_TRUST_NUMBER_ONBOARDING"
        const val SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_1: String = "SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_1"
        const val SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_2: String = "SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_2"
        const val SERVICE_SUBSCRIPTION_TRUST_NUMBER_SUCESS: String = "SERVICE_SUBSCRIPTION_TRUST_NUMBER_SUCESS"
        const val SERVICE_SUBSCRIPTION_WITH_CONTRAT: String = "SERVICE_SUBSCRIPTION_WITH_CONTRAT"
        const val SETTINGS_AUDIENCE: String = "SETTINGS_AUDIENCE"
        const val SUBSCRIBE_TO_PLP: String = "SUBSCRIBE_TO_PLP"
        const val SUBSCRIBE_TO_PLP_POPUP: String = "SUBSCRIBE_TO_PLP_POPUP"
        const val UBI_CONNECTED_INSURANCE: String = "UBI_CONNECTED_INSURANCE"
        const val UBI_FINANCING_CONTRACT: String = "UBI_FINANCING_CONTRACT"
        const val WHATS_NEW_NEWS: String = "WHATS_NEW_NEWS"
        const val WHATS_NEW_SCREEN_CLASS: String = "WHATS_NEW_SCREEN_CLASS"
    }

    /**
     * Event labels. Some values are identical to entries in other objects: ACTIVATE and CANCEL
     * match EventAction, CALL_BRAND matches Callee, and the NOTIFICATION_* block matches
     * EventAction. A label and an action can therefore carry the same string.
     */
    object EventLabel {
        const val LABEL_OPEN_MAINTENANCE_CALENDAR: String = "LABEL_OPEN_MAINTENANCE_CALENDAR"
        const val LABEL_OPEN_MAINTENANCE_PSA: String = "LABEL_OPEN_MAINTENANCE_PSA"
        const val LABEL_OPEN_MAINTENANCE_INDEPENDENT: String = "LABEL_OPEN_MAINTENANCE_INDEPENDENT"
        const val LABEL_OPEN_MAINTENANCE_MANUALLY: String = "LABEL_OPEN_MAINTENANCE_MANUALLY"
        const val OPEN_DEALERAPPOINTMENT_REMINDER: String = "OPEN_DEALERAPPOINTMENT_REMINDER"
        const val OPEN_REGISTER_PHONE_PAGE: String = "OPEN_REGISTER_PHONE_PAGE"
        const val OPEN_CONNECT_KEY_PAGE: String = "OPEN_CONNECT_KEY_PAGE"
        const val OPEN_TRUST_NUMBER_PAGE: String = "OPEN_TRUST_NUMBER_PAGE"
        const val ACTIVATE_TRIPS_CHECKBOX: String = "ACTIVATE_TRIPS_CHECKBOX"
        const val ACTIVATE_LOGS_CHECKBOX: String = "ACTIVATE_LOGS_CHECKBOX"
        const val OPEN_CONNECT_KEY_ONBOARDING_PAGE: String = "OPEN_CONNECT_KEY_ONBOARDING_PAGE"
        const val OPEN_REGISTER_PHONE_STEP_1: String = "OPEN_REGISTER_PHONE_STEP_1"
        const val OPEN_OPTINVALIDATION_PAGE: String = "OPEN_OPTINVALIDATION_PAGE"
        /**
         * The value equals Callee.CALL_BRAND.
         */
        const val CALL_BRAND: String = "CALL_BRAND"
        const val CALL_DEALER: String = "CALL_DEALER"
        const val OPEN_PROMOTION: String = "OPEN_PROMOTION"
        const val CALL_ASSISTANCE: String = "CALL_ASSISTANCE"
        const val DELETE_CATEGORY: String = "DELETE_CATEGORY"
        const val LOGIN_ACCOUNT: String = "LOGIN_ACCOUNT"

        const val OPEN_APP_NOTATION: String = "OPEN_APP_NOTATION"
        const val OPEN_APP: String = "OPEN_APP"
        const val LOGOUT: String = "LOGOUT"
        /**
         * Most toggles come in pairs whose off value is "DES" placed before the on value, as with
         * FUEL_PRICE, COMMERCIAL, MAINTENANCE, CHARGE_END and CHARGE_INTERRUPTION. The NEW_TRIPS
         * and LOW_FUEL pairs below break that rule, so an off tag cannot be built by adding a
         * prefix to the on tag.
         */
        const val ACTIVATE_FUEL_PRICE_BUTTON: String = "ACTIVATE_FUEL_PRICE_BUTTON"
        const val DESACTIVATE_FUEL_PRICE_BUTTON: String = "DESACTIVATE_FUEL_PRICE_BUTTON"
        const val ACTIVATE_COMMERCIAL_BUTTON: String = "ACTIVATE_COMMERCIAL_BUTTON"
        const val DESACTIVATE_COMMERCIAL_BUTTON: String = "DESACTIVATE_COMMERCIAL_BUTTON"

        const val ACTIVATE_NEW_TRIPS_BUTTON: String = "ACTIVATE_NEW_TRIPS_BUTTON"
        /**
         * This is not "DES" + ACTIVATE_NEW_TRIPS_BUTTON: the underscore between NEW and TRIPS is
         * dropped, so it does not mirror its ACTIVATE partner.
         */
        const val DESACTIVATE_NEWTRIPS_BUTTON: String = "DESACTIVATE_NEWTRIPS_BUTTON"

        const val ACTIVATE_LOW_FUEL_BUTTON: String = "ACTIVATE_LOW_FUEL_BUTTON"
        /**
         * The value has a double underscore after DESACTIVATE, so it is not "DES" +
         * ACTIVATE_LOW_FUEL_BUTTON. It is sent with both underscores.
         */
        const val DESACTIVATE__LOW_FUEL_BUTTON: String = "DESACTIVATE__LOW_FUEL_BUTTON"


        const val ACTIVATE_MAINTENANCE_BUTTON: String = "ACTIVATE_MAINTENANCE_BUTTON"
        const val DESACTIVATE_MAINTENANCE_BUTTON: String = "DESACTIVATE_MAINTENANCE_BUTTON"
        /**
         * These values are distinct from ACTIVATE_COMMERCIAL_BUTTON and
         * DESACTIVATE_COMMERCIAL_BUTTON above. The two pairs send different tags.
         */
        const val ACTIVATE_NOTIFICATION_COMMERCIAL: String = "ACTIVATE_NOTIFICATION_COMMERCIAL"
        const val DESACTIVATE_NOTIFICATION_COMMERCIAL: String = "DESACTIVATE_NOTIFICATION_COMMERCIAL"
        const val ADD_CATEGORY: String = "ADD_CATEGORY"
        const val DELETE_QUOTATION: String = "DELETE_QUOTATION"
        const val RIDE_SENT: String = "RIDE_SENT"
        const val ACTIVATE_INSTANT_CHARGE: String = "ACTIVATE_INSTANT_CHARGE"
        const val CALL_ONLYYOU: String = "CALL_ONLYYOU"
        const val CALL_DSVALET: String = "CALL_DSVALET"
        const val CALL_DS_RENT: String = "CALL_DS_RENT"
        /**
         * SET_FUEL_COST_CAR, SET_FUEL_COST_TRIPS and SET_FUEL_COST_TRIP further down are three
         * distinct values. TRIP and TRIPS are not interchangeable.
         */
        const val SET_FUEL_COST_CAR: String = "SET_FUEL_COST_CAR"
        const val SET_FUEL_COST_TRIPS: String = "SET_FUEL_COST_TRIPS"
        const val RELOAD_LATEST_TRIPS: String = "RELOAD_LATEST_TRIPS"
        const val RELOAD_HISTORY_TRIPS: String = "RELOAD_HISTORY_TRIPS"
        const val LAUNCH_CLIM: String = "LAUNCH_CLIM"
        const val STOP_CLIM: String = "STOP_CLIM"
        const val SCHEDULE_CLIM: String = "SCHEDULE_CLIM"
        const val DELETE_CAR: String = "DELETE_CAR"
        const val SET_CAR_POSITION: String = "SET_CAR_POSITION"
        const val SELECT_VEHICLE: String = "SELECT_VEHICLE"
        const val DELETE_CAR_INORDER: String = "DELETE_CAR_INORDER"
        /**
         * The value equals EventAction.ACTIVATE. The same holds for CANCEL and EventAction.CANCEL.
         */
        const val ACTIVATE: String = "ACTIVATE"
        const val ACTIVATE_CHARGE_END_BUTTON: String = "ACTIVATE_CHARGE_END_BUTTON"
        const val DESACTIVATE_CHARGE_END_BUTTON: String = "DESACTIVATE_CHARGE_END_BUTTON"
        const val ACTIVATE_CHARGE_INTERRUPTION_BUTTON: String = "ACTIVATE_CHARGE_INTERRUPTION_BUTTON"
        const val DESACTIVATE_CHARGE_INTERRUPTION_BUTTON: String = "DESACTIVATE_CHARGE_INTERRUPTION_BUTTON"
        const val O2X_NOTIF_CHARGE_ACTIVATE_BUTTON: String = "O2X_NOTIF_CHARGE_ACTIVATE_BUTTON"
        /**
         * Here DESACTIVATE sits in the middle of the value rather than at the start, unlike the
         * other off toggles in this object.
         */
        const val O2X_NOTIF_CHARGE_DESACTIVATE_BUTTON: String = "O2X_NOTIF_CHARGE_DESACTIVATE_BUTTON"
        const val ACTIVATE_REMOTE_CHARGE: String = "ACTIVATE_REMOTE_CHARGE"
        const val LABEL_CALL_CUSTOMER_CONTACT: String = "LABEL_CALL_CUSTOMER_CONTACT"
        const val EMAIL_DEALER: String = "EMAIL_DEALER"
        const val SEND_PRODUCT_REVIEW: String = "SEND_PRODUCT_REVIEW"
        const val SEND_DEALER_REVIEW_VN: String = "SEND_DEALER_REVIEW_VN"
        const val SEND_DEALER_REVIEW_APV: String = "SEND_DEALER_REVIEW_APV"
        const val SELECT_ADD_VEHICLE: String = "SELECT_ADD_VEHICLE"
        const val OPEN_ADD_VEHICLE: String = "OPEN_ADD_VEHICLE"
        /**
         * The value equals PageName.SELECT_LANGUAGE and EventAction.SELECT_LANGUAGE. All three
         * groups send "SELECT_LANGUAGE".
         */
        const val SELECT_LANGUAGE: String = "SELECT_LANGUAGE"
        const val SAVE_USER_ACCOUNT_MODIFICATIONS: String = "SAVE_USER_ACCOUNT_MODIFICATIONS"
        const val SAVE_USER_PASSWORD_MODIFICATIONS: String = "SAVE_USER_PASSWORD_MODIFICATIONS"
        const val RESET_USER_MODIFICATIONS: String = "RESET_USER_MODIFICATIONS"
        const val SET_MILEAGE: String = "SET_MILEAGE"
        const val FILTER_SERVICES: String = "FILTER_SERVICES"
        const val SET_CATEGORY: String = "SET_CATEGORY"
        const val SET_PERIOD: String = "SET_PERIOD"
        /**
         * CONSOMPTION is the sent spelling here, in the CLICK_CONSOMPTION_* labels and in
         * EventAction.SELECT_CONSOMPTION.
         */
        const val MODE_CONSOMPTION: String = "MODE_CONSOMPTION"
        const val MODE_DURATION: String = "MODE_DURATION"
        const val MODE_MODIFICATION: String = "MODE_MODIFICATION"
        const val MODE_COST: String = "MODE_COST"
        const val MODE_DISTANCE: String = "MODE_DISTANCE"
        const val SMARTAPPS_NEWTRIPS: String = "SMARTAPPS_NEWTRIPS"
        /**
         * UNITY is the sent spelling in all four unit-click labels. EventAction.CLICK_UNIT_VOLUME
         * uses UNIT, so it does not match these.
         */
        const val CLICK_UNITY_DISTANCE_KM: String = "CLICK_UNITY_DISTANCE_KM"
        const val CLICK_UNITY_DISTANCE_MILES: String = "CLICK_UNITY_DISTANCE_MILES"
        const val CLICK_UNITY_VOLUME_LITRE: String = "CLICK_UNITY_VOLUME_LITRE"
        const val CLICK_UNITY_VOLUME_GALLON: String = "CLICK_UNITY_VOLUME_GALLON"
        const val CLICK_CONSOMPTION_LITER_KM: String = "CLICK_CONSOMPTION_LITER_KM"
        const val CLICK_CONSOMPTION_KM_PER_LITER: String = "CLICK_CONSOMPTION_KM_PER_LITER"
        const val CLICK_CONSOMPTION_MPG: String = "CLICK_CONSOMPTION_MPG"
        /**
         * This value does not follow the NAME = "NAME" pattern of the file. It is a lowercase
         * "click-" prefix plus a unit in square brackets, and it is sent exactly as written,
         * brackets included.
         */
        const val CLICK_COST_PER_LITRE: String = "click-[EUR_per_l]"
        /**
         * This is the pair of CLICK_COST_PER_LITRE. The two strings differ only in the unit inside
         * the brackets, so an edit to one prefix or bracket style has to be made to both to keep
         * them matching.
         */
        const val CLICK_COST_PER_GAL: String = "click-[EUR_per_gal]"
        const val CLICK_INFO_TRIP_BUTTON: String = "CLICK_INFO_TRIP_BUTTON"
        const val CLICK_IMPORT_BUTTON: String = "CLICK_IMPORT_BUTTON"
        const val CLICK_DL_TRIP_BUTTON: String = "CLICK_DL_TRIP_BUTTON"
        const val CLICK_BACKUP_BUTTON: String = "CLICK_BACKUP_BUTTON"
        const val CLICK_CVS_BUTTON: String = "CLICK_CVS_BUTTON"
        const val CLICK_DRIVINGBACKUP_BUTTON: String = "CLICK_DRIVINGBACKUP_BUTTON"
        const val APP_RATING_LATER: String = "APP_RATING_LATER"
        const val APP_RATING_OPEN_STORE: String = "APP_RATING_OPEN_STORE"
        const val APP_RATING_NEVER: String = "APP_RATING_NEVER"
        const val CBUDDY_DISCOVERY_CLOSE_LAYER: String = "CBUDDY_DISCOVERY_CLOSE_LAYER"
        const val CBUDDY_DISCOVERY_OPEN_APP_STORE: String = "CBUDDY_DISCOVERY_OPEN_APP_STORE"
        const val CBUDDY_HOMEPAGE_OPEN_DISCOVERY_LAYER: String = "CBUDDY_HOMEPAGE_OPEN_DISCOVERY_LAYER"
        const val CBUDDY_HOMEPAGE_OPEN_CBUDDY_APP: String = "CBUDDY_HOMEPAGE_OPEN_CBUDDY_APP"
        const val LABEL_ONLY_YOU_PROMOTION_MEMBER: String = "LABEL_ONLY_YOU_PROMOTION_MEMBER"
        const val LABEL_ONLY_YOU_PROMOTION_NO_MEMBER: String = "LABEL_ONLY_YOU_PROMOTION_NO_MEMBER"
        const val LABEL_ONLY_YOU_PROMOTION_HIDE_MEMBER: String = "LABEL_ONLY_YOU_PROMOTION_HIDE_MEMBER"
        const val LABEL_ONLY_YOU_PROMOTION_HIDE_NO_MEMBER: String = "LABEL_ONLY_YOU_PROMOTION_HIDE_NO_MEMBER"
        const val LABEL_OPEN_ONLY_YOU_PRIVILEGE: String = "LABEL_OPEN_ONLY_YOU_PRIVILEGE"
        const val LABEL_OPEN_ONLY_YOU_RENT: String = "LABEL_OPEN_ONLY_YOU_RENT"
        const val LABEL_OPEN_JOIN_OLY_MEMBER: String = "LABEL_OPEN_JOIN_OLY_MEMBER"
        const val LABEL_OPEN_WEBVIEW_PRIVILEGE: String = "LABEL_OPEN_WEBVIEW_PRIVILEGE"
        const val LABEL_OPEN_DEALER_REPAIRER: String = "LABEL_OPEN_DEALER_REPAIRER"
        const val LABEL_OPEN_ELIGIBILITY_PAGE: String = "LABEL_OPEN_ELIGIBILITY_PAGE"
        const val LABEL_OPEN_DS_VALET: String = "LABEL_OPEN_DS_VALET"
        const val LABEL_DELIVERY: String = "LABEL_DELIVERY"
        const val LABEL_PICKUP: String = "LABEL_PICKUP"
        const val LABEL_PICKUP_DELIVERY: String = "LABEL_PICKUP_DELIVERY"
        const val DENIED_CONSENT: String = "DENIED_CONSENT"
        const val ACCEPT_CONSENT: String = "ACCEPT_CONSENT"
        const val OPEN_INFO_CONSENT: String = "OPEN_INFO_CONSENT"
        const val LABEL_RACCESS_PROMOTION: String = "LABEL_RACCESS_PROMOTION"
        const val LABEL_RACCESS_PROMOTION_HIDE: String = "LABEL_RACCESS_PROMOTION_HIDE"
        const val LABEL_OPEN_SAMS: String = "LABEL_OPEN_SAMS"

        const val CONFIRM_CLUB_BENEFIT_POPIN: String = "CONFIRM_CLUB_BENEFIT_POPIN"
        const val CONFIRM_CLUB_EVENT_BOOKING: String = "CONFIRM_CLUB_EVENT_BOOKING"
        const val CONFIRM_CLUB_BENEFIT_FORM: String = "CONFIRM_CLUB_BENEFIT_FORM"


        const val OPEN_APPOINTMENT: String = "OPEN_APPOINTMENT"
        const val OPEN_APP_STORE: String = "OPEN_APP_STORE"
        const val ADD_AGENDA: String = "ADD_AGENDA"

        const val AIOSOFT_UPDATE_HELP: String = "AIOSOFT_UPDATE_HELP"
        const val AIOSOFT_UPDATE_DOWNLOAD: String = "AIOSOFT_UPDATE_DOWNLOAD"
        const val NACMAP_UPDATE_HELP: String = "NACMAP_UPDATE_HELP"
        const val NACMAP_UPDATE_DOWNLOAD: String = "NACMAP_UPDATE_DOWNLOAD"
        const val NACSOFT_UPDATE_HELP: String = "NACSOFT_UPDATE_HELP"
        const val NACSOFT_UPDATE_DOWNLOAD: String = "NACSOFT_UPDATE_DOWNLOAD"
        const val RCC_UPDATE_HELP: String = "RCC_UPDATE_HELP"
        const val RCC_UPDATE_DOWNLOAD: String = "RCC_UPDATE_DOWNLOAD"
        const val MAPCARE_UPDATE_HELP: String = "MAPCARE_UPDATE_HELP"
        const val MAPCARE_UPDATE_DOWNLOAD: String = "MAPCARE_UPDATE_DOWNLOAD"
        const val LABEL_OPEN_DOCUMENT: String = "LABEL_OPEN_DOCUMENT"
        const val OPEN_LOGIN: String = "OPEN_LOGIN"
        const val REGISTER: String = "REGISTER"
        const val CLOSE_CONTACTFORM_POPIN: String = "CLOSE_CONTACTFORM_POPIN"
        const val OPEN_CONTACTFORM: String = "OPEN_CONTACTFORM"
        const val OPEN_FLEXILEASE_RENT: String = "OPEN_FLEXILEASE_RENT"
        const val OPEN_CONFIRMATION_PAGE: String = "OPEN_CONFIRMATION_PAGE"
        const val OPEN_CONTACTFORM_PAGE: String = "OPEN_CONTACTFORM_PAGE"
        const val OPEN_CONTACTFORM_SECONDEPOPIN: String = "OPEN_CONTACTFORM_SECONDEPOPIN"
        const val OPEN_CONTACTFORM_SUBMISSION_PAGE: String = "OPEN_CONTACTFORM_SUBMISSION_PAGE"
        const val OPEN_CONTACTFORM_CONFIRMATION_PAGE: String = "OPEN_CONTACTFORM_CONFIRMATION_PAGE"
        const val EVROUTING_ROUTE_PLANNER_OPEN_USER_PARAMETERS: String = "EVROUTING_ROUTE_PLANNER_OPEN_USER_PARAMETERS"
        const val EVROUTING_ROUTE_PLANNER_ENTER_DESTINATION: String = "EVROUTING_ROUTE_PLANNER_ENTER_DESTINATION"
        const val EVROUTING_ROUTE_PLANNER_SELECT_ADDRESS: String = "EVROUTING_ROUTE_PLANNER_SELECT_ADDRESS"
        const val EVROUTING_ROUTE_PLANNER_ADD_FAVORITE: String = "EVROUTING_ROUTE_PLANNER_ADD_FAVORITE"
        const val EVROUTING_ROUTE_PLANNER_SHARE_DESTINATION: String = "EVROUTING_ROUTE_PLANNER_SHARE_DESTINATION"
        const val EVROUTING_ROUTE_PLANNER_LOCATE_USER: String = "EVROUTING_ROUTE_PLANNER_LOCATE_USER"
        const val EVROUTING_ROUTE_PLANNER_RETURN_HOMEPAGE: String = "EVROUTING_ROUTE_PLANNER_RETURN_HOMEPAGE"
        const val EVROUTING_ROUTE_PLANNER_REFRESH_ITINERARY: String = "EVROUTING_ROUTE_PLANNER_REFRESH_ITINERARY"


        const val OPEN_MAP_ITINERARY: String = "OPEN_MAP_ITINERARY"
        const val OPEN_LOCATION_MAP: String = "OPEN_LOCATION_MAP"
        const val CLOSE_CONNECTEDSERVICES_PROMOTION: String = "CLOSE_CONNECTEDSERVICES_PROMOTION"
        const val OPEN_CAR_REMOTE_ACTIVATION: String = "OPEN_CAR_REMOTE_ACTIVATION"
        const val CLOSE_CAR_REMOTE_ACTIVATION: String = "CLOSE_CAR_REMOTE_ACTIVATION"
        const val LABEL_RESET_BUTTON_CANCEL: String = "LABEL_RESET_BUTTON_CANCEL"
        const val LABEL_RESET_BUTTON_CONFIRM: String = "LABEL_RESET_BUTTON_CONFIRM"
        const val OPEN_O2X_DISCOVERY: String = "OPEN_O2X_DISCOVERY"
        const val OPEN_O2X_MAINTENANCE: String = "OPEN_O2X_MAINTENANCE"
        const val OPEN_O2X_BOUTIQUE: String = "OPEN_O2X_BOUTIQUE"
        const val OPEN_O2X_CALL_THIS_GARAGE: String = "OPEN_O2X_CALL_THIS_GARAGE"
        const val OPEN_O2X_CHOOSE_THIS_GARAGE: String = "OPEN_O2X_CHOOSE_THIS_GARAGE"
        const val OPEN_O2X_MAKE_APPOINTMENT: String = "OPEN_O2X_MAKE_APPOINTMENT"
        const val OPEN_SETTING_SYSTEM: String = "OPEN_SETTING_SYSTEM"
        const val OPEN_HELP_VIN: String = "OPEN_HELP_VIN"

        const val OPEN_SECURE_CODE: String = "OPEN_SECURE_CODE"
        const val OPEN_HELP_KM: String = "OPEN_HELP_KM"

        const val OPEN_O2X_CONNECT_TO_O2X: String = "OPEN_O2X_CONNECT_TO_O2X"
        const val OPEN_O2X_SERVICES: String = "OPEN_O2X_SERVICES"
        const val OPEN_O2X_SOS: String = "OPEN_O2X_SOS"
        const val LABEL_WHATS_NEW_BUTTON: String = "LABEL_WHATS_NEW_BUTTON"
        const val LABEL_WHATS_NEW: String = "LABEL_WHATS_NEW"
        /**
         * DO_NO_DISPLAY is the exact sent spelling.
         */
        const val OPEN_O2X_DO_NO_DISPLAY: String = "OPEN_O2X_DO_NO_DISPLAY"

        const val OPEN_O2X_CLICK_FIND_TERMINAL: String = "OPEN_O2X_CLICK_FIND_TERMINAL"
        const val OPEN_O2X_CLICK_LEARN_MORE: String = "OPEN_O2X_CLICK_LEARN_MORE"
        const val OPEN_O2X_CLICK_CONNECT: String = "OPEN_O2X_CLICK_CONNECT"
        const val OPEN_O2X_CLICK_BUY: String = "OPEN_O2X_CLICK_BUY"
        const val OPEN_O2X_CLICK_CHECK: String = "OPEN_O2X_CLICK_CHECK"
        const val OPEN_O2X_CLICK_CONTACT_US: String = "OPEN_O2X_CLICK_CONTACT_US"
        /**
         * OPEN_O2X_DATA_OK and OPEN_O2X_CLICK_DATA_OK on the next line are distinct values.
         */
        const val OPEN_O2X_DATA_OK: String = "OPEN_O2X_DATA_OK"
        const val OPEN_O2X_CLICK_DATA_OK: String = "OPEN_O2X_CLICK_DATA_OK"
        const val OPEN_O2X_CLICK_F2M_INSTALL_SERVICES: String = "OPEN_O2X_CLICK_F2M_INSTALL_SERVICES"

        const val OPEN_ERROR_PAGE: String = "OPEN_ERROR_PAGE"
        /**
         * PROCCEED is spelled this way in the value too. SWITCH_OPTIN_GA below and
         * EventAction.CLICK_OPTIN_GA are separate strings.
         */
        const val PROCCEED_OPTIN_GA: String = "PROCCEED_OPTIN_GA"
        const val OPEN_AUDIENCEOPTIN_PAGE: String = "OPEN_AUDIENCEOPTIN_PAGE"
        const val POP_IN_APP_RATING_YES: String = "POP_IN_APP_RATING_YES"
        const val POP_IN_APP_RATING_NO: String = "POP_IN_APP_RATING_NO"
        const val POP_IN_APP_RATING_LATER: String = "POP_IN_APP_RATING_LATER"
        const val POP_IN_APP_RATING_NO_ASK: String = "POP_IN_APP_RATING_NO_ASK"

        const val OPEN_REGISTER: String = "OPEN_REGISTER"
        const val OPEN_CONTACT: String = "OPEN_CONTACT"
        const val OPEN_FILTERS: String = "OPEN_FILTERS"
        const val OPEN_FAQ: String = "OPEN_FAQ"
        const val OPEN_POPIN_CONFIRMATION: String = "OPEN_POPIN_CONFIRMATION"
        const val SWITCH_OPTIN_GA: String = "SWITCH_OPTIN_GA"

        const val OPEN_PARTNER_SITES: String = "OPEN_PARTNER_SITES"

        const val OPEN_ONLYYOU_INFO_WEBVIEW: String = "OPEN_ONLYYOU_INFO_WEBVIEW"

        const val OPEN_CHARGE: String = "OPEN_CHARGE"
        const val OPEN_CLIM: String = "OPEN_CLIM"
        const val OPEN_LOCK: String = "OPEN_LOCK"
        const val OPEN_UNLOCK: String = "OPEN_UNLOCK"
        const val OPEN_HORN: String = "OPEN_HORN"
        const val OPEN_LIGHTS: String = "OPEN_LIGHTS"
        const val CANCEL: String = "CANCEL"

        const val OPEN_CLUB_EVENTS: String = "OPEN_CLUB_EVENTS"
        const val OPEN_CLUB_EVENT_DETAIL: String = "OPEN_CLUB_EVENT_DETAIL"
        const val OPEN_CLUB_BOOKING_FORM: String = "OPEN_CLUB_BOOKING_FORM"
        const val OPEN_CLUB_BENEFITS: String = "OPEN_CLUB_BENEFITS"
        const val OPEN_CLUB_BENEFIT_DETAIL: String = "OPEN_CLUB_BENEFIT_DETAIL"
        const val SCROLL_CLUB_COUPON: String = "SCROLL_CLUB_COUPON"
        const val ACTIVATE_DSCLUB: String = "ACTIVATE_DSCLUB"
        const val OPEN_CARE: String = "OPEN_CARE"
        const val CONNECTED_SERVICES_RLEV_START_CCL_MEDIUM: String = "CONNECTED_SERVICES_RLEV_START_CCL_MEDIUM"

        const val OPEN_RENEW_SAMS_RLEV: String = "OPEN_RENEW_SAMS_RLEV"
        const val OPEN_RENEW_SAMS_RACCESS: String = "OPEN_RENEW_SAMS_RACCESS"

        const val OPEN_RENEW_SAMS_TMTS: String = "OPEN_RENEW_SAMS_TMTS"
        const val OPEN_RENEW_SAMS_ZAR: String = "OPEN_RENEW_SAMS_ZAR"
        const val OPEN_RENEW_SAMS_NAVCOZAR: String = "OPEN_RENEW_SAMS_NAVCOZAR"
        const val OPEN_RENEW_SAMS_NAVCO: String = "OPEN_RENEW_SAMS_NAVCO"
        const val OPEN_RENEW_SAMS_CONNECTED_ALARM: String = "OPEN_RENEW_SAMS_CONNECTED_ALARM"
        const val OPEN_WEB_CGU_CONTROL: String = "OPEN_WEB_CGU_CONTROL"
        const val OPEN_WEBVIEW_SAMS_CONNECTED_ALARM: String = "OPEN_WEBVIEW_SAMS_CONNECTED_ALARM"
        const val OPEN_WEBVIEW_SAMS_RLEV: String = "OPEN_WEBVIEW_SAMS_RLEV"
        const val OPEN_WEBVIEW_SAMS_RACCESS: String = "OPEN_WEBVIEW_SAMS_RACCESS"
        const val OPEN_WEBVIEW_SAMS_TMTS: String = "OPEN_WEBVIEW_SAMS_TMTS"
        const val OPEN_WEBVIEW_SAMS_ZAR: String = "OPEN_WEBVIEW_SAMS_ZAR"
        const val OPEN_WEBVIEW_SAMS_NAVCOZAR: String = "OPEN_WEBVIEW_SAMS_NAVCOZAR"
        const val OPEN_WEBVIEW_SAMS_NAVCO: String = "OPEN_WEBVIEW_SAMS_NAVCO"
        const val OPEN_WEBVIEW_SAMS_DIMBO: String = "OPEN_WEBVIEW_SAMS_DIMBO"

        const val RETURN_PREVIOUS_PAGE: String = "RETURN_PREVIOUS_PAGE"
        const val LABEL_MORE_INFORMATION_OPEN_LAYER: String = "LABEL_MORE_INFORMATION_OPEN_LAYER"

        const val LABEL_SWITCH_DRIVE_MODE: String = "LABEL_SWITCH_DRIVE_MODE"
        const val CLICK_CONNECTED_SERVICES_CONNECTION_LAYER: String = "CLICK_CONNECTED_SERVICES_CONNECTION_LAYER"
        const val CLICK_CONNECTED_SERVICES_DATA_PRIVACY_LAYER: String = "CLICK_CONNECTED_SERVICES_DATA_PRIVACY_LAYER"

        /**
         * This block has the same ten values as the NOTIFICATION_* entries in EventAction, so the
         * same string can be sent as both label and action.
         */
        const val NOTIFICATION_GENERATE_FUEL_PRICE: String = "NOTIFICATION_GENERATE_FUEL_PRICE"
        const val NOTIFICATION_GENERATE_FUEL_LEVEL: String = "NOTIFICATION_GENERATE_FUEL_LEVEL"
        const val NOTIFICATION_GENERATE_NEW_TRIPS: String = "NOTIFICATION_GENERATE_NEW_TRIPS"
        const val NOTIFICATION_GENERATE_MAINTENANCEPERFORMED: String = "NOTIFICATION_GENERATE_MAINTENANCEPERFORMED"
        const val NOTIFICATION_CLICK_FUEL_TYPE: String = "NOTIFICATION_CLICK_FUEL_TYPE"
        const val NOTIFICATION_PROCESS_FUEL_PRICE: String = "NOTIFICATION_PROCESS_FUEL_PRICE"
        const val NOTIFICATION_PROCESS_FUEL_LEVEL: String = "NOTIFICATION_PROCESS_FUEL_LEVEL"
        const val NOTIFICATION_PROCESS_NEW_TRIPS: String = "NOTIFICATION_PROCESS_NEW_TRIPS"
        const val NOTIFICATION_PROCESS_MAINTENANCEPERFORMED: String = "NOTIFICATION_PROCESS_MAINTENANCEPERFORMED"
        const val NOTIFICATION_PROCESS_MAINTENANCE: String = "NOTIFICATION_PROCESS_MAINTENANCE"

        const val ACTIVATE_BTA: String = "ACTIVATE_BTA"
        const val OPEN_DRIVING_SERVICES: String = "OPEN_DRIVING_SERVICES"
        const val AUTHORIZE_ACCOUNT: String = "AUTHORIZE_ACCOUNT"

        const val LABEL_OPEN_SERVICES: String = "LABEL_OPEN_SERVICES"

        const val LABEL_REDIRECT_SUBSCRIPTION_PROGRAM: String = "LABEL_REDIRECT_SUBSCRIPTION_PROGRAM"
        const val LABEL_SELECT_MOBILITY_SERVICE: String = "LABEL_SELECT_MOBILITY_SERVICE"
        const val LABEL_UNSELECT_MOBILITY_SERVICE: String = "LABEL_UNSELECT_MOBILITY_SERVICE"

        const val LABEL_OWNER_MANUAL: String = "LABEL_OWNER_MANUAL"
        const val LABEL_DOWNLOAD_PDF: String = "LABEL_DOWNLOAD_PDF"
        const val LABEL_CLICK_MAGIC_BUTTON: String = "LABEL_CLICK_MAGIC_BUTTON"
        const val LABEL_OPEN_FREE2MOV: String = "LABEL_OPEN_FREE2MOV"
        const val MERGE_TRIPS: String = "MERGE_TRIPS"

        /**
         * These merge-error labels differ from the EventAction merge errors, for example
         * ERROR_MERGE_TRIPS_ONLYONE against ERROR_MERGE_ONLY_ONE. The label string and the action
         * string for one error are never equal.
         */
        const val ERROR_MERGE_TRIPS_DIFFERENT_SOURCES: String = "ERROR_MERGE_TRIPS_DIFFERENT_SOURCES"
        const val ERROR_MERGE_TRIPS_NOTSUCCESSIVE: String = "ERROR_MERGE_TRIPS_NOTSUCCESSIVE"
        const val ERROR_MERGE_TRIPS_ONLYONE: String = "ERROR_MERGE_TRIPS_ONLYONE"
        const val ERROR_MERGE_TRIPS_CATEGORYFILTER: String = "ERROR_MERGE_TRIPS_CATEGORYFILTER"

        //// Services
        const val LABEL_PAYMENT_METHOD: String = "LABEL_PAYMENT_METHOD"
        const val LABEL_SELECT_COURTESY_VEHICLE: String = "LABEL_SELECT_COURTESY_VEHICLE"
        const val LABEL_UNSELECT_COURTESY_VEHICLE: String = "LABEL_UNSELECT_COURTESY_VEHICLE"

        const val CLICK_DRIVING_CONNECTION_LAYER: String = "CLICK_DRIVING_CONNECTION_LAYER"
        const val CLICK_DRIVING_DATA_PRIVACY_LAYER: String = "CLICK_DRIVING_DATA_PRIVACY_LAYER"
        const val CLICK_HOME_DATA_PRIVACY_LAYER: String = "CLICK_HOME_DATA_PRIVACY_LAYER"
        const val EDIT_KM_VEHICULE: String = "EDIT_KM_VEHICULE"
        const val EDIT_PRDV_DATE: String = "EDIT_PRDV_DATE"
        const val EDIT_PRDV_INTERVENTION: String = "EDIT_PRDV_INTERVENTION"
        const val EDIT_USER_EMAIL_MODIFICATIONS: String = "EDIT_USER_EMAIL_MODIFICATIONS"
        const val EVENT_CYCLING_CONNECTION: String = "EVENT_CYCLING_CONNECTION"
        const val EVROUTINGAPP_EROUTES_APP: String = "EVROUTINGAPP_EROUTES_APP"
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE"
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER"
        const val EVROUTINGAPP_EROUTES_DESCRIPTION: String = "EVROUTINGAPP_EROUTES_DESCRIPTION"
        const val EVROUTINGAPP_EROUTES_SUBSCRIBE: String = "EVROUTINGAPP_EROUTES_SUBSCRIBE"
        const val EVROUTING_ESTIMATED_ROUTE_NOT_DISPLAY_ANYMORE: String = "EVROUTING_ESTIMATED_ROUTE_NOT_DISPLAY_ANYMORE"
        const val EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_DETAILS: String = "EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_DETAILS"
        const val EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_LIST: String = "EVROUTING_ESTIMATED_ROUTE_OPEN_CHARGING_STATION_LIST"
        const val EVROUTING_ESTIMATED_ROUTE_OPEN_USER_PARAMETERS: String = "EVROUTING_ESTIMATED_ROUTE_OPEN_USER_PARAMETERS"
        const val EVROUTING_ESTIMATED_ROUTE_POPIN_OPEN_HP: String = "EVROUTING_ESTIMATED_ROUTE_POPIN_OPEN_HP"
        const val EVROUTING_ESTIMATED_ROUTE_POPIN_SEND_DESTINATION: String = "EVROUTING_ESTIMATED_ROUTE_POPIN_SEND_DESTINATION"
        const val EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_POPIN_INFORMATION: String = "EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_POPIN_INFORMATION"
        const val EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_TO_VEHICLE: String = "EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_TO_VEHICLE"
        const val EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE: String = "EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE"
        /**
         * The _1 and _2 suffixes make separate strings for each battery and location change.
         * Callers choose the suffix, and it is sent unchanged.
         */
        const val EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_1: String = "EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_1"
        const val EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_2: String = "EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_2"
        const val EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_1: String = "EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_1"
        const val EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_2: String = "EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_2"
        const val EVROUTING_USER_PARAMETERS_CLOSE_POPIN: String = "EVROUTING_USER_PARAMETERS_CLOSE_POPIN"
        const val EVROUTING_USER_PARAMETERS_CLOSE_USER_PREFERENCES: String = "EVROUTING_USER_PARAMETERS_CLOSE_USER_PREFERENCES"
        const val EVROUTING_USER_PARAMETERS_OPEN_RLEV_WEBVIEW: String = "EVROUTING_USER_PARAMETERS_OPEN_RLEV_WEBVIEW"
        const val EVROUTING_USER_PARAMETERS_POPIN_RLEV: String = "EVROUTING_USER_PARAMETERS_POPIN_RLEV"
        const val EVROUTING_USER_PARAMETERS_REMOVE_DESTINATION_TEXT: String = "EVROUTING_USER_PARAMETERS_REMOVE_DESTINATION_TEXT"
        const val EVROUTING_USER_PARAMETERS_REMOVE_LOCATION_TEXT: String = "EVROUTING_USER_PARAMETERS_REMOVE_LOCATION_TEXT"
        const val EVROUTING_USER_PARAMETERS_SELECT_62196_BASE: String = "EVROUTING_USER_PARAMETERS_SELECT_62196_BASE"
        const val EVROUTING_USER_PARAMETERS_SELECT_62196_OUTLET: String = "EVROUTING_USER_PARAMETERS_SELECT_62196_OUTLET"
        const val EVROUTING_USER_PARAMETERS_START_ROUTE_CALCULATION: String = "EVROUTING_USER_PARAMETERS_START_ROUTE_CALCULATION"
        const val EVROUTING_USER_PARAMETERS_TOLL_ACTIVATE: String = "EVROUTING_USER_PARAMETERS_TOLL_ACTIVATE"
        const val EVROUTING_USER_PARAMETERS_TOLL_DEACTIVATE: String = "EVROUTING_USER_PARAMETERS_TOLL_DEACTIVATE"
        const val EVROUTING_USER_PARAMETERS_TRAFFIC_ACTIVATE: String = "EVROUTING_USER_PARAMETERS_TRAFFIC_ACTIVATE"
        const val EVROUTING_USER_PARAMETERS_TRAFFIC_DEACTIVATE: String = "EVROUTING_USER_PARAMETERS_TRAFFIC_DEACTIVATE"
        const val FORM_CONFIRM: String = "FORM_CONFIRM"
        const val FORM_CONFIRM_WITH_COMMENT: String = "FORM_CONFIRM_WITH_COMMENT"
        const val FORM_CONFIRM_WITH_COST: String = "FORM_CONFIRM_WITH_COST"
        const val INSTALL_FREE2MOVE_SERVICES: String = "INSTALL_FREE2MOVE_SERVICES"
        const val LABEL_ACCESSORY_STORE: String = "LABEL_ACCESSORY_STORE"
        const val LABEL_ACTIVATE_BIOMETRICS: String = "LABEL_ACTIVATE_BIOMETRICS"
        const val LABEL_APPOINTMENT_CONFIRM: String = "LABEL_APPOINTMENT_CONFIRM"
        const val LABEL_CLICK_AMI_PRESENTATION_CTA: String = "LABEL_CLICK_AMI_PRESENTATION_CTA"
        const val LABEL_CLOSE: String = "LABEL_CLOSE"
        /**
         * Three forms exist for this step: LABEL_CONTINUE_TO_SUMMERY here,
         * EventCategory.CONTINUE_TO_SUMMERY and EventAction.ClICK_CONTINUE_TO_SUMMERY with mixed
         * case. SUMMERY is the sent spelling in all of them.
         */
        const val LABEL_CONTINUE_TO_SUMMERY: String = "LABEL_CONTINUE_TO_SUMMERY"
        const val LABEL_DEACTIVATE_BIOMETRICS: String = "LABEL_DEACTIVATE_BIOMETRICS"
        const val LABEL_DELETE_VALET: String = "LABEL_DELETE_VALET"
        const val LABEL_DIMBO_CALL_DEALER: String = "LABEL_DIMBO_CALL_DEALER"
        const val LABEL_DIMBO_OPEN_CONNECTED_SERVICES: String = "LABEL_DIMBO_OPEN_CONNECTED_SERVICES"
        const val LABEL_DIMBO_OPEN_SAMS_WEBVIEW: String = "LABEL_DIMBO_OPEN_SAMS_WEBVIEW"
        const val LABEL_DISCOVER_AMI_PLAY: String = "LABEL_DISCOVER_AMI_PLAY"
        const val LABEL_MAINTENANCE_MY_DECLARATION_DELETE: String = "LABEL_MAINTENANCE_MY_DECLARATION_DELETE"
        const val LABEL_OPEN_ALERT: String = "LABEL_OPEN_ALERT"
        const val LABEL_OPEN_ALERT_APPOINTMENT_BOOKED_DETAIL: String = "LABEL_OPEN_ALERT_APPOINTMENT_BOOKED_DETAIL"
        const val LABEL_OPEN_ALERT_DEALER: String = "LABEL_OPEN_ALERT_DEALER"
        const val LABEL_OPEN_ALERT_LIST_FILTER_ALL: String = "LABEL_OPEN_ALERT_LIST_FILTER_ALL"
        const val LABEL_OPEN_ALERT_LIST_FILTER_MAINTENANCE: String = "LABEL_OPEN_ALERT_LIST_FILTER_MAINTENANCE"
        const val LABEL_OPEN_ALERT_LIST_FILTER_NOT_READ: String = "LABEL_OPEN_ALERT_LIST_FILTER_NOT_READ"
        const val LABEL_OPEN_ALERT_LIST_FILTER_SECURITY: String = "LABEL_OPEN_ALERT_LIST_FILTER_SECURITY"
        const val LABEL_OPEN_ALERT_OPTIONS: String = "LABEL_OPEN_ALERT_OPTIONS"
        const val LABEL_OPEN_ALERT_OPTIONS_CANCEL: String = "LABEL_OPEN_ALERT_OPTIONS_CANCEL"
        const val LABEL_OPEN_ALERT_OPTIONS_DEALER: String = "LABEL_OPEN_ALERT_OPTIONS_DEALER"
        const val LABEL_OPEN_ALERT_OPTIONS_QUOTATION: String = "LABEL_OPEN_ALERT_OPTIONS_QUOTATION"
        const val LABEL_OPEN_ALERT_OPTIONS_SKIP: String = "LABEL_OPEN_ALERT_OPTIONS_SKIP"
        const val LABEL_OPEN_ALERT_SKIP_CANCEL: String = "LABEL_OPEN_ALERT_SKIP_CANCEL"
        const val LABEL_OPEN_ALERT_SKIP_CONFIRM: String = "LABEL_OPEN_ALERT_SKIP_CONFIRM"
        const val LABEL_OPEN_ALERT_SKIP_REASON_BRAND: String = "LABEL_OPEN_ALERT_SKIP_REASON_BRAND"
        const val LABEL_OPEN_ALERT_SKIP_REASON_NO_LIGHT: String = "LABEL_OPEN_ALERT_SKIP_REASON_NO_LIGHT"
        const val LABEL_OPEN_ALERT_SKIP_REASON_NO_OWNER: String = "LABEL_OPEN_ALERT_SKIP_REASON_NO_OWNER"
        const val LABEL_OPEN_ALERT_SKIP_REASON_NO_PSA: String = "LABEL_OPEN_ALERT_SKIP_REASON_NO_PSA"
        const val LABEL_OPEN_ALERT_SKIP_REASON_OTHER: String = "LABEL_OPEN_ALERT_SKIP_REASON_OTHER"
        const val LABEL_OPEN_APPOINTMENT: String = "LABEL_OPEN_APPOINTMENT"
        const val LABEL_OPEN_CONTACT_FORM: String = "LABEL_OPEN_CONTACT_FORM"
        const val LABEL_OPEN_MY_NOTIFICATIONS: String = "LABEL_OPEN_MY_NOTIFICATIONS"
        const val LABEL_PLP_ACCESSORY_BUY_BUTTON: String = "LABEL_PLP_ACCESSORY_BUY_BUTTON"
        const val LABEL_PLP_DISCOVER: String = "LABEL_PLP_DISCOVER"
        const val LABEL_PLP_DISCOVER_LATER: String = "LABEL_PLP_DISCOVER_LATER"
        const val LABEL_PLP_SUBSCRIBE_AGREE: String = "LABEL_PLP_SUBSCRIBE_AGREE"
        const val LABEL_PLP_SUBSCRIBE_DISAGREE: String = "LABEL_PLP_SUBSCRIBE_DISAGREE"
        const val LABEL_PLP_SUBSCRIBE_TERM_OF_SERVICE: String = "LABEL_PLP_SUBSCRIBE_TERM_OF_SERVICE"
        const val LABEL_SUBSCRIBE_TO_PLP: String = "LABEL_SUBSCRIBE_TO_PLP"
        const val LABEL_SUBSCRIPTION_PROGRAM_REDIRECTION: String = "LABEL_SUBSCRIPTION_PROGRAM_REDIRECTION"
        const val LABEL_WHATS_NEW_SCREEN: String = "LABEL_WHATS_NEW_SCREEN"
        /**
         * The identifiers and values of these four entries spell LABlE with a lowercase l. A
         * comparison with "LABEL_SEND2NAV_..." does not match, and the EventAction partners are
         * CLICK_SEND2NAV_*.
         */
        const val LABlE_SEND2NAV_CAR_CONNECT: String = "LABlE_SEND2NAV_CAR_CONNECT"
        const val LABlE_SEND2NAV_DELETE_LOCATION: String = "LABlE_SEND2NAV_DELETE_LOCATION"
        const val LABlE_SEND2NAV_SELECT_LOCATION: String = "LABlE_SEND2NAV_SELECT_LOCATION"
        const val LABlE_SEND2NAV_SHARE_LOCATION: String = "LABlE_SEND2NAV_SHARE_LOCATION"
        const val LEV_FEATURE_HOME_RLEV_CLOSE_WEBVIEW_POPIN: String = "LEV_FEATURE_HOME_RLEV_CLOSE_WEBVIEW_POPIN"
        const val LEV_FEATURE_HOME_RLEV_OPEN_WEBVIEW: String = "LEV_FEATURE_HOME_RLEV_OPEN_WEBVIEW"
        const val OPEN_ACTIVATION_MAIL: String = "OPEN_ACTIVATION_MAIL"
        const val OPEN_ADVISOR: String = "OPEN_ADVISOR"
        const val OPEN_ADVISOR_FORM: String = "OPEN_ADVISOR_FORM"
        const val OPEN_ALERTS: String = "OPEN_ALERTS"
        const val OPEN_APP_TRACKMY: String = "OPEN_APP_TRACKMY"
        const val OPEN_ASSISTANCE_DESCRIPTION_PAGE: String = "OPEN_ASSISTANCE_DESCRIPTION_PAGE"
        const val OPEN_ASSISTANCE_DETAIL: String = "OPEN_ASSISTANCE_DETAIL"
        const val OPEN_ASSISTANCE_FOLLOWUP_PAGE: String = "OPEN_ASSISTANCE_FOLLOWUP_PAGE"
        const val OPEN_ASSISTANCE_FORM: String = "OPEN_ASSISTANCE_FORM"
        const val OPEN_ASSISTANCE_MAP_FOLLOWUP: String = "OPEN_ASSISTANCE_MAP_FOLLOWUP"
        const val OPEN_ASSURANCE_WEBVIEW: String = "OPEN_ASSURANCE_WEBVIEW"
        const val OPEN_CHARGING_BOARD: String = "OPEN_CHARGING_BOARD"
        const val OPEN_CHECK_ELIGIBLE: String = "OPEN_CHECK_ELIGIBLE"
        const val OPEN_CHECK_NOELIGIBLE: String = "OPEN_CHECK_NOELIGIBLE"
        const val OPEN_CHECK_VIN: String = "OPEN_CHECK_VIN"
        const val OPEN_CLIENT_EMAIL: String = "OPEN_CLIENT_EMAIL"
        const val OPEN_CONNECTED_SERVICES: String = "OPEN_CONNECTED_SERVICES"
        const val OPEN_CONNECTED_SERVICES_TMTS: String = "OPEN_CONNECTED_SERVICES_TMTS"
        const val OPEN_DEALER_LOCATOR: String = "OPEN_DEALER_LOCATOR"
        const val OPEN_DESCRIPTION_SCAN: String = "OPEN_DESCRIPTION_SCAN"
        const val OPEN_ESHOP: String = "OPEN_ESHOP"
        const val OPEN_FILESELECTION_MENU: String = "OPEN_FILESELECTION_MENU"
        const val OPEN_FINANCE_WEBVIEW: String = "OPEN_FINANCE_WEBVIEW"
        const val OPEN_KUANTIC: String = "OPEN_KUANTIC"
        const val OPEN_MOBILITY_PASS_V2: String = "OPEN_MOBILITY_PASS_V2"
        const val OPEN_O2X_CALL_THIS_SERVICE_VALET: String = "OPEN_O2X_CALL_THIS_SERVICE_VALET"
        const val OPEN_PASSWORD_RESET: String = "OPEN_PASSWORD_RESET"
        const val OPEN_PREF_DEALER: String = "OPEN_PREF_DEALER"
        const val OPEN_QUOTATION: String = "OPEN_QUOTATION"
        const val OPEN_SERVICE_VALET_FORM: String = "OPEN_SERVICE_VALET_FORM"
        const val OPEN_TIPS: String = "OPEN_TIPS"
        const val OPEN_UNIVERS: String = "OPEN_UNIVERS"
        const val OPEN_VALET_CARD: String = "OPEN_VALET_CARD"
        const val SCAN_MY_CAR_EVENT_LABEL: String = "SCAN_MY_CAR_EVENT_LABEL"
        /**
         * EventLabel has PICTURE_RESTART where EventCategory and EventAction have PICTURE_FAILED.
         * Otherwise the SCAN_VIN_* strings are equal across the three groups.
         */
        const val SCAN_VIN_CLICK: String = "SCAN_VIN_CLICK"
        const val SCAN_VIN_CLICK_HELP: String = "SCAN_VIN_CLICK_HELP"
        const val SCAN_VIN_PICTURE_OK: String = "SCAN_VIN_PICTURE_OK"
        const val SCAN_VIN_PICTURE_PICTURE: String = "SCAN_VIN_PICTURE_PICTURE"
        const val SCAN_VIN_PICTURE_RESTART: String = "SCAN_VIN_PICTURE_RESTART"
        const val SET_DEALER_PREFERRED: String = "SET_DEALER_PREFERRED"
        /**
         * This differs from SET_FUEL_COST_TRIPS only by the final S. Both are kept as separate
         * strings.
         */
        const val SET_FUEL_COST_TRIP: String = "SET_FUEL_COST_TRIP"
        const val SHOW_AGENDA: String = "SHOW_AGENDA"
        const val SHOW_MENU: String = "SHOW_MENU"
        const val SHOW_SHARE_MENU: String = "SHOW_SHARE_MENU"
        const val SMARTAPPS_CONNECTION: String = "SMARTAPPS_CONNECTION"
        const val UBI_CONNECTED_INSURANCE_APPOINTMENT: String = "UBI_CONNECTED_INSURANCE_APPOINTMENT"
        const val UBI_CONNECTED_INSURANCE_CLOSE: String = "UBI_CONNECTED_INSURANCE_CLOSE"
        const val UBI_CONNECTED_INSURANCE_QUOTE: String = "UBI_CONNECTED_INSURANCE_QUOTE"
    }

    object Callee {
        /**
         * The value equals EventLabel.CALL_BRAND, while EventLabel.LABEL_CALL_CUSTOMER_CONTACT and
         * CALL_CUSTOMER_CONTACT below differ by their prefix.
         */
        const val CALL_BRAND: String = "CALL_BRAND"
        /**
         * The value is a single space, not the word MAINTENANCE, so it never equals
         * MessageType.MAINTENANCE, CustomEvent.MAINTENANCE or PageName.MAINTENANCE. isEmpty()
         * reports it as non-empty, while isBlank() reports it as blank.
         */
        const val MAINTENANCE: String = " "
        const val CALL_CUSTOMER_CONTACT: String = "CALL_CUSTOMER_CONTACT"
        /**
         * FVORITE is spelled this way in the value as well, and it is sent that way.
         */
        const val CALL_MY_FVORITE_DEALER: String = "CALL_MY_FVORITE_DEALER"
        const val CLICK_CALL_US: String = "CLICK_CALL_US"
    }

    /**
     * MAINTENANCE here equals PageName.MAINTENANCE and CustomEvent.MAINTENANCE, but not
     * Callee.MAINTENANCE, whose value is a single space.
     */
    object MessageType {
        const val NO_VEHICLE_ADDED: String = "NO_VEHICLE_ADDED"
        const val MAINTENANCE: String = "MAINTENANCE"
        const val MAINTENANCE_NOTIFICATION: String = "MAINTENANCE_NOTIFICATION"
    }

    /**
     * These values are lower case and mostly unrelated to their names, unlike the upper-case tags
     * in the other objects. They are compared as written, so "click" here never equals any CLICK_*
     * value elsewhere in the class.
     */
    object TypeEvent {
        const val CLICK_EVENT: String = "click"
        /**
         * The value is kept verbatim and is not derived from the constant's name. Any change to it
         * changes the event type that is sent.
         */
        const val NON_INTERACTIVE_EVENT: String = "uaeventni"
        const val CUSTOM_EVENT: String = "custom"
        const val OPEN_SCREEN_EVENT: String = "screen_view"
    }

    /**
     * Event categories. Most values repeat page names from PageName. CLUB_OLY_YOU,
     * SELECT_MOBILITY_SERVICE and SHARE_DRIVING_DATA_BIN_ICON are the entries whose values do not
     * match their names.
     */
    object EventCategory {
        const val TECHNICALCHECK_DETAIL: String = "TECHNICALCHECK_DETAIL"
        const val TECHNICALCHECK_PERFORM: String = "TECHNICALCHECK_PERFORM"
        const val MAINTENANCE_ALERTS: String = "MAINTENANCE_ALERTS"
        const val SETTING_NOTIFICATION: String = "SETTING_NOTIFICATION"
        const val MAINTENANCE_TODO: String = "MAINTENANCE_TODO"
        /**
         * APPOINTEMENT is spelled this way in the value too.
         */
        const val APPOINTEMENT_REMINDER_DETAIL: String = "APPOINTEMENT_REMINDER_DETAIL"
        const val QUOTATION_REMINDER_DETAIL: String = "QUOTATION_REMINDER_DETAIL"
        /**
         * MAINTEANCE_EIDT is the exact string sent. Respelling it produces a different category.
         */
        const val MAINTEANCE_EIDT: String = "MAINTEANCE_EIDT"
        const val MY_NOTIFICATIONS: String = "MY_NOTIFICATIONS"

        const val DRIVING: String = "DRIVING"
        const val NOTIFICATION: String = "NOTIFICATION"
        const val CLICK_MY_NOTIFICATION: String = "CLICK_MY_NOTIFICATION"
        const val HOME_ALERTS: String = "HOME_ALERTS"
        const val CATEGORY_LEV: String = "CATEGORY_LEV"
        const val MY_SERVICES: String = "MY_SERVICES"
        const val REMOTELEV: String = "REMOTELEV"
        const val RCC: String = "RCC"
        const val CATEGORY_CHECK_VIN: String = "CATEGORY_CHECK_VIN"
        const val DRIVING_FILTERS: String = "DRIVING_FILTERS"
        const val DRIVING_CATEGORY: String = "DRIVING_CATEGORY"
        const val DRIVING_GRAPH: String = "DRIVING_GRAPH"
        const val DRIVING_TRIPSDETAIL: String = "DRIVING_TRIPSDETAIL"
        const val DRIVING_PRIVACY: String = "DRIVING_PRIVACY"
        const val DRIVING_PRIVACY_TOAST: String = "DRIVING_PRIVACY_TOAST"
        const val MENU: String = "MENU"
        const val ADD_CAR: String = "ADD_CAR"
        const val NO_VEHICLE: String = "NO_VEHICLE"
        const val DRIVING_TRIPS_EDITION_MODE: String = "DRIVING_TRIPS_EDITION_MODE"
        const val DRIVING_TRIPS_LOADERS: String = "DRIVING_TRIPS_LOADERS"
        const val CYCLING: String = "CYCLING"
        const val NO_CONNECTED_DATA: String = "NO_CONNECTED_DATA"
        const val HOME: String = "HOME"
        const val CONTACT_DEALER: String = "CONTACT_DEALER"
        const val CONTACT_BRAND: String = "CONTACT_BRAND"
        const val CONTACT_ASSISTANCE: String = "CONTACT_ASSISTANCE"
        const val APP_RATING: String = "APP_RATING"
        const val BRAND_PROGRAM_SUBSCRIPTION: String = "BRAND_PROGRAM_SUBSCRIPTION"
        const val DEALER_LOCATOR_FILTERS: String = "DEALER_LOCATOR_FILTERS"
        const val DOC_OWNER_MANUAL: String = "DOC_OWNER_MANUAL"
        const val MAINTENANCE_STEP: String = "MAINTENANCE_STEP"
        const val MAINTENANCE_REMINDER_PERFORM: String = "MAINTENANCE_REMINDER_PERFORM"
        const val MAINTENANCE_PERFORM_TAB: String = "MAINTENANCE_PERFORM_TAB"

        const val DEALER_LOCATOR: String = "DEALER_LOCATOR"
        const val DEALER_LOCATOR_DETAILS: String = "DEALER_LOCATOR_DETAILS"
        const val EVENT_MAINTENANCE_PERFORM_MANUALLY: String = "EVENT_MAINTENANCE_PERFORM_MANUALLY"
        const val REMOTE_ACCESS: String = "REMOTE_ACCESS"
        const val POPIN_INFO_MYM: String = "POPIN_INFO_MYM"
        const val DEALER_LOCATOR_DEALER: String = "DEALER_LOCATOR_DEALER"
        const val CONTACTFORM_POPIN: String = "CONTACTFORM_POPIN"
        const val REDIRECT_SUBSCRIPTION_PROGRAM: String = "REDIRECT_SUBSCRIPTION_PROGRAM"
        const val CONTACTFORM_POPIN_2: String = "CONTACTFORM_POPIN_2"
        const val CONTACTFORM_FORM: String = "CONTACTFORM_FORM"
        const val CONTACTFORM_UPLOAD: String = "CONTACTFORM_UPLOAD"
        const val CONTACTFORM_BRAND: String = "CONTACTFORM_BRAND"
        const val MAINTENANCE_PERFORM: String = "MAINTENANCE_PERFORM"
        const val VEHICLEPAGE: String = "VEHICLEPAGE"
        const val VEHICLEPAGE_FINANCE_SERVICES: String = "VEHICLEPAGE_FINANCE_SERVICES"
        /**
         * UNSELECT_MOBILITY_SERVICE keeps its prefix in the value, unlike SELECT_MOBILITY_SERVICE
         * on the next line.
         */
        const val UNSELECT_MOBILITY_SERVICE: String = "UNSELECT_MOBILITY_SERVICE"
        /**
         * The value is "MOBILITY_SERVICE", the same string as MOBILITY_SERVICE on the next line,
         * so both names send one tag and nothing downstream can tell them apart. In a `when` over
         * the string, only the first of two such branches ever runs. UNSELECT_MOBILITY_SERVICE
         * above keeps its prefix in the value; this one does not.
         */
        const val SELECT_MOBILITY_SERVICE: String = "MOBILITY_SERVICE"
        const val MOBILITY_SERVICE: String = "MOBILITY_SERVICE"
        /**
         * The courtesy-vehicle pair keeps both SELECT_ and UNSELECT_ prefixes in the values,
         * unlike the mobility-service pair above.
         */
        const val SELECT_COURTESY_VEHICLE: String = "SELECT_COURTESY_VEHICLE"
        const val UNSELECT_COURTESY_VEHICLE: String = "UNSELECT_COURTESY_VEHICLE"
        const val MAPCARE: String = "MAPCARE"
        const val AIO_SOFTWARE: String = "AIO_SOFTWARE"
        const val NAC_SOFTWARE: String = "NAC_SOFTWARE"
        const val NAC_MAPPING: String = "NAC_MAPPING"
        const val ACCESSORY_STORE: String = "ACCESSORY_STORE"
        const val UBI_CONNECTED_INSURANCE: String = "UBI_CONNECTED_INSURANCE"
        const val UBI_SCREEN_CONNECTED_INSURANCE: String = "UBI_SCREEN_CONNECTED_INSURANCE"
        const val UBI_FINANCING_CONTRACT: String = "UBI_FINANCING_CONTRACT"

        // Services
        const val SMART_PHONE_STATION: String = "SMART_PHONE_STATION"
        const val WHATS_NEW_BUTTON: String = "WHATS_NEW_BUTTON"
        const val POPIN_INFO_OS: String = "POPIN_INFO_OS"
        const val POPIN_TIP_MYM: String = "POPIN_TIP_MYM"

        const val ADVISOR_PRODUCT_REVIEW: String = "ADVISOR_PRODUCT_REVIEW"
        const val ADVISOR_REVIEW: String = "ADVISOR_REVIEW"
        const val AMI_PLAY_DISCOVER: String = "AMI_PLAY_DISCOVER"
        const val AMI_PLAY_PRESENTATION: String = "AMI_PLAY_PRESENTATION"
        const val ANALYTICS_CONSENT: String = "ANALYTICS_CONSENT"
        const val APPOINTMENT_CONFIRM: String = "APPOINTMENT_CONFIRM"
        const val APPOINTMENT_ERROR_POP_IN: String = "APPOINTMENT_ERROR_POP_IN"
        const val APPOINTMENT_SCREEN: String = "APPOINTMENT_SCREEN"
        const val APPOINTMENT_SCREEN_CLASS: String = "APPOINTMENT_SCREEN_CLASS"
        const val ASSISTANCE_DETAIL_PAGE: String = "ASSISTANCE_DETAIL_PAGE"
        const val ASSISTANCE_MAP_FOLLOWUP: String = "ASSISTANCE_MAP_FOLLOWUP"
        const val CBUDDY_DISCOVERY_DOWNLOAD: String = "CBUDDY_DISCOVERY_DOWNLOAD"
        const val CBUDDY_DISCOVERY_PAGE_CLASS: String = "CBUDDY_DISCOVERY_PAGE_CLASS"
        const val CBUDDY_HOMEPAGE: String = "CBUDDY_HOMEPAGE"
        const val CHANGE_EMAIL: String = "CHANGE_EMAIL"
        const val CHANGE_PASSWORD: String = "CHANGE_PASSWORD"
        const val CHARGE_INFORMATION: String = "CHARGE_INFORMATION"
        const val CLICK_APPOINTMENT_CONFIRM: String = "CLICK_APPOINTMENT_CONFIRM"
        const val CLUB_OLY_MEMBER: String = "CLUB_OLY_MEMBER"
        const val CLUB_OLY_RENT: String = "CLUB_OLY_RENT"
        const val CLUB_OLY_USER_MENU: String = "CLUB_OLY_USER_MENU"
        const val CLUB_OLY_VALET: String = "CLUB_OLY_VALET"
        /**
         * Unlike the rest of this object, the value is lower case, hyphenated and unrelated to the
         * constant's name. It cannot be rebuilt from the name, and renaming the constant does not
         * change it.
         */
        const val CLUB_OLY_YOU: String = "ds-only-you"
        const val CONFIRM_APPOINTMENT: String = "CONFIRM_APPOINTMENT"
        const val CONNECTED_SERVICES_AFTER_SALES_DIMBO: String = "CONNECTED_SERVICES_AFTER_SALES_DIMBO"
        const val CONNECTED_SERVICES_BTA: String = "CONNECTED_SERVICES_BTA"
        const val CONNECTED_SERVICES_CONNECTED_ALARM: String = "CONNECTED_SERVICES_CONNECTED_ALARM"
        const val CONNECTED_SERVICES_DRIVING_DATA: String = "CONNECTED_SERVICES_DRIVING_DATA"
        const val CONNECTED_SERVICES_DRIVING_DATA_PRIVACY: String = "CONNECTED_SERVICES_DRIVING_DATA_PRIVACY"
        const val CONNECTED_SERVICES_DSCP: String = "CONNECTED_SERVICES_DSCP"
        const val CONNECTED_SERVICES_NAVCO: String = "CONNECTED_SERVICES_NAVCO"
        const val CONNECTED_SERVICES_NAVCOZAR: String = "CONNECTED_SERVICES_NAVCOZAR"
        const val CONNECTED_SERVICES_PRIVACY: String = "CONNECTED_SERVICES_PRIVACY"
        const val CONNECTED_SERVICES_RACCESS: String = "CONNECTED_SERVICES_RACCESS"
        const val CONNECTED_SERVICES_RLEV: String = "CONNECTED_SERVICES_RLEV"
        const val CONNECTED_SERVICES_RLEV_CATEGORY: String = "CONNECTED_SERVICES_RLEV_CATEGORY"
        const val CONNECTED_SERVICES_SAMS: String = "CONNECTED_SERVICES_SAMS"
        const val CONNECTED_SERVICES_SERVICES: String = "CONNECTED_SERVICES_SERVICES"
        const val CONNECTED_SERVICES_TMTS: String = "CONNECTED_SERVICES_TMTS"
        const val CONNECTED_SERVICES_ZAR: String = "CONNECTED_SERVICES_ZAR"
        const val CONTACT_ASSISTANCE_CONFIRMATION_PAGE: String = "CONTACT_ASSISTANCE_CONFIRMATION_PAGE"
        const val CONTACT_ASSISTANCE_ERROR_PAGE: String = "CONTACT_ASSISTANCE_ERROR_PAGE"
        const val CONTACT_ASSISTANCE_FORM: String = "CONTACT_ASSISTANCE_FORM"
        const val CONTACT_ASSISTANCE_MAP: String = "CONTACT_ASSISTANCE_MAP"
        const val CONTINUE_TO_SUMMERY: String = "CONTINUE_TO_SUMMERY"
        const val DISCOVER_NOW: String = "DISCOVER_NOW"
        const val DSCLUB: String = "DSCLUB"
        const val DSCLUB_BENEFIT: String = "DSCLUB_BENEFIT"
        const val DSCLUB_EVENT: String = "DSCLUB_EVENT"
        const val DS_SERVICES_RENT: String = "DS_SERVICES_RENT"
        const val DS_SERVICES_VALET_PARKING: String = "DS_SERVICES_VALET_PARKING"
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_MY_SERVICE"
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICES_SERVICE_DISCOVER"
        const val EVROUTINGAPP_EROUTES_HOME: String = "EVROUTINGAPP_EROUTES_HOME"
        const val EVROUTINGAPP_EROUTES_HOME_2: String = "EVROUTINGAPP_EROUTES_HOME_2"
        const val EVROUTING_ESTIMATED_ROUTE: String = "EVROUTING_ESTIMATED_ROUTE"
        const val EVROUTING_ESTIMATED_ROUTE_POPIN: String = "EVROUTING_ESTIMATED_ROUTE_POPIN"
        const val EVROUTING_MAP_SCREEN_CLASS: String = "EVROUTING_MAP_SCREEN_CLASS"
        const val EVROUTING_ROUTE_PLANNER: String = "EVROUTING_ROUTE_PLANNER"
        const val EVROUTING_ROUTE_PLANNER_POPIN: String = "EVROUTING_ROUTE_PLANNER_POPIN"
        const val EVROUTING_ROUTE_PLANNER_USER_PARAMETERS: String = "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS"
        const val EVROUTING_ROUTE_PLANNER_USER_PARAMETERS_POPIN: String = "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS_POPIN"
        const val FLEXILEASE: String = "FLEXILEASE"
        const val HEADER: String = "HEADER"
        const val HOME_ASSISTANCE_BANNER: String = "HOME_ASSISTANCE_BANNER"
        const val HOME_CHARGE_PRIVACY: String = "HOME_CHARGE_PRIVACY"
        const val HOME_CLIM_PRIVACY: String = "HOME_CLIM_PRIVACY"
        const val HOME_CONNECTEDSERVICES_PROMOTION: String = "HOME_CONNECTEDSERVICES_PROMOTION"
        const val HOME_CONTACT: String = "HOME_CONTACT"
        const val HOME_DIMBO: String = "HOME_DIMBO"
        const val HOME_DSCLUB_OPTINPAGE: String = "HOME_DSCLUB_OPTINPAGE"
        const val HOME_DSCLUB_VALET: String = "HOME_DSCLUB_VALET"
        const val HOME_FIND_MY_CAR: String = "HOME_FIND_MY_CAR"
        const val HOME_KUANTIC: String = "HOME_KUANTIC"
        const val HOME_LAST_MILE_GUIDANCE: String = "HOME_LAST_MILE_GUIDANCE"
        const val HOME_O2X_ASSOCIATE: String = "HOME_O2X_ASSOCIATE"
        const val HOME_O2X_BOUTIQUE: String = "HOME_O2X_BOUTIQUE"
        const val HOME_O2X_CONNECT: String = "HOME_O2X_CONNECT"
        const val HOME_O2X_CONTACT_APPOINTMENT: String = "HOME_O2X_CONTACT_APPOINTMENT"
        const val HOME_O2X_DISCONNECTED: String = "HOME_O2X_DISCONNECTED"
        const val HOME_O2X_DISCOVERY: String = "HOME_O2X_DISCOVERY"
        const val HOME_O2X_ERCS_SELECTED: String = "HOME_O2X_ERCS_SELECTED"
        const val HOME_O2X_F2M: String = "HOME_O2X_F2M"
        const val HOME_O2X_GARAGE_DETAIL_SHEET: String = "HOME_O2X_GARAGE_DETAIL_SHEET"
        const val HOME_O2X_MAINTENANCE: String = "HOME_O2X_MAINTENANCE"
        const val HOME_O2X_ON_BOARDING: String = "HOME_O2X_ON_BOARDING"
        const val HOME_O2X_POP_IN_FAILED_CNX: String = "HOME_O2X_POP_IN_FAILED_CNX"
        const val HOME_O2X_PRDV_ERCS_SELECTED: String = "HOME_O2X_PRDV_ERCS_SELECTED"
        const val HOME_O2X_PRDV_RI_SELECTED: String = "HOME_O2X_PRDV_RI_SELECTED"
        const val HOME_O2X_RI_SELECTED: String = "HOME_O2X_RI_SELECTED"
        const val HOME_O2X_SERVICES: String = "HOME_O2X_SERVICES"
        const val HOME_O2X_SOS: String = "HOME_O2X_SOS"
        const val HOME_O2X_TUTORIAL_CONX: String = "HOME_O2X_TUTORIAL_CONX"
        const val HOME_ONLYYOU: String = "HOME_ONLYYOU"
        const val HOME_ONLYYOU_INFO: String = "HOME_ONLYYOU_INFO"
        const val HOME_PRIVACY: String = "HOME_PRIVACY"
        const val HOME_REMINDER_PERFORM: String = "HOME_REMINDER_PERFORM"
        const val HOME_TRACK_MY: String = "HOME_TRACK_MY"
        const val HOME_UNIVERS: String = "HOME_UNIVERS"
        const val HOME_VALET: String = "HOME_VALET"
        const val HOME_VALET_DELIVERY: String = "HOME_VALET_DELIVERY"
        const val HOME_VALET_PICKUP: String = "HOME_VALET_PICKUP"
        const val HOME_WHATS_NEW: String = "HOME_WHATS_NEW"
        const val HOME_WHATS_NEW_SCREEN: String = "HOME_WHATS_NEW_SCREEN"
        const val INSCRIPTION: String = "INSCRIPTION"
        const val LEV_FEATURE_HOME_RLEV_POPIN: String = "LEV_FEATURE_HOME_RLEV_POPIN"
        const val LOGIN: String = "LOGIN"
        const val LOGIN_MIRE: String = "LOGIN_MIRE"
        const val MOBILITY_PASS_V2: String = "MOBILITY_PASS_V2"
        const val MORE_INFO: String = "MORE_INFO"
        const val MORE_INFORMATION_OPEN_LAYER: String = "MORE_INFORMATION_OPEN_LAYER"
        const val MY_AMI_RADIO: String = "MY_AMI_RADIO"
        const val MY_APPS: String = "MY_APPS"
        const val OLY_CONNECTED_SERVICES: String = "OLY_CONNECTED_SERVICES"
        const val ONBOARDING: String = "ONBOARDING"
        const val ONLY_YOU_CLUB: String = "ONLY_YOU_CLUB"
        const val ONLY_YOU_PROMOTION: String = "ONLY_YOU_PROMOTION"
        const val ONLY_YOU_PROMOTION_HOME: String = "ONLY_YOU_PROMOTION_HOME"
        const val ORDER: String = "ORDER"
        const val PLP_ACCESSORY_BUY: String = "PLP_ACCESSORY_BUY"
        const val PLP_ACCESSORY_STORE: String = "PLP_ACCESSORY_STORE"
        const val PLP_ACCESSORY_STORE_PAGE_CLASS: String = "PLP_ACCESSORY_STORE_PAGE_CLASS"
        const val PLP_DISCOVER_LATER: String = "PLP_DISCOVER_LATER"
        const val PLP_LATER: String = "PLP_LATER"
        const val PLP_PROMOTION_HOME: String = "PLP_PROMOTION_HOME"
        const val PLP_STORE: String = "PLP_STORE"
        const val PLP_SUBSCRIBE_AGREE: String = "PLP_SUBSCRIBE_AGREE"
        const val PLP_SUBSCRIBE_DISAGREE: String = "PLP_SUBSCRIBE_DISAGREE"
        const val PLP_SUBSCRIBE_TERM_OF_SERVICE: String = "PLP_SUBSCRIBE_TERM_OF_SERVICE"
        const val POP_IN_APP_RATING_CATEGORY: String = "POP_IN_APP_RATING_CATEGORY"
        const val PRDV_VALET: String = "PRDV_VALET"
        const val REGISTER_ACCOUNT: String = "REGISTER_ACCOUNT"
        const val RESET: String = "RESET"
        const val RESET_BUTTON_CANCEL: String = "RESET_BUTTON_CANCEL"
        const val RESET_BUTTON_CONFIRM: String = "RESET_BUTTON_CONFIRM"
        const val SCAN_MY_CAR_CATEGORY: String = "SCAN_MY_CAR_CATEGORY"
        const val SCAN_VIN_CLICK: String = "SCAN_VIN_CLICK"
        const val SCAN_VIN_CLICK_HELP: String = "SCAN_VIN_CLICK_HELP"
        const val SCAN_VIN_PICTURE_FAILED: String = "SCAN_VIN_PICTURE_FAILED"
        const val SCAN_VIN_PICTURE_OK: String = "SCAN_VIN_PICTURE_OK"
        const val SCAN_VIN_PICTURE_PICTURE: String = "SCAN_VIN_PICTURE_PICTURE"
        const val SEND2NAV: String = "SEND2NAV"
        const val SETTINGS: String = "SETTINGS"
        const val SETTINGS_AUDIENCE_PAGE: String = "SETTINGS_AUDIENCE_PAGE"
        /**
         * DRINGINBACKUP is the exact sent spelling, and it differs from
         * EventLabel.CLICK_DRIVINGBACKUP_BUTTON and EventAction.CLICK_DRIVINGBACKUP_BUTTON.
         */
        const val SETTINGS_DRINGINBACKUP: String = "SETTINGS_DRINGINBACKUP"
        const val SETTINGS_DRIVING: String = "SETTINGS_DRIVING"
        /**
         * The value equals SHARE_DRIVING_DATA_ICON on the next line. The BIN part of the name
         * never reaches the tag, so both constants report as the same category.
         */
        const val SHARE_DRIVING_DATA_BIN_ICON: String = "SHARE_DRIVING_DATA_ICON"
        const val SHARE_DRIVING_DATA_ICON: String = "SHARE_DRIVING_DATA_ICON"
        const val SMARTAPPS: String = "SMARTAPPS"
        /**
         * SUBSCRIBE_PLP and SUBSCRIBE_TO_PLP on the next line are distinct categories.
         */
        const val SUBSCRIBE_PLP: String = "SUBSCRIBE_PLP"
        const val SUBSCRIBE_TO_PLP: String = "SUBSCRIBE_TO_PLP"
        const val SUBSCRIPTION_PROGRAM_REDIRECTION: String = "SUBSCRIPTION_PROGRAM_REDIRECTION"
        const val UPDATE: String = "UPDATE"
        const val USER_PROFILE: String = "USER_PROFILE"
        const val VEHICLEPAGE_DOC_VIDEO_CATEGORIES_LIST_VIDEO: String = "VEHICLEPAGE_DOC_VIDEO_CATEGORIES_LIST_VIDEO"
    }

    /**
     * Event actions. The NOTIFICATION_*, SCAN_VIN_*, SMARTAPPS_*, UBI_* and WHATS_NEW_* values
     * here repeat strings found in EventLabel or EventCategory. The ERROR_MERGE_* entries,
     * however, are spelled differently from their EventLabel counterparts.
     */
    object EventAction {
        /**
         * The value begins with "Click" in mixed case, unlike every other action here. String
         * comparison is case sensitive, so it does not equal "CLICK_CONTINUE_TO_SUMMERY". Renaming
         * the constant leaves this value as it is.
         */
        const val ClICK_CONTINUE_TO_SUMMERY: String = "Click_CONTINUE_TO_SUMMERY"
        const val CLICK_MENU: String = "CLICK_MENU"
        const val CLICK_LOGOUT: String = "CLICK_LOGOUT"
        const val CLICK_BUTTON: String = "CLICK_BUTTON"
        const val CLICK_AGENDA_BUTTON: String = "CLICK_AGENDA_BUTTON"
        const val CLICK_DEALER_BUTTON: String = "CLICK_DEALER_BUTTON"
        const val CLICK_ADVISOR_PRODUCT_BUTTON: String = "CLICK_ADVISOR_PRODUCT_BUTTON"
        const val CLICK_APPOINTMENT_CONFIRM: String = "CLICK_APPOINTMENT_CONFIRM"
        const val CLICK_APPOINTMENT_ERROR_POP_IN: String = "CLICK_APPOINTMENT_ERROR_POP_IN"
        const val CLICK_FORM_BUTTON: String = "CLICK_FORM_BUTTON"
        const val CLICK_APPOINTMENT: String = "CLICK_APPOINTMENT"
        const val CLICK_TMTS_KNOW_MORE: String = "CLICK_TMTS_KNOW_MORE"
        const val CLICK_CONTACT_BUTTON: String = "CLICK_CONTACT_BUTTON"
        const val CLICK_CONNECTED_SERVICES_CONNECTSMARTPHONETOCAR: String = "CLICK_CONNECTED_SERVICES_CONNECTSMARTPHONETOCAR"
        const val CLICK_CONNECTED_SERVICES_HANDLECARDATAPRIVACY: String = "CLICK_CONNECTED_SERVICES_HANDLECARDATAPRIVACY"
        const val CLICK_ASSISTANCE_BUTTON: String = "CLICK_ASSISTANCE_BUTTON"
        const val CLICK_ASSISTANCE_BANNER: String = "CLICK_ASSISTANCE_BANNER"
        const val CLICK_ASSISTANCE_DETAIL_BUTTON: String = "CLICK_ASSISTANCE_DETAIL_BUTTON"
        const val CLICK_CONNECTED_ALARM_BUTTON: String = "CLICK_CONNECTED_ALARM_BUTTON"
        const val CLICK_AUDIENCE_BUTTON: String = "CLICK_AUDIENCE_BUTTON"
        const val CLICK_BACKUP_BUTTON: String = "CLICK_BACKUP_BUTTON"
        const val CLICK_HELP_BUTTON: String = "CLICK_HELP_BUTTON"
        const val CLICK_MODIFY_BUTTON: String = "CLICK_MODIFY_BUTTON"
        const val CLICK_MOREINFO_BUTTON: String = "CLICK_MOREINFO_BUTTON"
        const val CLICK_MAINTENANCE_BUTTON: String = "CLICK_MAINTENANCE_BUTTON"
        const val CLICK_REMINDER_BUTTON: String = "CLICK_REMINDER_BUTTON"
        const val CLICK_CHARGE_BUTTON: String = "CLICK_CHARGE_BUTTON"
        const val CLICK_CLIM_BUTTON: String = "CLICK_CLIM_BUTTON"
        const val CLICK_SELECT_COURTESY_VEHICLE: String = "CLICK_SELECT_COURTESY_VEHICLE"
        const val CLICK_UNSELECT_COURTESY_VEHICLE: String = "CLICK_UNSELECT_COURTESY_VEHICLE"
        const val CLICK_DEALER_ICON: String = "CLICK_DEALER_ICON"
        const val CLICK_EDIT_BUTTON: String = "CLICK_EDIT_BUTTON"
        const val CLICK_CONTINUE_ACTIVATION_BUTTON: String = "CLICK_CONTINUE_ACTIVATION_BUTTON"
        const val CLICK_DENIED_BUTTON: String = "CLICK_DENIED_BUTTON"
        const val CLICK_TMTS_BUTTON: String = "CLICK_TMTS_BUTTON"
        const val CLICK_TMTS_DETAIL_BUTTON: String = "CLICK_TMTS_DETAIL_BUTTON"
        const val CLICK_NAVCOZAR_BUTTON: String = "CLICK_NAVCOZAR_BUTTON"
        const val CLICK_NAVCOZAR_DETAIL_BUTTON: String = "CLICK_NAVCOZAR_DETAIL_BUTTON"
        const val CLICK_NAVCO_BUTTON: String = "CLICK_NAVCO_BUTTON"
        /**
         * The three step actions follow no single pattern: FIRST_STEPS, SECONDSTEP and
         * thirdstep_STEPS. None can be derived from another.
         */
        const val CLICK_FIRST_STEPS_BUTTON: String = "CLICK_FIRST_STEPS_BUTTON"
        const val CLICK_SECONDSTEP_BUTTON: String = "CLICK_SECONDSTEP_BUTTON"
        /**
         * The value contains lower-case "thirdstep" exactly as in the name. A case-sensitive match
         * against an all-capitals form fails.
         */
        const val CLICK_thirdstep_STEPS_BUTTON: String = "CLICK_thirdstep_STEPS_BUTTON"
        const val VEHICLE_VALIDATE_FUEL: String = "VEHICLE_VALIDATE_FUEL"
        const val CLICK_NAVCO_DETAIL_BUTTON: String = "CLICK_NAVCO_DETAIL_BUTTON"
        const val CLICK_RACCESS_BUTTON: String = "CLICK_RACCESS_BUTTON"
        const val CLICK_RACCESS_DETAIL_BUTTON: String = "CLICK_RACCESS_DETAIL_BUTTON"
        const val CLICK_RLEV_BUTTON: String = "CLICK_RLEV_BUTTON"
        const val CLICK_RLEV_DETAIL_BUTTON: String = "CLICK_RLEV_DETAIL_BUTTON"
        const val CLICK_TECHNICALCONTROL_UGC: String = "CLICK_TECHNICALCONTROL_UGC"
        const val CLICK_HIDE_BUTTON: String = "CLICK_HIDE_BUTTON"
        const val CLICK_DELETE: String = "CLICK_DELETE"
        const val CLICK_UNLOCK_BUTTON: String = "CLICK_UNLOCK_BUTTON"
        const val CLICK_COMMERCIAL_BUTTON: String = "CLICK_COMMERCIAL_BUTTON"
        const val CLICK_FUEL_PRICE_BUTTON: String = "CLICK_FUEL_PRICE_BUTTON"
        const val CLICK_DEALER_CONTINUE: String = "CLICK_DEALER_CONTINUE"
        const val CLICK_LOW_FUEL_BUTTON: String = "CLICK_LOW_FUEL_BUTTON"
        const val CLICK_LOCK_BUTTON: String = "CLICK_LOCK_BUTTON"
        const val CLICK_CHECKAVAILABILITY: String = "CLICK_CHECKAVAILABILITY"
        const val CLICK_DOWNLOAD: String = "CLICK_DOWNLOAD"
        const val CLICK_SKIPANDCALL_BUTTON: String = "CLICK_SKIPANDCALL_BUTTON"
        const val CLICK_PREF_DEALER: String = "CLICK_PREF_DEALER"
        const val CLICK_DIMBO_BUTTON: String = "CLICK_DIMBO_BUTTON"
        const val CLICK_DSCLUBPRIVILEDGE_BUTTON: String = "CLICK_DSCLUBPRIVILEDGE_BUTTON"
        const val CLICK_PRIVILEGE_BUTTON: String = "CLICK_PRIVILEGE_BUTTON"
        const val CLICK_IGNORE: String = "CLICK_IGNORE"
        const val CLICK_INFORMATION: String = "CLICK_INFORMATION"
        const val CLICK_HORN_BUTTON: String = "CLICK_HORN_BUTTON"
        const val CLICK_LIGHTS_BUTTON: String = "CLICK_LIGHTS_BUTTON"
        const val CLICK_CALENDAR_BUTTON: String = "CLICK_CALENDAR_BUTTON"
        const val CLICK_FORMS_BUTTON: String = "CLICK_FORMS_BUTTON"
        const val CLICK_CAR_REMOTE_BUTTON: String = "CLICK_CAR_REMOTE_BUTTON"
        const val CLICK_PLAY_BUTTON: String = "CLICK_PLAY_BUTTON"
        const val CLICK_VALIDATION_BUTTON: String = "CLICK_VALIDATION_BUTTON"
        const val CLICK_OLY_SUBSCRIBE_BUTTON: String = "CLICK_OLY_SUBSCRIBE_BUTTON"
        const val CLICK_CHARGE_END_BUTTON: String = "CLICK_CHARGE_END_BUTTON"
        const val CLICK_CHARGE_INTERRUPTION_BUTTON: String = "CLICK_CHARGE_INTERRUPTION_BUTTON"
        const val CLICK_CHARGE_OPTION: String = "CLICK_CHARGE_OPTION"
        const val CLICK_FORGOT_PASSWORD_BUTTON: String = "CLICK_FORGOT_PASSWORD_BUTTON"
        const val CLICK_CVS_BUTTON: String = "CLICK_CVS_BUTTON"
        const val CLICK_VALET_FORM_BUTTON: String = "CLICK_VALET_FORM_BUTTON"
        const val CLICK_REQUEST: String = "CLICK_REQUEST"
        const val CLICK_OLY_DOWNLOAD: String = "CLICK_OLY_DOWNLOAD"
        const val CLICK_CLUB_JOIN_MEMBER: String = "CLICK_CLUB_JOIN_MEMBER"
        const val CLICK_CLUB_BENEFITS_BUTTON: String = "CLICK_CLUB_BENEFITS_BUTTON"
        const val CLICK_CLUB_EVENTS_BUTTON: String = "CLICK_CLUB_EVENTS_BUTTON"
        const val CLICK_CLUB_EVENT_BOOK_BUTTON: String = "CLICK_CLUB_EVENT_BOOK_BUTTON"
        const val CLICK_CLUB_EVENT_BOOK_FOR_PEOPLE_CONFIRM_BUTTON: String = "CLICK_CLUB_EVENT_BOOK_FOR_PEOPLE_CONFIRM_BUTTON"
        const val CLICK_CLUB_EVENT_DETAILS_BUTTON: String = "CLICK_CLUB_EVENT_DETAILS_BUTTON"
        const val CLICK_CLUB_EVENT_CONTACT_EMAIL: String = "CLICK_CLUB_EVENT_CONTACT_EMAIL"
        const val CLICK_CLUB_BENEFIT_DETAILS_BUTTON: String = "CLICK_CLUB_BENEFIT_DETAILS_BUTTON"
        const val CLICK_CLUB_BENEFIT_CONFIRM_FORM_BUTTON: String = "CLICK_CLUB_BENEFIT_CONFIRM_FORM_BUTTON"
        const val CLICK_CLUB_BENEFIT_COUPON_CONFIRM_BUTTON: String = "CLICK_CLUB_BENEFIT_COUPON_CONFIRM_BUTTON"
        const val CLICK_CLUB_BENEFIT_CONTACT_EMAIL: String = "CLICK_CLUB_BENEFIT_CONTACT_EMAIL"
        const val CLICK_CLUB_BENEFIT_LINK_PARTNER_SITES: String = "CLICK_CLUB_BENEFIT_LINK_PARTNER_SITES"
        const val CLICK_CLUB_BENEFIT_BUTTON: String = "CLICK_CLUB_BENEFIT_BUTTON"
        const val CLICK_BANNER_CONTINUE: String = "CLICK_BANNER_CONTINUE"
        const val CLICK_BANNER_CLOSE: String = "CLICK_BANNER_CLOSE"

        const val CLICK_O2X_BUTTON: String = "CLICK_O2X_BUTTON"
        const val CLICK_O2X_INSTALL_BUTTON: String = "CLICK_O2X_INSTALL_BUTTON"
        const val CLICK_O2X_APPOINTMENT: String = "CLICK_O2X_APPOINTMENT"
        /**
         * CHANE is the exact sent spelling.
         */
        const val CLICK_O2X_CHANE_CONNECTION_NOTIF: String = "CLICK_O2X_CHANE_CONNECTION_NOTIF"
        const val CLICK_AMI_PLAY: String = "CLICK_AMI_PLAY"

        //// Services
        const val CLICK_FLEXILEASE_RENT: String = "CLICK_FLEXILEASE_RENT"
        const val CLICK_INSTALL_BUTTON: String = "CLICK_INSTALL_BUTTON"
        /**
         * CLICK_VALIDE_BUTTON, CLICK_VALIDATE_BUTTON and CLICK_VALIDATION_BUTTON are three
         * distinct values, and each sends its own tag.
         */
        const val CLICK_VALIDE_BUTTON: String = "CLICK_VALIDE_BUTTON"
        const val CLICK_PHONE_BUTTON: String = "CLICK_PHONE_BUTTON"
        const val CBUDDY_VIRTUAL_SCREEN_NAME: String = "CBUDDY_VIRTUAL_SCREEN_NAME"

        const val ACTIVATE: String = "ACTIVATE"
        const val CANCEL: String = "CANCEL"
        const val CLICK_ACCEPT_BUTTON: String = "CLICK_ACCEPT_BUTTON"
        const val CLICK_ACCESSORY_STORE: String = "CLICK_ACCESSORY_STORE"
        const val CLICK_ACTIVATION_MAIL_BUTTON: String = "CLICK_ACTIVATION_MAIL_BUTTON"
        const val CLICK_ADD_FILE: String = "CLICK_ADD_FILE"
        const val CLICK_ADD_OTHERPHONE_BUTTON: String = "CLICK_ADD_OTHERPHONE_BUTTON"
        const val CLICK_ADD_VEHICLE: String = "CLICK_ADD_VEHICLE"
        const val CLICK_ADVISOR: String = "CLICK_ADVISOR"
        /**
         * CLICK_ALERT, CLICK_ALERTS and CLICK_ALERT_BUTTON are three separate strings. A single S
         * changes the tag.
         */
        const val CLICK_ALERT: String = "CLICK_ALERT"
        const val CLICK_ALERTS: String = "CLICK_ALERTS"
        const val CLICK_ALERT_BUTTON: String = "CLICK_ALERT_BUTTON"
        const val CLICK_ALERT_DEALER: String = "CLICK_ALERT_DEALER"
        const val CLICK_ALERT_DEALER_BOOKING_TOOL: String = "CLICK_ALERT_DEALER_BOOKING_TOOL"
        const val CLICK_ALERT_LIST_FILTER: String = "CLICK_ALERT_LIST_FILTER"
        const val CLICK_ALERT_OPTIONS: String = "CLICK_ALERT_OPTIONS"
        const val CLICK_ALERT_OPTIONS_POPIN: String = "CLICK_ALERT_OPTIONS_POPIN"
        const val CLICK_ALERT_SKIP_CONFIRMATION: String = "CLICK_ALERT_SKIP_CONFIRMATION"
        const val CLICK_AMI_PLAY_DISCOVER: String = "CLICK_AMI_PLAY_DISCOVER"
        const val CLICK_ASSURANCE_BUTTON: String = "CLICK_ASSURANCE_BUTTON"
        const val CLICK_BUTTON_BIOMETRIC: String = "CLICK_BUTTON_BIOMETRIC"
        const val CLICK_BUTTON_CONTACT_DEALER: String = "CLICK_BUTTON_CONTACT_DEALER"
        const val CLICK_BUY_AMI_PLAY: String = "CLICK_BUY_AMI_PLAY"
        const val CLICK_CALL_BUTTON: String = "CLICK_CALL_BUTTON"
        const val CLICK_CALL_DEALER: String = "CLICK_CALL_DEALER"
        const val CLICK_CAR_POSITION: String = "CLICK_CAR_POSITION"
        const val CLICK_CBUDDY_DISCOVERY_CROSS_CLOSE: String = "CLICK_CBUDDY_DISCOVERY_CROSS_CLOSE"
        const val CLICK_CBUDDY_DISCOVERY_DOWNLOAD: String = "CLICK_CBUDDY_DISCOVERY_DOWNLOAD"
        const val CLICK_CBUDDY_HOMEPAGE_BUTTON_1: String = "CLICK_CBUDDY_HOMEPAGE_BUTTON_1"
        const val CLICK_CBUDDY_HOMEPAGE_BUTTON_2: String = "CLICK_CBUDDY_HOMEPAGE_BUTTON_2"
        const val CLICK_CB_LOGS: String = "CLICK_CB_LOGS"
        const val CLICK_CB_TRIPS: String = "CLICK_CB_TRIPS"
        const val CLICK_CHECK_BUTTON: String = "CLICK_CHECK_BUTTON"
        const val CLICK_CHECK_VIN: String = "CLICK_CHECK_VIN"
        const val CLICK_CLUB_OLY_MEMBER: String = "CLICK_CLUB_OLY_MEMBER"
        const val CLICK_CONFIRM: String = "CLICK_CONFIRM"
        const val CLICK_CONFIRM_APPOINTMENT: String = "CLICK_CONFIRM_APPOINTMENT"
        const val CLICK_CONNECTED_SERVICES_RLEV_CONTINUE: String = "CLICK_CONNECTED_SERVICES_RLEV_CONTINUE"
        const val CLICK_CONNECTED_SERVICES_RLEV_DETAIL_CONTINUE: String = "CLICK_CONNECTED_SERVICES_RLEV_DETAIL_CONTINUE"
        const val CLICK_CROSS: String = "CLICK_CROSS"
        const val CLICK_DEALER_SEARCH: String = "CLICK_DEALER_SEARCH"
        const val CLICK_DISCOVERY_BANNER_CONTINUE: String = "CLICK_DISCOVERY_BANNER_CONTINUE"
        const val CLICK_DISCOVER_NOW: String = "CLICK_DISCOVER_NOW"
        const val CLICK_DL_TRIP_BUTTON: String = "CLICK_DL_TRIP_BUTTON"
        const val CLICK_DRIVINGBACKUP_BUTTON: String = "CLICK_DRIVINGBACKUP_BUTTON"
        const val CLICK_DRIVING_CONNECTSMARTPHONETOCAR_BUTTON: String = "CLICK_DRIVING_CONNECTSMARTPHONETOCAR_BUTTON"
        const val CLICK_DRIVING_DATA_BUTTON: String = "CLICK_DRIVING_DATA_BUTTON"
        const val CLICK_DRIVING_HANDLECARDATAPRIVACY_BUTTON: String = "CLICK_DRIVING_HANDLECARDATAPRIVACY_BUTTON"
        const val CLICK_DRIVING_INFORMATION: String = "CLICK_DRIVING_INFORMATION"
        const val CLICK_FAQ: String = "CLICK_FAQ"
        const val CLICK_FILTERS: String = "CLICK_FILTERS"
        const val CLICK_FINANCE_BUTTON: String = "CLICK_FINANCE_BUTTON"
        const val CLICK_GET_SECURE_CODE: String = "CLICK_GET_SECURE_CODE"
        const val CLICK_GET_SERVICES: String = "CLICK_GET_SERVICES"
        const val CLICK_HELP_KM: String = "CLICK_HELP_KM"
        const val CLICK_HOME_INFORMATION: String = "CLICK_HOME_INFORMATION"
        const val CLICK_IMPORT_BUTTON: String = "CLICK_IMPORT_BUTTON"
        const val CLICK_INFO_BUTTON: String = "CLICK_INFO_BUTTON"
        const val CLICK_INFO_TRIP_BUTTON: String = "CLICK_INFO_TRIP_BUTTON"
        const val CLICK_ITINERARY: String = "CLICK_ITINERARY"
        const val CLICK_JOIN_OLY_BUTTON: String = "CLICK_JOIN_OLY_BUTTON"
        const val CLICK_KM_EDIT: String = "CLICK_KM_EDIT"
        const val CLICK_KNOW_MORE: String = "CLICK_KNOW_MORE"
        const val CLICK_LATER: String = "CLICK_LATER"
        const val CLICK_LAUNCH_APP: String = "CLICK_LAUNCH_APP"
        const val CLICK_LAUNCH_CLIM: String = "CLICK_LAUNCH_CLIM"
        const val CLICK_LOGIN: String = "CLICK_LOGIN"
        const val CLICK_MAIL: String = "CLICK_MAIL"
        const val CLICK_MAINTENANCE_DELETE: String = "CLICK_MAINTENANCE_DELETE"
        const val CLICK_MAINTENANCE_DETAIL: String = "CLICK_MAINTENANCE_DETAIL"
        const val CLICK_MAP_BUTTON: String = "CLICK_MAP_BUTTON"
        const val CLICK_MOBILITY_PASS_V2_BUTTON: String = "CLICK_MOBILITY_PASS_V2_BUTTON"
        const val CLICK_MORE: String = "CLICK_MORE"
        const val CLICK_MORE_INFO: String = "CLICK_MORE_INFO"
        const val CLICK_MORE_INFORMATION_OPEN_LAYER: String = "CLICK_MORE_INFORMATION_OPEN_LAYER"
        const val CLICK_MY_SERVICES_OPEN_SAMS: String = "CLICK_MY_SERVICES_OPEN_SAMS"
        const val CLICK_NEVER: String = "CLICK_NEVER"
        const val CLICK_NEW_TRIPS_BUTTON: String = "CLICK_NEW_TRIPS_BUTTON"
        const val CLICK_NOTIFICATION_COMMERCIAL: String = "CLICK_NOTIFICATION_COMMERCIAL"
        const val CLICK_NOTIFICATION_FUEL: String = "CLICK_NOTIFICATION_FUEL"
        const val CLICK_NOTIFICATION_FUELPRICE: String = "CLICK_NOTIFICATION_FUELPRICE"
        const val CLICK_NOTIFICATION_MAINTENANCE: String = "CLICK_NOTIFICATION_MAINTENANCE"
        const val CLICK_NOTIFICATION_TECHNICALCONTROL: String = "CLICK_NOTIFICATION_TECHNICALCONTROL"
        const val CLICK_NOTIFICATION_TRIPS: String = "CLICK_NOTIFICATION_TRIPS"
        const val CLICK_OLY_CALL_CUSTOMER: String = "CLICK_OLY_CALL_CUSTOMER"
        const val CLICK_OLY_FORM_BUTTON: String = "CLICK_OLY_FORM_BUTTON"
        const val CLICK_OLY_REQUEST_BUTTON: String = "CLICK_OLY_REQUEST_BUTTON"
        const val CLICK_ONLY_YOU_PRIVILEGE: String = "CLICK_ONLY_YOU_PRIVILEGE"
        const val CLICK_ONLY_YOU_PROMOTION_HIDE: String = "CLICK_ONLY_YOU_PROMOTION_HIDE"
        const val CLICK_ONLY_YOU_PROMOTION_MORE: String = "CLICK_ONLY_YOU_PROMOTION_MORE"
        const val CLICK_ONLY_YOU_RENT: String = "CLICK_ONLY_YOU_RENT"
        const val CLICK_OPTIN_GA: String = "CLICK_OPTIN_GA"
        const val CLICK_OTHER_WORKSHOP: String = "CLICK_OTHER_WORKSHOP"
        const val CLICK_PAYMENT_METHOD: String = "CLICK_PAYMENT_METHOD"
        const val CLICK_PHONE: String = "CLICK_PHONE"
        const val CLICK_PLP_ACCESSORY: String = "CLICK_PLP_ACCESSORY"
        const val CLICK_PLP_ACCESSORY_BUY: String = "CLICK_PLP_ACCESSORY_BUY"
        const val CLICK_PLP_ACCESSORY_STORE: String = "CLICK_PLP_ACCESSORY_STORE"
        const val CLICK_PLP_DISCOVER_LATER: String = "CLICK_PLP_DISCOVER_LATER"
        const val CLICK_PLP_MORE: String = "CLICK_PLP_MORE"
        const val CLICK_PLP_PROMOTION_MORE: String = "CLICK_PLP_PROMOTION_MORE"
        const val CLICK_PLP_SUBSCRIBE_TERM_OF_SERVICE: String = "CLICK_PLP_SUBSCRIBE_TERM_OF_SERVICE"
        const val CLICK_POPIN_2_CONTACT_SUPPORT: String = "CLICK_POPIN_2_CONTACT_SUPPORT"
        const val CLICK_POPIN_2_LATER: String = "CLICK_POPIN_2_LATER"
        const val CLICK_POPIN_LATER: String = "CLICK_POPIN_LATER"
        const val CLICK_POPIN_NEVERASK: String = "CLICK_POPIN_NEVERASK"
        const val CLICK_POPIN_NO: String = "CLICK_POPIN_NO"
        const val CLICK_POPIN_YES: String = "CLICK_POPIN_YES"
        const val CLICK_QUOTATION: String = "CLICK_QUOTATION"
        const val CLICK_RATE: String = "CLICK_RATE"
        const val CLICK_REDIRECT_SUBSCRIPTION_PROGRAM: String = "CLICK_REDIRECT_SUBSCRIPTION_PROGRAM"
        const val CLICK_REGISTER: String = "CLICK_REGISTER"
        const val CLICK_RENT_BUTTON: String = "CLICK_RENT_BUTTON"
        const val CLICK_RESEND_BUTTON: String = "CLICK_RESEND_BUTTON"
        const val CLICK_RESET_BUTTON: String = "CLICK_RESET_BUTTON"
        const val CLICK_RESET_BUTTON_DELETION: String = "CLICK_RESET_BUTTON_DELETION"
        const val CLICK_RETRY: String = "CLICK_RETRY"
        const val CLICK_RETURN_BUTTON: String = "CLICK_RETURN_BUTTON"
        const val CLICK_SAVE: String = "CLICK_SAVE"
        const val CLICK_SCAN_VIN_BUTTON: String = "CLICK_SCAN_VIN_BUTTON"
        const val CLICK_SECURE_CODE: String = "CLICK_SECURE_CODE"
        const val CLICK_SELECT_MOBILITY_SERVICE: String = "CLICK_SELECT_MOBILITY_SERVICE"
        const val CLICK_SEND: String = "CLICK_SEND"
        const val CLICK_SEND2NAV_CAR_CONNECT: String = "CLICK_SEND2NAV_CAR_CONNECT"
        const val CLICK_SEND2NAV_DELETE_LOCATION: String = "CLICK_SEND2NAV_DELETE_LOCATION"
        const val CLICK_SEND2NAV_SELECT_LOCATION: String = "CLICK_SEND2NAV_SELECT_LOCATION"
        const val CLICK_SEND2NAV_SHARE_LOCATION: String = "CLICK_SEND2NAV_SHARE_LOCATION"
        const val CLICK_SEND_BUTTON: String = "CLICK_SEND_BUTTON"
        const val CLICK_SHARE_ICON: String = "CLICK_SHARE_ICON"
        const val CLICK_START_ACTIVATION_BUTTON: String = "CLICK_START_ACTIVATION_BUTTON"
        const val CLICK_STOP_CLIM: String = "CLICK_STOP_CLIM"
        const val CLICK_SUBSCRIBE: String = "CLICK_SUBSCRIBE"
        /**
         * CLICK_SUBSCRIBE_PLP and CLICK_SUBSCRIBE_TO_PLP are distinct. EventCategory has the same
         * pair as SUBSCRIBE_PLP and SUBSCRIBE_TO_PLP.
         */
        const val CLICK_SUBSCRIBE_PLP: String = "CLICK_SUBSCRIBE_PLP"
        const val CLICK_SUBSCRIBE_TO_PLP: String = "CLICK_SUBSCRIBE_TO_PLP"
        const val CLICK_SUBSCRIBE_TO_PLP_AGREE: String = "CLICK_SUBSCRIBE_TO_PLP_AGREE"
        const val CLICK_SUBSCRIBE_TO_PLP_DISAGREE: String = "CLICK_SUBSCRIBE_TO_PLP_DISAGREE"
        const val CLICK_SUBSCRIPTION_PROGRAM_REDIRECTION: String = "CLICK_SUBSCRIPTION_PROGRAM_REDIRECTION"
        const val CLICK_TIPS_DOWN: String = "CLICK_TIPS_DOWN"
        const val CLICK_TRY_AGAIN_BUTTON: String = "CLICK_TRY_AGAIN_BUTTON"
        const val CLICK_UNIT_VOLUME: String = "CLICK_UNIT_VOLUME"
        const val CLICK_UNSELECT_MOBILITY_SERVICE: String = "CLICK_UNSELECT_MOBILITY_SERVICE"
        const val CLICK_UPDATE_BUTTON: String = "CLICK_UPDATE_BUTTON"
        const val CLICK_VALET_BUTTON: String = "CLICK_VALET_BUTTON"
        /**
         * DELET without the final E is the exact sent spelling.
         */
        const val CLICK_VALET_DELET: String = "CLICK_VALET_DELET"
        const val CLICK_VALET_INFO_BUTTON: String = "CLICK_VALET_INFO_BUTTON"
        const val CLICK_VALET_MORE: String = "CLICK_VALET_MORE"
        const val CLICK_VALET_OPTION: String = "CLICK_VALET_OPTION"
        const val CLICK_VALIDATE_BUTTON: String = "CLICK_VALIDATE_BUTTON"
        const val CLICK_VALIDATE_SECURE_CODE: String = "CLICK_VALIDATE_SECURE_CODE"
        const val CLICK_WHATS_NEW: String = "CLICK_WHATS_NEW"
        const val CLICK_ZAR_BUTTON: String = "CLICK_ZAR_BUTTON"
        const val CLICK_ZAR_DETAIL_BUTTON: String = "CLICK_ZAR_DETAIL_BUTTON"
        const val CONNECTED_SERVICES_CONNECTION_LAYER: String = "CONNECTED_SERVICES_CONNECTION_LAYER"
        const val CONNECTED_SERVICES_DATA_PRIVACY_LAYER: String = "CONNECTED_SERVICES_DATA_PRIVACY_LAYER"
        const val DRIVING_CONNECTION_LAYER: String = "DRIVING_CONNECTION_LAYER"
        const val DRIVING_DATA_PRIVACY_LAYER: String = "DRIVING_DATA_PRIVACY_LAYER"
        /**
         * These are shorter than the EventLabel ERROR_MERGE_TRIPS_* values, so the label and the
         * action for one merge error never share a string.
         */
        const val ERROR_MERGE_DIFFERENT_SOURCES: String = "ERROR_MERGE_DIFFERENT_SOURCES"
        const val ERROR_MERGE_NOT_SUCCESSIVE: String = "ERROR_MERGE_NOT_SUCCESSIVE"
        const val ERROR_MERGE_ONLY_ONE: String = "ERROR_MERGE_ONLY_ONE"
        const val ERROR_MERGE_WITH_FILTER_CATEGORY: String = "ERROR_MERGE_WITH_FILTER_CATEGORY"
        const val EVENT_BTA_CONNECTION: String = "EVENT_BTA_CONNECTION"
        const val EVENT_CYCLING_CONNECTION: String = "EVENT_CYCLING_CONNECTION"
        const val EVROUTINGAPP_EROUTES_CLICK: String = "EVROUTINGAPP_EROUTES_CLICK"
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_MY_SERVICE_CLICK: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_MY_SERVICE_CLICK"
        const val EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_SERVICE_DISCOVER_CLICK: String = "EVROUTINGAPP_EROUTES_CONNECTED_SERVICE_SERVICE_DISCOVER_CLICK"
        const val EVROUTINGAPP_EROUTES_SUBSCRIBE_CLICK: String = "EVROUTINGAPP_EROUTES_SUBSCRIBE_CLICK"
        const val EVROUTING_ESTIMATED_ROUTE_CLICK_DETAILS: String = "EVROUTING_ESTIMATED_ROUTE_CLICK_DETAILS"
        const val EVROUTING_ESTIMATED_ROUTE_CLICK_MORE: String = "EVROUTING_ESTIMATED_ROUTE_CLICK_MORE"
        const val EVROUTING_ESTIMATED_ROUTE_CLICK_SEND_DESTINATION: String = "EVROUTING_ESTIMATED_ROUTE_CLICK_SEND_DESTINATION"
        const val EVROUTING_ESTIMATED_ROUTE_CLICK_SETUP_PREFERENCES: String = "EVROUTING_ESTIMATED_ROUTE_CLICK_SETUP_PREFERENCES"
        const val EVROUTING_ESTIMATED_ROUTE_INFO_VIRTUAL_SCREEN_NAME: String = "EVROUTING_ESTIMATED_ROUTE_INFO_VIRTUAL_SCREEN_NAME"
        const val EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_BUTTON: String = "EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_BUTTON"
        const val EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_GO: String = "EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_GO"
        const val EVROUTING_ESTIMATED_ROUTE_SEND_VIRTUAL_SCREEN_NAME: String = "EVROUTING_ESTIMATED_ROUTE_SEND_VIRTUAL_SCREEN_NAME"
        const val EVROUTING_ESTIMATED_ROUTE_VIRTUAL_SCREEN_NAME: String = "EVROUTING_ESTIMATED_ROUTE_VIRTUAL_SCREEN_NAME"
        /**
         * Each _PREF entry is a separate value from its base entry, so the two variants report as
         * different actions.
         */
        const val EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME: String = "EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME"
        const val EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME_PREF: String = "EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME_PREF"
        const val EVROUTING_ROUTE_PLANNER_CLICK_ARROW_BUTTON: String = "EVROUTING_ROUTE_PLANNER_CLICK_ARROW_BUTTON"
        const val EVROUTING_ROUTE_PLANNER_CLICK_CALCULATE_ROUTE_BUTTON: String = "EVROUTING_ROUTE_PLANNER_CLICK_CALCULATE_ROUTE_BUTTON"
        const val EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON: String = "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON"
        const val EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON_PREF: String = "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON_PREF"
        const val EVROUTING_ROUTE_PLANNER_CLICK_LIST: String = "EVROUTING_ROUTE_PLANNER_CLICK_LIST"
        const val EVROUTING_ROUTE_PLANNER_CLICK_RECENTER: String = "EVROUTING_ROUTE_PLANNER_CLICK_RECENTER"
        const val EVROUTING_ROUTE_PLANNER_CLICK_REFRESH_BUTTON: String = "EVROUTING_ROUTE_PLANNER_CLICK_REFRESH_BUTTON"
        const val EVROUTING_ROUTE_PLANNER_CLICK_SEARCH: String = "EVROUTING_ROUTE_PLANNER_CLICK_SEARCH"
        const val EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON: String = "EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON"
        const val EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON_PREF: String = "EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON_PREF"
        const val EVROUTING_USER_PARAMETERS_CLICK_AVOID_TOLLS: String = "EVROUTING_USER_PARAMETERS_CLICK_AVOID_TOLLS"
        const val EVROUTING_USER_PARAMETERS_CLICK_CALCULATE_ROUTE: String = "EVROUTING_USER_PARAMETERS_CLICK_CALCULATE_ROUTE"
        const val EVROUTING_USER_PARAMETERS_CLICK_CANCEL_BUTTON: String = "EVROUTING_USER_PARAMETERS_CLICK_CANCEL_BUTTON"
        const val EVROUTING_USER_PARAMETERS_CLICK_CROSS: String = "EVROUTING_USER_PARAMETERS_CLICK_CROSS"
        const val EVROUTING_USER_PARAMETERS_CLICK_CURRENT_LOCATION: String = "EVROUTING_USER_PARAMETERS_CLICK_CURRENT_LOCATION"
        const val EVROUTING_USER_PARAMETERS_CLICK_CURRENT_TRAFFIC: String = "EVROUTING_USER_PARAMETERS_CLICK_CURRENT_TRAFFIC"
        const val EVROUTING_USER_PARAMETERS_CLICK_DESTINATION_LOCATION: String = "EVROUTING_USER_PARAMETERS_CLICK_DESTINATION_LOCATION"
        const val EVROUTING_USER_PARAMETERS_CLICK_PLUGS_BUTTON: String = "EVROUTING_USER_PARAMETERS_CLICK_PLUGS_BUTTON"
        const val EVROUTING_USER_PARAMETERS_CLICK_RLEV_LINK: String = "EVROUTING_USER_PARAMETERS_CLICK_RLEV_LINK"
        const val EVROUTING_USER_PARAMETERS_CLICK_SUBSCRIBE_BUTTON: String = "EVROUTING_USER_PARAMETERS_CLICK_SUBSCRIBE_BUTTON"
        const val EVROUTING_USER_PARAMETERS_SLIDE_ARRIVAL_BATTERY: String = "EVROUTING_USER_PARAMETERS_SLIDE_ARRIVAL_BATTERY"
        const val EVROUTING_USER_PARAMETERS_SLIDE_STARTING_BATTERY: String = "EVROUTING_USER_PARAMETERS_SLIDE_STARTING_BATTERY"
        const val EVROUTING_USER_PARAMETERS_VIRTUAL_SCREEN_NAME: String = "EVROUTING_USER_PARAMETERS_VIRTUAL_SCREEN_NAME"
        const val EVROUTING_USER_PARAMETERS_VIRTUAL_SCREEN_RLEV: String = "EVROUTING_USER_PARAMETERS_VIRTUAL_SCREEN_RLEV"
        const val FILTER_MY_NOTIFICATION: String = "FILTER_MY_NOTIFICATION"
        const val INPUT_ADD_CATEGORY: String = "INPUT_ADD_CATEGORY"
        const val INPUT_FUEL_COST: String = "INPUT_FUEL_COST"
        const val INPUT_MILEAGE: String = "INPUT_MILEAGE"
        const val LEV_FEATURE_HOME_RLEV_SUBSCRIBE: String = "LEV_FEATURE_HOME_RLEV_SUBSCRIBE"
        const val LEV_FEATURE_HOME_RLEV_SUBSCRIBE_CANCEL: String = "LEV_FEATURE_HOME_RLEV_SUBSCRIBE_CANCEL"
        const val NOTIFICATION_CLICK_FUEL_TYPE: String = "NOTIFICATION_CLICK_FUEL_TYPE"
        const val NOTIFICATION_GENERATE_FUEL_LEVEL: String = "NOTIFICATION_GENERATE_FUEL_LEVEL"
        const val NOTIFICATION_GENERATE_FUEL_PRICE: String = "NOTIFICATION_GENERATE_FUEL_PRICE"
        const val NOTIFICATION_GENERATE_MAINTENANCEPERFORMED: String = "NOTIFICATION_GENERATE_MAINTENANCEPERFORMED"
        const val NOTIFICATION_GENERATE_NEW_TRIPS: String = "NOTIFICATION_GENERATE_NEW_TRIPS"
        const val NOTIFICATION_PROCESS_FUEL_LEVEL: String = "NOTIFICATION_PROCESS_FUEL_LEVEL"
        const val NOTIFICATION_PROCESS_FUEL_PRICE: String = "NOTIFICATION_PROCESS_FUEL_PRICE"
        const val NOTIFICATION_PROCESS_MAINTENANCE: String = "NOTIFICATION_PROCESS_MAINTENANCE"
        const val NOTIFICATION_PROCESS_MAINTENANCEPERFORMED: String = "NOTIFICATION_PROCESS_MAINTENANCEPERFORMED"
        const val NOTIFICATION_PROCESS_NEW_TRIPS: String = "NOTIFICATION_PROCESS_NEW_TRIPS"
        const val POPIN_TIPS_UPDATE_MYM: String = "POPIN_TIPS_UPDATE_MYM"
        const val POPIN_UPDATE_MYM: String = "POPIN_UPDATE_MYM"
        const val POPIN_UPDATE_OS: String = "POPIN_UPDATE_OS"
        const val POP_IN_APP_RATING_ACTION: String = "POP_IN_APP_RATING_ACTION"
        const val REDIRECTION_FORMS_ACCREGISTRATION: String = "REDIRECTION_FORMS_ACCREGISTRATION"
        const val SCAN_MY_CAR_ACTION: String = "SCAN_MY_CAR_ACTION"
        /**
         * These SCAN_VIN_* values equal those in EventCategory. Both groups have PICTURE_FAILED,
         * while EventLabel has PICTURE_RESTART instead, so the three sets are not identical.
         */
        const val SCAN_VIN_CLICK: String = "SCAN_VIN_CLICK"
        const val SCAN_VIN_CLICK_HELP: String = "SCAN_VIN_CLICK_HELP"
        const val SCAN_VIN_PICTURE_FAILED: String = "SCAN_VIN_PICTURE_FAILED"
        const val SCAN_VIN_PICTURE_OK: String = "SCAN_VIN_PICTURE_OK"
        const val SCAN_VIN_PICTURE_PICTURE: String = "SCAN_VIN_PICTURE_PICTURE"
        const val SELECT_ADD_VEHICLE: String = "SELECT_ADD_VEHICLE"
        const val SELECT_CATEGORY: String = "SELECT_CATEGORY"
        const val SELECT_CONSOMPTION: String = "SELECT_CONSOMPTION"
        const val SELECT_COST: String = "SELECT_COST"
        const val SELECT_DELETE: String = "SELECT_DELETE"
        const val SELECT_DISTANCE: String = "SELECT_DISTANCE"
        const val SELECT_DURATION: String = "SELECT_DURATION"
        const val SELECT_LANGUAGE: String = "SELECT_LANGUAGE"
        const val SELECT_MERGE: String = "SELECT_MERGE"
        const val SELECT_PERIOD: String = "SELECT_PERIOD"
        const val SELECT_VEHICLE: String = "SELECT_VEHICLE"
        const val SEND2NAV_POPIN_RENEWAL: String = "SEND2NAV_POPIN_RENEWAL"
        const val SHARE_SOCIAL_ACTION: String = "SHARE_SOCIAL_ACTION"
        const val SHARE_SOCIAL_ACTION_DELETE: String = "SHARE_SOCIAL_ACTION_DELETE"
        const val SLIDE_BOTTOM_LOADER: String = "SLIDE_BOTTOM_LOADER"
        const val SLIDE_TOP_LOADER: String = "SLIDE_TOP_LOADER"
        const val SMARTAPPS_CONNECTION: String = "SMARTAPPS_CONNECTION"
        const val SMARTAPPS_NEWTRIPS: String = "SMARTAPPS_NEWTRIPS"
        const val UBI_CONNECTED_INSURANCE_APPOINTMENT: String = "UBI_CONNECTED_INSURANCE_APPOINTMENT"
        const val UBI_CONNECTED_INSURANCE_CLOSE: String = "UBI_CONNECTED_INSURANCE_CLOSE"
        const val UBI_CONNECTED_INSURANCE_QUOTE: String = "UBI_CONNECTED_INSURANCE_QUOTE"
        const val UBI_SCREEN_CONNECTED_INSURANCE: String = "UBI_SCREEN_CONNECTED_INSURANCE"
        /**
         * WHATS_NEW_BUTTON equals EventCategory.WHATS_NEW_BUTTON. WHATS_NEW_PAGE and
         * WHATS_NEW_SCREEN are separate values with no PageName twin. PageName uses WHATS_NEW_NEWS
         * and WHATS_NEW_SCREEN_CLASS instead.
         */
        const val WHATS_NEW_BUTTON: String = "WHATS_NEW_BUTTON"
        const val WHATS_NEW_PAGE: String = "WHATS_NEW_PAGE"
        const val WHATS_NEW_SCREEN: String = "WHATS_NEW_SCREEN"
    }

    /**
     * LOGIN, LOGOUT, MAINTENANCE and NOTIFICATION here repeat strings from other groups
     * (PageName.LOGIN, EventLabel.LOGOUT, MessageType.MAINTENANCE, EventCategory.NOTIFICATION).
     * The custom-event meaning comes only from the group the caller uses.
     */
    object CustomEvent {
        /**
         * This differs from EventLabel.ACTIVATE_DSCLUB by one underscore. The two are distinct
         * strings in distinct groups.
         */
        const val ACTIVATE_DS_CLUB: String = "ACTIVATE_DS_CLUB"
        const val ADD_VIN: String = "ADD_VIN"
        const val CONFIRM_EVENT_BOOKING: String = "CONFIRM_EVENT_BOOKING"
        const val CREATE_ACCOUNT: String = "CREATE_ACCOUNT"
        const val DELETE_VEHICLE: String = "DELETE_VEHICLE"
        const val FAVORITE_DEALER: String = "FAVORITE_DEALER"
        /**
         * This equals PageName.LOGIN and EventCategory.LOGIN. EventLabel uses LOGIN_ACCOUNT
         * instead.
         */
        const val LOGIN: String = "LOGIN"
        /**
         * This equals EventLabel.LOGOUT, while EventAction uses CLICK_LOGOUT.
         */
        const val LOGOUT: String = "LOGOUT"
        const val MAINTENANCE: String = "MAINTENANCE"
        const val NOTIFICATION: String = "NOTIFICATION"
        const val OPEN_PHONE: String = "OPEN_PHONE"
    }
}
