/*
 * isDeviceConnected returns true whenever the adapter has at least one bonded device.
 */
package com.obreno.pims.btconnectivity.utils

import android.bluetooth.BluetoothAdapter

fun BluetoothAdapter.isBleEnabled() = this.isEnabled

fun BluetoothAdapter.isDeviceConnected() = this.bondedDevices.isNotEmpty()
