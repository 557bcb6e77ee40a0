/*
 * Shows the magic button onboarding entry screen. The toolbar's exit action closes the host
 * activity. The connect button leads into the permission steps, and the buy button opens a
 * browser. All wiring happens in onViewCreated, so it is set up again each time the view is
 * recreated.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.feature_magicbutton.databinding.FragmentMagicButtonBridgeBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ExitButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule

import kotlinx.coroutines.launch

class MagicButtonOnboardingBridgeFragment : ABaseFragment(R.layout.fragment_magic_button_bridge) {

    companion object {
        const val TAG = "MagicButtonOnboardingBridgeFragment"
        fun newInstance(): MagicButtonOnboardingBridgeFragment {
            return MagicButtonOnboardingBridgeFragment()
        }
    }

    /**
     * Built from the fragment's view through bind, so it should only be read while that view
     * exists.
     */
    private val binding by viewBinding(FragmentMagicButtonBridgeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.apply {
            setLeftModule(EmptyToolbarModule())
            setCenterModule(LogoToolbarModule())
            setRightModule(ExitButtonToolbarModule())
            setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    // The listener matches on this literal id string and ignores every other
                    // action id, so the string must stay in step with what the exit module
                    // reports.
                    if (actionId == "ExitButtonToolbarModule") {
                        requireActivity().finish()
                    }
                }
            })
        }
        binding.connectButton.setOnClickListener {
            // Launched in the view lifecycle scope, so the drive mode check is cancelled if the
            // view is destroyed before it finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                DialogUiManager.checkDriveModeWarning(requireActivity(), true) {
                    // Navigation happens only inside the block given to checkDriveModeWarning.
                    // newInstance uses its default, so redirection to later steps stays enabled.
                    replaceSiblingFragment(
                        MagicButtonOnboardingPermissionStepsFragment.newInstance(), MagicButtonOnboardingPermissionStepsFragment.TAG, true
                    )
                }
            }
        }
        binding.buyButton.setOnClickListener {
            // The browser target is looked up through LabelManager at click time rather than when
            // the view is created.
            ExternalIntentUtils.redirectToBrowser(requireActivity(), LabelManager.getLabel("DI_07"))
        }
    }
}
