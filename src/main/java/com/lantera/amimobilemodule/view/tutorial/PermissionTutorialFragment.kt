/*
 * Shows a permission tutorial: the list of permission entries from the arguments goes to the view
 * model, and the fragment then renders what the view model emits. Two coroutines tied to the view
 * lifecycle collect the title flow into the toolbar through ToolbarTitleCollector and the list
 * flow into the recycler adapter. Taps on links inside items are routed by URL to the permission
 * handler or to the app's system settings screen. Instances must come from newInstance, because
 * the view setup reads the list that newInstance stores.
 */
package com.lantera.amimobilemodule.view.tutorial

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.toArrayList
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.databinding.FragmentPermissionTutorialBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.VerticalSpaceItemDecoration
import com.lantera.amimobilemodule.view.tutorial.adapter.PermissionTutorialRecyclerAdapter
import com.lantera.amimobilemodule.view.tutorial.modelview.PermissionTutorialInfoModelView
import com.lantera.amimobilemodule.viewmodel.tutorial.PermissionTutorialViewModel
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

class PermissionTutorialFragment : ABaseFragment(R.layout.fragment_permission_tutorial) {

    /**
     * Proxies
     */
    private val routineServicePermissionHandler: RoutineServicePermissionHandler by KoinJavaComponent.inject(
        RoutineServicePermissionHandler::class.java
    )

    /**
     * ViewModel & state
     */
    private val permissionTutorialViewModel: PermissionTutorialViewModel by viewModels()

    /**
     * UI attributes
     */
    internal lateinit var permissionTutorialRecyclerAdapter: PermissionTutorialRecyclerAdapter

    /**
     * UI binding
     */
    private val binding: FragmentPermissionTutorialBinding by viewBinding(FragmentPermissionTutorialBinding::bind) {
        // Release the adapter when the view binding is cleared
        permissionTutorialRecyclerView.adapter = null
    }

    /**
     * Lifecycle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if no arguments were set, and the !! throws if the key holds no
        // list, so a fragment not created through newInstance crashes here.
        requireArguments()
            .getParcelableArrayList<PermissionTutorialInfoModelView>(BUNDLE_PERMISSION_LIST)
            .let { permissionInfoList -> permissionTutorialViewModel.init(permissionInfoList!!) }

        // ToolBar title
        viewLifecycleOwner.lifecycleScope.launch {
            // The scope belongs to the view lifecycle, so this collection is cancelled when the
            // view is destroyed and stops writing into the binding.
            permissionTutorialViewModel.titleFlow.collect(ToolbarTitleCollector(binding))
        }

        // Recycler view
        binding.permissionTutorialRecyclerView.apply {
            // The click callback uses only the link URL: the background-launch link asks the
            // handler for redirection permission, the settings link opens the app's permission
            // settings, and any other URL is only logged at debug level.
            this.layoutManager = LinearLayoutManager(requireActivity())

            // Adapter
            permissionTutorialRecyclerAdapter = PermissionTutorialRecyclerAdapter { _, labelUrl ->
                when (labelUrl) {
                    "internal://sys_open_from_bg" -> routineServicePermissionHandler.requestRedirectionPermission()
                    "internal://sys_app_settings" -> ExternalIntentUtils.openAppPermissionSettingsScreen(requireContext())
                    else -> Timber.d("Permission label url not managed: $labelUrl")
                }
            }
            adapter = permissionTutorialRecyclerAdapter

            // Recycler margins & spaces
            addItemDecoration(VerticalSpaceItemDecoration(32.dp, 32.dp, 32.dp))
        }

        // This must start after the adapter is assigned above, because the lateinit property
        // throws if it is read before it is set.
        viewLifecycleOwner.lifecycleScope.launch {
            permissionTutorialViewModel.permissionInfoListFlow.collect {
                permissionTutorialRecyclerAdapter.update(it)
            }
        }
    }

    companion object {
        const val TAG = "PermissionTutorialFragment"
        private const val BUNDLE_PERMISSION_LIST = "bundle_permission_list"

        fun newInstance(permissionInfoList: List<PermissionTutorialInfoModelView>) =
            PermissionTutorialFragment().apply {
                // The list is stored as an ArrayList under the same key that onViewCreated reads
                // with getParcelableArrayList, so both sides must keep that key and type.
                arguments = bundleOf(
                    BUNDLE_PERMISSION_LIST to permissionInfoList.toArrayList()
                )
            }
    }

}
