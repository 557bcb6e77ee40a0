package com.peldeto.cultureconfigurationlib.bo;

/**
 * Units the user can choose for distances, fuel volumes, average consumption, speed and fuel
 * prices. Values are stored (in the culture file and in preferences) by name.
 */
public enum Unit {
    /** kilometre */
    KM,
    /** mile */
    MI,
    /** litre */
    L,
    /** gallon (US, or imperial where the country uses it) */
    GAL,
    /** litres per 100 km */
    L100,
    /** kilometres per litre */
    KML,
    /** miles per gallon */
    MPG,
    /** kilometres per hour */
    KMH,
    /** miles per hour */
    MPH,
    /** price of a litre */
    CURRENCY_PER_L,
    /** price of a gallon */
    CURRENCY_PER_GAL
}
