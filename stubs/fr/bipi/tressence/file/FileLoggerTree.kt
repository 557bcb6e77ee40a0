// Stands in for Treessence's FileLoggerTree (fr.bipi.tressence:tressence), which no registry
// serves: a Timber tree writing the log to size-limited rolling files, with the builder members
// the app calls.
package fr.bipi.tressence.file

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Writes every log call of at least [minPriority] to a file of [dir]. Files are named from
 * [fileName], where "%g" is the generation: generation 0 is written to; when it would grow past
 * [sizeLimit] bytes the generations are shifted (0 becomes 1, ...), the oldest beyond [fileLimit]
 * files is deleted and a new generation 0 is started. Without [append], generation 0 is emptied
 * when the tree is built.
 */
class FileLoggerTree private constructor(
    private val dir: File,
    private val fileName: String,
    private val sizeLimit: Int,
    private val fileLimit: Int,
    private val minPriority: Int,
    append: Boolean
) : Timber.Tree() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    init {
        dir.mkdirs()
        if (!append) fileOf(0).delete()
    }

    /** The file of [generation]. */
    private fun fileOf(generation: Int): File = File(dir, fileName.replace("%g", generation.toString()))

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= minPriority

    @Synchronized
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val line = "${dateFormat.format(Date())} ${priorityLetter(priority)}/${tag ?: ""}: $message\n"
        val current = fileOf(0)
        if (current.exists() && current.length() + line.toByteArray().size > sizeLimit) rotate()
        fileOf(0).appendText(line)
    }

    private fun rotate() {
        fileOf(fileLimit - 1).delete()
        for (generation in fileLimit - 2 downTo 0) {
            val file = fileOf(generation)
            if (file.exists()) file.renameTo(fileOf(generation + 1))
        }
        // With a single file the only generation is emptied instead.
        if (fileLimit <= 1) fileOf(0).delete()
    }

    private fun priorityLetter(priority: Int) = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "A"
    }

    class Builder {
        private var fileName = "log%g.log"
        private var dir: File? = null
        private var sizeLimit = 1024 * 1024
        private var fileLimit = 3
        private var minPriority = Log.VERBOSE
        private var append = true

        fun withFileName(fileName: String) = apply { this.fileName = fileName }
        fun withDir(dir: File) = apply { this.dir = dir }
        fun withSizeLimit(nbBytes: Int) = apply { this.sizeLimit = nbBytes }
        fun withFileLimit(count: Int) = apply { this.fileLimit = count }
        fun withMinPriority(priority: Int) = apply { this.minPriority = priority }
        fun appendToFile(append: Boolean) = apply { this.append = append }

        fun build(): FileLoggerTree = FileLoggerTree(
            dir ?: File(System.getProperty("java.io.tmpdir") ?: "."),
            fileName, sizeLimit, fileLimit.coerceAtLeast(1), minPriority, append
        )
    }
}
