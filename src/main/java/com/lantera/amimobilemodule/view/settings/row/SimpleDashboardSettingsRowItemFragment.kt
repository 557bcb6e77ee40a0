/*
 * Simple dashboard settings row. It shows a label and, when tapped, opens the dashboard settings
 * subsection. The weather-support flag goes from newInstance into the fragment's arguments bundle
 * and then on to the subsection. Because the flag lives in the bundle rather than in a field, the
 * fragment can read it again after the system re-creates it.
 */
package com.lantera.amimobilemodule.view.settings.row

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.view.settings.subsection.SimpleDashboardSettingsSubsectionFragment

class SimpleDashboardSettingsRowItemFragment : ABaseFragment(R.layout.fragment_settings_item_row) {
    private val binding by viewBinding(FragmentSettingsItemRowBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingsItemDescriptionLabel.setText(LabelManager.getLabel("ME_68"))

        binding.root.setOnClickListener {
            // requireArguments() throws IllegalStateException if no arguments were set, so this
            // fragment must be created through newInstance. getBoolean returns false if the key is
            // missing.
            requireActivity().replaceFragment(
                SimpleDashboardSettingsSubsectionFragment.newInstance(
                    requireArguments().getBoolean(BUNDLE_IS_WEATHER_SUPPORTED)
                ),
                "SimpleDashboardSettingsSubsectionFragment",
                true
            )
        }
    }

    companion object {
        /**
         * This key must match between the bundle written in newInstance and the read in the click
         * handler.
         */
        private const val BUNDLE_IS_WEATHER_SUPPORTED = "bundle_is_weather_supported"

        /**
         * newInstance is the only place where arguments are attached. A fragment built with the
         * plain constructor would crash on its first tap.
         */
        fun newInstance(isWeatherSupported: Boolean) =
            SimpleDashboardSettingsRowItemFragment().apply {
                arguments = bundleOf(
                    BUNDLE_IS_WEATHER_SUPPORTED to isWeatherSupported
                )
            }
    }
}
