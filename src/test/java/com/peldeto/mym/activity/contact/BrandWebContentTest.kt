package com.peldeto.mym.activity.contact

import android.app.Activity
import android.webkit.WebView
import com.google.android.material.navigation.NavigationView
import com.peldeto.mym.R
import com.peldeto.mym.activity.home.UniversActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Job 43, the brand's web content: the home opens the brand universe; the drawer opens the offers and the help pages. Each opens on its page of the content
 * stand-in on this machine, with what the app sends it.
 */
@RunWith(AppStartRunner::class)
class BrandWebContentTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    /** The address the screen's web view loaded, and the title of the page served there. */
    private fun page(device: Device, screen: Activity): Pair<String, String> {
        val url = device.waitFor("the page of ${screen.javaClass.simpleName}") {
            shadowOf(screen.findViewById<WebView>(R.id.webview_container)).lastLoadedUrl
        }
        return url to Regex("<h1>(.*)</h1>").find(URL(url).readText())!!.groupValues[1]
    }

    @Test
    fun `the universe, offers and help pages open on the brand's pages`() {
        val start = SignedInStart(standIns)
        val main = start.start(vins = listOf(SignedInStart.VIN))
        val device = start.device

        device.tap(main.findViewById(R.id.txtBrandUnivers))
        val (universe, universeTitle) = page(device, device.waitForScreen(UniversActivity::class.java))
        assertTrue(universe, universe.startsWith("http://127.0.0.1:8080/content/universe?brand=opel"))
        assertEquals("Brand universe", universeTitle)
        device.back()

        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.findItem(R.id.userMenuOffers).isVisible)
        menu.performIdentifierAction(R.id.userMenuOffers, 0)
        val (offers, offersTitle) = page(device, device.waitForScreen(WebviewOffersActivity::class.java))
        assertTrue(offers, offers.startsWith("http://127.0.0.1:8080/content/offers?brand=opel") && "vin=${SignedInStart.VIN}" in offers)
        assertEquals("Offers", offersTitle)
        device.back()

        assertTrue(menu.findItem(R.id.userMenuFaq).isVisible)
        menu.performIdentifierAction(R.id.userMenuFaq, 0)
        val help = device.waitFor("the help page") { device.browser.page }
        assertEquals("http://127.0.0.1:8080/content/faq", help.url)
        assertTrue(help.text, "Frequently asked questions" in help.text)
    }
}
