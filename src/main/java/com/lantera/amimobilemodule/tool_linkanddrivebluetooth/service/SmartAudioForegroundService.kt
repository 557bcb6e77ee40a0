/*
 * Runs as a foreground Android service that watches a smart-audio connection flow and opens a
 * warning route when a device connects while the app is in the background and auto-launch is
 * enabled. The update and boot receivers start it through the companion start method, but only
 * after checking the orchestrator's auto-launch list and, on the main coroutine scope, the
 * auto-launch preference. A companion isRunning flag is set in onCreate and cleared in stop and
 * onDestroy, and start does nothing while it is set. The Bluetooth state receiver is registered in
 * onCreate and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.arch_sub_module_structure.view.ABaseService
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.logError
import com.lantera.amimobilemodule.basics_common.commons.extensions.sec
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.throttleFirst
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.SmartAudioModuleFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.service.receivers.SmartAudioBluetoothStateReceiver
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.GenericSettingsPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.service.extensions.ServiceNotificationBundle
import com.lantera.amimobilemodule.tool_widgetcomponents.service.extensions.initForeground
import com.lantera.amimobilemodule.tool_widgetcomponents.service.extensions.openScreen
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * # SmartAudioForegroundService
 *
 * Foreground service that opens the warning screen when a smart audio device connects.
 */
class SmartAudioForegroundService : ABaseService() {

    /**
     * Resolved lazily through Koin and read on every connection event, so a change to
     * isAutoLaunchEnabled applies without restarting the service.
     */
    internal val genericSettingsPreferences by KoinJavaComponent.inject<GenericSettingsPreferences>(GenericSettingsPreferences::class.java)
    /**
     * The same injected instance is registered in onCreate and unregistered in onDestroy.
     */
    private val smartAudioBluetoothStateReceiver by KoinJavaComponent.inject<SmartAudioBluetoothStateReceiver>(SmartAudioBluetoothStateReceiver::class.java)
    internal val appStateHandler by KoinJavaComponent.inject<AppStateHandler>(AppStateHandler::class.java)

    /**
     * Because this is lazy, the label and facade lookups run on first access in onCreate, not when
     * the service object is constructed.
     */
    private val NOTIFICATION_BUNDLE_FOREGROUND by lazy {
        ServiceNotificationBundle(
            notificationId = SERVICE_NOTIFICATION_ID,
            channelId = SMART_AUDIO_SERVICE_CHANNEL_ID,
            channelName = LabelManager.getLabel("NO_07"),
            notificationIcon = GlobalContext.get().get<SmartAudioModuleFacade>().notificationIcon,
            titleLabelKey = "NO_06",
            descriptionLabelKey = "NO_08"
        )
    }

    /**
     * Shares the channel and labels of the foreground bundle but uses id 9013 instead of 904, and
     * is handed to openScreen as its fallback bundle.
     */
    internal val NOTIFICATION_BUNDLE_ROUTE_FALLBACK by lazy {
        ServiceNotificationBundle(
            notificationId = 9013,
            channelId = SMART_AUDIO_SERVICE_CHANNEL_ID,
            channelName = LabelManager.getLabel("NO_07"),
            notificationIcon = GlobalContext.get().get<SmartAudioModuleFacade>().notificationIcon,
            titleLabelKey = "NO_06",
            descriptionLabelKey = "NO_08"
        )
    }

    companion object {

        /**
         * Lives only in memory for this process, so a new process always starts with false.
         */
        private var isRunning = false

        fun isRunning(): Boolean {
            return isRunning
        }

        private const val SMART_AUDIO_SERVICE_CHANNEL_ID = "smart_audio_service_channel_id"

        /** Notification Id for **foreground service** */
        private const val SERVICE_NOTIFICATION_ID = 904

        /**
         * Method that allows to start {@link SmartAudioForegroundService}.
         */
        fun start(context: Context) {
            // The flag becomes true only in onCreate, so two start calls made before onCreate runs
            // both pass this check.
            if (isRunning()) return
            val serviceIntent = Intent(context, SmartAudioForegroundService::class.java)
            // Any exception from the platform start call is logged and not thrown back to the
            // calling receiver.
            runCatching {
                ContextCompat.startForegroundService(context, serviceIntent)
            }.onFailure { Timber.e(it) }
        }

        /**
         * Method that allows to stop {@link SmartAudioForegroundService}.
         */
        fun stop(context: Context) {
            // Cleared before stopService, so a start issued right afterwards is not blocked while
            // onDestroy is still pending.
            isRunning = false
            val serviceIntent = Intent(context, SmartAudioForegroundService::class.java)
            context.stopService(serviceIntent)
        }
    }

    /**
     * Starts the service when its broadcast arrives, if the current configuration and the stored
     * preference both allow it.
     */
    class UpdateReceiver : BroadcastReceiver() {

        /**
         * runCatching is inline, so each return inside it exits onReceive directly, and logError
         * receives the result of whatever runs. The preference read and start happen later in a
         * launched coroutine, after onReceive has already returned.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            logError(
                result = runCatching {
                    if (context == null) {
                        Timber.i("L&D :: UpdateReceiver trigger aborted (context null)")
                        return
                    }
                    // The service is started only if the orchestrator lists this class among the
                    // services it may launch automatically.
                    if (!GlobalContext.get().get<AUseCaseOrchestrator>().autoLaunchServiceList.contains(SmartAudioForegroundService::class.java)) {
                        Timber.i("L&D :: UpdateReceiver trigger aborted (NOT allowed in current configuration)")
                        return
                    }
                    Timber.d("L&D :: UpdateReceiver trigger")
                    // Failures inside the coroutine are logged here, because the outer runCatching
                    // has already completed by the time it runs.
                    InternalCoroutine.SCOPE_MAIN.launch {
                        runCatching {
                            if (GlobalContext.get().get<GenericSettingsPreferences>().isAutoLaunchEnabled) {
                                start(context)
                            }
                        }.onFailure {
                            Timber.e(it)
                        }
                    }
                }
            )
        }
    }

    /**
     * Uses the same checks and start path as UpdateReceiver; only its log text differs.
     */
    class BootUpReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            logError(
                result = runCatching {
                    if (context == null) {
                        Timber.i("L&D :: BootUpReceiver trigger aborted (context null)")
                        return
                    }
                    if (!GlobalContext.get().get<AUseCaseOrchestrator>().autoLaunchServiceList.contains(SmartAudioForegroundService::class.java)) {
                        Timber.i("L&D :: BootUpReceiver trigger aborted (NOT allowed in current configuration)")
                        return
                    }
                    Timber.d("L&D :: BootUpReceiver trigger")
                    InternalCoroutine.SCOPE_MAIN.launch {
                        runCatching {
                            if (GlobalContext.get().get<GenericSettingsPreferences>().isAutoLaunchEnabled) {
                                start(context)
                            }
                        }.onFailure {
                            Timber.e(it)
                        }
                    }
                }
            )
        }
    }

    /** @see Service.onCreate */
    override fun onCreate() {
        super.onCreate()

        // Set before the foreground setup, so start calls from now on return early.
        isRunning = true

        initForeground(notificationBundle = NOTIFICATION_BUNDLE_FOREGROUND)

        // lifecycleScope ties this collection to the service, and the collection ends when the
        // service is destroyed.
        lifecycleScope.launch {
            smartAudioBluetoothStateReceiver.register(this@SmartAudioForegroundService)
            // The filters run in order: the event must be a connection made while the app is not
            // in the foreground, then it passes throttleFirst over 5 seconds, then the preference
            // check. An event dropped by throttling never reaches the preference check.
            smartAudioBluetoothStateReceiver.isSmartAudioConnectedFlow().filter {
                /* open the warning screen only when smart audio connects while the app is in background */
                it && !appStateHandler.isAppForeground
            }.throttleFirst(5.sec).filter {
                genericSettingsPreferences.isAutoLaunchEnabled
            }.collect {
                openScreen(
                    actionRoute = getString(R.string.route_action_open_no_warning),
                    serviceNotificationBundle = NOTIFICATION_BUNDLE_ROUTE_FALLBACK
                )
            }
        }
    }

    /** @see Service.onStartCommand */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and registers the receiver once more.
        super.onStartCommand(intent, flags, startId)

        /* If we get killed, after returning from here, restart */
        return START_STICKY
    }

    /** @see Service.onDestroy */
    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in onCreate.
        smartAudioBluetoothStateReceiver.unregister(this@SmartAudioForegroundService)
        super.onDestroy()
        isRunning = false
    }

} /* End of service. */
