/*
 * Builds a settings screen with a back-button toolbar, a title from a label flow, and switches
 * that read and write preferences through a view model. The weather flag travels from newInstance
 * through the arguments bundle, is read in onCreate and then picks the layout in onViewCreated.
 * Because of that order, the fragment should be created through newInstance, since onCreate needs
 * the arguments.
 */
package com.lantera.amimobilemodule.view.settings.subsection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.databinding.FragmentSettingsSubsectionDashboardBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.viewmodel.settings.subsection.DashboardSettingsViewModel
import kotlinx.coroutines.launch

class SimpleDashboardSettingsSubsectionFragment :
    ABaseFragment(R.layout.fragment_settings_subsection_dashboard) {

    companion object {
        const val TAG = "SimpleDashboardSettingsSubsectionFragment"
        private const val BUNDLE_IS_WEATHER_SUPPORTED = "bundle_is_weather_supported"

        /**
         * Putting the flag in the arguments bundle, not a constructor, keeps it across fragment
         * recreation, because Android restores arguments when it rebuilds the fragment.
         */
        fun newInstance(isWeatherSupported: Boolean): SimpleDashboardSettingsSubsectionFragment {
            val fragment = SimpleDashboardSettingsSubsectionFragment()
            fragment.arguments = bundleOf(
                BUNDLE_IS_WEATHER_SUPPORTED to isWeatherSupported
            )
            return fragment
        }
    }

    //region VIEW RELATED

    private val binding by viewBinding(FragmentSettingsSubsectionDashboardBinding::bind)
    private val viewModel by viewModels<DashboardSettingsViewModel>()

    //endregion

    //region BUSINESS RELATED

    private var isWeatherSupported = false

    //endregion

    //region VIEW LIFECYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if no bundle was set, and getBoolean gives false when the key is
        // missing.
        isWeatherSupported = requireArguments().getBoolean(BUNDLE_IS_WEATHER_SUPPORTED).safe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //region BINDINGS
        //region toolbar section
        binding.toolbarView.apply {
            setLeftModule(
                BackButtonToolbarModule()
            )
            // The collection runs in the view's lifecycle scope, so it stops when the view is
            // destroyed. Each emitted label replaces the center module, so the title follows label
            // changes.
            viewLifecycleOwner.lifecycleScope.launch {
                LabelManager.getLabelFlow("ME_84").collect { labelSettings ->
                    binding.toolbarView.setCenterModule(
                        TextToolbarModule(
                            labelSettings,
                            R.style.Toolbar_Title
                        )
                    )
                }
            }
        }
        //endregion

        //region Main toggles
        binding.switchTime.apply {
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.setTimePreferences(isChecked)
            }
            // The listener is attached before isChecked is set. If the stored value is true,
            // setting it fires the listener, which writes the same value back through
            // setTimePreferences.
            isChecked = viewModel.getTimePreferences()
        }
        if (isWeatherSupported) {
            binding.switchWeather.apply {
                setOnCheckedChangeListener { _, isChecked ->
                    viewModel.setWeatherPreferences(isChecked)
                }
                // This has the same order as the time switch, so a stored true is written back
                // once when the view is bound.
                isChecked = viewModel.getWeatherPreferences()
            }
        } else {
            // With no weather support, gone() is called on the divider and the weather container.
            // The weather switch then gets neither a listener nor its stored state.
            binding.dashboardLineDividerView.gone()
            binding.weatherContainerView.gone()
        }
        //endregion

        //endregion
    }

    //endregion
}
