/*
 * Builds the radio player screen: a toolbar with back and search actions, a volume gesture slider
 * with an overlay, an optional one-time tutorial, and two tabs that swap child fragments.
 * onViewCreated runs the setup steps in a fixed order and ends with the tabs, so the remembered
 * tab's fragment is shown once the view is ready. Volume reads and writes go through the injected
 * volume repository, and the tab state comes from the view model. Label text is collected from
 * LabelManager flows on the view lifecycle, so every collector stops when the view is destroyed.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioPlayerBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioPlayerConnectorViewModel
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioPlayerTab
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewPlayerVolumeTutorialBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.drawable.Assets
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.GestureSlider
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.ImageButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class RadioPlayerFragment : ABaseFragment(R.layout.fragment_radio_player) {

    private val binding by viewBinding(FragmentRadioPlayerBinding::bind)
    private val viewModel: RadioPlayerConnectorViewModel by viewModels()
    /**
     * Resolved lazily from Koin the first time initGestures reads it.
     */
    private val volumeRepository: IVolumeRepository by KoinJavaComponent.inject(IVolumeRepository::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTutorial()
        initGestures()
        initTab()
    }

    private fun initToolbar() {
        with(binding.toolbarView) {
            // autoBack is false, so pressing back only reports an action id, and the listener
            // below performs the back navigation itself.
            setLeftModule(
                BackButtonToolbarModule(
                    autoBack = false
                )
            )

            setRightModule(
                ImageButtonToolbarModule(
                    resId = R.attr.icSearch,
                    actionId = ACTION_SEARCH,
                    width = 40.dp,
                    height = 40.dp,
                    tintRes = R.attr.navBarIconColor
                )
            )

            setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    // Ids are matched as literal strings, and any id not listed here is ignored.
                    when (actionId) {
                        "back_button_toolbar_module" -> {
                            (context as? Activity)?.onBackPressed()
                        }

                        ACTION_SEARCH -> {
                            // Opens the radio list on the activity's back stack with reordering
                            // disabled, so back returns to this screen.
                            requireActivity().replaceFragment(
                                fragment = RadioListFragment.newInstance(
                                    titleKey = "RP_02",
                                    reorderEnabled = false,
                                    backgroundColor = requireActivity().getColorFromAttr(R.attr.backgroundPrimary)
                                ),
                                tag = "RadioListFragment",
                                addToBackStack = true
                            )
                        }
                    }
                }
            })
        }

        // Every label this flow emits builds a fresh center module, so the title follows label
        // changes while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("RP_05").collect { title ->
                binding.toolbarView.setCenterModule(
                    TextToolbarModule(
                        text = title,
                        style = R.style.Toolbar_Title
                    )
                )
            }
        }
    }

    private fun initGestures() {
        // The overlay bar and the slider both start at the current system volume, so the first
        // drag does not jump.
        val systemVolumePercentage = volumeRepository.systemVolumePercentage
        binding.overlay.slider.setProgress(systemVolumePercentage)
        binding.gestureSlider.setValue(systemVolumePercentage)
        binding.gestureSlider.setListener(object : GestureSlider.IGestureSlider {
            // Holds the last slid value so that, with an external speaker, it can be applied once
            // when the slide ends.
            var value = volumeRepository.systemVolumePercentage

            override fun onSlide(value: Float) {
                this.value = value
                // With an external speaker the volume is only applied once the slide ends
                if (!volumeRepository.isExternalSpeakerConnected) {
                    volumeRepository.systemVolumePercentage = value
                }
                binding.overlay.slider.setProgress(value)
                binding.overlay.volumeOverlay.visibility = View.VISIBLE
            }

            // With an external speaker, the stored last value is written once here; the overlay is
            // hidden and dragging is cleared in every case.
            override fun onStoppedSlide() {
                if (volumeRepository.isExternalSpeakerConnected) {
                    volumeRepository.systemVolumePercentage = this.value
                }
                binding.overlay.volumeOverlay.visibility = View.GONE
                volumeRepository.setIsDragging(false)
            }

            // Resyncs the slider to the repository's present volume before a drag, so the drag
            // starts from that value rather than the one set up earlier.
            override fun onBeforeSlide() {
                volumeRepository.setIsDragging(true)
                binding.gestureSlider.setValue(volumeRepository.systemVolumePercentage)
            }
        })
    }

    private fun initTab() {
        // Only RadioButton children get the tab background; other children of the group keep
        // theirs.
        for (i in binding.tabs.children) {
            if (i is RadioButton) {
                i.background = Assets.getRadioPlayerTab(requireContext())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // Emits after both flows have produced a value and again whenever either one
                // changes, so a label X with a count of 3 shows "X (3)".
                combine(
                    viewModel.favoritesCount.asFlow(),
                    LabelManager.getLabelFlow("RP_00")
                ) { count, string ->
                    "$string ($count)"
                }.collect {
                    binding.favoriteTab.text = it
                }
            }

            launch {
                LabelManager.getLabelFlow("RP_01").collect {
                    binding.recommendedTab.text = it
                }
            }
        }

        // Registered before the initial check below, so that check can trigger showFragment; an
        // unknown button id falls back to favorites.
        binding.tabs.setOnCheckedChangeListener { _, buttonId ->
            showFragment(
                when (buttonId) {
                    R.id.favorite_tab -> RadioPlayerTab.FAVORITES
                    R.id.recommended_tab -> RadioPlayerTab.RECOMMENDED
                    else -> RadioPlayerTab.FAVORITES
                }
            )
        }
        // Restores the tab stored in the view model; the listener fires only when this id differs
        // from the button already checked.
        binding.tabs.check(
            when (viewModel.getCurrentTab()) {
                RadioPlayerTab.FAVORITES -> R.id.favorite_tab
                RadioPlayerTab.RECOMMENDED -> R.id.recommended_tab
            }
        )
    }

    private fun initTutorial() {
        // The tutorial stub is inflated only when the view model reports it visible; pressing
        // close records it as completed and hides it.
        if (viewModel.isTutorialVisible()) {
            ViewPlayerVolumeTutorialBinding.bind(
                binding.volumeTutorial.inflate()
            ).apply {
                // The message key depends on whether the "radioPlayerWeb" feature is enabled.
                this.message.text = LabelManager.getLabel(
                    if (BlacklistManager.isFeatureEnabled("radioPlayerWeb")) {
                        "RP_07"
                    } else {
                        "RP_13"
                    }
                )
                this.close.setOnClickListener {
                    viewModel.setVolumeTutorialCompleted()
                    this.root.visibility = View.GONE
                }
            }
        }
    }

    private fun showFragment(tab: RadioPlayerTab) {
        // Each tab has its own tag, so a fragment already created for that tab can be found and
        // reused.
        val tag = if (tab == RadioPlayerTab.FAVORITES) {
            "FavoriteRadioTabFragment"
        } else {
            "RecommendedRadioTabFragment"
        }

        // A fragment found by tag is reused without a back stack entry; a new one is created and
        // pushed to the back stack.
        childFragmentManager.findFragmentByTag(tag).let { existingFragment ->
            val newFragment =
                existingFragment ?: RadioPlayerTabFragment.newInstance()
            replaceFragment(
                frag = newFragment,
                tag = tag,
                addToBackStack = existingFragment == null
            )
        }
    }

    companion object {
        /**
         * Action id given to the search button module and matched in the toolbar listener.
         */
        const val ACTION_SEARCH = "ActionSearch"
        const val TAG = "RadioPlayerFragment"
        fun newInstance() = RadioPlayerFragment()
    }
}
