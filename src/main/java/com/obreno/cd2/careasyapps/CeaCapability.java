package com.obreno.cd2.careasyapps;

/**
 * Kind of devices a factory builds. SMART_APPS devices are reached over Bluetooth. Not an enum:
 * CeaManager.createIpCapability makes the IP kind through the (name, ordinal) constructor, which
 * DeviceFactory.getMedium recognises by its ordinal.
 */
public final class CeaCapability {
    public static final CeaCapability SMART_APPS = new CeaCapability("SMART_APPS", 0);

    private final String name;
    private final int ordinal;

    private CeaCapability(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int ordinal() {
        return ordinal;
    }

    @Override
    public String toString() {
        return name;
    }
}
