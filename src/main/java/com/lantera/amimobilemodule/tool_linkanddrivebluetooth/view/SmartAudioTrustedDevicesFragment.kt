/*
 * Shows a scrollable list of Smart Audio trusted devices, with the toolbar, description and
 * adapter texts taken from LabelManager. In onViewCreated the binding wires the list to an adapter
 * and to a pagination listener that calls viewModel.loadNextPage. Devices arrive through the view
 * model's LiveData and are submitted to the adapter, whose favorite taps go back to
 * viewModel.setTrustedDeviceFavorite.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.FragmentSmartAudioTrustedDevicesBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter.SmartAudioTrustedDevicesAdapter
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.SmartAudioTrustedDevicesViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.LinearPaginationScrollListener
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

class SmartAudioTrustedDevicesFragment :
    ABaseFragment(R.layout.fragment_smart_audio_trusted_devices) {

    companion object {
        const val TAG = "SmartAudioTrustedDevicesFragment"

        fun newInstance(): SmartAudioTrustedDevicesFragment =
            SmartAudioTrustedDevicesFragment()
    }

    /**
     * The adapter is detached when the view is destroyed, because the lazy adapter lives as long
     * as the fragment and would otherwise stay attached to a dead RecyclerView.
     */
    private val binding: FragmentSmartAudioTrustedDevicesBinding by viewBinding(
        viewBindingBlock = FragmentSmartAudioTrustedDevicesBinding::bind,
        onViewDestroyed = { trustedDevicesList.adapter = null })
    private val viewModel: SmartAudioTrustedDevicesViewModel by viewModels()

    /**
     * Created once per fragment instance and reused when the view is recreated.
     */
    private val trustedDevicesAdapter by lazy {
        SmartAudioTrustedDevicesAdapter(LabelManager.getLabel("ME_61"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbarView.setCenterModule(
                TextToolbarModule(LabelManager.getLabel("ME_59"), R.style.Toolbar_Title)
            )
            description.text = LabelManager.getLabel("ME_60")

            trustedDevicesList.adapter = trustedDevicesAdapter
            // The cast requires the list's layout manager to be a LinearLayoutManager; any other
            // type throws ClassCastException here.
            trustedDevicesList.addOnScrollListener(
                LinearPaginationScrollListener(
                    layoutManager = trustedDevicesList.layoutManager as LinearLayoutManager,
                    itemsLoader = viewModel::loadNextPage
                )
            )
        }

        // Bound to viewLifecycleOwner so updates stop with the view; the favorite listener is
        // reassigned on each emission before the new list is submitted.
        viewModel.getTrustedDevices().observe(viewLifecycleOwner) {
            trustedDevicesAdapter.onFavoriteListener = { tappedDevice ->
                viewModel.setTrustedDeviceFavorite(tappedDevice)
            }
            trustedDevicesAdapter.submitList(it)
        }
    }
}
