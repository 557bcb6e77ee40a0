/*
 * Builds Altran frames with AltranMsg for one VIN and reads them back through
 * AltranMessageManager, which returns a message typed INVALID instead of throwing when a frame
 * cannot be read. A parsed authentication request is answered with getAuthenticationResponse, and
 * a decoded trip with getTripAck. Each answer goes through asEncryptedData and is parsed again, so
 * writing and reading are checked together.
 */
package com.obreno.cd2.altranwrapper

import com.obreno.cd2.altranwrapper.models.AltranMsg
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AcknowledgmentType
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranEnergyType
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranHeadUnitType
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranMsgType
import com.obreno.cd2.altranwrapper.models.altrandatatypes.AltranPositionQuality
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.AuthenticationRequestMessage
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.AuthenticationResponseMessage
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.TripAckMessage
import com.obreno.cd2.altranwrapper.models.altranmsgtypes.TripDataMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AltranMessageManagerTest {

    private val vin = "VF3ABCDEF12345678"
    private val challenge = ByteArray(32) { it.toByte() }

    /** An authentication request as the head unit of a NAC announces itself: activated, recording positions. */
    private fun announce(forVin: String = vin): ByteArray {
        // 32 challenge bytes, a short and two single bytes fill all 36 allocated bytes, so array()
        // has no trailing zeros; the test reads this body back as a NAC head unit that is
        // activated, records positions and has no pending trips.
        val body = ByteBuffer.allocate(36).put(challenge).putShort(0x20).put(0).put(0x05).array()
        return AltranMsg(forVin, AltranMsgType.AUTH_REQUEST, AuthenticationRequestMessage(body)).asEncryptedData()
    }

    @Test
    fun frameReadsBackOnlyWithTheVinItWasSealedFor() {
        val frame = announce()
        // Every sealed frame starts with these two bytes, the same start that
        // CeaTransportMsgManager hands over as Altran data instead of parsing it as a session
        // message.
        assertEquals(0x53.toByte(), frame[0])
        assertEquals(0x41.toByte(), frame[1])

        val read = AltranMessageManager(vin).parseData(frame)
        assertEquals(AltranMsgType.AUTH_REQUEST, read.type)
        val request = read.payload as AuthenticationRequestMessage
        assertEquals(AltranHeadUnitType.NAC, request.huType)
        assertTrue(request.isActivated && request.isRecordingPosition && !request.isPendingTrips)
        assertArrayEquals(challenge, request.challenge)

        // A manager for another VIN, or a frame cut short by one byte, yields an INVALID message
        // rather than an exception.
        assertEquals(AltranMsgType.INVALID, AltranMessageManager("VF3ZZZZZZ99999999").parseData(frame).type)
        assertEquals(AltranMsgType.INVALID, AltranMessageManager(vin).parseData(frame.copyOf(frame.size - 1)).type)
    }

    @Test
    fun authenticationAnswerIsTheHmacOfTheChallenge() {
        val manager = AltranMessageManager(vin)
        val answer = manager.getAuthenticationResponse(manager.parseData(announce()))

        val read = manager.parseData(answer.asEncryptedData())
        assertEquals(AltranMsgType.AUTH_RESPONSE, read.type)
        // The expected proof is HMAC-SHA256 over the 32 challenge bytes, keyed with the bytes
        // keyFromVin derives from the manager's VIN.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(AltranMsg.keyFromVin(vin), "HmacSHA256")) }
        assertArrayEquals(mac.doFinal(challenge), (read.payload as AuthenticationResponseMessage).proof)
    }

    @Test
    fun tripIsDecodedAndAcknowledgedByNumber() {
        val misc = ByteArray(TripDataMessage.MISC_LENGTH) { (it + 1).toByte() }
        val address = "1 Rue de Rivoli, Paris".toByteArray()
        // Positions are integers in millionths of a degree, so 48_856_613 reads back as 48.856613;
        // the start and end positions are each latitude, longitude, a short, mileage and a quality
        // byte, and the address comes last behind a two-byte length.
        val body = ByteBuffer.allocate(200)
            .putInt(42).putInt(1_767_323_045).putInt(1_767_324_845)
            .putInt(48_856_613).putInt(2_352_222).putShort(35).putInt(123_450).put(0x02)
            .putInt(48_858_370).putInt(2_294_481).putShort(33).putInt(123_612).put(0x01)
            .putInt(48_858_370).putInt(2_294_481)
            .putInt(650).putShort(420).put(55).put(1).put(80).putShort(40)
            .putShort((-3).toShort()).putInt(1500).put(1)
            .put(misc).putShort(address.size.toShort()).put(address)
        val manager = AltranMessageManager(vin)
        // Only the bytes written, up to position(), are kept from the 200-byte buffer, so the
        // parser sees no padding after the address.
        val frame = AltranMsg(vin, AltranMsgType.TRIP, TripDataMessage(body.array().copyOf(body.position()))).asEncryptedData()

        val tripMsg = manager.parseData(frame)
        val trip = tripMsg.payload as TripDataMessage
        assertEquals(42, trip.tripNumber)
        assertEquals(1_767_324_845L, trip.endDate)
        assertEquals(48.856613, trip.startLatitude, 1e-9)
        assertEquals(123_612, trip.endMileage)
        assertEquals(AltranPositionQuality.FIX_3D, trip.startPositionQuality)
        assertEquals(AltranEnergyType.ELECTRIC, trip.otherEnergyType)
        assertEquals(80.toByte(), trip.otherEnergyLevel)
        assertEquals(-3L, trip.maintenanceDays)
        assertTrue(trip.isMaintenancePassed)
        assertArrayEquals(misc, trip.misc)
        assertEquals("1 Rue de Rivoli, Paris", trip.destinationAddress)

        val ack = manager.parseData(manager.getTripAck(tripMsg, AcknowledgmentType.SUCCESS).asEncryptedData())
        assertEquals(AltranMsgType.TRIP_ACK, ack.type)
        assertEquals(42, (ack.payload as TripAckMessage).tripNumber)
    }
}
