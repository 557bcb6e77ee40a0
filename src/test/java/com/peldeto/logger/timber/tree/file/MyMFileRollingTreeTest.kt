/*
 * Checks that MyMFileRollingTree writes each log call as one line in today's file and deletes
 * older files. It creates files dated 4, 3 and 2 days back. After logging, the oldest is gone and
 * three files remain: the 3-day and 2-day files and today's. It also checks which levels
 * LogLevel.canLog lets through.
 */
package com.peldeto.logger.timber.tree.file

import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.LogLevel
import com.peldeto.logger.timber.TimberSettings
import com.peldeto.logger.timber.format.DefaultFormat
import com.peldeto.logger.timber.tree.lib.TreeComponent
import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MyMFileRollingTreeTest {

    /**
     * A new temporary directory is created for each test instance.
     */
    private val dir: File = Files.createTempDirectory("mym-logs").toFile()

    /**
     * The file name follows the same prefix, brand, date pattern and extension as the tree's
     * settings. The last-modified time is backdated to match the name's date.
     */
    private fun dated(daysAgo: Int): File {
        val date = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date(System.currentTimeMillis() - daysAgo * 86_400_000L))
        return File(dir, "MyM_Log_Brand_$date.txt").apply {
            writeText("old\n")
            setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L)
        }
    }

    private fun tree() = MyMFileRollingTree(
        FileRollingTreeSettings(dir, "Brand", 3, DefaultFormat(), "dd-MM-yyyy", "txt", "MyM_Log")
    )

    @Test
    fun logsGoToTheFileOfTheDayAndOldFilesArePruned() {
        val oldest = dated(4)
        dated(3)
        dated(2)

        val tree = tree()
        // The test's package matches both component prefixes, and the written line shows TND.
        tree.settings = TimberSettings(
            emptyList(),
            listOf(TreeComponent("com.peldeto.logger.timber", LogComponentName.TND), TreeComponent("com.peldeto", LogComponentName.DEFAULT))
        )
        // The first call names no component but gives the API category. The second names REMOTE
        // with no category, which leaves that column empty.
        tree.log(android.util.Log.WARN, null, LogCategory.API, "first", null)
        tree.log(android.util.Log.INFO, LogComponentName.REMOTE, null, "second", null)

        val today = tree.currentFile()!!
        assertTrue(MyMFileIO.isFileOfTheDay(today))
        assertFalse(oldest.exists())
        assertEquals(3, MyMFileIO.files().size)
        val lines = today.readLines()
        assertEquals(2, lines.size)
        // The component comes from the calling class, unless the call names one.
        assertTrue(lines[0], lines[0].contains(" | W | TND | API | MyMFileRollingTreeTest | logsGoToTheFileOfTheDayAndOldFilesArePruned | "))
        assertTrue(lines[0].endsWith("| first"))
        assertTrue(lines[1], lines[1].contains(" | I | REMOTE |  | "))
    }

    @Test
    fun levelsLetThroughTheirOwnAndMoreSevereMessages() {
        // canLog accepts the same level or a more severe one, and rejects DEBUG under INFO.
        assertTrue(LogLevel.INFO.canLog(LogLevel.ERROR))
        assertTrue(LogLevel.INFO.canLog(LogLevel.INFO))
        assertFalse(LogLevel.INFO.canLog(LogLevel.DEBUG))
        assertTrue(LogLevel.VERBOSE.canLog(LogLevel.VERBOSE))
    }
}
