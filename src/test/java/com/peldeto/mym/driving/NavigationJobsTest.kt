package com.peldeto.mym.driving

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.internal.CreatorImpl
import com.peldeto.backoffice.local.ConnectedServicesRoutes
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.send2nav.SendToNavActivity
import com.peldeto.mym.evrouting.view.activities.EVRoutingActivity
import com.peldeto.mym.evrouting.view.fragment.EVRoutingSetupPreferenceFragment
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.CarBluetooth
import com.peldeto.mym.start.Geocoding
import com.peldeto.mym.start.HeadUnit
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithHeadUnit
import com.peldeto.mym.start.all
import com.peldeto.mym.start.find
import com.peldeto.mym.start.fragments
import com.peldeto.mym.start.shown
import com.peldeto.mym.start.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URLDecoder
import java.util.Date

/**
 * Jobs 28 to 31: what the app shows and sends about the car while driving (its status, EV routes). Each test begins
 * from the signed-in start with a car of cars.json, then goes as a user does.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class NavigationJobsTest : WithHeadUnit(VIN) {

    companion object {
        /** A CEA car with a navigation unit (cars.json); its head unit is a stand-in. */
        const val VIN = "VXX00000000000024"

        /** An electric car eligible for EV route planning (cars.json). */
        const val EV_VIN = "VXX00000000000030"
    }

    /** The signed-in start with the car; the device has Play services (the Maps SDK finds its maps module). */
    private fun start(email: String, vin: String = VIN): MainTabActivity {
        val start = SignedInStart(standIns)
        device = start.device
        CreatorImpl.install(device.app)
        return start.start(email = email, vins = listOf(vin))
    }

    @Test
    fun `job 28 - the fuel level the car reported at the end of its trip shows on the home dashboard`() {
        val main = start("job28@example.com")
        CarBluetooth.connect(headUnit)
        device.waitFor("the app following the car's trips") { headUnit.requests.takeIf { "SUBSCRIBE CEA.SmartApps.CurrentTrip" in it } }
        val now = System.currentTimeMillis()
        headUnit.record(HeadUnit.Trip(Date(now - 3_600_000), Date(now - 3_000_000), 21000.0, 21017.5,
            48.85, 2.35, 48.90, 2.40, 1.1, alerts = "0".repeat(40) + "01", fuelLevel = 55, fuelAutonomy = 420))
        device.waitFor("the trip acknowledged") { headUnit.takeIf { it.storedTrips == 0 && "SET CEA.SmartApps.AckTrip" in it.requests } }

        device.waitFor("the fuel level on the dashboard") { named(main, "progress_bar_fuel").firstOrNull { it is ProgressBar && it.isShown && it.progress == 55 } }
        val range = device.waitFor("the range on the dashboard") { named(main, "fuel_range").firstOrNull { it is TextView && it.isShown && it.text.isNotEmpty() } as TextView? }
        device.screenshot("job28-home", range.parent as View)
        // the 420 km left, in miles (the country's unit)
        assertEquals("261", range.text.toString())
    }

    @Test
    fun `job 30 - an EV route from a typed start to a searched destination is computed and shown`() {
        val email = "job30@example.com"
        // the user has the navigation service (bought elsewhere): the brand's operator activated it
        standIns.backOffice.area(ConnectedServicesRoutes::class.java).subscribe(standIns.backOffice.accounts.getOrCreate(email), EV_VIN, "nac", "NAVCO")
        val main = start(email, EV_VIN)
        Geocoding.place("Paris", 48.8566, 2.3522, "FR")
        Geocoding.place("Lyon", 45.764, 4.8357, "FR")

        device.tap(device.waitFor("the route planner card") { main.view<View>("container_send2nav_home")?.takeIf { it.isShown } })
        val planner = device.waitForScreen(EVRoutingActivity::class.java)
        search(device.waitFor("the destination field") { planner.view<View>("autocomplete_fragment")?.let { find(it, "places_autocomplete_search_input") } as EditText? }, "Lyon")
        device.tap(device.waitFor("the calculate button") { planner.view<View>("evRoutingCalculateRouteButton")?.takeIf { it.isShown } })
        val preferences = device.waitFor("the route preferences") { fragments(planner.supportFragmentManager).filterIsInstance<EVRoutingSetupPreferenceFragment>().firstOrNull()?.view }
        device.screenshot("job30-ev-preferences", preferences.rootView)
        // each battery slider's percentage beside the word saying which it is: the level at departure, the least
        // wanted on arrival (the route's minChargeAtDestination)
        for ((name, word) in listOf("ev_routing_starting_battery_level" to "Battery at departure", "ev_routing_arrival_battery_level" to "Minimum battery on arrival")) {
            val label = find(preferences, name) as TextView
            val figure = find(preferences, name + "_digit") as TextView
            assertEquals(word, label.text.toString())
            assertTrue(name, figure.text.endsWith("%") && figure.top == label.top && figure.left >= label.right)
        }
        search(find(find(preferences, "evRoutingCurrentLocationAutocompleteFragment")!!, "places_autocomplete_search_input") as EditText, "Paris")
        // the user moves the starting battery level up with the keys (one per step)
        val battery = find(preferences, "evRoutingStartingBatteryLevelSeekbar") as SeekBar
        repeat(12) { battery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
        // each plug card's word reads on its card
        assertTrue((find(preferences, "evRoutingConnectorCcsCard") as CardView).cardBackgroundColor.defaultColor != (find(preferences, "ev_routing_plugs_type2") as TextView).currentTextColor)
        device.tap(find(preferences, "evRoutingConnectorCcsCard")!!)
        device.tap(device.waitFor("the calculate button enabled") { find(preferences, "evRoutingCalculateRoute")?.takeIf { it.isEnabled } })

        val distance = device.waitFor("the route shown") { planner.view<TextView>("evRoutingDistanceDisplayTextView")?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertTrue(distance.height > 0)
        device.screenshot("job30-ev-route")
        // at the destination the car holds 16.2 kWh of its 50 kWh battery (evrouting.json)
        assertEquals(" : 32%", planner.view<TextView>("evRoutingBatteryArrivalDestDigit")!!.text.toString())
        // each battery figure beside the word saying which it is: at departure, on arrival at the stop, the charging
        // time there, at the destination; and the further stops' rows, shown on "See more"
        val sheet = planner.view<View>("ev_routing_battery_detail_item")!!
        besideItsWord(sheet, "evRoutingBattery", "Battery at departure")
        besideItsWord(sheet, "evRoutingBatteryArrival", "Battery on arrival")
        besideItsWord(sheet, "evRoutingBatteryCharge", "Charging time")
        besideItsWord(sheet, "evRoutingBatteryArrivalDest", "Battery at destination")
        device.tap(planner.view<View>("ev_routing_see_more")!!)
        val stop = device.waitFor("a further stop's row") { all(sheet, "evRoutingBatteryArrivalItem").firstOrNull { it.isShown } }.parent.parent as View
        besideItsWord(stop, "evRoutingBatteryArrivalItem", "Battery on arrival")
        besideItsWord(stop, "evRoutingBatteryChargeItem", "Charging time")
        // the further stops in the route's order, each with the leg after it: the third leg, then the fourth
        assertEquals(listOf("-Driving 99 mi-", "-Driving 87 mi-"), all(find(sheet, "ev_routing_container_charging_station")!!, "evRoutingKmChargeStn").map { (it as TextView).text.toString() })
        // the summary counts the route's legs (three stops make four legs)
        assertEquals("Legs: 4", planner.view<TextView>("evRoutingStepsDisplayTextView")!!.text.toString())
        device.screenshot("job30-ev-route-battery", sheet)
        val asked = URLDecoder.decode(standIns.backOffice.calls.last { "/shop/v1/ev_routing/$EV_VIN" in it }, "UTF-8")
        assertTrue(asked, "position=48.8566,2.3522:45.764,4.8357&currentCharge=32&minChargeAtDestination=20" in asked)

        // plans again, to [city]: the battery left at arrival down to 10% (the departure's is back to 20%), CCS plugs
        fun planAgain(city: String, latitude: Double, longitude: Double) {
            val before = distance.text.toString()
            Geocoding.place(city, latitude, longitude, "FR")
            search(planner.view<View>("autocomplete_fragment")!!.let { find(it, "places_autocomplete_search_input") } as EditText, city)
            device.tap(device.waitFor("the calculate button") { planner.view<View>("evRoutingCalculateRouteButton")?.takeIf { it.isShown } })
            val again = device.waitFor("the route preferences") { fragments(planner.supportFragmentManager).filterIsInstance<EVRoutingSetupPreferenceFragment>().firstOrNull()?.view }
            repeat(10) { (find(again, "evRoutingArrivalBatteryLevelSeekbar") as SeekBar).onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)) }
            device.tap(find(again, "evRoutingConnectorCcsCard")!!)
            device.tap(device.waitFor("the calculate button enabled") { find(again, "evRoutingCalculateRoute")?.takeIf { it.isEnabled } })
            device.waitFor("the route to $city shown") { planner.view<TextView>("evRoutingDistanceDisplayTextView")?.takeIf { it.isShown && it.text.toString() != before } }
        }

        // a route with no stop (Paris to Versailles, 22 km, which the car reaches at 10% without a stop): of the battery
        // lines only the destination's shows (no stop's lines, no "See more"), and the summary counts one leg
        planAgain("Versailles", 48.8049, 2.1204)
        val lines = planner.view<View>("ev_routing_battery_detail_item")!!
        device.screenshot("job30-ev-route-no-stop", lines)
        val shown = listOf("evRoutingBatteryArrival", "evRoutingBatteryCharge", "evRoutingDetails", "evRoutingKmChargeStn", "evRoutingBatteryArrivalItem", "ev_routing_see_more", "evRoutingBatteryArrivalDest").filter { name -> all(lines, name).any { it.isShown } }
        assertEquals(listOf("evRoutingBatteryArrivalDest"), shown)
        assertEquals("Legs: 1", planner.view<TextView>("evRoutingStepsDisplayTextView")!!.text.toString())
        // the distance line reads the route's own leg (13.9 mi), not the first leg of the route before it
        assertEquals("-Driving 14 mi-", (find(lines, "evRoutingKmSrc") as TextView).text.toString())

        // a route with four stops (Paris to Toulouse, five legs, at the same 20% and 10%) starts folded on "See more",
        // which lists its own further stops: its third, fourth and fifth legs
        planAgain("Toulouse", 43.6047, 1.4442)
        assertEquals("Legs: 5", planner.view<TextView>("evRoutingStepsDisplayTextView")!!.text.toString())
        val sheet5 = planner.view<View>("ev_routing_battery_detail_item")!!
        val rows = { all(find(sheet5, "ev_routing_container_charging_station")!!, "evRoutingKmChargeStn").map { (it as TextView).text.toString() } }
        val more = find(sheet5, "ev_routing_see_more") as TextView
        assertEquals("See more" to emptyList<String>(), more.text.toString() to rows())
        device.tap(more)
        assertEquals(listOf("-Driving 115 mi-", "-Driving 115 mi-", "-Driving 95 mi-"), rows())
        device.screenshot("job30-ev-route-four-stops", sheet5)
    }

    /** Types [text] in a place search field and searches, as the user does with the keyboard's search key. */
    private fun search(field: EditText, text: String) {
        device.type(field, text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        device.step()
    }

    /** The view named [name] under [view] reads [word], and its figure ([name]Digit) follows it on its line. */
    private fun besideItsWord(view: View, name: String, word: String) {
        val label = find(view, name) as TextView
        val figure = find(view, name + "Digit") as TextView
        assertEquals(word, label.text.toString())
        assertTrue(name, figure.text.startsWith(" : ") && figure.top == label.top && figure.left >= label.right)
    }

    /** The views of the screen named [name] in whichever package's ids. */
    private fun named(screen: Activity, name: String): List<View> = all(screen.window.decorView, name)
}

/**
 * Job 29 on its own (a class runs in a process of its own): the car's Bluetooth stack keeps state across app starts
 * within one process, so a test class connects the car once.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CarBluetooth.Adapter::class])
class SendToCarJobTest : WithHeadUnit(NavigationJobsTest.VIN) {

    @Test
    fun `job 29 - a destination searched for is sent to the car's navigation unit`() {
        val email = "job29@example.com"
        // the user has the navigation service (bought elsewhere): the brand's operator activated it
        standIns.backOffice.area(ConnectedServicesRoutes::class.java).subscribe(standIns.backOffice.accounts.getOrCreate(email), NavigationJobsTest.VIN, "nac", "NAVCO")
        val start = SignedInStart(standIns)
        device = start.device
        CreatorImpl.install(device.app)
        val main = start.start(email = email, vins = listOf(NavigationJobsTest.VIN))
        CarBluetooth.connect(headUnit)
        device.waitFor("the app following the car's trips") { headUnit.requests.takeIf { "SUBSCRIBE CEA.SmartApps.CurrentTrip" in it } }
        Geocoding.place("Tour Eiffel", 48.8584, 2.2945, "FR")

        device.tap(device.waitFor("the send-to-car card") { shown(main.window.decorView, "container_send2nav_home")?.takeIf { it.isShown } })
        val screen = device.waitForScreen(SendToNavActivity::class.java)
        val field = device.waitFor("the search field") { shown(screen.window.decorView, "autocomplete_fragment")?.let { shown(it, "places_autocomplete_search_input") } as EditText? }
        device.type(field, "Tour Eiffel")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        device.step()
        assertTrue("no close cross before anything is sent", shown(screen.window.decorView, "connect_vehicle_close_icon") == null)
        device.tap(device.waitFor("the send button") { shown(screen.window.decorView, "send_vehicle_destination")?.takeIf { it.isClickable } })

        device.waitFor("the destination sent") {
            (shown(screen.window.decorView, "connect_vehicle_status_message") as TextView?)?.takeIf { it.text.toString() == screen.getString(R.string.Send2Nav_Destination_Sent) }
        }
        assertTrue("the close cross shows with the sent destination", shown(screen.window.decorView, "connect_vehicle_close_icon") != null)
        device.screenshot("job29-send-to-car")
        // the send button's word reads on its colour
        assertTrue(((shown(screen.window.decorView, "send_vehicle_destination")!!.background as ColorDrawable).color != (shown(screen.window.decorView, "send_destination_text") as TextView).currentTextColor))
        assertTrue(headUnit.destinations.toString(), headUnit.destinations.single().contains("48.8584"))
    }
}
