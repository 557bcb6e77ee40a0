package com.peldeto.mym

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.bouser.mym.bo.MaintenanceStepBO
import com.peldeto.mym.activity.dealer.advisor.AdvisorDealerAddReviewActivity
import com.peldeto.mym.activity.dealer.advisor.SuccessAdvisorReviewActivity
import com.peldeto.mym.maintenance.view.activities.MaintenanceDeclarationActivity
import com.peldeto.mym.maintenance.view.activities.MaintenanceDetailActivity
import com.peldeto.mym.maintenance.view.activities.MaintenancePerformedActivity
import com.peldeto.mym.maintenance.view.adapter.MaintenanceTimelineAdapterPCD
import org.junit.Assert.assertFalse
import com.peldeto.mym.dealer.R as DealerR
import com.peldeto.mym.maintenance.R as MaintenanceR
import com.peldeto.mym.myopel.R as MyopelR
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.base.view.activities.UsabillaActivity
import com.google.android.gms.maps.internal.CreatorImpl
import com.peldeto.backoffice.local.DealerRoutes
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.Geocoding
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.all
import com.peldeto.mym.start.screen
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.usabilla.sdk.ubform.Usabilla
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import androidx.appcompat.app.AlertDialog
import com.peldeto.mym.dealer.view.dialog.EditValueDialogFragment
import com.peldeto.mym.start.fragments

/**
 * Jobs 32-40 (maintenance, dealers, appointments, reviews, notifications, assistance, support, feedback): each from
 * the signed-in start, then from the main screen as the user goes, on the back office's areas for them and the
 * stand-ins of Play services (maps module, geocoding) and of the feedback SDK.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServicesJobsTest : WithStartStandIns() {

    private lateinit var device: Device

    /** The app's process ends with each test. */
    @After
    fun end() = device.shutDown()

    private fun start(email: String, country: String = SignedInStart.COUNTRY): MainTabActivity = SignedInStart(standIns).let { start ->
        device = start.device
        start.start(email = email, vins = listOf(SignedInStart.VIN), country = country)
    }

    /** The texts the screen in front shows. */
    private fun texts(): List<String> = device.top?.let { all(it.window.decorView) }.orEmpty().filter { it.isShown }.mapNotNull { (it as? TextView)?.text?.toString() }

    private fun shown(name: String): View? = device.shownLast(name)

    /** Taps an entry of the user menu (the drawer), as the user does once it is open. */
    private fun menu(main: MainTabActivity, item: Int) {
        device.tapDrawerEntry(item)
    }

    @Test
    fun `job 33 - dealers near a place typed in the search are listed and one is made the favourite`() {
        val main = start("dealers@example.com")
        Geocoding.place("London", 51.5072, -0.1276, "GB")
        menu(main, R.id.userMenuDealer)
        val locator = device.screen<FragmentActivity>("DealerLocatorActivity")
        val search = device.waitFor("the search field") {
            locator.findViewById<EditText>(locator.resources.getIdentifier("places_autocomplete_search_input", "id", locator.packageName))
        }
        assertFalse("no dealer card before a dealer is chosen", locator.findViewById<View>(DealerR.id.layout_dealer_info1).isShown)
        device.type(search, "London")
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        val markers = device.waitFor("the dealers on the map") { CreatorImpl.maps.last().markers.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Westminster Motors", "Camden Car Service"), markers.map { it.title })

        CreatorImpl.tapMarker("Westminster Motors")
        device.step()
        device.waitFor("the chosen dealer's card") { locator.findViewById<View>(DealerR.id.layout_dealer_info1).takeIf { it.isShown && it.alpha == 1f } }
        device.screenshot("job33-locator")
        // the card's rating: its five stars and the review count in a row, within the card
        val card = Rect().also { locator.findViewById<View>(DealerR.id.cardView).getGlobalVisibleRect(it) }
        val advisor = locator.findViewById<View>(DealerR.id.group_advisor)
        val count = advisor.findViewById<TextView>(R.id.txt_total)
        assertTrue("the review count shows", count.isShown && count.text.isNotEmpty() && count.lineCount == 1 && card.contains(Rect().also { count.getGlobalVisibleRect(it) }))
        val bar = advisor.findViewById<RatingBar>(R.id.rating_bar)
        assertTrue("the five stars within the card", stars(bar) == 5f && card.contains(Rect().also { bar.getGlobalVisibleRect(it) }))
        device.tap(locator.findViewById(com.peldeto.mym.dealer.R.id.btn_more))
        val details = device.screen<FragmentActivity>("DealerDetailsActivity")
        assertTrue("the details screen is titled Dealer details, not ${details.title}", "Dealer details" in texts())
        device.tap(device.waitFor("the favourite toggle") { details.findViewById<View>(com.peldeto.mym.dealer.R.id.txt_dealer_favorite)?.takeIf { it.isShown } })
        val account = standIns.backOffice.accounts.find("dealers@example.com")!!
        device.waitFor("the favourite in the back office") {
            standIns.backOffice.area(DealerRoutes::class.java).favoriteDealer(account)?.get("name")?.asString?.takeIf { it == "Westminster Motors" }
        }
        device.screenshot("job33-dealer")
    }

    @Test
    fun `job 40 - feedback is given in the form and the rating prompt is answered`() {
        val main = start("feedback@example.com")
        menu(main, R.id.userMenuFeedback)
        val feedback = device.waitForScreen(UsabillaActivity::class.java)
        val form = device.waitFor("the feedback form") { feedback.supportFragmentManager.findFragmentByTag("MyFragment")?.view }
        val rating = form.findViewWithTag<RatingBar>("rating")
        device.tap(form.findViewWithTag("send"))
        assertTrue("no feedback is sent without a rating", Usabilla.sentFeedback.isEmpty() && !feedback.isFinishing)
        device.rate(rating, 4)
        assertEquals("five stars, four filled", 5f to 4f, stars(rating) to stars(rating) * rating.rating / rating.numStars)
        device.type(form.findViewWithTag<EditText>("comment"), "Easy to book a service")
        device.screenshot("job40-form")
        device.tap(form.findViewWithTag("send"))
        device.waitFor("the form closed") { feedback.takeIf { it.isFinishing } }
        assertEquals(4 to "Easy to book a service", Usabilla.sentFeedback.last().let { it.rating to it.comment })

        // Days go by (the device's clock), and the user comes back to the main screen five times more: the rating
        // prompt shows.
        SharedPreferencesHelper.getInstance(device.app).setPrefRateAppFirstViewDate(System.currentTimeMillis() - 5 * 24 * 3600 * 1000L)
        fun prompt() = (main.supportFragmentManager.findFragmentByTag("LikeAppDialogFragment") as DialogFragment?)?.dialog
        var returns = 0
        while (prompt() == null && returns++ < 5) {
            menu(main, R.id.userMenuFeedback)
            device.waitForScreen(UsabillaActivity::class.java)
            device.back()
            device.waitForScreen(MainTabActivity::class.java)
        }
        val dialog = device.waitFor("the rating prompt") { prompt() }
        device.screenshot("job40-rate-app", dialog.window!!.decorView)
        assertTrue("the prompt asks its question", dialog.findViewById<TextView>(R.id.textview_1).text.isNotEmpty())
        // "no": the feedback dialog follows, and "later" closes it
        device.tap(dialog.findViewById(R.id.btn_no))
        val next = device.waitFor("the feedback dialog") { (main.supportFragmentManager.findFragmentByTag("FeedBackDialogFragment") as DialogFragment?)?.dialog }
        device.screenshot("job40-feedback", next.window!!.decorView)
        device.tap(next.findViewById(R.id.btn_later))
        assertTrue(SharedPreferencesHelper.getInstance(device.app).prefRateAppCountViews == 0)
    }
    /** The stars a rating bar draws: its width in widths of its star. */
    private fun stars(bar: RatingBar): Float = (bar.width - bar.paddingLeft - bar.paddingRight).toFloat() /
        (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.background).intrinsicWidth

    /** Taps the positive button of the date picker the screen shows (today's date, the one it opens on). */
    private fun pickDate(): DatePicker {
        val picker = device.dialog<DatePickerDialog>("the date picker")
        device.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        return picker.datePicker
    }

    /** The maintenance plan's rows on the main screen's maintenance tab (the shown page's list), once some show. */
    private fun planRows(main: MainTabActivity, what: String, found: (List<MaintenanceStepBO>) -> Boolean): RecyclerView =
        device.waitFor(what) {
            lists(main.findViewById(MaintenanceR.id.maintenance_home_tab_main_layout)).filter { it.isShown }
                .firstOrNull { list -> (list.adapter as? MaintenanceTimelineAdapterPCD)?.items.orEmpty().mapNotNull { it.item as? MaintenanceStepBO }.let(found) }
        }

    /** The mileage the today row of a plan's list reads (the car's), once it shows. */
    private fun todayMileage(list: RecyclerView): String? = (list.adapter as MaintenanceTimelineAdapterPCD).items!!.indexOfFirst { it.item == "TODAY" }
        .let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.txt_time_line_2)?.text?.toString() }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `job 32 - the car's maintenance plan shows, a service is declared done (not without a mileage) and the plan changes`() {
        val main = start("maintenance@example.com")
        val tabs = main.findViewById<TabLayout>(R.id.tabanim_tabs)
        device.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.contentDescription == main.getString(R.string.Navigation_Maintenance) }.view)
        // registered in May 2023: the yearly services since are due (to declare), the next ones come
        val list = planRows(main, "the plan's services") { steps -> steps.any { !it.isPerformed } }
        device.screenshot("job32-plan")
        val before = device.waitFor("the today row") { todayMileage(list) }
        val items = (list.adapter as MaintenanceTimelineAdapterPCD).items!!
        val due = items.indexOfFirst { (it.item as? MaintenanceStepBO)?.isPerformed == false && it.hasMenu }
        list.scrollToPosition(due)
        val dueRow = device.waitFor("the due service's row") { list.findViewHolderForAdapterPosition(due)?.itemView }
        // its interval reads in years: the plan's services come every year or 20,000 km
        val interval = dueRow.findViewById<TextView>(R.id.txt_description).text.toString()
        assertTrue("years in \"$interval\"", interval.startsWith("${(items[due].item as MaintenanceStepBO).mileageTheo / 20000} year"))
        device.tap(dueRow)
        val detail = device.waitForScreen(MaintenanceDetailActivity::class.java)
        device.screenshot("job32-detail")
        device.tap(detail.findViewById(MaintenanceR.id.declareButton))

        val form = device.waitForScreen(MaintenanceDeclarationActivity::class.java)
        // the cost field says what it is, beside its currency
        assertEquals(form.getString(R.string.Maintenance_Declaration_Amount), form.findViewById<TextInputLayout>(MaintenanceR.id.textInputLayout_cost).hint?.toString())
        // so does the comment field, once its link opens it
        device.tap(form.findViewById(MaintenanceR.id.txt_comment_add))
        val comment = device.waitFor("the comment field") { form.findViewById<TextInputLayout>(MaintenanceR.id.textInputLayout_comment).takeIf { it.isShown } }
        assertEquals(form.getString(R.string.Maintenance_Comment), comment.hint?.toString())
        device.tap(form.findViewById(MaintenanceR.id.edit_date))
        val day = pickDate().let { "%02d/%02d/%d".format(it.dayOfMonth, it.month + 1, it.year) }
        val validate = form.findViewById<Button>(MaintenanceR.id.btn_validate)
        assertFalse("no mileage, no declaration", validate.isEnabled)
        device.type(form.findViewById<EditText>(MaintenanceR.id.edit_mileage), "31000")
        device.screenshot("job32-declare")
        device.tap(validate)
        device.waitForScreen(MaintenancePerformedActivity::class.java)
        device.screenshot("job32-performed")
        device.back()
        device.waitForScreen(MainTabActivity::class.java)
        // the car has done the mileage declared: once the plan reloads, the today row reads it, in miles (the UK's unit; a no-break space before it)
        val todo = planRows(main, "the plan to do") { true }
        assertEquals("31,000\u00A0mi", device.waitFor("the today row, reloaded") { todayMileage(todo)?.takeIf { it != before } })
        device.screenshot("job32-todo")
        // the services done, on their tab
        device.tap(main.findViewById<TabLayout>(MaintenanceR.id.maintenance_tab).getTabAt(1)!!.view)
        val done = planRows(main, "the service declared in the plan") { steps -> steps.any { it.isPerformed && it.performedMileage > 0 } }
        val declared = (done.adapter as MaintenanceTimelineAdapterPCD).items!!.indexOfFirst { (it.item as? MaintenanceStepBO)?.let { step -> step.isPerformed && step.performedMileage > 0 } == true }
        done.scrollToPosition(declared)
        val row = device.waitFor("the declared service's row") { done.findViewHolderForAdapterPosition(declared)?.itemView }
        device.screenshot("job32-done")
        // the row tells the date and mileage the user declared, not the plan's estimate
        val told = row.findViewById<TextView>(R.id.txt_description).text
        assertTrue("the declared $day and 31000 in \"$told\"", told.contains("$day, 31000 "))
        // and reads as a timeline row: who did it, what, then when
        val top = { id: Int -> IntArray(2).also { row.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue("source, title, then date and mileage", top(R.id.txt_time) < top(R.id.txt_title) && top(R.id.txt_title) < top(R.id.txt_description))
    }

    @Test
    fun `job 32 - the declaration form is left just after its comment field is opened`() {
        val main = start("maintenance@example.com")
        val tabs = main.findViewById<TabLayout>(R.id.tabanim_tabs)
        device.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.contentDescription == main.getString(R.string.Navigation_Maintenance) }.view)
        val list = planRows(main, "the plan's services") { steps -> steps.any { !it.isPerformed } }
        val due = (list.adapter as MaintenanceTimelineAdapterPCD).items!!.indexOfFirst { (it.item as? MaintenanceStepBO)?.isPerformed == false && it.hasMenu }
        list.scrollToPosition(due)
        device.tap(device.waitFor("the due service's row") { list.findViewHolderForAdapterPosition(due)?.itemView })
        device.tap(device.waitForScreen(MaintenanceDetailActivity::class.java).findViewById(MaintenanceR.id.declareButton))
        val form = device.waitForScreen(MaintenanceDeclarationActivity::class.java)
        device.tap(form.findViewById(MaintenanceR.id.txt_comment_add))
        // back before the form scrolls to the comment (600 ms): the scroll finds no form, and the app goes on
        device.back()
        device.step(1000)
        device.waitForScreen(MaintenanceDetailActivity::class.java)
    }

    @Test
    fun `job 36 - a review of the preferred dealer is sent`() {
        val email = "review@example.com"
        val account = standIns.backOffice.accounts.getOrCreate(email)
        val dealers = standIns.backOffice.area(DealerRoutes::class.java)
        // the user made it their dealer on the brand's site
        dealers.makeFavorite(account, "0000101")
        val reviewsBefore = dealers.favoriteDealer(account)!!.getAsJsonObject("rating_apv")?.get("total")?.asInt ?: 0
        val main = start(email)
        menu(main, R.id.userMenuDealer)
        val details = device.screen<FragmentActivity>("DealerDetailsActivity")
        device.tap(device.waitFor("the review entry") { details.findViewById<View>(DealerR.id.txt_dealer_review)?.takeIf { it.isShown } })
        val form = device.waitForScreen(AdvisorDealerAddReviewActivity::class.java)
        val toolbar = IntArray(2).also { form.findViewById<View>(MyopelR.id.toolbar).getLocationInWindow(it) }[1] + form.findViewById<View>(MyopelR.id.toolbar).height
        val rating = form.findViewById<RatingBar>(R.id.rating_bar)
        assertTrue("the rating bar below the toolbar, with a height", rating.height > 0 && IntArray(2).also { rating.getLocationInWindow(it) }[1] >= toolbar)
        // each field says what it takes: its hint
        for (field in listOf(R.id.textInputLayout_title, R.id.textInputLayout_comment)) assertTrue("the field has its hint", form.findViewById<TextInputLayout>(field).let { it.isShown && !it.hint.isNullOrBlank() })
        device.tap(form.findViewById(R.id.txt_date_label))
        pickDate()
        device.rate(rating, 4)
        form.findViewById<EditText>(MyopelR.id.edit_title).takeIf { it.isShown }?.let { device.type(it, "Quick service") }
        device.type(form.findViewById<EditText>(MyopelR.id.edit_comment), "Booked online, car ready the same day")
        device.tap(form.findViewById<CheckBox>(R.id.checkbox_cgu))
        device.screenshot("job36-review")
        device.tap(form.findViewById(MyopelR.id.btn_validate))
        val success = device.waitForScreen(SuccessAdvisorReviewActivity::class.java)
        assertEquals(reviewsBefore + 1, dealers.favoriteDealer(account)!!.getAsJsonObject("rating_apv").get("total").asInt)
        device.screenshot("job36-success")
        // the success, then the button with its word, which closes the screen
        val title = success.findViewById<TextView>(R.id.title)
        val close = success.findViewById<TextView>(MyopelR.id.btnValidate)
        assertTrue("the title above the button", title.text.isNotBlank() && IntArray(2).also { title.getLocationInWindow(it) }[1] + title.height <= IntArray(2).also { close.getLocationInWindow(it) }[1])
        assertTrue("the button has its word", close.text.isNotBlank())
        device.tap(close)
        device.waitFor("the success screen closed") { device.top?.takeIf { it !is SuccessAdvisorReviewActivity } }
    }

    @Test
    fun `job 36 - a date picked once the turned screen is made anew, the picker open, is kept and the review sent`() {
        val email = "review.turned@example.com"
        val account = standIns.backOffice.accounts.getOrCreate(email)
        val dealers = standIns.backOffice.area(DealerRoutes::class.java)
        dealers.makeFavorite(account, "0000101")
        val reviewsBefore = dealers.favoriteDealer(account)!!.getAsJsonObject("rating_apv")?.get("total")?.asInt ?: 0
        val main = start(email)
        menu(main, R.id.userMenuDealer)
        val details = device.screen<FragmentActivity>("DealerDetailsActivity")
        device.tap(device.waitFor("the review entry") { details.findViewById<View>(DealerR.id.txt_dealer_review)?.takeIf { it.isShown } })
        val first = device.waitForScreen(AdvisorDealerAddReviewActivity::class.java)
        device.tap(first.findViewById(R.id.txt_date_label))
        device.dialog<DatePickerDialog>("the date picker")
        // the user turns the device: the screen is made anew, with the picker still open
        first.recreate()
        device.step()
        val form = device.waitFor("the screen made anew") { (device.top as? AdvisorDealerAddReviewActivity)?.takeIf { it !== first } }
        pickDate()
        assertTrue("the date picked shows", form.findViewById<TextView>(R.id.txt_date).let { it.isShown && it.text.isNotBlank() })
        device.rate(form.findViewById(R.id.rating_bar), 4)
        form.findViewById<EditText>(MyopelR.id.edit_title).takeIf { it.isShown }?.let { device.type(it, "Quick service") }
        device.type(form.findViewById<EditText>(MyopelR.id.edit_comment), "Booked online, car ready the same day")
        device.tap(form.findViewById<CheckBox>(R.id.checkbox_cgu))
        device.tap(form.findViewById(MyopelR.id.btn_validate))
        device.waitForScreen(SuccessAdvisorReviewActivity::class.java)
        assertEquals(reviewsBefore + 1, dealers.favoriteDealer(account)!!.getAsJsonObject("rating_apv").get("total").asInt)
    }

    /** The courtesy vehicle step (the dealer offers it): no option taken. */
    private fun noCourtesyVehicle() {
        val courtesy = device.waitFor("the courtesy vehicle step") { shown("vehicleCourtesyScrollview") }.parent as View
        device.screenshot("job34-courtesy")
        assertTrue("the courtesy step covers the step before", (courtesy.parent as View).background != null)
        device.tap(all(courtesy, "btn_validate").first())
    }

    /**
     * The dealer, package and slot chosen from the main screen's booking button, then the request confirmed; the
     * confirmation shows.
     */
    private fun bookService(main: MainTabActivity, happyHours: Boolean = false, contact: () -> Unit = {}) {
        device.bookServiceToSlot(main, happyHours = happyHours)
        noCourtesyVehicle()
        contact()
        // the appointment's date has its heading on the summary (the confirmation has a view of the same id)
        assertEquals(main.getString(R.string.Appointment_Confirmation_Rdv_Title), (device.waitFor("the date's heading") { shown("olb_commonstep34_rdvtitle") } as TextView).text.toString())
        device.tap(device.waitFor("confirm") { shown("olb_step3_btn_validate")?.takeIf { it.isEnabled } }.also { device.screenshot("job34-summary") })
        device.waitFor("the confirmation") { shown("olb_confirmation_title_tv") }
        device.confirmationInWords()
        device.screenshot("job34-confirmation")
    }

    @Test
    fun `job 34 - a service appointment is booked with a dealer, a package, a slot and the contact`() {
        val main = start("booking@example.com")
        // the contact's phone, with the pencil: a number is given, then an empty one, which is refused
        fun phone(number: String) {
            device.tap(device.waitFor("the phone's pencil") { shown("olb_step3_icon_edit") })
            val dialog = device.waitFor("the phone dialog") {
                fragments((device.top as FragmentActivity).supportFragmentManager).filterIsInstance<EditValueDialogFragment>()
                    .mapNotNull { it.dialog as AlertDialog? }.firstOrNull { it.isShowing }
            }
            // the keyboard comes up (600 ms after the dialog), then the user types
            device.step(1000)
            device.type(dialog.findViewById(DealerR.id.olb_step3_edit_fuel_price)!!, number)
            if (number.isEmpty()) device.screenshot("job34-phone", dialog.window!!.decorView)
            device.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        // a happy-hour slot: the summary and the confirmation tell the package total before the discount and the discount
        bookService(main, happyHours = true) {
            device.packagesInWords(happyHours = true)
            assertTrue("no quote's date text on an appointment", shown("olb_step3_txt_date_devis") == null)
            // the contact section's heading, beside the phone's pencil, has words
            assertTrue("the contact heading has words", (device.waitFor("the contact heading") { shown("olb_step3_contactTitle") } as TextView).text.isNotBlank())
            phone("07700900123"); phone("")
            // a comment for the dealer: the add link, which has words, opens the field, which says what it takes
            val add = device.waitFor("the add comment link") { shown("olb_commonstep34_txt_comment_add") } as TextView
            assertTrue("the add comment link has words", add.text.isNotBlank())
            device.tap(add)
            val comment = device.waitFor("the comment field") { shown("layout_olb_edit_comment") } as TextView
            assertTrue("the comment field has its hint", !(shown("olb_commonstep34_textinputlayout_comment") as TextInputLayout).hint.isNullOrBlank())
            device.type(comment, "Please check the brakes")
            // the keyboard comes up and the summary scrolls 1500 ms after the field takes the focus
            device.step(1600)
        }
        assertTrue(standIns.backOffice.calls.any { it.startsWith("POST /api/v1/user/vehicles/${SignedInStart.VIN}/dealers/0000101/rdv") })
        val booked = standIns.backOffice.area(DealerRoutes::class.java).appointmentsOf(standIns.backOffice.accounts.find("booking@example.com")!!).single()
        assertEquals("07700900123", booked.phone)
        assertEquals("Please check the brakes", booked.comment)
        // the confirmation shows the comment under its heading
        assertEquals("Please check the brakes", (device.waitFor("the comment") { shown("olb_comment_tv") } as TextView).text.toString())
        assertTrue("the comment heading has words", (shown("olb_comment_title_tv") as TextView).text.isNotBlank())
        device.packagesInWords(happyHours = true)
    }

    @Test
    fun `job 34 - the phone dialog closed at once, before its keyboard comes up`() {
        val main = start("phone@example.com")
        device.bookServiceToSlot(main)
        noCourtesyVehicle()
        device.tap(device.waitFor("the phone's pencil") { shown("olb_step3_icon_edit") })
        val dialog = device.waitFor("the phone dialog") {
            fragments((device.top as FragmentActivity).supportFragmentManager).filterIsInstance<EditValueDialogFragment>()
                .mapNotNull { it.dialog as AlertDialog? }.firstOrNull { it.isShowing }
        }
        device.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        // the keyboard was due 600 ms after the dialog opened
        device.step(1000)
        assertTrue("the summary shows", shown("olb_step3_btn_validate") != null)
    }

    @Test
    fun `job 35 - the booked appointment shows in its details, with its package and price`() {
        val main = start("appointment@example.com")
        bookService(main)
        device.back()
        device.waitForScreen(MainTabActivity::class.java)
        // the home screen's reminder of the appointment, with its day and hour
        var reminder: View = device.waitFor("the appointment reminder") { (shown("reminder_date_tv") as TextView?)?.takeIf { it.text.contains(":") } }
        while (!reminder.hasOnClickListeners()) reminder = reminder.parent as View
        device.tap(reminder)
        device.screen<FragmentActivity>("DealerAppointmentDetailsActivity")
        device.waitFor("the package and its price") { texts().takeIf { "Service package" in it && it.any { t -> t.startsWith("189 ") } } }
        device.packagesInWords()
        device.screenshot("job35-appointment")
    }

    @Test
    fun `job 35 - quotes asked of a dealer show in the quotes list`() {
        // France: the app names it with its label for France
        val main = start("quotes@example.com", country = RuntimeEnvironment.getApplication().getString(R.string.DOM_France_Label) + "  (Français)")
        repeat(2) {
            // the booking button opens the dealer contact sheet: a quote, for a package at the dealer, saved
            device.tap(device.waitFor("the booking button") { main.findViewById<View>(R.id.btn_prdv)?.takeIf { it.isShown } })
            val sheet = device.waitFor("the contact sheet") { (main.supportFragmentManager.findFragmentByTag("ContactSheetFragment") as DialogFragment?)?.dialog }
            // the sheet slides up as it opens: its button is tapped once the sheet stands
            device.tap(device.waitForSettled("the quote button") { sheet.findViewById<View>(R.id.actionForfait)?.takeIf { it.isShown } })
            device.chooseDealerAndPackage("Marseille", 43.2965, 5.3698, "FR", "Garage du Vieux Port")
            noCourtesyVehicle()
            // the quote's summary: its date text and its packages in words
            assertTrue("the quote's date text has words", (device.waitFor("the quote's date text") { shown("olb_step3_txt_date_devis") } as TextView).text.isNotBlank())
            device.packagesInWords()
            device.tap(device.waitFor("save the quote") { shown("olb_step3_btn_save_quotation")?.takeIf { it.isEnabled } }
                .also { assertTrue("the save button has its word", (it as TextView).text.isNotBlank()) })
            device.waitForScreen(MainTabActivity::class.java)
        }
        val tabs = main.findViewById<TabLayout>(R.id.tabanim_tabs)
        device.tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.contentDescription == main.getString(R.string.Navigation_Maintenance) }.view)
        var reminder: View = device.waitFor("the quotes reminder") { (shown("reminder_date_tv") as TextView?)?.takeIf { it.text == main.getString(R.string.Appointment_Quotation_Reminder_Plural_Text, "2") } }
        while (!reminder.hasOnClickListeners()) reminder = reminder.parent as View
        device.tap(reminder)
        device.screen<FragmentActivity>("ListDevisActivity")
        // the two quotes, each with the price of the package at the dealer
        device.waitFor("the quotes and their price") { texts().takeIf { it.count { t -> t == "170" } == 2 } }
        assertEquals("the quotes' tax words whole", 2, texts().count { it.endsWith("\n" + main.getString(R.string.Appointment_Price_TTC)) })
        device.screenshot("job35-quotes")
        // a quote opened from the list: its info text and its Delete button have words
        device.tap((device.waitFor("the quotes") { shown("devis_list_rv") } as RecyclerView).getChildAt(0))
        device.screen<FragmentActivity>("DealerAppointmentDetailsActivity")
        val delete = device.waitFor("the Delete button") { shown("olb_confirmation_btn_delete") } as TextView
        assertEquals(main.getString(R.string.Common_Delete), delete.text.toString())
        assertTrue("the info text has words", (shown("olb_confirmation_txt_info") as TextView).text.isNotBlank())
    }
}
