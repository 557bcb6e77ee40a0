/*
 * Shows the Bluetooth configuration tutorial screen, whose body comes from the permission steps
 * fragment it places through replaceFragment. In onViewCreated, a coroutine keeps the toolbar
 * title in step with the "BT_11" label flow. The child fragment is placed only on first creation,
 * not when saved state is being restored.
 */
package com.lantera.amimobilemodule.view.tutorial

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.databinding.FragmentBluetoothConfigurationTutorialBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.onboarding.steps.MagicButtonOnboardingPermissionStepsFragment

import kotlinx.coroutines.launch

class BluetoothConfigurationTutorialFragment : ABaseFragment(R.layout.fragment_bluetooth_configuration_tutorial) {
    private val binding: FragmentBluetoothConfigurationTutorialBinding by viewBinding(FragmentBluetoothConfigurationTutorialBinding::bind)

    companion object {
        const val TAG = "BluetoothConfigurationTutorialFragment"

        // Sets no arguments, so the fragment needs no Bundle and can be recreated with its
        // no-argument constructor.
        fun newInstance(): BluetoothConfigurationTutorialFragment {
            return BluetoothConfigurationTutorialFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection is tied to the view lifecycle scope, so it stops when the view is
        // destroyed and never touches a stale binding; each emitted label replaces the toolbar's
        // center module.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("BT_11").collect { label ->
                binding.toolbarView.setCenterModule(TextToolbarModule(label, R.style.Toolbar_Title))
            }
        }

        // A non-null savedInstanceState means the screen is being recreated, so placing the child
        // again would repeat work on top of the restored state.
        if (savedInstanceState == null) {
            replaceFragment(
                MagicButtonOnboardingPermissionStepsFragment.newInstance(false),
                "MagicButtonOnboardingPermissionStepsFragment"
            )
        }
    }

}
