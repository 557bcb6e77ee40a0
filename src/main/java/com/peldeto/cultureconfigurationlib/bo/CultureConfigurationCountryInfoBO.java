package com.peldeto.cultureconfigurationlib.bo;

import java.util.List;

/**
 * One country of the culture configuration file: the languages the app is offered in there, its
 * back-office site code and its defaults (units, currencies, civilities, address layout).
 */
public class CultureConfigurationCountryInfoBO {

    private String country;
    private List<String> languages;
    private String siteCode;
    private boolean messageDOM;
    private List<String> civilities;
    private List<String> currencies;
    /** Gallons of this country are imperial gallons (4.54609 l) rather than US gallons. */
    private boolean imperialGallon;
    private Unit defaultDistanceUnit;
    private Unit defaultConsumptionUnit;
    private Unit defaultAverageConsumptionUnit;
    private Unit defaultPricePerConsumptionUnit;
    /** Layout of a postal address, with {street}, {zipCode}, {city} and {state} placeholders. */
    private String addressFormat;

    /** ISO 3166 alpha-2 code, upper case. */
    public String getCountry() {
        return country;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public boolean isMessageDOM() {
        return messageDOM;
    }

    public List<String> getCivilities() {
        return civilities;
    }

    public List<String> getCurrencies() {
        return currencies;
    }

    public boolean isImperialGallon() {
        return imperialGallon;
    }

    public Unit getDefaultDistanceUnit() {
        return defaultDistanceUnit;
    }

    public Unit getDefaultConsumptionUnit() {
        return defaultConsumptionUnit;
    }

    public Unit getDefaultAverageConsumptionUnit() {
        return defaultAverageConsumptionUnit;
    }

    public Unit getDefaultPricePerConsumptionUnit() {
        return defaultPricePerConsumptionUnit;
    }

    public String getAddressFormat() {
        return addressFormat;
    }
}
