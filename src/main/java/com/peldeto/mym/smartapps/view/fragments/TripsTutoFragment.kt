/*
 * Fills the tutorial base with the trips layout and a pager adapter whose pages are built by index
 * through TripsTutoPageFragment.newInstance, each with the same indicator icon.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.peldeto.mym.R
import com.peldeto.mym.activity.AbstractTutoFragment
import com.viewpagerindicator.IconPagerAdapter

/**
 * The trips tutorial: a pager of the six TripsTutoPageFragment pages with previous/next arrows,
 * and the finish button on the last page.
 */
class TripsTutoFragment : AbstractTutoFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initView(R.layout.fragment_trips_tuto_refacto, inflater, container, savedInstanceState)

    /**
     * The child fragment manager ties the pages' saved state to this fragment.
     */
    override fun getPagerAdapter(): FragmentStatePagerAdapter = TripsTutoPagerAdapter(childFragmentManager)

    private class TripsTutoPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), IconPagerAdapter {

        // Each position gets a new page, which is rebuilt whenever the state adapter has dropped
        // it.
        override fun getItem(position: Int): Fragment = TripsTutoPageFragment.newInstance(position)

        // TripsTutoPageFragment fills pages 0 to 5.
        override fun getCount(): Int = PAGE_COUNT

        // The index is ignored, so all dots share one selector.
        override fun getIconResId(index: Int): Int = R.drawable.selector_iconpagerindicator
    }

    companion object {
        /**
         * Positions reaching newInstance run from 0 to PAGE_COUNT − 1.
         */
        const val PAGE_COUNT = 6
    }
}
