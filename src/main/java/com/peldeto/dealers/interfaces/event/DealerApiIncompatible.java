package com.peldeto.dealers.interfaces.event;

/**
 * Posted when the dealers back office refuses this version of the app.
 */
public class DealerApiIncompatible {

    public DealerApiIncompatible() {
    }
}
