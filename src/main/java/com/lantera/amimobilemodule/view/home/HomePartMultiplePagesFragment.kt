/*
 * Shows the home action buttons as pages of a ViewPager2, with a TabLayout serving as page dots,
 * and keeps the selected page across recreation. Each time the view model's button list flow
 * emits, the adapter's page count is updated and the pager moves back to the remembered page. A
 * page-change callback, registered in onResume and removed in onPause, records the page the user
 * lands on. That value is written to the instance state bundle so that onCreate can restore it
 * before the view exists.
 */
package com.lantera.amimobilemodule.view.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visible
import com.lantera.amimobilemodule.databinding.FragmentHomeMultiplePagesBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.view.home.adapter.HomePagerAdapter
import com.lantera.amimobilemodule.view.home.utils.HomeActionUtils
import com.lantera.amimobilemodule.viewmodel.home.HomeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class HomePartMultiplePagesFragment : ABaseFragment(R.layout.fragment_home_multiple_pages) {
    companion object {
        const val TAG = "HomePartMultiplePagesFragment"

        private const val PERSISTENCE_BUTTON_PAGE_NUMBER_SELECTED = "persistence_button_page_number_selected"

        fun newInstance() = HomePartMultiplePagesFragment()
    }

    /**
     * Last page the user selected. It survives recreation through the saved bundle and starts at
     * zero on a fresh launch.
     */
    private var pageSelected: Int = 0

    // Releases the pager adapter and the tab mediator when the view is destroyed
    private val binding: FragmentHomeMultiplePagesBinding by viewBinding(FragmentHomeMultiplePagesBinding::bind) {
        homePagerView.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    private val homeViewModel: HomeViewModel by activityViewModels()

    private lateinit var homePagerAdapter: HomePagerAdapter

    /**
     * Recreated on every resume so that registration and unregistration use the same instance;
     * onPause relies on onResume having set it.
     */
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Nullable so the binding cleanup can detach it once and drop the reference.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageSelected = savedInstanceState?.getInt(PERSISTENCE_BUTTON_PAGE_NUMBER_SELECTED).orZero()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PERSISTENCE_BUTTON_PAGE_NUMBER_SELECTED, pageSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homePagerView.apply {
            homePagerAdapter = HomePagerAdapter(fragment = this@HomePartMultiplePagesFragment)
            this.adapter = homePagerAdapter
        }

        // The empty tab configurator leaves each tab blank, so the tabs act only as page
        // indicators whose count follows the adapter.
        tabLayoutMediator = TabLayoutMediator(binding.homePagerDotsView, binding.homePagerView) { _, _ -> }
        tabLayoutMediator?.attach()

        // Collection runs only while the view is at least STARTED and stops with the view's
        // lifecycle scope, so the binding is not touched after the view is destroyed.
        homeViewModel.getButtonListFlow()
            .map { it.size }
            .onEach { buttonsListSize: Int ->
                homePagerAdapter.pageCount = HomeActionUtils.getActionPagerPageNumber(buttonsListSize.minus(1))
                // The dots are hidden when the computed page count is one or less.
                binding.homePagerDotsView.apply { if (homePagerAdapter.pageCount <= 1) gone() else visible() }
                homePagerAdapter.notifyDataSetChanged()
                if (binding.homePagerView.currentItem != pageSelected) {
                    // Returns the pager to the saved page after the page count changes;
                    // runCatching discards any exception from setCurrentItem, which leaves the
                    // pager where it was.
                    runCatching { binding.homePagerView.setCurrentItem(pageSelected, false) }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onResume() {
        super.onResume()

        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageSelected = position
            }
        }
        binding.homePagerView.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        binding.homePagerView.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
