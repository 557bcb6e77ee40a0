package com.base.view.fragments.loyalty

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.base.domain.repository.LoyaltyRepository
import com.google.android.material.navigation.NavigationView
import com.peldeto.backoffice.local.LoyaltyRoutes
import com.peldeto.mym.R
import com.peldeto.mym.bookServiceToSlot
import com.peldeto.mym.shownLast
import com.peldeto.mym.activity.home.HomeFragment
import com.peldeto.mym.plp.view.fragments.PLPAccessoriesCardFragment
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.start.all
import com.peldeto.mym.start.fragments
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.annotation.GraphicsMode

/**
 * Job 41, the loyalty programme: the drawer's loyalty entry opens the presentation with the programme's pages
 * from the back office; the user accepts the programme's terms and becomes a member; the accessories card of
 * the home then opens the accessories store page. Booking a service from the home, the member reaches the booking's
 * courtesy-vehicle step (plpParams' vehicle_courtesy.enabled), whose "more" link opens the courtesy-vehicle page
 * (this build has no courtesy-vehicle content to show there).
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoyaltyProgrammeTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the loyalty presentation shows the programme, its terms are accepted, the accessories store and the courtesy-vehicle page open`() {
        val start = SignedInStart(standIns)
        val main = start.start(vins = listOf(SignedInStart.VIN))
        val device = start.device
        val account = standIns.backOffice.accounts.find(SignedInStart.EMAIL)!!
        val loyalty = standIns.backOffice.area(LoyaltyRoutes::class.java)

        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        device.waitFor("the loyalty entry of the drawer") { menu.findItem(R.id.userMenuLoyaltyProgram).takeIf { it.isVisible } }
        device.tapDrawerEntry(R.id.userMenuLoyaltyProgram)
        val sheet = device.waitFor("the loyalty presentation") { main.supportFragmentManager.findFragmentByTag("TAG") as? LoyaltyPresentationFragment }
        val titles = device.waitFor("the programme's pages") {
            sheet.childFragmentManager.fragments.mapNotNull { it.view?.findViewById<TextView>(R.id.titleLoyaltyPage)?.text?.toString() }
                .takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Only You", "Assistance 24/7"), titles)
        device.screenshot("job41-presentation", sheet.dialog!!.window!!.decorView)

        device.tap(sheet.dialog!!.findViewById<View>(R.id.ctaCustomer))
        val terms = device.waitFor("the programme's terms") { sheet.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        device.screenshot("job41-terms", terms.window!!.decorView)
        device.tap(terms.findViewById(com.peldeto.mym.plp.R.id_2.plp_tnc_agree_button))
        device.waitFor("the sheet to close") { (main.supportFragmentManager.findFragmentByTag("TAG") == null).takeIf { it } }
        assertEquals("1", loyalty.membership(account).plpMember)
        // the app takes the membership on: the drawer's entry reads the member's title, the loyalty data it stores say member
        device.waitFor("the drawer's entry for a member") { menu.findItem(R.id.userMenuLoyaltyProgram).title?.takeIf { it.toString() == main.getString(R.string.BrandLoyaltyProgram_MenuSection_Member) } }
        assertEquals("1", runBlocking { KoinJavaComponent.get<LoyaltyRepository>(LoyaltyRepository::class.java).getLoyaltyData()?.plpMember })
        // the presentation, opened again, no longer offers to join
        device.tapDrawerEntry(R.id.userMenuLoyaltyProgram)
        val again = device.waitFor("the loyalty presentation's message") {
            (main.supportFragmentManager.findFragmentByTag("TAG") as? LoyaltyPresentationFragment)?.takeIf { it.view?.findViewById<TextView>(R.id.infoTextTiTle)?.text?.isNotEmpty() == true }
        }
        assertFalse("a button still offers to join", again.requireView().findViewById<View>(R.id.ctaCustomer).isShown)
        again.requireDialog().onBackPressed()

        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        val card = device.waitFor("the accessories card") {
            home.childFragmentManager.fragments.firstOrNull { it is PLPAccessoriesCardFragment }?.view?.takeIf { it.isShown && it.hasOnClickListeners() }
        }
        device.tap(card)
        val page = device.waitFor("the accessories store") { device.browser.page }
        assertTrue(page.url, page.url.startsWith("http://127.0.0.1:8080/content/accessories"))
        assertTrue(page.text, "Accessories made for your car" in page.text)
        device.browser.close()

        // a service booked from the home: dealer, service, package and slot, then the courtesy-vehicle step
        device.bookServiceToSlot(main)
        device.tap(device.waitFor("the courtesy vehicle step's link") { device.shownLast("vehicleCourtesyScrollview")?.let { device.shownLast("text_link_more") } })
        assertEquals("the courtesy step's heading", main.getString(R.string.Appointment_OptionalServices_Title), (device.shownLast("tv_option_service") as TextView).text.toString())
        // a level 1 member has no courtesy service: neither its choice nor its description shows
        assertNull("the courtesy service's description", device.shownLast("tvVehicleCourtesyServiceDescription"))
        // the replacement vehicle under its choice and the notice above the link, in words
        for (name in listOf("tv_mobility_title", "tv_mobility_desc", "tv_legal_notice")) {
            assertTrue("$name shows words", (device.shownLast(name) as TextView?)?.text?.isNotBlank() == true)
        }
        val courtesy = device.waitFor("the courtesy-vehicle page") {
            fragments((device.top as FragmentActivity).supportFragmentManager)
                .firstOrNull { it.javaClass.simpleName == "VehicleCourtesyFragment" }?.view
        }
        val titleView = all(courtesy, "titleVehicleCourtesy").single() as TextView
        val title = device.waitFor("the page's title") { titleView.text?.toString()?.takeIf { it.isNotEmpty() } }
        val description = (all(courtesy, "descriptionVehicleCourtesy").single() as TextView).text
        device.screenshot("job41-courtesy", courtesy.rootView)
        val seen = Rect()
        assertTrue("the title is drawn within the window", titleView.isShown && titleView.height > 0 && titleView.getGlobalVisibleRect(seen)
            && Rect(0, 0, courtesy.rootView.width, courtesy.rootView.height).contains(seen) && seen.height() == titleView.height)
        // this build's brand is not the one (GetCurrentBrandUseCase) for which GetLoyaltyContentAllServicesDataUseCase
        // stores the programme's courtesy-vehicle section, so the page gets no content and says so
        assertEquals(listOf(main.getString(R.string.Common_Sorry), main.getString(R.string.BrandLoyaltyProgram_NoAccessories_text)), listOf(title, description.toString()))
    }
}
