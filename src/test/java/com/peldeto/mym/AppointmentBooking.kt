package com.peldeto.mym

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.internal.CreatorImpl
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.Geocoding
import com.peldeto.mym.start.all
import com.peldeto.mym.start.screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

// The steps of a service appointment that the jobs booking one share (job 34, and the Only You valet of job 42).

/** The view of this id name that shows last on the screen in front (fragments of former steps stay behind). */
fun Device.shownLast(name: String): View? = top?.let { all(it.window.decorView, name).lastOrNull { v -> v.isShown } }

/** The shown view of this id name, in a row (its parent) that shows [text]. */
private fun Device.inRow(name: String, text: String): View? = top?.let { all(it.window.decorView, name) }.orEmpty().firstOrNull { v ->
    v.isShown && all(v.parent as View).any { (it as? android.widget.TextView)?.text?.toString() == text }
}

/**
 * From the main screen's booking button: the [dealer] found near the [place] typed (at [latitude], [longitude] in
 * [country]), a package for a service and the first free slot (with [happyHours], the first of the cheaper times),
 * each validated.
 */
fun Device.bookServiceToSlot(
    main: MainTabActivity, place: String = "London", latitude: Double = 51.5072, longitude: Double = -0.1276,
    country: String = "GB", dealer: String = "Westminster Motors", happyHours: Boolean = false,
) {
    tap(waitFor("the booking button") { main.findViewById<View>(R.id.btn_prdv)?.takeIf { it.isShown } })
    chooseDealerAndPackage(place, latitude, longitude, country, dealer)
    val slots = waitFor("the free slots") { (shownLast("recyclerView") as RecyclerView?)?.takeIf { it.childCount > 0 } }
    // the happy hours legend's coloured word names the colour it is drawn in, that of the cheaper times (pink)
    val legend = all(waitFor("the happy hours legend") { shownLast("group_happy_hours") }, "text").single() as TextView
    val told = legend.text as Spanned
    val coloured = told.getSpans(0, told.length, ForegroundColorSpan::class.java).single()
    assertEquals(app.getColor(R.color.colorDealerAgendaSlotHappyHours), coloured.foregroundColor)
    assertEquals("pink in \"$told\"", "pink", told.substring(told.getSpanStart(coloured), told.getSpanEnd(coloured)))
    tap(if (!happyHours) slots.getChildAt(0) else (0 until slots.childCount).map(slots::getChildAt)
        .first { (all(it, "text").single() as TextView).currentTextColor == coloured.foregroundColor })
    tap(waitFor("validate the slot") { shownLast("btn_validate")?.takeIf { it.isEnabled } }.also { screenshot("job34-slot") })
}

/** On the appointment's (or quote's) first step: the [dealer] found near the [place] typed, a package for a service. */
fun Device.chooseDealerAndPackage(place: String, latitude: Double, longitude: Double, country: String, dealer: String) {
    screen<FragmentActivity>("DealerAppointmentActivity")
    Geocoding.place(place, latitude, longitude, country)
    val search = waitFor("the search field") { shownLast("places_autocomplete_search_input") as EditText? }
    type(search, place)
    search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
    waitFor("the dealer on the map") { CreatorImpl.tapMarker(dealer).takeIf { it } }
    tap(waitFor("validate the dealer") { shownLast("btn_validate")?.takeIf { it.isEnabled } }.also { screenshot("job34-dealer") })
    // the service, then its package
    val interventions = waitFor("the services") { (shownLast("interventionList") as RecyclerView?)?.takeIf { it.childCount > 0 } }
    tap(interventions.getChildAt(0).findViewById(R.id.txt_item_intervention))
    tap(waitFor("validate the services") { shownLast("btn_validate")?.takeIf { it.isEnabled } }.also { screenshot("job34-services") })
    tap(waitFor("the service package") { inRow("forfait", "Service package") })
    tap(waitFor("validate the package") { shownLast("btn_validate")?.takeIf { it.isEnabled } }.also { screenshot("job34-package") })
}

/** The booking's confirmation, once it shows the appointment's date: its title and headings have words. */
fun Device.confirmationInWords() {
    waitFor("the appointment's date") { (shownLast("olb_commonstep34_rdv_txt_date") as TextView?)?.takeIf { it.text.isNotBlank() } }
    for (name in listOf("olb_confirmation_title_tv", "olb_confirmation_subtitle_tv", "olb_commonstep34_rdvtitle", "olb_confirmation_dealer_title_tv", "olb_confirmation_contact_title_tv")) {
        assertTrue("$name has words", (waitFor(name) { shownLast(name) } as TextView).text.isNotBlank())
    }
    assertTrue("the services have their heading", ((shownLast("icon_edit_operation_selection")!!.parent as ViewGroup).getChildAt(0) as TextView).text.isNotBlank())
}

/**
 * The packages of the summary, confirmation or details in words: the block's title and its total, and with a
 * happy-hour slot ([happyHours]) the total before the discount and the discount, beside their figures; the total's
 * tax words whole.
 */
fun Device.packagesInWords(happyHours: Boolean = false) {
    val names = listOf("olb_forfaits_title_tv", "olb_forfaits_txt_total") + if (happyHours) listOf("olb_forfaits_txt_label_total", "olb_forfaits_txt_label_happy_hours") else listOf()
    for (name in names) assertTrue("$name has words", (waitFor(name) { shownLast(name) } as TextView).text.isNotBlank())
    if (happyHours) assertEquals("-10 %", (shownLast("olb_forfaits_txt_discount_value") as TextView).text.toString().trim())
    // the total's tax words, under its currency, show whole (not cut short with "...")
    assertEquals("the total's tax words", app.getString(R.string.Appointment_Price_TTC), ((shownLast("olb_forfaits_group_total_price") as ViewGroup).getChildAt(1) as TextView).text.lines().last())
}
