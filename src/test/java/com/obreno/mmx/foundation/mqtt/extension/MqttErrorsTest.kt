/*
 * Checks how toError turns a failure on the MQTT link into a PIMS error. Each error built here has
 * code 2204, with the detail in subError. For an MqttException the status is the paho reason code,
 * and the body is either a fixed text or the cause's message. isConnectionLostError and
 * isClientTimeOutError tell the two reason codes apart, and reason() maps the codes to the Reason
 * enum.
 */
package com.obreno.mmx.foundation.mqtt.extension

import com.obreno.mmx.foundation.QuietLogs
import org.eclipse.paho.client.mqttv3.MqttException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class MqttErrorsTest {

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun brokerErrorsBecomeServerErrorsThatTellLostConnectionFromTimeout() {
        val lost = MqttException(MqttException.REASON_CODE_CONNECTION_LOST.toInt()).toError()
        assertEquals(2204, lost.code)
        // The paho reason code becomes the sub-status unchanged.
        assertEquals(MqttException.REASON_CODE_CONNECTION_LOST.toInt(), lost.subError?.status)
        assertEquals("Connection is lost", lost.subError?.body)
        assertTrue(lost.isConnectionLostError)
        assertFalse(lost.isClientTimeOutError)

        val timeout = MqttException(MqttException.REASON_CODE_CLIENT_TIMEOUT.toInt()).toError()
        assertTrue(timeout.isClientTimeOutError)
        assertFalse(timeout.isConnectionLostError)

        // Any other reason keeps its code and reports the cause's message.
        val other = MqttException(MqttException.REASON_CODE_BROKER_UNAVAILABLE.toInt(), IllegalStateException("refused"))
            .toError()
        assertEquals(MqttException.REASON_CODE_BROKER_UNAVAILABLE.toInt(), other.subError?.status)
        assertEquals("refused", other.subError?.body)
        // Only the lost-connection code has its own Reason here; broker unavailable falls to
        // UNKNOWN.
        assertEquals(Reason.CONNECTION_LOST, MqttException(MqttException.REASON_CODE_CONNECTION_LOST.toInt()).reason())
        assertEquals(Reason.UNKNOWN, MqttException(MqttException.REASON_CODE_BROKER_UNAVAILABLE.toInt()).reason())
    }

    @Test
    fun otherThrowablesNeverCountAsLostConnection() {
        val error = RuntimeException("boom").toError()
        assertEquals(2204, error.code)
        // A throwable that is not an MqttException has no reason code, so it gets status 2000 and
        // a fixed body.
        assertEquals(2000, error.subError?.status)
        assertEquals("Can't connect to MQTT", error.subError?.body)
        assertFalse(error.isConnectionLostError)
    }
}
