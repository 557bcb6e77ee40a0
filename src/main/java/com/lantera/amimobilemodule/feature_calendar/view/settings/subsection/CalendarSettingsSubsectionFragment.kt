/*
 * Builds the calendar settings screen: a toolbar with a back button and a label-driven title, a
 * switch for calendar notifications, and a radio-button list for picking a favorite navigation
 * app. onViewCreated runs init first, which wires the toolbar, the switch and the adapter, and
 * only then starts collecting the view model's navigation-app list, so the lateinit adapter exists
 * before onNavigationAppsChanged uses it. User choices go back to the view model through the
 * switch listener and the adapter's click callback.
 */
package com.lantera.amimobilemodule.feature_calendar.view.settings.subsection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.feature_calendar.R
import com.lantera.amimobilemodule.feature_calendar.databinding.FragmentSettingsSubsectionCalendarBinding
import com.lantera.amimobilemodule.feature_calendar.viewmodel.settings.CalendarSettingsSubsectionViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter.RadioButtonAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.modelview.RadioButtonModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.launch

class CalendarSettingsSubsectionFragment : ABaseFragment(R.layout.fragment_settings_subsection_calendar) {

    //==========================================================================================
    // Statics
    //==========================================================================================

    companion object {
        const val TAG = "CalendarSettingsSubsectionFragment"

        /**
         * Factory with no arguments; the fragment reads nothing from a Bundle.
         */
        fun newInstance() = CalendarSettingsSubsectionFragment()
    }

    //==========================================================================================
    // References
    //==========================================================================================

    private val binding : FragmentSettingsSubsectionCalendarBinding by viewBinding(FragmentSettingsSubsectionCalendarBinding::bind)

    //==========================================================================================
    // Models
    //==========================================================================================

    private val viewModel : CalendarSettingsSubsectionViewModel by viewModels()

    //==========================================================================================
    // Members
    //==========================================================================================

    private lateinit var navigationAppAdapter : RadioButtonAdapter

    //==========================================================================================
    // Lifecycle
    //==========================================================================================

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the collection below starts, because onNavigationAppsChanged needs
        // navigationAppAdapter to be initialized.
        init()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled when
            // stopped and restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getNavigationAppRadioButtonListFlow().collect(::onNavigationAppsChanged)
            }
        }
    }

    //==========================================================================================
    // Helpers
    //==========================================================================================

    private fun onNavigationAppsChanged(items: List<RadioButtonModelView>) {
        navigationAppAdapter.submitList(items)
        // The favorite label follows the list: with an empty list the adapter shows no rows and
        // the label is hidden too.
        binding.navAppFavoriteLabel.visibleIf { items.isNotEmpty() }
    }

    private fun init() {
        binding.toolbarView.setLeftModule(BackButtonToolbarModule())
        // This collection is tied to the view lifecycle rather than to STARTED, and each emitted
        // title replaces the toolbar's center module.
        viewLifecycleOwner.lifecycleScope.launch { LabelManager.getLabelFlow("ME_89").collect { settingsTitle -> binding.toolbarView.setCenterModule(TextToolbarModule(settingsTitle, R.style.Toolbar_Title)) } }
        binding.switchCalendarNotification.apply {
            // The initial state is set before the listener is attached, so loading the stored
            // value does not trigger a write back to the view model.
            isChecked = viewModel.isCalendarNotificationEnabled()
            setOnCheckedChangeListener { _, checked -> viewModel.setCalendarNotificationEnabled(checked) }
        }
        binding.navAppFavoriteSelectorRecyclerView.apply {
            // The click callback passes the chosen item to the view model, which is expected to
            // emit an updated list through the collected flow.
            navigationAppAdapter = RadioButtonAdapter { viewModel.setCalendarNavigationApp(it) }
            adapter = navigationAppAdapter
            // Disabling the item animator makes each submitted list redraw rows without change
            // animations.
            itemAnimator = null
        }
    }

}
