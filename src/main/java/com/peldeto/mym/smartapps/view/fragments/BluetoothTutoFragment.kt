/*
 * Fills the tutorial base with the Bluetooth layout and a pager adapter whose pages are built by
 * index through BluetoothTutoPageFragment.newInstance, each with the same indicator icon.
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
 * The tutorial on connecting the phone to the car over Bluetooth (smart apps data link): a pager
 * of the three BluetoothTutoPageFragment pages.
 */
class BluetoothTutoFragment : AbstractTutoFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initView(R.layout.fragment_smartapps_tuto, inflater, container, savedInstanceState)

    /**
     * The child fragment manager makes the pages belong to this fragment, so they are saved and
     * restored with it rather than with the activity.
     */
    override fun getPagerAdapter(): FragmentStatePagerAdapter = BluetoothTutoPagerAdapter(childFragmentManager)

    private class BluetoothTutoPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), IconPagerAdapter {

        // A fresh page is made per position; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
        // visible page is resumed, and pages the state adapter drops are rebuilt here.
        override fun getItem(position: Int): Fragment = BluetoothTutoPageFragment.newInstance(position)

        // BluetoothTutoPageFragment fills pages 0 to 2.
        override fun getCount(): Int = PAGE_COUNT

        // The index is ignored: every dot uses one selector drawable.
        override fun getIconResId(index: Int): Int = R.drawable.selector_iconpagerindicator
    }

    companion object {
        /**
         * Raising this asks newInstance for positions past the last page the page fragment can
         * fill.
         */
        const val PAGE_COUNT = 3
    }
}
