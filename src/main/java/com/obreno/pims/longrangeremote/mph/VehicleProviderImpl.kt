/*
 * Loads vehicle information for one VIN from a remote service and keeps both the vehicle's service
 * id and its latest details in one JSON record, stored in application scope under one key. Each
 * public fetch first reads that record and uses the id only while its expiry is still in the
 * future. Otherwise it asks the service for the vehicle list, stores the id whose VIN matches with
 * an expiry 24 hours ahead, and then requests the details. A successful details request writes the
 * new fields into the stored record and leaves the id and its expiry in place. Results come back
 * as VehicleResult, and getVehicle can fall back to the stored record on one error code.
 */
package com.obreno.pims.longrangeremote.mph

import com.google.gson.Gson
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.data.IDataManager
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.api.responses.VehicleIdResponse
import com.obreno.pims.longrangeremote.mph.api.responses.VehicleResponse
import com.obreno.pims.longrangeremote.mph.extensions.toModel
import com.obreno.pims.longrangeremote.mph.models.VehicleId
import com.obreno.pims.longrangeremote.mph.models.VehicleInformation
import com.obreno.pims.longrangeremote.util.ErrorFactory
import java.util.Calendar
import java.util.Date

/**
 * The only state besides the constructor values is the record in dataManager under
 * VEHICLE_INFORMATION_KEY, so any instances built with the same dataManager share one cached
 * record, whatever their vin.
 */
class VehicleProviderImpl(
        private val vin: String,
        private val communicationManager: ICommunicationManager,
        private val dataManager: IDataManager
) : IVehicleProvider {

    /**
     * When there is no valid cached id, the result of the id lookup is returned as it is, with no
     * fallback; the fallback below applies only to a details request made with a cached id.
     */
    override suspend fun getVehicle(): VehicleResult<VehicleInformation> {
        PIMSLogger.v("")
        val vehicleId = getVehicleIdFromCache()
        PIMSLogger.d("id: $vehicleId")
        return if (vehicleId.isNullOrEmpty()) {
            fetchVehicleIdApi()
        } else {
            val response = fetchVehicleInformationApi(vehicleId)
            PIMSLogger.d("response: $response")
            when (response) {
                is VehicleResult.Success -> VehicleResult.Success(response.response)
                // On error 2202 fall back to the cached vehicle, if any
                is VehicleResult.Failure -> if (response.error?.code == 2202) {
                    val vehicle = getSavedVehicle()
                    if (vehicle == null) {
                        VehicleResult.Failure(response.error)
                    } else {
                        VehicleResult.Success(vehicle)
                    }
                } else {
                    VehicleResult.Failure(response.error)
                }
            }
        }
    }

    /**
     * Takes the same id-or-lookup path as refreshVehicle, but wraps a successful result in Status;
     * a failure's error is passed through unchanged.
     */
    override suspend fun pollVehicle(): VehicleResult<Status> {
        PIMSLogger.v("")
        val vehicleId = getVehicleIdFromCache()
        PIMSLogger.d("id: $vehicleId")
        val response = if (vehicleId.isNullOrEmpty()) {
            fetchVehicleIdApi()
        } else {
            fetchVehicleInformationApi(vehicleId)
        }
        PIMSLogger.d("response: $response")
        return when (response) {
            is VehicleResult.Success -> VehicleResult.Success(Status(response.response))
            is VehicleResult.Failure -> VehicleResult.Failure(response.error)
        }
    }

    override suspend fun refreshVehicle(forceWakeUp: Boolean): VehicleResult<VehicleInformation> {
        PIMSLogger.v("forceWakeUp: $forceWakeUp")
        val vehicleId = getVehicleIdFromCache()
        PIMSLogger.d("id: $vehicleId")
        return if (vehicleId.isNullOrEmpty()) {
            fetchVehicleIdApi()
        } else {
            fetchVehicleInformationApi(vehicleId)
        }
    }

    override fun getSavedVehicle(): VehicleInformation? {
        PIMSLogger.v("")
        // A stored value that is not a String becomes null through the safe cast before it reaches
        // asObject.
        val model = DataSerialization.asObject(VehicleInformation::class.java, dataManager.read(VEHICLE_INFORMATION_KEY, StoreMode.APPLICATION) as? String)
        PIMSLogger.d("vehicle: $model")
        return model
    }

    override fun clear() {
        PIMSLogger.v("")
        dataManager.delete(VEHICLE_INFORMATION_KEY, StoreMode.APPLICATION)
    }

    /**
     * Example: if the validity is 10:00 tomorrow and the time is now 09:59, the id is returned. At
     * 10:00 or later, after() is false and null is returned, which forces a new id lookup. A
     * missing record or a missing vehicleId also gives null.
     */
    private fun getVehicleIdFromCache(): String? {
        PIMSLogger.d("")
        val vehicle = getSavedVehicle()?.vehicleId
        PIMSLogger.d("vehicle: $vehicle")
        val isValid = vehicle?.validity?.after(Date())
        PIMSLogger.d("validity: $isValid")
        return if (isValid == true) {
            vehicle?.vehicleId
        } else {
            null
        }
    }

    private fun saveVehicleId(id: String) {
        PIMSLogger.d("id: $id")
        // The expiry is the current time plus VEHICLE_ID_VALIDITY_HOUR hours, so an id saved at
        // 10:00 stays valid until 10:00 the next day.
        val expiration = Calendar.getInstance()
        expiration.add(Calendar.HOUR_OF_DAY, VEHICLE_ID_VALIDITY_HOUR)
        PIMSLogger.d("expiration: $expiration")
        // An existing record gets the new id in place, so its cached details are kept.
        val model = getSavedVehicle()?.also {
            it.vehicleId = VehicleId(id, expiration.time)
        }
        dataManager.create(VEHICLE_INFORMATION_KEY, DataSerialization.asJson(model, Gson()), StoreMode.APPLICATION)
        if (model == null) {
            // With no stored record, a new record is written that holds only the id and its
            // expiry.
            val updated = VehicleInformation(VehicleId(id, expiration.time))
            dataManager.create(VEHICLE_INFORMATION_KEY, DataSerialization.asJson(updated, Gson()), StoreMode.APPLICATION)
        }
    }

    /**
     * Copies every detail field except vehicleId, so the cached id and its expiry survive a
     * refresh.
     */
    private fun updateVehicleInformation(vehicleInfo: VehicleInformation) {
        PIMSLogger.d("vehicleInfo: $vehicleInfo")
        val model = getSavedVehicle()?.also {
            it.vin = vehicleInfo.vin
            it.lastUpdate = vehicleInfo.lastUpdate
            it.lastTrip = vehicleInfo.lastTrip
            it.precondition = vehicleInfo.precondition
            it.electricEnergy = vehicleInfo.electricEnergy
            it.fuelEnergy = vehicleInfo.fuelEnergy
            it.autonomy = vehicleInfo.autonomy
            it.vehicleDoorsState = vehicleInfo.vehicleDoorsState
            it.vehicleService = vehicleInfo.vehicleService
        }
        dataManager.create(VEHICLE_INFORMATION_KEY, DataSerialization.asJson(model, Gson()), StoreMode.APPLICATION)
    }

    private suspend fun fetchVehicleInformationApi(id: String): VehicleResult<VehicleInformation> {
        PIMSLogger.d("id: $id")
        val request = NetworkRequestFactory.vehicleRequest(id)
        PIMSLogger.d("request: $request, vin: $vin")
        val result = communicationManager.get<VehicleResponse>(request, TokenType.CVSToken)
        PIMSLogger.d("result: $result")
        return when (result) {
            is NetworkResponse.Success -> {
                // The result is written into the stored record before it is returned, so
                // getSavedVehicle shows it afterwards.
                val vehicleInfo = (result.response as VehicleResponse).toModel(vin).getBDVehicleInformation()
                PIMSLogger.d("vehicleInfo: $vehicleInfo")
                updateVehicleInformation(vehicleInfo)
                VehicleResult.Success(vehicleInfo)
            }
            is NetworkResponse.Failure -> {
                VehicleResult.Failure(result.error)
            }
        }
    }

    private suspend fun fetchVehicleIdApi(): VehicleResult<VehicleInformation> {
        PIMSLogger.d("")
        val request = NetworkRequestFactory.vehicleIdRequest()
        PIMSLogger.d("request: $request")
        val result = communicationManager.get<VehicleIdResponse>(request, TokenType.CVSToken)
        PIMSLogger.d("result: $result")
        return when (result) {
            is NetworkResponse.Success -> {
                val vehicles = (result.response as VehicleIdResponse).embedded?.vehicles ?: ArrayList()
                // Skips null entries, other VINs and empty ids; if several entries match, the
                // first one is used.
                val target = vehicles.firstOrNull { item -> item != null && item.vin == vin && item.id.isNotEmpty() }
                PIMSLogger.d("target: $target")
                // A missing or empty list ends here with INVALID_RETURN_ERROR, and nothing is
                // stored.
                if (target == null) {
                    PIMSLogger.w("error: ${ErrorFactory.INVALID_RETURN_ERROR}")
                    return VehicleResult.Failure(ErrorFactory.INVALID_RETURN_ERROR)
                }
                // The id is stored before the details request, so if that request fails, later
                // calls reuse the id until it expires.
                saveVehicleId(target.id)
                fetchVehicleInformationApi(target.id)
            }
            is NetworkResponse.Failure -> {
                VehicleResult.Failure(result.error)
            }
        }
    }
}
