package com.peldeto.bouser.mym.bo;

import com.peldeto.mmx.user.iuser.bo.UserCarBO;

import java.util.List;

/**
 * Which services a car can use, read from its protocol eligibility list. A null car is eligible
 * to nothing.
 */
public final class MymUserCarBOEligibility {

    public MymUserCarBOEligibility() {
    }

    public static boolean hasEligibility(UserCarBO car, String eligibility) {
        if (car == null || eligibility == null) {
            return false;
        }
        List<String> protocols = car.getProtocolsEligibility();
        return protocols != null && protocols.contains(eligibility);
    }

    public static boolean isCEAEligible(UserCarBO car) {
        return hasEligibility(car, "cea");
    }

    public static boolean isO2XEligible(UserCarBO car) {
        return hasEligibility(car, "o2x");
    }

    public static boolean isDimboEligible(UserCarBO car) {
        return hasEligibility(car, "dimbo");
    }

    public static boolean isZarEligible(UserCarBO car) {
        return hasEligibility(car, "zar");
    }

    public static boolean isNavCoZarEligible(UserCarBO car) {
        return hasEligibility(car, "navcozar");
    }

    public static boolean isRaccessEligible(UserCarBO car) {
        return hasEligibility(car, "raccess");
    }

    public static boolean isRemoteLevEligible(UserCarBO car) {
        return hasEligibility(car, "remotelev");
    }

    public static boolean isRemoteDemoEligible(UserCarBO car) {
        return hasEligibility(car, "remote_demo");
    }

    /**
     * The remote demo is a remote-lev demo: its cars get a REMOTELEV demo contract.
     */
    public static boolean isRemoteLevDemoEligible(UserCarBO car) {
        return isRemoteDemoEligible(car);
    }

    public static boolean isTmTsEligible(UserCarBO car) {
        return hasEligibility(car, "tmts");
    }

    public static boolean isConnectedAlarmEligible(UserCarBO car) {
        return hasEligibility(car, "connectedalarm");
    }

    /**
     * A connected car talks to the back office through SmartApps V1, BTA or CEA.
     */
    public static boolean isConnectedCar(UserCarBO car) {
        return car != null && (car.isSmartAppsV1Compatible() || car.isBTACompatible() || isCEAEligible(car));
    }
}
