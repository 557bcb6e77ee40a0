/*
 * Displays one calendar settings row. Tapping it opens the calendar settings subsection. The row
 * also reflects the navigation app that the view model emits: a bare arrow when none is set, or
 * the app's name when one is. The view model is scoped to this fragment. Its flow is collected
 * only while the fragment's view exists, so each update writes to the current binding.
 */
package com.lantera.amimobilemodule.view.settings.row

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.feature_calendar.R
import com.lantera.amimobilemodule.feature_calendar.view.settings.subsection.CalendarSettingsSubsectionFragment
import com.lantera.amimobilemodule.feature_calendar.viewmodel.settings.CalendarSettingsItemRowViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import kotlinx.coroutines.launch

class CalendarSettingsRowItemFragment : ABaseFragment(R.layout.fragment_settings_item_row) {
    /**
     * viewModels() with no owner argument ties this view model to this fragment, not to the
     * activity.
     */
    private val viewModel by viewModels<CalendarSettingsItemRowViewModel>()
    private val binding by viewBinding(FragmentSettingsItemRowBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingsItemDescriptionLabel.setText(LabelManager.getLabel("ME_69"))

        binding.root.setOnClickListener {
            requireActivity().replaceFragment(
                CalendarSettingsSubsectionFragment.newInstance(),
                "CalendarSettingsSubsectionFragment",
                true
            )
        }

        // Launching in the view lifecycle's scope cancels collection when the view is destroyed,
        // so no emission reaches a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission updates all three views together. With null, the arrow is shown, the
            // value info is hidden and its text is cleared. With an app, the arrow is hidden and
            // the app's getName() is shown.
            viewModel.calendarNavigationAppFlow.collect { navigationApp ->
                binding.settingsItemArrow.visibleIf { navigationApp == null }
                binding.settingsItemValueInfo.visibleIf { navigationApp != null }
                binding.settingsItemValueInfo.text = navigationApp?.getName()
            }
        }
    }
}
