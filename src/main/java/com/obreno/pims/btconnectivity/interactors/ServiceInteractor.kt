/*
 * Routes a start or stop action to the vehicle connection provider and turns the provider's reply
 * into a Result<Unit>. Start passes the VIN list plus the user's brand and environment, converted
 * to the provider's types; stop asks the provider to disconnect. Each reply is logged, then
 * mapped: Failure keeps its error, Success becomes Success(Unit), and any other variant becomes
 * Results(Unit).
 */
package com.obreno.pims.btconnectivity.interactors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.commands.Action
import com.obreno.pims.btconnectivity.models.IUserProvider
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.providers.VehicleConnectionProvider
import com.obreno.pims.btconnectivity.utils.asVCBrand
import com.obreno.pims.btconnectivity.utils.asVCEnvironment

class ServiceInteractor(
    private val vehicleProvider: VehicleConnectionProvider,
    private val userProvider: IUserProvider
) {
    /**
     * The VIN list is read only for Start; calling Start with the default null list throws at the
     * non-null assertion in startDiscover.
     */
    suspend fun execute(action: Action, vins: List<Pair<String, Boolean>>? = null): Result<Unit> {
        PIMSLogger.d("vins: $vins")
        return when (action) {
            Action.Start -> startDiscover(vins)
            Action.Stop -> disconnect()
        }
    }

    private suspend fun startDiscover(vins: List<Pair<String, Boolean>>?): Result<Unit> {
        PIMSLogger.d("vins: $vins")
        // Throws NullPointerException if the list is null or if either brand or environment
        // conversion yields null.
        return vehicleProvider.startDiscover(vins!!, userProvider.brand.asVCBrand()!!, userProvider.environment.asVCEnvironment()!!).also {
            PIMSLogger.d("$it")
        }.let { result ->
            // The provider's payload is dropped; only the outcome is passed on
            when (result) {
                is Result.Failure -> Result.Failure<Unit>(result.error)
                is Result.Success -> Result.Success(Unit)
                else -> Result.Results(Unit)
            }
        }
    }

    private suspend fun disconnect(): Result<Unit> {
        PIMSLogger.v("")
        return vehicleProvider.disconnect().also {
            PIMSLogger.d("$it")
        }.let { result ->
            when (result) {
                is Result.Success -> Result.Success(Unit)
                is Result.Failure -> Result.Failure<Unit>(result.error)
                else -> Result.Results(Unit)
            }
        }
    }
}
