package com.peldeto.mym.activity.scanmycar

/**
 * Told which vehicle (its VIN or uuid) the ScanMyCar screens should open.
 */
interface CallbackListener {
    fun onClickVehicle(uuid: String)
}
