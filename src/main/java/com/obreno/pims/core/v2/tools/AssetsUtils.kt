/*
 * Reads JSON text and parses it with Gson into the requested class. When a JUnit class is on the
 * current call stack it reads a fixed test file; otherwise it reads the asset at the given path. A
 * missing asset or malformed JSON gives null.
 */
package com.obreno.pims.core.v2.tools

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.IOException

/**
 * Loads a JSON configuration from the application assets, or from the test assets file
 * when running under JUnit.
 */
class AssetsUtils {

    companion object {

        fun <T> loadConfiguration(context: Context, path: String, tClass: Class<T>): T? {
            return try {
                val jsonString: String? = if (isJUnitTest()) {
                    // Under JUnit the path argument is ignored, and an IOException from this read
                    // is not caught here.
                    File(PimsCoreConstants.FILE_NAME_TEST).bufferedReader().use { it.readText() }
                } else {
                    try {
                        context.assets.open(path).bufferedReader().use { it.readText() }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                }
                // A null jsonString makes Gson return null, and malformed text throws
                // JsonSyntaxException, which the outer catch turns into null.
                GsonBuilder().serializeNulls().setPrettyPrinting().create().fromJson(jsonString, tClass)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        /**
         * Walks every frame of the current thread's stack, so the result is true only while a
         * JUnit class is in the call chain.
         */
        private fun isJUnitTest(): Boolean {
            for (element in Thread.currentThread().stackTrace) {
                if (element.className.startsWith("org.junit.")) {
                    return true
                }
            }
            return false
        }
    }
}
