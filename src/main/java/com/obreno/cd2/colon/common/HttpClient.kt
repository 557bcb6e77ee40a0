package com.obreno.cd2.colon.common

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Object to access a unique instance of okhttp client.
 */
internal object HttpClient {

    //create an okhttp client instance and set logging, all done in a thread safe way
    val instance: OkHttpClient by lazy {
        // by lazy defaults to synchronized initialisation, so every caller shares one client and
        // its connection pool.
        val client = OkHttpClient.Builder()

        val logging = HttpLoggingInterceptor { message ->
            PIMSLogger.i(message)
        }
        // Set your desired log level
        logging.level = HttpLoggingInterceptor.Level.BODY

        // Added as an application interceptor, so each call is logged once, with full bodies at
        // BODY level.
        client.addInterceptor(logging)

        client.build()
    }
}
