/*
 * Turns incoming Firebase Cloud Messaging pushes into local notifications through the injected
 * display use case. A message whose sender id equals the configured project sender id is handled
 * as a remote charging event: its title localization key picks the channel, title and body, and
 * the message extras are then passed to the monitoring use case on a background coroutine. Any
 * other message is built from its notification fields, overridden by non-empty data fields, and
 * shown on the default channel under a random id.
 */
package com.base.service

import com.base.domain.entities.NotificationData
import com.base.domain.usecases.ShowNotificationUseCase
import com.base.features.remote.usecases.IMonitorPushNotificationUseCase
import com.base.features.remote.usecases.ISendRemoteCommandFCMTokenUseCase
import com.base.utils.toCultureContext
import com.base.utils.toMap
import com.google.firebase.messaging.RemoteMessage
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * These keys are compared with the notification's title localization key to choose a charging
 * channel and localized text; any other key falls through to the default channel.
 */
const val KEY_CHARGE_FINISHED_TITLE = "remoteChargeFinished.title"
const val KEY_CHARGE_INTERRUPTED_TITLE = "remoteChargeInterrupted.title"
private const val UNKNOWN = "Unknown"

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val showNotificationUseCase: ShowNotificationUseCase by inject()
    private val sendRemoteCommandFCMTokenUseCase: ISendRemoteCommandFCMTokenUseCase by inject()
    private val monitorPushNotificationUseCase: IMonitorPushNotificationUseCase by inject()
    //Service coroutine scope
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        MyMLogger.d(LogComponentName.DEFAULT,
            "on message received from firebase , show notification for the user , push message received = $message")

        // Read on every message so that the comparison below uses the sender id configured in the
        // app's resources.
        val fcmProjectSenderID = applicationContext.resources.getString(R.string.remote_project_sender_id)

        //the sender id tells which platform sent the message
        if (message.senderId == fcmProjectSenderID) {
            val messageNotification = message.notification
            messageNotification?.let {
                // A notification appears on this path only when the push carries a title
                // localization key, and its plain title and body are ignored. Every charge event
                // is shown with the same id, 100.
                it.titleLocalizationKey?.let { key ->
                    val channelID = getNotificationChannelID(key)
                    val body = getNotificationBody(key)
                    val title = getNotificationTitle(key)
                    val deepLinkForApp = MainTabActivity::class.java.name
                    showNotificationUseCase(
                        NotificationData(
                            notificationId = 100,
                            channelId = channelID,
                            title = title.orEmpty(),
                            description = body,
                            onClickDestination = deepLinkForApp
                        )
                    )
                }
            }

            // Monitoring runs for every message from this sender, even one with no notification or
            // key. It is launched on the service's IO scope, so onMessageReceived returns without
            // waiting for it.
            scope.launch {
                sendMonitoring(message)
            }
        } else {
            // The title starts empty and the body null, so a data-only push that has neither field
            // still yields a notification with an empty title.
            var title = ""
            var body: String? = null
            var uri: String? = null

            message.notification?.let { it ->
                it.title?.let {
                    title = it
                }
                body = it.body
            }

            // Data values replace notification values only when they are non-empty. If there is no
            // data at all, uri stays null.
            if (message.data.isNotEmpty()) {
                message.data["title"]?.let {
                    if (it.isNotEmpty()) title = it
                }
                message.data["body"]?.let {
                    if (it.isNotEmpty()) body = it
                }
                message.data["uri"].let { deepLink ->
                    uri = if (!deepLink.isNullOrEmpty()) {
                        message.data["uri"]
                    } else MainTabActivity::class.java.name
                }
            }

            /**
             * should show the notification in any case:
             * 1- notification with no data
             * 2- notification with data
             * 3 - data no notification
             */
            if (message.notification != null || message.data.isNotEmpty()) {
                showNotification(title, body, uri)
            }
        }
    }

    /**
     * Only the arrival of a new token is logged, not the token itself.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        MyMLogger.d(LogComponentName.DEFAULT, "new FCM Token received from firebase")
    }

    private fun showNotification(title: String?, body: String?, uri: String?) {
        // The id is a random value from 0 up to Int.MAX_VALUE, so separate pushes on this path
        // rarely share an id.
        val notificationId = (Math.random() * Int.MAX_VALUE).toInt()
        showNotificationUseCase(
            NotificationData(
                notificationId = notificationId,
                channelId = "default_channel",
                title = title.orEmpty(),
                description = body,
                onClickDestination = uri
            )
        )
    }

    private suspend fun sendMonitoring(message: RemoteMessage) {
        val payload = extractPayLoad(message)
        MyMLogger.d(LogComponentName.REMOTE, "the payload to monitor is : $payload")
        monitorPushNotificationUseCase(payload)
    }


    private fun getNotificationChannelID(remoteEvent: String): String {
        return when (remoteEvent) {
            KEY_CHARGE_FINISHED_TITLE -> "CHARGE_FINISHED_NOTIFICATION_CHANNEL"
            KEY_CHARGE_INTERRUPTED_TITLE -> "INTERRUPTED_CHARGE_NOTIFICATION_CHANNEL"
            else -> "default_channel"
        }
    }

    /**
     * The title and body resolve to the same strings. An unrecognized key is shown as its raw
     * text, and the null branch applies only to a caller that passes null, which onMessageReceived
     * never does.
     */
    private fun getNotificationTitle(remoteEvent: String?): String? {
        val context = baseContext.toCultureContext()
        return when (remoteEvent) {
            KEY_CHARGE_FINISHED_TITLE -> context.getString(R.string.LEV_Charge_Finished)
            KEY_CHARGE_INTERRUPTED_TITLE -> context.getString(R.string.LEV_Charge_Interrupted)
            null -> UNKNOWN
            else -> remoteEvent
        }
    }

    private fun getNotificationBody(remoteEvent: String?): String? {
        val context = baseContext.toCultureContext()
        return when (remoteEvent) {
            KEY_CHARGE_FINISHED_TITLE -> context.getString(R.string.LEV_Charge_Finished)
            KEY_CHARGE_INTERRUPTED_TITLE -> context.getString(R.string.LEV_Charge_Interrupted)
            null -> UNKNOWN
            else -> remoteEvent
        }
    }


    /**
     * Reads the extras of the message's intent form on the Default dispatcher and returns an empty
     * map when there are none.
     */
    private suspend fun extractPayLoad(message: RemoteMessage): Map<String, String> {
        return withContext(Dispatchers.Default) {
            val bundle = message.toIntent().extras
            bundle?.let { it.toMap() } ?: emptyMap()
        }
    }
}
