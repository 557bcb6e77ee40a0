/*
 * configure records the settings, sets up the FileIO repository and replaces every planted tree
 * with a fresh logcat tree and a file tree. Each log method then hands its call to the Timber
 * forest, which passes it to every planted tree in planting order. The file tree is kept in
 * fileTree so that getLastFile and createNewFile can reach it. configure drops any trees added
 * through addLogger before it, so extra trees must be added afterwards.
 */
package com.obreno.mmx.foundation.monitoring.logger

import com.obreno.mmx.foundation.monitoring.logger.timber.tree.FileRollingTree
import com.obreno.mmx.foundation.monitoring.logger.timber.tree.PIMSTree
import com.obreno.mmx.foundation.monitoring.logger.timber.tree.lib.Tree
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The logger behind PIMSLogger: a forest of trees, by default one writing to logcat and one
 * writing to the rolling log files of FileIO. Level filtering is done by PIMSLogger.
 */
class LoggerImpl : ILogger {

    /**
     * Null until configure; until then getMaxFiles falls back to 20.
     */
    private var settings: LogSettings? = null

    /**
     * Null until configure; until then getLastFile gives null and createNewFile does nothing.
     */
    private var fileTree: FileRollingTree? = null

    /**
     * Replaces the trees: logcat output plus a file output in [folderPath] (the temporary logs
     * folder when null), named after the settings' appName.
     */
    override fun configure(settings: LogSettings, folderPath: String?) {
        this.settings = settings
        FileIO.initRepository(folderPath ?: FileIO.createLogsFolder().absolutePath, settings.appName)
        // Uprooting first means a second configure replaces the trees instead of doubling every
        // log line.
        Timber.uprootAll()
        Timber.plant(PIMSTree(settings.format))
        val file = FileIO.prepareFile(settings.maxLogFiles, settings)
        fileTree = FileRollingTree(settings, file).also { Timber.plant(it) }
    }

    override fun addLogger(tree: PIMSTree) {
        Timber.plant(tree)
    }

    override fun getLastFile(): File? = fileTree?.file

    override fun getAllFiles(): Array<File> = FileIO.files()

    override fun createNewFile() {
        fileTree?.roll()
    }

    override fun getMaxFiles(): Int = settings?.maxLogFiles ?: 20

    /**
     * Each call goes to the forest unfiltered; with the default two trees, one message is written
     * both to logcat and to the current file.
     */
    override fun d(message: String?) = Timber.d(message)
    override fun d(t: Throwable?) = Timber.d(t)
    override fun d(t: Throwable?, message: String?) = Timber.d(t, message)
    override fun e(message: String?) = Timber.e(message)
    override fun e(t: Throwable?) = Timber.e(t)
    override fun e(t: Throwable?, message: String?) = Timber.e(t, message)
    override fun i(message: String?) = Timber.i(message)
    override fun i(t: Throwable?) = Timber.i(t)
    override fun i(t: Throwable?, message: String?) = Timber.i(t, message)
    override fun w(message: String?) = Timber.w(message)
    override fun w(t: Throwable?) = Timber.w(t)
    override fun w(t: Throwable?, message: String?) = Timber.w(t, message)
    override fun v(message: String?) = Timber.v(message)
    override fun v(t: Throwable?) = Timber.v(t)
    override fun v(t: Throwable?, message: String?) = Timber.v(t, message)

    /**
     * The planted trees; every call goes to each of them.
     */
    class Timber private constructor() {
        // Timber's constructor is private, so the forest is reached only through this companion,
        // as in Timber.plant.
        companion object Forest {

            /** PIMS SDK packages whose sub-packages name a component in the logs. */
            private val componentPackages = listOf("com.obreno.pims", "com.obreno.mmx")

            /**
             * Each forEach walks a snapshot, so planting or uprooting while a message is being
             * logged neither throws nor changes which trees receive that message.
             */
            private val trees = CopyOnWriteArrayList<Tree>()

            fun plant(tree: Tree) {
                // This is set before the tree is added, so it is in place for the first message
                // the tree receives.
                tree.componentPackages = componentPackages
                trees.add(tree)
            }

            fun uprootAll() {
                trees.clear()
            }

            /**
             * This is a copy, so changing it leaves the planted trees as they are.
             */
            fun forest(): List<Tree> = trees.toList()

            fun v(message: String?) = trees.forEach { it.v(message) }
            fun v(t: Throwable?) = trees.forEach { it.v(t) }
            fun v(t: Throwable?, message: String?) = trees.forEach { it.v(t, message) }
            fun d(message: String?) = trees.forEach { it.d(message) }
            fun d(t: Throwable?) = trees.forEach { it.d(t) }
            fun d(t: Throwable?, message: String?) = trees.forEach { it.d(t, message) }
            fun i(message: String?) = trees.forEach { it.i(message) }
            fun i(t: Throwable?) = trees.forEach { it.i(t) }
            fun i(t: Throwable?, message: String?) = trees.forEach { it.i(t, message) }
            fun w(message: String?) = trees.forEach { it.w(message) }
            fun w(t: Throwable?) = trees.forEach { it.w(t) }
            fun w(t: Throwable?, message: String?) = trees.forEach { it.w(t, message) }
            fun e(message: String?) = trees.forEach { it.e(message) }
            fun e(t: Throwable?) = trees.forEach { it.e(t) }
            fun e(t: Throwable?, message: String?) = trees.forEach { it.e(t, message) }
        }
    }
}
