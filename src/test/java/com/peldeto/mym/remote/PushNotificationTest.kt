/*
 * Builds a Bundle in the shape of an FCM message and hands it straight to the app's
 * FirebaseMessagingService. Robolectric creates that service, so no messaging server is involved.
 * The notification posted as a result is then read through the shadow NotificationManager. The
 * test checks its localized title, its channel, that the channel exists, and that tapping it opens
 * MainTabActivity.
 */
package com.peldeto.mym.remote

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.base.service.FirebaseMessagingService
import com.base.service.KEY_CHARGE_FINISHED_TITLE
import com.google.firebase.messaging.RemoteMessage
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 23: a remote charge-finished push, delivered as FCM does, shows its notification on the channel the app made for it, which opens the app. */
@RunWith(AppStartRunner::class)
class PushNotificationTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `a charge-finished push from the remote services shows its notification`() {
        val jobs = RemoteJobs(standIns)
        // The sign-in subscribes the car to the remote services, and the channel check at the end
        // depends on that.
        jobs.signedIn()
        val app = RemoteJobs.app
        // The sender id comes from the app's own resources. title_loc_key names the title key that
        // the first assertion expects to be resolved to LEV_Charge_Finished. The data JSON carries
        // the account car's VIN and the event name.
        val push = Bundle().apply {
            putString("google.c.sender.id", app.getString(R.string.remote_project_sender_id))
            putString("google.message_id", "0:1700000000000000%remote")
            putString("gcm.n.e", "1")
            putString("gcm.n.title_loc_key", KEY_CHARGE_FINISHED_TITLE)
            putString("data", """{"context":{"sender_id":"MPH","vin":"${RemoteJobs.VIN}"},"event":"charge_finished"}""")
        }
        // create() runs the service's onCreate before the message is delivered, as the system
        // would.
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        jobs.device.step()
        val manager = app.getSystemService(NotificationManager::class.java)
        // lastOrNull picks the newest notification; while there is none, it gives null and waitFor
        // keeps polling.
        val notification = jobs.device.waitFor("the notification") { shadowOf(manager).allNotifications.lastOrNull() }
        assertEquals(app.getString(R.string.LEV_Charge_Finished), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("CHARGE_FINISHED_NOTIFICATION_CHANNEL", notification.channelId)
        // the channel the app made for the remote services, once it set them up for the car
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        // The shadow of the PendingIntent exposes the Intent it wraps, and its component names the
        // activity that opens.
        assertEquals(MainTabActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
