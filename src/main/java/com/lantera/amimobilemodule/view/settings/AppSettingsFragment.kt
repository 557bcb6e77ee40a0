/*
 * Shows two grids of apps for a settings screen picked by an AppSettingsType: installed apps that
 * can be marked as favorites, and suggested apps that open a store page. The type is saved as its
 * ordinal in the arguments, read back lazily as action, and passed to both the view model factory
 * and each favorite update. When the view is created, init sets up the adapters and labels. A
 * coroutine tied to the view lifecycle then sends the view model's pair of lists to the two grids,
 * and adapter clicks call back into the view model or an external intent.
 */
package com.lantera.amimobilemodule.view.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.databinding.FragmentAppSettingsBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.GridSpacingItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.settings.adapter.DownloadableAppsAdapter
import com.lantera.amimobilemodule.view.settings.adapter.FavoriteAppsAdapter
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsModelView
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsType
import com.lantera.amimobilemodule.viewmodel.settings.AppSettingsViewModel
import kotlinx.coroutines.launch

class AppSettingsFragment : ABaseFragment(R.layout.fragment_app_settings) {

    companion object {
        const val TAG = "AppSettingsFragment"
        private const val ACTION = "action"

        /**
         * The enum is stored by ordinal, so AppSettingsType.from must map the same ordinals back;
         * reordering the enum changes what saved arguments mean.
         */
        fun newInstance(type: AppSettingsType): AppSettingsFragment = AppSettingsFragment().apply {
            arguments = bundleOf(
                ACTION to type.ordinal
            )
        }
    }

    /**
     * The trailing lambda sets both list adapters to null on the bound views, so the
     * fragment-level adapters are not left attached to an old view hierarchy.
     */
    private val binding by viewBinding(FragmentAppSettingsBinding::bind) {
        installed.adapter = null
        suggested.adapter = null
    }

    /**
     * The factory reads action, which needs the arguments, so the view model must first be used
     * after newInstance has set them.
     */
    internal val viewModel: AppSettingsViewModel by viewModels(
        factoryProducer = {
            AppSettingsViewModel.factory(
                requireActivity().application,
                action
            )
        }
    )

    /**
     * Lazy, so one adapter is kept per fragment instance and reused when the view is recreated;
     * each item click toggles that app's favorite state.
     */
    private val installedAppsAdapter by lazy {
        FavoriteAppsAdapter(object : FavoriteAppsAdapter.IFavoriteAppsAdapter {
            override fun onItemClicked(item: AppSettingsModelView) {
                updateFavorite(item)
            }
        })
    }

    private val suggestedAppsAdapter by lazy {
        DownloadableAppsAdapter(object : DownloadableAppsAdapter.IDownloadableAppsAdapter {
            override fun onItemClicked(item: AppSettingsModelView) {
                redirectToPlayStore(item)
            }
        })
    }

    /**
     * requireArguments throws when there are no arguments, and the cast throws if the stored value
     * is missing or not an Int.
     */
    internal val action by lazy {
        AppSettingsType.from(requireArguments().get(ACTION) as Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts from the flow on the
            // next start, so the lists are not updated while hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The pair's first list feeds the installed grid and its second list feeds the
                // suggested grid.
                viewModel.getFavoriteAppsFlow().collect {
                    loadInstalledApps(it.first)
                    loadSuggestedApps(it.second)
                }
            }
        }
    }

    private fun init() {
        initLabels()
        binding.installed.apply {
            adapter = installedAppsAdapter
            itemAnimator = null
            // init runs once per view creation on fresh RecyclerViews, so the spacing decoration
            // is added once per view and does not stack.
            addItemDecoration(
                GridSpacingItemDecoration(12.dp)
            )
        }
        binding.suggested.apply {
            adapter = suggestedAppsAdapter
            itemAnimator = null
            addItemDecoration(
                GridSpacingItemDecoration(12.dp)
            )
        }
    }

    private fun initLabels() {
        // Each label gets its own child coroutine because collect suspends until its flow ends;
        // collecting them in sequence would leave every label after the first unset.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // NAVIGATION uses one set of label keys, and every other type uses the other set.
                LabelManager.getLabelFlow(if (action == AppSettingsType.NAVIGATION) "NA_00" else "MA_00")
                    .collect {
                        binding.toolbarView.setCenterModule(
                            TextToolbarModule(
                                it,
                                R.style.Toolbar_Title
                            )
                        )
                    }
            }
            launch {
                LabelManager.getLabelFlow(if (action == AppSettingsType.NAVIGATION) "NA_01" else "MA_01")
                    .collect {
                        binding.myApps.text = it
                    }
            }
            launch {
                LabelManager.getLabelFlow(if (action == AppSettingsType.NAVIGATION) "NA_01" else "MA_01")
                    .collect {
                        binding.myApps.text = it
                    }
            }
            launch {
                LabelManager.getLabelFlow(if (action == AppSettingsType.NAVIGATION) "NA_02" else "MA_02")
                    .collect {
                        binding.otherApps.text = it
                    }
            }
            launch {
                LabelManager.getLabelFlow(if (action == AppSettingsType.NAVIGATION) "NA_03" else "MA_03")
                    .collect {
                        binding.installedAppsText.text = it
                    }
            }
            launch {
                LabelManager.getLabelFlow(if (action == AppSettingsType.NAVIGATION) "NA_05" else "NA_06")
                    .collect {
                        binding.installedAppsEmptyText.text = it
                    }
            }
        }
    }

    internal fun loadInstalledApps(item: List<AppSettingsModelView>) {
        installedAppsAdapter.submitList(item)
        // An empty list shows only the empty-state text, and a non-empty list shows only the
        // installed header.
        binding.installedAppsEmptyText.isVisible = item.isEmpty()
        binding.installedAppsText.isVisible = item.isNotEmpty()
    }

    internal fun loadSuggestedApps(item: List<AppSettingsModelView>) {
        suggestedAppsAdapter.submitList(item)
        // The whole suggested section is hidden when there are no suggestions.
        binding.suggestedLayout.isVisible = item.isNotEmpty()
    }

    internal fun updateFavorite(item: AppSettingsModelView) {
        // Nothing is updated here; the new favorite state reaches the screen through the flow
        // collected in onViewCreated.
        viewModel.updateFavorite(action, item.packageName)
    }

    internal fun redirectToPlayStore(item: AppSettingsModelView) {
        ExternalIntentUtils.redirectToPlayStore(requireContext(), item.packageName)
    }
}
