/*
 * Runs the audio player as an Android service. onCreate builds and initialises an
 * AudioPlayerController, and the controller's notification events move the service into and out of
 * the foreground. onDestroy releases the controller. A process-wide running flag is set in
 * onCreate and cleared in stop and onDestroy, so start skips a second startService call.
 */
package com.lantera.amimobilemodule.tool_audioplayer.service

import android.app.Notification
import android.content.Context
import android.content.Intent
import com.lantera.amimobilemodule.arch_sub_module_structure.view.ABaseService
import com.lantera.amimobilemodule.tool_audioplayer.repository.player.AudioPlayerController

class AudioPlayerService : ABaseService() {

    companion object {

        /**
         * Held in the companion, so one flag is shared by the whole process rather than by a
         * service instance.
         */
        private var running: Boolean = false

        fun isRunning(): Boolean {
            return running
        }

        fun start(context: Context) {
            if (!isRunning())
                context.startService(Intent(context, AudioPlayerService::class.java))
        }

        fun stop(context: Context) {
            running = false
            context.stopService(Intent(context, AudioPlayerService::class.java))
        }
    }

    private var audioPlayerController: AudioPlayerController? = null

    override fun onCreate() {
        super.onCreate()

        running = true
        audioPlayerController = AudioPlayerController(this).apply {
            init(object : AudioPlayerController.NotificationListener {
                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    if (ongoing)
                        // An ongoing notification promotes the service to the foreground;
                        // otherwise stopForeground(false) demotes it but leaves the notification
                        // on screen.
                        startForeground(notificationId, notification)
                    else
                        stopForeground(false)
                }

                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    // Removing the notification ends the service, and onDestroy then releases the
                    // controller.
                    stopSelf()
                }
            })
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart passes a null intent.
        return START_STICKY
    }

    override fun onDestroy() {

        audioPlayerController?.destroy()
        audioPlayerController = null

        super.onDestroy()

        running = false
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the app out of recents stops the service along with the task.
        stopSelf()
    }

}
