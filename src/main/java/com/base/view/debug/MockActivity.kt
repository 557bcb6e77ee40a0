/*
 * Debug screen that shows two mock fragments as swipeable tabs. getModulesList supplies the Koin
 * modules for the screen: the activity view-model modules plus the domain mock module. initViews
 * adds the fragments at indices 0 and 1, and TabLayoutMediator names each tab from listOfTitles by
 * pager position.
 */
package com.base.view.debug

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.base.framework.di.getDomainMockModule
import com.base.framework.di.getVmActivityModules
import com.base.view.activities.FragmentWrapperActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldeto.mym.R

import org.koin.core.module.Module

class MockActivity : FragmentWrapperActivity<MockViewModel>(MockViewModel::class) {

    override fun getModulesList(): List<Module> = listOf(getVmActivityModules(), getDomainMockModule())
    override fun initObservers() {}
    override fun getLayoutId(): Int = R.layout.mock_activity_layout

    private lateinit var pagerAdapter: ViewPagerFragmentAdapter
    /**
     * The order must match the fragment indices in initViews, because the mediator reads this list
     * by pager position. A third fragment with no third title would go out of bounds.
     */
    private val listOfTitles = listOf("Mock Contract", "Mock Services to Discover")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar("Mockable")
    }

    override fun initViews() {
        pagerAdapter = ViewPagerFragmentAdapter(this)
        pagerAdapter.addFragment(MockContractFragment(), 0)
        pagerAdapter.addFragment(MockServiceToDiscoverFragment(), 1)

        findViewById<ViewPager2>(R.id.pager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        findViewById<ViewPager2>(R.id.pager).adapter = pagerAdapter
        // Tabs are created and linked to the pager only once attach() is called.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), findViewById<ViewPager2>(R.id.pager)) { tab, position ->
            tab.text = listOfTitles[position]
        }.attach()
    }
}
