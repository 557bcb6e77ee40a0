// Stands in for the Flic 2 button SDK (io.flic:flic2lib-android), which no registry serves: the
// events of a scan for a new button.
package io.flic.flic2libandroid;

public interface Flic2ScanCallback {
    void onDiscoveredAlreadyPairedButton(Flic2Button button);

    void onDiscovered(String bdAddr);

    void onConnected();

    /**
     * End of the scan: result 0 with the paired button, or an error code (see Flic2Manager) and a
     * null button.
     */
    void onComplete(int result, int subCode, Flic2Button button);
}
