/*
 * Checks CommandManager, which maps an api name and action to a registered Command and runs calls
 * through it. executeCommand returns a transaction id and later calls back with a map holding that
 * id, the status, name, type and either a result or an error. A call with no registered command
 * fails before executeCommand returns. Calls that find a command are queued and run one at a time;
 * the next starts only after the previous command has invoked its completion callback.
 */
package com.obreno.mmx.foundation.commandManager

import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandType
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class CommandManagerTest {

    /**
     * Created lazily, on first use inside a test, after setUp has run.
     */
    private val api by lazy { CommandName("pims.vehicle.test") }

    @Before
    fun setUp() = QuietLogs.install()

    /** Echoes its parameter "value" as result, after waiting for [gate] when given. */
    private class EchoCommand(
        private val gate: CompletableDeferred<Unit>? = null,
        private val started: MutableList<String>? = null
    ) : Command() {
        // The callback passed in tells the manager the command is done; the next queued call waits
        // for it.
        override suspend fun execute(callback: () -> Unit) {
            started?.add(parameters?.get("value").toString())
            // With a gate, the command suspends here until the test completes it; without one it
            // goes straight on.
            gate?.await()
            // This map becomes the answer's "result", as the tests read it.
            success(mapOf("echo" to parameters?.get("value")))
            callback()
        }
    }

    @Test
    fun callRunsTheRegisteredCommandAndAnswersWithItsOutcome() {
        val manager = CommandManager()
        // Registered for Get only; supportedApis then lists it as "get:pims.vehicle.test".
        manager.fillCommandMapper(EchoCommand(), api, CommandType.Get)
        val latch = CountDownLatch(1)
        var answer: Map<String, Any?> = emptyMap()

        // The id returned here is the one the answer carries as transactionId.
        val id = manager.executeCommand(api, CommandType.Get, mapOf("value" to "a")) {
            answer = it
            latch.countDown()
        }

        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(id, answer["transactionId"])
        assertEquals("SUCCEEDED", answer["status"])
        assertEquals("pims.vehicle.test", answer["name"])
        assertEquals("get", answer["type"])
        assertEquals(mapOf("echo" to "a"), answer["result"])
        assertEquals(listOf("get:pims.vehicle.test"), manager.supportedApis())
    }

    @Test
    fun unknownApiOrActionFailsAtOnceWithApiNotSupported() {
        val manager = CommandManager()
        manager.fillCommandMapper(EchoCommand(), api, CommandType.Get)
        var answer: Map<String, Any?> = emptyMap()

        // The api is registered, but not for Set, which is enough to fail with 2002; the answer is
        // read without waiting.
        manager.executeCommand(api, CommandType.Set, emptyMap()) { answer = it }

        assertEquals("FAILED", answer["status"])
        val error = answer["error"] as Map<*, *>
        // The code arrives as a Double, so it is compared with 2002.0.
        assertEquals(2002.0, error["code"])
        assertEquals("API not supported", error["label"])
    }

    @Test
    fun callsRunOneAtATimeInCallOrder() {
        val manager = CommandManager()
        val gate = CompletableDeferred<Unit>()
        val started = Collections.synchronizedList(mutableListOf<String>())
        // One instance with one gate serves both calls; once the gate completes, the second call's
        // await returns at once.
        manager.fillCommandMapper(EchoCommand(gate, started), api, CommandType.Get)
        val done = CountDownLatch(2)
        val answers = Collections.synchronizedList(mutableListOf<Any?>())

        manager.executeCommand(api, CommandType.Get, mapOf("value" to "first")) { answers.add(it["result"]); done.countDown() }
        manager.executeCommand(api, CommandType.Get, mapOf("value" to "second")) { answers.add(it["result"]); done.countDown() }

        // Gives the second call time to start if the queue allowed it; it must not have.
        Thread.sleep(200)
        // The second call waits while the first one has not completed.
        assertEquals(listOf("first"), started.toList())
        gate.complete(Unit)

        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("first", "second"), started.toList())
        // Results come back in call order.
        assertEquals(listOf(mapOf("echo" to "first"), mapOf("echo" to "second")), answers.toList())
    }
}
