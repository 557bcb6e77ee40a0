package com.peldeto.mmx.user.iuser.bo;

/**
 * Car makers the app knows. fromVIN reads the world manufacturer identifier (the first three
 * characters of a VIN).
 */
public enum EnumCarMaker {
    PEUGEOT, CITROEN, DS, OPEL;

    /**
     * Returns null when the VIN is too short or its manufacturer prefix is not one of the known
     * makers.
     */
    public static EnumCarMaker fromVIN(String vin) {
        if (vin == null || vin.length() < 3) {
            return null;
        }
        String wmi = vin.substring(0, 3).toUpperCase(java.util.Locale.ROOT);
        switch (wmi) {
            case "VF3":
            case "VR3":
                return PEUGEOT;
            case "VF7":
            case "VR7":
                return CITROEN;
            case "VR1":
                return DS;
            case "W0L":
            case "W0V":
            case "VXK":
                return OPEL;
            default:
                return null;
        }
    }
}
