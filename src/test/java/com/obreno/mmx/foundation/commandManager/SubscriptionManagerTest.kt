/*
 * Checks how SubscriptionManager routes results and errors to Subscribe commands by their
 * parameters. A result sent with filter parameters reaches only subscribers whose parameters
 * contain every filter entry, while one sent without a filter, like the error here, reaches all.
 * removeAll with parameters drops the subscribers whose own parameters all lie within the given
 * map; without parameters it drops every subscriber of the api.
 */
package com.obreno.mmx.foundation.commandManager

import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class SubscriptionManagerTest {

    private val api by lazy { CommandName("pims.vehicle.event") }

    @Before
    fun setUp() = QuietLogs.install()

    /**
     * A Subscribe command for the api whose callback appends each delivered answer map to the
     * given list.
     */
    private fun subscriber(parameters: Map<String, Any>?, received: MutableList<Map<String, Any?>>) =
        Command(api, CommandType.Subscribe, parameters).also { command ->
            command.callback = { received.add(it) }
        }

    @Test
    fun resultsReachOnlySubscribersWhoseParametersMatch() {
        val manager = SubscriptionManager()
        val charge = mutableListOf<Map<String, Any?>>()
        val all = mutableListOf<Map<String, Any?>>()
        manager.add(subscriber(mapOf("event" to "charge", "vin" to "V1"), charge))
        manager.add(subscriber(null, all))

        // The filter {event: charge} is contained in {event: charge, vin: V1}, so only the charge
        // subscriber gets this result; the door filter matches no one.
        manager.notifyResult(api, mapOf("level" to 80), mapOf("event" to "charge"))
        manager.notifyResult(api, mapOf("level" to 10), mapOf("event" to "door"))

        assertEquals(1, charge.size)
        assertEquals("RESULT", charge[0]["status"])
        // The Int 80 arrives as the Double 80.0.
        assertEquals(mapOf("level" to 80.0), charge[0]["result"])
        // A subscriber without parameters matches no filtered result.
        assertEquals(0, all.size)

        // No filter here, so the error reaches both subscribers.
        manager.notifyError(api, PIMSFoundationError.timeoutError)
        assertEquals(2, charge.size)
        assertEquals(1, all.size)
        // Errors also come with status RESULT, a null result and the error map; timeoutError's
        // code 2201 arrives as 2201.0.
        assertEquals("RESULT", all[0]["status"])
        assertEquals(null, all[0]["result"])
        assertEquals(2201.0, (all[0]["error"] as Map<*, *>)["code"])
    }

    @Test
    fun removeAllWithParametersDropsOnlySubscribersTheyCover() {
        val manager = SubscriptionManager()
        val charge = mutableListOf<Map<String, Any?>>()
        val plain = mutableListOf<Map<String, Any?>>()
        manager.add(subscriber(mapOf("event" to "charge"), charge))
        manager.add(subscriber(null, plain))

        // The charge subscriber's {event: charge} lies within the given map, so it is removed; the
        // subscriber with null parameters stays.
        manager.removeAll(api, mapOf("event" to "charge", "vin" to "V1"))
        // Without a filter the result reaches only the remaining subscriber.
        manager.notifyResult(api, mapOf("x" to 1))
        assertEquals(0, charge.size)
        assertEquals(1, plain.size)

        manager.removeAll(api)
        manager.notifyResult(api, mapOf("x" to 2))
        assertEquals(1, plain.size)
    }
}
