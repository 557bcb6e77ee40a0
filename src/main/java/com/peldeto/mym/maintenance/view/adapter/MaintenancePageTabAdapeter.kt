/*
 * Pages a fixed number of tabs from fragments and titles added in order, with addFragment keeping
 * both lists aligned by index. The page count comes from tabCount rather than from the lists, so
 * at least tabCount fragments must be added before getItem or getPageTitle are called.
 */
package com.peldeto.mym.maintenance.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.peldeto.mym.maintenance.view.FragmentListenerInterface

open class MaintenancePageTabAdapeter(
    fm: FragmentManager,
    behavior: Int,
    var tabCount: Int,
) : FragmentStatePagerAdapter(fm, behavior) {

    private val fragmentList = arrayListOf<Fragment>()
    private val fragmentTitleList = arrayListOf<String>()

    override fun getCount(): Int {
        return tabCount
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitleList[position]
    }

    /**
     * The fragment at this position must implement FragmentListenerInterface, or the cast throws.
     */
    open fun getActiveFragment(position: Int): FragmentListenerInterface {
        return fragmentList[position] as FragmentListenerInterface
    }
}
