/*
 * Builds remote charge and preconditioning requests and reads their payload string back with
 * JsonParser to check the JSON that is published. Command parameters sit under req_parameters,
 * while vin, customer_id and correlation_id sit at the top level. Preconditioning programs come
 * from client maps through extractPrograms, which also rejects a program with no occurrence.
 */
package com.obreno.pims.longrangeremote.mqtt.request

import com.google.gson.JsonParser
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.pims.longrangeremote.mqtt.request.model.request.ChargeRemoteRequest
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningAction
import com.obreno.pims.longrangeremote.mqtt.request.model.request.PreconditioningRemoteRequest
import com.obreno.pims.longrangeremote.util.extensions.extractPrograms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/**
 * The MQTT payload a remote charge or preconditioning command publishes.
 */
class RemoteRequestPayloadTest {

    @Test
    fun chargeRequestCarriesTheDeferredHourAndItsType() {
        // startNow false gives the type delayed; the hour and minute go under program.
        val delayed = ChargeRemoteRequest(vin = "VIN1", clientId = "AC-1", hour = 7, minute = 30, startNow = false)
        val json = JsonParser.parseString(delayed.payload).asJsonObject

        val parameters = json.getAsJsonObject("req_parameters")
        assertEquals(7, parameters.getAsJsonObject("program").get("hour").asInt)
        assertEquals(30, parameters.getAsJsonObject("program").get("minute").asInt)
        assertEquals("delayed", parameters.get("type").asString)
        assertEquals("VIN1", json.get("vin").asString)
        // clientId is written as customer_id.
        assertEquals("AC-1", json.get("customer_id").asString)
        // Only the presence of correlation_id is checked, since the test sets no value for it.
        assertTrue(json.has("correlation_id"))

        // The same hour and minute with startNow true give the type immediate.
        val immediate = ChargeRemoteRequest(vin = "VIN1", clientId = "AC-1", hour = 7, minute = 30, startNow = true)
        assertEquals(
            "immediate",
            JsonParser.parseString(immediate.payload).asJsonObject.getAsJsonObject("req_parameters").get("type").asString
        )
    }

    @Test
    fun preconditioningRequestCarriesTheProgramsGivenByTheClient() {
        // Each map uses the keys isEnabled, hour, minute and occurrence, with days given as short
        // lowercase names.
        val programs = listOf(
            mapOf("isEnabled" to true, "hour" to 6, "minute" to 45, "occurrence" to listOf("mon", "fri")),
            mapOf("isEnabled" to false, "hour" to 18, "minute" to 0, "occurrence" to emptyList<String>())
        ).extractPrograms()
        val request = PreconditioningRemoteRequest(
            asap = PreconditioningAction.Activate,
            programs = programs,
            vin = "VIN1",
            clientId = "AC-1"
        )

        val parameters = JsonParser.parseString(request.payload).asJsonObject.getAsJsonObject("req_parameters")
        assertEquals("activate", parameters.get("asap").asString)
        // program1 comes from the first map and program2 from the second.
        val first = parameters.getAsJsonObject("programs").getAsJsonObject("program1")
        // isEnabled true is written as on = 1, and the disabled second program as 0.
        assertEquals(1, first.get("on").asInt)
        assertEquals(6, first.get("hour").asInt)
        assertEquals(45, first.get("minute").asInt)
        // One flag per day from Monday to Sunday.
        assertEquals(listOf(1, 0, 0, 0, 1, 0, 0), first.getAsJsonArray("day").map { it.asInt })
        assertEquals(0, parameters.getAsJsonObject("programs").getAsJsonObject("program2").get("on").asInt)
        // Unused slots get the default program, which is disabled.
        assertTrue(parameters.getAsJsonObject("programs").has("program4"))
    }

    @Test
    fun programWithoutOccurrenceIsRejectedAsMissingParameter() {
        try {
            // occurrence is missing, so the call throws PIMSError 2101 with a non-blank message.
            listOf(mapOf<String, Any?>("isEnabled" to true, "hour" to 6, "minute" to 45)).extractPrograms()
            fail("a program without occurrence must be rejected")
        } catch (error: PIMSError) {
            assertEquals(2101, error.code)
            assertFalse(error.message.isBlank())
        }
    }
}
