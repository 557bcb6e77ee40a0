/*
 * Wraps the ScanMyCar plugin for the rest of the app through a single lazily created instance. The
 * vehicle checks scan the plugin's vehicle list for a case-insensitive match between a vehicle
 * uuid and the given vin. The enabled check also requires the ScanMyCar preference to be on.
 * initScanMyCar builds the plugin context from the saved culture's language before starting the
 * plugin.
 */
package com.peldeto.mym.activity.scanmycar

import android.content.Context
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.utilities.SharedPreferencesHelper
import fr.cynenex.scanmycar.model.UserVehicle
import fr.cynenex.scanmycar.plugin.ScanMyCar
import fr.cynenex.scanmycar.plugin.ScanMyCarContext
import fr.cynenex.scanmycar.plugin.ScanMyCarContextBuilder

class ScanMyCarServiceManager {
    /**
     * Return true if ScanMyCar is activated and the vehicle is supported
     */
    fun isScanMyCarEnabled(vin: String?, context: Context?): Boolean {
        // A null vin becomes the text "null" and is matched like any other uuid.
        return SharedPreferencesHelper.getInstance(context).isScanMyCarEnable() && isVehiclePresentInScanMyCar(vin.toString())
    }

    /**
     * Return true if no ScanMyCar vehicle matches the vin
     */
    fun isVehicleAdded(vin: String): Boolean {
        val vehicles: List<UserVehicle> = ScanMyCar.getInstance().allVehicles
        // The flag starts true and turns false on the first match, so true means the vin is not
        // yet among the plugin's vehicles.
        var isVehicleAdded = true
        for (userVehicle in vehicles) {
            if (userVehicle.uuid.equals(vin, ignoreCase = true)) {
                isVehicleAdded = false
                break
            }
        }
        return isVehicleAdded
    }

    /**
     * Return true if the vehicle compatible for ScanMyCar
     */
    fun isVehiclePresentInScanMyCar(vin: String): Boolean {
        val vehicles: List<UserVehicle>? = ScanMyCar.getInstance().allVehicles
        var isVehiclePresentInScanMyCar = false
        // A null or empty list leaves the result false.
        if (vehicles != null && !vehicles.isEmpty()) {
            for (userVehicle in vehicles) {
                if (userVehicle.uuid.equals(vin, ignoreCase = true)) {
                    isVehiclePresentInScanMyCar = true
                    break
                }
            }
        }
        return isVehiclePresentInScanMyCar
    }

    fun initScanMyCar(context: Context) {
        var scanMyCarContext: ScanMyCarContext? = null
        try {
            val cultureConfigurationService = CultureConfigurationService(context)
            val savedCulture = cultureConfigurationService.savedCulture
            // Takes the first two characters, e.g. "fr_FR" gives "fr"; a culture shorter than two
            // characters throws, which the catch below logs.
            val savedLanguage = savedCulture.substring(0, 2)
            val builder = ScanMyCarContextBuilder
                    .newInstance()
                    .withLanguage(savedLanguage)
            scanMyCarContext = builder.build()
        } catch (e: Exception) {
            MyMLogger.e(e, "Error intializing ScanMyCar")
        }
        // Runs even when building failed, in which case the plugin is initialised with a null
        // context.
        ScanMyCar.getInstance().init(context, scanMyCarContext)
    }

    companion object {
        private var sInstance: ScanMyCarServiceManager? = null

        @JvmStatic
        fun getInstance(): ScanMyCarServiceManager {
            if (sInstance == null) {
                // The second null check inside the lock keeps two threads from both creating an
                // instance.
                synchronized(ScanMyCarServiceManager::class.java) {
                    if (sInstance == null) {
                        sInstance = ScanMyCarServiceManager()
                    }
                }
            }
            return sInstance as ScanMyCarServiceManager
        }
    }
}
