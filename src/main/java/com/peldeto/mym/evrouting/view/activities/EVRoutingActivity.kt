/*
 * Runs the EV route planner screen: it wraps fragments under a shared view model, starts with the
 * map fragment and adds the estimated-route fragment to the bottom card once the map reports
 * ready. Most work happens in initObservers, where each view-model LiveData (route calculation,
 * errors, send results, disclaimer, sharing, favorites, web URL, privacy errors) is turned into a
 * loader, dialog, intent or finish. In this activity every destination send goes through
 * checkBluetoothBeforeSendDestination, which shows the loader and calls the view model only once
 * Bluetooth permission is held; the outcome returns through destinationSent. Analytics tagging is
 * pushed through the view model around most user actions.
 */
package com.peldeto.mym.evrouting.view.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TaggingData
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.bindView
import com.base.utils.formatDate
import com.base.view.activities.FragmentWrapperActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.evrouting.R
import com.peldeto.mym.evrouting.databinding.DialogSendDestinationDisclaimerLayoutBinding
import com.peldeto.mym.evrouting.framework.di.getDataEVRoutingModule
import com.peldeto.mym.evrouting.framework.di.getDomainEVRoutingModule
import com.peldeto.mym.evrouting.framework.di.getVmEVRoutingViewModel
import com.peldeto.mym.evrouting.view.fragment.EVRoutingEstimatedRouteFragment
import com.peldeto.mym.evrouting.view.fragment.EVRoutingMapFragment
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel
import com.peldeto.mym.utilities.permission.RequestPermissionCallback
import org.koin.core.module.Module
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.peldeto.mym.R as mymR

class EVRoutingActivity : FragmentWrapperActivity<EVRoutingSharedViewModel>(EVRoutingSharedViewModel::class) {

    /**
     * The location button only becomes visible when mapReady fires, so it cannot be used before
     * the map exists.
     */
    private val evRoutingLocationFabPosition: FloatingActionButton by bindView(R.id.evRoutingLocationFabPosition)
    private val evRoutingBottomCardView: CardView by bindView(R.id.evRoutingBottomCardView)
    /**
     * Koin modules handed to the base class: view-model, domain and data layers of EV routing.
     */
    override fun getModulesList(): List<Module> =
        listOf(getVmEVRoutingViewModel(), getDomainEVRoutingModule(), getDataEVRoutingModule())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolBarVisibility(false)
        // The map fragment is always the first content; the bottom fragment is added later from
        // the mapReady observer.
        addFragment(EVRoutingMapFragment.newInstance(), R.id.ev_routing_fragment_holder_layout, false)
        // Caps the bottom card so the route details cannot cover the whole map.
        setMaxHeightOfBottomOverlay()

    }

    override fun onResume() {
        super.onResume()
        // Battery state is requested again on every resume, so it is refreshed after returning
        // from another screen or the background.
        baseViewModel.getBatteryLevelState()
    }

    override fun initViews() {
        evRoutingLocationFabPosition.setOnClickListener {
            baseViewModel.locationFabClicked()
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so emissions only reach the UI while
     * the activity is started.
     */
    override fun initObservers() {
        // Adding the estimated-route fragment here keeps it from being created before the map is
        // ready.
        baseViewModel.mapReady.observe(this) {
            evRoutingLocationFabPosition.visibility = View.VISIBLE
            addFragment(EVRoutingEstimatedRouteFragment.newInstance(), R.id.ev_routing_bottom_fragmentcontainerview, false)
        }

        baseViewModel.calculatingEvRoute.observe(this) {
            if (it) {
                showLoader()
            } else {
                hideLoader()
            }
        }

        // A null failure is ignored, and the dialog only appears while a destination is set; its
        // positive button sends anyway with the direct-send flag set to true.
        baseViewModel.errorInEvRouteCalc.observe(this) { failure ->
            failure?.let {
                baseViewModel.destination.value?.let {
                    val message = getString(mymR.string.EVRP_ServiceUnavailableMessage)
                    val title = getString(mymR.string.Common_UnavailableFeature)
                    showActionDialog(title,
                        message,
                        getString(mymR.string.Common_Cancel),
                        getString(mymR.string.Common_SendAnyway),
                        { checkBluetoothBeforeSendDestination(true) },
                        null)
                }
            }
        }

        baseViewModel.destinationSent.observe(this) { response ->
            hideLoader()
            handleSendDestination(response)
        }

        baseViewModel.displayDisclaimerPopUp.observe(this) {
            showDisclaimerDialog()
        }

        baseViewModel.shareDestination.observe(this) {
            shareDestination(it)
        }

        // A non-null URL opens the web view with title and URL extras and finishes this screen, so
        // back does not return here; a null URL only shows an error.
        baseViewModel.rlevUrl.observe(this) {
            hideLoader()
            if (it != null) {

                baseViewModel.pushOpenScreenEvent(
                    TaggingData("EVROUTING_USER_PARAMETERS", "EVROUTING_ROUTE_PLANNER", "EVROUTING_USER_PARAMETERS_VIRTUAL_SCREEN_RLEV", true))
                val intent = Intent(this, SamsWebViewActivity::class.java)
                intent.putExtra("arg_title", getString(mymR.string.VehicleDataLink_Title))
                intent.putExtra("arg_url", it)

                startActivity(intent)
                finish()
            } else {
                showError(getString(mymR.string.Common_Error), getString(mymR.string.Services_Navigation_Subscribe_Error_Popin))
            }
        }

        // A null value is skipped; otherwise the Boolean is passed through as the direct-send
        // flag.
        baseViewModel.bluetoothCheckWithIsDirectCheck.observe(this) {
            it?.let { checkBluetoothBeforeSendDestination(it) }
        }

        baseViewModel.privacyError.observe(this) { failure ->
            hideLoader()
            // Each listed code picks its own title and description pair; codes 2341 and 2201 share
            // one message, and any unlisted code falls back to the general error.
            when (failure.errorCode) {
                344629 -> showError(getString(mymR.string.Send2Nav_Privacy_On_Title),
                    getString(mymR.string.Send2Nav_Privacy_On_Description))
                2341, 2201 -> showError(
                    getString(mymR.string.Common_Error), getString(mymR.string.Carkey_ErrorCode_2201_desc))
                2342 -> showError(getString(mymR.string.Common_Error),
                    getString(mymR.string.Carkey_ErrorCode_2342_desc))
                2304 -> showError(getString(mymR.string.Common_Error),
                    getString(mymR.string.Send2Nav_Error_VinMismatch))
                else -> showGeneralError()
            }
        }

        // The emitted Boolean says whether the favorite was added from the preferences screen and
        // only changes tag names.
        baseViewModel.displayFavoriteAddedPopup.observe(this) {
            displayFavoriteAddedPopup(it)
        }

    }

    /**
     * Limits the height of the bottom card view to two thirds of the screen height
     */
    private fun setMaxHeightOfBottomOverlay() {

        val screenHeight: Int
        // API 30 and above read the current window bounds; older versions read the default display
        // metrics. Either way the result is a height in pixels.
        screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11 (API level 30) and above
            val windowManager = getSystemService(WindowManager::class.java)
            val metrics = windowManager.currentWindowMetrics
            val windowInsets = metrics.bounds
            windowInsets.height()
        } else {
            // For Android versions below 11
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.heightPixels
        }


        val layoutParams = evRoutingBottomCardView.layoutParams as ConstraintLayout.LayoutParams?
        layoutParams!!.matchConstraintMaxHeight =
            screenHeight * 2 / 3

        // Apply the layout parameters to the view

        evRoutingBottomCardView.layoutParams = layoutParams
    }

    /**
     * Only Success and Failure are handled; any other ResultEvent variant does nothing here.
     */
    private fun handleSendDestination(response: ResultEvent<String>) {
        if (response is ResultEvent.Success) {
            // The exact value "stored" selects the saved message; any other success value selects
            // the sent message.
            val successTextId = if (response.value == "stored") {
                mymR.string.Send2Nav_Destination_Saved
            } else {
                mymR.string.Send2Nav_Destination_Sent
            }

            // Pressing the button tags the click and finishes the activity, ending the planner
            // flow after a successful send.
            showCloseDialog(title = null,
                message = getString(successTextId),
                positiveButtonLabel = getString(mymR.string.Common_Go)) {

                baseViewModel.pushClickEvent(
                    TaggingData(
                        clickEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN",
                        clickManualEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_GO",
                        clickManualComputedEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN_OPEN_HP")
                )
                finish()
            }

        } else if (response is ResultEvent.Failure) {
            showGeneralError()
        }
    }

    private fun showDisclaimerDialog() {
        baseViewModel.pushClickEvent(
            TaggingData(clickEventName = "EVROUTING_ESTIMATED_ROUTE",
                clickManualEventName = "EVROUTING_ESTIMATED_ROUTE_CLICK_SEND_DESTINATION",
                clickManualComputedEventName = "EVROUTING_ESTIMATED_ROUTE_SEND_DESTINATION_POPIN_INFORMATION")
        )
        val alertDialog = AlertDialog.Builder(this)
        val layoutBinding = DialogSendDestinationDisclaimerLayoutBinding.inflate(layoutInflater, null, false)
        // Checking the box turns future disclaimer display off and unchecking turns it back on;
        // only the checking action is tagged.
        layoutBinding.evRoutingSendDestUnderstoodCheckBox.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                baseViewModel.pushClickEvent(
                    TaggingData(clickPageEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN",
                        clickWidgetEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_BUTTON",
                        clickEventCategory = "EVROUTING_ESTIMATED_ROUTE_NOT_DISPLAY_ANYMORE",
                        clickEventName = "EVROUTING_ESTIMATED_ROUTE_NOT_DISPLAY_ANYMORE",
                        taggingAction = "EVROUTING_ROUTE_PLANNER")
                )
            }
            baseViewModel.setDisclaimerDisplay(!isChecked)
        }
        alertDialog.setView(layoutBinding.root)
        // The dialog cannot be dismissed by back or outside taps, so the only way out is the Yes
        // button.
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(getString(mymR.string.Common_Yes).uppercase(Locale.getDefault())) { dialog, _ ->
            baseViewModel.pushOpenScreenEvent(
                TaggingData(attributeOpenScreenCategory = "EVROUTING_ROUTE_PLANNER",
                    attributeOpenScreenName = "EVROUTING_ROUTE_PLANNER",
                    taggingActionOpenScreen = "EVROUTING_ESTIMATED_ROUTE_SEND_VIRTUAL_SCREEN_NAME",
                    openWindow = true)
            )

            baseViewModel.pushClickEvent(
                TaggingData(clickEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN",
                    clickManualEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN_CLICK_BUTTON",
                    clickManualComputedEventName = "EVROUTING_ESTIMATED_ROUTE_POPIN_SEND_DESTINATION")
            )
            dialog.dismiss()
            // Sends with the direct-send flag false, unlike the "send anyway" path of the
            // route-error dialog.
            checkBluetoothBeforeSendDestination(false)
        }
        alertDialog.create().show()
    }

    private fun shareDestination(isFromPref: Boolean) {
        // Nothing is shared or tagged when no destination is set.
        val address = baseViewModel.destination.value
        address?.let {
            baseViewModel.pushClickEvent(
                TaggingData(clickPageEventName = if (isFromPref) "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS" else "EVROUTING_ROUTE_PLANNER",
                    clickWidgetEventName = if (isFromPref) "EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON_PREF" else "EVROUTING_ROUTE_PLANNER_CLICK_SHARE_ICON",
                    clickEventCategory = "EVROUTING_ROUTE_PLANNER_SHARE_DESTINATION",
                    clickEventName = "EVROUTING_ROUTE_PLANNER_SHARE_DESTINATION",
                    taggingAction = "EVROUTING_ROUTE_PLANNER")
            )
            val calendar = Calendar.getInstance()
            val date = formatDate(Date().time)
            val urlFormat = getString(mymR.string.EVRP_ShareDestinationUrl)
            // The URL resource is filled with latitude and longitude in that order, each as
            // Kotlin's default Double text.
            val url = String.format(urlFormat, address.latitude.toString(), address.longitude.toString())
            // Only minutes are padded: 9:05 stays "9:05" and 14:07 gives "14:07", while the hour
            // is never zero-padded.
            val hourStr = "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE).toString().padStart(2, '0')}"
            val textToSend = StringBuilder()
            // When the destination has no address text, the share intent still opens but carries
            // an empty text.
            address.address?.let { destAddress ->
                textToSend.append(getString(mymR.string.Send2Nav_MyDestination_ShareText, date, hourStr, destAddress, url))
            }

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, textToSend.toString())
                putExtra(Intent.EXTRA_SUBJECT, getString(mymR.string.FindMyCar_Last))
            }

            // The chooser lets the user pick the target app, with the same string used as subject
            // and chooser title.
            val shareIntent = Intent.createChooser(sendIntent, getString(mymR.string.FindMyCar_Last))
            startActivity(shareIntent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_evrouting

    override fun onBackPressed() {
        // While a calculated route is displayed, back clears the destination and stays on the
        // screen; otherwise it tags the exit and leaves normally.
        if (baseViewModel.isCalcRouteDisplayed) {
            baseViewModel.clearDestination()
        } else {
            baseViewModel.pushClickEvent(
                TaggingData(clickEventName = "EVROUTING_ROUTE_PLANNER",
                    clickManualEventName = "EVROUTING_ROUTE_PLANNER_CLICK_ARROW_BUTTON",
                    clickManualComputedEventName = "EVROUTING_ROUTE_PLANNER_RETURN_HOMEPAGE")
            )
            super.onBackPressed()
        }
    }

    /**
     * Sends the destination once the Bluetooth permission is granted,
     * requesting the permission first when it is missing
     */
    private fun checkBluetoothBeforeSendDestination(isDirectSendDestination: Boolean) {
        // Both the granted and the granted-after-request paths show the loader before sending,
        // which destinationSent later hides.
        val hasPermission = BluetoothPermissionHelper.hasBluetoothPermission(this)
        if (hasPermission) {
            showLoader()
            baseViewModel.sendDestinationAfterDisclaimerCheck(isDirectSendDestination)
        } else {
            BluetoothPermissionHelper.requestBluetoothPermissions(this,
                getString(mymR.string.ConnectSmartphoneBluetooth_text),
                callback = object : RequestPermissionCallback {

                    override fun onPermissionGranted(requestCode: Int, perms: MutableList<String>) {
                        MyMLogger.i("Bluetooth connection to nearby devices permission granted")
                        showLoader()
                        baseViewModel.sendDestinationAfterDisclaimerCheck(isDirectSendDestination)
                    }

                    // On denial nothing is sent and no loader is shown; the helper is asked to
                    // handle the denied permission.
                    override fun onPermissionDenied(requestCode: Int, perms: MutableList<String>) {
                        MyMLogger.i("Bluetooth connection to nearby devices permission denied")
                        BluetoothPermissionHelper.askBluetoothPermissionOnDenied(this@EVRoutingActivity)
                    }
                })


        }
    }

    /**
     * Tags the popup as an opened screen, then tags the close click when the user confirms.
     */
    private fun displayFavoriteAddedPopup(isFromPref: Boolean) {
        baseViewModel.pushOpenScreenEvent(
            TaggingData(attributeOpenScreenCategory = "EVROUTING_ROUTE_PLANNER",
                attributeOpenScreenName = "EVROUTING_ROUTE_PLANNER",
                taggingActionOpenScreen = if (isFromPref) "EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME_PREF" else "EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME",
                openWindow = true)
        )
        // An empty title and a single OK button; the false argument is passed through to
        // showCloseDialog unchanged.
        showCloseDialog("", getString(mymR.string.EVRP_FavoriteDestinationMessage), false, getString(mymR.string.Common_Ok)) {
            baseViewModel.pushClickEvent(
                TaggingData(clickPageEventName = "EVROUTING_ROUTE_PLANNER_POPIN",
                    clickWidgetEventName = if (isFromPref) "EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME_PREF" else "EVROUTING_FAVORITE_ADDED_VIRTUAL_NAME",
                    clickEventCategory = "EVROUTING_USER_PARAMETERS_CLOSE_POPIN",
                    clickEventName = "EVROUTING_USER_PARAMETERS_CLOSE_POPIN",
                    taggingAction = "EVROUTING_ROUTE_PLANNER")
            )
        }
    }
}
