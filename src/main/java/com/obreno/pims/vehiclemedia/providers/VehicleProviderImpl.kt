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
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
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
        // them feed this one channel; subscribeToEvents then keeps the producer open until the
        // collector cancels or the channel is closed.
        subscribeToEvents(eventList, this@VehicleProviderImpl)
    }

    /**
     * Subscribe to button events.
     * It listens for button clicks triggered by the physical buttons in the vehicle and provides callbacks for
     * the subscription, the received events, and errors.
     */
    internal fun subscribeButtonsEvent(producerScope: ProducerScope<OperationResult<Any>>) {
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
            ButtonsSubscriberAttached(producerScope),
            ButtonsChanged(producerScope),
            ButtonsError(producerScope)
        )
    }

    /**
     * Starts the scan for available stations and subscribes to the scan events.
     * The method interfaces with the vehicle connection to initiate a station scan.
     * It sets up callbacks to handle the subscription, the received scan updates, and errors for the scan.
     */
    internal fun subscribeStartScan(producerScope: ProducerScope<OperationResult<Any>>) {
        // Collecting with SUBSCRIBE_START_SCAN starts a scan on the vehicle side as a side effect.
        // Closing the flow does not stop it, since the awaitClose block only sends Result.
        // stopStationListScan, called by stopScan, is the matching stop call.
        vehicleConnection.startStationListScan(
            null,
            StartScanAttachedAction(producerScope),
            StartScanEventAction(producerScope),
            StartScanErrorAction(producerScope)
        )
    }

    /**
     * Sets up a subscription for receiving announcements.
     * This method interfaces with the vehicle connection to receive announcements and sets up callbacks to handle
     * the subscription, the received announcements, and errors for the announcements subscription.
     */
    internal fun subscribeAnnouncement(producerScope: ProducerScope<OperationResult<Any>>) {
        // Announcements are forwarded as they arrive. The error callback only emits an Error; it
        // does not close the flow, so other subscriptions keep delivering.
        vehicleConnection.subscribeRadioAnnouncements(
            null,
            SubscribeAnnouncementStartedCallback(producerScope),
            SubscribeAnnouncementResultCallback(producerScope),
            SubscribeAnnouncementErrorCallback(producerScope)
        )
    }

    /**
     * Subscribes to volume change events.
     * It interfaces with the vehicle connection to listen to volume changes and provides callbacks to handle
     * the subscription, the received volume updates, and errors for the volume subscription.
     */
    internal fun subscribeVolume(producerScope: ProducerScope<OperationResult<Any>>) {
        // Volume values are passed on unchanged inside Success. The flow's element type is Any, so
        // the receiver must cast the payload to read it.
        vehicleConnection.subscribeVolume(
            null,
            SubscribeVolumeAttached(producerScope),
            SubscribeVolumeResult(producerScope),
            SubscribeVolumeError(producerScope)
        )
    }

    /**
     * Subscribes to mute events.
     * The method interfaces with the vehicle connection to listen for mute events and sets up callbacks
     * to handle the subscription, the received mute updates, and errors for the mute subscription.
     */
    internal fun subscribeMute(producerScope: ProducerScope<OperationResult<Any>>) {
        // Mute changes are forwarded unchanged, with the same acknowledgement and error handling
        // as volume.
        vehicleConnection.subscribeMute(
            null,
            MuteSubscriberAttached(producerScope),
            MuteChanged(producerScope),
            MuteError(producerScope)
        )
    }

    /**
     * Subscribes to radio information events.
     * This method interfaces with the vehicle connection to receive radio information and sets up callbacks
     * to handle the subscription, the received radio information, and errors for the radio information subscription.
     */
    internal fun subscribeRadioInfo(producerScope: ProducerScope<OperationResult<Any>>) {
        // This runs together with subscribeVCStation for SUBSCRIBE_RADIO_INFO, so its updates
        // share the flow with station scan results.
        vehicleConnection.subscribeRadioInfo(
            null,
            RadioInfoAttachedAction(producerScope),
            RadioInfoEventAction(producerScope),
            RadioInfoErrorAction(producerScope)
        )
    }

    /**
     * Starts the scan for available stations and subscribes to the scan events.
     * The method interfaces with the vehicle connection to initiate a station scan and sets up callbacks
     * to handle the subscription, the received stations, and errors for the station scan.
     */
    internal fun subscribeVCStation(producerScope: ProducerScope<OperationResult<Any>>) {
        // This is the same call as subscribeStartScan. The station lists it yields arrive as
        // Success values mixed in with the radio info updates of SUBSCRIBE_RADIO_INFO.
        vehicleConnection.startStationListScan(
            null,
            SubscribeVCStationAttached(producerScope),
            SubscribeVCStationResult(producerScope),
            SubscribeVCStationError(producerScope)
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
                { continuation.resume(OperationResult.Error(it.toPimsError())) }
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
    internal suspend fun subscribeAudioSource(producerScope: ProducerScope<OperationResult<Any>>) {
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
                producerScope.trySend(OperationResult.Error(availableAudioSources.error))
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
                    AudioSourceSubscriberAttached(producerScope),
                    AudioSourceLookup(audioSources, producerScope),
                    AudioSourceError(producerScope)
                )
            }
        }
    }

    /**
     * Subscribes to radio metadata events.
     * This function sets up a callback to receive and process radio metadata events from the vehicle's infotainment
     * system. The metadata is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    internal fun subscribeRadioMetadata(producerScope: ProducerScope<OperationResult<Any>>) {
        // Metadata updates are forwarded unchanged and interleave with radio info and status
        // updates when those events are also listed.
        vehicleConnection.subscribeRadioMetadata(
            null,
            RadioMetadataAttachedAction(producerScope),
            RadioMetadataEventAction(producerScope),
            RadioMetadataErrorAction(producerScope)
        )
    }

    /**
     * Subscribes to DAB (Digital Audio Broadcasting) slideshow events.
     * This function sets up a callback to receive and process DAB slideshow events from the vehicle's infotainment
     * system. The slideshow data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    internal fun subscribeDABSlideshow(producerScope: ProducerScope<OperationResult<Any>>) {
        // Slideshow payloads are forwarded as received. Any size or format handling is left to the
        // receiver.
        vehicleConnection.subscribeDABSlideshow(
            null,
            DabSlideshowSubscriberAttached(producerScope),
            DabSlideshowChanged(producerScope),
            DabSlideshowError(producerScope)
        )
    }

    /**
     * Subscribes to radio status events.
     * This function sets up a callback to receive and process radio status events from the vehicle's infotainment
     * system. The status data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    internal fun subscribeRadioStatus(producerScope: ProducerScope<OperationResult<Any>>) {
        // Status updates are forwarded unchanged. An error here is emitted as a value and leaves
        // the flow open.
        vehicleConnection.subscribeRadioStatus(
            null,
            RadioStatusAttachedAction(producerScope),
            RadioStatusEventAction(producerScope),
            RadioStatusErrorAction(producerScope)
        )
    }

    /**
     * Subscribes to balance events.
     * This function sets up a callback to receive and process balance events from the vehicle's infotainment
     * system. The balance data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    internal fun subscribeBalance(producerScope: ProducerScope<OperationResult<Any>>) {
        // Balance updates are forwarded unchanged. setBalance writes the value, and a change then
        // comes back through this subscription if the connection reports it.
        vehicleConnection.subscribeBalance(
            null,
            BalanceSubscriberAttached(producerScope),
            BalanceChanged(producerScope),
            BalanceError(producerScope)
        )
    }

    /**
     * Subscribes to equalizer events.
     * This function sets up a callback to receive and process equalizer events from the vehicle's infotainment
     * system. The equalizer data is sent to the [ProducerScope] to be consumed by the coroutine.
     */
    internal fun subscribeEqualizer(producerScope: ProducerScope<OperationResult<Any>>) {
        // Equalizer updates are forwarded unchanged. setEqualizer builds a VCEqualizer from
        // treble, mid and bass in that order, and changes come back through this subscription if
        // the connection reports them.
        vehicleConnection.subscribeEqualizer(
            null,
            EqualizerSubscriberAttached(producerScope),
            EqualizerChanged(producerScope),
            EqualizerError(producerScope)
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
                SetAudioSourceSuccessCallback(continuation),
                SetAudioSourceErrorCallback(continuation)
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
            SavePresetWithStationIdErrorCallback(continuation)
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
                { continuation.resume(OperationResult.Error(it.toPimsError())) }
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
                { continuation.resume(OperationResult.Error(it.toPimsError())) }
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
                { continuation.resume(OperationResult.Error(it.toPimsError())) }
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
                SetNextFrequencySuccessCallback(continuation),
                SetNextFrequencyErrorCallback(continuation)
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
                SetNextMediaSuccessCallback(continuation),
                SetNextMediaErrorCallback(continuation)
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
                SetPreviousMediaSuccessCallback(continuation),
                SetPreviousMediaErrorCallback(continuation)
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
                SetPreviousFrequencySuccessCallback(continuation),
                SetPreviousFrequencyErrorCallback(continuation)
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
                SetFrequencySuccessCallback(continuation),
                SetFrequencyErrorCallback(continuation)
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
                SetPresetSuccessCallback(continuation),
                SetPresetErrorCallback(continuation)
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
                SetVolumeSuccessCallback(continuation),
                SetVolumeErrorCallback(continuation)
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
                StopScanSuccessCallback(continuation),
                StopScanErrorCallback(continuation)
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
            { continuation.resume(OperationResult.Error(it.toPimsError())) }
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
                SetSettingsSuccessCallback(continuation),
                SetSettingsErrorCallback(continuation)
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
            SetMuteSuccessCallback(continuation),
            SetMuteErrorCallback(continuation)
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
            { continuation.resume(OperationResult.Error(it.toPimsError())) }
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
                SetStartRadioSuccessCallback(continuation),
                SetStartRadioErrorCallback(continuation)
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
            { continuation.resume(OperationResult.Error(it.toPimsError())) }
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
                SetBalanceSuccessCallback(continuation),
                SetBalanceErrorCallback(continuation)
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
                SetEqualizerSuccessCallback(continuation),
                SetEqualizerErrorCallback(continuation)
            )
        }
}
