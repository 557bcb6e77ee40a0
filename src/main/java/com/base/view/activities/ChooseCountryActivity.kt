/*
 * A country and language picker that lists locales in a RecyclerView and saves the chosen one
 * through the view model's setCulture when the validate button is pressed. onResume asks for the
 * list. The countriesList observer then rebuilds the adapter and preselects the locale at
 * getPositionOfLocal. Item clicks arrive in onClick, which stores the choice and enables the
 * button. A separate maintenanceResponse observer sends the user to the maintenance screen or to
 * on-boarding. The EXTRA_MANDATORY flag decides whether going back also opens on-boarding.
 */
package com.base.view.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.MaintenanceResponse
import com.base.domain.entities.TaggingData
import com.base.utils.enableButtonValidate
import com.base.view.adapter.CountriesAdapter
import com.base.view.viewmodel.ChooseCountryActivityViewModel
import com.peldeto.mym.R
import com.peldeto.mym.activity.home.MaintenanceMessageActivity
import com.peldeto.mym.activity.onboarding.OnBoardingActivity
import com.peldeto.mym.view.CustomButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class ChooseCountryActivity :
    FragmentWrapperActivity<ChooseCountryActivityViewModel>(ChooseCountryActivityViewModel::class),
    CountriesAdapter.OnLocaleItemClickListener {
    companion object {
        // Read from EXTRA_MANDATORY; when false, going back opens the on-boarding
        private var isMandatory: Boolean = false
        const val EXTRA_MANDATORY: String = "MANDATORY"
    }

    // ----------------------------------
    // Data
    // ----------------------------------
    private lateinit var mAdapter: CountriesAdapter
    private val viewModel: ChooseCountryActivityViewModel by viewModel()


    override fun getLayoutId(): Int {
        return R.layout.activity_choose_country
    }

    override fun initViews() {
        // Title
        this.initToolbar(R.string.Common_Country_Language_Page_Title)
        // Mandatory
        val extras = intent.extras
        // Reset first because the shared flag could still hold the value from an earlier launch.
        isMandatory = false
        if (extras != null) {
            isMandatory = extras.getBoolean(EXTRA_MANDATORY, false)
        }
        // Countries Recycler View
        findViewById<RecyclerView>(R.id.countries_recyclerview).layoutManager =
            LinearLayoutManager(this)
        // Validate Button
        if (viewModel.selectedlocale != null) {
            // Enabled only when a locale is already chosen; otherwise onClick enables it once an
            // item is tapped.
            findViewById<CustomButton>(R.id.languageSelection).enableButtonValidate()
        }
        findViewById<CustomButton>(R.id.languageSelection).setOnClickListener(View.OnClickListener {
            // Save Selected Language
            val selectedlocale: Locale? = viewModel.selectedlocale
            // With no locale chosen, a tap on the button does nothing.
            if (selectedlocale != null) viewModel!!.setCulture(selectedlocale)
        })
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the list reloads each time the screen returns to the
        // foreground.
        viewModel!!.getCountriesList()
        viewModel.pushOpenScreenEvent(TaggingData("SELECT_LANGUAGE", "LOGIN"))
    }

    override fun initObservers() {
        // Display Countries
        viewModel!!.countriesList.observe(this) { countriesList ->
            val positionOfLocal: Int = viewModel.getPositionOfLocal()
            // A negative position keeps the previous selection. For example, a position of 2
            // selects countriesList[2].
            if (positionOfLocal >= 0) viewModel!!.selectedlocale = countriesList[positionOfLocal]
            // A new adapter replaces the old one on every emission of the list.
            mAdapter = CountriesAdapter(
                this,
                countriesList, positionOfLocal, this
            )
            val countriesRecyclerView =
                findViewById<RecyclerView>(R.id.countries_recyclerview)
            countriesRecyclerView.adapter = mAdapter
        }
        // Maintenance
        viewModel.maintenanceResponse.observe(this) { maintenanceResponse ->
            maintenanceResponse?.let {
                // Any other response is ignored, and a null response is skipped by let.
                when (it) {
                    MaintenanceResponse.MANDATORY_UPDATE -> callMaintenanceActivity("mandatory_update")
                    MaintenanceResponse.START_ON_BOARDING -> startOnBoardingActivity()
                    MaintenanceResponse.MAINTENANCE_BLOCKING -> callMaintenanceActivity("blocking")
                    else -> { /* Nothing to do */
                    }
                }
            }
        }
    }


    // ---------------------------------------
    // Country Adapter Listener
    // ---------------------------------------
    override fun onClick(itemSelected: Locale?, position: Int) {
        // Overwrites any locale preselected by the list observer.
        viewModel.selectedlocale = itemSelected
        findViewById<CustomButton>(R.id.languageSelection).enableButtonValidate()
    }

    // ----------------------------------
    // Actions
    // ----------------------------------
    override fun onBackPressed() {
        // When the flag is not set, on-boarding is started and this screen finishes before the
        // default back handling runs.
        if (!isMandatory) startOnBoardingActivity()
        super.onBackPressed()
    }


    // -----------------------------------
    // Go to Maintenance page
    // -----------------------------------
    private fun callMaintenanceActivity(maintenanceType: String?) {
        val intent = Intent(this, MaintenanceMessageActivity::class.java)
        // Passes "mandatory_update" or "blocking", depending on the maintenance response.
        intent.putExtra(MaintenanceMessageActivity.EXTRA_MAINTENANCE_TYPE, maintenanceType)
        this.startActivity(intent)
    }

    // ----------------------------------
    // Go to On Boarding
    // ----------------------------------
    private fun startOnBoardingActivity() {
        startActivity(Intent(this, OnBoardingActivity::class.java))
        // Finishing removes this screen from the back stack, so returning from on-boarding does
        // not show it again.
        finish()
    }
}
