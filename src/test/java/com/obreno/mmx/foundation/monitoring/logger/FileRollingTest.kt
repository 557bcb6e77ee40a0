/*
 * Exercises log file rotation in a fresh temporary directory. setUp points FileIO at that
 * directory. logFile plants old files whose names and modification times carry their age. The
 * tests then call createNewFile, prepareFile or a FileRollingTree to see which file is kept,
 * reused or created. The NewLogFile mode in the settings decides reuse: Day by calendar day,
 * Duration by age in minutes, and AppLaunch by starting a new file each time.
 */
package com.obreno.mmx.foundation.monitoring.logger

import com.obreno.mmx.foundation.QuietLogs
import com.obreno.mmx.foundation.monitoring.logger.timber.tree.FileRollingTree
import com.obreno.mmx.foundation.tools.NewLogFile
import java.io.File
import java.nio.file.Files
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class FileRollingTest {

    private lateinit var dir: File

    @Before
    fun setUp() {
        QuietLogs.install()
        // A new directory per test keeps files from other tests from counting toward the maximum.
        dir = Files.createTempDirectory("pims-logs").toFile()
        FileIO.initRepository(dir.absolutePath, "Test")
    }

    /**
     * The name holds the creation time as dd-MM-yyyy_HH-mm-ss, and the modification time is set to
     * the same instant, so either source gives the same age.
     */
    private fun logFile(createdAt: LocalDateTime): File =
        File(dir, "PIMS_Log_Android_Test_${createdAt.format(DateTimeFormatter.ofPattern("dd-MM-yyyy_HH-mm-ss"))}.txt").apply {
            writeText("old\n")
            setLastModified(createdAt.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli())
        }

    private fun settings(newLogFile: NewLogFile, minutes: Int? = null, max: Int = 3) =
        LogSettings.Builder().appName("Test").newLogFile(newLogFile).newLogTimeDuration(minutes).maxLogFiles(max).build()

    @Test
    fun newFileKeepsAtMostMaxFilesByDeletingTheOldest() {
        val now = LocalDateTime.now()
        val oldest = logFile(now.minusDays(3))
        val middle = logFile(now.minusDays(2))
        val newest = logFile(now.minusDays(1))

        // Three files already exist and the maximum is three, so adding one removes the oldest and
        // leaves three.
        val created = FileIO.createNewFile(3)

        assertFalse(oldest.exists())
        assertTrue(middle.exists() && newest.exists() && created!!.exists())
        assertEquals(3, FileIO.files().size)
    }

    @Test
    fun existingFileIsReusedUntilItsDayOrDurationIsOver() {
        val now = LocalDateTime.now()
        // Made at the start of today, so it is of today at any hour (ten minutes ago is yesterday
        // just after midnight).
        val today = logFile(now.toLocalDate().atStartOfDay())
        assertEquals(today, FileIO.prepareFile(3, settings(NewLogFile.Day)))

        // Cleared between cases so that only the file made next can be picked.
        dir.listFiles()!!.forEach { it.delete() }
        val tenMinutesOld = logFile(now.minusMinutes(10))
        assertEquals(tenMinutesOld, FileIO.prepareFile(3, settings(NewLogFile.Duration, minutes = 60)))
        // Ten minutes old is past a five-minute period.
        assertNotEquals(tenMinutesOld, FileIO.prepareFile(3, settings(NewLogFile.Duration, minutes = 5)))

        dir.listFiles()!!.forEach { it.delete() }
        val yesterday = logFile(now.minusDays(1))
        assertNotEquals(yesterday, FileIO.prepareFile(3, settings(NewLogFile.Day)))
        // AppLaunch always starts a new file.
        val launched = FileIO.prepareFile(3, settings(NewLogFile.AppLaunch))
        assertTrue(launched!!.name.startsWith("PIMS_Log_Android_Test_"))
    }

    @Test
    fun treeWritesFormattedLinesAndRollsOverAtANewDay() {
        val yesterday = logFile(LocalDateTime.now().minusDays(1))
        // The tree starts on yesterday's file; in Day mode the first write must move it to a new
        // file.
        val tree = FileRollingTree(settings(NewLogFile.Day), yesterday)
        // Uprooted right after planting, so no tree stays in Timber's list after the test; the
        // write below calls the tree directly.
        LoggerImpl.Timber.plant(tree)
        LoggerImpl.Timber.uprootAll()

        tree.i("hello rolling")

        val current = tree.file!!
        assertNotEquals(yesterday, current)
        assertEquals("old\n", yesterday.readText())
        val line = current.readText()
        // The line holds the level letter, a fixed tag, the calling class and the calling method,
        // followed by the message.
        assertTrue(line, line.contains(" | I | PIMSFoundation | FileRollingTest | treeWritesFormattedLinesAndRollsOverAtANewDay | "))
        assertTrue(line.endsWith("hello rolling\n"))
    }
}
