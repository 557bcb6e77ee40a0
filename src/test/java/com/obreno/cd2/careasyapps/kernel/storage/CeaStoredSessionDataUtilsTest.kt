/*
 * CeaStoredSessionDataUtils saves one session record per URI as an encrypted file under an SSdata
 * folder of the given directory, and reads it back only for the same URI. A file changed after
 * saving still counts as present but yields null when read.
 */
package com.obreno.cd2.careasyapps.kernel.storage

import com.obreno.mmx.foundation.QuietLogs
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class CeaStoredSessionDataUtilsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val uri = "cea://HeadUnit@001122334455"

    @Before
    fun setUp() = QuietLogs.install()

    /**
     * The last two numbers come back as heartbeatTimer and rtxTimeout; subscriptions are set after
     * construction and are saved too.
     */
    private fun data() = CeaStoredSessionData(uri, "$uri:3", "ABCDEF12-3456-7890-ABCD-EF1234567890", "3", "1.0.2", 5000, 4000)
        .apply { subscriptions = JSONArray().put(JSONObject().put("msgId", "m1").put("payload", "{}")) }

    @Test
    fun savedSessionIsReadBackOnlyForItsUri() {
        val utils = CeaStoredSessionDataUtils(folder.root.absolutePath)
        assertTrue(utils.encryptAndSaveCeaSessionData(data()))

        val read = utils.readAndDecryptCeaSessionData(uri)!!
        assertEquals("ABCDEF12-3456-7890-ABCD-EF1234567890", read.sessionKey)
        assertEquals("$uri:3", read.finalRemoteUri)
        assertEquals("1.0.2", read.version)
        assertEquals(5000, read.heartbeatTimer)
        assertEquals(4000, read.rtxTimeout)
        assertEquals("m1", read.subscriptions.getJSONObject(0).getString("msgId"))
        // The file holds no readable session key.
        val file = File(folder.root, "SSdata").listFiles()!!.single()
        // ISO-8859-1 turns each byte into one character, so the search covers every byte of the
        // file.
        assertFalse(String(file.readBytes(), Charsets.ISO_8859_1).contains("ABCDEF12"))

        // Another URI finds no file and reads null.
        assertFalse(utils.isThereDataForAUri("cea://Other@665544332211"))
        assertNull(utils.readAndDecryptCeaSessionData("cea://Other@665544332211"))
        utils.clearStoredSessionData(uri)
        assertNull(utils.readAndDecryptCeaSessionData(uri))
    }

    @Test
    fun alteredFileIsIgnored() {
        val utils = CeaStoredSessionDataUtils(folder.root.absolutePath)
        utils.encryptAndSaveCeaSessionData(data())
        val file = File(folder.root, "SSdata").listFiles()!!.single()
        val bytes = file.readBytes()
        // Flipping one bit of the middle byte is enough for the read to return null rather than a
        // changed record.
        bytes[bytes.size / 2] = (bytes[bytes.size / 2].toInt() xor 0x40).toByte()
        file.writeBytes(bytes)

        assertTrue(utils.isThereDataForAUri(uri))
        assertNull(utils.readAndDecryptCeaSessionData(uri))
    }
}
