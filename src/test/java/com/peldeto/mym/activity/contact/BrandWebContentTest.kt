/*
 * Drives the signed-in app on a simulated device and checks that each brand web screen opens on
 * the expected address, then fetches that address itself to compare the page's `<h1>` heading.
 * `page` waits on the first `WebView` of a screen and passes the loaded address to `title`; pages
 * that leave the app are read from `device.browser.page` instead. Each test stores its `Device` in
 * the field right after starting the app, because the `@After` method shuts that device down
 * through it.
 */
package com.peldeto.mym.activity.contact

import android.app.Activity
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.base.view.activities.WebViewActivity
import com.base.view.fragments.CBuddyContainerFragment
import com.base.view.fragments.CBuddyDiscoverFragment
import com.base.view.fragments.ConnectedInsuranceFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import com.peldeto.mym.activity.carinfo.FinanceContractActivity
import com.peldeto.mym.activity.home.HomeFragment
import com.peldeto.mym.activity.home.UniversActivity
import com.peldeto.mym.onlyyou.view.activities.OnlyYouDocumentWebViewActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.start.all
import com.peldeto.mym.start.fragments
import com.peldeto.mym.start.view
import com.peldeto.mym.vehicle.view.fragments.B9EFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * Job 43, the brand's web content: the home opens the brand universe; the drawer opens the offers and the help pages. From the car's
 * side, the home's tracker card opens the tracker page and its CBuddy tile the app's offer, the Only You presentation its
 * document, and the car's contracts the financing and insurance pages. Each opens on its page of the content stand-in on this machine, with
 * what the app sends it.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrandWebContentTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
        /** A car eligible to the tracker (B9E) and CBuddy. */
        const val VIN = "VXX00000000000043"
    }

    /**
     * Nullable because JUnit builds the instance before any test runs; `end` reads it with `!!`.
     */
    private var device: Device? = null

    /** The app's process ends with each test. */
    @After
    fun end() = device!!.shutDown()

    /** The address the screen's web view loaded, and the title of the page served there. */
    private fun page(device: Device, screen: Activity): Pair<String, String> {
        // `lastLoadedUrl` stays null until the web view has been asked to load something, and
        // `first()` throws if the screen's view tree holds no `WebView`.
        val url = device.waitFor("the page of ${screen.javaClass.simpleName}") {
            shadowOf(all(screen.window.decorView).filterIsInstance<WebView>().first()).lastLoadedUrl
        }
        return url to title(url)
    }

    /**
     * `.` does not cross line breaks and `.*` is greedy, so the title is the text between the
     * first `<h1>` and the last `</h1>` on one line: "`<h1>Offers</h1>`" gives "Offers". `!!`
     * fails when the page has no such heading.
     */
    private fun title(url: String) = Regex("<h1>(.*)</h1>").find(URL(url).readText())!!.groupValues[1]

    @Test
    fun `the universe, offers and help pages open on the brand's pages`() {
        val start = SignedInStart(standIns)
        val main = start.start(vins = listOf(SignedInStart.VIN))
        val device = start.device.also { this.device = it }

        device.tap(main.findViewById(R.id.txtBrandUnivers))
        val universeScreen = device.waitForScreen(UniversActivity::class.java)
        val (universe, universeTitle) = page(device, universeScreen)
        device.screenshot("job43-universe")
        // the toolbar shows the screen's one title, in its own text view
        val toolbarTitle = universeScreen.findViewById<TextView>(R.id.txtBrandUnivers).text.toString()
        assertTrue("the toolbar's title", toolbarTitle.isNotEmpty())
        // Only shown text views with words are kept, so this list equals the single title only if
        // nothing else in the toolbar shows text.
        assertEquals("the toolbar's texts", listOf(toolbarTitle), all(universeScreen.findViewById(R.id.toolbarWebview)).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() })
        // `startsWith` lets the app add more query parameters after `brand=opel`.
        assertTrue(universe, universe.startsWith("http://127.0.0.1:8080/content/universe?brand=opel"))
        assertEquals("Brand universe", universeTitle)
        device.back()

        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.findItem(R.id.userMenuOffers).isVisible)
        device.tapDrawerEntry(R.id.userMenuOffers)
        val (offers, offersTitle) = page(device, device.waitForScreen(WebviewOffersActivity::class.java))
        // The VIN may sit anywhere in the address; only the path and brand prefix are fixed.
        assertTrue(offers, offers.startsWith("http://127.0.0.1:8080/content/offers?brand=opel") && "vin=${SignedInStart.VIN}" in offers)
        assertEquals("Offers", offersTitle)
        device.back()

        assertTrue(menu.findItem(R.id.userMenuFaq).isVisible)
        device.tapDrawerEntry(R.id.userMenuFaq)
        // The help entry leaves the app, so its page is read from the device's browser rather than
        // from a web view.
        val help = device.waitFor("the help page") { device.browser.page }
        assertEquals("http://127.0.0.1:8080/content/faq", help.url)
        assertTrue(help.text, "Frequently asked questions" in help.text)
    }

    @Test
    fun `the offers page is sent the user's e-mail as it is`() {
        // On Android, `getQueryParameter` decodes a literal '+' as a space. The assertion
        // therefore holds only if the app sends the '+' encoded, so that it decodes back to '+'.
        val email = "alex+offers@example.com"
        val start = SignedInStart(standIns)
        start.start(email = email, vins = listOf(SignedInStart.VIN))
        val device = start.device.also { this.device = it }

        device.tapDrawerEntry(R.id.userMenuOffers)
        val (offers, _) = page(device, device.waitForScreen(WebviewOffersActivity::class.java))
        assertEquals(email, Uri.parse(offers).getQueryParameter("email"))
    }

    @Test
    fun `the tracker, the CBuddy offer, the Only You document, the financing and insurance pages open from the car's side`() {
        // a non-member in a country where the brand offers Only You, with a car eligible to the tracker and CBuddy
        val start = SignedInStart(standIns)
        // The tracker address checked below expects `lang=de` for this country.
        val main = start.start(email = "sam.driver@example.com", vins = listOf(VIN), country = "Deutschland (Deutsch)")
        val device = start.device.also { this.device = it }
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        // Returns the view of the first child fragment of the home that has the given type and is
        // shown, and waits until one exists.
        fun card(type: Class<out Fragment>) = device.waitFor(type.simpleName) {
            home.childFragmentManager.fragments.firstOrNull(type::isInstance)?.view?.takeIf { it.isShown }
        }

        val tracker = card(B9EFragment::class.java)
        device.screenshot("job43-tracker", tracker)
        assertTrue("the tracker card shows its title", tracker.findViewById<TextView>(com.peldeto.mym.vehicle.R.id.b9e_title_tv).text.isNotEmpty())
        device.tap(tracker)
        // The address and the served title are compared together as one pair.
        assertEquals("http://127.0.0.1:8080/content/tracker?lang=de&vin=$VIN" to "Tracker", page(device, device.waitForScreen(WebViewActivity::class.java)))
        device.back()

        // the tile draws the served icon at an icon's size: its words sit right under the tracker card
        val tile = card(CBuddyContainerFragment::class.java)
        device.waitFor("the CBuddy icon") { tile.findViewById<ImageView>(R.id.img_cbuddy).drawable }
        device.step()
        device.screenshot("job43-home", main.findViewById<ViewGroup>(R.id.scrollView).getChildAt(0))
        // `getLocationOnScreen` fills `[x, y]`, so index 1 is the view's top edge.
        fun y(view: View) = IntArray(2).also(view::getLocationOnScreen)[1]
        // This is the top of the tile's text minus the tracker card's bottom edge.
        val gap = y(tile.findViewById(R.id.txt_cbuddy)) - (y(tracker) + tracker.height)
        // 48 dp in pixels: at density 2.0 the gap must be under 96 px.
        assertTrue("the CBuddy tile's words are $gap px under the tracker card", gap < 48 * tracker.resources.displayMetrics.density)
        device.tap(tile.findViewById(R.id.containerCbuddyHome))
        // The offer is a `DialogFragment`, so the wait yields its `Dialog`, which stays null until
        // the fragment has created it.
        val offer = device.waitFor("the CBuddy offer") { (main.supportFragmentManager.fragments.firstOrNull { it is CBuddyDiscoverFragment } as? DialogFragment)?.dialog }
        device.screenshot("job43-cbuddy", offer.window!!.decorView)
        assertTrue("the offer shows its title", offer.findViewById<TextView>(R.id.cbuddyDiscoverTitle).text.isNotEmpty())
        assertTrue("the offer says what it is", offer.findViewById<TextView>(R.id.cbuddyDiscoverDescription).text.isNotEmpty())
        device.tap(offer.findViewById(R.id.cbuddyDiscoverClose))

        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // The loyalty entry is waited on until it becomes visible; the check starts only once it
        // is shown.
        device.waitFor("the loyalty entry") { menu.findItem(R.id.userMenuLoyaltyProgram).takeIf { it.isVisible } }
        device.tapDrawerEntry(R.id.userMenuLoyaltyProgram)
        // The presentation is found by its fragment tag "TAG".
        val sheet = device.waitFor("the Only You presentation") { main.supportFragmentManager.findFragmentByTag("TAG") as? DialogFragment }
        val conditions = sheet.dialog!!.findViewById<TextView>(R.id.infoTextConditionOne)
        device.screenshot("job43-onlyyou", sheet.dialog!!.window!!.decorView)
        // `singleOrNull` yields null for zero spans or for more than one, so the conditions text
        // must carry exactly one link.
        device.tapLink(conditions, device.waitFor("the document link") { (conditions.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).singleOrNull() } })
        val document = device.waitForScreen(OnlyYouDocumentWebViewActivity::class.java)
        // the brand's document, in the document viewer the screen names
        val viewer = device.waitFor("the document") { shadowOf(document.view<WebView>("loyaltyWebView")!!).lastLoadedUrl }
        // The viewer address embeds the document's address, percent-encoded, after "`url=`".
        assertTrue(viewer, viewer.startsWith("https://docs.google.com/gview?embedded=true&url=http%3A%2F%2F127.0.0.1%3A8080%2Fcontent%2F"))
        // Decodes the embedded address and fetches it directly to read the document's heading.
        assertEquals("Only You terms", title(Uri.decode(viewer.substringAfter("url="))))
        assertEquals("the document's title", main.getString(R.string.OLYPresentationScreen_Title), document.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        device.back()
        // The sheet is a dialog, not an activity, so it is closed through its own back handling.
        sheet.requireDialog().onBackPressed()

        val tabs = main.findViewById<TabLayout>(R.id.tabanim_tabs)
        // `tabCount - 1` selects the last tab, where the contracts entry is expected.
        device.tap(tabs.getTabAt(tabs.tabCount - 1)!!.view)
        device.tap(device.waitFor("the contracts") { main.view<View>("item_finance_contract")?.takeIf { it.isShown } })
        val contracts = device.waitForScreen(FinanceContractActivity::class.java)
        device.screenshot("job43-contracts")
        // Each of the three contract rows must show a non-empty title in its `txt_title`.
        assertTrue("the contracts have their words", listOf("item_finance", "item_insurance", "item_connected_insurance").all { contracts.view<View>(it)!!.findViewById<TextView>(com.peldeto.mym.myopel.R.id.txt_title).text.isNotEmpty() })
        device.tap(contracts.view("item_finance")!!)
        // Financing and insurance leave the app, so their titles come from the browser's address.
        assertEquals("Financing", title(device.waitFor("the financing page") { device.browser.page }.url))
        device.back()
        device.tap(contracts.view("item_insurance")!!)
        assertEquals("Insurance", title(device.waitFor("the insurance page") { device.browser.page }.url))
        device.back()
        device.tap(contracts.view("item_connected_insurance")!!)
        // Connected insurance opens as a dialog fragment inside the contracts screen instead of in
        // the browser.
        val insurance = device.waitFor("the connected insurance") { fragments(contracts.supportFragmentManager).firstOrNull { it is ConnectedInsuranceFragment } as? DialogFragment }
        device.screenshot("job43-insurance", insurance.dialog!!.window!!.decorView)
        device.tap(insurance.dialog!!.findViewById(R.id.txtQuote))
        // The quote link in that dialog leaves the app for the browser.
        assertEquals("http://127.0.0.1:8080/content/insurance-quote", device.waitFor("the quote page") { device.browser.page }.url)
    }
}
