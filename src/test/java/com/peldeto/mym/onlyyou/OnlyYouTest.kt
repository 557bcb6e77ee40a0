package com.peldeto.mym.onlyyou

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.peldeto.backoffice.local.DealerRoutes
import com.peldeto.backoffice.local.LoyaltyRoutes
import com.peldeto.mym.bookServiceToSlot
import com.peldeto.mym.confirmationInWords
import com.peldeto.mym.shownLast
import com.peldeto.mym.start.all
import com.peldeto.mym.start.fragments
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.activity.home.HomeFragment
import com.peldeto.mym.onlyyou.view.fragments.OnlyYouPrivilegeCardFragment
import com.peldeto.mym.onlyyou.view.fragments.PrivilegeFragment
import com.peldeto.mym.onlyyou.view.fragments.RentCardFragment
import com.peldeto.mym.onlyyou.view.fragments.RentDetailFragment
import com.peldeto.mym.onlyyou.view.fragments.ValetFragment
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertTrue
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/**
 * Job 42, Only You: in a country where the brand offers the programme (settings of de_DE), a member whose car is
 * eligible sees the privilege, rent and accessories cards on the home; the privileges open with the programme's
 * content and the rent card leads to the reservation page; booking a service, the member asks for the valet.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [OnlyYouTest.PostingWebView::class])
class OnlyYouTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
        /**
         * The only car given to the account in both tests.
         */
        const val VIN = "VXX0E2X0000000002"
    }

    /**
     * Assigned by each test before the app starts, and read by end() after it.
     */
    private lateinit var start: SignedInStart

    /** The app's process ends with each test. */
    @After
    fun end() = start.device.shutDown()

    @Test
    fun `a member opens the privileges and the reservation of a rental`() {
        // the programme's operator has enrolled the account
        standIns.backOffice.area(LoyaltyRoutes::class.java).enrolOnlyYou(standIns.backOffice.accounts.getOrCreate(SignedInStart.EMAIL))
        // The start is built only after the enrolment, so the app's first load of the account
        // already finds it enrolled.
        start = SignedInStart(standIns)
        val main = start.start(vins = listOf(VIN), country = "Deutschland (Deutsch)")
        val device = start.device
        // The programme's cards are child fragments of this HomeFragment, so every later lookup
        // goes through its childFragmentManager.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        // Polls until a child fragment of the given type exists, has a view, and its
        // home_only_you_card is shown, then returns that card. The same id is used in each card
        // fragment, and the type's simple name labels the wait.
        fun card(type: Class<out Fragment>): View = device.waitFor(type.simpleName) {
            home.childFragmentManager.fragments.firstOrNull(type::isInstance)?.view?.findViewById<View>(R.id.home_only_you_card)
                ?.takeIf { it.isShown }
        }

        device.tap(card(OnlyYouPrivilegeCardFragment::class.java))
        // The privileges open as another child of the home, not as a new screen.
        val privileges = device.waitFor("the privileges") { home.childFragmentManager.fragments.filterIsInstance<PrivilegeFragment>().firstOrNull()?.view }
        // Polls until the title is no longer empty, since the title is filled in after the view
        // exists, then compares the title with the expected word.
        assertEquals("Privileges", device.waitFor("the privileges' content") {
            privileges.findViewById<TextView>(R.id.title_privilege).text.toString().takeIf { it.isNotEmpty() }
        })
        // The privileges show as a dialog, so the screenshot takes the dialog window's decor view
        // rather than the home's view tree.
        device.screenshot("job42-privileges", home.childFragmentManager.fragments.filterIsInstance<PrivilegeFragment>().first().dialog!!.window!!.decorView)
        assertTrue("the subscribe button has its word", privileges.findViewById<TextView>(R.id.subscribe_privilege_btn).text.isNotEmpty())
        // Closing the dialog with back uncovers the home so that the rent card can be tapped next.
        home.childFragmentManager.fragments.filterIsInstance<PrivilegeFragment>().first().requireDialog().onBackPressed()

        device.tap(card(RentCardFragment::class.java))
        val rentCard = home.childFragmentManager.fragments.first { it is RentCardFragment }
        // The rental's detail is a child of the RentCardFragment, not of the home.
        val rent = device.waitFor("the rental") { rentCard.childFragmentManager.fragments.filterIsInstance<RentDetailFragment>().firstOrNull()?.view }
        device.screenshot("job42-rent", rent.rootView)
        // Waits until the reservation button is shown before tapping it.
        device.tap(device.waitFor("the reservation button") { rent.findViewById<View>(R.id.free2move_cta)?.takeIf { it.isShown } })
        val reservation = device.waitForScreen(SamsWebViewActivity::class.java)
        // the page is posted the customer's ticket
        val web = Shadow.extract<PostingWebView>(reservation.findViewById<WebView>(com.peldeto.mym.R.id.webview_container))
        // waitFor returns once posted is not null, and the pair is split into the URL and the
        // decoded body.
        val (url, body) = device.waitFor("the reservation page") { web.posted }
        assertEquals("http://127.0.0.1:8080/content/reservation", url)
        // The body must start with token= and carry at least one more character; the body itself
        // is the failure message.
        assertTrue(body, body.startsWith("token=") && body.length > "token=".length)
    }

    @Test
    fun `a member books a service with the valet picking up and bringing back the car`() {
        val account = standIns.backOffice.accounts.getOrCreate("valet@example.com")
        standIns.backOffice.area(LoyaltyRoutes::class.java).enrolOnlyYou(account)
        start = SignedInStart(standIns)
        // The email makes the app sign in as this test's account instead of the default one.
        val main = start.start(email = account.email, vins = listOf(VIN), country = "Deutschland (Deutsch)")
        val device = start.device
        // at a dealer of the member's country
        device.bookServiceToSlot(main, "Berlin", 52.5200, 13.4050, "DE", "Autohaus am Spreeufer")
        // the valet step, and what the service is (the programme's content)
        device.tap(device.waitFor("the valet step") { device.shownLast("text_link_more") })
        // Polls the top activity's fragments until a ValetFragment's title reads Valet, which
        // means its content has loaded.
        val about = device.waitFor("the valet's content") {
            fragments((device.top as FragmentActivity).supportFragmentManager).filterIsInstance<ValetFragment>().firstOrNull()
                ?.takeIf { it.view?.findViewById<TextView>(R.id.title_valet)?.text?.toString() == "Valet" }
        }
        device.screenshot("job42-valet", about.dialog!!.window!!.decorView)
        // the valet's terms open in the browser; the close button closes the sheet
        device.tap(about.requireView().findViewById(R.id.valet_tnc_label))
        assertEquals("http://127.0.0.1:8080/content/valet-terms", device.waitFor("the valet's terms") { device.browser.page }.url)
        // Back leaves the browser and returns to the valet sheet, whose close button is used next.
        device.back()
        val close = about.requireView().findViewById<TextView>(R.id.valet_close_btn)
        assertEquals(device.app.getString(com.peldeto.mym.R.string.Common_Close), close.text.toString())
        device.tap(close)
        // the arrow folds the valet's choices away, and a second tap brings them back
        val choices = listOf("checkbox_valet1", "tv_valet1_desc", "checkbox_valet2", "tv_valet2_desc", "checkbox_valet3", "tv_valet3_desc")
        // The first tap folds the choices away; the next assertion lists any choice still shown,
        // so a failure names the choices that stayed.
        device.tap(device.waitFor("the valet step's arrow") { device.shownLast("img_valet_arrow") })
        assertEquals("the valet's choices still show after the arrow's tap", emptyList<String>(), choices.filter { device.shownLast(it) != null })
        device.tap(device.shownLast("img_valet_arrow")!!)
        // After the second tap, the filter keeps any choice that is missing, so an empty list
        // means all six are back.
        assertEquals("the valet's choices are missing after the arrow's second tap", emptyList<String>(), choices.filter { device.shownLast(it) == null })
        // the member taps the words of a choice, which chooses it
        val words = device.app.getString(com.peldeto.mym.R.string.OLYDSValet_PickUp_Delivery_label)
        // Takes the last shown TextView in the top window whose text is exactly the label, which
        // means the words are tapped rather than the checkbox.
        device.tap(device.waitFor("the words $words") { all(device.top!!.window.decorView).lastOrNull { it.isShown && (it as? TextView)?.text?.toString() == words } })
        // checkbox_valet3 is the pick-up and delivery choice, so it must now be checked.
        assertTrue("tapping the words $words chooses pick-up and delivery", (device.shownLast("checkbox_valet3") as CompoundButton).isChecked)
        // the step's sections in words: the valet, its three choices, the replacement vehicle, the optional services and their notice
        for (name in listOf("tv_valet_title", "tv_valet_desc", "checkbox_valet1", "tv_valet1_desc", "checkbox_valet2", "tv_valet2_desc", "checkbox_valet3",
                "tv_valet3_desc", "tv_mobility_title", "tv_mobility_desc", "tv_option_service", "tv_legal_notice")) {
            // A CheckBox is a TextView, so the checkbox names pass this cast and are checked for
            // their words too.
            assertTrue("$name has words", (device.shownLast(name) as TextView).text.isNotBlank())
        }
        device.screenshot("job42-valet-step")
        device.tap(device.shownLast("btn_validate")!!)
        // The summary's service line must read the same label as the choice tapped before.
        device.waitFor("the valet in the summary") { (device.shownLast("loyaltyServiceIntervention") as TextView?)?.text?.toString()
            ?.takeIf { it == device.app.getString(com.peldeto.mym.R.string.OLYDSValet_PickUp_Delivery_label) } }
        device.screenshot("job42-summary")
        // the date's heading and the replacement vehicle the member may ask for, in words (the summary offers it where no courtesy vehicle step is)
        for (name in listOf("olb_commonstep34_rdvtitle", "olb_step3_mobilitySolutionTitle", "olb_step3_checkbox_mobility", "loyaltyServiceTitle")) {
            // Each view is waited for, since the summary may still be filling in when the loop
            // starts.
            assertTrue("$name has words", (device.waitFor(name) { device.shownLast(name) } as TextView).text.isNotBlank())
        }
        // The heading of the services is taken to be the first child of the edit icon's parent.
        assertTrue("the services have their heading", ((device.shownLast("icon_edit_operation_selection")!!.parent as ViewGroup).getChildAt(0) as TextView).text.isNotBlank())
        // Asking for the replacement vehicle is what later makes the confirmation show
        // Appointment_Confirmation_Mobility_Requested.
        device.tap(device.shownLast("olb_step3_checkbox_mobility")!!)
        // Confirm is tapped only once it is enabled.
        device.tap(device.waitFor("confirm") { device.shownLast("olb_step3_btn_validate")?.takeIf { it.isEnabled } })
        device.waitFor("the confirmation") { device.shownLast("olb_confirmation_title_tv") }
        device.confirmationInWords()
        assertTrue("the valet's card has its heading", (device.shownLast("loyaltyServiceTitle") as TextView).text.isNotBlank())
        assertEquals(device.app.getString(com.peldeto.mym.R.string.Appointment_Confirmation_Mobility_Requested), (device.shownLast("olb_confirmation_txt_mobility") as TextView).text.toString())
        // single() fails if the account has no appointment or several of them; the valet choice
        // must reach the back office as pad.
        assertEquals("pad", standIns.backOffice.area(DealerRoutes::class.java).appointmentsOf(account).single().valetService)
    }

    /** Robolectric's web view, keeping what a page is posted. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        /**
         * Null until a page is posted; each later post replaces the earlier one.
         */
        var posted: Pair<String, String>? = null

        /**
         * Stands in for WebView.postUrl under Robolectric, so the post is only recorded and no
         * page is loaded.
         */
        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            // The bytes are decoded as UTF-8, so that the test can compare the body as a string.
            posted = url to postData.toString(Charsets.UTF_8)
        }
    }
}
