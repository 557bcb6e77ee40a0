/*
 * Shows two tabs in a ViewPager: discover services at index 0 and the user's own services at index
 * 1. launchActivity packs seven booleans into the intent, and initViews copies five of them into
 * companion-level flags. initViews then builds the adapter with both fragments and may jump
 * straight to index 1. onCreate starts loading both service lists on the view model. The observers
 * react to each list by moving the pager to the tab that holds a service whose flag was set. The
 * flags are shared by every instance and keep their values until the next initViews overwrites
 * them.
 */
package com.base.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.base.domain.entities.TaggingData
import com.base.framework.di.getDomainConnectedServices
import com.base.framework.di.getVmConnectedServicesViewModules
import com.base.view.fragments.MyServiceListFragment
import com.base.view.fragments.ServiceToDiscoverListFragment
import com.base.view.viewmodel.ConnectedServicesViewModel
import com.google.android.material.tabs.TabLayout
import com.peldeto.mym.R
import com.peldeto.mym.adapter.ConnectedServicesViewpagerAdapter

@Suppress("MemberVisibilityCanBePrivate")
class ConnectedServicesTabActivity : FragmentWrapperActivity<ConnectedServicesViewModel>(ConnectedServicesViewModel::class) {

    companion object {
        /**
         * Both positions must match the order of the addFragment calls in initViews, where the
         * discover list is added first and my services second.
         */
        private const val MY_SERVICES_TAB_POSITION = 1
        private const val ELIGIBILITY_SERVICES_TAB_POSITION = 0
        private const val EXTRA_OPEN_BTA = "EXTRA_OPEN_BTA"
        const val EXTRA_OPEN_NAVCO = "EXTRA_OPEN_NAVCO"
        const val EXTRA_OPEN_TMTS = "EXTRA_OPEN_TMTS"
        const val EXTRA_OPEN_ZAR = "EXTRA_OPEN_ZAR"
        const val EXTRA_OPEN_CONNECTED_ALARM = "EXTRA_OPEN_CONNECTED_ALARM"
        private const val EXTRA_OPEN_MY_SERVICES_TAB = "EXTRA_OPEN_MY_SERVICES_TAB"
        const val EXTRA_SCROLL_BOTTOM = "EXTRA_SCROLL_BOTTOM"

        /**
         * These flags live in the companion object, so there is one copy for the process. The
         * observers read them, and each initViews run overwrites them from its intent.
         */
        var initWithNavcoOpen = false
        var initWithTmtsOpen = false
        var initWithZarOpen = false
        var initWithConnectedAlarmOpen = false
        var initWithMyServicesTabOpen = false

        @JvmOverloads
        fun launchActivity(activity: Activity, initWithBTAOpen: Boolean = false,
                           initWithNavcoOpen: Boolean = false, initWithTmtsOpen: Boolean = false,
                           initWithZarOpen: Boolean = false, initWithConnectedAlarmOpen: Boolean = false,
                           initWithMyServicesTabOpen: Boolean = false, withBottomScroll: Boolean = false) {
            val intent = Intent(activity, ConnectedServicesTabActivity::class.java).also {
                it.putExtra(EXTRA_OPEN_BTA, initWithBTAOpen)
                it.putExtra(EXTRA_OPEN_NAVCO, initWithNavcoOpen)
                it.putExtra(EXTRA_OPEN_TMTS, initWithTmtsOpen)
                it.putExtra(EXTRA_OPEN_ZAR, initWithZarOpen)
                it.putExtra(EXTRA_OPEN_CONNECTED_ALARM, initWithConnectedAlarmOpen)
                it.putExtra(EXTRA_OPEN_MY_SERVICES_TAB, initWithMyServicesTabOpen)
                it.putExtra(EXTRA_SCROLL_BOTTOM, withBottomScroll)
            }
            activity.startActivity(intent)
        }
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both requests start after super.onCreate, and their results arrive through the
        // myServices and servicesToDiscover LiveData observed in initObservers.
        baseViewModel.fetchMyServices()
        baseViewModel.getServicesToDiscover()
    }
    //endregion

    //region modules
    override fun getModulesList() = listOf(getVmConnectedServicesViewModules(), getDomainConnectedServices())
    //endregion

    //region observers
    override fun initObservers() {
        with(baseViewModel) {
            // Only a true value moves the pager to the discover tab; false or null leaves the
            // current tab unchanged.
            showDiscoverServices.observe(this@ConnectedServicesTabActivity, Observer { if (it == true) findViewById<ViewPager>(R.id.viewPager).currentItem = ELIGIBILITY_SERVICES_TAB_POSITION })

            // When the my-services tab was requested, this observer does nothing, so matches in
            // the discover list cannot pull the pager back to index 0.
            servicesToDiscover.observe(this@ConnectedServicesTabActivity, Observer { list ->
                if (!initWithMyServicesTabOpen) {
                    // Every id that matches a raised flag sets index 0. For example, a list
                    // containing "tmts" with initWithTmtsOpen true shows the discover tab, and
                    // several matches just set the same index again.
                    list.forEach { serviceToDiscover ->
                        when (serviceToDiscover.serviceID) {
                            "nav" -> { if (initWithNavcoOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = ELIGIBILITY_SERVICES_TAB_POSITION }
                            "tmts" -> { if (initWithTmtsOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = ELIGIBILITY_SERVICES_TAB_POSITION }
                            "zar" -> { if (initWithZarOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = ELIGIBILITY_SERVICES_TAB_POSITION }
                            "connectedalarm" -> { if (initWithConnectedAlarmOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = ELIGIBILITY_SERVICES_TAB_POSITION }
                        }
                    }
                }
            })
            // This observer is not gated by initWithMyServicesTabOpen, and it matches "NAVCO"
            // where the discover list matches "nav". If both lists contain a flagged service,
            // whichever observer fires last decides the tab.
            myServices.observe(this@ConnectedServicesTabActivity, Observer { list ->
                list.forEach { myService ->
                    when (myService.type) {
                        "NAVCO" -> { if (initWithNavcoOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = MY_SERVICES_TAB_POSITION }
                        "tmts" -> { if (initWithTmtsOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = MY_SERVICES_TAB_POSITION }
                        "zar" -> { if (initWithZarOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = MY_SERVICES_TAB_POSITION }
                        "connectedalarm" -> { if (initWithConnectedAlarmOpen) findViewById<ViewPager>(R.id.viewPager).currentItem = MY_SERVICES_TAB_POSITION }
                    }
                }
            })
        }
    }
    //endregion

    //region layout
    override fun getLayoutId() = R.layout.activity_tab_connected_services
    //endregion

    //region init
    override fun initViews() {
        initToolbar(getString(R.string.VehicleDataLink_Title))
        // Reading every flag from this intent replaces any values left in the companion object by
        // an earlier launch.
        initWithNavcoOpen = intent.getBooleanExtra(EXTRA_OPEN_NAVCO, false)
        initWithTmtsOpen = intent.getBooleanExtra(EXTRA_OPEN_TMTS, false)
        initWithZarOpen = intent.getBooleanExtra(EXTRA_OPEN_ZAR, false)
        initWithConnectedAlarmOpen = intent.getBooleanExtra(EXTRA_OPEN_CONNECTED_ALARM, false)
        initWithMyServicesTabOpen = intent.getBooleanExtra(EXTRA_OPEN_MY_SERVICES_TAB, false)
        // This value only goes to the discover fragment and is not stored as a flag.
        val scrollToBottom = intent.getBooleanExtra(EXTRA_SCROLL_BOTTOM, false)

        baseViewModel.pushOpenScreenEvent(TaggingData(journeyLevel1 = "CONNECTED_SERVICES"))

        val adapter = ConnectedServicesViewpagerAdapter(supportFragmentManager).apply {
            // The order of the addFragment calls fixes the tab indices used by the position
            // constants.
            addFragment(ServiceToDiscoverListFragment.newInstance(scrollToBottom), getString(R.string.ConnectedServices_DiscoverTab_Title))
            addFragment(MyServiceListFragment.newInstance(
                    initWithNavcoOpen = initWithNavcoOpen,
                    initWithTmtsOpen = initWithTmtsOpen,
                    initWithZarOpen = initWithZarOpen,
                    initWithConnectedAlarmOpen = initWithConnectedAlarmOpen
            ), getString(R.string.ConnectedServices_MyServicesTab_Title))
        }
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // The TabLayout builds its tabs from the pager's adapter, so this call has to come after
        // the adapter is assigned.
        findViewById<TabLayout>(R.id.tab_connected_services).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        // Open myServices tab ?
        if (initWithMyServicesTabOpen) {
            // This jumps to the tab immediately, without waiting for either service list to load.
            findViewById<ViewPager>(R.id.viewPager).currentItem = MY_SERVICES_TAB_POSITION
        }
    }
    //endregion
}
