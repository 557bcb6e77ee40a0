/*
 * Collects the settings of a ScanMyCar session through chained with-methods, each overwriting one
 * field and returning the same builder, and build wraps the current values in a new
 * ScanMyCarParameters inside a ScanMyCarContext. The check timer has no setter, so every built
 * context carries DEFAULT_CHECK_TIMER.
 */
package fr.cynenex.scanmycar.plugin;

import fr.cynenex.scanmycar.contextInjector.ContextInjector;

import java.util.Locale;

/**
 * Builds a ScanMyCarContext. Unset values default to the ContextInjector server, English, the
 * device country, and a check for updates every hour.
 */
public class ScanMyCarContextBuilder {

    static final int DEFAULT_CHECK_TIMER = 3600;

    private String url = ContextInjector.DEFAULT_URL;
    private String language = "en";
    /**
     * Read when newInstance creates the builder, not when build runs.
     */
    private String country = Locale.getDefault().getCountry();
    private int checkTimer = DEFAULT_CHECK_TIMER;

    private ScanMyCarContextBuilder() {
    }

    public static ScanMyCarContextBuilder newInstance() {
        return new ScanMyCarContextBuilder();
    }

    public ScanMyCarContextBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    public ScanMyCarContextBuilder withLanguage(String language) {
        this.language = language;
        return this;
    }

    public ScanMyCarContextBuilder withCountry(String country) {
        this.country = country;
        return this;
    }

    public ScanMyCarContext build() {
        return new ScanMyCarContext(new ScanMyCarParameters(url, language, country, checkTimer));
    }
}
