/*
 * Shows a screen for editing a list of favorite apps, backed by a view model shared with the
 * parent fragment. Once the view exists, the fragment binds the adapter and attaches a drag helper
 * that reports reorders to the view model. While the view is started, it collects two flows: the
 * item list, which goes to the adapter, and errors, which are shown as dialogs. Adapter clicks
 * come back through the Listener methods: installed items are added to favorites, downloadable
 * ones open the store page, and removable ones are removed. Pressing back saves the changes before
 * leaving.
 */
package com.lantera.amimobilemodule.view.apps

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.databinding.FragmentAppConfigurationBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationAdapter
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationDownloadableItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationDragCallback
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationInstalledItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageItem
import com.lantera.amimobilemodule.view.home.utils.AppConfigurationItemDecoration
import com.lantera.amimobilemodule.viewmodel.home.AppConfigurationViewModel
import kotlinx.coroutines.launch

class AppConfigurationFragment :
    ABaseFragment(R.layout.fragment_app_configuration), AppConfigurationAdapter.Listener {

    /**
     * The trailing block clears the RecyclerView's adapter and detaches the drag helper from it.
     */
    private val binding: FragmentAppConfigurationBinding by viewBinding(
        FragmentAppConfigurationBinding::bind
    ) {
        this.favoriteApps.adapter = null
        itemTouchHelper?.attachToRecyclerView(null)
    }

    /**
     * Null until onViewCreated builds it, and rebuilt each time a new view is created.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Scoped to the parent fragment, so this screen and its parent share one view model instance;
     * requireParentFragment throws if there is no parent.
     */
    private val viewModel: AppConfigurationViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Built once per fragment instance and reused when the view is recreated.
     */
    private val appConfigurationAdapter: AppConfigurationAdapter by lazy {
        AppConfigurationAdapter(this@AppConfigurationFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            this.favoriteApps.adapter = appConfigurationAdapter
        }

        // Reorders made by dragging are reported through viewModel::updateFavorites.
        itemTouchHelper =
            ItemTouchHelper(AppConfigurationDragCallback(viewModel::updateFavorites))
        itemTouchHelper?.attachToRecyclerView(binding.favoriteApps)

        AppConfigurationItemDecoration.getItemDecorations(requireContext()).forEach {
            binding.favoriteApps.addItemDecoration(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are relaunched
            // when it starts again, so no list or error reaches a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getHomeConfigurationItems().collect { items ->
                        appConfigurationAdapter.submitList(items)
                    }
                }

                launch {
                    // A throwable with a null message shows a dialog with an empty message.
                    viewModel.errorSharedFlow.collect { event ->
                        DialogUiManager.showErrorDialog(
                            requireActivity(),
                            message = event.throwable.message ?: ""
                        )
                    }
                }
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.saveChanges()
                    // Disabling first stops the dispatcher from routing the next call back here,
                    // which would save again and loop.
                    isEnabled = false // Désactiver le callback pour ne pas boucler
                    requireActivity().onBackPressed()
                }
            }
        )
    }

    override fun onInstalledItemClick(item: AppConfigurationInstalledItem) {
        viewModel.addToFavorites(item)
    }

    override fun onDownloadableItemClick(item: AppConfigurationDownloadableItem) {
        item.packageName.let {
            ExternalIntentUtils.redirectToPlayStore(requireContext(), it)
        }
    }

    override fun onRemovableItemClick(item: AppConfigurationPageItem) {
        viewModel.removeFromFavorites(item)
    }

    /**
     * Does nothing if the drag helper has not been created.
     */
    override fun onDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    companion object {
        const val TAG = "AppConfigurationFragment"
        fun newInstance() = AppConfigurationFragment()
    }
}
