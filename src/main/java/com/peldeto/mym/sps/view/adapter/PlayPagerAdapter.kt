/*
 * Supplies the intro slides for the play presentation pager, one PlayHomeFragment per page, and an
 * icon for the page indicator. The page count and the mapping from position to slide type both
 * depend on isWebRadioEnable.
 */
package com.peldeto.mym.sps.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.peldeto.mym.R
import com.peldeto.mym.sps.view.fragments.PlayHomeFragment
import com.viewpagerindicator.IconPagerAdapter

class PlayPagerAdapter(fragment: FragmentManager,
                       var isWebRadioEnable: Boolean) :
        FragmentStatePagerAdapter(fragment), IconPagerAdapter {

    /**
     * Computed once at construction; later assignments to isWebRadioEnable do not change it.
     */
    private var count = if (isWebRadioEnable) 5 else 4

    override fun getCount(): Int {
        return count
    }

    /**
     * Each call builds a new fragment; FragmentStatePagerAdapter asks for one only when that page
     * is not already restored.
     */
    override fun getItem(position: Int): Fragment =
            if (isWebRadioEnable) {
                when (position) {
                    0 -> PlayHomeFragment.newInstance(0)
                    1 -> PlayHomeFragment.newInstance(1)
                    2 -> PlayHomeFragment.newInstance(2)
                    3 -> PlayHomeFragment.newInstance(3)
                    4 -> PlayHomeFragment.newInstance(4)
                    else -> PlayHomeFragment.newInstance(0)
                }
            } else {
                // Without web radio, slide type 1 is skipped, so positions 0, 1, 2 and 3 map to
                // types 0, 2, 3 and 4.
                when (position) {
                    0 -> PlayHomeFragment.newInstance(0)
                    1 -> PlayHomeFragment.newInstance(2)
                    2 -> PlayHomeFragment.newInstance(3)
                    3 -> PlayHomeFragment.newInstance(4)
                    else -> PlayHomeFragment.newInstance(0)
                }
            }

    /**
     * Every page uses the same selector drawable as its indicator icon.
     */
    override fun getIconResId(index: Int) = R.drawable.selector_iconpagerindicator
}
