/*
 * Bridges the callback-based PIMS interface to coroutines for the O2X feature. One-shot get and
 * set calls are wrapped in suspendCancellableCoroutine and resumed with a Result, while
 * startO2XService exposes a live PIMS subscription as a Flow. Every response is serialized back to
 * JSON with Gson and reparsed as a typed PimsResponse before its status is checked. Vehicle
 * information and events are also pushed to shared observables from O2XVehicleSubscription, so
 * observers receive updates without holding the flow. A success status in startO2XService opens
 * the event subscription, and stopO2XService removes both subscriptions.
 */
package com.peldeto.mym.o2x.framework.datasources

import com.base.domain.entities.O2XEvent
import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.framework.datasources.impl.pims.models.O2XEventResponse
import com.base.framework.datasources.impl.pims.models.O2XSavedVinResponse
import com.base.framework.datasources.impl.pims.models.O2XServiceResponse
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.toFailure
import com.base.framework.subscription.GenericObservable
import com.base.framework.subscription.O2XVehicleSubscription
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsResult
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.o2x.data.datasources.O2XDataSource
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

private const val  FIRST_TIME = "firstTime"
private const val  STARTED = "started"
private const val  CANT_CHARGE = "cant_charge"
private const val  RECEPTION = "reception"
private const val  STATUS = "status"
private const val  CANTCHARGE = "cantcharge"
private const val  DISCONNECTED = "disconnected"
private const val  SCAN = "scan"
private const val  CHANGE_STATUS = "changeStatus"
private const val  LOOSE_CONNECTION = "looseConnection"
private const val  ACTION_TYPE = "actionType"
private const val  O2X = "O2X"
private const val SCAN_TIMEOUT = 20000f
private const val CHANGE_STATUS_TIMEOUT = 2100f
private const val LOOSE_CONNECTION_TIMEOUT = 5000f
private const val API_PIMS_VEHICLE_EVENT = "pims.vehicle.event"
private const val API_PIMS_VEHICLE_VIN = "pims.vehicle.vin"
private const val API_PIMS_VEHICLE_CLEAR_DATA = "pims.vehicle.cleardata"
private const val API_PIMS_VEHICLE_TIMEOUT = "pims.vehicle.timeout"
private const val API_PIMS_VEHICLE_INFORMATIONS = "pims.vehicle.informations"
private const val API_PIMS_VEHICLE_SERVICES = "pims.vehicle.services"
private const val  VIN = "vin"

/**
 * Takes the PIMS client and the holder of the shared vehicle-information and event observables.
 * Every public method maps PIMS error fields into Result.Failure with the same code, label and
 * sub-code layout.
 */
class O2XDataSourceImpl(
    private val pims: PIMSInterface,
    private val o2xVehicleSubscription: O2XVehicleSubscription
) : O2XDataSource {

    /**
     * Resolves to Success with the stored VIN, or to Failure(-1) when the success payload holds an
     * empty VIN. A non-success status resolves to a Failure built from the PIMS error.
     */
    override suspend fun getO2XSavedVIN(): Result<String> =
        suspendCancellableCoroutine { continuation ->
            pims.get("pims.vehicle.vin", null) {
                MyMLogger.d("O2XDataSourceImpl  -- > getO2XSavedVIN method called ")
                // The untyped callback payload is serialized and then parsed with a TypeToken, so
                // the generic PimsResponse<O2XSavedVinResponse> type survives erasure and Gson
                // fills the nested result class.
                val jsonElementResponse = Gson().toJson(it)
                val vinResponseType = object : TypeToken<PimsResponse<O2XSavedVinResponse>>() {}.type
                val pimsResponse =
                    Gson().fromJson<PimsResponse<O2XSavedVinResponse>>(
                        jsonElementResponse,
                        vinResponseType
                    )
                when (isPimsSuccess(pimsResponse.status)) {
                    true -> {
                        if (pimsResponse.result.vin.isEmpty()) {
                            // On the success paths, resuming happens only while the continuation
                            // is active, so a late PIMS callback after cancellation is ignored.
                            if (continuation.isActive) {
                                MyMLogger.e(
                                    LogCategory.O2X,
                                    "GetSaved vin Result success with Empty vin"
                                )
                                continuation.resume(Result.Failure(-1, "Empty vin response"))
                            }
                        } else {
                            if (continuation.isActive) {
                                MyMLogger.d(
                                    LogCategory.O2X,
                                    "GetSaved vin Success vin = ${pimsResponse.result.vin}"
                                )
                                continuation.resume(Result.Success(pimsResponse.result.vin))
                            }
                        }
                    }

                    false -> {
                        pimsResponse.error?.let { pimsError ->
                            MyMLogger.e(
                                LogCategory.O2X,
                                "GetO2XSaved vin Failed due to $pimsError"
                            )
                            continuation.resume(
                                Result.Failure(
                                    errorCode = pimsError.code,
                                    message = pimsError.label,
                                    SubError(
                                        code = pimsError.subCode?.code,
                                        label = pimsError.subCode?.label
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * On success with a result, the data is posted to o2XVehicleInformationSubscription before the
     * caller is resumed, so observers and the caller get the same object. A success with a null
     * result resolves to Failure(-999, "Null response").
     */
    override suspend fun getO2XLastVehicleInformation(): Result<O2XVehicleInformationMYM> =
        suspendCancellableCoroutine { continuation ->
            MyMLogger.d("O2XDataSourceImpl  -- > getO2XLastVehicleInformation method called ")
            pims.get("pims.vehicle.informations", hashMapOf("actionType" to "O2X")) {
                MyMLogger.d("O2XDataSourceImpl  -- > getO2XLastVehicleInformation method called  response --> $it")
                val jsonElementResponse = Gson().toJson(it)
                val type =
                    object : TypeToken<PimsResponse<O2XVehicleInformationMYM>>() {}.type
                val pimsResponse =
                    Gson().fromJson<PimsResponse<O2XVehicleInformationMYM>>(
                        jsonElementResponse,
                        type
                    )
                when (isPimsSuccess(pimsResponse.status)) {
                    true -> {
                        pimsResponse.result?.let { o2xDateResponse ->
                            MyMLogger.d(LogCategory.O2X, "getO2XLastVehicleInformation responded successfully $pimsResponse")
                            o2XVehicleInformationSubscription.postValue(o2xDateResponse)
                            continuation.resume(Result.Success(o2xDateResponse))
                        } ?: run {
                            MyMLogger.d(LogCategory.O2X, "getO2XLastVehicleInformation responded successfully with null data $pimsResponse")
                            continuation.resume(Result.Failure(-999, "Null response"))
                        }
                    }

                    false -> {
                        pimsResponse.error?.let { pimsError ->
                            MyMLogger.e(
                                LogCategory.O2X,
                                "getO2XLastVehicleInformation failed due to : $pimsError"
                            )
                            continuation.resume(
                                Result.Failure(
                                    errorCode = pimsError.code,
                                    message = pimsError.label,
                                    SubError(
                                        code = pimsError.subCode?.code,
                                        label = pimsError.subCode?.label
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * Reports whether the O2X service runs. Any successful response resolves to Success, and the
     * Boolean inside is the only signal.
     */
    override suspend fun isO2XServiceStarted(): Result<Boolean> =
        suspendCancellableCoroutine { continuation ->
            pims.get("pims.vehicle.services", null) {
                MyMLogger.d("O2XDataSourceImpl  -- > isO2XServiceStarted method called response -> $it")
                val jsonElementResponse = Gson().toJson(it)
                val type = object : TypeToken<PimsResponse<O2XServiceResponse>>() {}.type
                val pimsResponse =
                    Gson().fromJson<PimsResponse<O2XServiceResponse>>(jsonElementResponse, type)
                when (isPimsSuccess(pimsResponse.status)) {
                    true -> {
                        MyMLogger.d(
                            LogCategory.O2X,
                            "isO2XServiceStarted responded successfully $pimsResponse"
                        )
                        // The comparison is exact and case-sensitive. An o2x value of "started"
                        // gives true, while "Started", "stopped" or null give false.
                        continuation.resume(Result.Success(pimsResponse.result.o2x.equals("started")))
                    }

                    false -> {
                        pimsResponse.error?.let { pimsError ->
                            MyMLogger.e(
                                LogCategory.O2X,
                                "isO2XServiceStarted failed due to : $pimsError"
                            )
                            continuation.resume(
                                Result.Failure(
                                    errorCode = pimsError.code,
                                    message = pimsError.label,
                                    SubError(
                                        code = pimsError.subCode?.code,
                                        label = pimsError.subCode?.label
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * Opens a PIMS subscription on the vehicle-information topic and emits its updates as Results.
     * A success status means Waiting, and a result status carries either data or an error.
     * awaitClose keeps the flow alive until the collector cancels; unsubscribing is left to
     * stopO2XService.
     */
    override fun startO2XService(vin: String): Flow<Result<O2XVehicleInformationMYM>> =
        callbackFlow {
            val map: HashMap<String, Any> =
                hashMapOf(
                    "actionType" to "O2X",
                )
            // An empty VIN sends firstTime=false with no vin key. A VIN such as "ABC" sends
            // firstTime=true and vin="ABC". Both cases also carry actionType=O2X and
            // reception=status.
            if (vin.isEmpty()) {
                map["firstTime"] = false
            } else {
                map["firstTime"] = true
                map["vin"] = vin
            }
            map["reception"] = "status"
            pims.subscribe("pims.vehicle.informations", map) {
                MyMLogger.d("O2XDataSourceImpl  -- > startO2XService method  API_PIMS_VEHICLE_INFORMATIONS method called response -> $it")
                val jsonElementResponse = Gson().toJson(it)
                val type =
                    object : TypeToken<PimsResponse<O2XVehicleInformationMYM>>() {}.type
                val pimsResponse =
                    Gson().fromJson<PimsResponse<O2XVehicleInformationMYM>>(
                        jsonElementResponse,
                        type
                    )
                when {
                    // A success status does not carry vehicle data here. It starts the event
                    // subscription and tells the collector to wait. Each success status calls
                    // startO2XEvents again.
                    isPimsSuccess(pimsResponse.status) -> {
                        startO2XEvents()
                        trySend(Result.Waiting())
                    }

                    isPimsResult(pimsResponse.status) -> {
                        // A positive error code is a failure; otherwise the result carries vehicle data
                        val pimsError = pimsResponse.error
                        // A null error, or a code of 0 or below, falls through to the data branch.
                        // For example, a code of 0 with a non-null result posts and emits that
                        // result. With a null result nothing is emitted.
                        if (pimsError != null && pimsError.code > 0) {
                            val errorResult = pimsError.toFailure()
                            // Failures go to the shared observable as well as the flow, so
                            // observers that don't collect this flow still see them.
                            o2XVehicleInformationSubscription.postError(errorResult)
                            trySend(
                                Result.Failure(
                                    errorCode = pimsError.code,
                                    message = pimsError.label,
                                    SubError(code = pimsError.subCode?.code, label = pimsError.subCode?.label)
                                )
                            )
                        } else {
                            pimsResponse.result?.let { o2xVehicleInformation ->
                                o2xVehicleInformation.apply {
                                    // The vehicle is flagged connected before it is posted. The
                                    // DISCONNECTED handler in startO2XEvents later flips this same
                                    // cached object back to false.
                                    connected = true
                                }
                                o2XVehicleInformationSubscription.postValue(o2xVehicleInformation)
                                // trySend never suspends the PIMS callback. If the channel cannot
                                // accept the value, it is dropped rather than queued.
                                trySend(Result.Success(o2xVehicleInformation))
                            }
                        }
                    }

                    else -> {
                        // For any other status, a failure is sent whenever an error is present,
                        // whatever the sign of its code. No error means nothing is emitted.
                        pimsResponse.error?.let {
                            val errorResult = it.toFailure()
                            o2XVehicleInformationSubscription.postError(errorResult)
                            trySend(
                                Result.Failure(
                                    errorCode = it.code,
                                    message = it.label,
                                    SubError(code = it.subCode?.code, label = it.subCode?.label)
                                )
                            )
                        }
                    }
                }
            }
            awaitClose {

            }
        }

    /**
     * Subscribes to the O2X vehicle-event topic. Each result status is mapped to an O2XEvent
     * through getEvent, and every mapped event is posted to o2XVehicleEventSubscription.
     * DISCONNECTED also marks the cached vehicle information as disconnected.
     */
    private fun startO2XEvents() {
        MyMLogger.d("O2XDataSourceImpl  -- > startO2XEvents method called ")
        pims.subscribe("pims.vehicle.event", hashMapOf("actionType" to "O2X")) {
            val jsonElementResponse = Gson().toJson(it)
            val type = object : TypeToken<PimsResponse<O2XEventResponse>>() {}.type
            val pimsResponse = Gson().fromJson<PimsResponse<O2XEventResponse>>(
                jsonElementResponse,
                type
            )
            when {
                isPimsResult(pimsResponse.status) -> {
                    // apply returns the mapped event itself, so the following also posts that
                    // event after any DISCONNECTED side effect has run.
                    pimsResponse.result.event.getEvent().apply {
                        when (this) {
                            O2XEvent.DISCONNECTED -> {
                                MyMLogger.d("O2XDataSourceImpl  -- > startO2XEvents method called --> O2XEvent.DISCONNECTED ")
                                // When no vehicle information has been posted yet (value is null),
                                // a disconnect only posts the event.
                                o2XVehicleInformationSubscription.value?.let {
                                    // The cached object is changed in place and then reposted, so
                                    // holders of the earlier reference see connected=false too.
                                    o2XVehicleInformationSubscription.postValue(it.apply { connected = false })
                                }
                            }

                            else -> Unit
                        }
                    }.also {
                        o2XVehicleEventSubscription.postValue(it)
                    }
                }

                else -> {
                    pimsResponse.error?.let {
                        MyMLogger.d("O2XDataSourceImpl  -- > pimsResponse.error called  ")
                        // Error statuses with a code of 0 or below are dropped without notifying
                        // event observers.
                        if (it.code > 0) {
                            val errorResult = it.toFailure()
                            o2XVehicleEventSubscription.postError(errorResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unsubscribes from the vehicle-information topic and resolves when PIMS answers. The event
     * subscription is torn down right after the request is issued, without waiting for that
     * answer.
     */
    override suspend fun stopO2XService(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            MyMLogger.d("O2XDataSourceImpl  -- > stopO2XService method called ")
            pims.unSubscribe("pims.vehicle.informations", null) {
                val jsonElementResponse = Gson().toJson(it)
                val type = object : TypeToken<PimsResponse<Unit>>() {}.type
                val pimsResponse = Gson().fromJson<PimsResponse<Unit>>(jsonElementResponse, type)
                when (isPimsSuccess(pimsResponse.status)) {
                    true -> {
                        MyMLogger.d(LogCategory.O2X, "Stop O2X Service successfully")
                        continuation.resume(Result.Success(Unit))
                    }

                    false -> {
                        pimsResponse.error?.let { pimsError ->
                            MyMLogger.d(
                                LogCategory.O2X,
                                "Stop O2X Service failed due to : $pimsError"
                            )
                            continuation.resume(
                                Result.Failure(
                                    errorCode = pimsError.code,
                                    message = pimsError.label,
                                    SubError(
                                        code = pimsError.subCode?.code,
                                        label = pimsError.subCode?.label
                                    )
                                )
                            )
                        }
                    }
                }
            }
            // Runs inside the suspend block as soon as the unsubscribe request has been sent. It
            // does not depend on whether the information unsubscribe succeeds.
            stopO2XEvents()
        }

    /**
     * The outcome of the event unsubscribe is only logged. Callers of stopO2XService never see it.
     */
    private fun stopO2XEvents() {
        MyMLogger.d("O2XDataSourceImpl  -- > stopO2XEvents method called ")
        pims.unSubscribe("pims.vehicle.event", hashMapOf("actionType" to "O2X")) {
            MyMLogger.d(LogCategory.O2X, "Stop O2X Event $it ")
        }
    }

    /**
     * Sends the list under the "vins" key exactly as given, including an empty list, and resolves
     * to Success(Unit) or to the PIMS error.
     */
    override suspend fun clearData(vins: List<String>): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            MyMLogger.d("O2XDataSourceImpl  -- > clearData method called ")
            pims.set("pims.vehicle.cleardata", hashMapOf("vins" to vins)) {
                MyMLogger.d("O2XDataSourceImpl  -- > clearData method called  response -> $it")
                val jsonElementResponse = Gson().toJson(it)
                val type = object : TypeToken<PimsResponse<Unit>>() {}.type
                val pimsResponse = Gson().fromJson<PimsResponse<Unit>>(jsonElementResponse, type)
                when (isPimsSuccess(pimsResponse.status)) {
                    true -> {
                        MyMLogger.e(LogCategory.O2X, "ClearData successfully")
                        continuation.resume(Result.Success(Unit))
                    }

                    false -> {
                        pimsResponse.error?.let { pimsError ->
                            MyMLogger.e(
                                LogCategory.O2X,
                                "ClearData failed due to : $pimsError"
                            )
                            continuation.resume(
                                Result.Failure(
                                    errorCode = pimsError.code,
                                    message = pimsError.label,
                                    SubError(
                                        code = pimsError.subCode?.code,
                                        label = pimsError.subCode?.label
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * Sends three timeout values as Float: scan 20000, looseConnection 5000 and changeStatus 2100.
     * It resolves to Success(Unit) or to the PIMS error.
     */
    override suspend fun setO2XTimeOuts(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            MyMLogger.d("O2XDataSourceImpl  -- > setO2XTimeOuts method called ")
            pims.set(
                "pims.vehicle.timeout",
                hashMapOf(
                    "scan" to 20000f,
                    "looseConnection" to 5000f,
                    "changeStatus" to 2100f
                )
            ) {
                MyMLogger.d("O2XDataSourceImpl  -- > setO2XTimeOuts method called API_PIMS_VEHICLE_TIMEOUT ressponse $it")
                val jsonElementResponse = Gson().toJson(it)
                val type = object : TypeToken<PimsResponse<Unit>>() {}.type
                val pimsResponse = Gson().fromJson<PimsResponse<Unit>>(jsonElementResponse, type)
                when (isPimsSuccess(pimsResponse.status)) {
                    true -> {
                        MyMLogger.e(LogCategory.O2X, "setO2XTimeOut successfully")
                        continuation.resume(Result.Success(Unit))
                    }

                    false -> {
                        pimsResponse.error?.let { pimsError ->
                            MyMLogger.e(
                                LogCategory.O2X,
                                "setO2XTimeOut failed due to : $pimsError"
                            )
                            continuation.resume(
                                Result.Failure(
                                    errorCode = pimsError.code,
                                    message = pimsError.label,
                                    SubError(
                                        code = pimsError.subCode?.code,
                                        label = pimsError.subCode?.label
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

    /**
     * Each read forwards to o2xVehicleSubscription, and all posts and reads of vehicle information
     * in this class go through this getter.
     */
    override val o2XVehicleInformationSubscription: GenericObservable<O2XVehicleInformationMYM>
        get() = o2xVehicleSubscription.getO2XVehicleInformationSubscription()

    override val o2XVehicleEventSubscription: GenericObservable<O2XEvent>
        get() = o2xVehicleSubscription.getO2XVehicleEventSubscription()

    /**
     * Lowercases with Locale.ENGLISH so the device locale cannot change the match. "CANT_CHARGE"
     * or "CantCharge" map to CANT_CHARGE, while null, "disconnected" and any other string map to
     * DISCONNECTED.
     */
    private fun String?.getEvent(): O2XEvent {
        MyMLogger.d("O2XDataSourceImpl  -- > getEvent called  $this")
        return when (this?.lowercase(Locale.ENGLISH)) {
            "cant_charge", "cantcharge" -> O2XEvent.CANT_CHARGE
            "disconnected" -> O2XEvent.DISCONNECTED
            else -> O2XEvent.DISCONNECTED
        }
    }

}
