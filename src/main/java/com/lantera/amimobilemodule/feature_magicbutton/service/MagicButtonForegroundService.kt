/*
 * Keeps a foreground service alive that listens for button actions from the magic button
 * repository and turns them into phone or app actions. On creation it marks itself running, shows
 * its ongoing notification, asks the repository to reconnect, and then collects the action flow: a
 * click answers a ringing call or opens a screen, a double click opens another screen, and a hold
 * opens the voice assistant. The companion's running flag stops duplicate starts. Two broadcast
 * receivers start the service only if the use case orchestrator's auto-launch list contains it,
 * and only once the button state is no longer UNPAIRED.
 */
package com.lantera.amimobilemodule.feature_magicbutton.service

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.lantera.amimobilemodule.arch_sub_module_structure.view.ABaseService
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.logError
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.conditionalAwait
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.basics_common.commons.utils.PhoneUtils
import com.lantera.amimobilemodule.feature_magicbutton.MagicButtonFacade
import com.lantera.amimobilemodule.feature_magicbutton.R
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.service.extensions.ServiceNotificationBundle
import com.lantera.amimobilemodule.tool_widgetcomponents.service.extensions.initForeground
import com.lantera.amimobilemodule.tool_widgetcomponents.service.extensions.openScreen
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class MagicButtonForegroundService : ABaseService() {
    companion object {
        private const val FLIC_SERVICE_CHANNEL_ID: String = "magic_button_service_channel_id"
        private const val SERVICE_NOTIFICATION_ID = 901

        /**
         * Set in onCreate and cleared in stop and onDestroy. It lives only in memory, so a fresh
         * process begins with false.
         */
        private var running = false

        /**
         * Indicates if the foreground service is running or not.
         * @return True if running; false otherwise.
         */
        fun isRunning(): Boolean {
            return running
        }

        /**
         * Starts the foreground service with the provided context.
         * @param context Context to use to start the service.
         */
        fun start(context: Context) {
            // The flag is only set once onCreate runs, so two start calls made before that can
            // both get past this guard.
            if (isRunning()) {
                return
            }

            // startForegroundService can throw, for example when the system refuses a foreground
            // start from the background. The failure is only logged, so the caller gets no signal.
            runCatching {
                ContextCompat.startForegroundService(context, Intent(context, MagicButtonForegroundService::class.java))
            }.onFailure {
                Timber.e(it)
            }
        }

        /**
         * Stops the foreground service with the provided context.
         * @param context Context to use to stop the service.
         */
        fun stop(context: Context) {
            // Cleared before stopService rather than waiting for onDestroy, so a start call made
            // right after stop is not skipped.
            running = false
            context.stopService(Intent(context, MagicButtonForegroundService::class.java))
        }
    }

    /**
     * Resolved through Koin on first access, not when the service is constructed.
     */
    internal val permissionHandler: PermissionHandler by KoinJavaComponent.inject<PermissionHandler>(PermissionHandler::class.java)

    internal val magicButtonRepository: MagicButtonRepository by KoinJavaComponent.inject<MagicButtonRepository>(MagicButtonRepository::class.java)

    /**
     * Lazy, so the label and the facade's icon are read only when onCreate first uses this bundle.
     * Its id 901 must differ from the route bundle's 9010.
     */
    private val notificationBundleForeground: ServiceNotificationBundle by lazy {
        ServiceNotificationBundle(
            SERVICE_NOTIFICATION_ID,
            FLIC_SERVICE_CHANNEL_ID,
            LabelManager.getLabel("NO_09"),
            GlobalContext.get().get<MagicButtonFacade>().notificationIcon,
            "NO_02",
            "NO_03"
        )
    }

    /**
     * Passed to openScreen for each route opened from a button action, using its own notification
     * id and label keys.
     */
    internal val notificationBundleRouteFallback: ServiceNotificationBundle by lazy {
        ServiceNotificationBundle(
            9010,
            FLIC_SERVICE_CHANNEL_ID,
            LabelManager.getLabel("NO_09"),
            GlobalContext.get().get<MagicButtonFacade>().notificationIcon,
            "NO_00",
            "NO_10"
        )
    }

    /**
     * Called by the system when the service is first created.
     * Is used to:
     * Run the service in the foreground
     * Reconnect to the magic button
     * Handle magic button actions
     */
    override fun onCreate() {
        super.onCreate()
        // Set before the foreground notification and the coroutine start, so isRunning already
        // reports true while onCreate is still running.
        running = true

        // Run in foreground
        initForeground(notificationBundleForeground)

        // lifecycleScope is tied to the service lifecycle, so the collection below is cancelled
        // when the service is destroyed. Collection starts only after reconnectToMagicButton
        // returns.
        lifecycleScope.launch {
            // Try to connect to Flic
            magicButtonRepository.reconnectToMagicButton()

            // Handle Flic button event
            async {
                // Actions are handled one at a time. A new action is not processed until the
                // withContext block of the current one finishes.
                magicButtonRepository.handler.getMagicButtonActionFlow().collect {
                    when (it) {
                        MagicButtonHandler.MagicButtonAction.CLICK -> {
                            // The permission check, the phone calls and opening the screen are all
                            // switched to the main thread.
                            withContext(Dispatchers.Main) {
                                // Accept a ringing call when allowed, otherwise open the app screen
                                var succeedToAcceptPhoneCall = false
                                // Example: with ANSWER_PHONE_CALLS granted and the phone ringing,
                                // the call is accepted and no screen opens. If the permission is
                                // missing, or the phone is not ringing, the route_action_open
                                // screen opens instead.
                                val isCallDenied = !permissionHandler.isGranted(Manifest.permission.ANSWER_PHONE_CALLS)
                                if (isCallDenied) {
                                    Timber.i("ANSWER_PHONE_CALLS is not granted")
                                }
                                if (!isCallDenied) {
                                    val isPhoneRinging = PhoneUtils.isPhoneRinging(this@MagicButtonForegroundService.baseContext)
                                    if (!isPhoneRinging) {
                                        Timber.i("PhoneUtils#isPhoneRinging returned false")
                                    }
                                    if (isPhoneRinging) {
                                        PhoneUtils.acceptPhoneCall(this@MagicButtonForegroundService.baseContext)
                                        // Set as soon as acceptPhoneCall returns. Its outcome is
                                        // not checked here.
                                        succeedToAcceptPhoneCall = true
                                    }
                                }
                                if (!succeedToAcceptPhoneCall) {
                                    openScreen(this@MagicButtonForegroundService, getString(R.string.route_action_open), notificationBundleRouteFallback)
                                }
                            }
                        }

                        // Always opens the radio route, whatever the phone state.
                        MagicButtonHandler.MagicButtonAction.DOUBLE_CLICK -> {
                            withContext(Dispatchers.Main) {
                                openScreen(this@MagicButtonForegroundService, getString(R.string.route_action_open_radio), notificationBundleRouteFallback)
                            }
                        }

                        // Only these three actions get a reaction. Any other value falls into the
                        // empty else branch.
                        MagicButtonHandler.MagicButtonAction.HOLD -> {
                            withContext(Dispatchers.Main) {
                                ExternalIntentUtils.openVoiceAssistant(this@MagicButtonForegroundService)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Service entry point call by the given android context.
     * @param intent Intent that carries the desired action that is performed.
     * @param flags Additional data about this start request.
     * @param startId A unique integer representing this specific request to start.
     * @return 1 to indicate that the Service is sticky.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // START_STICKY asks the system to recreate the service after it kills it. That reruns
        // onCreate, which reconnects the button and collects actions again.
        return START_STICKY
    }

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed.
     * Marks the service as no longer running.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag lets a later start call launch the service again.
        running = false
    }

    /**
     * The return below exits onReceive itself, because runCatching is inline. A null context or a
     * configuration without auto-launch therefore ends the call before anything is launched.
     */
    class BootUpReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            runCatching {
                if (context == null) {
                    Timber.i("MB :: BootUpReceiver trigger aborted (context null)")
                    return
                }

                val autoLaunchList = GlobalContext.get().get<AUseCaseOrchestrator>().autoLaunchServiceList
                val isAutoLaunchAllowed = autoLaunchList.contains(MagicButtonForegroundService::class.java)

                if (!isAutoLaunchAllowed) {
                    Timber.i("MB :: BootUpReceiver trigger aborted (NOT allowed in current configuration)")
                    return
                }

                Timber.i("MB :: BootUpReceiver trigger")

                // The wait runs on a separate coroutine scope because it may last longer than
                // onReceive. start runs only after the state flow meets the condition that the
                // button is not UNPAIRED. An unpaired button therefore leaves the service stopped
                // until pairing changes the state.
                InternalCoroutine.SCOPE_MAIN.launch {
                    runCatching {
                        GlobalContext.get().get<MagicButtonRepository>().handler.getMagicButtonStateFlow().conditionalAwait { it != MagicButtonHandler.MagicButtonState.UNPAIRED }
                        start(context)
                    }.also {
                        // Any error from the wait or from start is passed to logError, not thrown
                        // from the coroutine.
                        logError(it)
                    }
                }
            }.also {
                // This outer result covers failures in the Koin lookups and in launching the
                // coroutine.
                logError(it)
            }
        }
    }

    /**
     * Follows BootUpReceiver step for step, with the same auto-launch gate, the same UNPAIRED wait
     * and the same start call. Only the log text differs, so keep the two in step when changing
     * either one.
     */
    class UpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            runCatching {
                if (context == null) {
                    Timber.i("MB :: UpdateReceiver trigger aborted (context null)")
                    return
                }

                val autoLaunchList = GlobalContext.get().get<AUseCaseOrchestrator>().autoLaunchServiceList
                val isAutoLaunchAllowed = autoLaunchList.contains(MagicButtonForegroundService::class.java)

                if (!isAutoLaunchAllowed) {
                    Timber.i("MB :: UpdateReceiver trigger aborted (NOT allowed in current configuration)")
                    return
                }

                Timber.i("MB :: UpdateReceiver trigger")

                InternalCoroutine.SCOPE_MAIN.launch {
                    runCatching {
                        // start still checks isRunning, so this does nothing if the service is
                        // already up when the state condition is met.
                        GlobalContext.get().get<MagicButtonRepository>().handler.getMagicButtonStateFlow().conditionalAwait { it != MagicButtonHandler.MagicButtonState.UNPAIRED }
                        start(context)
                    }.also {
                        logError(it)
                    }
                }
            }.also {
                logError(it)
            }
        }
    }
}
