package com.peldeto.logger.timber.tree.file

import com.peldeto.logger.timber.format.DefaultFormat
import com.peldeto.logger.timber.tree.MyMTree
import java.io.File

/**
 * Writes the log to daily files managed by [MyMFileIO]: the first entry of a new day starts a new
 * file, and the oldest files are deleted so that at most maxFiles remain.
 */
class MyMFileRollingTree(private val fileSettings: FileRollingTreeSettings) :
    MyMTree<DefaultFormat>(fileSettings.format) {

    private var file: File? = null

    init {
        MyMFileIO.init(
            fileSettings.directory,
            fileSettings.prefix,
            fileSettings.fileDateFormat,
            fileSettings.fileExtension,
            fileSettings.fileNamePrefix
        )
        file = MyMFileIO.prepareFile(fileSettings.maxFiles)
    }

    /** The file entries currently go to. */
    fun currentFile(): File? = file

    @Synchronized
    override fun write(priority: Int, tag: String, text: String) {
        val current = file
        val target = if (current == null || !current.exists() || !MyMFileIO.isFileOfTheDay(current)) {
            MyMFileIO.prepareFile(fileSettings.maxFiles).also { file = it }
        } else {
            current
        }
        target?.appendText(text)
    }
}
