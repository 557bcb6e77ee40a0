package com.peldeto.mym

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.test.platform.app.InstrumentationRegistry
import com.base.view.activities.NotificationSettingActivity
import com.base.view.activities.UnitSettingsActivity
import com.peldeto.backoffice.local.GarageRoutes
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.commande.SuiviCommandeActivity
import com.peldeto.mym.activity.home.UniversActivity
import com.peldeto.mym.activity.settings.SettingsActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.PlayServicesDynamicLinks
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.find
import com.peldeto.mym.start.vehicleList
import com.peldeto.mym.start.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 7 (settings: units, notifications) and 11 (an order tracked), and a link opened after the sign-in: each from
 * the signed-in start, then from the main screen as the user goes.
 */
@RunWith(AppStartRunner::class)
@Config(shadows = [PlayServicesDynamicLinks::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsAndOrderJobsTest : WithStartStandIns() {

    private lateinit var device: Device

    /** The app's process ends with each test. */
    @After
    fun end() = device.shutDown()

    private fun start(email: String, vins: List<String> = listOf(SignedInStart.VIN), country: String = SignedInStart.COUNTRY): MainTabActivity =
        SignedInStart(standIns).let { start ->
            device = start.device
            start.start(email = email, vins = vins, country = country)
        }

    @Test
    fun `job 7 - a currency and the marketing notifications chosen in the settings are shown again`() {
        // Switzerland pays in francs or euros
        val main = start("settings@example.com", country = "Schweiz (Deutsch)")
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        device.tapMenu(R.id.action_user_menu)
        device.tap(main.findViewById(R.id.menu_user_footer))
        val settings = device.waitForScreen(SettingsActivity::class.java)

        device.screenshot("job7-settings")
        device.tap(settings.view("txt_unit")!!)
        val units = device.waitForScreen(UnitSettingsActivity::class.java)
        // the rows show before the screen fills them from the unit settings; a row tapped before it is filled opens nothing
        val label = units.getString(R.string.Common_Units_Currency)
        val currency = device.waitFor("the currency row") {
            units.view<View>("group_currency")?.takeIf { it.isShown && (find(it, "txt_unit_label") as TextView).text.toString() == label }
        }
        device.screenshot("job7-units")
        device.tap(currency)
        assertEquals("CHF", choices().first { it.second }.first)
        choose("EUR")
        device.waitFor("the euro shown") { (find(currency, "txt_unit_volume") as TextView).text.toString().takeIf { it == "EUR" } }
        // the list opens on the currency chosen
        device.tap(currency)
        assertEquals("EUR", choices().first { it.second }.first)
        listDialog().onBackPressed()
        device.back()

        // the marketing notifications, switched off then found off again
        device.tap(device.waitForScreen(SettingsActivity::class.java).view("txt_notifications")!!)
        val marketing = marketingSwitch()
        // the row shows its label beside the switch
        assertTrue(((marketing.parent as ViewGroup).getChildAt(0)).width > 0)
        // the sections' headings over the marketing row and the car's rows (the service reminders)
        val notifications = device.waitForScreen(NotificationSettingActivity::class.java)
        device.waitFor("the car's notifications") { notifications.view<ViewGroup>("container_notification_liees")?.takeIf { it.childCount > 0 } }
        assertEquals("the marketing heading", "Offers and news", notifications.view<TextView>("txt_autres")!!.takeIf { it.isShown }?.text?.toString())
        assertEquals("the car's heading", "Your car", notifications.view<TextView>("txt_notification_liees")!!.takeIf { it.isShown }?.text?.toString())
        device.screenshot("job7-notifications")
        val wanted = !marketing.isChecked
        device.tap(marketing)
        device.back()
        device.tap(device.waitForScreen(SettingsActivity::class.java).view("txt_notifications")!!)
        assertEquals(wanted, marketingSwitch().isChecked)
    }

    @Test
    fun `job 7 - notifications blocked in the OS show off and the settings chosen stay`() {
        val main = start("blocked@example.com", country = "Schweiz (Deutsch)")
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        device.tapMenu(R.id.action_user_menu)
        device.tap(main.findViewById(R.id.menu_user_footer))
        device.tap(device.waitForScreen(SettingsActivity::class.java).view("txt_notifications")!!)
        // the marketing notifications switched on
        if (!marketingSwitch().isChecked) device.tap(marketingSwitch())
        assertTrue(marketingSwitch().isChecked)
        // the user leaves the app, blocks its notifications in the OS settings and comes back to the screen
        val notifications = device.waitForScreen(NotificationSettingActivity::class.java)
        val manager = shadowOf(main.getSystemService(NotificationManager::class.java))
        manager.setNotificationsEnabled(false)
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(notifications)
            callActivityOnResume(notifications)
        }
        val rows = notifications.view<ViewGroup>("container_notification_autres")!!
        val label = notifications.getString(R.string.Common_Commercial_Notifications_text)
        val shown = device.waitForSettled("the rows made again") {
            (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
                .firstOrNull { (it.getChildAt(0) as TextView).text.toString() == label }?.getChildAt(2) as SwitchCompat?
        }
        assertFalse("shown off while the OS blocks the notifications", shown.isChecked)
        // notifications allowed again: the screen shows the choice the user made
        manager.setNotificationsEnabled(true)
        device.back()
        device.tap(device.waitForScreen(SettingsActivity::class.java).view("txt_notifications")!!)
        assertTrue(marketingSwitch().isChecked)
    }

    @Test
    fun `job 11 - the order the dealer placed is chosen in the vehicle list and its steps tracked`() {
        val email = "order@example.com"
        standIns.backOffice.area(GarageRoutes::class.java).placeOrder(standIns.backOffice.accounts.getOrCreate(email), "UPE", "+41 44 000 00 00")
        val main = start(email)
        device.vehicleList(main, "CORSA-E")
        device.tap(device.waitFor("the order's button") { main.view<View>("lyt_btn_order")?.takeIf { it.isShown } })
        val tracking = device.waitForScreen(SuiviCommandeActivity::class.java)
        val steps = device.waitFor("the order's steps") { tracking.view<LinearLayout>("rootView")?.takeIf { it.childCount > 0 } }
        assertEquals(5, steps.childCount)
        // each step is drawn
        assertTrue((0 until steps.childCount).all { steps.getChildAt(it).let { step -> step.width > 0 && step.height > 0 } })
        device.screenshot("job11-order")
    }

    @Test
    fun `job 11 - an order at step 6, past the timeline's last step, shows the unexpected-order screen`() {
        val email = "order.step6@example.com"
        standIns.backOffice.area(GarageRoutes::class.java).placeOrder(standIns.backOffice.accounts.getOrCreate(email), "UPE", "+41 44 000 00 00")
            .apply { currentStep = 6; availableSteps = listOf(1, 2, 3, 4, 5, 6) }
        val main = start(email)
        device.vehicleList(main, "CORSA-E")
        device.tap(device.waitFor("the order's button") { main.view<View>("lyt_btn_order")?.takeIf { it.isShown } })
        val tracking = device.waitForScreen(SuiviCommandeActivity::class.java)
        device.waitFor("the button that calls the dealer") { tracking.view<View>("btn_call")?.takeIf { it.isShown } }
    }

    @Test
    fun `a link opened after the sign-in opens its screen`() {
        start("link@example.com")
        // the user taps a link to the brand's universe (a mail, a notification): the OS opens the app with it
        device.open(Intent(Intent.ACTION_VIEW, Uri.parse("mymopel://branduniverse")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.waitForScreen(UniversActivity::class.java)
    }

    /** The open list dialog's rows: each text and whether it is marked as the current choice. */
    private fun choices(): List<Pair<String, Boolean>> {
        val list = listDialog().listView
        return (0 until list.adapter.count).map { position ->
            val row = list.adapter.getView(position, null, list).findViewById<TextView>(android.R.id.text1)
            row.text.toString() to (shadowOf(row.compoundDrawables[0]).createdFromResId == R.drawable.icon_check)
        }
    }

    /** The list dialog showing (other screens' dialogs may have opened since). */
    private fun listDialog(): AlertDialog = device.waitFor("the list") {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
    }

    /** Taps the row [text] of the open list dialog. */
    private fun choose(text: String) {
        val list = listDialog().listView
        val position = choices().indexOfFirst { it.first == text }
        device.tap(list.getChildAt(position - list.firstVisiblePosition))
    }

    /** The switch of the marketing notifications on the notification settings. */
    private fun marketingSwitch(): SwitchCompat {
        val screen = device.waitForScreen(NotificationSettingActivity::class.java)
        val label = screen.getString(R.string.Common_Commercial_Notifications_text)
        val rows = screen.view<ViewGroup>("container_notification_autres")!!
        return device.waitFor("the marketing notifications") {
            (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }
                .firstOrNull { (it.getChildAt(0) as TextView).text.toString() == label }?.getChildAt(2) as SwitchCompat?
        }
    }
}
