// Stands in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, hosted only in
// the vendor's own repository): the listener the SDK logs through.
package com.salesforce.marketingcloud

import android.util.Log

interface MCLogListener {

    fun out(level: Int, tag: String, message: String, throwable: Throwable?)

    /** Writes the SDK's log lines to the Android log. */
    class AndroidLogListener : MCLogListener {
        override fun out(level: Int, tag: String, message: String, throwable: Throwable?) {
            Log.println(level, tag, if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}")
        }
    }

    companion object {
        const val VERBOSE = Log.VERBOSE
        const val DEBUG = Log.DEBUG
        const val INFO = Log.INFO
        const val WARN = Log.WARN
        const val ERROR = Log.ERROR
    }
}
