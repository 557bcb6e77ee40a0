/*
 * Pages through a home button tutorial in a ViewPager2 whose pages come from
 * HomeButtonTutorialAdapter, with a linked TabLayout as the page indicator. The toolbar title is
 * read once from the "ME_131" label. A page-change callback shows the button only on the last
 * page, and that button acts like the system back action.
 */
package com.lantera.amimobilemodule.view.tutorial

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisibleIf
import com.lantera.amimobilemodule.databinding.FragmentHomeButtonTutorialBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.tutorial.adapter.HomeButtonTutorialAdapter

class HomeButtonTutorialFragment : ABaseFragment(R.layout.fragment_home_button_tutorial) {

    companion object {
        const val TAG = "HomeButtonTutorialFragment"

        fun newInstance(): HomeButtonTutorialFragment {
            return HomeButtonTutorialFragment()
        }
    }

    private val binding: FragmentHomeButtonTutorialBinding by viewBinding(FragmentHomeButtonTutorialBinding::bind)
    /**
     * Created in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var tutorialAdapter: HomeButtonTutorialAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label is read once here, so a later label change does not update this title.
        binding.toolbarView.setCenterModule(
            TextToolbarModule(LabelManager.getLabel("ME_131"), R.style.Toolbar_Title)
        )

        tutorialAdapter = HomeButtonTutorialAdapter()
        // The adapter must be set before TabLayoutMediator.attach, which fails on a pager without
        // an adapter.
        binding.pager.adapter = tutorialAdapter
        // The empty lambda gives every tab no text, so the tabs serve only as one dot-like marker
        // per page.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position -> }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // With 3 pages, positions 0 and 1 hide the button and position 2 (itemCount - 1) shows
            // it.
            override fun onPageSelected(position: Int) {
                // The close button only shows on the last page
                binding.button.invisibleIf { position != tutorialAdapter.itemCount - 1 }
            }
        })
        // Sending the click through the back dispatcher lets any registered back callbacks handle
        // it just as they would the system back.
        binding.button.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
