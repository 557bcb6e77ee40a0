/*
 * Covers how the broker's answers to remote commands are handled. responseType picks a ReturnType
 * from the topic. parseError turns a vehicle's refusal into a PIMS error from the raw message, the
 * request and the parsed VehicleStateRemoteResponse. getError turns a server error_code in a new
 * message into a server error. The helpers build each broker message from a topic and a JSON
 * string.
 */
package com.obreno.pims.longrangeremote.util.extensions

import com.google.gson.Gson
import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.mqtt.model.BrokerMessage
import com.obreno.mmx.foundation.mqtt.model.MqttResponse
import com.obreno.pims.longrangeremote.mqtt.request.model.request.ChargeRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.DoorsAction
import com.obreno.pims.longrangeremote.mqtt.request.model.request.DoorsRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.response.VehicleStateRemoteResponse
import com.obreno.pims.longrangeremote.util.ReturnType
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * How the answers the broker sends back for a remote command are routed and turned into errors.
 */
class MqttResponseErrorsTest {

    @Before
    fun setUp() = QuietLogs.install()

    /**
     * Wraps the JSON bytes as a paho MqttMessage under the given topic.
     */
    private fun message(topic: String, json: String) = BrokerMessage(topic, MqttMessage(json.toByteArray()))

    /**
     * The same JSON parsed into the response model, which parseError takes next to the raw
     * message.
     */
    private fun response(json: String) = Gson().fromJson(json, VehicleStateRemoteResponse::class.java)

    @Test
    fun topicOfAnAnswerSelectsItsHandling() {
        val base = "psa/RemoteServices/to/cid/AC-1/"
        assertEquals(ReturnType.MANAGEMENT, (base + "ProcessManagement").responseType("VIN1"))
        assertEquals(ReturnType.CHARGING, (base + "VehCharge").responseType("VIN1"))
        // The state subtopic under VehCharge maps to WAKEUP rather than CHARGING, so the longer
        // topic is told apart from its prefix.
        assertEquals(ReturnType.WAKEUP, (base + "VehCharge/state").responseType("VIN1"))
        assertEquals(ReturnType.PRECONDITIONING, (base + "ThermalPrecond").responseType("VIN1"))
        // Events of the vehicle arrive on a topic ending with its VIN.
        assertEquals(ReturnType.UPDATE_VEHICLE_STATE, "psa/RemoteServices/events/MPHRTServices/VIN1".responseType("VIN1"))
        // An event topic for another VIN gives null, meaning no handling.
        assertNull("psa/RemoteServices/events/MPHRTServices/OTHER".responseType("VIN1"))
    }

    @Test
    fun refusedDoorsCommandGivesTheErrorOfItsAction() {
        val request = DoorsRemoteRequest(vin = "VIN1", clientId = "AC-1", topic = "Doors", action = DoorsAction.lock)
        val answer = """{"correlation_id":"1","return_code":"300","resp_data":{"lock_resp_state":"2","locking_state":0}}"""

        // The message names the request's action, lock here.
        val bounce = message("x/Doors", answer).parseError(ReturnType.DOORS, request, response(answer))
        assertEquals(2362, bounce.code)
        assertEquals("lock request is refused (Bounce)", bounce.message)

        // A running SEV takes precedence over the error the vehicle gives.
        val sevRunning = """{"correlation_id":"1","resp_data":{"lock_resp_state":"2","locking_state":0,"sev_state":"2"}}"""
        assertEquals(2329, message("x/Doors", sevRunning).parseError(ReturnType.DOORS, request, response(sevRunning)).code)
    }

    @Test
    fun chargeDiscardedByTheVehicleGivesItsChargingError() {
        val request = ChargeRemoteRequest(vin = "VIN1", clientId = "AC-1", hour = 0, minute = 0, startNow = true)
        val answer = """{"correlation_id":"1","return_code":"300","resp_data":{"error":"1"}}"""
        // Routed as CHARGING, the error field under resp_data gives code 2331.
        val error = message("x/VehCharge", answer).parseError(ReturnType.CHARGING, request, response(answer))
        assertEquals(2331, error.code)
    }

    @Test
    fun serverErrorInAnAnswerBecomesAServerErrorWithItsStatus() {
        // error_code arrives as a string and becomes the int status 502 under a 2204 error.
        val duplicate = MqttResponse.NewMessage(message("x/VehCharge", """{"error_code":"502","reason":"same action"}"""))
        val error = duplicate.getError(null, ReturnType.CHARGING)
        assertEquals(2204, error?.code)
        assertEquals(502, error?.subError?.status)

        val noError = MqttResponse.NewMessage(message("x/VehCharge", """{"correlation_id":"1"}"""))
        // An answer with no error_code gives no error.
        assertNull(noError.getError(null, ReturnType.CHARGING))
    }
}
