/*
 * Shows a battery tutorial screen whose toolbar title comes from a label flow, so the title
 * follows label updates for as long as the view exists.
 */
package com.lantera.amimobilemodule.view.tutorial

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentMagicButtonBatteryTutorialBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.launch

class MagicButtonBatteryTutorialFragment : ABaseFragment(R.layout.fragment_magic_button_battery_tutorial) {

    companion object {
        const val TAG = "MagicButtonBatteryTutorialFragment"
        fun newInstance(): MagicButtonBatteryTutorialFragment {
            return MagicButtonBatteryTutorialFragment()
        }
    }

    private val binding: FragmentMagicButtonBatteryTutorialBinding by viewBinding(FragmentMagicButtonBatteryTutorialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches the binding after that. Each emitted label replaces the
        // toolbar's center module with a new title.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("ME_118").collect { label ->
                binding.toolbarView.setCenterModule(TextToolbarModule(label, R.style.Toolbar_Title))
            }
        }
    }
}
