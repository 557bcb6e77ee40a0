/*
 * Shows a paged usage tutorial. An adapter built with a feature flag fills a ViewPager2, and a tab
 * strip is linked to the pager. A close button appears only on the last page and triggers back
 * navigation. The page callback reads the adapter's item count, so the adapter is assigned before
 * the callback is registered.
 */
package com.lantera.amimobilemodule.view.tutorial

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisibleIf
import com.lantera.amimobilemodule.databinding.FragmentMagicButtonUsageTutorialBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.tutorial.adapter.MagicButtonUsageTutorialAdapter

class MagicButtonUsageTutorialFragment : ABaseFragment(R.layout.fragment_magic_button_usage_tutorial) {

    companion object {
        const val TAG = "MagicButtonUsageTutorialFragment"
        fun newInstance(): MagicButtonUsageTutorialFragment {
            return MagicButtonUsageTutorialFragment()
        }
    }

    private lateinit var tutorialAdapter: MagicButtonUsageTutorialAdapter
    private val binding: FragmentMagicButtonUsageTutorialBinding by viewBinding(FragmentMagicButtonUsageTutorialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is read once here, so a later label change does not update it.
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                LabelManager.getLabel("ME_35"),
                R.style.Toolbar_Title
            )
        )

        // The flag is read once, when the view is created, and given to the adapter's constructor.
        tutorialAdapter = MagicButtonUsageTutorialAdapter(
            BlacklistManager.isFeatureEnabled("radioPlayerWeb")
        )
        binding.pager.adapter = tutorialAdapter

        // The tab configuration lambda is empty, so tabs get no text. attach() creates one tab per
        // adapter item and keeps the selected tab in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->
        }.attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // With 3 items, positions 0 and 1 hide the button and position 2 shows it.
            override fun onPageSelected(position: Int) {
                // The close button only shows on the last page
                binding.button.invisibleIf { position != tutorialAdapter.itemCount - 1 }
            }
        })

        // Goes through the activity's back dispatcher, so closing follows any back handling the
        // activity has registered.
        binding.button.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
