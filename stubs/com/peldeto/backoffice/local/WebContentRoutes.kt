// Stand-in for the brand's web content (offers, brand universe, FAQ, loyalty and club pages, reservation,
// insurance, documents...), which the app opens in its web views or the browser. The real pages live on the brand's
// sites and can't be had; here they are plain pages on the back-office host (the app builds some of their addresses
// from that host and a path of res/raw/parameters.json, http://127.0.0.1:8080/content/<page>), each with the title
// and text of webcontent.json beside this file and the parameters the app sent. Their pictures
// (/content/<folder>/<name>.png: images, cars' visuals) are placeholders of one colour.
package com.peldeto.backoffice.local

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class WebContentRoutes(private val backOffice: LocalBackOffice) : Area {

    private val pages = reference("webcontent.json").asJsonObject

    override fun register(router: Router) {
        // a page, opened (GET) or posted a form (POST)
        val page = { call: Call ->
            val content = pages.getAsJsonObject(call.params.getValue("page"))
            if (content == null) notFound else {
                val sent = (call.query + if (call.method == "POST") call.form else emptyMap()).entries
                    .joinToString("") { (key, value) -> "<li>${escape(key)}: ${escape(value)}</li>" }
                Answer(200, "<html><head><title>${escape(content["title"].asString)}</title></head><body>" +
                    "<h1>${escape(content["title"].asString)}</h1><p>${escape(content["text"].asString)}</p>" +
                    (if (sent.isEmpty()) "" else "<ul>$sent</ul>") + "</body></html>", HTML)
            }
        }
        router.get("/content/{page}", page)
        router.post("/content/{page}", page)
        router.get("/content/{folder}/{name}") { call ->
            if (!call.params.getValue("name").endsWith(".png")) return@get notFound
            val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply {
                color = Color(call.params.getValue("name").hashCode() or 0x404040)
                fillRect(0, 0, 64, 64)
                dispose()
            }
            Answer(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray(), "image/png")
        }
    }

    private val notFound get() = Answer(404, "<html><body><h1>Page not found</h1></body></html>", HTML)

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private companion object {
        const val HTML = "text/html; charset=utf-8"
    }
}
