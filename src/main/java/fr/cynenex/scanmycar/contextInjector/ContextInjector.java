package fr.cynenex.scanmycar.contextInjector;

/**
 * Build settings of ScanMyCar. In standalone mode the documentation files sit directly in the
 * data directory and nothing is fetched from the server; with country manifests, a
 * manifest_&lt;COUNTRY&gt;.json file overrides the base manifest for the selected country.
 */
public final class ContextInjector {

    public static final boolean IS_STANDALONE = false;
    public static final boolean MANIFEST_COUNTRY_ENABLED = true;
    /**
     * Server of the documentation packs when the app gives none.
     */
    public static final String DEFAULT_URL = "http://localhost:8089/scanmycar";

    private ContextInjector() {
    }
}
