package com.peldeto.mym.start

import android.content.Intent
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

/**
 * The device's browser, played by the run: it fetches the pages the app opens (through the run's proxy, as any
 * outside page), shows their text and form, sends a form as the user fills it, follows web redirects and hands an
 * address of the app (its redirect schemes) back to the device, as a browser hands a link to the app that claims it.
 */
class Browser(private val device: Device) {

    /** A page shown: its address and HTML. */
    class Page(val url: String, val html: String) {
        /** The visible text. */
        val text: String get() = html.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()

        /** The form's action and its fields (hidden ones with their values, typed ones empty). */
        val form: Pair<String, Map<String, String>>
            get() {
                val action = Regex("<form[^>]*action=\"([^\"]*)\"").find(html)?.groupValues?.get(1) ?: error("no form on $url: $text")
                val fields = Regex("<input([^>]*)>").findAll(html).associate { input ->
                    val attributes = Regex("(\\w+)=\"([^\"]*)\"").findAll(input.groupValues[1]).associate { it.groupValues[1] to it.groupValues[2] }
                    attributes["name"].orEmpty() to attributes["value"].orEmpty().replace("&quot;", "\"")
                }
                return action to fields
            }
    }

    /** The page in front, or null while the browser is closed. */
    var page: Page? = null
        internal set

    /** Opens [url] in front of the app (as a browser does, without the address's tabs and line breaks). */
    fun open(url: String) = load(url.filterNot { it == '\t' || it == '\n' || it == '\r' }, null)

    /** Fills the page's form with [typed] (field name to text) and sends it. */
    fun submit(vararg typed: Pair<String, String>) {
        val current = page ?: error("no page is open")
        val (action, fields) = current.form
        val body = (fields + typed).entries.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
        load(URI(current.url).resolve(action).toString(), body)
    }

    /** The user leaves the browser (the back key): the app comes back. */
    fun close() {
        page = null
        device.browserClosed()
    }

    private fun load(url: String, form: String?) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        val code = connection.responseCode
        val location = connection.getHeaderField("Location")
        val html = (if (code >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
        connection.disconnect()
        when {
            code in 300..399 && location != null && location.startsWith("http") -> load(URI(url).resolve(location).toString(), null)
            code in 300..399 && location != null -> {
                page = null
                device.open(Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE))
            }
            else -> page = Page(url, html)
        }
    }

    companion object {
        /** The browser's package, installed on the device. */
        const val PACKAGE = "org.local.browser"
    }
}
