package com.peldeto.mym.onlyyou

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.peldeto.backoffice.local.LoyaltyRoutes
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.activity.home.HomeFragment
import com.peldeto.mym.onlyyou.view.fragments.OnlyYouPrivilegeCardFragment
import com.peldeto.mym.onlyyou.view.fragments.PrivilegeFragment
import com.peldeto.mym.onlyyou.view.fragments.RentCardFragment
import com.peldeto.mym.onlyyou.view.fragments.RentDetailFragment
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/**
 * Job 42, Only You: in a country where the brand offers the programme (settings of de_DE), a member whose car is
 * eligible sees the privilege, rent and accessories cards on the home; the privileges open with the programme's
 * content and the rent card leads to the reservation page.
 */
@RunWith(AppStartRunner::class)
@Config(shadows = [OnlyYouTest.PostingWebView::class])
class OnlyYouTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
        const val VIN = "VXX0E2X0000000002"
    }

    @Test
    fun `a member opens the privileges and the reservation of a rental`() {
        // the programme's operator has enrolled the account
        standIns.backOffice.area(LoyaltyRoutes::class.java).enrolOnlyYou(standIns.backOffice.accounts.getOrCreate(SignedInStart.EMAIL))
        val start = SignedInStart(standIns)
        val main = start.start(vins = listOf(VIN), country = "Deutschland (Deutsch)")
        val device = start.device
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        fun card(type: Class<out Fragment>): View = device.waitFor(type.simpleName) {
            home.childFragmentManager.fragments.firstOrNull(type::isInstance)?.view?.findViewById<View>(R.id.home_only_you_card)
                ?.takeIf { it.isShown }
        }

        device.tap(card(OnlyYouPrivilegeCardFragment::class.java))
        val privileges = device.waitFor("the privileges") { home.childFragmentManager.fragments.filterIsInstance<PrivilegeFragment>().firstOrNull()?.view }
        assertEquals("Privileges", device.waitFor("the privileges' content") {
            privileges.findViewById<TextView>(R.id.title_privilege).text.toString().takeIf { it.isNotEmpty() }
        })
        home.childFragmentManager.fragments.filterIsInstance<PrivilegeFragment>().first().dismiss()

        device.tap(card(RentCardFragment::class.java))
        val rentCard = home.childFragmentManager.fragments.first { it is RentCardFragment }
        val rent = device.waitFor("the rental") { rentCard.childFragmentManager.fragments.filterIsInstance<RentDetailFragment>().firstOrNull()?.view }
        device.tap(device.waitFor("the reservation button") { rent.findViewById<View>(R.id.free2move_cta)?.takeIf { it.isShown } })
        val reservation = device.waitForScreen(SamsWebViewActivity::class.java)
        // the page is posted the customer's ticket
        val web = Shadow.extract<PostingWebView>(reservation.findViewById<WebView>(com.peldeto.mym.R.id.webview_container))
        val (url, body) = device.waitFor("the reservation page") { web.posted }
        assertEquals("http://127.0.0.1:8080/content/reservation", url)
        assertTrue(body, body.startsWith("token=") && body.length > "token=".length)
    }

    /** Robolectric's web view, keeping what a page is posted. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        var posted: Pair<String, String>? = null

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            posted = url to postData.toString(Charsets.UTF_8)
        }
    }
}
