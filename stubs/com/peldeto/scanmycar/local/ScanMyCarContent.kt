// Stand-in for the ScanMyCar content repository (the documentation server the ScanMyCar plugin downloads from,
// fr.cynenex.scanmycar.contextInjector.ContextInjector.DEFAULT_URL = http://localhost:8089/scanmycar; the vendor's
// server can't be had). From scanmycar.json beside this file it serves the LCDV rules (lcvdRules/lcdv_rules.json),
// the manifest (manifest.json: each model's editions, with one documentation pack per driving side, its date, size
// and languages) and the packs themselves (packs/<model>-<edition>-<side>.zip, zipped from the edition's pages).
// Every call is recorded.
package com.peldeto.scanmycar.local

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Collections
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ScanMyCarContent private constructor(private val server: HttpServer) {

    private val data = javaClass.getResourceAsStream("scanmycar.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    private val received = Collections.synchronizedList(mutableListOf<String>())

    /** The paths asked for so far. */
    val calls: List<String> get() = synchronized(received) { received.toList() }

    private fun editions() = data.getAsJsonArray("vehicles").flatMap { vehicle ->
        vehicle.asJsonObject.getAsJsonArray("editions").map { vehicle.asJsonObject to it.asJsonObject }
    }

    /** The pack of an edition for a driving side ("" for the default one): its pages, zipped. */
    private fun pack(edition: JsonObject): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            edition.getAsJsonObject("pages").entrySet().forEach { (name, page) ->
                zip.putNextEntry(ZipEntry(name)); zip.write(page.asString.toByteArray()); zip.closeEntry()
            }
        }
    }.toByteArray()

    private fun manifest() = JsonObject().apply {
        add("vehicles", JsonArray().apply {
            data.getAsJsonArray("vehicles").forEach { vehicle ->
                val model = vehicle.asJsonObject
                add(JsonObject().apply {
                    listOf("id", "idModelBO", "name").forEach { add(it, model.get(it)) }
                    add("editions", JsonArray().apply { model.getAsJsonArray("editions").forEach { add(edition(model, it.asJsonObject)) } })
                })
            }
        })
    }

    private fun edition(model: JsonObject, edition: JsonObject) = JsonObject().apply {
        add("id", edition.get("id")); add("name", edition.get("name"))
        val sizeMb = String.format(Locale.US, "%.3f", pack(edition).size / (1024.0 * 1024.0))
        fun side(side: String) = JsonObject().apply {
            addProperty("src", "packs/${model.get("id").asString}-${edition.get("id").asString}-${side.ifEmpty { "default" }}.zip")
            add("date", edition.get("date")); add("languages", edition.get("languages"))
            add("sizeOfFiles", JsonObject().apply { addProperty("core", sizeMb); addProperty("language", "0"); addProperty("imagesx1", "0"); addProperty("imagesx2", "0") })
        }
        val sides = edition.getAsJsonArray("directions").map { it.asString }
        add("dataEdition", JsonObject().apply {
            add("defaultData", side(""))
            if ("DAG" in sides) add("leftData", side("DAG"))
            if ("DAD" in sides) add("rightData", side("DAD"))
        })
    }

    private fun answer(path: String): ByteArray? = when {
        path == "/scanmycar/manifest.json" -> Gson().toJson(manifest()).toByteArray()
        path == "/scanmycar/lcvdRules/lcdv_rules.json" -> Gson().toJson(JsonObject().apply { add("rules", data.getAsJsonArray("rules")) }).toByteArray()
        path.startsWith("/scanmycar/packs/") -> editions().firstOrNull { (model, edition) ->
            path.removePrefix("/scanmycar/packs/").startsWith("${model.get("id").asString}-${edition.get("id").asString}-")
        }?.let { pack(it.second) }
        else -> null
    }

    fun stop() = server.stop(0)

    companion object {
        /** Starts the repository where ContextInjector.DEFAULT_URL points. */
        fun start(): ScanMyCarContent {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
            val content = ScanMyCarContent(server)
            server.createContext("/scanmycar") { exchange ->
                exchange.use {
                    content.received += it.requestURI.path
                    val body = content.answer(it.requestURI.path)
                    if (body == null) it.sendResponseHeaders(404, -1) else {
                        it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.write(body)
                    }
                }
            }
            server.start()
            return content
        }
    }
}
