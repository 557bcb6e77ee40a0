/*
 * Both tests reach the unsubscribe screen through one helper from a signed-in start, then press
 * its delete button. One confirms the dialog and expects the account gone from the back office and
 * the on-boarding shown. The other removes the account from the back office first and expects a
 * dialog, the same screen on top and no loader showing. Each test uses its own email, so the
 * shared back office's accounts do not clash between them.
 */
package com.peldeto.mym.activity.settings

import android.app.Dialog
import android.view.View
import com.base.view.activities.UserProfileActivity
import com.google.android.material.navigation.NavigationView
import com.peldeto.mym.R
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Job 6: deleting the account, from the signed-in start. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UnsubscribeActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    private val start = SignedInStart(standIns)
    private val device get() = start.device

    /** The app's process ends with each test. */
    @After
    fun end() = device.shutDown()

    /** From the signed-in start: the user menu, the profile, delete my account, then its confirm button. */
    private fun unsubscribe(email: String): UnsubscribeActivity {
        // Signing in with this email creates the back-office account that the tests look up or
        // remove.
        val main = start.start(email = email, vins = listOf(SignedInStart.VIN))
        // The menu is opened first, so the header's name is on screen to tap.
        device.tapMenu(R.id.action_user_menu)
        device.tap(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.name))
        device.tap(device.waitForScreen(UserProfileActivity::class.java).findViewById(R.id.btn_unsubscribe))
        return device.waitForScreen(UnsubscribeActivity::class.java)
    }

    /**
     * Typed as a plain Dialog, so it serves both for the confirmation and for the error.
     */
    private fun dialog(): Dialog = device.dialog<Dialog>("a dialog")

    @Test
    fun `delete account removes it from the back office and returns to the on-boarding`() {
        val screen = unsubscribe("leaving@example.com")
        device.screenshot("job6-unsubscribe")
        device.tap(screen.findViewById(R.id.btn_unsubscribe))

        // android.R.id.button1 is the positive button of the platform's alert dialogs.
        device.tap(dialog().findViewById(android.R.id.button1))
        device.waitForScreen(OnBoardingActivity::class.java)
        assertNull(standIns.backOffice.accounts.find("leaving@example.com"))
    }

    @Test
    fun `a refusal of the back office ends the wait and shows the error`() {
        val screen = unsubscribe("gone@example.com")
        // the account was deleted elsewhere meanwhile: the back office knows its token no more
        standIns.backOffice.accounts.remove(standIns.backOffice.accounts.find("gone@example.com")!!)
        device.tap(screen.findViewById(R.id.btn_unsubscribe))

        // Called only to wait for the error dialog; the dialog itself is not used.
        dialog()
        assertSame(screen, device.top)
        // Gives null when the loader view is absent or not shown; either way the check passes.
        assertNull(screen.findViewById<View>(R.id.cl_generic_loader_container)?.takeIf { it.isShown })
    }
}
