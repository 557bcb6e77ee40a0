/*
 * Resolves vehicle ids by reading stored vehicles through IDataManager extensions first and
 * calling NotificationNetworkManager.fetchVehicleId only when storage gives nothing usable. Both
 * execute overloads follow the same path: check the cache, fetch on a miss, save the whole fetched
 * list with saveAllUserVehicles, and wrap the outcome in ResultInteractor. A network Failure
 * passes its PNError through unchanged. A successful reply that yields nothing usable becomes
 * PNError.invalidReturn.
 */
package com.obreno.mmx.pushnotification.interactors

import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.pushnotification.api.NotificationNetworkManager
import com.obreno.mmx.pushnotification.api.VehiclesItem
import com.obreno.mmx.pushnotification.extensions.getUserVehicles
import com.obreno.mmx.pushnotification.extensions.getVehicleId
import com.obreno.mmx.pushnotification.extensions.saveAllUserVehicles
import com.obreno.mmx.pushnotification.extensions.saveVehicle
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.utils.PNError
import java.util.Date

/**
 * Retrieves vehicle ids.
 *
 * Stored data is used first; when it gives nothing, the user's vehicles are fetched from the network and stored.
 */
class VehicleIdInteractor(val networkManager: NotificationNetworkManager, val dataManager: IDataManager) {

    /**
     * Retrieves a vehicleId for a given vin.
     *
     * @return ResultInteractor<String> in all case. ResultInteractor.Success encapsulate a vehicleId , ResultInteractor.Failure encapsulate a PNError.
     */
    suspend fun execute(vin: String): ResultInteractor<String> {
        PIMSLogger.d("vin: $vin")
        // A stored id for this vin is returned at once. A null lookup falls into the run block, so
        // the network is asked only on a cache miss.
        return dataManager.getVehicleId(vin)?.let { vid ->
            ResultInteractor.Success(vid)
        } ?: run {
            val response = networkManager.fetchVehicleId()
            PIMSLogger.d(response.toString())
            when (response) {
                is NetworkResponse.Success -> {
                    // The whole list is stored before the search, so vehicles other than the
                    // requested vin are cached as well.
                    val vehicles = response.response as List<VehiclesItem>
                    dataManager.saveAllUserVehicles(response.response as List<VehiclesItem>)
                    val target = vehicles.find { it.vin == vin }
                    PIMSLogger.d("target: $target")
                    if (target != null) {
                        // The matched vehicle is also saved on its own. A null id still yields
                        // Success with an empty string rather than a Failure.
                        dataManager.saveVehicle(target)
                        ResultInteractor.Success(target.id ?: "")
                    } else {
                        // A successful reply that does not contain the requested vin is treated as
                        // an invalid return.
                        PIMSLogger.w("error: ${PNError.invalidReturn}")
                        ResultInteractor.Failure(PNError.invalidReturn)
                    }
                }

                is NetworkResponse.Failure -> {
                    ResultInteractor.Failure(response.error)
                }
            }
        }
    }

    /**
     * Retrieves the ids of all still valid vehicles of the user account.
     *
     * @return ResultInteractor<List<String>> in all case. ResultInteractor.Success encapsulate a vehicle id list, ResultInteractor.Failure encapsulate a PNError.
     */
    suspend fun execute(): ResultInteractor<List<String>> {
        PIMSLogger.v("")
        dataManager.getUserVehicles()?.let {
            // Only vehicles whose validity date is later than now are kept. A null validity counts
            // as expired, and a null id maps to an empty string.
            val list = it.filter { vehicle ->
                vehicle.validity?.after(Date()) ?: false
            }.map { vehicle ->
                vehicle.id ?: ""
            }
            // An empty filtered list falls through to the network instead of returning an empty
            // Success. This happens when nothing is stored or every stored vehicle has expired.
            if (list.isNotEmpty()) {
                return ResultInteractor.Success(list)
            }
        }

        val response = networkManager.fetchVehicleId()
        PIMSLogger.d(response.toString())
        return when (response) {
            is NetworkResponse.Success -> {
                val list = response.response as List<VehiclesItem>
                dataManager.saveAllUserVehicles(response.response as List<VehiclesItem>)
                // An empty reply fails. A non-empty reply is not read directly: ids are re-read
                // from storage after saving and filtered by validity.
                if (list.isEmpty()) {
                    PIMSLogger.w("error: ${PNError.invalidReturn}")
                    ResultInteractor.Failure(PNError.invalidReturn)
                } else {
                    val vins = dataManager.getUserVehicles()?.filter { vehicle ->
                        vehicle.validity?.after(Date()) ?: false
                    }?.map { vehicle ->
                        vehicle.id ?: ""
                    } ?: emptyList()
                    // This Success can still hold an empty list, for example when every fetched
                    // vehicle has a past or null validity.
                    ResultInteractor.Success(vins)
                }
            }

            is NetworkResponse.Failure -> {
                ResultInteractor.Failure(response.error)
            }
        }
    }
}
