/*
 * Shows a statistics screen inside a fragment container: a StatFragment for the stat type passed
 * in the launching intent. When the view model signals it, the screen opens the trip category
 * editor. If the editor reports a change, it resets the statistics and swaps in a fresh duration
 * fragment. The editor is started with request code 1300, and onActivityResult matches that same
 * code, so both must change together.
 */
package com.peldeto.mym.smartapps.view.activities

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TaggingData
import com.base.view.activities.FragmentWrapperActivity
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.framework.di.getDataStatsActivityModules
import com.peldeto.mym.smartapps.framework.di.getDomainStatsActivityModules
import com.peldeto.mym.smartapps.framework.di.getVmStatsActivityViewModel
import com.peldeto.mym.smartapps.view.fragments.StatFragment
import com.peldeto.mym.smartapps.view.viewmodel.StatActivityViewModel

class StatsActivity : FragmentWrapperActivity<StatActivityViewModel>(StatActivityViewModel::class) {

    override fun getLayoutId(): Int = com.peldeto.mym.smartapps.R.layout.activity_stats_refacto

    override fun initViews() {
        val title = R.string.Statistiques_pagedrive_title
        initToolbar(title)
        val type = intent.extras?.getSerializable("STAT_TYPE_KEYs")
        // -2097086324 is the fragment container id
        replaceFragment(StatFragment.newInstance(type as StatTypeData), -2097086324, false)
    }

    override fun initObservers() {
        // The observer runs on every emission, but only a true value starts the editor; false
        // emissions do nothing.
        baseViewModel.openTripCategoryPage.observe(this, Observer {
            if (it) startActivityForResult(Intent(this, TripCategoriesEditActivity::class.java), 1300)
        })
    }

    /**
     * Supplies the base class with the modules for this screen's view model, domain and data
     * layers.
     */
    override fun getModulesList() =
        listOf(
            getVmStatsActivityViewModel(),
            getDomainStatsActivityModules(),
            getDataStatsActivityModules()
        )


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the editor triggers the reset; the editor sends it only when its
        // view model reports modifications, so a cancel keeps the current statistics.
        if (requestCode == 1300 && resultCode == RESULT_OK) {
            baseViewModel.resetStatistics()
            // After a reset the screen always shows DURATION, whatever type it was first opened
            // with.
            replaceFragment(StatFragment.newInstance(StatTypeData.DURATION), -2097086324, false)
            // Passes RESULT_OK on so this activity's own caller also learns that categories
            // changed.
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on each return to the foreground, so this event is pushed again, for
        // example after coming back from the category editor.
        baseViewModel.pushOpenScreenEvent(TaggingData(screenId = "DRIVING_DATA_GRAPH"))
    }


}
