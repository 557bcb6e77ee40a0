/*
 * Shows the user's notification settings as rows of switches in three containers, one for each
 * list the view model publishes: remote order notifications, car-linked ones and marketing ones.
 * Each list arrives through an observer and is rebuilt by refreshList. That method inflates one
 * row per setting and records its switch in a shared list. It saves every user toggle back through
 * the view model along with a tagging event. onResume fetches all lists again, then disable()
 * unchecks the switches already built, without saving, while the OS blocks notifications. On API
 * 33 and later the screen asks for the post notifications permission when it is created, and
 * turning a switch on while notifications are blocked shows a dialog that leads to the OS
 * settings.
 */
package com.base.view.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.base.domain.entities.NotificationSetting
import com.base.domain.entities.TaggingData
import com.base.features.DynamicFeatures
import com.base.features.FeatureProvider
import com.base.utils.showDialog
import com.base.view.viewmodel.NotificationSettingViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.dialog.InfoAndActionDialogFragment
import com.peldeto.mym.view.CustomTextView

class NotificationSettingActivity :
    BaseActivity<NotificationSettingViewModel>(NotificationSettingViewModel::class) {

    /**
     * Every switch currently shown in any of the three containers. disable() walks this list, and
     * refreshList drops and re-adds a container's entries each time it rebuilds that container.
     */
    private val switches = mutableListOf<SwitchCompat>()
    /**
     * True while disable() turns the switches off, so the rows' listeners save nothing: the rows
     * only show off while the OS blocks notifications, and the user's settings are kept.
     */
    private var disabling = false
    private var group: ViewGroup? = null
    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires; it is launched from checkPostNotificationPermission. A denial opens the
     * OS-settings dialog with no switch to uncheck.
     */
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        // If the permission is denied, display a popin inviting user to go to OS settings
        if (!isGranted) {
            showPermissionDeniedDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per creation, not on each resume; on APIs below 33 it does nothing.
        checkPostNotificationPermission()
    }

    override fun initViews() {
        initToolbar(R.string.UserMenu_Notifications)
        // The order section starts hidden and only the remote observer shows it, once a non-empty
        // list arrives while the flag is on.
        findViewById<CustomTextView>(R.id.txt_notifications_commandes).visibility = View.GONE
        findViewById<LinearLayout>(R.id.container_notification_commandes).visibility = View.GONE
        findViewById<View>(R.id.divider_commandes).visibility = View.GONE

        // Remote settings are requested here and again on every resume through refresh().
        if (baseViewModel.getRlevPushNotifFlag()) {
            initRemoteLEVNotifications()
        }
    }

    override fun initObservers() {
        baseViewModel.remoteNotifications.observe(this) {
            // Hides the loader shown by initRemoteLEVNotifications on every emission, even an
            // empty one, in which case the section keeps its current visibility.
            hideLoaderIfShown()
            MyMLogger.d(LogComponentName.REMOTE, "Remote notification setting list : $it")
            if (it.isNotEmpty() && baseViewModel.getRlevPushNotifFlag()) {
                MyMLogger.d(LogComponentName.REMOTE, "Show remote notification for user")
                findViewById<CustomTextView>(R.id.txt_notifications_commandes).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.container_notification_commandes).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.divider_commandes).visibility = View.VISIBLE
                refreshList(it, findViewById(R.id.container_notification_commandes))
            }
        }
        baseViewModel.marketingNotification.observe(this) {
            initMarketingNotifications(it)
        }
        // Car-linked settings always rebuild their container, so an empty list leaves it with no
        // rows.
        baseViewModel.carSettingList.observe(this) {
            refreshList(it, findViewById(R.id.container_notification_liees))
        }
    }

    private fun initMarketingNotifications(notifyMarketingList: List<NotificationSetting>) {
        // An empty marketing list hides the whole marketing block and its divider instead of
        // leaving an empty container.
        if (notifyMarketingList.isNotEmpty()) {
            refreshList(notifyMarketingList, findViewById(R.id.container_notification_autres))
            //On cache le texte Info du gdpr s'il n'y a pas de webview
            if (baseViewModel.getGdprAccengageWebview().isEmpty()) {
                findViewById<ImageView>(R.id.icon_info)?.visibility = View.GONE

            } else {
                findViewById<ImageView>(R.id.icon_info)?.setOnClickListener {
                    onClickInfoMarketingPushNotifications()
                }
            }

        } else {
            findViewById<ConstraintLayout>(R.id.container_marketingg).visibility = View.GONE
            findViewById<View>(R.id.divider_autres).visibility = View.GONE
        }
    }

    private fun onClickInfoMarketingPushNotifications() {
        MyMLogger.i("Notification received - Open webview with info for GDPR")
        // Passes the title and the GDPR webview URL as the arg_title and arg_url extras; the same
        // URL value decides whether the marketing info icon is shown.
        val intent = Intent(this, WebviewSimpleActivity::class.java)
        intent.putExtra(
            "arg_title",
            getString(R.string.Common_Commercial_Notifications_text)
        )
        intent.putExtra("arg_url", baseViewModel.getGdprAccengageWebview())
        startActivity(intent)
    }

    private fun refresh() {
        // Requests both lists again; their observers rebuild the car-linked and marketing
        // containers when the results arrive.
        baseViewModel.getNotificationCarSettingLists(false)
        baseViewModel.fetchNotifsMarketingList()

        if (baseViewModel.getRlevPushNotifFlag()) {
            initRemoteLEVNotifications()
        }
    }

    private fun initRemoteLEVNotifications() {
        // Until the REMOTE dynamic feature is initialised, nothing is fetched and no loader is
        // shown, so the order section stays hidden.
        if (FeatureProvider.isFeatureInitialised(DynamicFeatures.REMOTE)) {
            showLoaderIfHidden()
            baseViewModel.getRemoteNotifications()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the OS settings or the webview.
        baseViewModel.pushOpenScreenEvent(
            TaggingData(
                "SETTINGS_NOTIFICATIONS",
                "USER_PROFILE"
            )
        )
        refresh()
        // Runs after refresh() starts its fetches, so it unchecks the switches already built,
        // without saving them; the rows the fetches rebuild are built unchecked.
        disable()
    }

    /**
     * Asks for the post notifications permission if notifications are disabled
     */
    private fun checkPostNotificationPermission() {
        // Since Tiramisu (API 33), permission must be asked explicitly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            // Asks only when notifications are off, so no prompt appears once they are allowed.
            if (!notificationManager.areNotificationsEnabled()) {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun checkCanEnable(switchCompat: SwitchCompat) {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // Called when a switch is turned on. The dialog does not block, so the listener still
        // saves the setting as on first; cancelling the dialog then unchecks the switch and the
        // setting is saved as off.
        if (!notificationManager.areNotificationsEnabled()) {
            showPermissionDeniedDialog(switchCompat)
        }
    }

    /**
     * Popup inviting the user to enable notifications in the OS settings
     */
    private fun showPermissionDeniedDialog(switchCompat: SwitchCompat? = null) {
        // The two lambdas are the dialog's actions: one opens the app's notification settings
        // through the view model, and the other unchecks the switch that led to the dialog. With a
        // null switch, as from the permission callback, that second action does nothing.
        showActionDialog(
            getString(R.string.Common_Notifications_Denied_Popin_Title),
            getString(
                R.string.Common_Notifications_Denied_Popin_Text,
                getString(R.string.app_name)
            ),
            getString(R.string.Common_Cancel),
            getString(R.string.Common_Settings),
            { _, _ ->
                baseViewModel.openAppNotificationSettings()
            },
            { _, _ ->
                switchCompat?.isChecked = false
            })
    }

    private fun showDialogInfoAMI() {
        // Explains the AMI row, with the dongle name inserted into the text; its single action
        // only dismisses the dialog.
        val dialog = InfoAndActionDialogFragment.newInstance(
            null,
            0,
            false,
            getString(
                R.string.O2C_Notifications_Inactivity_AmiConnectionExplanation,
                getString(R.string.O2C_DongleName)
            ),
            R.style.styleTextInfoRiO2C,
            getString(R.string.Common_Close),
            0,
            null,
            null,
            false,
            null
        )
            .setTwoActionListener { fragmentDialog, _ ->
                fragmentDialog.dismiss()
            }
        showDialog(dialog, supportFragmentManager)
    }

    private fun disable() {
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // While notifications are allowed nothing changes, so the switches keep the states
        // refreshList gave them.
        if (!notificationManager.areNotificationsEnabled()) {
            disabling = true
            switches.forEach {
                it.isChecked = false
            }
            // Reset straight after the loop. Setting isChecked calls the listeners synchronously,
            // so every listener has already seen the flag by then.
            disabling = false
        }
    }

    private fun refreshList(notifications: List<NotificationSetting>, parent: ViewGroup) {
        // Must run before removeAllViews. A switch's parent is its row and the row's parent is the
        // container, so once the rows are detached parent.parent is null and their switches could
        // no longer be matched. Switches of the other containers stay in the list.
        switches.removeAll { it.parent?.parent === parent }
        parent.removeAllViews()
        notifications.forEachIndexed { index, component ->
            val item =
                LayoutInflater.from(this).inflate(R.layout.notification_settings_switch, group, false)
            // The row layout must hold the name at child 0, the info image at child 1 and the
            // switch at child 2; the casts throw if that order changes.
            val switchContainer = item as ViewGroup
            val name = switchContainer.getChildAt(0) as TextView
            val image: View = switchContainer.getChildAt(1)
            val switch = switchContainer.getChildAt(2) as SwitchCompat
            name.text = getName(component.key)
            MyMLogger.i("Notification received - ${name.text}")

            // A setting that is on but blocked by the OS shows unchecked: isEnabled true with
            // notifications off gives false. The stored value is not changed here.
            switch.isChecked = component.isEnabled &&
                NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            // Only the MAINTENANCE_NOTIFICATION and AMI_NOTIFICATION results show the info image,
            // which opens the GDPR webview or the AMI dialog; any other result leaves the image as
            // inflated.
            if (baseViewModel.getMaintenanceNotification(component) == "MAINTENANCE_NOTIFICATION") {
                image.visibility = View.VISIBLE
                image.setOnClickListener {
                    onClickInfoMarketingPushNotifications()
                }
            } else {
                if (baseViewModel.getMaintenanceNotification(component) == "AMI_NOTIFICATION") {
                    image.visibility = View.VISIBLE
                    image.setOnClickListener {
                        showDialogInfoAMI()
                    }
                }
            }

            // Attached after the initial isChecked so filling the row fires no update or tagging.
            // Any later programmatic change other than disable()'s (the dialog's uncheck) runs
            // this listener and saves the new state.
            switch.setOnCheckedChangeListener { _, isChecked ->
                if (disabling) return@setOnCheckedChangeListener
                if (isChecked) {
                    checkCanEnable(switch)
                }
                // Changes the NotificationSetting in place before passing it to the view model, so
                // the object in the list holds the latest state.
                component.isEnabled = isChecked
                baseViewModel.updateNotificationSetting(component)
                if (baseViewModel.isRemoteNotification(component)) {
                    if (!isChecked) {
                        // Only turning a remote setting off shows a toast, and the toast uses the
                        // raw key.
                        uiUtils.showToast("${component.key}  -> disabled", Toast.LENGTH_SHORT)
                    }
                }

                // notifications[index] is the same object as component, so this check and those
                // below test the row's own key.
                if (notifications[index].key == "OTHER_NOTIFICATION") {
                    baseViewModel.sendMyMOptINSalesForce(isChecked)
                }

                val stateType: String
                var actionType = ""

                // Maps the key to tagging values; for example, FUEL_PRICE_NOTIFICATION turned on
                // gives ACTIVATE_FUEL_PRICE_BUTTON with CLICK_FUEL_PRICE_BUTTON.
                // TECHNICAL_CONTROL_NOTIFICATION sends "true" or "false" as its state.
                when (notifications[index].key) {
                    "CHARGE_ENDED_NOTIFICATION" -> {
                        stateType = if (isChecked) "ACTIVATE_CHARGE_END_BUTTON" else "DESACTIVATE_CHARGE_END_BUTTON"
                        actionType = "CLICK_CHARGE_END_BUTTON"
                    }
                    "FUEL_PRICE_NOTIFICATION" -> {
                        stateType = if (isChecked) "ACTIVATE_FUEL_PRICE_BUTTON" else "DESACTIVATE_FUEL_PRICE_BUTTON"
                        actionType = "CLICK_FUEL_PRICE_BUTTON"
                    }
                    "TECHNICAL_CONTROL_NOTIFICATION" -> {
                        stateType = isChecked.toString()
                        actionType = "CLICK_NOTIFICATION_TECHNICALCONTROL"
                    }
                    "AMI_NOTIFICATION" -> {
                        stateType = if (isChecked) "O2X_NOTIF_CHARGE_ACTIVATE_BUTTON" else "O2X_NOTIF_CHARGE_DESACTIVATE_BUTTON"
                        actionType = "CLICK_O2X_CHANE_CONNECTION_NOTIF"
                    }
                    "MAINTENANCE_NOTIFICATION" -> {
                        stateType = if (isChecked) "ACTIVATE_MAINTENANCE_BUTTON" else "DESACTIVATE_MAINTENANCE_BUTTON"
                        actionType = "CLICK_MAINTENANCE_BUTTON"
                    }
                    "TRIPS_NOTIFICATION" -> {
                        stateType = if (isChecked) "ACTIVATE_NEW_TRIPS_BUTTON" else "DESACTIVATE_NEWTRIPS_BUTTON"
                        actionType = "CLICK_NEW_TRIPS_BUTTON"
                    }
                    "OTHER_NOTIFICATION" -> {
                        stateType = if (isChecked) "ACTIVATE_NOTIFICATION_COMMERCIAL" else "DESACTIVATE_NOTIFICATION_COMMERCIAL"
                        actionType = "CLICK_NOTIFICATION_COMMERCIAL"
                    }
                    "CHARGE_INTERRUPTION_NOTIFICATION" -> {
                        stateType =
                            if (isChecked) "ACTIVATE_CHARGE_INTERRUPTION_BUTTON" else "DESACTIVATE_CHARGE_INTERRUPTION_BUTTON"
                        actionType = "CLICK_CHARGE_INTERRUPTION_BUTTON"
                    }
                    "FUEL_NOTIFICATION" -> {
                        stateType =
                            if (isChecked) "ACTIVATE_LOW_FUEL_BUTTON" else "DESACTIVATE__LOW_FUEL_BUTTON"
                        actionType = "CLICK_LOW_FUEL_BUTTON"
                    }
                    else -> {
                        // A key with no case here still sends a click event, with an empty state
                        // and an empty action.
                        stateType = ""
                    }
                }

                baseViewModel.pushClickEvent(
                    TaggingData(
                        currentScreen = "SETTING_NOTIFICATION",
                        actionType = actionType,
                        stateType = stateType
                    )
                )

                // Sent only when the commercial row is turned on.
                if (notifications[index].key == "OTHER_NOTIFICATION" && isChecked) {
                    baseViewModel.pushClickEvent(
                        TaggingData(
                            currentScreen = "SETTING_NOTIFICATION",
                            previousScreen = "USER_MENU",
                            stateType = "ACTIVATE_NOTIFICATION_COMMERCIAL"
                        )
                    )
                }
            }
            switches.add(switch)
            // Adding at index keeps the rows in the list's order, since the container was emptied
            // above.
            parent.addView(switchContainer, index)
        }
    }

    fun getName(key: String): String {
        // Falls back to the key itself, so any key without a case below is shown as its raw text.
        var result = key
        when (key) {
            "CHARGE_ENDED_NOTIFICATION" -> {
                result = getString(R.string.LEV_Notification_End_Charge)
            }
            "FUEL_PRICE_NOTIFICATION" -> {
                result = getString(R.string.Common_Notifications_FuelPrice)
            }
            "AMI_NOTIFICATION" -> {
                result = getString(R.string.O2C_Notifications_Inactivity_AmiConnection)
            }
            "MAINTENANCE_NOTIFICATION" -> {
                result = getString(R.string.DefaultContent_Title_Entretien)
            }
            "TRIPS_NOTIFICATION" -> {
                result = getString(R.string.Dashboarddrive_Newdrivings)
            }
            "OTHER_NOTIFICATION" -> {
                result = getString(R.string.Common_Commercial_Notifications_text)
            }
            "CHARGE_INTERRUPTION_NOTIFICATION" -> {
                result = getString(R.string.LEV_Notification_Charge_Interruption)
            }
            "FUEL_NOTIFICATION" -> {
                result = getString(R.string.Common_Notifications_LowFuel)
            }
        }
        return result
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notifications_screen
    }
}
