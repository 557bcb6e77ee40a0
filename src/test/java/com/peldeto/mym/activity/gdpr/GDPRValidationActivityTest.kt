/*
 * Runs a sign-in for an account made beforehand at the sign-in service through the app's own start
 * on a Robolectric device. The path goes from the country choice to the on-boarding's cookie
 * dialog, the cookie policy page and back, then cookie acceptance, sign-in and the main screen.
 * The closing checks read the device's stored cookie choice, the back office's terms record for
 * the account, and its log of calls.
 */
package com.peldeto.mym.activity.gdpr

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.internal.CreatorImpl
import com.peldeto.backoffice.local.AccountRoutes
import com.peldeto.mym.R
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.start.all
import com.peldeto.mym.utilities.GDPRPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * Job 4: a user whose account was made elsewhere signs in on this device: the cookie notice (with its link to the
 * cookie policy) is accepted on the on-boarding, the terms are asked after the sign-in and confirmed to the back
 * office, then the main screen opens.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GDPRValidationActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    @Test
    fun `an existing account accepts the cookies and the terms, which the back office records`() {
        // The account exists at the sign-in service before the app runs, so the later sign-in uses
        // it instead of creating one.
        standIns.signIn.createAccount(SignedInStart.EMAIL, SignedInStart.PASSWORD, "Alex", "Driver")
        val start = SignedInStart(standIns)
        val device = start.device
        start.registerApp()
        CreatorImpl.install(device.app)
        device.launch()
        start.chooseCountry(SignedInStart.COUNTRY)
        val onBoarding = device.waitForScreen(OnBoardingActivity::class.java)
        // Polls until the on-boarding holds a DialogFragment tagged "GDPRDialogFragment" whose
        // dialog exists; the result is used without null checks below, so waitFor hands back the
        // non-null dialog.
        val notice = device.waitFor("the cookie notice") {
            (onBoarding.supportFragmentManager.findFragmentByTag("GDPRDialogFragment") as? DialogFragment)?.dialog
        }
        // The dialog draws in a window of its own, so the screenshot takes that window's decor
        // view, not the activity's.
        device.screenshot("job4-cookies", notice.window!!.decorView)
        val text = notice.findViewById<TextView>(R.id.txt_description).text
        // Requires the description to be Spanned with at least one ClickableSpan over its whole
        // length; once this passes, the cast to Spanned on the next call cannot fail.
        assertTrue("the notice has no link to the cookie policy", text is Spanned && text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty())
        // the link opens the cookie policy, served by the back office (a page that isn't found fails the read)
        device.tapLink(notice.findViewById(R.id.txt_description), (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).first())
        val policy = device.waitForScreen(WebviewSimpleActivity::class.java)
        // Takes the first WebView anywhere under the policy screen and polls its Robolectric
        // shadow until lastLoadedUrl is set, that is, until the screen asked it to load a page.
        val url = device.waitFor("the cookie policy") { shadowOf(all(policy.window.decorView).filterIsInstance<WebView>().first()).lastLoadedUrl }
        assertEquals("http://127.0.0.1:8080/content/cookies", url)
        // The page is fetched directly over HTTP, so the check reads the body the back office
        // serves at that address.
        assertTrue(URL(url).readText().contains("<h1>Cookie policy</h1>"))
        device.back()
        // The on-boarding is awaited again after going back, so acceptCookies gets the activity
        // that is on top at that moment.
        start.acceptCookies(device.waitForScreen(OnBoardingActivity::class.java))
        start.waitForSdk()
        start.signIn(SignedInStart.EMAIL, SignedInStart.PASSWORD)
        start.toMainScreen()

        assertTrue(GDPRPreferencesManager.isTaggingPreferenceSet(device.app))
        // find gives null for an unknown email; the !! turns a missing account into an exception
        // at this line.
        val account = standIns.backOffice.accounts.find(SignedInStart.EMAIL)!!
        assertNotNull("the terms were not recorded", standIns.backOffice.area(AccountRoutes::class.java).of(account).terms["gtc"])
        // Matched as a prefix of the logged call, so any query string or text after the path does
        // not matter.
        assertTrue(standIns.backOffice.calls.any { it.startsWith("POST /me/v1/user/cgu/confirm") })
    }
}
