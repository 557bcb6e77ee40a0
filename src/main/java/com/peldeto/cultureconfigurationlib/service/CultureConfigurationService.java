package com.peldeto.cultureconfigurationlib.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peldeto.cultureconfigurationlib.bo.CultureConfigurationCountryInfoBO;
import com.peldeto.cultureconfigurationlib.bo.Unit;
import com.peldeto.cultureconfigurationlib.exceptions.NoCultureConfigFileException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The culture (language_COUNTRY, e.g. "fr_FR") the user chose, kept in SharedPreferences, and the
 * configuration of each country the app is offered in, read from assets/cultures.json: languages,
 * back-office site code, civilities, currencies and default units. It also holds the units in use
 * and converts the app's metric values (km, litres, seconds, price per litre) into them.
 */
public class CultureConfigurationService {

    private static final String TAG = "CultureConfiguration";

    static final String CULTURE_FILE = "cultures.json";
    static final String PREFERENCES = "CULTURE_CONFIGURATION";
    static final String PREF_SAVED_CULTURE = "PREF_SAVED_CULTURE";
    private static final String PREF_UNIT_DISTANCE = "PREF_UNIT_DISTANCE";
    private static final String PREF_UNIT_DISTANCE_CHANGED = "PREF_UNIT_DISTANCE_CHANGED";
    private static final String PREF_UNIT_CONSUMPTION = "PREF_UNIT_CONSUMPTION";
    private static final String PREF_UNIT_AVERAGE_CONSUMPTION = "PREF_UNIT_AVERAGE_CONSUMPTION";
    private static final String PREF_UNIT_PRICE_PER_CONSUMPTION = "PREF_UNIT_PRICE_PER_CONSUMPTION";
    private static final String PREF_UNIT_CURRENCY = "PREF_UNIT_CURRENCY";

    private static final String DEFAULT_ADDRESS_FORMAT = "{street}, {zipCode} {city}";

    private static final double KM_PER_MILE = 1.609344;
    private static final double LITERS_PER_US_GALLON = 3.785411784;
    private static final double LITERS_PER_IMPERIAL_GALLON = 4.54609;
    private static final double SECONDS_PER_HOUR = 3600.0;

    private final Context context;
    private final SharedPreferences preferences;

    /** The countries of the culture file; null until it has been read. */
    private List<CultureConfigurationCountryInfoBO> countries;

    public CultureConfigurationService(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    // ===== culture file =====

    /**
     * (Re)reads the culture file.
     */
    public void initialize() throws NoCultureConfigFileException {
        countries = readCultureFile();
    }

    private List<CultureConfigurationCountryInfoBO> readCultureFile() throws NoCultureConfigFileException {
        try (InputStream in = context.getAssets().open(CULTURE_FILE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            CultureFile file = new Gson().fromJson(reader, CultureFile.class);
            if (file == null || file.countries == null) {
                throw new NoCultureConfigFileException(CULTURE_FILE + " lists no country", null);
            }
            return file.countries;
        } catch (IOException | JsonParseException e) {
            throw new NoCultureConfigFileException("Cannot read " + CULTURE_FILE, e);
        }
    }

    /**
     * The countries, read on first use; empty (and logged) when the file can't be read.
     */
    private List<CultureConfigurationCountryInfoBO> getCountries() {
        if (countries == null) {
            try {
                initialize();
            } catch (NoCultureConfigFileException e) {
                Log.e(TAG, "No culture configuration", e);
                return Collections.emptyList();
            }
        }
        return countries;
    }

    private CultureConfigurationCountryInfoBO findCountry(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return null;
        }
        for (CultureConfigurationCountryInfoBO info : getCountries()) {
            if (countryCode.equalsIgnoreCase(info.getCountry())) {
                return info;
            }
        }
        return null;
    }

    /**
     * One locale per language of each country, in the order of the file.
     */
    public List<Locale> getAvailableLocales() {
        List<Locale> locales = new ArrayList<>();
        for (CultureConfigurationCountryInfoBO info : getCountries()) {
            if (info.getLanguages() == null) continue;
            for (String language : info.getLanguages()) {
                locales.add(new Locale(language, info.getCountry()));
            }
        }
        return locales;
    }

    /**
     * Makes the culture the one the app's texts and formats use (see CultureConfigurationContext).
     */
    public void loadCultureFile(String culture) {
        String language = splitLanguage(culture);
        if (language == null) {
            return;
        }
        String country = splitCountry(culture);
        CultureConfigurationContext.getInstance()
                .setCurrentLocale(context, new Locale(language, country == null ? "" : country));
    }

    /**
     * With no saved culture: saves and loads the first of the device's locales that the app is
     * offered in. Leaves the culture unsaved when there is none, for the user to choose.
     */
    public void loadDefaultCultureFile() {
        LocaleList deviceLocales = Resources.getSystem().getConfiguration().getLocales();
        List<Locale> available = getAvailableLocales();
        for (int i = 0; i < deviceLocales.size(); i++) {
            Locale device = deviceLocales.get(i);
            for (Locale locale : available) {
                if (locale.getLanguage().equalsIgnoreCase(device.getLanguage())
                        && locale.getCountry().equalsIgnoreCase(device.getCountry())) {
                    saveCulture(locale.getLanguage(), locale.getCountry());
                    loadCultureFile(getSavedCulture());
                    return;
                }
            }
        }
    }

    // ===== saved culture =====

    /**
     * language_COUNTRY, or null while the user has chosen none.
     */
    public String getSavedCulture() {
        return preferences.getString(PREF_SAVED_CULTURE, null);
    }

    public void saveCulture(String language, String country) {
        preferences.edit().putString(PREF_SAVED_CULTURE, language + "_" + country).apply();
    }

    /**
     * The country of the saved culture, empty while there is none.
     */
    public String getSavedCountry() {
        String country = splitCountry(getSavedCulture());
        return country == null ? "" : country;
    }

    /**
     * "fr_FR" (or "fr-FR") gives "fr".
     */
    public String splitLanguage(String culture) {
        if (culture == null) {
            return null;
        }
        int separator = separatorIndex(culture);
        return separator < 0 ? culture : culture.substring(0, separator);
    }

    /**
     * "fr_FR" (or "fr-FR") gives "FR"; a culture without a country gives null.
     */
    public String splitCountry(String culture) {
        if (culture == null) {
            return null;
        }
        int separator = separatorIndex(culture);
        return separator < 0 ? null : culture.substring(separator + 1);
    }

    private static int separatorIndex(String culture) {
        int underscore = culture.indexOf('_');
        return underscore >= 0 ? underscore : culture.indexOf('-');
    }

    /**
     * The saved culture's locale, else the one CultureConfigurationContext uses (the device's).
     */
    public Locale getCurrentLocale() {
        String culture = getSavedCulture();
        if (culture != null) {
            String country = splitCountry(culture);
            return new Locale(splitLanguage(culture), country == null ? "" : country);
        }
        return CultureConfigurationContext.getInstance().getCurrentLocale();
    }

    // ===== saved country configuration =====

    /**
     * null while no culture is saved or when the file doesn't list its country.
     */
    public CultureConfigurationCountryInfoBO getCountryInfoForSavedCountry() {
        return findCountry(getSavedCountry());
    }

    public String getSiteCode() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return info == null ? null : info.getSiteCode();
    }

    /**
     * Whether the saved country shows the message about its overseas departments.
     */
    public boolean isMessageDOM() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return info != null && info.isMessageDOM();
    }

    /**
     * Names of EnumUserTitle values, or null when the saved country is unknown.
     */
    public List<String> getAvailableCivilities() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return info == null ? null : info.getCivilities();
    }

    /**
     * ISO 4217 codes, or null when the saved country is unknown.
     */
    public List<String> getAvailableCurrenciesForSavedCountry() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return info == null ? null : info.getCurrencies();
    }

    /**
     * "first last", or "last first" when reversed; missing parts are left out.
     */
    public String getLocalizedName(String firstName, String lastName, boolean fullNameReversed) {
        return joinNonEmpty(" ", fullNameReversed ? lastName : firstName, fullNameReversed ? firstName : lastName);
    }

    /**
     * The address laid out as in the given country (the saved one when countryCode is null);
     * missing parts are left out with their separators.
     */
    public String getLocalizedAddress(String countryCode, String street, String zipCode, String city, String state) {
        CultureConfigurationCountryInfoBO info = findCountry(countryCode != null ? countryCode : getSavedCountry());
        String format = info != null && info.getAddressFormat() != null ? info.getAddressFormat() : DEFAULT_ADDRESS_FORMAT;
        String filled = format
                .replace("{street}", orEmpty(street))
                .replace("{zipCode}", orEmpty(zipCode))
                .replace("{city}", orEmpty(city))
                .replace("{state}", orEmpty(state));
        List<String> parts = new ArrayList<>();
        for (String part : filled.split(",")) {
            String cleaned = part.trim().replaceAll("\\s+", " ");
            if (!cleaned.isEmpty()) parts.add(cleaned);
        }
        return String.join(", ", parts);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String joinNonEmpty(String separator, String... values) {
        List<String> parts = new ArrayList<>();
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) parts.add(value.trim());
        }
        return String.join(separator, parts);
    }

    // ===== units =====
    // Kept in the library's preferences, so every instance sees them. Until set, each unit is the
    // saved country's default, else the metric one.

    private Unit getUnit(String key, Unit countryDefault, Unit metric) {
        String name = preferences.getString(key, null);
        if (name != null) {
            try {
                return Unit.valueOf(name);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Unknown unit " + name);
            }
        }
        return countryDefault != null ? countryDefault : metric;
    }

    private void setUnit(String key, Unit unit) {
        preferences.edit().putString(key, unit == null ? null : unit.name()).apply();
    }

    public Unit getDistanceUnit() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return getUnit(PREF_UNIT_DISTANCE, info == null ? null : info.getDefaultDistanceUnit(), Unit.KM);
    }

    public void setUnitDistance(Unit unit) {
        setUnit(PREF_UNIT_DISTANCE, unit);
    }

    /**
     * Records that the user changed the distance unit (or, with false, that the change was seen).
     */
    public void isUnitDistanceChanged(boolean changed) {
        preferences.edit().putBoolean(PREF_UNIT_DISTANCE_CHANGED, changed).apply();
    }

    /** The fuel volume unit. */
    public Unit getConsumptionUnit() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return getUnit(PREF_UNIT_CONSUMPTION, info == null ? null : info.getDefaultConsumptionUnit(), Unit.L);
    }

    public void setUnitConsumption(Unit unit) {
        setUnit(PREF_UNIT_CONSUMPTION, unit);
    }

    public Unit getAverageConsumptionUnit() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return getUnit(PREF_UNIT_AVERAGE_CONSUMPTION, info == null ? null : info.getDefaultAverageConsumptionUnit(), Unit.L100);
    }

    public void setUnitAverageConsumption(Unit unit) {
        setUnit(PREF_UNIT_AVERAGE_CONSUMPTION, unit);
    }

    public Unit getUnitPricePerConsumption() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return getUnit(PREF_UNIT_PRICE_PER_CONSUMPTION, info == null ? null : info.getDefaultPricePerConsumptionUnit(), Unit.CURRENCY_PER_L);
    }

    public void setUnitPricePerConsumption(Unit unit) {
        setUnit(PREF_UNIT_PRICE_PER_CONSUMPTION, unit);
    }

    /**
     * ISO 4217 code, null until set.
     */
    public String getUnitCurrency() {
        return preferences.getString(PREF_UNIT_CURRENCY, null);
    }

    public void setUnitCurrency(String currency) {
        preferences.edit().putString(PREF_UNIT_CURRENCY, currency).apply();
    }

    /**
     * Follows the distance unit: mph with miles, km/h otherwise.
     */
    public Unit getAverageSpeedUnit() {
        return getDistanceUnit() == Unit.MI ? Unit.MPH : Unit.KMH;
    }

    private double litersPerGallon() {
        CultureConfigurationCountryInfoBO info = getCountryInfoForSavedCountry();
        return info != null && info.isImperialGallon() ? LITERS_PER_IMPERIAL_GALLON : LITERS_PER_US_GALLON;
    }

    // ===== conversions =====

    /**
     * A distance in km, in the distance unit.
     */
    public float getUnconvertedDistanceMI(float distanceInKm) {
        return getDistanceUnit() == Unit.MI ? (float) (distanceInKm / KM_PER_MILE) : distanceInKm;
    }

    /**
     * A distance typed in the distance unit, back in km.
     */
    public float getUnconvertedDistance(float distanceInput) {
        return getDistanceUnit() == Unit.MI ? (float) (distanceInput * KM_PER_MILE) : distanceInput;
    }

    /**
     * A volume in litres, in the volume unit.
     */
    public float getConvertedConsumption(float volumeInL) {
        return getConsumptionUnit() == Unit.GAL ? (float) (volumeInL / litersPerGallon()) : volumeInL;
    }

    /**
     * The average consumption over a distance in km using a volume in litres, in the average
     * consumption unit (l/100 km, km/l or mpg); 0 when it can't be worked out (nothing driven or
     * nothing used).
     */
    public float getConvertedAverageConsumption(float distanceInKm, float volumeInL) {
        switch (getAverageConsumptionUnit()) {
            case KML:
                return volumeInL > 0 ? distanceInKm / volumeInL : 0f;
            case MPG:
                return volumeInL > 0 ? (float) ((distanceInKm / KM_PER_MILE) / (volumeInL / litersPerGallon())) : 0f;
            default:
                return distanceInKm > 0 ? volumeInL * 100f / distanceInKm : 0f;
        }
    }

    /**
     * The average speed over a distance in km driven in durationInSec seconds, in km/h or mph; 0
     * for no duration.
     */
    public float getConvertedAverageSpeed(float distanceInKm, long durationInSec) {
        return getConvertedAverageSpeed(distanceInKm, (float) durationInSec);
    }

    public float getConvertedAverageSpeed(float distanceInKm, float durationInSec) {
        if (durationInSec <= 0) {
            return 0f;
        }
        double kmPerHour = distanceInKm / (durationInSec / SECONDS_PER_HOUR);
        return (float) (getAverageSpeedUnit() == Unit.MPH ? kmPerHour / KM_PER_MILE : kmPerHour);
    }

    /**
     * A price per litre, per the fuel price unit's volume.
     */
    public float getConvertedPricePerConsumptionUnit(float priceInL) {
        return getUnitPricePerConsumption() == Unit.CURRENCY_PER_GAL ? (float) (priceInL * litersPerGallon()) : priceInL;
    }

    /**
     * A price typed per the fuel price unit's volume, back per litre.
     */
    public float getUnconvertedPricePerConsumptionUnit(float priceInput) {
        return getUnitPricePerConsumption() == Unit.CURRENCY_PER_GAL ? (float) (priceInput / litersPerGallon()) : priceInput;
    }

    /** Shape of the culture file. */
    private static class CultureFile {
        List<CultureConfigurationCountryInfoBO> countries;
    }
}
