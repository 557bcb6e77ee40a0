/*
 * Routes every logging call to the list of trees kept in the Forest companion. Each ILogger
 * overload becomes one Timber.log call, with the Android priority and null for the parts it lacks.
 * Timber.log hands the call to each planted tree in planting order, and the tree then finds the
 * calling code, formats the entry and writes it. The trees and the settings belong to the
 * companion, so all TimberLoggerImpl instances and direct Timber.v/d/i/w/e callers share them.
 */
package com.peldeto.logger.timber

import android.util.Log
import com.peldeto.logger.ILogger
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.timber.tree.MyMTree
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's logger: every call goes to the trees added with [addLogger] (logcat, rolling files).
 * Level filtering is done by MyMLogger.
 */
class TimberLoggerImpl : ILogger {

    /**
     * Written by the info calls that carry a context and read by logContext(), possibly on another
     * thread; volatile makes the latest write visible. It holds the caller's array itself, so
     * later changes to that array show here.
     */
    @Volatile
    private var lastLogContext: Array<String>? = null

    /**
     * Stores the settings for trees planted later and pushes them into every tree already planted,
     * so configure and addLogger work in either order.
     */
    fun configure(settings: TimberSettings): TimberLoggerImpl {
        Timber.settings = settings
        Timber.forest().forEach { it.settings = settings }
        return this
    }

    fun addLogger(tree: MyMTree<*>): TimberLoggerImpl {
        Timber.plant(tree)
        return this
    }

    /**
     * A null component lets MyMTree take it from the first TreeComponent whose id starts the
     * calling class name; a given component is used as is and also becomes the logcat tag.
     */
    override fun v(message: String?) = Timber.log(Log.VERBOSE, null, null, message, null)
    override fun v(logCategory: LogCategory, message: String?) = Timber.log(Log.VERBOSE, null, logCategory, message, null)
    override fun v(componentName: LogComponentName, message: String?) = Timber.log(Log.VERBOSE, componentName, null, message, null)
    override fun v(componentName: LogComponentName, logCategory: LogCategory, message: String?) =
        Timber.log(Log.VERBOSE, componentName, logCategory, message, null)

    override fun i(message: String?) = Timber.log(Log.INFO, null, null, message, null)
    override fun i(logCategory: LogCategory, message: String?) = Timber.log(Log.INFO, null, logCategory, message, null)
    override fun i(componentName: LogComponentName, message: String?) = Timber.log(Log.INFO, componentName, null, message, null)
    override fun i(componentName: LogComponentName, logCategory: LogCategory, message: String?) =
        Timber.log(Log.INFO, componentName, logCategory, message, null)

    /**
     * The context is stored before the trees see the call, and is kept even when they drop it, as
     * MyMTree does for a null or empty message with no throwable.
     */
    override fun i(logCategory: LogCategory, message: String?, logContext: Array<String>?) {
        logContext?.let { lastLogContext = it }
        Timber.log(Log.INFO, null, logCategory, message, null, logContext)
    }

    override fun i(message: String?, logContext: Array<String>?) {
        logContext?.let { lastLogContext = it }
        Timber.log(Log.INFO, null, null, message, null, logContext)
    }

    override fun d(message: String?) = Timber.log(Log.DEBUG, null, null, message, null)
    override fun d(logCategory: LogCategory, message: String?) = Timber.log(Log.DEBUG, null, logCategory, message, null)
    override fun d(componentName: LogComponentName, message: String?) = Timber.log(Log.DEBUG, componentName, null, message, null)
    override fun d(componentName: LogComponentName, logCategory: LogCategory, message: String?) =
        Timber.log(Log.DEBUG, componentName, logCategory, message, null)

    override fun w(message: String?) = Timber.log(Log.WARN, null, null, message, null)
    override fun w(logCategory: LogCategory, message: String?) = Timber.log(Log.WARN, null, logCategory, message, null)
    override fun w(componentName: LogComponentName, message: String?) = Timber.log(Log.WARN, componentName, null, message, null)
    override fun w(componentName: LogComponentName, logCategory: LogCategory, message: String?) =
        Timber.log(Log.WARN, componentName, logCategory, message, null)

    override fun e(message: String?) = Timber.log(Log.ERROR, null, null, message, null)
    override fun e(logCategory: LogCategory, message: String?) = Timber.log(Log.ERROR, null, logCategory, message, null)
    override fun e(componentName: LogComponentName, message: String?) = Timber.log(Log.ERROR, componentName, null, message, null)
    override fun e(componentName: LogComponentName, logCategory: LogCategory, message: String?) =
        Timber.log(Log.ERROR, componentName, logCategory, message, null)
    /**
     * Throwable and message swap places here, because Timber.log takes the message first.
     */
    override fun e(t: Throwable?, message: String?) = Timber.log(Log.ERROR, null, null, message, t)
    override fun e(logCategory: LogCategory, t: Throwable?, message: String?) = Timber.log(Log.ERROR, null, logCategory, message, t)
    override fun e(componentName: LogComponentName, logCategory: LogCategory, t: Throwable?, message: String?) =
        Timber.log(Log.ERROR, componentName, logCategory, message, t)
    /**
     * With no message, a null throwable makes MyMTree drop the call, so e(null) writes nothing.
     */
    override fun e(t: Throwable?) = Timber.log(Log.ERROR, null, null, null, t)
    override fun e(logCategory: LogCategory, t: Throwable?) = Timber.log(Log.ERROR, null, logCategory, null, t)
    override fun e(componentName: LogComponentName, logCategory: LogCategory, t: Throwable?) =
        Timber.log(Log.ERROR, componentName, logCategory, null, t)

    override fun logContext(): Array<String>? = lastLogContext

    /**
     * The trees every call goes to; also usable on its own, from Java too
     * (TimberLoggerImpl.Timber.d(...)).
     */
    class Timber private constructor() {
        /**
         * CopyOnWriteArrayList lets log() iterate a snapshot, so planting or uprooting on another
         * thread does not disturb a call in progress.
         */
        companion object Forest {

            @Volatile
            internal var settings: TimberSettings? = null

            private val trees = CopyOnWriteArrayList<MyMTree<*>>()

            /**
             * The tree gets the current settings, which are null before any configure call;
             * planting the same tree twice makes it write each entry twice.
             */
            fun plant(tree: MyMTree<*>) {
                tree.settings = settings
                trees.add(tree)
            }

            fun uprootAll() = trees.clear()

            /**
             * A copy: changing it does not change the planted trees.
             */
            fun forest(): List<MyMTree<*>> = trees.toList()

            internal fun log(
                priority: Int,
                componentName: LogComponentName?,
                category: LogCategory?,
                message: String?,
                t: Throwable?,
                logContext: Array<String>? = null
            ) = trees.forEach { it.log(priority, componentName, category, message, t, logContext) }

            /**
             * These calls leave the stored context untouched. MyMTree skips frames whose class
             * starts with TimberLoggerImpl$, so the Forest frames are passed over and the caller's
             * class and line are reported.
             */
            @JvmStatic fun v(message: String?) = log(Log.VERBOSE, null, null, message, null)
            @JvmStatic fun d(message: String?) = log(Log.DEBUG, null, null, message, null)
            @JvmStatic fun i(message: String?) = log(Log.INFO, null, null, message, null)
            @JvmStatic fun w(message: String?) = log(Log.WARN, null, null, message, null)
            @JvmStatic fun e(message: String?) = log(Log.ERROR, null, null, message, null)
            @JvmStatic fun e(t: Throwable?, message: String?) = log(Log.ERROR, null, null, message, t)
        }
    }
}
