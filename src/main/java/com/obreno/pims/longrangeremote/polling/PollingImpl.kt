/*
 * Polls a vehicle provider on a fixed interval and hands each non-null result to a notification
 * pipe, but only while that pipe has subscribers. A single job field holds the current polling
 * coroutine, and every start cancels the one before it. Subscribing starts polling, and removing
 * the last subscriber cancels it. Network changes are also watched: going offline records the
 * time, and coming back online resumes polling only if subscribers exist and a loss was recorded.
 */
package com.obreno.pims.longrangeremote.polling

import android.content.Context
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.longrangeremote.model.Status
import com.obreno.pims.longrangeremote.mph.IVehicleProvider
import com.obreno.pims.longrangeremote.mph.VehicleResult
import com.obreno.pims.longrangeremote.util.extensions.networkAvailableFlow
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Milliseconds, because it is passed to delay between polls.
 */
const val POLLING_DELAY = 4000L

class PollingImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
    private val pipe: INotificationPollingPipe,
    private val vehicleProvider: IVehicleProvider?
) : IPolling {

    /*
        MUTABLE DATA
    */
    var job: Job? = null
    /**
     * Stays null until the first offline emission, so an online emission before any loss never
     * restarts polling.
     */
    private var lostConnectivityAt: LocalDateTime? = null

    init {
        scope.launch {
            context.networkAvailableFlow().collect { isOnline ->
                if (isOnline) {
                    if (pipe.hasSubscribers) {
                        lostConnectivityAt?.let {
                            // A gap under one minute resumes continuous polling, while longer gaps
                            // get one poll; for example, 30 seconds offline polls continuously and
                            // 3 minutes polls once.
                            if (Duration.between(it, LocalDateTime.now()).toMinutes() < 1) {
                                poll()
                            } else {
                                poll(max = 1)
                            }
                        }
                    }
                } else {
                    lostConnectivityAt = LocalDateTime.now()
                }
            }
        }
    }

    override fun poll(max: Int?) {
        PIMSLogger.v("max: $max")

        // Only one polling loop may run, since a new call replaces the previous job.
        job?.cancel()

        // Started once assigned: on another thread the loop could otherwise read the job before
        // (a cancelled one, or null) and never poll.
        job = scope.launch(start = CoroutineStart.LAZY) {

            // A single-shot poll stops the launched coroutine after the first result
            val dispatchNotification = { notification: VehicleResult<Status>? ->
                notification?.let {
                    max?.let { max ->
                        if (max == 1) {
                            // Cancellation only takes effect at the next suspension point, so
                            // notify below still delivers this first result; any max other than 1,
                            // including null, polls without limit.
                            this.cancel()
                        }
                    }
                    pipe.notify(it)
                }
            }

            // Checked before each iteration, so the loop ends after cancel, after stop clears the
            // job, or once the pipe has no subscribers.
            fun isJobActive(): Boolean = job?.isCancelled == false && pipe.hasSubscribers

            val pollingFlow = channelFlow {
                while (isJobActive()) {
                    PIMSLogger.d("Poll channelFlow")
                    // Try to send result
                    trySend(vehicleProvider?.pollVehicle())
                    delay(POLLING_DELAY)
                }
            }

            pollingFlow.flowOn(dispatcher).collect { dispatchNotification(it) }
        }
        job?.start()
    }

    override fun subscribe(commandId: String?, eventCallback: (VehicleResult<Status>) -> Unit) {
        PIMSLogger.v("commandId: $commandId")
        pipe.subscribe(commandId.orEmpty(), Dispatchers.Main, VehicleResult::class.java, eventCallback)

        // Restarts polling, which also cancels any loop already running.
        if(pipe.hasSubscribers) {
            poll()
        }
    }

    override fun unsubscribe(commandId: String) {
        PIMSLogger.v("commandId: $commandId")
        pipe.unsubscribe(commandId)

        // Only the last unsubscribe stops polling; the cancelled job stays assigned until stop
        // clears it.
        if(!pipe.hasSubscribers) {
            job?.cancel()
        }
    }

    override fun stop() {
        job?.cancel()
        job = null
    }
}
