/*
 * Checks how CeaApiManager renames a signal between its CEA name and its IVI name, depending on
 * the target device, and renames the answer back. getApi returns an object carrying the outgoing
 * signal and params. Its parseResult maps the device's answer to the name the caller asked for,
 * converting values and keeping error codes.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals

import com.obreno.cd2.careasyapps.devices.CeaDeviceType
import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

class CeaApiManagerTest {

    /**
     * Built lazily, so construction happens inside a test, after setUp has quieted the logs.
     */
    private val manager by lazy { CeaApiManager(null) }

    @Before
    fun setUp() = QuietLogs.install()

    @Test
    fun ceaSignalIsSentUnderItsIviNameToHarmanAndReadBack() {
        // HARMAN_DEVICE takes IVI names, so a CEA name is translated on the way out.
        val api = manager.getApi("CEA.Media.Mute", JSONObject().put("CEA.Media.Mute", true), CeaDeviceType.HARMAN_DEVICE)!!

        assertEquals("media.mute", api.finalSignal)
        assertEquals("{\"media.mute\":true}", api.finalParams.toString())
        // The IVI answer comes back under the requested CEA name, with "1" read as true.
        assertEquals(mapOf("CEA.Media.Mute" to true), api.parseResult(mutableMapOf<Any, Any>("media.mute" to "1")))
    }

    @Test
    fun iviSignalIsSentUnderItsCeaNameToNac() {
        // NAC_DEVICE_WAVE_4 takes CEA names, so the lookup runs the other way: media.volume goes
        // out as CEA.Media.CurrentVolume.
        val api = manager.getApi("media.volume", JSONObject().put("media.volume", 12), CeaDeviceType.NAC_DEVICE_WAVE_4)!!

        assertEquals("CEA.Media.CurrentVolume", api.finalSignal)
        assertEquals("{\"CEA.Media.CurrentVolume\":12}", api.finalParams.toString())
        assertEquals(mapOf("media.volume" to 12), api.parseResult(mutableMapOf<Any, Any>("CEA.Media.CurrentVolume" to 12)))
    }

    @Test
    fun errorCodesSurviveParsing() {
        // Null params are accepted here; only parseResult is exercised.
        val api = manager.getApi("CEA.Engine.FuelLevel", null, CeaDeviceType.HARMAN_DEVICE)!!

        val topLevel = mutableMapOf<Any, Any>("ApplicativeErrorCode" to "1003")
        // A map holding only ApplicativeErrorCode is returned equal to what was given, code "1003"
        // included.
        assertEquals(topLevel, api.parseResult(topLevel))
        // An error hidden inside the value is replaced by the invalid-format code.
        assertEquals(mapOf("ApplicativeErrorCode" to "0007"),
            api.parseResult(mutableMapOf<Any, Any>("engine.fuelLevel" to "{\"ApplicativeErrorCode\":\"0003\"}")))
        // A signal with no known mapping gives null rather than an api object.
        assertNull(manager.getApi("CEA.Unknown.Signal", null, CeaDeviceType.HARMAN_DEVICE))
    }
}
