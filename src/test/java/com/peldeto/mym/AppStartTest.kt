/*
 * Starts the app the way the launcher would and checks which screen a new user sees. It checks
 * that the application is MyMarqueApplication with its middleware host set to LocalBackOffice.URL,
 * and that the manifest's launch intent names the splash activity. It then builds that activity
 * and polls the main looper until the splash starts another activity. That activity is built,
 * drawn to a PNG in the build's target folder, and the class rule's call logs are printed.
 */
package com.peldeto.mym

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.base.view.activities.ChooseCountryActivity
import com.peldeto.mym.activity.SplashscreenActivity
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.StartStandIns
import com.peldeto.backoffice.local.LocalBackOffice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Properties

/**
 * The start of the app as a device starts it: Robolectric reads the manifest, creates its content providers and
 * MyMarqueApplication, then the launcher activity the manifest names; the splash screen routes a new user to the
 * first screen. Prints that screen and writes target/screenshot.png (README: Start).
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `the app starts from its manifest and shows a new user's first screen`() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyMarqueApplication)
        assertEquals(LocalBackOffice.URL, (app as MyMarqueApplication).middlewareHost)

        // The intent comes from the manifest's launcher entry, so the activity built below is
        // whichever one the manifest names.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertEquals(SplashscreenActivity::class.java.name, launch?.component?.className)
        val splash = Robolectric.buildActivity(activityClass(launch!!.component!!.className), launch).setup().get()

        // the splash screen routes once the culture (and, for a known culture, the back office) has answered
        var next = shadowOf(splash).nextStartedActivity
        // At most 300 passes of 100 ms, about 30 seconds. Each pass drains the main looper so
        // posted callbacks run, and the sleep gives work on other threads time to post its
        // results.
        for (i in 0 until 300) {
            if (next != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            next = shadowOf(splash).nextStartedActivity
        }
        assertNotNull("the splash screen opened no screen", next)
        // The started intent is replayed into a new activity; setup() takes it through create,
        // start and resume, and the extra idle runs what those steps posted.
        val screen = Robolectric.buildActivity(activityClass(next!!.component!!.className), next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.javaClass.name in listOf(ChooseCountryActivity::class.java.name, OnBoardingActivity::class.java.name))

        val shot = screenshot(screen.window.decorView, File(targetDir(), "screenshot.png"))
        println("[start] screen shown: ${screen.javaClass.name}")
        println("[start] screenshot: $shot")
        println("[start] back-office calls (local stand-in): ${standIns.backOffice.calls}")
        println("[start] outside calls refused: ${standIns.outside.calls}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    private fun screenshot(view: View, file: File): File {
        // A decor view that was never laid out has a zero size, which createBitmap rejects, so it
        // is measured exactly at 480 by 800 and laid out at the origin.
        if (view.width == 0 || view.height == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** The build's target folder: where the resource apk Robolectric loads was written (<target>/res/resources.ap_). */
    private fun targetDir(): File {
        val config = Properties()
        // The properties file is read from the test classpath; either !! ends the test with a
        // NullPointerException if the class loader or the resource is missing.
        javaClass.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties")!!.use { config.load(it) }
        return File(config.getProperty("android_resource_apk")).parentFile.parentFile
    }
}
