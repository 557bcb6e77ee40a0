package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.IVehicleConnection
import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.cd2.vehicleconnection.model.VCButtonType
import com.obreno.cd2.vehicleconnection.model.VCEqualizer
import com.obreno.cd2.vehicleconnection.model.VCFrequencyRanges
import com.obreno.cd2.vehicleconnection.model.VCMediaSettings
import com.obreno.cd2.vehicleconnection.model.VCPreset
import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent.*
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implementation class for interacting with the vehicle providers.
 * It encapsulates functionalities for subscribing to various events, managing audio sources,
 * handling radio functionalities, and more. All suspending functions return an [OperationResult]
 * representing the outcome of an operation.
 *
 * Functions prefixed with `subscribe` are specifically designed to set up streams or callbacks
 * for receiving real-time updates from vehicle providers, e.g., changes in volume, mute status, track information etc.
 *
 * Other functions perform specific operations on the vehicle provider like setting volumes, saving presets, and changing radio channels.
 */
class VehicleProviderImpl(private val vehicleConnection: IVehicleConnection) : IVehicleProvider {

    /**
     * Subscribes to vehicle events based on the given list of [SubscriptionEvent]s.
     *
     * This function uses a callbackFlow to listen for various vehicle events. These events can be related
     * to button presses, scanning the station list, announcements, mute status, equalizer, DAB slideshows,
     * volume changes, radio status, and audio source changes.
     *
     * @param eventList A list of [SubscriptionEvent] which represents various events to be subscribed to.
     * @return A flow of the results emitted by the subscribed events.
     */
    override suspend fun subscribeToEvent(
        eventList: List<SubscriptionEvent>
    ): Flow<OperationResult<Any>> = callbackFlow {
        // Each event registers its own callbacks on vehicleConnection, in list order, and all of
        // them feed this one channel. Nothing removes duplicates, so an event listed twice is
        // registered twice. An empty list registers nothing, and the flow then only waits to be
        // closed.
        for (event in eventList) {
            when (event) {
                // The three button events share one registration that covers AUDIO_SOURCE, HOME,
                // NEXT and PREVIOUS together. Any one of them therefore delivers presses of all
                // four buttons. Listing two or three of them registers the same buttons again, and
                // each press is then emitted once per registration.
                SUBSCRIBE_ON_PLAY_PAUSE, SUBSCRIBE_ON_PREVIOUS, SUBSCRIBE_ON_NEXT ->
                    subscribeButtonsEvent()
                SUBSCRIBE_START_SCAN ->
                    subscribeStartScan()
                SUBSCRIBE_ANNOUNCEMENT ->
                    subscribeAnnouncement()
                SUBSCRIBE_MUTE ->
                    subscribeMute()
                // SUBSCRIBE_AUX and SUBSCRIBE_SOURCE_AUDIO run the same code. With both in the
                // list, the sources are fetched twice, one after the other, and every source
                // change is emitted twice.
                SUBSCRIBE_AUX ->
                    subscribeAudioSource()
                SUBSCRIBE_DAB_SLIDESHOW ->
                    subscribeDABSlideshow()
                SUBSCRIBE_VOLUME ->
                    subscribeVolume()
                // Radio info is always paired with a station list scan. Subscribing to radio info
                // also starts a scan, using the same call SUBSCRIBE_START_SCAN makes. Listing both
                // events starts the scan twice, and the scan callbacks then run once per start.
                SUBSCRIBE_RADIO_INFO -> {
                    subscribeRadioInfo()
                    subscribeVCStation()
                }
                SUBSCRIBE_RADIO_METADATA ->
                    subscribeRadioMetadata()
                SUBSCRIBE_RADIO_STATUS ->
                    subscribeRadioStatus()
                SUBSCRIBE_BALANCE ->
                    subscribeBalance()
                SUBSCRIBE_EQUALIZER ->
                    subscribeEqualizer()
                SUBSCRIBE_SOURCE_AUDIO ->
                    subscribeAudioSource()
            }
        }
        // awaitClose keeps the producer suspended so the registered callbacks can keep sending
        // until the collector cancels or the channel is closed. Without it, callbackFlow would end
        // right after the loop and fail with an IllegalStateException. The block runs once, at
        // that point. trySend does not throw here; if the channel can no longer accept values it
        // returns a failed result and the value is not delivered.
        awaitClose {
            trySend(OperationResult.Result)
        }
    }

    /**
     * Subscribe to button events.
     * It listens for button clicks triggered by the physical buttons in the vehicle and provides callbacks for
     * the subscription, the received events, and errors.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeButtonsEvent() {
        // The three callbacks are, in order: registration acknowledged, event received, and error.
        // The acknowledgement is the payload-less Result, so one flow carries acknowledgements,
        // data and errors of every subscribed kind side by side. Nothing in an emitted value names
        // the event kind it came from, other than its payload. trySend never suspends, which lets
        // it run from the connection's callbacks. When the channel buffer is full or the channel
        // is closed, the value is dropped rather than delivered.
        vehicleConnection.subscribeButtons(
            null,
            arrayOf(
                VCButtonType.AUDIO_SOURCE,
                VCButtonType.HOME,
                VCButtonType.NEXT,
                VCButtonType.PREVIOUS
            ),
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Starts the scan for available stations and subscribes to the scan events.
     * The method interfaces with the vehicle connection to initiate a station scan.
     * It sets up callbacks to handle the subscription, the received scan updates, and errors for the scan.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeStartScan() {
        // Collecting with SUBSCRIBE_START_SCAN starts a scan on the vehicle side as a side effect.
        // Closing the flow does not stop it, since the awaitClose block only sends Result.
        // stopStationListScan, called by stopScan, is the matching stop call.
        vehicleConnection.startStationListScan(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Sets up a subscription for receiving announcements.
     * This method interfaces with the vehicle connection to receive announcements and sets up callbacks to handle
     * the subscription, the received announcements, and errors for the announcements subscription.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeAnnouncement() {
        // Announcements are forwarded as they arrive. The error callback only emits an Error; it
        // does not close the flow, so other subscriptions keep delivering.
        vehicleConnection.subscribeRadioAnnouncements(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Subscribes to volume change events.
     * It interfaces with the vehicle connection to listen to volume changes and provides callbacks to handle
     * the subscription, the received volume updates, and errors for the volume subscription.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeVolume() {
        // Volume values are passed on unchanged inside Success. The flow's element type is Any, so
        // the receiver must cast the payload to read it.
        vehicleConnection.subscribeVolume(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Subscribes to mute events.
     * The method interfaces with the vehicle connection to listen for mute events and sets up callbacks
     * to handle the subscription, the received mute updates, and errors for the mute subscription.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeMute() {
        // Mute changes are forwarded unchanged, with the same acknowledgement and error handling
        // as volume.
        vehicleConnection.subscribeMute(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Subscribes to radio information events.
     * This method interfaces with the vehicle connection to receive radio information and sets up callbacks
     * to handle the subscription, the received radio information, and errors for the radio information subscription.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeRadioInfo() {
        // This runs together with subscribeVCStation for SUBSCRIBE_RADIO_INFO, so its updates
        // share the flow with station scan results.
        vehicleConnection.subscribeRadioInfo(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Starts the scan for available stations and subscribes to the scan events.
     * The method interfaces with the vehicle connection to initiate a station scan and sets up callbacks
     * to handle the subscription, the received stations, and errors for the station scan.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeVCStation() {
        // This is the same call as subscribeStartScan. The station lists it yields arrive as
        // Success values mixed in with the radio info updates of SUBSCRIBE_RADIO_INFO.
        vehicleConnection.startStationListScan(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Retrieves the list of available audio sources from the connected head unit.
     * This method uses a suspendCancellableCoroutine to provide a sequential call behavior.
     * Once the list of audio sources is obtained, the coroutine is resumed with the list.
     * If an error occurs during the retrieval, the coroutine is resumed with the error.
     *
     * @return A list of [VCAudioSource] which represent the available audio sources or an error.
     */
    override suspend fun getAudioSources(): OperationResult<List<VCAudioSource>> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.getAvailableAudioSources(
                null,
                { continuation.resume(OperationResult.Success(it)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Subscribes to audio source changes.
     * This method retrieves the list of available audio sources from the connected head unit
     * and subscribes to the audio source change events.
     * The method also handles the case where an error occurs during the retrieval of the audio sources,
     * and sends an error result to the receiving [ProducerScope].
     *
     * If the audio sources are retrieved, it subscribes to audio source change events and sends
     * the result to the receiving [ProducerScope]. The result includes the available audio sources and the
     * selected audio source.
     *
     * @receiver The [ProducerScope] used to send the subscription result or error.
     */
    private suspend fun ProducerScope<OperationResult<Any>>.subscribeAudioSource() {
        // This call suspends until the head unit answers. It runs inside the event loop of
        // subscribeToEvent, so every event listed after SUBSCRIBE_AUX or SUBSCRIBE_SOURCE_AUDIO is
        // registered only once the audio source list arrives or fails. If the head unit never
        // answers, those later events are never registered and awaitClose is not reached.
        // getAudioSources resumes only with Success or Error, so the Result branch is not reached
        // from this call. On Error no change subscription is made: the collector gets that one
        // error and no source updates follow.
        when (val availableAudioSources = getAudioSources()) {
            is OperationResult.Error -> {
                // Handle the error
                trySend(OperationResult.Error(availableAudioSources.error))
            }
            is OperationResult.Result -> {
                // Nothing to do
            }
            is OperationResult.Success -> {
                // The source list is fetched once and captured by the change callback. Every
                // emitted Pair therefore carries this same snapshot next to the new current
                // source. Sources added or removed later do not show up in the list until the flow
                // is collected again.
                val audioSources = availableAudioSources.data
                // Subscribe to audio source change events
                vehicleConnection.subscribeAudioSource(
                    null,
                    { trySend(OperationResult.Result) },
                    { currentSource -> trySend(OperationResult.Success(Pair(audioSources, currentSource))) },
                    { trySend(OperationResult.Error(it)) }
                )
            }
        }
    }

    /**
     * Subscribes to radio metadata events.
     * This function sets up a callback to receive and process radio metadata events from the vehicle's infotainment
     * system. The metadata is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeRadioMetadata() {
        // Metadata updates are forwarded unchanged and interleave with radio info and status
        // updates when those events are also listed.
        vehicleConnection.subscribeRadioMetadata(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Subscribes to DAB (Digital Audio Broadcasting) slideshow events.
     * This function sets up a callback to receive and process DAB slideshow events from the vehicle's infotainment
     * system. The slideshow data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeDABSlideshow() {
        // Slideshow payloads are forwarded as received. Any size or format handling is left to the
        // receiver.
        vehicleConnection.subscribeDABSlideshow(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Subscribes to radio status events.
     * This function sets up a callback to receive and process radio status events from the vehicle's infotainment
     * system. The status data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeRadioStatus() {
        // Status updates are forwarded unchanged. An error here is emitted as a value and leaves
        // the flow open.
        vehicleConnection.subscribeRadioStatus(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Subscribes to balance events.
     * This function sets up a callback to receive and process balance events from the vehicle's infotainment
     * system. The balance data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeBalance() {
        // Balance updates are forwarded unchanged. setBalance writes the value, and a change then
        // comes back through this subscription if the connection reports it.
        vehicleConnection.subscribeBalance(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Subscribes to equalizer events.
     * This function sets up a callback to receive and process equalizer events from the vehicle's infotainment
     * system. The equalizer data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    private fun ProducerScope<OperationResult<Any>>.subscribeEqualizer() {
        // Equalizer updates are forwarded unchanged. setEqualizer builds a VCEqualizer from
        // treble, mid and bass in that order, and changes come back through this subscription if
        // the connection reports them.
        vehicleConnection.subscribeEqualizer(
            null,
            { trySend(OperationResult.Result) },
            { trySend(OperationResult.Success(it)) },
            { trySend(OperationResult.Error(it)) }
        )
    }

    /**
     * Sets the audio source to the specified [audioSourceId].
     * This function communicates with the vehicle's infotainment system to set the audio source.
     * It uses a [suspendCancellableCoroutine] to suspend the coroutine until the operation is completed
     * or an error occurs.
     *
     * @param audioSourceId The ID of the audio source to be set.
     * @return A [OperationResult] instance indicating the result of the operation. If the operation
     * is successful, it will be an [OperationResult.Success] with [Unit]. If an error occurs, it will be an
     * [OperationResult.Error] with the corresponding error.
     */
    override suspend fun setAudioSource(audioSourceId: Int): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setAudioSource(
                null,
                audioSourceId,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Saves the specified [stationId] to the preset at the given [indexPreset] for the specified [band].
     * This function communicates with the vehicle's infotainment system to save the preset.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param indexPreset The preset index to save the station to.
     * @param stationId The ID of the station to be saved.
     * @param band The band of the radio station (e.g., "FM", "AM").
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun savePresetWithStationId(
        indexPreset: Int,
        stationId: Int,
        band: String
    ): OperationResult<Unit> = suspendCancellableCoroutine { continuation ->
        vehicleConnection.savePreset(
            null,
            indexPreset,
            stationId,
            band,
            { continuation.resume(OperationResult.Success(Unit)) },
            { continuation.resume(OperationResult.Error(it)) }
        )
    }

    /**
     * Saves the specified [frequency] to the preset at the given [indexPreset] for the specified [band].
     * This function communicates with the vehicle's infotainment system to save the frequency as a preset.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param indexPreset The preset index to save the frequency to.
     * @param frequency The frequency value to be saved.
     * @param band The band of the radio (e.g., "FM", "AM").
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun savePresetWithFrequency(indexPreset: Int, frequency: Int, band: String): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.savePresetWithFrequency(
                null,
                indexPreset,
                frequency,
                band,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Removes the preset at the specified [indexPreset] for the given [band].
     * This function communicates with the vehicle's infotainment system to remove the preset.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param indexPreset The index of the preset to be removed.
     * @param band The band of the radio (e.g., "FM", "AM").
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun removePreset(indexPreset: Int, band: String): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.removePreset(
                null,
                indexPreset,
                band,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Retrieves the list of preset stations.
     * This function communicates with the vehicle's infotainment system to retrieve the list of saved presets.
     * If successful, it returns [OperationResult.Success] with the list of preset stations. If an error occurs,
     * it returns [OperationResult.Error] with the corresponding error.
     *
     * @return A [OperationResult] instance containing the list of preset stations.
     */
    override suspend fun getPresetStation(): OperationResult<List<VCPreset>> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.getPresets(
                null,
                { continuation.resume(OperationResult.Success(it)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the next frequency in the vehicle's radio system.
     * This function communicates with the vehicle's infotainment system to increase the frequency.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setNextFrequency(): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.frequencyUp(
                null,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the next media in the vehicle's media system.
     * This function communicates with the vehicle's infotainment system to change the media.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setNextMedia(): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.next(
                null,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the previous media in the vehicle's media system.
     * This function communicates with the vehicle's infotainment system to change the media.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setPreviousMedia(): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.previous(
                null,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the previous frequency in the vehicle's radio system.
     * This function communicates with the vehicle's infotainment system to decrease the frequency.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setPreviousFrequency(): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.frequencyDown(
                null,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the frequency in the vehicle's radio system.
     * This function communicates with the vehicle's infotainment system to set the frequency to the given [value].
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param value The frequency value to be set.
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setFrequency(value: Int): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setRadioFrequency(
                null,
                value,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the preset station in the vehicle's radio system.
     * This function communicates with the vehicle's infotainment system to set the given [presetStation]
     * in the specified [band].
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param presetStation The preset station to be set.
     * @param band The band to be used (e.g., "FM", "AM").
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setPreset(presetStation: Int, band: String): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setPreset(
                null,
                presetStation,
                band,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the volume level in the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to set the volume to the given [volume].
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param volume The volume level to be set.
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setVolume(volume: Int): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setVolume(
                null,
                volume,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Stops the station list scan in the vehicle's radio system.
     * This function communicates with the vehicle's infotainment system to stop the station list scan.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun stopScan(): OperationResult<Unit> {
        // In every one-shot call in this class, the continuation is resumed from the connection's
        // success or error callback. Resuming a second time throws IllegalStateException, so each
        // request must answer exactly once. A request that never answers leaves the caller
        // suspended until it is cancelled. Cancelling ends the wait and a late answer is then
        // ignored, but no cancellation handler is registered, so the request already sent to the
        // vehicle is not withdrawn.
        return suspendCancellableCoroutine { continuation ->
            vehicleConnection.stopStationListScan(
                null,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }
    }

    /**
     * Retrieves the media settings from the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to get the media settings.
     * If successful, it returns [OperationResult.Success] with the media settings. If an error occurs, it returns
     * [OperationResult.Error] with the corresponding error.
     *
     * @return A [OperationResult] instance containing the media settings.
     */
    override suspend fun getSettings(): OperationResult<VCMediaSettings> = suspendCancellableCoroutine { continuation ->
        vehicleConnection.getMediaSettings(
            null,
            { continuation.resume(OperationResult.Success(it)) },
            { continuation.resume(OperationResult.Error(it)) }
        )
    }

    /**
     * Sets the media settings in the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to set the media settings to the given [vcMediaSettings].
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param vcMediaSettings The media settings to be set.
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setSettings(vcMediaSettings: VCMediaSettings): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setMediaSettings(
                null,
                vcMediaSettings,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the mute state in the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to set the mute state to the given [value].
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param value The mute state to be set.
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setMute(value: Boolean): OperationResult<Unit> = suspendCancellableCoroutine { continuation ->
        vehicleConnection.setMute(
            null,
            value,
            { continuation.resume(OperationResult.Success(Unit)) },
            { continuation.resume(OperationResult.Error(it)) }
        )
    }

    /**
     * Retrieves the saved scan list from the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to get the saved scan list.
     * If successful, it returns [OperationResult.Success] with the saved scan list. If an error occurs, it returns
     * [OperationResult.Error] with the corresponding error.
     *
     * @return A [OperationResult] instance containing the saved scan list.
     */
    override suspend fun getSavedScan(): OperationResult<List<VCStation>> = suspendCancellableCoroutine { continuation ->
        vehicleConnection.getStationsList(
            null,
            { continuation.resume(OperationResult.Success(it)) },
            { continuation.resume(OperationResult.Error(it)) }
        )
    }

    /**
     * Sets the start radio based on the provided [sid] and [band].
     * This function communicates with the vehicle's infotainment system to set the start radio.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param sid The service identifier (SID) for the radio station.
     * @param band The frequency band for the radio station.
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setStartRadio(sid: Int, band: String): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setRadioSid(
                null,
                sid,
                band,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Retrieves the frequency ranges supported by the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to get the supported frequency ranges.
     * If successful, it returns [OperationResult.Success] with the frequency ranges. If an error occurs, it returns
     * [OperationResult.Error] with the corresponding error.
     *
     * @return A [OperationResult] instance containing the frequency ranges.
     */
    override suspend fun getFrequencyRanges(): OperationResult<VCFrequencyRanges> = suspendCancellableCoroutine { continuation ->
        vehicleConnection.getFrequencyRanges(
            null,
            { continuation.resume(OperationResult.Success(it)) },
            { continuation.resume(OperationResult.Error(it)) }
        )
    }

    /**
     * Sets the balance level in the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to set the balance to the given [balance].
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param balance The balance level to be set.
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setBalance(balance: Int): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setBalance(
                null,
                balance,
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }

    /**
     * Sets the equalizer levels in the vehicle's infotainment system.
     * This function communicates with the vehicle's infotainment system to set the equalizer levels.
     * If successful, it returns [OperationResult.Success]. If an error occurs, it returns [OperationResult.Error]
     * with the corresponding error.
     *
     * @param treble The treble level to be set.
     * @param mid The mid level to be set.
     * @param bass The bass level to be set.
     * @return A [OperationResult] instance indicating the result of the operation.
     */
    override suspend fun setEqualizer(treble: Int, mid: Int, bass: Int): OperationResult<Unit> =
        suspendCancellableCoroutine { continuation ->
            vehicleConnection.setEqualizer(
                null,
                VCEqualizer(treble, mid, bass),
                { continuation.resume(OperationResult.Success(Unit)) },
                { continuation.resume(OperationResult.Error(it)) }
            )
        }
}
