package com.obreno.cd2.careasyapps.virtualExecutor.signals;

/**
 * Trip privacy states written by IVI head units, with the CEA privacy code of each: 0 full
 * privacy, 1 geolocation hidden, 2 no privacy.
 */
public enum Privacy {
    FULL_PRIVATE(0),
    GEOLOCATION_PRIVATE(1),
    NONE(2);

    private final int code;

    Privacy(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
