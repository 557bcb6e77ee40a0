/*
 * Walks the station's start path under Robolectric. It calls initConfig with an offline
 * WebRadioEngine and interceptors on a test scope, then applyVehicle, and polls until
 * initializationFlow reaches COMPLETED. It then seeds Koin-provided repositories as a returning
 * user and calls start(host), builds MainModuleActivity from the intent that start records, and
 * waits until the home fragment and its pages child have views. The station works on its own
 * threads, so each wait idles the main looper in a loop.
 */
package com.lantera.amimobilemodule.entrypoint

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.lantera.amimobilemodule.constants.Environment
import com.lantera.amimobilemodule.constants.InitializationState
import com.lantera.amimobilemodule.entrypoint.config.DefaultInitConfig
import com.lantera.amimobilemodule.entrypoint.engine.webradio.WebRadioEngine
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.RadioPlayerRepository
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.persistence.Condition
import com.lantera.amimobilemodule.persistence.VehiclePreferences
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.repository.StartupRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.InternalApp
import com.lantera.amimobilemodule.view.MainModuleActivity
import com.lantera.amimobilemodule.view.home.HomeFragment
import com.lantera.amimobilemodule.view.home.HomePartMultiplePagesFragment
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The app's "Play" job: the Smartphone Station is initialised, given the vehicle and started the
 * way the app's SPS data source does it (SmartPhoneStationDataSourceImpl), and its main screen
 * opens on the home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SmartphoneStationStartTest {

    /**
     * A SupervisorJob keeps one failing interceptor coroutine from cancelling the other; tearDown
     * cancels the scope so the collectors stop after the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Records which engine calls were made and with which country; the test only collects these.
     */
    private val stationCalls = CopyOnWriteArrayList<String>()

    /** The app's engine answers with empty maps while offline, as this test machine is. */
    private val offlineEngine = object : WebRadioEngine {
        // Returns an empty map and records the country it was asked for.
        override suspend fun getRecommendedStations(
            country: String?,
            latitude: Double?,
            longitude: Double?,
            rpuid: String?,
            factorList: List<String>,
        ): Map<String, Any> = emptyMap<String, Any>().also { stationCalls += "recommended:$country" }

        override suspend fun getStationOnAirInfo(stationId: String): Map<String, Any> = emptyMap()

        override suspend fun getStations(country: String): Map<String, Any> =
            emptyMap<String, Any>().also { stationCalls += "stations:$country" }
    }

    @Before
    fun setUp() {
        // Sends Android log output to standard output so it shows in the test run.
        ShadowLog.stream = System.out
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    /** Runs the main looper until [done] holds, the station's work running on its own threads. */
    private fun idleUntil(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out")
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Resolves T with no qualifier or parameters from the global Koin context, so it only works
     * once that context has been started.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class, null, null)

    @Test
    fun initConfigApplyVehicleAndStartShowTheHome() {
        val context = RuntimeEnvironment.getApplication()
        val analytics = CopyOnWriteArrayList<String>()

        // initSmartPhoneStation()
        SmartphoneStation.initConfig(
            context,
            Environment.PRODUCTION,
            true,
            DefaultInitConfig(false, offlineEngine),
        ).interceptAnalytics(scope) { analytics += "${it.pageName} ${it.action}" }
            .interceptLogs(scope) { }
        // The vehicle code is passed as given; the block turns web radio on for this vehicle.
        SmartphoneStation.applyVehicle(context, "1co2") {
            isWebRadioEnabled = true
        }

        // The repositories below are only read from Koin after initialisation has completed.
        idleUntil { SmartphoneStation.initializationFlow.value == InitializationState.COMPLETED }
        assertNotNull(SmartphoneStation.vehicleCode)

        // A returning user: disclaimer read today, magic button skipped, favourites chosen.
        koin<StartupRepository>().setDisclaimerShowed()
        koin<MagicButtonRepository>().hasUserSkippedMagicButtonOnboarding = true
        koin<FavoriteAppRepository>().favoriteApps = listOf(
            InternalApp.PackageName.PHONE.packageName,
            InternalApp.PackageName.RADIO_PLAYER_WEB.packageName,
            InternalApp.PackageName.LIBRARY.packageName,
        )
        koin<RadioPlayerRepository>().setFavoriteStations(listOf(Station(rpuid = "rp-1", name = "Radio One")))
        koin<VehiclePreferences>().setCondition(Condition.ONBOARDING_HAS_USER_SKIPPED_CONTACTS_STEP, true)

        // startSmartPhoneStation(activity)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() suspends, so it runs under runBlocking. Under Robolectric the launch is recorded
        // on the host's shadow rather than performed, and nextStartedActivity returns it.
        runBlocking { SmartphoneStation.start(host) }
        val intent = shadowOf(host).nextStartedActivity
        assertNotNull("start() opens the module's activity", intent)
        assertEquals(MainModuleActivity::class.java.name, intent.component?.className)

        // The activity is built from the recorded intent so it gets whatever start() put in it.
        val activity = Robolectric.buildActivity(MainModuleActivity::class.java, intent).setup().get()
        // The home fragment is looked up by the "HomeFragment" tag and counts as ready once its
        // view exists.
        idleUntil {
            (activity.supportFragmentManager.findFragmentByTag("HomeFragment") as? HomeFragment)?.view != null
        }
        val home = activity.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        assertTrue(home.isResumed)
        // The AMI home shows its pages of app buttons.
        idleUntil { home.childFragmentManager.fragments.any { it is HomePartMultiplePagesFragment && it.view != null } }
    }
}
