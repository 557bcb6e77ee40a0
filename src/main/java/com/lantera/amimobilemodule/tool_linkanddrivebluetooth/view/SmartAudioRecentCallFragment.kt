/*
 * Shows the recent calls from the view model in a list and, when one is tapped, asks for the
 * phone-call permission before calling its number. onViewCreated registers the permission
 * launcher, sets up the toolbar and list through init, attaches a loading handler to the view
 * model's loading data, then collects the recent-calls flow while the view is at least started.
 * Only successful results reach the adapter, and taps come back through the adapter's Listener
 * callback into onRecentCallClick.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDimenPixelSizeFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setDivider
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.R
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.databinding.FragmentSmartAudioRecentCallBinding
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioRecentCall
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.adapter.SmartAudioRecentCallAdapter
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel.SmartAudioRecentCallViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.showPermissionErrorDialog
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

internal class SmartAudioRecentCallFragment : ABaseFragment(R.layout.fragment_smart_audio_recent_call), SmartAudioRecentCallAdapter.Listener {

    /**
     * When the binding is released, the list's adapter is cleared so the adapter, which the
     * fragment keeps across views, stops being attached to the destroyed list.
     */
    private val binding by viewBinding(FragmentSmartAudioRecentCallBinding::bind) {
        list.adapter = null
    }

    private val viewModel: SmartAudioRecentCallViewModel by viewModels()
    /**
     * Lazy, so one adapter lives as long as the fragment and init attaches it again to each new
     * view.
     */
    private val smartAudioRecentCallAdapter by lazy { SmartAudioRecentCallAdapter(this) }
    private val permReqLauncher by lazy {
        // Resolved from the global Koin container on first access, with this fragment passed as
        // the owner of the launcher.
        GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this)
    }
    /**
     * A new handler is made each time the view is created, bound to that view's lifecycle owner.
     */
    private var loadingUiHandler: LoadingUiHandler? = null

    // -----------------------------
    // Override Methods ---
    // -----------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touch the lazy launcher so it is registered before the fragment is started
        permReqLauncher

        // Runs before collection starts, so the adapter is already attached when the first list
        // arrives.
        init()


        loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and a fresh collect begins when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getRecentCallsFlow().collect { result ->
                    if (result is UiResult.Success) {
                        onRecentCallChanged(result.value)
                    }
                }
            }
        }
    }

    // -----------------------------
    // Private Methods ---
    // -----------------------------

    private fun init() = binding.run {
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                text = LabelManager.getLabel("PP_16"),
                style = R.style.Toolbar_Title
            )
        )

        list.adapter = smartAudioRecentCallAdapter
        // Dividers are inset by the screen's horizontal padding on the left and 16 dp on the
        // right.
        list.setDivider(
            drawableRes = R.drawable.item_divider_primary_vertical,
            paddingLeft = requireContext().getDimenPixelSizeFromAttr(R.attr.screen_container_padding_horizontal),
            paddingRight = getDp(16)
        )
    }

    private fun onRecentCallChanged(items: List<SmartAudioRecentCall>) {
        smartAudioRecentCallAdapter.submitList(items)
    }

    override fun onRecentCallClick(item: SmartAudioRecentCall) {
        // The permission is asked for on every tap, and the callback decides the outcome. If all
        // requested permissions are granted, the call starts to the item's number. Otherwise, the
        // permission error dialog opens with the "PR_10" label key.
        permReqLauncher.launch(arrayOf(Manifest.permission.CALL_PHONE)) {
            if (it.isAllGranted) {
                ExternalIntentUtils.startPhoneCall(requireContext(), item.number.number)
            } else {
                DialogUiManager.showPermissionErrorDialog(requireActivity(), "PR_10")
            }
        }
    }

    // ------------------------------
    // Companion Object ---
    // ------------------------------

    internal companion object {

        const val TAG: String = "SmartAudioRecentCallFragment"

        /**
         * Creates a fragment with no arguments.
         */
        fun newInstance(): SmartAudioRecentCallFragment {
            return SmartAudioRecentCallFragment()
        }
    }
}
