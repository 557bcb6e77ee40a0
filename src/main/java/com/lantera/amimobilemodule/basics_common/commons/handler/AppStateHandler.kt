package com.lantera.amimobilemodule.basics_common.commons.handler

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.basics_common.commons.common.PublisherFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.manager.ConfigChangeManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Global application lifecycle and state hub.
 *
 * Tracks foreground/background transitions, active activity lifecycle changes, and orientation
 * mode, and exposes these as reactive flows.
 */
class AppStateHandler(application: Application, private val activityToIgnoreList: List<Class<out Activity>> = emptyList()) {

    /** Data class holding the lifecycle state of an activity. */
    data class ActivityLifecycleStateBundle(val activity: Activity, val state: String) {
        companion object {
            const val ACTIVITY_STATE_CREATED = "activity_state_created"
            const val ACTIVITY_STATE_FIRST_CREATED = "activity_state_first_created"
            const val ACTIVITY_STATE_RESUMED = "activity_state_resumed"
            const val ACTIVITY_STATE_PAUSED = "activity_state_paused"
            const val ACTIVITY_STATE_LAST_DESTROYED = "activity_state_last_destroyed"
            const val ACTIVITY_STATE_DESTROYED = "activity_state_destroyed"
        }
    }

    /**
     * Held weakly so a finished activity can be collected; topActivity may return null even before
     * onActivityDestroyed clears it.
     */
    private var lastActivityReference: WeakReference<Activity>? = null
    internal var projectMainActivityClazz: Class<out Activity>? = null

    internal val isAppForegroundStateFlow = MutableStateFlow(false)

    /**
     * Starts true only for ORIENTATION_LANDSCAPE; later values come from each created activity's
     * configuration.
     */
    private val isAppLandscapeStateFlow =
        MutableStateFlow(application.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

    val isAppForegroundFlow: Flow<Boolean> get() = isAppForegroundStateFlow
    val isAppForeground: Boolean get() = isAppForegroundStateFlow.value
    /**
     * Events are sent with tryEmit and its result is ignored, so delivery depends on the buffer
     * PublisherFlow provides.
     */
    val activityLifecycleFlow: MutableSharedFlow<ActivityLifecycleStateBundle> = PublisherFlow()
    val activitiesLifecycleFlow: Flow<ActivityLifecycleStateBundle> get() = activityLifecycleFlow
    /**
     * The class is read for each event, so a later initProjectMainActivityClazz call affects
     * collectors already running. While it is null, every event is filtered out. isInstance also
     * accepts subclasses.
     */
    val projectMainActivityLifecycleFlow: Flow<ActivityLifecycleStateBundle> get() = activityLifecycleFlow.filter { projectMainActivityClazz?.isInstance(it.activity) ?: false }
    val topActivity: Activity? get() = lastActivityReference?.get()
    val isLandscape: Boolean get() = isAppLandscapeStateFlow.value.safe()
    /**
     * combine emits nothing until configFlow has emitted once; each config emission re-reads the
     * orientation, and distinctUntilChanged drops repeated values.
     */
    val isLandscapeFlow: Flow<Boolean> get() = combine(isAppLandscapeStateFlow, ConfigChangeManager.configFlow) { landscape, _ -> landscape }.distinctUntilChanged()

    init {
        // Third Party Implementation

        // Global app lifecycle
        ProcessLifecycleOwner.get().apply {
            // Adding an observer replays events up to the current state, so a process that is
            // already resumed still receives onResume here. Until then isAppForeground reads
            // false.
            lifecycleScope.launch {
                // Lifecycle observers must be added on the main thread.
                withContext(Dispatchers.Main) {
                    lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            isAppForegroundStateFlow.value = true
                        }

                        override fun onPause(owner: LifecycleOwner) {
                            isAppForegroundStateFlow.value = false
                        }
                    })
                }
            }
        }

        // Android Implementation

        // Activities lifecycle
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Ignored activities are matched by exact class, so their subclasses are still
            // tracked. FIRST_CREATED is emitted before CREATED only while no activity is
            // referenced, so the check must run before the reference is replaced.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Do not consider created activity to ignore
                if (activityToIgnoreList.any { it == activity::class.java }) return

                // Enforce first created activity
                if (lastActivityReference == null) activityLifecycleFlow.tryEmit(ActivityLifecycleStateBundle(activity, ActivityLifecycleStateBundle.ACTIVITY_STATE_FIRST_CREATED))

                // Update the reference to a new alive Activity instance.
                lastActivityReference = WeakReference(activity)

                // Notify of the active activity creation.
                activityLifecycleFlow.tryEmit(ActivityLifecycleStateBundle(activity, ActivityLifecycleStateBundle.ACTIVITY_STATE_CREATED))

                // Immediately set orientation state
                isAppLandscapeStateFlow.tryEmit(activity.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
            }

            override fun onActivityStarted(activity: Activity) {
                // Ignore
            }

            // The resumed activity becomes the top one again, for example when returning from an
            // activity started above it.
            override fun onActivityResumed(activity: Activity) {
                // Do not consider resumed activity to ignore
                if (activityToIgnoreList.any { it == activity::class.java }) return

                // Update the reference to the current Activity instance
                lastActivityReference = WeakReference(activity)

                // Notify of the active activity resume
                activityLifecycleFlow.tryEmit(ActivityLifecycleStateBundle(activity, ActivityLifecycleStateBundle.ACTIVITY_STATE_RESUMED))
            }

            // Pausing keeps the reference, so topActivity still returns the paused activity.
            override fun onActivityPaused(activity: Activity) {
                // Do not consider paused activity to ignore
                if (activityToIgnoreList.any { it == activity::class.java }) return

                // Notify of the active activity pause
                activityLifecycleFlow.tryEmit(ActivityLifecycleStateBundle(activity, ActivityLifecycleStateBundle.ACTIVITY_STATE_PAUSED))
            }

            override fun onActivityStopped(activity: Activity) {
                // Ignore
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                // Ignore
            }

            // LAST_DESTROYED is emitted before DESTROYED only when the destroyed activity is the
            // one currently referenced; any other activity gets DESTROYED alone.
            override fun onActivityDestroyed(activity: Activity) {
                // Do not consider destroyed activity to ignore
                if (activityToIgnoreList.any { it == activity::class.java }) return

                // If this is the current Activity, remove the reference.
                if (lastActivityReference?.get() == activity) {
                    // Clears the reference because this is the last created Activity instance.
                    lastActivityReference = null

                    // Notify of the last active activity destruction
                    activityLifecycleFlow.tryEmit(ActivityLifecycleStateBundle(activity, ActivityLifecycleStateBundle.ACTIVITY_STATE_LAST_DESTROYED))
                }

                // Notify of the active activity destruction
                activityLifecycleFlow.tryEmit(ActivityLifecycleStateBundle(activity, ActivityLifecycleStateBundle.ACTIVITY_STATE_DESTROYED))
            }
        })
    }

    /**
     * Sets the application main activity class, allowing to filter the UI lifecycle only on the project main activity.
     */
    fun initProjectMainActivityClazz(projectMainActivityClazz: Class<out Activity>) {
        this.projectMainActivityClazz = projectMainActivityClazz
    }
}
