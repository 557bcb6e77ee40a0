package com.dralelix.sdk.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A DraleLix unit (the hardware of an object), known by its serial. It keeps the transports it
 * was found on, its connection state and the crypter of its current session.
 */
class DQUnit {

    final String serial;
    /** Id of the object this unit serves; the serial itself for single-unit objects. */
    String objectId;
    volatile boolean connected = false;
    final List<HardwareIdentifier> hardwareIdentifiers = new CopyOnWriteArrayList<>();
    /** Set by the transport once the session is open; messages are (de)ciphered with it. */
    volatile DQCrypter crypter = null;

    DQUnit(String serial) {
        this.serial = serial;
        this.objectId = serial;
    }

    /** Keeps one identifier per transport: a newer one replaces the earlier. */
    void addHardwareIdentifier(HardwareIdentifier identifier) {
        for (HardwareIdentifier known : hardwareIdentifiers) {
            if (known.getConnectivityType() == identifier.getConnectivityType()) {
                hardwareIdentifiers.remove(known);
            }
        }
        hardwareIdentifiers.add(identifier);
    }

    HardwareIdentifier getHardwareIdentifier(DQConnectivityType type) {
        for (HardwareIdentifier known : hardwareIdentifiers) {
            if (known.getConnectivityType() == type) return known;
        }
        return null;
    }

    @Override
    public String toString() {
        return "DQUnit{" + serial + (connected ? ", connected" : "") + "}";
    }
}
