/*
 * Wraps the vehicle connection library's callback API in suspend functions and copies connection
 * state into the component's vehicle session and subscription managers. A ConnectionProcessor
 * sends connect, disconnect and failure events to the handler built in init. That handler stores
 * the current vehicle, updates the session, publishes "pims.vehicle.connection" results or errors,
 * and on connect also runs authentication. startDiscover stores the subscribed VINs here and in
 * the processor before discovery begins. The query methods read the stored vehicle, so they return
 * a failure or a null VIN until a connect event has set it.
 */
package com.obreno.pims.btconnectivity.providers

import com.google.gson.JsonParseException
import com.obreno.cd2.vehicleconnection.IVehicleConnection
import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.callbacks.VCDisconnectCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCDiscoverCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCGetCarDataCallback
import com.obreno.cd2.vehicleconnection.callbacks.VCGetPrivacyCallback
import com.obreno.cd2.vehicleconnection.model.VCBrand
import com.obreno.cd2.vehicleconnection.model.VCEnvironment
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCPrivacy
import com.obreno.cd2.vehicleconnection.model.VCProtocol
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.mmx.foundation.tools.VinConfiguration
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.btconnectivity.BTConnectivityComponent
import com.obreno.pims.btconnectivity.interactors.AuthenticationInteractor
import com.obreno.pims.btconnectivity.models.Result
import com.obreno.pims.btconnectivity.providers.events.ConnectionEvent
import com.obreno.pims.btconnectivity.providers.processors.ConnectionProcessor
import com.obreno.pims.btconnectivity.utils.asPIMSError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VehicleConnectionProvider(val component: BTConnectivityComponent, private val dispatchers: DispatcherProvider, vehicleConnection: IVehicleConnection, communicationManager: ICommunicationManager, userSessionManager: IUserSessionManager) {

  /**
   * Built once in init from the injected connection and managers; only this class can reassign it.
   */
  lateinit var authenticationInteractor: AuthenticationInteractor
    private set

  /**
   * Set by OnConnect and cleared by OnDisconnect; OnFailure leaves it as it was. The query methods
   * below all read it.
   */
  private var vehicle: Vehicle? = null
  private val scope = CoroutineScope(Dispatchers.Main + Job())
  private var connectionProcessor: ConnectionProcessor

  /**
   * Each pair is a VIN and a flag, which becomes the second VinConfiguration argument. It is
   * replaced by startDiscover and emptied by disconnect.
   */
  var vinSubscribed: List<Pair<String, Boolean>> = listOf()

  /**
   * Replaces the session's VIN configurations with the whole subscribed list as a set, so
   * duplicate pairs collapse into one entry.
   */
  private fun updateVehicleSession(vin: String) {
    component.vehicleSessionManager.connectedVIN = vin
    component.vehicleSessionManager.connectionStatus = ConnectionStatus.Connected
    val vins = vinSubscribed.map { VinConfiguration(it.first, it.second) }
    component.vehicleSessionManager.vinConfigurations = vins.toSet()
  }

  init {
    authenticationInteractor = AuthenticationInteractor(vehicleConnection, communicationManager, userSessionManager)

    connectionProcessor = ConnectionProcessor(scope, {
      PIMSLogger.d("onConnectionEvent: $it")

      if (it is ConnectionEvent.OnConnect) {
        vehicle = it.vehicle
        // The session is updated only if the connected VIN is one of the subscribed VINs. For
        // example, with subscribed [("A", true)] and connected "B", the session stays unchanged,
        // but the launch below still publishes "B" as connected.
        vinSubscribed.map { vin -> vin.first }.find { _vin -> _vin == vehicle?.vin }?.let { _ ->
          updateVehicleSession(it.vehicle.vin)
        }

        // The event handler does not suspend, so fetching info, which may wait on a privacy query,
        // and collecting the authentication flow run in a coroutine. The "status" pair is appended
        // to the info map, and each authentication result is only logged.
        scope.launch {
          val v = getVehicleInformation() + Pair("status", "Connected")
          component.subscriptionManager.notifyResult(CommandName("pims.vehicle.connection"), v)
          authenticationInteractor.execute().collect {
            when (it) {
              is Result.Success -> PIMSLogger.d(it.response)
              is Result.Failure -> PIMSLogger.e(it.error)
              is Result.Results -> PIMSLogger.d(it.result)
            }
          }
        }
      } else if (it is ConnectionEvent.OnDisconnect) {
        vehicle = null

        // The session is reset the same way as on failure. Unlike failure, this path clears the
        // vehicle and publishes a result naming the disconnected VIN.
        component.vehicleSessionManager.connectionStatus = ConnectionStatus.ServiceNotStarted
        component.vehicleSessionManager.connectedVIN = ""
        component.subscriptionManager.notifyResult(CommandName("pims.vehicle.connection"), mapOf("vin" to it.vehicle.vin, "status" to "Disconnected"))
      } else if (it is ConnectionEvent.OnFailure) {
        component.vehicleSessionManager.connectionStatus = ConnectionStatus.ServiceNotStarted
        component.vehicleSessionManager.connectedVIN = ""
        // The stored vehicle is kept here; only the session fields are reset before the error is
        // sent to subscribers.
        component.subscriptionManager.notifyError(CommandName("pims.vehicle.connection"), it.error.asPIMSError())
      }
    })
  }

  suspend fun startDiscover(vins: List<Pair<String, Boolean>>, brand: VCBrand, environment: VCEnvironment): Result<Unit> {
    PIMSLogger.v("vins: ${vins.joinToString()}, brand: $brand, environment: $environment")

    // Both copies are set before discovery so the connect handler's VIN filter sees the new list.
    vinSubscribed = vins
    connectionProcessor.vinSubscribed = vins

    // The callback reports completion through onSuccess or onError. The isActive checks skip
    // resuming once the caller has been cancelled or the coroutine has already been resumed.
    return suspendCancellableCoroutine { continuation ->
      val allVins = vins.map { it.first }
      VehicleConnectionManager.discover(allVins.toTypedArray(), brand, environment, object : VCDiscoverCallback {
        override fun onSuccess() {
          PIMSLogger.d("discover::onSuccess, , isActive:${continuation.isActive}")
          if (continuation.isActive) {
            continuation.resume(Result.Success(Unit))
          }
        }

        override fun onError(error: VCError) {
          PIMSLogger.w("discover::onError, error: $error, , isActive:${continuation.isActive}")
          if (continuation.isActive) {
            continuation.resume(Result.Failure(error.asPIMSError()))
          }
        }
      })
    }
  }

  suspend fun disconnect(): Result<Unit> {
    PIMSLogger.v("")

    // The subscription list is emptied before the disconnect call, whatever the call's outcome.
    this.vinSubscribed = listOf()

    return suspendCancellableCoroutine { continuation ->
      VehicleConnectionManager.disconnect(vehicle, object : VCDisconnectCallback {
        override fun onSuccess() {
          PIMSLogger.d("disconnect::onSuccess, isActive:${continuation.isActive}")
          if (continuation.isActive) {
            continuation.resume(Result.Success(Unit))
          }
        }

        override fun onError(error: VCError) {
          PIMSLogger.w("Error::$error, isActive:${continuation.isActive}")
          if (continuation.isActive) {
            continuation.resume(Result.Failure(error.asPIMSError()))
          }
        }
      })
    }
  }

  suspend fun getVehicleInformation(): Map<String, Any?> {
    PIMSLogger.v("vehicle: $vehicle")

    // With no connected vehicle, the result is the single entry "vin" mapped to null.
    val current = vehicle ?: return mapOf("vin" to null)

    // Privacy is only queried over CEA; a failed query keeps "unknown"
    var privacy: String? = "unknown"
    if (current.protocol == VCProtocol.CEA) {
      // getPrivacy reads the stored vehicle again, so passing its own VIN avoids the VIN-mismatch
      // failure. A Results outcome sets privacy to null rather than keeping "unknown".
      when (val result = withContext(dispatchers.main()) { getPrivacy(vehicle?.vin ?: "") }) {
        is Result.Success -> privacy = result.response
        is Result.Failure -> {}
        is Result.Results -> privacy = null
      }
    }

    // The result has keys vin, protocol, model, version and privacy. A missing version becomes an
    // empty string.
    return mutableMapOf(Pair("vin", current.vin),
      Pair("protocol", when (current.protocol) {
        VCProtocol.CEA -> "CEA"
        VCProtocol.ALTRAN -> "Altran"
      }),
      Pair("model", current.type),
      Pair("version", (current.version ?: "")),
      Pair("privacy", privacy)
    )
  }

  suspend fun getPrivacy(vin: String): Result<String> {
    // This coroutine cannot be cancelled. It resumes at once with a failure when no vehicle is
    // stored, or when the stored VIN is non-null and differs from the one requested.
    return suspendCoroutine { continuation ->
      PIMSLogger.v("")
      val vehicle = this.vehicle
      if (vehicle == null) {
        continuation.resume(Result.Failure(PIMSFoundationError.smartPhoneNotPaired))
      } else {
        val currentVin = vehicle.vin
        if (currentVin != null && currentVin != vin) {
          continuation.resume(Result.Failure(PIMSFoundationError.vinNotMatch(currentVin, vin)))
        } else {
          VehicleConnectionManager.getPrivacy(this.vehicle, object : VCGetPrivacyCallback {
            override fun onSuccess(privacy: VCPrivacy) {
              PIMSLogger.d("getPrivacy::onSuccess, privacy: $privacy")
              // The three privacy levels map to "full", "geolocation" and "none".
              val string: Result<String> = when (privacy) {
                VCPrivacy.FULL_PRIVATE -> Result.Success("full")
                VCPrivacy.GEOLOCATION_PRIVATE -> Result.Success("geolocation")
                VCPrivacy.NONE -> Result.Success("none")
              }
              continuation.resume(string)
            }

            override fun onError(error: VCError) {
              PIMSLogger.w("getPrivacy::Error, error: $error")
              continuation.resume(Result.Failure(error.asPIMSError()))
            }
          })
        }
      }
    }
  }

  suspend fun getCarData(): Result<String> {
    return suspendCoroutine { continuation ->
      PIMSLogger.v("")
      val vehicle = this.vehicle
      if (vehicle == null) {
        continuation.resume(Result.Failure(PIMSFoundationError.smartPhoneNotPaired))
      } else {
        VehicleConnectionManager.getCarData(this.vehicle, object : VCGetCarDataCallback {
          override fun onSuccess(carData: Map<String, String>) {
            PIMSLogger.d("getPrivacy::onSuccess, carData: $carData")

            // Both "CarData" and "CarData_signature" must be present with non-null values;
            // otherwise the result is failure code 2203.
            if (carData.isEmpty() || !carData.containsKey("CarData") || !carData.containsKey("CarData_signature") ||
              carData["CarData"] == null || carData["CarData_signature"] == null) {
              val error: PIMSError = PIMSError(2203, ErrorMessage.invalidReturn("No data"))
              PIMSLogger.w(error.toString())
              continuation.resume(Result.Failure(error))
            } else {
              // The whole map is serialized as one JSON object, for example
              // {"CarData":"x","CarData_signature":"y"}. If Gson throws JsonParseException, "{}"
              // is returned instead.
              var string = "{}"
              try {
                string = internalGson.toJson(carData, Map::class.java)
              } catch (e: JsonParseException) {
              }

              string = string.toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8)
              PIMSLogger.d("CarData: $string")
              continuation.resume(Result.Success(string))
            }
          }

          override fun onError(error: VCError) {
            // Library errors are converted with asPIMSError and returned as a failure.
            PIMSLogger.w("getPrivacy::Error, error: $error")
            continuation.resume(Result.Failure(error.asPIMSError()))
          }
        })
      }
    }
  }
}
