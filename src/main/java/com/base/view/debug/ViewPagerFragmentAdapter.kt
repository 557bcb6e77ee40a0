package com.base.view.debug

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the mock (debug) screen: the fragment put at each index.
 */
class ViewPagerFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = sortedMapOf<Int, Fragment>()

    fun addFragment(fragment: Fragment, index: Int) {
        fragments[index] = fragment
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments.values.elementAt(position)
}
