package fr.cynenex.scanmycar.helper;

/**
 * Name of the manifest file listing the vehicles, editions and documentation packs, on the server
 * and locally.
 */
public final class ManifestHelper {

    private static final String MANIFEST = "manifest.json";

    private ManifestHelper() {
    }

    public static String getManifest() {
        return MANIFEST;
    }
}
