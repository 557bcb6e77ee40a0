/*
 * Stores incoming monitoring messages in a local database and forwards them over MQTT. execute
 * skips empty or already-stored messages and inserts the new one. Once connected, it launches send
 * in the caller's scope. send repeatedly publishes the first stored message and deletes it only
 * after the publish succeeds. A message whose publish fails stays stored and is published again
 * when a later execute call runs send.
 */
package com.obreno.pims.monitoring.interactor

import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.extension.connectIfNeeded
import com.obreno.mmx.foundation.mqtt.model.PublishMessage
import com.obreno.mmx.foundation.mqtt.server.IMQTTManager
import com.obreno.mmx.foundation.mqtt.server.MqttResult
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import com.obreno.pims.monitoring.data.massive.DatabaseProvider
import com.obreno.pims.monitoring.data.massive.model.Message
import com.obreno.pims.monitoring.utils.MessageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MessageInteractor(
        private val dbProvider: DatabaseProvider,
        private val mqtt: IMQTTManager,
        private val messageHelper: MessageHelper,
        private val userSessionManager: IUserSessionManager
) {

    /**
     * Serialises send so that two launched coroutines cannot read and publish the same first
     * message at the same time.
     */
    private val sendMutex = Mutex()

    suspend fun execute(message: String, scope: CoroutineScope) {
        PIMSLogger.d("message: $message")
        if (message.isEmpty()) {
            return
        }

        // A message already in the store is dropped entirely, so a duplicate is neither stored
        // twice nor triggers another send.
        if (dbProvider.isExist(message)) {
            return
        }

        val ids = dbProvider.insertMessage(Message(message = message))
        PIMSLogger.d(ids?.map { "id: $it" }.toString())

        // A null or empty id list means the insert failed, so nothing is published for this call.
        if (ids.isNullOrEmpty()) {
            PIMSLogger.e("fail to save message, exit...")
            return
        }

        if (mqtt.isConnected().not()) {
            // send is launched only on a successful connection; on failure the message just stays
            // in the store.
            mqtt.connectIfNeeded {
                PIMSLogger.d(it.toString())
                when (it) {
                    is MqttResult.Success -> {
                        scope.launch {
                            send()
                        }
                    }
                    is MqttResult.Failure -> {
                        PIMSLogger.e(it.error)
                    }
                }
            }
        } else {
            scope.launch {
                send()
            }
        }
    }

    // Publishes stored messages one by one until the store is empty or a publish fails.
    private suspend fun send(): Unit = sendMutex.withLock {
        var isEmpty = dbProvider.isEmpty()
        if (isEmpty) {
            return
        }

        while (true) {
            val firstMessage = dbProvider.getFirstMessage()
            val topic = "psa/RemoteServices/from/cid/${userSessionManager.getUserSession()?.customerId}/MONITORING"
            // The id comes from messageHelper and is advanced after every publish, whether it
            // succeeds or fails.
            val msg = PublishMessage(messageHelper.getMsgId(), payload = firstMessage?.message.toString(), topic = topic)
            mqtt.publish(msg).dLog().apply {
                messageHelper.incrementMsgID()

                when (this) {
                    is MqttResult.Failure -> {
                        PIMSLogger.e(this.error)
                        return
                    }
                    is MqttResult.Success -> {
                        // A null first message returns from send without publishing anything
                        // further. A failed delete also stops the loop, because otherwise the same
                        // message would be published again on every pass.
                        if (!dbProvider.isDeleted(firstMessage ?: return)) {
                            PIMSLogger.e("fail to delete message, exit...")
                            return
                        }
                    }
                }
            }

            // The store is checked again after each deletion, and the loop ends once the store is
            // empty.
            isEmpty = dbProvider.isEmpty()
            if (isEmpty)
                return
        }
    }
}
