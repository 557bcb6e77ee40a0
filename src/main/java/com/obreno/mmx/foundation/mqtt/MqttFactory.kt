/*
 * Hands out one MQTTManager per broker URL and keeps it in a process-wide map. On the first call
 * for a URL, it tries to set up Paho file persistence in the app's external files directory. If
 * that fails, the client is built without a persistence argument. Each call also builds a Paho
 * Android client and a coroutine scope on the Default dispatcher. Only the first call for a URL
 * turns these into the stored manager.
 */
package com.obreno.mmx.foundation.mqtt

import android.content.Context
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.core.ChannelHandler
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.mmx.foundation.mqtt.model.Settings
import com.obreno.mmx.foundation.mqtt.server.IMQTTManager
import com.obreno.mmx.foundation.mqtt.server.MQTTManager
import com.obreno.mmx.foundation.mqtt.server.paho.MqttAndroidClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.eclipse.paho.client.mqttv3.MqttPersistenceException
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence

object MqttFactory {

    /**
     * One manager per broker URL: later create calls for the same URL return it and ignore their
     * provider and channel.
     */
    private val instances = mutableMapOf<String, IMQTTManager>()

    fun create(
        context: Context,
        settings: Settings,
        tokenProvider: ITokenProvider,
        channel: ChannelHandler<MqttResponse>,
    ): IMQTTManager {
        PIMSLogger.v("settings: $settings")

        // File persistence is only set up while no manager exists yet
        val persistent = if (instances[settings.serverUrl] == null) {
            // getExternalFilesDir may return null, for example when external storage is
            // unavailable; the path then passed on is null, and a resulting NullPointerException
            // is caught below.
            val fileDir = context.getExternalFilesDir("MQTTComponent")
            try {
                MqttDefaultFilePersistence(fileDir?.absolutePath)
            } catch (e: NullPointerException) {
                PIMSLogger.e(e.toString())
                null
            } catch (e: MqttPersistenceException) {
                PIMSLogger.e(e.toString())
                null
            }
        } else {
            null
        }

        // A null persistence here means either a manager already exists or the persistence setup
        // failed.
        val mqttAndroidClient = if (persistent == null) {
                        MqttAndroidClient(context, settings.serverUrl, "")
                    } else {
                        MqttAndroidClient(context, settings.serverUrl, "", persistent)
                    }
        // With a SupervisorJob, one failing child coroutine does not cancel the manager's other
        // coroutines or the scope.
        val job = SupervisorJob()
        val coroutineScope = CoroutineScope(Dispatchers.Default + job)

        // getOrPut builds and stores the manager only when the URL has no entry. Otherwise the
        // existing manager is returned unchanged.
        return instances.getOrPut(settings.serverUrl) {
            MQTTManager(context, settings,coroutineScope, mqttAndroidClient, channel, tokenProvider)
        }
    }
}
