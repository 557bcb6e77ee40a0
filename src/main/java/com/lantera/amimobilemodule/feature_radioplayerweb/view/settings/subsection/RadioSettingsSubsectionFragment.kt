/*
 * Shows a settings screen whose toolbar has a back button on the left and a centered title taken
 * from a LabelManager label flow. The base fragment inflates the layout given to its constructor,
 * the binding delegate wraps that view, and onViewCreated fills both toolbar slots.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view.settings.subsection

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentSettingsSubsectionRadioBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Deprecated("not used anymore")
class RadioSettingsSubsectionFragment : ABaseFragment(R.layout.fragment_settings_subsection_radio)
{

    /**
     * Built from the fragment's view, so it may only be touched once the view exists, as
     * onViewCreated does.
     */
    private val binding: FragmentSettingsSubsectionRadioBinding by viewBinding(FragmentSettingsSubsectionRadioBinding::bind)

    companion object {
        const val TAG = "RadioSettingsSubsectionFragment"
        // Takes no arguments, so no Bundle is attached to the fragment.
        fun newInstance(): RadioSettingsSubsectionFragment = RadioSettingsSubsectionFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setLeftModule(BackButtonToolbarModule())

        // The view lifecycle scope cancels this collection when the view is destroyed, so the
        // title is only set while the binding is valid; each new label value replaces the center
        // module.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("ME_46")
                .collect {
                    binding.toolbarView.setCenterModule(TextToolbarModule(it, R.style.Toolbar_Title))
                }
        }
    }

}
