/*
 * CeaTransportMsgManager takes raw bytes through onData, keeps a V1 frame until all of it has
 * arrived, checks it and parses its body into a CeaSessionMsg for onMsgReceived; a bad checksum
 * goes to error with code 400. V2 frames can carry binary data alongside the JSON, and bytes
 * starting with the Altran frame's two opening bytes go to onAltranMsgReceived unparsed.
 */
package com.obreno.cd2.careasyapps.kernel.transport.message

import com.obreno.cd2.careasyapps.CeaError
import com.obreno.cd2.careasyapps.kernel.FakeHeadUnitTransport
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg
import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class CeaTransportMsgManagerTest {

    private val received = mutableListOf<CeaSessionMsg>()
    private val altran = mutableListOf<ByteArray>()
    private val errors = mutableListOf<CeaError>()
    private lateinit var manager: CeaTransportMsgManager

    private val body = JSONObject()
        .put("id", "0f8fad5b-d9cb-469f-a165-70867728950e")
        .put("ver", "2.0")
        .put("srcid", "cea://HeadUnit@001122334455:3")
        .put("dstid", "cea://com.test.app@AABBCCDDEEFF:3")
        .put("sessionKey", "ABCDEF12-3456-7890-ABCD-EF1234567890")
        .put("timestamp", "2026-01-02T03:04:05Z")
        .put("payload", JSONObject().put("type", "NOTIFY").put("status", "200"))
        .toString().toByteArray(Charsets.UTF_8)

    @Before
    fun setUp() {
        QuietLogs.install()
        manager = CeaTransportMsgManager(FakeHeadUnitTransport(), object : ICeaTransportMsgManagerCallback {
            override fun onMsgReceived(msg: CeaSessionMsg) { received.add(msg) }
            override fun onAltranMsgReceived(data: ByteArray) { altran.add(data) }
            override fun error(e: CeaError) { errors.add(e) }
        })
    }

    @Test
    fun v1FrameSplitAcrossReadsIsReassembledIntoOneMessage() {
        // The frame opens with 0xA5, followed by the body length as two big-endian bytes.
        val frame = CeaTransportMsgV1(body, true).bytes
        assertEquals(0xA5.toByte(), frame[0])
        assertEquals(body.size, ((frame[1].toInt() and 0xFF) shl 8) or (frame[2].toInt() and 0xFF))

        // The first 40 bytes end mid-frame, so nothing is delivered until the rest arrives.
        manager.onData(frame.copyOfRange(0, 40))
        assertTrue(received.isEmpty())
        manager.onData(frame.copyOfRange(40, frame.size))

        assertEquals(1, received.size)
        assertEquals("0f8fad5b-d9cb-469f-a165-70867728950e", received[0].identifier)
        assertEquals("3", received[0].srcChannel)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun corruptedChecksumIsReportedAsBadRequest() {
        val frame = CeaTransportMsgV1(body, true).bytes
        // Only the lowest bit of the last byte changes; the frame is then dropped and reported
        // with code 400.
        frame[frame.size - 1] = (frame[frame.size - 1].toInt() xor 0x01).toByte()

        manager.onData(frame)

        assertTrue(received.isEmpty())
        assertEquals(listOf(400), errors.map { it.code })
    }

    @Test
    fun v2HybridFrameCarriesBinaryWithEscapedMarkerBytes() {
        // The binary holds 0xA5, the V1 start byte, as well as 0xB5 and 0xC5; after the round trip
        // the bytes must match, so any escaping is undone on receipt.
        val binary = byteArrayOf(0x01, 0xA5.toByte(), 0xB5.toByte(), 0xC5.toByte(), 0x7F)
        val message = CeaTransportMsgV2(body, true).apply { setBinaryData(binary, false) }

        manager.onData(message.bytes)

        assertEquals(1, received.size)
        assertArrayEquals(binary, received[0].binaryData)
    }

    @Test
    fun framesStartingWithSaAreHandedOverAsAltranData() {
        // Five bytes opening like a sealed Altran frame are passed on whole, and no session
        // message is made from them.
        val frame = byteArrayOf(0x53, 0x41, 0x01, 0x00, 0x00)

        manager.onData(frame)

        assertEquals(1, altran.size)
        assertArrayEquals(frame, altran[0])
        assertTrue(received.isEmpty())
    }
}
