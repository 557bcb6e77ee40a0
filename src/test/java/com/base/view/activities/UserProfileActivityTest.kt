package com.base.view.activities

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.backoffice.local.AccountRoutes
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.activity.userprofil.EditUserProfileActivity
import com.peldeto.mym.start.AppStartRunner
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns
import com.peldeto.mym.start.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 5: the user's profile (edit, e-mail, password) and logging out, from the signed-in start. */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserProfileActivityTest {

    companion object {
        @ClassRule
        @JvmField
        val standIns = StartStandIns()
    }

    private val start = SignedInStart(standIns)
    /**
     * Declared as a getter, so each use reads the device of the current start rather than one
     * captured at construction.
     */
    private val device get() = start.device

    /** The app's process ends with each test. */
    @After
    fun end() = device.shutDown()

    /** From the main screen: the user menu, then the name at its top. */
    private fun openProfile(main: MainTabActivity): UserProfileActivity {
        device.tapMenu(R.id.action_user_menu)
        // The name sits in the drawer's first header view, not in its menu, so it is found through
        // getHeaderView(0).
        device.tap(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(R.id.name))
        return device.waitForScreen(UserProfileActivity::class.java)
    }

    @Test
    fun `the profile is edited and shows the new values after a restart`() {
        val email = "edit@example.com"
        // start.start signs in with the given e-mail and returns the main screen, where
        // openProfile begins.
        val screen = openProfile(start.start(email = email))
        device.screenshot("job5-profile")
        device.tap(screen.findViewById(R.id.img_edit))
        val edit = device.waitForScreen(EditUserProfileActivity::class.java)
        device.screenshot("job5-edit")
        // the civility: its list drops down, the user taps the second row
        device.tap(edit.findViewById<Spinner>(R.id.item_Spinner))
        // The civility options appear in a popup window. The wait polls until that popup is
        // showing and holds a ListView, then the test taps the row at index 1, the second row.
        device.tap(device.waitFor("the civility list") {
            shadowOf(device.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { all(it).filterIsInstance<ListView>().firstOrNull() }?.getChildAt(1)
        })
        device.type(edit.findViewById<EditText>(R.id.editFirstname), "Robin")
        device.type(edit.findViewById<EditText>(R.id.editAddress), "1 Park Row")
        device.type(edit.findViewById<EditText>(R.id.editCode), "LS1 5AB")
        device.type(edit.findViewById<EditText>(R.id.editCity), "Leeds")
        // a save without the last name is refused; the title chosen still goes with the next save
        device.type(edit.findViewById<EditText>(R.id.editLastname), "")
        device.tapMenu(R.id.action_edit)
        assertEquals("Please enter your last name.", edit.findViewById<TextInputLayout>(R.id.textInputLayout_lastname).error?.toString())
        device.type(edit.findViewById<EditText>(R.id.editLastname), "Driver")
        device.tapMenu(R.id.action_edit)
        device.waitForScreen(UserProfileActivity::class.java)
        // Read from the back office's account profile after the valid save: the second civility
        // row is stored as "MR".
        assertEquals("MR", standIns.backOffice.area(AccountRoutes::class.java).of(standIns.backOffice.accounts.find(email)!!).profile.civility)
        // a second save changes only the last name: the first name saved before stays
        device.tap(screen.findViewById(R.id.img_edit))
        val again = device.waitForScreen(EditUserProfileActivity::class.java)
        device.type(again.findViewById<EditText>(R.id.editLastname), "Stone")
        device.screenshot("job5-edit-again")
        device.tapMenu(R.id.action_edit)
        device.waitForScreen(UserProfileActivity::class.java)

        val profile = standIns.backOffice.area(AccountRoutes::class.java).of(standIns.backOffice.accounts.find(email)!!).profile
        assertEquals("Robin" to "Stone", profile.firstName to profile.lastName)
        // After the restart the profile screen is built anew, so the name and address it shows
        // come from what was saved.
        device.restart()
        val shown = openProfile(device.waitForScreen(MainTabActivity::class.java))
        assertTrue(shown.findViewById<TextView>(R.id.text_name).text.let { "Robin" in it && "Stone" in it })
        assertTrue(shown.findViewById<TextView>(R.id.text_address).text.contains("Leeds"))
    }

    @Test
    fun `change password goes to the sign-in service's page and back`() {
        val email = "password@example.com"
        val profile = openProfile(start.start(email = email))
        device.tap(profile.findViewById<android.view.ViewGroup>(R.id.card_password).getChildAt(0))
        device.waitFor("the change-password page") { device.browser.page?.takeIf { "change-password" in it.url } }
        device.browser.submit("email" to email, "password" to SignedInStart.PASSWORD, "new_password" to "Newer-43")

        device.waitForScreen(UserProfileActivity::class.java)
        assertEquals("Newer-43", standIns.signIn.account(email)!!.password)
    }

    @Test
    fun `change e-mail goes to the sign-in service's page and back`() {
        val email = "mail@example.com"
        val profile = openProfile(start.start(email = email))
        device.tap(profile.findViewById<View>(R.id.card_edit_email))
        device.waitFor("the change-mail page") { device.browser.page?.takeIf { "change-mail" in it.url } }
        device.browser.submit("email" to email, "password" to SignedInStart.PASSWORD, "new_email" to "mail.new@example.com")

        device.waitForScreen(UserProfileActivity::class.java)
        assertNotNull(standIns.signIn.account("mail.new@example.com"))
    }

    @Test
    fun `log out returns to the on-boarding and a second sign-in works`() {
        val email = "again@example.com"
        val main = start.start(email = email)
        device.tapMenu(R.id.action_user_menu)
        // The user menu's footer opens the settings screen, which holds the logout entry.
        device.tap(main.findViewById(R.id.menu_user_footer))
        device.tap(device.waitForScreen(com.peldeto.mym.activity.settings.SettingsActivity::class.java).findViewById(R.id.txt_logout))

        device.waitForScreen(OnBoardingActivity::class.java)
        start.signIn(email, SignedInStart.PASSWORD)
        start.toMainScreen(whatsNew = null)
    }
}
