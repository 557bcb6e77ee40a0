package com.Tordafen.TordafenKit;

import org.json.JSONObject;

/**
 * Events of the dongle layer: Bluetooth adapter state changes, start and stop of listening, and
 * every advertisement packet of the dongle decoded into JSON (see Utils.parseAdvertisementPack).
 */
public interface BleFacadeLayerCallback {

    /** Kind of a decoded packet: periodic vehicle data, or an alert event. */
    enum PacketType {
        periodic,
        event
    }

    /** Whether the layer is listening for the dongle's advertisements. */
    enum Listening {
        STARTED,
        STOPPED
    }

    /**
     * @param state one of the BluetoothAdapter.STATE_* values.
     */
    void OnBtStateChange(int state);

    void OnListiningChange(Listening state);

    void didReceive(PacketType packetType, JSONObject data);
}
