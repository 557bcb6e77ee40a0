package com.obreno.pims.longrangeremote.mqtt.extensions

import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.tools.StoreMode

/**
 * Checks if [IDataManager] has a charge finished notification saved for a specific VIN.
 */
fun IDataManager.isChargeFinishedNotificationActive(vin: String) =
    this.read("CHARGE_FINISHED_" + vin, StoreMode.APPLICATION) as? Boolean ?: false

/**
 * Checks if [IDataManager] has a charge interrupted notification saved for a specific VIN.
 */
fun IDataManager.isChargeInterruptedNotificationActive(vin: String) =
    this.read("CHARGE_INTERRUPTED_" + vin, StoreMode.APPLICATION) as? Boolean ?: false
