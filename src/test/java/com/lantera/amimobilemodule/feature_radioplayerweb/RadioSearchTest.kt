/*
 * Covers two things. InternalRadioPlayerEngineWrapper reads the maps that a fake WebRadioEngine
 * returns into station objects, and FrequencyChooserViewModel narrows a radio list as keypad
 * actions arrive. The fake engine records each request as a string, so the test can check which
 * arguments the wrapper passed on. Flags.IS_HTTP_ENABLED is global state that the first test
 * switches off and tearDown turns back on.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb

import android.app.Application
import android.os.Looper
import com.lantera.amimobilemodule.entrypoint.engine.webradio.InternalRadioPlayerEngineWrapper
import com.lantera.amimobilemodule.entrypoint.engine.webradio.WebRadioEngine
import com.lantera.amimobilemodule.theme_common.constants.Flags
import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.FrequencyFilterAction
import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.RadioFrequency
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser.FrequencyChooserViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Radio search results: the stations the app's web radio engine returns, as the module reads
 * them, and the frequency keypad that narrows a radio list as digits are typed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RadioSearchTest {

    /**
     * Requests in call order; assertions check both the full list and the last entry.
     */
    private val requests = mutableListOf<String>()

    /** The app's engine hands over the server's JSON as maps and lists. */
    private val engine = object : WebRadioEngine {
        // Returns the same single station whatever the arguments, and records them all in one
        // line.
        override suspend fun getRecommendedStations(
            country: String?, latitude: Double?, longitude: Double?, rpuid: String?, factorList: List<String>,
        ): Map<String, Any> {
            requests += "recommended $country $latitude $longitude $rpuid $factorList"
            return mapOf("stations" to listOf(station("rp-9", "Trending FM", "https://stream.example/9")))
        }

        override suspend fun getStationOnAirInfo(stationId: String): Map<String, Any> = emptyMap()

        // rp-1 has one HTTPS and one HTTP stream and rp-2 has only an HTTP stream, which sets up
        // the HTTP filtering case.
        override suspend fun getStations(country: String): Map<String, Any> {
            requests += "stations $country"
            return mapOf(
                "stations" to listOf(
                    station("rp-1", "Radio One", "https://stream.example/1", "http://stream.example/1"),
                    station("rp-2", "Jazz Radio", "http://stream.example/2"),
                ),
            )
        }
    }

    /**
     * Builds a station map in the server's JSON shape. Each stream has a bit rate target of 128
     * and an audio/mpeg source. There are three pictures: a 100x100 square, a 200-wide by 400-high
     * image that is not square, and a 300x300 square.
     */
    private fun station(rpuid: String, name: String, vararg urls: String) = mapOf(
        "rpuid" to rpuid,
        "name" to name,
        "country" to "FR",
        "live_streams" to urls.map { mapOf("bit_rate" to mapOf("target" to 128), "stream_source" to mapOf("url" to it, "mime_value" to "audio/mpeg")) },
        "multimedia" to listOf(
            mapOf("height" to 100, "width" to 100, "url" to "https://img.example/$rpuid-100.png"),
            mapOf("height" to 400, "width" to 200, "url" to "https://img.example/$rpuid-wide.png"),
            mapOf("height" to 300, "width" to 300, "url" to "https://img.example/$rpuid-300.png"),
        ),
    )

    @After
    fun tearDown() {
        // Restores the global flag so later tests see HTTP streams enabled again.
        Flags.IS_HTTP_ENABLED = true
    }

    @Test
    fun stationsOfTheEngineAreReadWithTheirStreamsAndCover() = runBlocking {
        val wrapper = InternalRadioPlayerEngineWrapper(engine)

        val stations = wrapper.getStations("FR")
        assertEquals(listOf("stations FR"), requests)
        assertEquals(listOf("rp-1", "rp-2"), stations.map { it.rpuid })
        // Stations keep the order in which the engine returned them.
        assertEquals(listOf("Radio One", "Jazz Radio"), stations.map { it.name })
        // The cover is the largest square picture.
        assertEquals("https://img.example/rp-1-300.png", stations[0].cover)

        // With plain HTTP off only the HTTPS streams are playable.
        Flags.IS_HTTP_ENABLED = false
        // The flag is switched after parsing and the result still changes, so validLiveStreams is
        // worked out on each access. The 400-high picture asserted just above loses the cover to
        // the 300x300 one because it is not square.
        assertEquals(listOf("https://stream.example/1"), stations[0].validLiveStreams.map { it.streamSource?.url })
        assertTrue(stations[1].validLiveStreams.isEmpty())

        // The recorded request shows that both latitude and longitude reach the engine as null for
        // this call.
        val recommended = wrapper.getRecommendedStations("FR", null, "rp-1", listOf("TRENDING", "AFFINITY"))
        assertEquals("recommended FR null null rp-1 [TRENDING, AFFINITY]", requests.last())
        assertEquals(listOf("Trending FM"), recommended.map { it.name })
    }

    @Test
    fun typedDigitsNarrowTheRadiosAndTheKeypad() = runBlocking {
        val viewModel = FrequencyChooserViewModel()
        viewModel.setRadiosList(
            listOf(
                RadioFrequency(1, 87_700, "87.7", "Radio Nova"),
                RadioFrequency(2, 89_900, "89.9", "89.9 Jazz"),
                RadioFrequency(3, 101_100, "101.1", "Classic"),
                RadioFrequency(4, 105_500, "105.5", null),
            ),
        )
        // Idling lets the new list reach the view model's flows before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing typed: no result, and only the first digits of the frequencies are keys.
        assertTrue(viewModel.selectableRadios.first().isEmpty())
        // Reads the first emission of the keypad actions and keeps those enabled. At the start
        // these are 8 (from 87.7 and 89.9) and 1 (from 101.1 and 105.5).
        fun enabledKeys() = runBlocking {
            viewModel.actions.first().filter { it.isEnabled }.map { it.action }
        }
        assertEquals(
            listOf(FrequencyFilterAction.Number(1), FrequencyFilterAction.Number(8)).toSet(),
            enabledKeys().toSet(),
        )

        // "8" matches 87.7 and 89.9.
        viewModel.onAction(FrequencyFilterAction.Number(8))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("87.7", "89.9"), viewModel.selectableRadios.first().map { it.radio.frequencyString })

        // "89" leaves only 89.9, whose next character is '.', so only Dot and Delete stay enabled.
        viewModel.onAction(FrequencyFilterAction.Number(9))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("89.9"), viewModel.selectableRadios.first().map { it.radio.frequencyString })
        assertEquals(
            setOf(FrequencyFilterAction.Dot, FrequencyFilterAction.Delete),
            enabledKeys().toSet(),
        )

        // A digit that leads to no frequency is refused: the text stays "89".
        viewModel.onAction(FrequencyFilterAction.Number(4))
        // The refused 4 leaves the same single result.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("89.9"), viewModel.selectableRadios.first().map { it.radio.frequencyString })

        // Delete goes back one step; picking a radio selects it, picking it again clears it.
        viewModel.onAction(FrequencyFilterAction.Delete)
        // Back to "8", so both 87.7 and 89.9 match again.
        shadowOf(Looper.getMainLooper()).idle()
        val results = viewModel.selectableRadios.first()
        assertEquals(listOf("87.7", "89.9"), results.map { it.radio.frequencyString })
        // Pressing a radio selects it and enables the confirm button; pressing the same radio
        // again clears the selection.
        viewModel.onRadoPressed(results[1])
        assertEquals("89.9", viewModel.selectedRadio.value?.frequencyString)
        assertTrue(viewModel.confirmButtonEnabled.first())
        viewModel.onRadoPressed(results[1])
        assertEquals(null, viewModel.selectedRadio.value)
    }
}
