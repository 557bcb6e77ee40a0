/*
 * Supplies one LoyaltyServicesBaseFragment page per services entry, each built from that entry and
 * its serviceType. Pages are created on demand, and only the current one is resumed, as
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT sets. Every page uses the same indicator icon.
 */
package com.base.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.base.view.fragments.loyalty.LoyaltyServicesBaseFragment
import com.peldeto.bouser.mym.bo.LoyaltyContentModel
import com.peldeto.mym.R
import com.viewpagerindicator.IconPagerAdapter

class CustomLoyaltyPagerAdapter(
    fm: FragmentManager, // Original numbers of items in our PagerAdapter
    count: Int?,
    loyaltyServicesList: List<LoyaltyContentModel?>?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), IconPagerAdapter {

    private var count: Int = 0
    private lateinit var loyaltyServicesList: List<LoyaltyContentModel?>


    // Take the number of fragments we have, with all different serviceType
    init {
        // A null count leaves zero pages. getItem needs a non-null list whose size is at least
        // count, since it indexes the list by page position.
        if (count != null) {
            this.count = count
        }
        if (loyaltyServicesList != null) {
            this.loyaltyServicesList = loyaltyServicesList
        }
    }

    // Returns total number of pages
    override fun getCount(): Int = count

    /**
     * A null entry passes a null serviceType and a null model to newInstance.
     */
    override fun getItem(position: Int): Fragment =
        LoyaltyServicesBaseFragment.newInstance(
            loyaltyServicesList[position]?.serviceType,
            loyaltyServicesList[position]
        )

    override fun getIconResId(index: Int): Int = R.drawable.selector_iconpagerindicator

}
