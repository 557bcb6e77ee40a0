/*
 * Records when the app goes to the background and calls pauseAction. On return to the foreground
 * it measures how long the app was paused and calls resumeAction or timeoutAction depending on
 * that time. The callbacks are passed in by the owner and run on whatever thread the lifecycle
 * events arrive on.
 */
package com.obreno.pims.longrangeremote.polling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.time.Duration
import java.time.LocalDateTime

internal class ComponentLifecycleObserver(private val resumeAction: () -> Unit,
                                          private val timeoutAction: () -> Unit,
                                          private val pauseAction: () -> Unit) : LifecycleObserver {

    /**
     * This stays null until the first pause, so a resume that comes before any pause calls neither
     * action.
     */
    private var current: LocalDateTime? = null
    private var _isApplicationOnBackground = false

    val wasInBackground: Boolean
        get() = _isApplicationOnBackground

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onEnterForeground() {

        _isApplicationOnBackground= false
        current?.let { current ->
            val duration = Duration.between(current, LocalDateTime.now())

            // toMinutes truncates the duration. With a limit of 1, a pause of 59 seconds gives 0
            // and resumes. A pause of 60 seconds or more gives at least 1 and times out.
            if (duration.toMinutes() < POLLING_TIME_OUT) {
                resumeAction.invoke()
            } else {
                timeoutAction.invoke()
            }
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onEnterBackground() {

        _isApplicationOnBackground = true
        // The timestamp is stored before pauseAction runs, so the time measured on resume starts
        // before that callback's own work.
        current = LocalDateTime.now()
        pauseAction.invoke()
    }
}
