package com.peldeto.mym

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.internal.CreatorImpl
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.peldeto.backoffice.local.AlertRoutes
import com.peldeto.backoffice.local.AssistanceRoutes
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.view.ItemFormView
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.all
import com.peldeto.mym.start.fragments
import com.peldeto.mym.start.screen
import com.peldeto.mym.start.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Date

/**
 * Jobs 37-39 (notifications and what's new, roadside assistance and its follow-up, contact support with an
 * attachment): each from the signed-in start, then from the main screen as the user goes, on the back office's
 * alerts, assistance and customer-service areas and the maps module stand-in.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportJobsTest : WithStartStandIns() {

    private lateinit var device: Device

    /** The app's process ends with each test. */
    @After
    fun end() = device.shutDown()

    private fun start(email: String, whatsNew: (sheet: View) -> Unit = {}): MainTabActivity = SignedInStart(standIns).let { start ->
        device = start.device
        start.start(email = email, vins = listOf(SignedInStart.VIN), whatsNew = whatsNew)
    }

    /** The shown view with this id in the tree (tabs and cards hold views of the same names). */
    private fun shown(root: View, id: Int): View? = when {
        root.id == id && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), id) }
        else -> null
    }

    private fun shown(screen: Activity, id: Int): View = device.waitFor("view $id on ${screen.javaClass.simpleName}") { shown(screen.window.decorView, id) }

    /** The shown text view that reads [text]. */
    private fun text(root: View, text: String): TextView? = when {
        root is TextView && root.isShown && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { text(root.getChildAt(it), text) }
        else -> null
    }

    private fun dialog(screen: FragmentActivity, tag: String): Dialog = device.waitFor("the dialog $tag") {
        fragments(screen.supportFragmentManager).firstOrNull { it.tag == tag }?.let { (it as DialogFragment).dialog }?.takeIf { it.isShowing }
    }

    /**
     * The row of a list that shows [title] (the clickable view around the text), once the list no longer changes: the
     * same row for a second and a half (the list is made anew each time the screen comes back and its data loads).
     */
    private fun row(screen: Activity, title: String): View = device.waitForSettled("the row $title", 1500) {
        var row: View = text(screen.window.decorView, title) ?: return@waitForSettled null
        while (!row.hasOnClickListeners()) row = row.parent as View
        row
    }

    /** Taps the row of a list that shows [title]. */
    private fun tapRow(screen: Activity, title: String) = device.tap(row(screen, title))

    @Test
    fun `job 37 - the car's alert is listed and skipped, and what's new shows`() {
        // what's new in this version comes up over the main screen after the sign-in: the news, then the button that
        // closes it, with its word (the sign-in taps it)
        val main = start("alerts@example.com") { sheet ->
            device.screenshot("job37-whats-new-sheet", sheet)
            val understood = shown(sheet, R.id.btn_whatsNewUnderstood) as TextView
            val news = device.waitFor("the news") { text(sheet, "Maintenance reminders") }
            assertNotNull(text(sheet, "Book your service in the app"))
            assertTrue("the news above the button", IntArray(2).also { news.getLocationInWindow(it) }[1] + news.height <= IntArray(2).also { understood.getLocationInWindow(it) }[1])
            assertEquals(sheet.context.getString(R.string.UserCommunication_Understood), understood.text.toString())
        }
        val account = standIns.backOffice.accounts.find("alerts@example.com")!!
        val alerts = standIns.backOffice.area(AlertRoutes::class.java)
        val id = alerts.raise(account, SignedInStart.VIN, "OIL_CHANGE", "Oil change due", "Your car's oil should be changed", 15000)
        device.tapDrawerEntry(R.id.userMenuAlert)

        val list = device.screen<FragmentActivity>("AlertListActivity")
        device.waitFor("the alert listed") { text(list.window.decorView, "Oil change due") }
        // the list's colour once it has looked which alerts are new and old (both: the old ones' colour)
        device.waitFor("the list's colour") {
            list.findViewById<View>(R.id.layout_list).takeIf { (it.background as? ColorDrawable)?.color == list.getColor(R.color.background_old) }
        }
        device.screenshot("job37-alerts")
        val alert = row(list, "Oil change due")
        assertTrue("the alert's icon beside its title", alert.findViewById<View>(R.id.alert_item_category).right <= alert.findViewById<View>(R.id.alert_item_title).left)
        val toolbar = IntArray(2).also { shown(list, R.id.toolbarList).getLocationInWindow(it) }[1] + shown(list, R.id.toolbarList).height
        assertTrue("the toolbar above the list", toolbar <= IntArray(2).also { shown(list, R.id.alert_list).getLocationInWindow(it) }[1])
        tapRow(list, "Oil change due")
        val detail = device.screen<FragmentActivity>("AlertDetailActivity")
        device.tap(shown(detail, com.peldeto.mym.tmts.R.id.alert_detail_more_options))
        device.tap(dialog(detail, "more-options-menu").findViewById(com.peldeto.mym.tmts.R.id.option_skip))
        val skip = device.screen<FragmentActivity>("SkipAlertActivity")
        device.tap(shown(skip, com.peldeto.mym.tmts.R.id.skip_reason1))
        device.tap(shown(skip, com.peldeto.mym.tmts.R.id.skip_confirm_button))
        device.tap(dialog(skip, "skip-alert-confirmation-dialog").findViewById(com.peldeto.mym.tmts.R.id.skip_confirm_dialog_button))
        device.waitFor("the alert skipped in the back office") {
            standIns.backOffice.calls.lastOrNull { it.startsWith("PUT /shop/v1/alerts/$id") }
        }
        device.screen<FragmentActivity>("AlertDetailActivity")
        device.back()

        // the list again: what's new, as the brand wrote it for the user's language
        val whatsNew = device.app.getString(R.string.UserCommunication_WhatNews_text, device.app.getString(R.string.brand_name))
        tapRow(device.screen<FragmentActivity>("AlertListActivity"), whatsNew)
        device.waitFor("the brand's news") { text(device.top!!.window.decorView, "Book your service in the app") }
        device.screenshot("job37-whats-new")
        // what's new covers the list (it is put over it): it hides it and takes the touches
        val page = device.top!!.view<View>("LayoutContainer")!!
        assertTrue("what's new covers the list", page.background != null && page.isClickable)
    }

    @Test
    fun `job 37 - the skip screen made anew (the device turned) still skips the alert`() {
        start("skip.turned@example.com")
        val account = standIns.backOffice.accounts.find("skip.turned@example.com")!!
        val id = standIns.backOffice.area(AlertRoutes::class.java).raise(account, SignedInStart.VIN, "OIL_CHANGE", "Oil change due", "Your car's oil should be changed", 15000)
        device.tapDrawerEntry(R.id.userMenuAlert)
        tapRow(device.screen<FragmentActivity>("AlertListActivity"), "Oil change due")
        val detail = device.screen<FragmentActivity>("AlertDetailActivity")
        device.tap(shown(detail, com.peldeto.mym.tmts.R.id.alert_detail_more_options))
        device.tap(dialog(detail, "more-options-menu").findViewById(com.peldeto.mym.tmts.R.id.option_skip))
        val first = device.screen<FragmentActivity>("SkipAlertActivity")
        shown(first, com.peldeto.mym.tmts.R.id.skip_reason1)
        // the user turns the device: the skip screen is made anew
        first.recreate()
        device.step()
        val skip = device.waitFor("the skip screen made anew") {
            (device.top as? FragmentActivity)?.takeIf { it !== first && it.javaClass.simpleName == "SkipAlertActivity" }
        }
        device.tap(shown(skip, com.peldeto.mym.tmts.R.id.skip_reason1))
        device.tap(shown(skip, com.peldeto.mym.tmts.R.id.skip_confirm_button))
        device.tap(dialog(skip, "skip-alert-confirmation-dialog").findViewById(com.peldeto.mym.tmts.R.id.skip_confirm_dialog_button))
        device.waitFor("the alert skipped in the back office") {
            standIns.backOffice.calls.lastOrNull { it.startsWith("PUT /shop/v1/alerts/$id") }
        }
    }

    @Test
    fun `job 38 - roadside assistance is asked for at the car's place and its follow-up shows`() {
        val main = start("assistance@example.com")
        device.tap(shown(main, com.peldeto.mym.myopel.R.id.btn_contact))
        val contact = device.screen<FragmentActivity>("ContactActivity")
        device.screenshot("job38-contact")
        tapRow(contact, contact.getString(R.string.AssistanceCard_Title1))
        val submission = device.screen<FragmentActivity>("SubmissionActivity")
        device.tap(shown(submission, R.id.base_route_action1_btn))

        // the user moves the map to where the car stands, and confirms the place
        val map = device.waitFor("the map") { CreatorImpl.maps.lastOrNull()?.takeIf { "setOnCameraIdleListener" in it.listeners } }
        map.camera = CameraPosition.fromLatLngZoom(LatLng(51.5007, -0.1246), 15f)
        map.fire("setOnCameraIdleListener")
        device.step()
        device.screenshot("job38-place")
        device.tap(shown(submission, com.peldeto.mym.assistance.R.ViewIds.assistance_ticket_validate_position_btn))

        // the form: a flat tyre, the user's mobile
        val type = shown(submission, com.peldeto.mym.assistance.R.ViewIds.assistance_ticket_incident_ifv) as ItemFormView
        assertTrue("the incident's label above its field", type.findViewById<View>(R.id.tv_title).bottom <= (type.body.parent as View).top)
        device.tap(type.body as Spinner)
        device.tap(device.waitFor("the incident list") {
            shadowOf(device.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { all(it).filterIsInstance<ListView>().firstOrNull() }?.getChildAt(2)
        })
        device.type(shown(submission, R.id.edit_phone) as EditText, "7700900123")
        device.step()
        device.screenshot("job38-form")
        device.tap(shown(submission, com.peldeto.mym.assistance.R.ViewIds.assistance_ticket_send_btn))
        device.waitFor("the request in the back office") { standIns.backOffice.calls.lastOrNull { it == "POST /car/v1/rsa/assistance" } }
        device.screen<FragmentActivity>("SubmissionActivity")
        device.back()
        device.screen<FragmentActivity>("ContactActivity")
        device.back()
        device.waitForScreen(MainTabActivity::class.java)

        // on the home screen, the user follows the case; the assistance company sends a patrol, and the user looks again
        device.tap(shown(main, com.peldeto.mym.assistance.R.ViewIds.btn_keep_track))
        val follow = device.screen<FragmentActivity>("KeepTrackActivity")
        // the status reads as the settings word it, not as the back office's id
        device.waitFor("the case's status") { text(follow.window.decorView, "Your request has been received") }
        assertNull("the status's id shows", text(follow.window.decorView, "RsaOpened"))
        device.screenshot("job38-follow")
        assertTrue("the follow-up's button has its word", (shown(follow, com.peldeto.mym.assistance.R.ViewIds.keep_track_btn_folder) as TextView).text.isNotEmpty())
        val case = standIns.backOffice.calls.last { it.startsWith("GET /car/v1/rsa/assistance/") }.substringAfterLast('/')
        val reported = Date()
        standIns.backOffice.area(AssistanceRoutes::class.java)
            .report(case, "RsaPatrolOnTheWay", "Road Patrol", 51.51, -0.12, Date(System.currentTimeMillis() + 20 * 60_000))
        device.back()
        device.tap(shown(device.waitForScreen(MainTabActivity::class.java), com.peldeto.mym.assistance.R.ViewIds.btn_keep_track))
        val patrol = device.screen<FragmentActivity>("KeepTrackActivity")
        device.waitFor("the patrol on its way") { text(patrol.window.decorView, "A patrol is on its way") }
        assertNull("the status's id shows", text(patrol.window.decorView, "RsaPatrolOnTheWay"))
        // the "Last update" line says when: the report's date and time
        val update = (shown(patrol, R.id.tv_last_time_refresh) as TextView).text.toString()
        assertTrue("the last update says when: $update", java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(reported) in update &&
            listOf(0, 60_000).any { android.text.format.DateFormat.format("HH:mm", reported.time + it).toString() in update })

        // the patrol has helped: back on the home screen, the follow-up is over
        standIns.backOffice.area(AssistanceRoutes::class.java).report(case, "RsaSuccesfull", "Road Patrol", 51.5007, -0.1246, Date())
        device.back()
        val home = device.waitForScreen(MainTabActivity::class.java)
        device.waitFor("the follow-up closed") { Unit.takeIf { shown(home.window.decorView, com.peldeto.mym.assistance.R.ViewIds.btn_keep_track) == null } }
    }

    @Test
    fun `job 39 - a support incident is sent with a file attached`() {
        val main = start("support@example.com")
        device.tap(shown(main, com.peldeto.mym.myopel.R.id.btn_contact))
        val contact = device.screen<FragmentActivity>("ContactActivity")
        // the brand offers its contact form (settings: contactForm c1st)
        device.tap(shown(contact, R.id.action_feedback))
        val form = device.screen<FragmentActivity>("ContactSupportActivity")
        device.type(shown(form, R.id.edit_title) as EditText, "Radio")
        device.type(shown(form, R.id.edit_comment) as EditText, "The radio turns off while driving")

        // a file picked from the device's documents
        shadowOf(device.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val file = File(device.app.cacheDir, "radio.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        device.tap(shown(form, R.id.btn_add_attachment))
        val pick = device.waitFor("the file picker") { device.unhandled.lastOrNull { it.action == Intent.ACTION_GET_CONTENT } }
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        device.step()
        device.screenshot("job39-form")
        device.tap(shown(form, R.id.btn_contact))

        device.waitFor("the success screen") {
            fragments(form.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "UploadAttachmentSuccessFragment" && it.isResumed }
        }
        device.screenshot("job39-sent")
        val incident = standIns.backOffice.area(AssistanceRoutes::class.java).incidents.last()
        assertEquals("The radio turns off while driving", incident.fields["comment"])
        assertTrue(incident.attachments.getValue("radio.jpg").isNotEmpty())
        // the message colours the address the answer goes to, and only it
        val message = shown(form, R.id.msg_success) as TextView
        val words = message.text as Spanned
        val mail = words.getSpans(0, words.length, ForegroundColorSpan::class.java).single()
        assertEquals("support@example.com", words.substring(words.getSpanStart(mail), words.getSpanEnd(mail)))
        // OK is a button under the message, as big as a finger
        val ok = shown(form, R.id.btn_ok)
        val finger = 48 * ok.resources.displayMetrics.density
        assertTrue("OK is ${ok.width}x${ok.height} px", ok.width >= finger && ok.height >= finger)
        fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]
        assertTrue("OK under the message", top(ok) >= top(message) + message.height)
        // OK closes the form and the contact screen: back on the main screen
        device.tap(ok)
        device.screen<MainTabActivity>("MainTabActivity")
        device.screenshot("job39-done")
    }
}
