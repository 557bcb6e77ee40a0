/*
 * Under Robolectric, setUp starts an HTTP server on a free local port and writes a manifest
 * listing three editions of model 208. It then initialises the ScanMyCar manager with the server's
 * /scan URL and a listener that records each event with its vehicle uuid. The server serves one
 * small zip for E1 and E3 and answers 404 to everything else. Each test drives DataWorkerManager
 * (add, download, cancel, check for updates), then reads vehicle states back from the manager or
 * polls the recorded events with await. Each test uses its own uuids, so events from different
 * tests are never confused.
 */
package fr.cynenex.scanmycar.workers

import android.app.Application
import com.sun.net.httpserver.HttpServer
import fr.cynenex.scanmycar.core.DataEvent
import fr.cynenex.scanmycar.core.ScanMyCarManager
import fr.cynenex.scanmycar.model.UserVehicle
import fr.cynenex.scanmycar.plugin.Event
import fr.cynenex.scanmycar.plugin.ScanMyCarContextBuilder
import fr.cynenex.scanmycar.plugin.ScanMyCarListener
import fr.cynenex.scanmycar.plugin.UserVehicleStatus
import fr.cynenex.scanmycar.plugin.VehicleDirection
import fr.cynenex.scanmycar.plugin.VehicleState
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Which documentation packs ScanMyCar downloads, and when it sees that a pack got newer. The
 * manifest is a local file; the packs are served on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DataWorkerManagerTest {

    /**
     * Created and started in setUp, stopped in tearDown with no delay.
     */
    private lateinit var server: HttpServer
    /**
     * Pairs of event and uuid. The listener may add while await iterates on the test thread, and a
     * copy-on-write list lets contains and the failure message read a snapshot without a
     * ConcurrentModificationException.
     */
    private val events = CopyOnWriteArrayList<Pair<Event, String?>>()
    private val manager = ScanMyCarManager.getInstance()
    private val workers = DataWorkerManager.getInstance()
    /**
     * Count of one: the E3 request blocks until a test calls countDown, or for at most 10 s. JUnit
     * makes a new instance for each test, so each test gets a fresh latch.
     */
    private val held = CountDownLatch(1)

    /**
     * Builds one manifest edition: the default pack at packs/<id>.zip plus left and right packs.
     * Sizes are given as strings, and E2 passes an outsized core size. For example, edition("E1",
     * …) points at packs/E1.zip, which resolves under the /scan URL to the path the server
     * answers.
     */
    private fun edition(id: String, date: String, core: String) = """
        {"id":"$id","name":"Edition $id","dataEdition":{
          "defaultData":{"src":"packs/$id.zip","date":"$date","sizeOfFiles":{"core":"$core","language":"0.5"},"languages":["fr","en"]},
          "leftData":{"src":"packs/$id-left.zip","date":"$date","sizeOfFiles":{"core":"1"}},
          "rightData":{"src":"packs/$id-right.zip","date":"$date","sizeOfFiles":{"core":"1"}}}}"""

    @Before
    fun setUp() {
        // A zip with the single entry www/index.html; the first test reads this text back from the
        // extracted folder.
        val pack = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip ->
                zip.putNextEntry(ZipEntry("www/index.html"))
                zip.write("<html>208</html>".toByteArray())
                zip.closeEntry()
            }
        }.toByteArray()
        // Port 0 lets the system pick a free port; the manager's URL is built from
        // server.address.port afterwards.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/scan/") { exchange ->
            // E3's pack is held back until the test releases it.
            if (exchange.requestURI.path == "/scan/packs/E3.zip") held.await(10, TimeUnit.SECONDS)
            // Only the E1 and E3 default packs exist. The left and right packs, and any other
            // path, get 404 with a length of -1, which means no body.
            if (exchange.requestURI.path == "/scan/packs/E1.zip" || exchange.requestURI.path == "/scan/packs/E3.zip") {
                exchange.sendResponseHeaders(200, pack.size.toLong())
                exchange.responseBody.use { it.write(pack) }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()

        val context = RuntimeEnvironment.getApplication()
        // The manifest is written before manager.init. All three editions carry the same date,
        // 2024-01-10 10:00:00.
        val manifest = File(context.filesDir.parentFile, "manifest/manifest.json")
        manifest.parentFile!!.mkdirs()
        manifest.writeText("""{"vehicles":[{"id":"M208","idModelBO":"208","name":"208","editions":[
            ${edition("E1", "2024-01-10 10:00:00", "2")},${edition("E2", "2024-01-10 10:00:00", "99999999")},
            ${edition("E3", "2024-01-10 10:00:00", "2")}]}]}""")

        // Must come after server.start, because the URL needs the bound port.
        manager.init(context, ScanMyCarContextBuilder.newInstance()
            .withUrl("http://localhost:${server.address.port}/scan").withLanguage("fr").withCountry("FR").build())
        manager.setScanMyCarListener(object : ScanMyCarListener {
            override fun handleEvent(event: Event, data: DataEvent?) {
                // Data that is not a DataEventVehicle is recorded with a null uuid, which never
                // matches an await.
                events.add(event to (data as? DataEventVehicle)?.uuid)
            }
        })
    }

    @After
    fun tearDown() {
        // Detaches this instance's list, so a later test's events are not added to it.
        manager.setScanMyCarListener(null)
        server.stop(0)
    }

    /**
     * Polls every 20 ms for up to 10 s and returns at the first matching (event, uuid) pair. On
     * timeout it fails and lists every event seen.
     */
    private fun await(event: Event, uuid: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if (events.contains(event to uuid)) return
            Thread.sleep(20)
        }
        throw AssertionError("No $event for $uuid; got $events")
    }

    @Test
    fun theEditionPackIsDownloadedExtractedAndDatedFromTheManifest() {
        workers.addVehicle("VIN-OK", "208", "E1", VehicleDirection.DEFAULT, null)

        workers.downloadVehicle("VIN-OK", "208", "E1", VehicleDirection.DEFAULT, null, "fr")
        await(Event.DOWNLOAD_VEHICLE_COMPLETE, "VIN-OK")

        val vehicle = manager.getUserVehicle("VIN-OK")
        assertEquals(VehicleState.READY.name, vehicle.state)
        assertEquals("fr", vehicle.language)
        // Both sides are parsed in the default time zone, so the stored date must equal the
        // manifest's date exactly.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-10 10:00:00"), vehicle.date)
        assertEquals("<html>208</html>", File(vehicle.pathToConfiguration, "www/index.html").readText())
        assertTrue(events.any { it.first == Event.DOWNLOAD_VEHICLE_PROGRESS })
    }

    @Test
    fun aDownloadCancelledWhileQueuedGetsBackItsPreviousState() {
        workers.addVehicle("VIN-HELD", "208", "E3", VehicleDirection.DEFAULT, null)
        workers.addVehicle("VIN-QUEUED", "208", "E1", VehicleDirection.DEFAULT, null)
        // The finally block releases the held request even if the assertion fails, so the server
        // thread and the worker are not left waiting out the 10 s.
        try {
            // The held pack keeps the single worker busy, so the second download waits behind it.
            workers.downloadVehicle("VIN-HELD", "208", "E3", VehicleDirection.DEFAULT, null, "fr")
            workers.downloadVehicle("VIN-QUEUED", "208", "E1", VehicleDirection.DEFAULT, null, "fr")
            // Cancelled while still queued behind VIN-HELD; the expected state is NOT_DOWNLOADED.
            workers.cancel("VIN-QUEUED")
            assertEquals(VehicleState.NOT_DOWNLOADED.name, manager.getUserVehicle("VIN-QUEUED").state)
        } finally {
            held.countDown()
        }
        // Waits for the held download to end, so that its work does not run into the next test.
        await(Event.DOWNLOAD_VEHICLE_COMPLETE, "VIN-HELD")
    }

    @Test
    fun noPackIsDownloadedWithoutManifestEntryOrWithoutRoom() {
        // E9 is not in the manifest. No await follows, so the FAILED state is expected to be set
        // by the time downloadVehicle returns.
        workers.addVehicle("VIN-NONE", "208", "E9", VehicleDirection.DEFAULT, null)
        workers.downloadVehicle("VIN-NONE", "208", "E9", VehicleDirection.DEFAULT, null, "fr")
        assertEquals(VehicleState.FAILED.name, manager.getUserVehicle("VIN-NONE").state)
        assertTrue(events.contains(Event.DOWNLOAD_VEHICLE_FAILED to "VIN-NONE"))

        // E2 declares a pack of about 95 TB.
        workers.addVehicle("VIN-BIG", "208", "E2", VehicleDirection.DEFAULT, null)
        workers.downloadVehicle("VIN-BIG", "208", "E2", VehicleDirection.DEFAULT, null, "fr")
        assertEquals(VehicleState.FAILED_INSUFFICIENT_SPACE.name, manager.getUserVehicle("VIN-BIG").state)
        assertTrue(events.contains(Event.DOWNLOAD_VEHICLE_FAILED to "VIN-BIG"))
    }

    @Test
    fun aReadyPackOlderThanTheManifestIsMarkedForUpdate() {
        // Saved directly as READY with a date of 2023-06-01, which is older than the manifest's
        // 2024-01-10; version is set to the current USER_VEHICLE_VERSION.
        manager.saveUserVehicle(UserVehicle().apply {
            uuid = "VIN-OLD"; idModel = "208"; idEdition = "E1"; direction = VehicleDirection.DEFAULT.name
            state = VehicleState.READY.name; date = SimpleDateFormat("yyyy-MM-dd").parse("2023-06-01")
            version = DataWorkerManager.USER_VEHICLE_VERSION
        })

        workers.checkUpdateVehicle()

        assertEquals(UserVehicleStatus.UPDATE_DETECTED, manager.getVehicle("VIN-OLD").vehicleStatus)
        assertTrue(events.contains(Event.VEHICLE_UPDATE_DETECTED to "VIN-OLD"))
    }

    @Test
    fun changingTheLcdvAttributesClearsTheExtractedDataOnlyWhenTheSetChanges() {
        manager.saveUserVehicle(UserVehicle().apply {
            uuid = "VIN-ATTR"; idModel = "208"; idEdition = "E1"; attributes = "A1,B2"; isExtractedData = true
            state = VehicleState.READY.name; date = Date()
        })

        // B2,A1 is the same set as the stored A1,B2 in a different order, so the extracted data is
        // kept.
        manager.updateVehicleLcdvAttributes("VIN-ATTR", listOf("B2", "A1"))
        assertTrue(manager.getUserVehicle("VIN-ATTR").isExtractedData)

        // A1,C3 differs from the stored set, so the extracted flag is cleared and the attributes
        // are stored joined in the order given.
        manager.updateVehicleLcdvAttributes("VIN-ATTR", listOf("A1", "C3"))
        val vehicle = manager.getUserVehicle("VIN-ATTR")
        assertFalse(vehicle.isExtractedData)
        assertEquals("A1,C3", vehicle.attributes)
    }
}
