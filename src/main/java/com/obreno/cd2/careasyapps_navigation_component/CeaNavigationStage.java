package com.obreno.cd2.careasyapps_navigation_component;

/**
 * One destination of a route: its coordinate, the address found for it (null when none) and the
 * callback told when the head unit takes it. A new stage is PENDING.
 */
public class CeaNavigationStage {

    private final String address;
    private final CeaNavigationLatLong location;
    private final CeaNavigationSimpleCallback callback;
    private CeaNavigationStatus status = CeaNavigationStatus.PENDING;

    public CeaNavigationStage(String address, CeaNavigationLatLong location, CeaNavigationSimpleCallback callback) {
        this.address = address;
        this.location = location;
        this.callback = callback;
    }

    public String getAddress() {
        return address;
    }

    public CeaNavigationLatLong getLocation() {
        return location;
    }

    public CeaNavigationSimpleCallback getCallback() {
        return callback;
    }

    public CeaNavigationStatus getStatus() {
        return status;
    }

    public void setStatus(CeaNavigationStatus status) {
        this.status = status;
    }
}
