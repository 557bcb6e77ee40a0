/*
 * Turns a map link, possibly shortened, into Coordinates and reports the outcome through
 * ColonListener. After validation, each call starts its own "colon" HandlerThread. A background
 * thread follows redirects to expand the URL, and a resolver is then chosen from a fixed list and
 * run on yet another thread. Every outcome is posted to the handler thread, so listener callbacks
 * run there, not on the caller's thread. Each terminal path quits the HandlerThread after
 * notifying.
 */
package com.obreno.cd2.colon

import android.os.Handler
import android.os.HandlerThread
import com.obreno.cd2.colon.common.HttpClient
import com.obreno.cd2.colon.common.extensions.isValidUrl
import com.obreno.cd2.colon.common.models.ColonError
import com.obreno.cd2.colon.common.models.Coordinates
import com.obreno.cd2.colon.common.models.toMessage
import com.obreno.cd2.colon.resolver.GoogleMaps
import com.obreno.cd2.colon.resolver.HereMaps
import com.obreno.cd2.colon.resolver.Resolver
import com.obreno.cd2.colon.resolver.WazeMaps
import com.obreno.cd2.colon.resolver.What3Words
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.net.URLDecoder
import okhttp3.Request

object Colon {
    fun resolve(
        url: String,
        listener: ColonListener,
    ) {
        PIMSLogger.d("Data received: $url")

        // A malformed URL is reported synchronously on the caller's thread, and no thread is
        // started.
        if (!url.isValidUrl()) {
            PIMSLogger.w("Url not valid")
            listener.onError(ColonError.MalformedUrl)
            return
        }

        // Every completion path below calls quitSafely, so this thread ends once the pending posts
        // have run.
        val colonThread = HandlerThread("colon").apply { start() }
        val handler = Handler(colonThread.looper)

        expandUrl(handler = handler, url = url, result = { expandedUrl ->

            PIMSLogger.d("Expanded url: $expandedUrl")

            val resolver = findResolver(expandedUrl)

            resolver?.let {
                // The resolver may block, so it runs on a plain thread and its callbacks are
                // reposted to the handler thread.
                Thread {
                    resolver.resolve(object : Resolver.ResolveListener {
                        override fun onSuccess(coordinates: Coordinates) {
                            handler.post {
                                PIMSLogger.d(coordinates.toString())
                                listener.onSuccess(coordinates)
                                colonThread.quitSafely()
                            }
                        }

                        override fun onError(error: ColonError) {
                            handler.post {
                                PIMSLogger.e("Error: ${error.toMessage()}")
                                listener.onError(error)
                                colonThread.quitSafely()
                            }
                        }
                    })
                }.start()
            } ?: run {
                // Reached when no resolver accepts the expanded URL.
                ColonError.ResolverNotFound.let {
                    PIMSLogger.e("Error: ${it.toMessage()}")
                    listener.onError(it)
                    colonThread.quitSafely()
                }
            }
        }, error = {
            ColonError.NoConnectivity.let {
                // Any exception during expansion is reported as NoConnectivity, whatever its
                // cause.
                PIMSLogger.e("Error: ${it.toMessage()}")
                listener.onError(it)
                colonThread.quitSafely()
            }
        })
    }

    /**
     * Candidates are checked in order: GoogleMaps, HereMaps, WazeMaps, What3Words. The first that
     * accepts wins, and null means none matched.
     */
    fun findResolver(url: String): Resolver? {
        val resolvers = listOf(
            GoogleMaps(url),
            HereMaps(url),
            WazeMaps(url),
            What3Words(url)
        )

        for (resolver in resolvers) {
            if (resolver.isResolvable()) {
                PIMSLogger.d("Resolver found: ${resolver::class.simpleName}")
                return resolver
            }
        }

        return null
    }

    private fun expandUrl(
        handler: Handler,
        url: String,
        result: (result: String) -> Unit,
        error: () -> Unit,
    ) {
        // execute() blocks, hence the separate thread; any HTTP status leads to result, and only
        // thrown exceptions lead to error.
        Thread {
            try {
                val request = Request.Builder()
                    .url(url)
                    .build()

                val response = HttpClient.instance.newCall(request).execute()
                // The final URL after redirects is the expanded one
                val expandedUrl = URLDecoder.decode(response.request.url.toString(), "UTF-8")
                // Only the final URL is needed, so the response is closed without reading its
                // body.
                response.close()

                handler.post {
                    result.invoke(expandedUrl)
                }
            } catch (e: Exception) {
                PIMSLogger.e(e)
                handler.post {
                    error.invoke()
                }
            }
        }.start()
    }

    interface ColonListener {
        fun onSuccess(coordinates: Coordinates)
        fun onError(error: ColonError)
    }
}
