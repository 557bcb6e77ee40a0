/*
 * Shows a tracking screen for an assistance case. It opens on the map fragment and starts a fetch
 * of assistance info, then reacts to several view model streams. Navigation events swap the map
 * and help fragments in one container, and errors are shown with code 0 when none is given. A
 * positive refresh interval in seconds schedules another fetch on a main-thread handler, while
 * zero or less cancels pending fetches, as does stopping the activity. Each assistance update
 * rebuilds the share text, which the share menu action later sends through a chooser.
 */
package com.peldeto.mym.assistance.view.activities

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import com.base.data.datasources.boModels.Assistance
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.assistance.domain.entities.KeepTrackNavigateTo
import com.peldeto.mym.assistance.framework.di.dataAssistanceModules
import com.peldeto.mym.assistance.framework.di.domainAssistanceModules
import com.peldeto.mym.assistance.framework.di.vmAssistanceModules
import com.peldeto.mym.assistance.view.fragments.HelpFileFragment
import com.peldeto.mym.assistance.view.fragments.KeepTrackMapFragment
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import java.text.SimpleDateFormat
import java.util.Calendar

class KeepTrackActivity : FragmentWrapperActivity<KeepTrackViewModel>(KeepTrackViewModel::class) {

    private val keepTrackViewModel:KeepTrackViewModel by viewModel()

    override fun getModulesList(): List<Module> = listOf(
        vmAssistanceModules, domainAssistanceModules, dataAssistanceModules,
    )

    /**
     * Bound to the main looper, so each delayed fetch runs on the UI thread; it holds the pending
     * refresh callbacks that stopDelayRefreshHandler clears.
     */
    private val assistanceInfoHandler = Handler(Looper.getMainLooper())

    /**
     * The map fragment is placed first, then the toolbar, then the first fetch starts; later
     * fetches in this class come only from the refresh interval observer.
     */
    override fun initViews() {
        displayKeepTrackMapFragment()
        initToolbar(R.string.AssistanceCard_Title1)
        keepTrackViewModel.callGetInfoForAssistance()
    }

    override fun initObservers() {
        super.initObservers()
        baseViewModel.navigateTo.observe(this) {
            when (it) {
                KeepTrackNavigateTo.HELP_PAGE -> {
                    displayHelpFileFragment()
                }

                KeepTrackNavigateTo.MAP_PAGE -> {
                    displayKeepTrackMapFragment()
                }

                else -> {
                    // DoNothing
                }
            }
        }
        // errorCode may be null, in which case 0 is passed.
        baseViewModel.displayError.observe(this) {
            showError(it.errorLabel, it.errorCode ?: 0)
        }
        // The value is a delay in seconds: 30 posts a fetch 30000 ms later, while 0 or a negative
        // value removes every pending callback on the handler.
        baseViewModel.refreshDataPullingTime.observe(this) {
            if (it > 0) {
                callDelayRefreshHandler(it)
            } else {
                stopDelayRefreshHandler()
            }
        }
        // The share text is rebuilt on every emission; a null value leaves the previously built
        // text unchanged.
        baseViewModel.assistanceData.observe(this) {
            getSharePositionText(it)
        }

    }

    private fun displayHelpFileFragment() {
        val fragment = HelpFileFragment.newInstance()
        // fragment container of this activity's layout
        replaceFragment(fragment, -2130640879, false)
    }

    private fun displayKeepTrackMapFragment() {
        val fragment = KeepTrackMapFragment.newInstance()
        // fragment container of this activity's layout
        replaceFragment(fragment, -2130640879, false)
    }

    override fun getLayoutId() = com.peldeto.mym.assistance.R.layout.activity_keeptrack_refacto

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_arc_europe_keeptrack, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only the share item is handled here, and the superclass result is returned for every item,
     * including share.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> sharePosition()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Sends whatever sharePositionText holds at tap time, which is only set here after an
     * assistance value has been observed.
     */
    private fun sharePosition() {
        val sharingIntent = Intent(
            android.content.Intent.ACTION_SEND
        )
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, baseViewModel.sharePositionText)
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.FindMyCar_Last)
        )
        startActivity(
            Intent.createChooser(
                sharingIntent,
                getString(R.string.FindMyCar_Last)
            )
        )
    }

    /**
     * Posts a single one-shot callback; the delay is widened to Long before multiplying, so 90
     * gives 90000 ms.
     */
    private fun callDelayRefreshHandler(timeToRefresh: Int) {
        // reload the assistance info after timeToRefresh seconds
        assistanceInfoHandler.postDelayed(
            {
                keepTrackViewModel.callGetInfoForAssistance()
            },
            timeToRefresh * 1000L
        )
    }

    /**
     * Passing null removes all callbacks and messages on this handler, not just one runnable.
     */
    private fun stopDelayRefreshHandler() {
        assistanceInfoHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Builds the text in order: current date and time, the map link, then the localized share
     * sentence filled with date, hour, address and link, each block followed by a blank line.
     */
    private fun getSharePositionText(it: Assistance?) {
        it?.let { assistance ->
            val sharePosition = StringBuilder()
            val currentDate = Calendar.getInstance()
            val dateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm")
            val hourDateFormatter = SimpleDateFormat("HH:mm")
            // Both strings come from the same Calendar instant, so the hour matches the date line;
            // a time of 14:07 appears as 14:07 in both.
            val formattedDate: String = dateFormatter.format(currentDate.time)
            val formattedHour: String = hourDateFormatter.format(currentDate.time)

            sharePosition.append(formattedDate).append("\n\n")
            // Latitude and longitude are joined with a plus sign after the loc: prefix; for
            // example 48.85 and 2.35 give a link ending in loc:48.85+2.35.
            val googleMapLocationLink =
                "http://maps.google.com/maps?q=loc:" +
                        assistance.vehicleLocationCoordinatesLatitude + "+" +
                        assistance.vehicleLocationCoordinatesLongitude
            sharePosition.append(googleMapLocationLink).append("\n\n")
            val vehicleAddress: String
            // The address is used only when all four parts are non-null; number 12, street X,
            // postal code 1000 and city Y give "12 X,1000 Y", with no space after the comma, and
            // any missing part gives an empty string.
            if (assistance.vehicleLocationAddressStreetNumber != null &&
                assistance.vehicleLocationAddressStreet != null &&
                assistance.vehicleLocationAddressPostalCode != null &&
                assistance.vehicleLocationAddressCity != null
            ) {
                vehicleAddress =
                    assistance.vehicleLocationAddressStreetNumber + " " +
                            assistance.vehicleLocationAddressStreet + "," +
                            assistance.vehicleLocationAddressPostalCode + " " +
                            assistance.vehicleLocationAddressCity

            } else
                vehicleAddress =
                    ""
            sharePosition.append(
                getString(
                    R.string.FindMyCar_ShareText,
                    formattedDate, formattedHour, vehicleAddress, googleMapLocationLink
                )
            ).append("\n\n"
            )
            // Kept in the view model so sharePosition can read it later from the menu.
            baseViewModel.sharePositionText = sharePosition.toString()
        }
    }

    /**
     * Pending refreshes are dropped when the activity stops; in this class a new positive interval
     * emission is what posts one again.
     */
    override fun onStop() {
        super.onStop()
        stopDelayRefreshHandler()
    }
}
