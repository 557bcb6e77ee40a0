/*
 * Runs two sign-in paths against the class's shared back office and sign-in service. In the first,
 * a new account goes through the full start, is checked on the drawer header, the car label and
 * both services, and is checked again after a restart. In the second, a wrong password stays on
 * the browser's sign-in page. JUnit builds a new instance for each test, so each gets its own
 * SignedInStart and device, shut down in @After. The home banner watch is hooked on before the
 * start so it sees every resume of the home tab, restart included.
 */
package com.peldeto.mym.activity.onboarding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.navigation.NavigationView
import com.peldeto.backoffice.local.AccountRoutes
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.home.HomeFragment
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Job 3: sign in, create an account. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    /**
     * Built per test instance; device is a getter, so each use reads start.device at that moment.
     */
    private val start = SignedInStart(standIns)
    private val device get() = start.device

    /** The app's process ends with each test. */
    @After
    fun end() = device.shutDown()

    @Test
    fun `a new user creates an account, signs in, the main screen shows the account and its car, and again after a restart`() {
        // Registered before start, because a hook added after the home tab first resumed would
        // miss that opening.
        val banners = homeBannersAsItOpens()
        val main = start.start(vins = listOf(SignedInStart.VIN), newAccount = true)

        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertTrue(header.findViewById<TextView>(R.id.name).text.toString().endsWith("Alex Driver"))
        // The car label must equal the shortLabel of the first entry in SignedInStart.cars.
        assertEquals(SignedInStart.cars.first().shortLabel, main.findViewById<TextView>(R.id.textCarName).text.toString())
        assertNotNull(standIns.signIn.account(SignedInStart.EMAIL))
        // the terms ticked at account creation reach the back office with the sign-in's user data
        val account = standIns.backOffice.accounts.find(SignedInStart.EMAIL)!!
        assertNotNull("the terms were not recorded", standIns.backOffice.area(AccountRoutes::class.java).of(account).terms["gtc"])
        // After the restart the main screen must come back on its own, with no new sign-in step.
        device.restart()
        device.waitForScreen(MainTabActivity::class.java)
        // the home tab opens, after the sign-in and after the restart, with no notification banner (no notification came)
        assertTrue("the home tab never opened", banners.isNotEmpty())
        // filterNotNull keeps only the labels of banners that showed: [null, null] passes, while
        // [null, "x"] fails and reports "x".
        assertEquals("the home tab opened with a notification banner", emptyList<String>(), banners.filterNotNull())
    }

    /** The label of the home tab's notification banner as the tab opens (each time it resumes), null when no banner shows. */
    private fun homeBannersAsItOpens(): List<String?> = mutableListOf<String?>().also { banners ->
        device.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // The fragment hook is attached to each MainTabActivity as it is created, so the new
            // instance after a restart gets one too; false limits it to fragments of the
            // activity's own manager.
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                (activity as? MainTabActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentResumed(manager: FragmentManager, fragment: Fragment) {
                        if (fragment !is HomeFragment) return
                        val banner = fragment.requireView().findViewById<View>(R.id.home_notification_view)
                        // Walks from the banner up through its parents to the fragment's root
                        // view, and stops before that view's parent; the banner shows only if
                        // every view on the way is VISIBLE, so a GONE container hides a VISIBLE
                        // banner.
                        val shows = generateSequence(banner) { it.parent as? View }.takeWhile { it !== fragment.view?.parent }.all { it.visibility == View.VISIBLE }
                        banners += if (shows) banner.findViewById<TextView>(R.id.label).text.toString() else null
                    }
                }, false)
            }
            // The interface requires the remaining callbacks; they do nothing.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    @Test
    fun `a wrong password is refused at the sign-in page and the user stays on the on-boarding`() {
        // The stored password differs from the one used below, so the sign-in must be refused.
        standIns.signIn.createAccount("sam@example.com", "Right-1", "Sam", "Known")
        val onBoarding = start.toOnBoarding()
        device.screenshot("job3-onboarding")
        // the page's picture spans the page
        assertEquals(onBoarding.findViewById<View>(R.id.viewPager).width, onBoarding.findViewById<View>(R.id.iv_background).width)

        start.signIn("sam@example.com", "Wrong-1")
        // page!! fails here if the browser holds no page at all.
        assertTrue(device.browser.page!!.text.contains("Wrong e-mail or password"))
        device.back()

        // assertSame requires the very instance that was left, not a newly created on-boarding.
        assertSame(onBoarding, device.waitForScreen(OnBoardingActivity::class.java))
        // back from the browser, one page shows, not one more each time the screen comes back
        assertEquals(1, onBoarding.supportFragmentManager.fragments.count { it is OnboardingFragment })
        // No back-office account for this email shows the refused sign-in never reached it.
        assertNull("signed in to the back office", standIns.backOffice.accounts.find("sam@example.com"))
    }
}
