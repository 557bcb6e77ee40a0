package com.base.domain.repository

/**
 * The ScanMyCar plugin of the selected car.
 */
interface ScanMyCarServiceRepository {
    /** Starts the plugin in the user's culture. */
    fun initScanMyCar()
}
