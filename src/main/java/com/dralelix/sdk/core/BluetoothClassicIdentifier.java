/*
 * Holds the Bluetooth device through which a unit is reached over classic Bluetooth; the classic
 * Bluetooth transport opens its serial port session on this device.
 */
package com.dralelix.sdk.core;

import android.bluetooth.BluetoothDevice;

/** A unit reached over classic Bluetooth, through the given device. */
public class BluetoothClassicIdentifier extends HardwareIdentifier {
    private final BluetoothDevice device;

    public BluetoothClassicIdentifier(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public DQConnectivityType getConnectivityType() {
        return DQConnectivityType.Bluetooth_2_1;
    }
}
