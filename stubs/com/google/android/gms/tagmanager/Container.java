// Stand-in for Google Tag Manager's Container (com.google.android.gms:play-services-tagmanager is
// not served): a loaded set of tag values, identified by its container id ("GTM-...").
package com.google.android.gms.tagmanager;

public class Container {

    private final String containerId;

    public Container(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }
}
