package com.peldeto.mym.remote

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.backoffice.local.ConnectedServicesRoutes
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity
import com.peldeto.mym.start.Device
import com.peldeto.mym.start.SignedInStart
import com.peldeto.mym.start.StartStandIns

/**
 * What the connected-car job tests share: the signed-in start for the account's electric car (cars.json), whose
 * remote services (remote access, remote LEV) an operator has subscribed, on a device with internet and exact
 * alarms; and the user's gestures on the screens of these jobs.
 */
class RemoteJobs(private val standIns: StartStandIns) {
    private val car = standIns.connectedCar
    val start = SignedInStart(standIns)
    val device: Device get() = start.device
    lateinit var main: MainTabActivity

    /**
     * The signed-in start. The user pulls the home page down to refresh it, as after a first sign-in (the periodic
     * refresh that would have fetched the contracts does not run here), and again once the remote card shows. The
     * remote LEV contract has [remoteLevStatus] (the back office's contract status); the car speaks [protocols] too.
     */
    fun signedIn(country: String = SignedInStart.COUNTRY, remoteLevStatus: Int = ConnectedServicesRoutes.ACTIVE,
                 protocols: List<String> = emptyList()): MainTabActivity {
        val account = standIns.backOffice.accounts.getOrCreate(SignedInStart.EMAIL)
        account.vehicles += SignedInStart.cars.first { it.vin == VIN }.let { it.copy(eligibility = it.eligibility.orEmpty() + protocols) }
        account.selectedVin = VIN
        standIns.backOffice.area(ConnectedServicesRoutes::class.java).apply {
            subscribe(account, VIN, "raccess", "RACCESS")
            subscribe(account, VIN, "remoteLev", "REMOTELEV", remoteLevStatus)
        }
        deviceOnline()
        main = start.start(country = country)
        pullToRefresh()
        shown<View>(com.peldeto.mym.remote.R.id.command_lock_btn, "the remote commands card")
        pullToRefresh()
        return main
    }

    /**
     * The secured access, from the home page's banner: the terms, the trusted phone with the code sent to it by
     * SMS ([wrongSmsCode] first, when given: [smsRefused] gets the code field's error), then the device's enrolment
     * with the activation code sent by SMS ([wrongCode] first, when given) and the PIN; [carKey], the car-key step
     * when the car's association requires it; back on the home page.
     */
    fun enrol(wrongSmsCode: String? = null, smsRefused: (CharSequence) -> Unit = {}, wrongCode: String? = null, carKey: () -> Unit = {},
              check: (String) -> Unit = {}) {
        device.tap(shown(R.id.banner_right_button, "the secured access banner"))
        shown<android.widget.CheckBox>(R.id.check_box_cgu_smart_acces).takeIf { !it.isChecked }?.let { device.tap(it) }
        device.tap(shown(R.id.validate))
        device.tap(shown(R.id.base_route_action1_btn))
        type(R.id.petPhoneNumber, PHONE)
        device.tap(shown(R.id.btn_get_sms))
        val sms = device.waitFor("the SMS") { car.cvs.sms.lastOrNull()?.code?.takeIf { it.length == 6 } }
        if (wrongSmsCode != null) {
            type(R.id.edit_code, wrongSmsCode)
            device.tap(shown(com.peldeto.mym.myopel.R.id.btn_validate))
            smsRefused(device.waitFor("the wrong SMS code refused") { shown<TextInputLayout>(R.id.textInput_edit_code).error })
        }
        type(R.id.edit_code, sms)
        device.tap(shown(com.peldeto.mym.myopel.R.id.btn_validate))
        device.tap(shown(R.id.base_route_action1_btn, "the end of the phone step"))
        device.waitForScreen(com.base.view.activities.EnrolmentStepActivity::class.java)
        device.tap(shown(R.id.base_route_action1_btn))
        shown<View>(R.id.btn_validate_enrollment)
        if (wrongCode != null) {
            type(R.id.edit_code, wrongCode)
            device.tap(shown(R.id.btn_validate_enrollment))
            check(screen())
            // the error's notice, closed
            device.tap(device.dialog<Dialog>("the error notice").findViewById(android.R.id.button1))
        }
        // the activation code (8 digits; the phone's certification code has 6)
        type(R.id.edit_code, device.waitFor("the activation SMS") { car.cvs.sms.lastOrNull()?.code?.takeIf { it.length == 8 } })
        device.tap(shown(R.id.btn_validate_enrollment))
        type(R.id.edittext_pin, PIN)
        type(R.id.edittext_check_pin, PIN)
        device.tap(shown(R.id.btn_validate_enrollment))
        device.waitFor("the end of the enrolment") { screen().takeIf { "SmartAccessStepEndRefactoFragment" in it } }
        device.tap(shown(R.id.base_route_action1_btn))
        carKey()
        device.waitForScreen(MainTabActivity::class.java)
    }

    /** The device as these jobs need it (the start's device has a network with internet): exact alarms allowed to the app. */
    private fun deviceOnline() = org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)

    /**
     * Pulls the home page down (SwipeRefreshLayout's gesture hands the refresh to its listener): the refresh reaches
     * the back office (the user's data for the car) and, once it is back, the spinner stops.
     */
    fun pullToRefresh() {
        val page = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val before = standIns.backOffice.calls.size
        device.pull(page)
        device.waitFor("the refresh to reach the back office") {
            standIns.backOffice.calls.drop(before).firstOrNull { it.startsWith("GET /me/v1/user?") && "vin=$VIN" in it }
        }
        device.waitFor("the spinner to stop") { page.takeIf { !it.isRefreshing } }
    }

    /** A view of the screen in front, once it is shown. */
    fun <V : View> shown(id: Int, what: String = "view $id"): V = try {
        device.waitFor(what) { device.top?.findViewById<V>(id)?.takeIf { it.isShown } }
    } catch (e: AssertionError) {
        println("[remote] not shown: $what; ${screen()}; texts: ${device.top?.let { texts(it.window.decorView) }?.map { it.text }}")
        throw e
    }

    fun texts(view: View): List<android.widget.TextView> = (if (view is android.widget.TextView && view.isShown) listOf(view) else emptyList()) +
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * Taps a round command button of the remote commands card (its image takes the tap) once no command runs:
     * no loader turns on the card and the button takes taps.
     */
    fun command(id: Int) = device.tap(device.waitFor("the command button $id free") {
        val card = device.top?.findViewById<View>(com.peldeto.mym.remote.R.id.command_lock_btn)?.parent as? android.view.ViewGroup
        val busy = card != null && (0 until card.childCount).any {
            card.getChildAt(it).findViewById<View>(R.id.view_command_loader)?.visibility == View.VISIBLE
        }
        shown<View>(id).findViewById<View>(R.id.view_command_btn).takeIf { !busy && it.isEnabled && it.isClickable }
    })

    /** Taps the row of the screen in front that shows [text] (only waits for it to show when not [tap]). */
    fun tapText(text: String, tap: Boolean = true) {
        // the row is looked up again until it takes the tap (a list may bind its rows again meanwhile)
        val row = device.waitFor("the row $text") {
            var row: View? = device.top?.let { texts(it.window.decorView) }?.firstOrNull { it.text.toString() == text }
            while (row != null && !row.isClickable) row = row.parent as? View
            row?.takeIf { it.isShown && it.isEnabled }
        }
        if (tap) device.tap(row)
    }

    /** A view of the dialog fragment [type] shown over the screen in front, once it is shown. */
    fun <V : View> inDialog(type: Class<out androidx.fragment.app.DialogFragment>, id: Int): V = device.waitFor("${type.simpleName}") {
        fun find(fm: FragmentManager): androidx.fragment.app.Fragment? =
            fm.fragments.firstOrNull { type.isInstance(it) } ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        val dialog = (device.top as? FragmentActivity)?.supportFragmentManager?.let(::find) as? androidx.fragment.app.DialogFragment
        (dialog?.view ?: dialog?.dialog?.window?.decorView)?.findViewById<V>(id)?.takeIf { it.isShown }
    }

    /** Answers the confirmation dialog in front with its positive button. */
    fun confirm() {
        val dialog = device.waitFor("a confirmation") {
            (device.top as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog as? androidx.appcompat.app.AlertDialog }
                ?.lastOrNull { it.isShowing }
        }
        device.tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
    }

    /** The PIN, as the user types it in the PIN prompt (it goes on once all digits are in). */
    fun typePin(pin: String = PIN) {
        device.type(inDialog<EditText>(com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment::class.java, R.id.pinCodeEditor), pin)
    }

    fun type(id: Int, text: String) {
        device.type(shown<EditText>(id), text)
    }

    fun screen(): String {
        val top = device.top ?: return "no screen"
        fun names(fm: FragmentManager): List<String> = fm.fragments.filter { it.isVisible }
            .flatMap { listOf(it.javaClass.simpleName) + names(it.childFragmentManager).map { "  $it" } }
        return top.javaClass.simpleName + ((top as? FragmentActivity)?.supportFragmentManager?.let { " " + names(it) } ?: "")
    }

    companion object {
        val app: android.app.Application get() = org.robolectric.RuntimeEnvironment.getApplication()

        /** The electric car of cars.json, eligible to remote access and remote LEV. */
        const val VIN = "VXXELR00000000042"
        const val PHONE = "7700900123"
        const val PHONE_E164 = "+44$PHONE"
        const val PIN = "2468"
    }
}
