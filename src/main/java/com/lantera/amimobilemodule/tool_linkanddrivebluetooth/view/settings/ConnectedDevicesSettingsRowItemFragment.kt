/*
 * Draws the connected-devices settings row and opens the Smart Audio trusted-devices screen only
 * while the repository reports a connection. A tap starts a coroutine in the view's lifecycle
 * scope, reads one value from the repository's connection flow, then either shows an error dialog
 * or asks the activity to replace the current fragment with the trusted-devices screen.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.SmartAudioTrustedDevicesFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class ConnectedDevicesSettingsRowItemFragment : ABaseFragment(R.layout.fragment_settings_item_row) {
    private val binding by viewBinding(FragmentSettingsItemRowBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsItemDescriptionLabel.setText(LabelManager.getLabel("ME_64"))
        binding.root.setOnClickListener {
            // Trusted devices are only reachable while Smart Audio is connected
            viewLifecycleOwner.lifecycleScope.launch {
                val isConnected = isSmartAudioConnected()
                // When disconnected, the row shows the PR_15 error dialog and stays on this
                // screen.
                if (!isConnected) {
                    DialogUiManager.showErrorDialog(
                        requireContext(),
                        LabelManager.getLabel("PR_15")
                    )
                } else {
                    requireActivity().replaceFragment(
                        SmartAudioTrustedDevicesFragment.newInstance(),
                        "SmartAudioTrustedDevicesFragment",
                        true
                    )
                }
            }
        }
    }

    /**
     * Resolves the repository from the global Koin container on each tap and suspends until the
     * connection flow emits; if it never emits, the tap has no visible effect.
     */
    private suspend fun isSmartAudioConnected(): Boolean {
        return GlobalContext.get().get<SmartAudioRepository>().isConnectedFlow().first()
    }
}
