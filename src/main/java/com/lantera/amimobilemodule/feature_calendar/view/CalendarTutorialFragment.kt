/*
 * Shows a paged calendar tutorial in a ViewPager2 with linked tabs, a titled toolbar and a button
 * that triggers back navigation. The adapter gets a link handler that opens the calendar settings
 * screen for one internal route and reports any other link as unhandled. A page-change callback
 * shows the button only on the last page. Each registered callback is kept in a list so it can be
 * unregistered from the pager when the view is destroyed.
 */
package com.lantera.amimobilemodule.feature_calendar.view

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisibleIf
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_calendar.R
import com.lantera.amimobilemodule.feature_calendar.databinding.FragmentCalendarTutorialBinding
import com.lantera.amimobilemodule.feature_calendar.view.adapter.CalendarTutorialAdapter
import com.lantera.amimobilemodule.feature_calendar.view.settings.subsection.CalendarSettingsSubsectionFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

class CalendarTutorialFragment : ABaseFragment(R.layout.fragment_calendar_tutorial) {

    companion object {
        const val TAG = "MagicButtonUsageTutorialFragment"

        fun newInstance(): CalendarTutorialFragment {
            return CalendarTutorialFragment()
        }
    }

    lateinit var tutorialAdapter: CalendarTutorialAdapter

    /**
     * Unregistering here keeps the pager from calling back into a binding whose view is already
     * gone.
     */
    private val binding by viewBinding(FragmentCalendarTutorialBinding::bind, onViewDestroyed = {
        viewPagerCallbackList.forEach {
            pager.unregisterOnPageChangeCallback(it)
        }
    })

    /**
     * Filled in onViewCreated and read in the binding's onViewDestroyed hook.
     */
    private val viewPagerCallbackList by lazy {
        mutableListOf<ViewPager2.OnPageChangeCallback>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                text = LabelManager.getLabel("ME_119"),
                style = R.style.Toolbar_Title
            )
        )

        // The handler returns true when it consumed the link, so the adapter can tell whether the
        // route was handled.
        tutorialAdapter = CalendarTutorialAdapter {
            when (it) {
                "internal://route_settings_calendar" -> {
                    requireActivity().replaceFragment(
                        CalendarSettingsSubsectionFragment.newInstance(),
                        "CalendarSettingsSubsectionFragment",
                        true
                    )
                    true
                }
                else -> {
                    false
                }
            }
        }

        binding.pager.adapter = tutorialAdapter

        // The mediator creates one tab per adapter page and keeps the tab selection in step with
        // the pager.
        val tabNavigator = TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->
            // Tabs need no configuration
        }
        tabNavigator.attach()

        val callback = object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.button.invisibleIf {
                    // With three pages the last index is 2, so pages 0 and 1 hide the button and
                    // page 2 shows it.
                    position != tutorialAdapter.itemCount - 1
                }
            }
        }
        viewPagerCallbackList.add(callback)
        binding.pager.registerOnPageChangeCallback(callback)


        binding.button.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
