/*
 * Coordinates a vehicle's data access: a single suspend entry point, serialized by a mutex,
 * compares the requested method with the last applied method and VIN and chooses a start, stop,
 * restart or no change. Starting launches the Bluetooth services, registers a connection callback,
 * calls the trip observer use case and, once authentication configuration succeeds, collects trip
 * migration events and connection results in background coroutines. The callback records the
 * connected VIN, pushes an analytics tag and subscribes to trips on a CONNECTED status, and
 * reports an error and clears the VIN on any other status. Stopping stops Bluetooth for the last
 * started VIN and unsubscribes from the repository.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.domain.repository.CarRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.framework.datasources.impl.pims.models.TnDConnection
import com.base.framework.network.AbstractErrorEvent
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent

class VehicleDataAccessUseCase(
    private val pimsTripNDriveRepository: PIMSTripNDriveRepository,
    private val getSelectedVinUseCase: GetSelectedVinUseCase,
    private val setConnectedVinUseCase: SetConnectedVinUseCase,
    private val newTripObserverUseCase: NewTripObserverUseCase,
    private val updateCeaMultiprotocolUseCase: UpdateCeaMultiprotocolUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val pushAnalyticsTagUseCase: PushAnalyticsTagUseCase,
    private val configureAuthentManagerUseCase: ConfigureAuthentManagerUseCase,
    private val subscribeConnectionErrorUseCase: SubscribeConnectionErrorUseCase,
    private val carRepository: CarRepository,
    private val startAllBluetoothServicesUseCase: StartAllBluetoothServicesUseCase,
    private val stopAllBluetoothServicesUseCase: StopAllBluetoothServicesUseCase
) : KoinComponent {

    enum class VehicleDataAccessMethod {
        Start, Stop, SwitchCar
    }

    /**
     * Coroutines launched here run on the IO dispatcher, independent of the coroutine that called
     * invoke.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Serializes invoke so that only one call at a time reads and updates lastMethod and lastVin.
     */
    private val mutex = Mutex()

    /**
     * Last transition actually applied: null until the first start, and afterwards only Start or
     * Stop, because a SwitchCar that restarts is recorded as Start.
     */
    private var lastMethod: VehicleDataAccessMethod? = null
    /**
     * VIN given to the last start; it is null before any start and again after stop clears it.
     */
    private var lastVin: String? = null

    /**
     * observeConnection registers this same instance and unsubscribeConnection passes it to
     * clearObserver, so both must refer to this one object.
     */
    private val observableConnectionCallback = object : CallBackListener<TnDConnection> {
        override fun onError(error: Failure) {
            MyMLogger.d("subscribeConnection Callback error:$error")
            // A null or 2005 error code is dropped silently; every other code is forwarded to the
            // connection error use case.
            when (error.errorCode) {
                // error code 2005 is not reported
                null, 2005 -> {
                }
                else -> subscribeConnectionErrorUseCase.invoke(error)
            }
        }

        override fun invoke(result: TnDConnection) {
            MyMLogger.d("subscribeConnection Callback success:$result")

            when (result.connectionStatus) {
                TnDConnection.TnDConnectionStatus.CONNECTED -> {

                    setConnectedVinUseCase.invoke(result.vin)
                    sharedPreferenceRepository.updateLastConnectedMessage()
                    pushAnalyticsTagUseCase.invoke(
                        TaggingData(
                            eventType = "click",
                            ste2 = "SMARTAPPS",
                            ste3 = "SMARTAPPS_CONNECTION",
                            ste4 = "SMARTAPPS_CONNECTION"
                        )
                    )

                    // subscribe only if we have a connected vin
                    scope.launch {
                        // Launched rather than awaited, because subscribeTrips suspends until the
                        // trip flow completes; each CONNECTED status starts another collection.
                        MyMLogger.d("subscribeConnection CONNECTED: subscribeTrips called for ${result.vin}")
                        subscribeTrips()
                    }
                    // The multiprotocol update runs only when both vin and protocol are non-null.
                    result.vin?.let { vin ->
                        result.protocol?.let { protocol ->
                            scope.launch {
                                updateCeaMultiprotocolUseCase(vin, protocol)
                            }
                        }
                    }
                }
                else -> {
                    // Any status other than CONNECTED is reported as an unexpected error, and the
                    // connected VIN is then cleared.
                    subscribeConnectionErrorUseCase.invoke(
                        Failure(
                            errorCode = AbstractErrorEvent.ERROR_UNEXPECTED,
                            "subscribeConnection callback with connectionStatus:${result.connectionStatus}"
                        )
                    )
                    setConnectedVinUseCase.invoke(null)
                }
            }
        }
    }

    suspend operator fun invoke(method: VehicleDataAccessMethod) {
        mutex.withLock {
            MyMLogger.d("START vehicle data access")

            // An empty VIN triggers one refresh and re-read; if it is still empty, the call
            // returns without touching lastMethod or lastVin.
            var selectedVin = getSelectedVinUseCase.invoke()
            if (selectedVin.isEmpty()) {
                // Refresh the selected car and read the selected vin again
                carRepository.refreshSelectedCar()
                selectedVin = getSelectedVinUseCase.invoke()
                if (selectedVin.isEmpty()) {
                    // A selected vin is needed to switch or start
                    MyMLogger.w("Abort vehicle data access : Selected vin is NULL")
                    return@withLock
                }
            }

            MyMLogger.d("Want change vehicle data access from $lastMethod to $method and fromVin $lastVin to $selectedVin")
            // Restart needs a previous start (lastMethod Start, lastVin non-null) and a different
            // selected VIN. Example: started on VIN A, then invoke(SwitchCar) with B selected:
            // stop unsubscribes A, start subscribes B, and lastVin becomes B. SwitchCar with A
            // still selected falls through to the unchanged branch.
            if (lastVin != null && selectedVin != lastVin && (method == VehicleDataAccessMethod.SwitchCar || method == VehicleDataAccessMethod.Start) && lastMethod == VehicleDataAccessMethod.Start) {
                MyMLogger.d("RESTART vehicle data access")
                // restart if change vin

                stop()
                start(selectedVin)

                lastMethod = VehicleDataAccessMethod.Start
            } else if (method == VehicleDataAccessMethod.Stop && lastMethod == VehicleDataAccessMethod.Start) {
                // A Stop before any start, or a second Stop in a row, falls through to the
                // unchanged branch.
                MyMLogger.d("STOP vehicle data access")

                // do stop only if already start
                stop()
                lastMethod = VehicleDataAccessMethod.Stop
            } else if (method == VehicleDataAccessMethod.Start && (lastMethod == null || lastMethod == VehicleDataAccessMethod.Stop)) {
                // A repeated Start on the same VIN, and a SwitchCar before any start, both reach
                // the unchanged branch instead.
                MyMLogger.d("START vehicle data access")
                // start when nothing has been started yet or after a stop
                start(selectedVin)

                lastMethod = VehicleDataAccessMethod.Start
            } else {
                // nothing to do
                MyMLogger.d("UNCHANGED vehicle data access")
            }
        }
    }

    private suspend fun stop() {
        // lastVin is read before it is cleared, so Bluetooth is stopped for the VIN that was
        // started.
        unsubscribe(lastVin)
        lastVin = null
    }

    /**
     * lastVin is set even when subscribe returns early on an authentication failure, so a later
     * Stop still runs the full unsubscribe.
     */
    private suspend fun start(selectedVin: String) {
        // start all bluetooth services
        startAllBluetoothServicesUseCase.invoke()

        // new subscribe
        observeConnection()
        newTripObserverUseCase.invoke()
        subscribe()

        lastVin = selectedVin
    }

    private fun observeConnection() {
        pimsTripNDriveRepository.getConnectionObservable().observe(observableConnectionCallback)
    }

    // Region PIMS
    private suspend fun subscribe() {
        // A failed configuration skips the trip migration and connection subscriptions; the
        // callback registered by observeConnection stays in place.
        when (configureAuthentManager()) {
            is ResultEvent.Success -> {
                subscribeToTripNotificationEvent()
                // A new scope, separate from the scope field, so this collection is not tied to
                // it; it runs until the connection flow completes.
                CoroutineScope(Dispatchers.IO).launch {
                    subscribeConnection().collect { result ->
                        when (result) {
                            is ResultEvent.Success -> {
                                MyMLogger.d("VehicleDataAccessUseCase: Subscribe Success")
                            }
                            is ResultEvent.Failure ->
                                result.errorCode?.let { code ->
                                    when (code) {
                                        // error code 2005 is not reported
                                        2005 -> {
                                        }
                                        else -> subscribeConnectionErrorUseCase.invoke(
                                            Failure(
                                                errorCode = code,
                                                errorLabel = result.errorLabel
                                            )
                                        )
                                    }
                                }
                        }
                    }
                }
            }
            else -> return
        }
    }

    /**
     * Calls the authentication use case with true and maps its result to ResultEvent<Unit>,
     * logging a failure and keeping its code and label.
     */
    private suspend fun configureAuthentManager(): ResultEvent<Unit> {
        return when (val result = configureAuthentManagerUseCase.invoke(true)) {
            is ResultEvent.Success -> {
                ResultEvent.Success(Unit)
            }
            is ResultEvent.Failure -> {
                MyMLogger.e("ConfigurePimsSdk error: ${result.errorCode} ${result.errorLabel}")
                ResultEvent.Failure(result.errorCode, result.errorLabel)
            }
        }
    }

    private suspend fun subscribeToTripNotificationEvent() {
        // The flow is obtained in the calling coroutine, then collected in scope with an empty
        // body, so events are consumed and ignored.
        val events = pimsTripNDriveRepository.subscribeTripMigrationEvents()
        scope.launch { events.collect { } }
    }

    private suspend fun subscribeConnection(): Flow<ResultEvent<Unit>> {
        return pimsTripNDriveRepository.subscribeConnection()
    }

    private suspend fun subscribeTrips() {
        MyMLogger.d("subscribeTrips")
        // Success results are only logged and failures only logged as errors; none of them reach
        // the connection error use case.
        pimsTripNDriveRepository.subscribeTrip().collect { res ->
            when (res) {
                is ResultEvent.Success -> {
                    MyMLogger.d("subscribeTrips.invoke")
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e("subscribe tripNDrive getTrips error: ${res.errorCode} ${res.errorLabel}")
                }
            }
        }
    }

    private suspend fun unsubscribe(vin: String?) {
        // Bluetooth stop is skipped when no VIN was started; the repository unsubscribes below run
        // regardless.
        vin?.let {
            stopAllBluetoothServicesUseCase.invoke(it)
        }
        pimsTripNDriveRepository.unsubscribeTrip()
        unsubscribeConnection()
        unsubscribeTripMigrationEvents()
    }

    private suspend fun unsubscribeConnection() {
        // The callback is detached before the repository connection is unsubscribed.
        pimsTripNDriveRepository.getConnectionObservable().clearObserver(observableConnectionCallback)
        pimsTripNDriveRepository.unsubscribeConnection()
    }

    private suspend fun unsubscribeTripMigrationEvents() {
        pimsTripNDriveRepository.unsubscribeTripMigrationEvents()
    }
    // EndRegion PIMS
}
