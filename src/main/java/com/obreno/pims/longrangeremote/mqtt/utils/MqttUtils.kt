/*
 * Subscribes the MQTT manager to two topics, one message per topic. The first is a vehicle
 * notification topic built from the VIN of the component's last vehicle. The second is a response
 * topic built from the session's customer id.
 */
package com.obreno.pims.longrangeremote.mqtt.utils

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.mqtt.model.SubscribeMessage
import com.obreno.mmx.foundation.mqtt.server.IMQTTManager
import com.obreno.pims.longrangeremote.LongRangeRemoteComponent
import com.obreno.pims.longrangeremote.provider.IUserSessionProvider
import com.obreno.pims.longrangeremote.util.extensions.toNotificationTopic
import com.obreno.pims.longrangeremote.util.extensions.toSubscribeTopic

object MqttUtils {

    suspend fun subscribe(mqttManager: IMQTTManager, component: LongRangeRemoteComponent, sessionProvider: IUserSessionProvider) {
        PIMSLogger.d("")
        // The VIN is null when there is no last vehicle or it has no attributes, and it is passed
        // on unchanged to the topic builder.
        val vin = component.lastVehicle?.attributes?.vin

        val regex = "psa/RemoteServices/events/MPHRTServices/".toNotificationTopic(vin)
        val msg = SubscribeMessage(arrayOf(regex))
        // The notification subscription is sent before the response-topic subscription.
        mqttManager.subscribe(msg)

        val resRegex = "psa/RemoteServices/to/".toSubscribeTopic(sessionProvider.customerId)
        val resMsg = SubscribeMessage(arrayOf(resRegex))
        mqttManager.subscribe(resMsg)
    }
}
