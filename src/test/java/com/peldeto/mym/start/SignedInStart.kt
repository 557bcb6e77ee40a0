package com.peldeto.mym.start

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.base.data.datasources.boModels.VehiclesItem
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.activities.ChooseCountryActivity
import com.base.view.activities.mynotifications.WhatsNewFragment
import com.google.android.gms.maps.internal.CreatorImpl
import com.google.gson.Gson
import com.peldeto.mym.Parameters
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.activity.cgu.CGURegistrationActivity
import com.peldeto.mym.activity.gdpr.GDPRValidationActivity
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.activity.tuto.AppTutoActivity
import com.peldeto.mym.view.CustomButton
import org.koin.java.KoinJavaComponent
import com.obreno.pims.pims.PIMSInterface
import java.util.concurrent.atomic.AtomicReference

/**
 * The signed-in start that job tests begin with. From the launcher, as a device starts the app, the user picks a
 * country, accepts the cookie notice, signs in to an account the run made at the sign-in service (or, with
 * newAccount, makes one at the service's page first), accepts the terms and reaches MainTabActivity. The
 * account's cars ([vins], read from cars.json beside this class) are in the back office before the sign-in, as if
 * the user had added them elsewhere; the first is the one selected. Typical use, in a test class with
 * `@ClassRule val standIns = StartStandIns()` (or extending [WithStartStandIns], which has it):
 * `val start = SignedInStart(standIns)`, then
 * `val main = start.start(vins = listOf(SignedInStart.VIN))` and `start.device` to go on. With more than one test
 * in a class, end each with `start.device.shutDown()` (@After), as the app's process would end.
 */
class SignedInStart(private val standIns: StartStandIns) {

    val device = Device()

    fun start(
        email: String = EMAIL,
        password: String = PASSWORD,
        vins: List<String> = emptyList(),
        newAccount: Boolean = false,
        country: String = COUNTRY,
        whatsNew: (sheet: View) -> Unit = {},
    ): MainTabActivity {
        if (!newAccount && standIns.signIn.account(email) == null) standIns.signIn.createAccount(email, password, "Alex", "Driver")
        if (vins.isNotEmpty()) standIns.backOffice.accounts.getOrCreate(email).apply {
            vehicles += vins.map { vin -> cars.first { it.vin == vin } }
            selectedVin = vins.first()
        }
        toOnBoarding(country)
        if (newAccount) createAccount(email, password)
        signIn(email, password)
        return toMainScreen(whatsNew)
    }

    /** From the launcher to the on-boarding: the country choice, the cookie notice; the SDK ready for the sign-in. */
    fun toOnBoarding(country: String = COUNTRY): OnBoardingActivity {
        registerApp()
        // the device has Play services: the Maps SDK finds its maps module
        CreatorImpl.install(device.app)
        device.launch()
        chooseCountry(country)
        val onBoarding = device.waitForScreen(OnBoardingActivity::class.java)
        acceptCookies(onBoarding)
        waitForSdk()
        return onBoarding
    }

    /** The app's client at the sign-in service, registered as the service's operator does for the app. */
    fun registerApp() {
        val parameters = Parameters.getInstance(device.app)
        val brand = KoinJavaComponent.get<GetCurrentBrandUseCase>(GetCurrentBrandUseCase::class.java).getCurrentBrandNameMinify()
        standIns.signIn.registerClient(parameters.psaApiClientID, parameters.psaApiClientSecret,
            listOf("mym$brand://oauth2redirect/", "mym${brand}sdk://oauth2redirect/"))
    }

    /**
     * Waits until the PIMS SDK, which the app starts for the country chosen, takes calls (as a user reads the
     * on-boarding meanwhile): until then the sign-in would be refused with "facade not initialized".
     */
    fun waitForSdk() {
        val pims = KoinJavaComponent.get<PIMSInterface>(PIMSInterface::class.java)
        val answer = AtomicReference<Map<String, Any>?>()
        var asked = false
        device.waitFor("the PIMS SDK to take calls") {
            val last = answer.getAndSet(null)?.also { asked = false }
            val code = ((last?.get("error") as? Map<*, *>)?.get("code") as? Number)?.toInt()
            if (last != null && code != 2001 && code != 2012) true // 2001: not initialised, 2012: initialising
            else null.also {
                if (!asked) pims.get("pims.authentication.account", mapOf("actionType" to "basic", "type" to "username")) { answer.set(it) }
                asked = true
            }
        }
    }

    /** On the country choice: taps the country's row ("Country (Language)"), then validate. */
    fun chooseCountry(country: String) {
        val screen = device.waitForScreen(ChooseCountryActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.countries_recyclerview)
        val row = device.waitFor("the row $country") {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.ViewIds.radioButton) }
                .firstOrNull { it.text.toString() == country }
        }
        device.tap(row)
        device.tap(screen.findViewById<CustomButton>(R.id.languageSelection))
    }

    /** The cookie notice over the on-boarding: accept. */
    fun acceptCookies(screen: FragmentActivity) {
        val notice = device.waitFor("the cookie notice") {
            (screen.supportFragmentManager.findFragmentByTag("GDPRDialogFragment") as? DialogFragment)?.dialog
        }
        device.tap(notice.findViewById(R.id.btn_validate))
    }

    /** From the on-boarding: create account, accept the terms, then make the account at the sign-in service's page. */
    fun createAccount(email: String, password: String) {
        device.tap(onBoarding(R.id.btnInscription))
        val terms = device.waitForScreen(CGURegistrationActivity::class.java)
        device.tap(terms.findViewById<CheckBox>(R.id.checkbox))
        device.tap(terms.findViewById(com.peldeto.mym.myopel.R.id.btn_validate))
        device.waitFor("the create-account page") { device.browser.page?.takeIf { "create-account" in it.url } }
        device.browser.submit("given_name" to "Alex", "family_name" to "Driver", "email" to email, "password" to password)
        device.waitForScreen(OnBoardingActivity::class.java)
    }

    /** From the on-boarding: sign in, and sign in at the sign-in service's page as the user types. */
    fun signIn(email: String, password: String) {
        device.tap(onBoarding(R.id.btnConnexion))
        device.waitFor("the sign-in page") { device.browser.page?.takeIf { "/am/oauth2/authorize" in it.url } }
        device.browser.submit("email" to email, "password" to password)
    }

    /** The on-boarding's button [id] that the user sees. */
    private fun onBoarding(id: Int): View = device.waitFor("the on-boarding's ${device.app.resources.getResourceEntryName(id)}") {
        device.top?.takeIf { it is OnBoardingActivity && device.browser.page == null }?.let { all(it.window.decorView).lastOrNull { v -> v.id == id && v.isShown } }
    }

    /**
     * After the sign-in: the terms (when asked), the notifications choice and the tutorial, to the main screen; what's
     * new in this version comes up over it (a new install): [whatsNew] is given the sheet, then the user closes it;
     * none is waited for when [whatsNew] is null (a sign-in again, the news already seen).
     */
    fun toMainScreen(whatsNew: ((sheet: View) -> Unit)? = {}): MainTabActivity {
        val next = device.waitFor("the screen after the sign-in") {
            device.top?.takeIf { device.browser.page == null &&
                (it is GDPRValidationActivity || it is AppTutoActivity || it is MainTabActivity) }
        }
        if (next is GDPRValidationActivity) {
            device.tap(next.findViewById<CheckBox>(R.id.checkbox))
            device.tap(next.findViewById(com.peldeto.mym.myopel.R.id.btn_validate))
            device.tap(device.waitFor("the notifications choice") {
                next.findViewById<View>(R.id.gdpr_notification_validations_cancel_btn)?.takeIf { it.isShown }
            })
        }
        if (device.waitFor("the tutorial or the main screen") { device.top?.takeIf { it is AppTutoActivity || it is MainTabActivity } } is AppTutoActivity) {
            device.tap(device.waitFor("the tutorial's close button") { device.top?.findViewById<View>(R.id.btn_finish) })
        }
        val main = device.waitForScreen(MainTabActivity::class.java)
        if (whatsNew == null) return main
        val sheet = device.waitFor("what's new over the main screen") {
            fragments(main.supportFragmentManager).filterIsInstance<WhatsNewFragment>().firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.isShowing } }
                ?.window?.decorView?.takeIf { it.findViewById<View>(R.id.btn_whatsNewUnderstood)?.isShown == true }
        }
        whatsNew(sheet)
        device.tap(sheet.findViewById(R.id.btn_whatsNewUnderstood))
        device.waitFor("what's new closed") { sheet.takeIf { !it.isAttachedToWindow } }
        return main
    }

    companion object {
        const val EMAIL = "alex.driver@example.com"
        const val PASSWORD = "Secret-42"
        const val COUNTRY = "United Kingdom (English)"

        /** The cars a back office may hold for an account before the sign-in (cars.json beside this class). */
        val cars: List<VehiclesItem> by lazy {
            SignedInStart::class.java.getResourceAsStream("cars.json")!!.reader().use {
                Gson().fromJson(it, Array<VehiclesItem>::class.java).toList()
            }
        }

        /** The VIN of the first car of cars.json. */
        val VIN: String get() = cars.first().vin!!
    }
}
