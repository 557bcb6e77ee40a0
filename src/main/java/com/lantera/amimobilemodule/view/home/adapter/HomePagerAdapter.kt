/*
 * Feeds home pages to ViewPager2: position 0 gets a single-page fragment, each later position gets
 * an item fragment given its index, and the page total comes from a field the caller sets.
 */
package com.lantera.amimobilemodule.view.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lantera.amimobilemodule.view.home.HomePagerItemFragment
import com.lantera.amimobilemodule.view.home.HomePartSinglePageFragment

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Zero until set, so no pages show; assigning it does not itself notify the pager.
     */
    var pageCount: Int = 0

    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            HomePartSinglePageFragment.newInstance()
        } else {
            HomePagerItemFragment.newInstance(position)
        }
    }
}
