/*
 * Shared constant values: integer codes for navigation targets, timelines, contract and vehicle
 * statuses and vehicle types, plus the string codes for services, maintenance states, update kinds
 * and period types. Two annotation types, TypeTimeline and ServiceConMode, restrict int and String
 * parameters to the listed constants. Both have SOURCE retention, so lint checks callers at build
 * time and nothing is kept at runtime.
 */
package com.peldeto.mym.utilities;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    public static final int TIMELINE_PCD = 0;
    public static final int TIMELINE_OV = 1;
    /**
     * Navigation codes run from 0 to 10 with no gaps or repeats. NAVIGATION_CONNECTION shares the
     * value 0 with TIMELINE_PCD, so the int alone does not tell which group a value came from.
     */
    public static final int NAVIGATION_CONNECTION = 0;
    public static final int NAVIGATION_SAMS_NAC_CO = 1;
    public static final int NAVIGATION_SAMS_ZAR = 2;
    public static final int NAVIGATION_TMTS = 3;
    public static final int NAVIGATION_EBOUTIQUE_NAVCO_ZAR = 4;
    public static final int NAVIGATION_REMOTELEV = 5;
    public static final int NAVIGATION_DIMBO = 6;
    public static final int NAVIGATION_RACCESS = 7;
    public static final int NAVIGATION_DSCP = 8;
    public static final int NAVIGATION_CONNECTED_ALARM = 9;
    public static final int NAVIGATION_EV_ROUTING_APP = 10;

    public static final int TRUST_PHONE_EDIT = 2;
    public static final String TRUST_PHONE_NAV_EXTRA = "TRUST_PHONE_NAV";

    /**
     * The leading "&" means this parameter is appended to a URL that already has a query string,
     * not used as the first parameter.
     */
    public static final String BRAND_UNIVERSE_COOKIE_PARAM = "&firstConnection=true";

    public static final String OTA = "ota";
    public static final String SOURCE_O2X = "o2x";

    public static final String ANNUAL_PERIOD_TYPE = "annual";
    public static final String THREE_YEARS_PERIOD_TYPE = "three_years";

    public static final String MONTH_PERIOD_TYPE = "month";
    public static final String YEAR_PERIOD_TYPE = "year";
    /**
     * These period lengths are Strings, not ints, so compare them with equals rather than == or
     * numeric parsing.
     */
    public static final String TWELVE_MONTHS_PERIOD_TYPE = "12";
    public static final String THIRTY_SIX_MONTHS_PERIOD_TYPE = "36";
    /**
     * The pattern puts the month first, then the day, then a four-digit year. Uppercase MM is
     * month; lowercase mm would be minutes in the usual Java date patterns.
     */
    public static final String MY_DATE_FORMAT = "MM-dd-yyyy";
    /**
     * The spaces on both sides are part of the value, so callers joining an amount and a period
     * need no extra padding.
     */
    public static final String PER_SYMBOL = " / ";

    /*
    ***** Start - Constants to track the contracts opening errors *****
     */
    public static final String NONE_STATE = "none";
    public static final String VALIDATE_STATE = "validate";
    public static final String ERROR_STATE = "error";

    /**
     * None of the status and error ints below share a value: 1, 2, 8, 101-104, 106, 108, 111, 214
     * and 215 are all distinct.
     */
    public static final int CONTRACTS_STATUS_SAMS_CANCELLED = 104;
    public static final int CONTRACTS_STATUS_SAMS_TERMINATED = 108;
    public static final int CONTRACTS_STATUS_SAMS_DEACTIVATED = 111;

    public static final int ERROR_VEHICLE_VX = 214;
    public static final int ERROR_VEHICLE_DS = 106;
    public static final int ERROR_VEHICLE_OP = 215;

    public static final int STATUS_STANDBY = 1;
    public static final int STATUS_PENDING_ACTIVATION = 101;
    public static final int STATUS_ACTIVE = 2;
    public static final int STATUS_PENDING_ASSOCIATION = 102;
    public static final int STATUS_PENDING_SUBSCRIPTION = 103;
    public static final int STATUS_TERMINATED_EXPIRED = 8;
    /*
    ***** End - Constants to track the contracts opening errors *****
     */

    /*
    ***** Start - Constants to define the status of the Maintenance *****
     */
    public static final String PARTIAL_MAINTENANCE_UNAVAILABLE = "informative_partial";
    public static final String PARTIAL_MAINTENANCE_IN_PROGRESS = "non_blocking";
    public static final String COMPLETE_MAINTENANCE_UNAVAILABLE = "informative_complete";
    public static final String MAINTENANCE_BLOCKING = "blocking";
    /*
    ***** End - Constants to define the status of the Maintenance *****
     */


    /*
    ***** Start - Constants of the type of the OS *****
     */
    public static final String OS_TYPE_ALL = "all";
    public static final String OS_TYPE_ANDROID = "android";
    /*
    ***** End - Constants of the type of the OS *****
     */

    /*
    ***** Start - Constants of the mandatory and informative update *****
     */
    public static final String MANDATORY_UPDATE = "mandatory_update";
    public static final String INFORMATIVE_NEW_RELEASE = "new_release";
    public static final String INFORMATIVE_OS_OBSOLETE = "os_obsolete";
    public static final String INFORMATIVE_MYM_OBSOLETE = "mym_obsolete";

    /*
    ***** End - Constants of the mandatory and informative update *****
     */

    /*
    ***** Constants to define the services to be connected *****
     */
    @StringDef({
            // Only these twelve ServiceConnected values satisfy a ServiceConMode parameter in the
            // lint check. Adding a service means listing it here as well as in ServiceConnected.
            ServiceConnected.NAV_CO,
            ServiceConnected.NAVCOZAR,
            ServiceConnected.TMTS,
            ServiceConnected.ZAR,
            ServiceConnected.REMOTE_LEV_PHEV,
            ServiceConnected.REMOTE_LEV_BEV,
            ServiceConnected.REMOTE_LEV_,
            ServiceConnected.DIMBO,
            ServiceConnected.DSCP,
            ServiceConnected.CONNECTED_ALARM,
            ServiceConnected.REMOTE_LEV_ALL,
            ServiceConnected.EV_ROUTING_APP
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceConMode {
    }

    /*
    ***** Constants of the timelines *****
     */
    @IntDef({TIMELINE_PCD, TIMELINE_OV})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeTimeline {
    }

    /**
     * Interface fields are implicitly public static final, so these behave like the class
     * constants. REMOTE_LEV_ALL ("remotelev") is a prefix of REMOTE_LEV_, REMOTE_LEV_PHEV and
     * REMOTE_LEV_BEV. A startsWith check on it therefore matches all three.
     */
    public interface ServiceConnected {
        String NAV_CO = "navco";
        String NAVCOZAR = "navcozar";
        String TMTS = "tmts";
        String ZAR = "zar";
        String REMOTE_LEV_PHEV = "remotelev_phev";
        String REMOTE_LEV_BEV = "remotelev_bev";
        String REMOTE_LEV_ = "remotelev_";
        String DIMBO = "dimbo";
        String DSCP = "dscp";
        String CONNECTED_ALARM = "connectedalarm";
        String REMOTE_LEV_ALL = "remotelev";
        String RACCESS = "raccess";
        String EV_ROUTING_APP = "ev_routing_app";
    }

    /*
    ***** Constants for services *****
     */
    public static final String TYPE_NAVCO = "NAVCO";
    /**
     * Casing varies among these values: NAVCO, TMTS and ZAR are uppercase, while dimbo, bta and
     * dscp are lowercase. A case-sensitive equals against an external value must match that casing
     * exactly. TYPE_DIMBO and TYPE_DSCP hold the same strings as ServiceConnected.DIMBO and
     * ServiceConnected.DSCP.
     */
    public static final String TYPE_NAVCOZAR = "NAVCOZAR";
    public static final String TYPE_TMTS = "TMTS";
    public static final String TYPE_ZAR = "ZAR";
    public static final String TYPE_SERVICES = "services";
    public static final String TYPE_REMOTELEV = "REMOTELEV";
    public static final String TYPE_DIMBO = "dimbo";
    public static final String TYPE_BTA = "bta";
    public static final String TYPE_DSCP = "dscp";
    public static final String LOGS = "logs";


    public static final String IC_SMART_ACCESS = "ic_smart_access";
    public static final int SNACKBAR_DISPLAY_DURATION = 5000;

    /*
    ***** Start - Constants of the type of the car *****
     */
    public static final int TYPE_VEHICLE_ICE = 0;
    /**
     * Vehicle type codes are 0, 3, 4 and 6, not contiguous, so they cannot serve directly as array
     * indexes.
     */
    public static final int TYPE_VEHICLE_PHEV = 3;
    public static final int TYPE_VEHICLE_BEV = 4;
    public static final int TYPE_VEHICLE_HK0 = 6;
    /*
    ***** End - Constants of the type of the car *****
     */

    /*
    ***** Start - Constants related to the number of withdrawals *****
     */
    public static final String THREE = "3";
    /*
    ***** End - Constants related to the number of withdrawals *****
     */

    public static final long SFID_EXPIRED_IN = 12;

    /**
     * Service Access Connected Constants
     */

    public static final String FDS_NEE02 = "NEE02";
    /**
     * Together with FDS_NEE02 these are seven distinct five-character codes. Pairs such as NEF01
     * and NEF02 differ only in the last digit, so match the full string.
     */
    public static final String FDS_NAS01 = "NAS01";
    public static final String FDS_NAO02 = "NAO02";
    public static final String FDS_NCG01 = "NCG01";
    public static final String FDS_NEF02 = "NEF02";
    public static final String FDS_NEF01 = "NEF01";
    public static final String FDS_NBM01 = "NBM01";

    public static final int BTA_LEVEL_MAPPING = 2;

}
