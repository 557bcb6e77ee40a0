/*
 * Sends facade calls through a ChannelAdaptor over a fresh ServiceFactoryImp that has loaded no
 * service. It checks the failure answer the adaptor reports: status FAILED, error code 2002 with a
 * label naming the API, and the call's parameters echoed back.
 */
package com.obreno.pims.core.v2.channelAdaptor

import com.obreno.mmx.foundation.QuietLogs
import com.obreno.pims.core.v2.serviceFactory.ServiceFactoryImp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Routing of facade calls to the initialized services.
 */
class ChannelAdaptorTest {

    @Before
    fun setUp() = QuietLogs.install()

    /**
     * The answer is read right after set returns, so the test relies on the callback having run by
     * then; set also returns an id for the call.
     */
    private fun callOnce(api: String): Pair<String, Map<String, Any?>> {
        var answer: Map<String, Any?> = emptyMap()
        val id = ChannelAdaptor(ServiceFactoryImp()).set(api, mapOf("action" to "lock")) { answer = it }
        return id to answer
    }

    @Test
    fun callForAServiceThatIsNotLoadedFailsAsUnsupportedApi() {
        val (id, answer) = callOnce("pims.vehicle.command")

        // Only a non-empty id is required; its value is not checked.
        assertTrue(id.isNotEmpty())
        assertEquals("FAILED", answer["status"])
        @Suppress("UNCHECKED_CAST")
        val error = answer["error"] as Map<String, Any?>
        assertEquals(2002, (error["code"] as Number).toInt())
        assertEquals("Api pims.vehicle.command not supported", error["label"])
        @Suppress("UNCHECKED_CAST")
        assertEquals("lock", (answer["parameters"] as Map<String, Any?>)["action"])
    }

    @Test
    fun apiOutsideThePimsFrameworkIsRejected() {
        // A name outside the pims prefix gets the same code 2002 as an unloaded service.
        val (_, answer) = callOnce("other.vehicle.command")
        assertEquals("FAILED", answer["status"])
        @Suppress("UNCHECKED_CAST")
        assertEquals(2002, ((answer["error"] as Map<String, Any?>)["code"] as Number).toInt())
    }
}
