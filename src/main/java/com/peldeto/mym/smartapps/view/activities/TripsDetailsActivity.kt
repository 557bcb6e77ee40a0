/*
 * Hosts the trip-detail screen. It supplies the trips Koin modules, passes the trip from the
 * launching intent to its view model, and then reacts to the view model's LiveData. When the view
 * model says the details should show, it puts a TripsDetailsFragment in the container and rebuilds
 * the menu so the two arrow items follow the view model's visibility flags. Otherwise, or once a
 * trip is deleted, the activity finishes. The trip is set on the view model before initData is
 * called.
 */
package com.peldeto.mym.smartapps.view.activities

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.base.domain.entities.TaggingData
import com.base.domain.entities.TripBOMyM
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.framework.di.dataTripsModules
import com.peldeto.mym.smartapps.framework.di.domainTripsModules
import com.peldeto.mym.smartapps.framework.di.vmTripsModules
import com.peldeto.mym.smartapps.view.fragments.TripsDetailsFragment
import com.peldeto.mym.smartapps.view.viewmodel.TripsDetailsActivityViewModel
import org.koin.core.module.Module

class TripsDetailsActivity : FragmentWrapperActivity<TripsDetailsActivityViewModel>(TripsDetailsActivityViewModel::class) {

    companion object {
        /**
         * Intent extra key under which the launcher puts a TripBOMyM parcelable; initViews reads
         * it back with the same key.
         */
        var EXTRA_TRIP_BO = "EXTRA_TRIP_ID"
    }

    /**
     * Supplies the view-model, domain and data modules for trips to the FragmentWrapperActivity
     * base class.
     */
    override fun getModulesList(): List<Module> {
        return listOf(vmTripsModules, domainTripsModules, dataTripsModules)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen from another activity sends the
        // screen-open event again.
        baseViewModel.pushOpenScreenEvent(
                TaggingData(
                        eventCategory = "DRIVING_DATA_DETAILS"
                )
        )
    }

        override fun initViews() {
            initToolbar(R.string.TripsTutorial_Page2_SubTitle)
            // If the extra is missing, no trip is set, but initData below still runs on the view
            // model.
            intent.getParcelableExtra<TripBOMyM>(EXTRA_TRIP_BO)?.let {
                baseViewModel.setTripBOMyM(it)
            }
            baseViewModel.initData()
        }

        override fun initObservers() {
            super.initObservers()
            // Calling invalidateOptionsMenu after each emission makes onPrepareOptionsMenu read
            // the arrow flags again for the trip now shown.
            baseViewModel.isDisplayTripsDetailsFragment.observe(this) {
                setLayout(it)
                invalidateOptionsMenu()
            }
            // Only a true value closes the screen; false is ignored.
            baseViewModel.onTripDeleted.observe(this) {
                if (it) {
                    finish()
                }
            }
        }

        private fun setLayout(isDisplayTripsDetailsFragment: Boolean) {
            if (isDisplayTripsDetailsFragment) {
                displayTripsDetailsFragment()
            } else {
                // A false value closes the activity instead of leaving the container empty.
                finish()
            }
        }

        private fun displayTripsDetailsFragment() {
            // Using replace rather than add means each true emission swaps in a fresh fragment in
            // container_layout, with a fade between the old and new fragment.
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                    )
                    .replace(
                            R.id.container_layout, TripsDetailsFragment.newInstance()
                    )
                    .commit()
        }

        override fun getLayoutId(): Int = R.layout.activity_trips_details
        override fun onCreateOptionsMenu(menu: Menu): Boolean {
            menuInflater.inflate(R.menu.trips_menu, menu)
            return true
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Passes the child activity's result code on as this activity's own result; the data
            // Intent is not forwarded.
            setResult(resultCode)
        }

        override fun onPrepareOptionsMenu(menu: Menu): Boolean {
            // Both flags are read from the view model each time the menu is prepared, which
            // happens after the invalidateOptionsMenu calls in initObservers.
            menu.findItem(R.id.menu_action_previous).isVisible = baseViewModel.isMenuActionPreviousVisible
            menu.findItem(R.id.menu_action_next).isVisible = baseViewModel.isMenuActionNextVisible
            return super.onPrepareOptionsMenu(menu)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            // The two arrow items are consumed here by returning true; any other item goes to the
            // superclass.
            return when (item.itemId) {
                R.id.menu_action_previous -> {
                    baseViewModel.goToNextPosition()
                    true
                }
                R.id.menu_action_next -> {
                    baseViewModel.goToPreviousPosition()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }

}
