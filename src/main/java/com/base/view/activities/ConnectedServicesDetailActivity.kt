/*
 * Hosts one connected-service detail screen picked by an integer route carried in the launch
 * intent. launchActivity puts the route into the intent. initViews reads it, defaulting to 0,
 * along with an optional expiry long, also defaulting to 0, and stores the route on the view model
 * as serviceType. initContractDetail then turns that number into a toolbar title and a fragment in
 * fragment_container. Route 0 shows vehicle data, while 1 to 10 show a contract detail for that
 * same number; any other value leaves the container empty.
 */
package com.base.view.activities

import android.app.Activity
import android.content.Intent

import com.base.domain.entities.TaggingData
import com.base.framework.di.getVmContractDetailActivity
import com.base.view.fragments.ContractDetailFragment
import com.base.view.fragments.VehicleDataFragment
import com.base.view.viewmodel.ConnectedServicesDetailSharedViewModel
import com.peldeto.mym.R

class ConnectedServicesDetailActivity : FragmentWrapperActivity<ConnectedServicesDetailSharedViewModel>(ConnectedServicesDetailSharedViewModel::class) {

    companion object {
        /**
         * Only the route is added here; the expiry extra read in initViews falls back to 0
         * whenever a caller does not put it into the intent itself.
         */
        fun launchActivity(activity: Activity, route: Int) {
            val intent = Intent(activity, ConnectedServicesDetailActivity::class.java)
            intent.putExtra(ARG_ROUTE, route)
            activity.startActivity(intent)
        }

        val ARG_ROUTE = "arg_route"
        val ARG_EXPIREDIN = "arg_expireIn"
    }

    //region modules
    override fun getModulesList() = listOf(getVmContractDetailActivity())
    //endregion

    //region observers
    override fun initObservers() {

    }
    //endregion

    private var expiredIn = 0.toLong()

    //region init
    override fun initViews() {
        initToolbar(R.string.VehicleDataLink_Title)
        baseViewModel.pushOpenScreenEvent(TaggingData("CONNECTED_SERVICE_DETAIL", "HOME_O2X_SERVICES"))
        // A missing route extra reads as 0, which selects the vehicle data screen.
        val route = intent.getIntExtra(ConnectedServicesDetailActivity.ARG_ROUTE, 0)
        expiredIn = intent.getLongExtra(ConnectedServicesDetailActivity.ARG_EXPIREDIN, 0)
        // Must be set before initContractDetail, because that method reads the route back from the
        // view model rather than from the intent.
        baseViewModel.serviceType = route
        initContractDetail()
    }

    private fun initContractDetail() {
        val serviceType = baseViewModel.serviceType
        if (serviceType != null) {
            // Each route from 1 to 10 is passed unchanged to ContractDetailFragment with its own
            // title. For example, route 3 gives the TMTS title and
            // ContractDetailFragment.newInstance(3, expiredIn).
            when (serviceType) {
                0 -> {
                    // Route 0 is the only case that sends a click tagging event before opening its
                    // fragment.
                    baseViewModel.pushClickEvent(
                        TaggingData(
                            screenLevel1 = "CONNECTED_SERVICES_DRIVING_DATA",
                            clickTypeValue = "CLICK_DRIVING_DATA_BUTTON",
                            clickChapter1Value = "OPEN_DRIVING_SERVICES"
                        )
                    )

                    openVehicleDataFragment(getString(R.string.ConnectedServices_Connections_Title), VehicleDataFragment.newInstance())
                }
                1 -> openContractDetailFragment(getString(R.string.Services_Navigation_Card), 1, expiredIn)
                2 -> openContractDetailFragment(getString(R.string.Services_Navigation_Card_Status_Zar), 2, expiredIn)
                3 -> openContractDetailFragment(getString(R.string.ConnectedServices_TMTS_Title), 3, expiredIn)
                4 -> openContractDetailFragment(getString(R.string.Services_Navigation_Card_Status_Navco), 4, expiredIn)
                5 -> openContractDetailFragment(getString(R.string.Services_Navigation_Card_Status_Navco), 5, expiredIn)
                6 -> openContractDetailFragment(getString(R.string.AfterSales_Dimbo_Title), 6, expiredIn)
                8 -> openContractDetailFragment(getString(R.string.OLYPrivilegeMessage_Title), 8, expiredIn)
                9 -> openContractDetailFragment(getString(R.string.Connected_Alarm_Activation_Title), 9, expiredIn)
                7 -> openContractDetailFragment(getString(R.string.ConnectedServices_RemoteAccess_Title), 7, expiredIn)
                10 -> openContractDetailFragment(getString(R.string.e_Roads), 10, expiredIn)
            }
        }
    }
    //endregion

    //region navigation
    private fun openContractDetailFragment(pTitle: String, serviceType: Int, expiredIn: Long) {
        // The title is set before the transaction, so the toolbar text matches the fragment that
        // is about to replace the container content.
        title = pTitle
        // replace drops any fragment already in the container, so only one detail fragment is
        // shown at a time.
        supportFragmentManager.beginTransaction().replace(com.peldeto.mym.myopel.R.id.fragment_container, ContractDetailFragment.newInstance(serviceType, expiredIn)).commit()
    }

    private fun openVehicleDataFragment(pTitle: String, vehicleDataFragment: VehicleDataFragment) {
        title = pTitle
        supportFragmentManager.beginTransaction().replace(com.peldeto.mym.myopel.R.id.fragment_container, vehicleDataFragment).commit()
    }
    //endregion
}
