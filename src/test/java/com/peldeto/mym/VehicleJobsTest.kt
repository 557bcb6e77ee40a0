package com.peldeto.mym

import android.app.Activity
import com.google.android.gms.maps.internal.CreatorImpl
import com.google.android.material.navigation.NavigationView
import com.peldeto.mym.activity.carinfo.BTACodeSecureActivity
import com.peldeto.mym.activity.carinfo.CarInfoFragment
import com.peldeto.mym.activity.carinfo.ContractDetailsActivity
import com.base.view.activities.ConnectedServicesDetailActivity
import com.base.view.activities.ConnectedServicesTabActivity
import com.peldeto.mym.activity.carinfo.DocumentationActivity
import com.peldeto.mym.activity.carinfo.WebviewDashboardLEDsActivity
import android.webkit.WebView
import java.net.URL
import com.peldeto.mym.activity.carinfo.TutorialVideosActivity
import com.peldeto.mym.activity.videos.VideoPlayerActivity
import com.peldeto.bouser.mym.bo.VideoBO
import com.peldeto.mym.activity.modernization.ModernizationCampaignActivity
import com.peldeto.mym.activity.scanmycar.ScanMyCarLaunchActivity
import fr.cynenex.scanmycar.core.ScanMyCarManager
import fr.cynenex.scanmycar.model.VehicleLCDV
import fr.cynenex.scanmycar.plugin.ScanMyCar
import org.junit.Assert.assertTrue
import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.os.Environment
import java.io.File
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.peldeto.mym.vehicle.view.activities.ScanMyVINActivity
import com.peldeto.mym.vehicle.view.fragments.VehicleListDialogFragment
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.backoffice.local.GarageRoutes
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.Geocoding
import com.peldeto.mym.start.PlayServicesLocation
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.WithStartStandIns
import com.peldeto.mym.start.all
import com.peldeto.mym.start.find
import com.peldeto.mym.start.fragments
import com.peldeto.mym.start.vehicleList
import com.peldeto.mym.start.view
import com.peldeto.mym.vehicle.view.activities.AddCarActivity
import com.peldeto.mym.vehicle.view.activities.AddCarHelpVINActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Jobs 7-15 (the vehicles): each from the signed-in start, then from the main screen as the user goes, on the
 * back office's garage area.
 */
@RunWith(AppStartRunner::class)
@Config(shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleJobsTest : WithStartStandIns() {

    companion object {
        const val CORSA = "W0VUPE6A1N4000377"
        const val CORSA_BTA = "W0VUPE6A1N4000142"
    }

    private lateinit var device: Device

    /** The app's process ends with each test. */
    @After
    fun end() = device.shutDown()

    private fun start(email: String, vins: List<String> = emptyList(), country: String = SignedInStart.COUNTRY): MainTabActivity = SignedInStart(standIns).let { start ->
        device = start.device
        // the device has Play services: the Maps SDK finds its maps module
        CreatorImpl.install(device.app)
        start.start(email = email, vins = vins, country = country)
    }

    @Test
    fun `job 8 - a car added by its typed VIN, with its mileage, shows on the Vehicle tab`() {
        val main = start("add.car@example.com")
        // once the user's data loads the home is built again, on its first tab (a user without a car has no Driving
        // tab): the Vehicle tab is opened after that, so its add button stays the one tapped
        val tabs = main.view<TabLayout>("tabanim_tabs")!!
        device.waitFor("the user's data loaded") {
            tabs.takeIf { (0 until it.tabCount).none { i -> it.getTabAt(i)?.contentDescription == main.getString(com.peldeto.mym.R.string.Navigation_Driving) } }
        }
        vehicleTab(main)
        // the Vehicle tab's own add button (the pages beside it hold one too)
        val page = device.waitFor("the Vehicle tab's page") { fragments(main.supportFragmentManager).firstOrNull { it is CarInfoFragment }?.view }
        val addButton = device.waitFor("the add button") { find(page, "btn_add")?.takeIf { it.isShown } }
        device.screenshot("job8-no-car")
        device.tap(addButton)
        val add = device.waitForScreen(AddCarActivity::class.java)
        device.screenshot("job8-add-car")
        // the VIN field says what it takes
        assertEquals(add.getString(R.string.AddVehicle_HelpVIN_Title), add.view<TextInputLayout>("textInputLayoutVIN")!!.hint?.toString())
        // the scan button shows a picture on its coloured square
        assertEquals(R.drawable.ic_vin_scan, add.view<ImageView>("vin_scan")!!.drawable?.let { shadowOf(it).createdFromResId })
        assertEquals(add.getString(R.string.Common_Confirm), add.view<TextView>("btn_validate")!!.text.toString())

        // an empty field can't be validated
        type(add.view<EditText>("editVIN")!!, "")
        assertFalse(add.view<View>("btn_validate")!!.isEnabled)
        // the field's icon opens the help on where the VIN is written
        device.tapIcon(add.view<EditText>("editVIN")!!)
        val help = device.waitForScreen(AddCarHelpVINActivity::class.java)
        assertEquals(help.getString(R.string.AddVehicle_HelpTitle), help.supportActionBar?.title)
        // it says where to look, and shows the picture from the parameters' address (not its error text)
        val description = help.view<TextView>("add_car_help_description_tv")!!
        assertTrue("the VIN help's description", description.isShown && description.text.isNotBlank())
        device.waitFor("the VIN help's picture") { help.view<ImageView>("img_vin")!!.drawable }
        assertFalse("the VIN help's error text", help.view<View>("add_car_help_error_tv")!!.isShown)
        device.screenshot("job8-vin-help")
        device.back()
        device.waitForScreen(AddCarActivity::class.java)
        // a VIN the brand never built is refused
        type(add.view<EditText>("editVIN")!!, "W0VZZZ6A1N4000377")
        device.tap(add.view("btn_validate")!!)
        device.waitFor("the unknown VIN refused") { add.view<TextInputLayout>("textInputLayoutVIN")!!.error?.takeIf { it.isNotEmpty() } }
        assertEquals(add.getString(com.peldeto.mym.R.string.Common_Error_102), add.view<TextInputLayout>("textInputLayoutVIN")!!.error)

        type(add.view<EditText>("editVIN")!!, CORSA)
        device.tap(add.view("btn_validate")!!)
        val mileage = device.waitFor("the mileage step") { add.view<EditText>("edit_mileage")?.takeIf { it.isShown } }
        type(mileage, "1234")
        device.screenshot("job8-mileage")
        device.tap(add.view("btn_validate")!!)

        device.waitFor("the added car on the Vehicle tab") { main.view<TextView>("txtVIN")?.text?.toString()?.takeIf { it == CORSA } }
        device.screenshot("job8-vehicle-tab")
        val car = standIns.backOffice.accounts.find("add.car@example.com")!!.vehicles.single()
        // typed in miles (the United Kingdom's unit), kept in km by the back office
        assertEquals(1986L, car.mileage?.value)
    }

    @Test
    fun `job 9 - a second car added by a photo of its VIN is switched to, then one removed`() {
        val main = start("switch.car@example.com", listOf(SignedInStart.VIN))
        // the device has a camera app, and the user lets the app use it
        val app = main.application
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val camera = ComponentName("com.example.camera", "com.example.camera.Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })

        device.vehicleList(main, "Add")
        val add = device.waitForScreen(AddCarActivity::class.java)
        device.tap(device.waitFor("the scan button") { add.view<View>("vin_scan")?.takeIf { it.isShown } })
        val scan = device.waitForScreen(ScanMyVINActivity::class.java)
        device.screenshot("job9-scan-vin")
        // the camera app takes the picture (the VIN plate's barcode, or none) and hands it back
        fun photo(vin: String?) {
            val shot = device.waitFor("the camera asked") { device.unhandled.lastOrNull { it.action == MediaStore.ACTION_IMAGE_CAPTURE } }
            device.unhandled.remove(shot)
            val photo = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!
            File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo).outputStream().use { out ->
                val bars = vin?.let { Code128Writer().encode(it, BarcodeFormat.CODE_128, 600, 160) }
                val image = BufferedImage(bars?.width ?: 600, bars?.height ?: 160, BufferedImage.TYPE_INT_RGB)
                for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, if (bars?.get(x, y) == true) 0 else 0xFFFFFF)
                ImageIO.write(image, "png", out)
            }
            shadowOf(scan).receiveResult(shot, Activity.RESULT_OK, null)
            device.step()
        }
        device.tap(scan.view("btn_next")!!)
        // a first picture missed the plate: no VIN read, the error screen says so and offers to retry
        photo(null)
        val retry = device.waitFor("the scan error") { scan.view<View>("btn_retry")?.takeIf { it.isShown } }
        device.screenshot("job9-scan-error")
        assertTrue("the scan error says what went wrong", scan.view<TextView>("tv_message")!!.text.isNotBlank())
        device.tap(retry)
        photo(CORSA)
        device.waitFor("the VIN read from the picture") { add.view<EditText>("editVIN")?.text?.toString()?.takeIf { it == CORSA } }
        device.tap(add.view("btn_validate")!!)
        type(device.waitFor("the mileage step") { add.view<EditText>("edit_mileage")?.takeIf { it.isShown } }, "500")
        device.tap(add.view("btn_validate")!!)
        device.waitFor("the new car selected") { main.view<TextView>("textCarName")?.text?.toString()?.takeIf { it == "CORSA-E" } }
        // the vehicle list closed as the add screen opened
        assertTrue(main.supportFragmentManager.fragments.none { it is VehicleListDialogFragment })

        // switch back to the first car
        val first = SignedInStart.cars.first().shortLabel!!
        device.vehicleList(main, first)
        device.waitFor("the first car selected") { main.view<TextView>("textCarName")?.text?.toString()?.takeIf { it == first } }

        // remove it: the other car becomes the selected one
        vehicleTab(main)
        device.tap(device.waitFor("the delete button") { main.view<View>("btn_delete")?.takeIf { it.isShown } })
        val confirmation = device.waitFor("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        device.screenshot("job9-delete", confirmation.window!!.decorView)
        device.tap(confirmation.getButton(DialogInterface.BUTTON_POSITIVE))
        device.waitFor("the other car selected") { main.view<TextView>("textCarName")?.text?.toString()?.takeIf { it == "CORSA-E" } }
        assertEquals(listOf(CORSA), standIns.backOffice.accounts.find("switch.car@example.com")!!.vehicles.map { it.vin })
    }

    @Test
    fun `job 10 - the car's contracts and their details, its mileage updated`() {
        val main = start(seed("car.info@example.com", CORSA_BTA, 8000))
        // the user picks the car in the vehicle list: the app syncs its contracts
        device.vehicleList(main, "CORSA-E")
        vehicleTab(main)
        device.waitFor("the car's VIN") { main.view<TextView>("txtVIN")?.text?.toString()?.takeIf { it == CORSA_BTA } }

        val contracts = device.waitFor("the contracts card") { main.view<View>("item_contract")?.takeIf { it.isShown } }
        device.screenshot("job10-vehicle-tab")
        device.tap(contracts)
        val details = device.waitForScreen(ContractDetailsActivity::class.java)
        device.waitFor("the contract's title") { texts(details).firstOrNull { it == "Warranty Plus" } }
        device.screenshot("job10-contract-details")
        // the dates carry their labels
        assertTrue(texts(details).contains(details.getString(R.string.Common_Start)))
        assertEquals(details.getString(R.string.Until), details.view<TextView>("txt_end_name")!!.takeIf { it.isShown }?.text.toString())
        device.back()

        device.tap(device.waitFor("the mileage row") { main.view<View>("layout_mileage")?.takeIf { it.isShown && it.isClickable } })
        val dialog = device.waitFor("the mileage dialog") {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it.tag == "dialog-mileage" } as? DialogFragment
        }
        type(device.waitFor("the mileage field") { dialog.view?.let { find(it, "edit_fuel_price") } as? EditText }, "15000")
        device.screenshot("job10-mileage", dialog.dialog!!.window!!.decorView)
        device.tap((dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        device.waitFor("the new mileage") { main.view<TextView>("txtMileage")?.text?.toString()?.takeIf { it.startsWith("15000") } }
        device.waitFor("the mileage in the back office") {
            standIns.backOffice.accounts.find("car.info@example.com")!!.vehicles.single().mileage?.value?.takeIf { it != 8000L }
        }
    }

    @Test
    fun `job 10 - a contract running past 2038 shows its end date`() {
        val email = seed("long.contract@example.com", CORSA_BTA, 8000)
        // the car's warranty runs to the end of 2040
        standIns.backOffice.area(GarageRoutes::class.java).contracts(standIns.backOffice.accounts.find(email)!!, CORSA_BTA)
            .getAsJsonArray("services")[0].asJsonObject.getAsJsonObject("validity").addProperty("end", 2_240_000_000L)
        val main = start(email)
        device.vehicleList(main, "CORSA-E")
        vehicleTab(main)
        device.tap(device.waitFor("the contracts card") { main.view<View>("item_contract")?.takeIf { it.isShown } })
        val details = device.waitForScreen(ContractDetailsActivity::class.java)
        device.waitFor("the contract's end date") { details.view<TextView>("txtEndDate")?.text?.toString()?.takeIf { "2040" in it } }
    }

    @Test
    fun `job 10 - the BTA code entered in the connected services unlocks the car's BTA pack`() {
        val main = start(seed("bta.code@example.com", CORSA_BTA, 100))
        vehicleTab(main)
        device.tap(device.waitFor("the connected services entry") { main.view<View>("item_service_co")?.takeIf { it.isShown } })
        val services = device.waitForScreen(ConnectedServicesTabActivity::class.java)
        device.tap(device.waitFor("the my services tab") { services.view<TabLayout>("tab_connected_services")?.getTabAt(1)?.view })
        val connections = services.getString(R.string.ConnectedServices_Connections_Title)
        device.waitFor("the connections row") { shownTexts(services.window.decorView).firstOrNull { it.text.toString() == connections } }
        device.screenshot("job10-connected-services")
        tapText(services, connections)
        val detail = device.waitForScreen(ConnectedServicesDetailActivity::class.java)
        val secure = device.waitFor("the secure code button") { detail.view<View>("btn_code_secure")?.takeIf { it.isShown } }
        device.screenshot("job10-vehicle-data")
        // the pack's icon stands apart from its title
        find(detail.window.decorView, "group_header")!!.let { assertTrue(screenX(find(it, "icon")!!) + find(it, "icon")!!.width < screenX(find(it, "txt_title")!!)) }
        device.tap(secure)
        val entry = device.waitForScreen(BTACodeSecureActivity::class.java)
        device.screenshot("job10-bta-code")
        // a wrong code is refused on the field as not valid; the code of the car's box unlocks its pack
        type(entry.view("edit_code")!!, "K0000000A")
        device.tap(entry.view("btn_validate")!!)
        val refused = device.waitFor("the wrong code refused") { entry.view<TextInputLayout>("textInputLayout_code")?.error }
        assertEquals(entry.getString(R.string.Common_Error_132), refused.toString())
        type(entry.view("edit_code")!!, "K3925XR7P")
        device.tap(entry.view("btn_validate")!!)
        val pack = detail.getString(R.string.ConnectedServices_BTA_Pack_Mapping_Title, detail.getString(R.string.brand_name))
        device.waitFor("the car's pack") { texts(device.waitForScreen(ConnectedServicesDetailActivity::class.java)).firstOrNull { it == pack } }
        device.screenshot("job10-bta-pack")
        // the pack's contract box labels its dates, the end date as the services list does ("Until")
        assertEquals(listOf(R.string.Common_Start, R.string.Until).map(detail::getString), shownTexts(find(device.waitForScreen(ConnectedServicesDetailActivity::class.java).window.decorView, "icv_date_connect_pack")!!).filter { it.id == com.peldeto.mym.R.id.tv_title }.map { it.text.toString() })
    }

    @Test
    fun `job 12 - the recall campaigns of a car, checked from the drawer`() {
        val main = start(seed("recall@example.com", CORSA_BTA, 100))
        val menu = main.view<NavigationView>("nav_view")!!.menu
        val item = device.waitFor("the recall-campaign entry") { menu.findItem(com.peldeto.mym.R.id.userMenuCheckVin).takeIf { it.isVisible } }
        device.tapDrawerEntry(item.itemId)
        val screen = device.waitForScreen(ModernizationCampaignActivity::class.java)
        val check = device.waitFor("the check button") { screen.view<View>("btnAction")?.takeIf { it.isShown } }
        device.screenshot("job12-recall-form")
        device.tap(check)
        device.waitFor("the campaign listed") { texts(screen).firstOrNull { it == "Charging socket" } }
        device.screenshot("job12-recall-campaigns")
        // the toolbar is above the campaigns
        assertTrue(screen.view<View>("toolbar")!!.bottom <= screen.view<View>("fragment_container")!!.top)
    }

    @Test
    fun `job 12 - a recall campaign shown open folds at the first tap on its title`() {
        val main = start(seed("recall.fold@example.com", CORSA_BTA, 100))
        val menu = main.view<NavigationView>("nav_view")!!.menu
        device.tapDrawerEntry(device.waitFor("the recall-campaign entry") { menu.findItem(com.peldeto.mym.R.id.userMenuCheckVin).takeIf { it.isVisible } }.itemId)
        val screen = device.waitForScreen(ModernizationCampaignActivity::class.java)
        device.tap(device.waitFor("the check button") { screen.view<View>("btnAction")?.takeIf { it.isShown } })
        // the screen lists the campaign open, its work shown
        val header = device.waitFor("the campaign listed") { screen.view<View>("group_header")?.takeIf { it.isShown } }
        val body = find(header.parent as View, "container")!!
        assertTrue(body.isShown)
        device.tap(header)
        assertFalse(body.isShown)
    }

    /** The home's find-my-car card of a car whose BTA box parked it on Westminster Bridge, the phone nearby. */
    private fun startOnParkedCar(email: String): MainTabActivity {
        seed(email, CORSA_BTA, 100)
        val account = standIns.backOffice.accounts.find(email)!!
        val garage = standIns.backOffice.area(GarageRoutes::class.java)
        // the operator has activated the car's BTA service (mapping); its box reports where the car parked
        garage.contracts(account, CORSA_BTA).getAsJsonArray("bta")[0].asJsonObject.addProperty("status", 2)
        garage.carParked(account, CORSA_BTA, 51.5008f, -0.1246f)
        Geocoding.place("Westminster Bridge", 51.5008, -0.1246, "GB")
        // the phone knows where it is (location on) and the app may use its position
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.4994; longitude = -0.1273 })
        val main = start(email)
        // the user picks the car: the app syncs its contracts and the home's find-my-car card asks for its position
        device.vehicleList(main, "CORSA-E")
        device.waitFor("the car's address") { main.view<TextView>("find_car_address_tv")?.takeIf { it.isShown }?.text?.toString()?.takeIf { it.startsWith("Westminster Bridge") } }
        return main
    }

    @Test
    fun `job 13 - find my car shows where the car's BTA box last parked it, with the address`() {
        val main = startOnParkedCar("find.car@example.com")
        device.screenshot("job13-find-my-car")
        // the card's actions: set position, itinerary, share
        val actions = main.view<RecyclerView>("find_car_horizontal_action_list")!!
        assertEquals(listOf(R.string.FindMyCar_Place, R.string.FindMyCar_Vehicle_Itinerary, R.string.FindMyCar_Share_Position).map(main::getString),
            shownTexts(actions).map { it.text.toString() })
        // each action's label stands apart from the next one
        shownTexts(actions).zipWithNext { a, b -> assertTrue(screenX(a) + a.width < screenX(b)) }
        // the itinerary on foot starts where the phone is (the card asks for it once its map has checked the location
        // settings); the card makes its actions anew as it learns where the car is
        device.step(3000)
        device.waitForSettled("the card's actions") { actions.adapter }
        tapText(main, main.getString(R.string.FindMyCar_Vehicle_Itinerary))
        assertEquals("51.4994,-0.1273", Uri.parse(device.waitFor("the itinerary") { device.browser.page?.url }).getQueryParameter("saddr"))
    }

    @Test
    fun `job 13 - a position set by hand, then cancelled, gives back the car's parking time`() {
        val main = startOnParkedCar("find.car.undo@example.com")
        val date = main.view<TextView>("find_car_date_tv")!!
        device.step(3000)
        val parked = device.waitForSettled("the parking time") { date.takeIf { it.isShown }?.text }.toString()
        // the user sets the car where the phone is, then cancels it from the snackbar
        tapText(main, main.getString(R.string.FindMyCar_Place))
        tapText(main, main.getString(R.string.Common_Cancel))
        assertEquals(parked, device.waitForSettled("the parking time given back") { date.text }.toString())
    }

    @Test
    fun `job 14 - the documentation and the ScanMyCar screen with the car's pack`() {
        val main = start(seed("docs@example.com", CORSA, 100))
        vehicleTab(main)
        // ScanMyCar has the car once it has its rules (it fetches them as the app starts)
        device.waitFor("the car in ScanMyCar") { ScanMyCar.getInstance().getVehicle(CORSA) }
        device.tap(device.waitFor("the documentation card") { main.view<View>("item_documentation")?.takeIf { it.isShown } })
        val docs = device.waitForScreen(DocumentationActivity::class.java)
        device.tap(device.waitFor("the ScanMyCar entry") { docs.view<View>("item_scam_my_car")?.takeIf { it.isShown } })
        device.waitForScreen(ScanMyCarLaunchActivity::class.java)
        device.screenshot("job14-scanmycar")
        // the screen's page (www/index.html; no JavaScript runs here) asks the plugin for the selected car's pack
        val vehicle = device.waitFor("the car in ScanMyCar") { ScanMyCar.getInstance().getVehicle(CORSA) }
        ScanMyCarManager.getInstance().downloadVehicle(CORSA, VehicleLCDV(vehicle.lcdvBase, vehicle.attributes.split(",")), "en")
        val ready = device.waitFor("the pack downloaded") { ScanMyCar.getInstance().getVehicle(CORSA)?.takeIf { it.state == "READY" } }
        assertTrue(File(ready.pathToConfiguration, "charging.html").exists())
    }

    @Test
    fun `job 14 - the dashboard lights page of a car ScanMyCar has no pack for, where the brand offers no owner manual`() {
        // the brand's settings for Belgium (French) give no owner manual; ScanMyCar's rules know no pack for the hatchback
        val main = start(seed("lights@example.com", SignedInStart.VIN, 100), country = "Belgique (Français)")
        vehicleTab(main)
        device.tap(device.waitFor("the documentation card") { main.view<View>("item_documentation")?.takeIf { it.isShown } })
        val docs = device.waitForScreen(DocumentationActivity::class.java)
        val led = device.waitFor("the dashboard lights entry") { docs.view<View>("item_led")?.takeIf { it.isShown } }
        device.screenshot("job14-documentation")
        assertEquals(docs.getString(R.string.Vehicle_TechnicalDoc_LightsDashboard), (find(led, "txt_title") as TextView).text.toString())
        // the entry's icon stands apart from its title
        assertTrue(screenX(find(led, "icon")!!) + find(led, "icon")!!.width < screenX(find(led, "txt_title")!!))
        device.tap(led)
        val lights = device.waitForScreen(WebviewDashboardLEDsActivity::class.java)
        device.screenshot("job14-lights")
        val url = device.waitFor("the page loaded") { shadowOf(lights.view<WebView>("webview_container")!!).lastLoadedUrl }
        assertEquals("Dashboard warning lights", Regex("<h1>(.*)</h1>").find(URL(url).readText())!!.groupValues[1])
    }

    @Test
    fun `job 15 - the tutorial videos of the car, listed and one played`() {
        val main = start(seed("videos@example.com", CORSA, 100))
        vehicleTab(main)
        device.tap(device.waitFor("the documentation card") { main.view<View>("item_documentation")?.takeIf { it.isShown } })
        val docs = device.waitForScreen(DocumentationActivity::class.java)
        val entry = device.waitFor("the videos entry") { docs.view<View>("item_video")?.takeIf { it.isShown } }
        device.screenshot("job15-documentation")
        assertEquals(docs.getString(R.string.Vehicle_TechnicalDoc_Videos_Title), (find(entry, "txt_title") as TextView).text.toString())
        device.tap(entry)
        val videos = device.waitForScreen(TutorialVideosActivity::class.java)
        device.screenshot("job15-videos")
        tapText(videos, "Getting started")
        // the video's picture plays it
        val label = device.waitFor("the video listed") { shownTexts(videos.window.decorView).firstOrNull { it.text.toString() == "Charging your Corsa-e" } }
        var row = label.parent as View
        while (all(row, "imageView").isEmpty()) row = row.parent as View
        device.waitFor("the video's picture") { (find(row, "imageView") as ImageView).drawable }
        device.screenshot("job15-video-list")
        device.tap(find(row, "imageView")!!)
        val player = device.waitForScreen(VideoPlayerActivity::class.java)
        device.screenshot("job15-player")
        assertEquals("corsae-charge", player.intent.getParcelableExtra<VideoBO>("VIDEO_KEY")?.id)
    }

    /** Puts the car of [vin] in the account of [email] before the sign-in, as if the user had added it elsewhere. */
    private fun seed(email: String, vin: String, mileage: Long): String {
        standIns.backOffice.accounts.getOrCreate(email).apply {
            vehicles += standIns.backOffice.area(GarageRoutes::class.java).carOf(vin, mileage)
            selectedVin = vin
        }
        return email
    }

    private fun screenX(view: View): Int = IntArray(2).also(view::getLocationOnScreen)[0]

    /** Taps the row showing [text] on the screen. */
    private fun tapText(activity: Activity, text: String) {
        val label = device.waitFor("the row $text") { shownTexts(activity.window.decorView).firstOrNull { it.text.toString() == text } }
        var row: View = label
        while (!row.isClickable && row.parent is View) row = row.parent as View
        device.tap(row)
    }

    private fun shownTexts(view: View): List<TextView> = (if (view is TextView && view.isShown) listOf(view) else emptyList()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) } else emptyList()

    /** The texts shown on the screen. */
    private fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (view is TextView && view.isShown) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private fun vehicleTab(main: MainTabActivity) {
        val tabs = main.view<TabLayout>("tabanim_tabs")!!
        device.tap(device.waitFor("the Vehicle tab") { tabs.getTabAt(tabs.tabCount - 1)?.view })
    }

    private fun type(field: EditText, text: String) = device.type(field, text)
}
