/*
 * Maps a notification id string to a result status by substring match, trying the success marker,
 * then the timeout marker, else failure.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.utils

import com.obreno.mmx.foundation.extensions.EnumValue

enum class MQTTWebSocketNotificationIds(override val value: String): EnumValue {

    SUCCESS("SUCCESS"),
    FAILURE("FAILED"),
    TIMEOUT("FAILED_TIMEOUT"),

    ;

    companion object {
        fun getMqttNotificationsId(notificationId: String): MQTTWebSocketNotificationIds {

            // Order matters: an id holding both markers is SUCCESS; any other string, empty
            // included, ends as FAILURE.
            return if (notificationId.contains(SUCCESS.value)) {
                 SUCCESS

            } else if (notificationId.contains(TIMEOUT.value)) {
                TIMEOUT
            } else {
                FAILURE
            }

        }
    }
}
