/*
 * Builds a home screen from pluggable UI part modules and a grid of action buttons. When the view
 * is created, each factory in the injected orchestrator's home manager produces a new module,
 * which is attached to the modules container and then initialised with this fragment. A button
 * grid follows, fed by the activity-scoped HomeViewModel flow. The permission launcher is created
 * in onCreate, before any button action can run. The cleanup passed to the binding delegate
 * destroys the modules and detaches the adapter.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.view.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModule
import com.lantera.amimobilemodule.basics_common.commons.extensions.subListSafe
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getScreenRatio
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.isLandscape
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.isPortrait
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.px
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.databinding.FragmentHomeSinglePageBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.extensions.performActionPermissionCheck
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.Spacing
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.SpacingItemDecoration
import com.lantera.amimobilemodule.view.home.adapter.HomeButtonRecyclerAdapter
import com.lantera.amimobilemodule.view.home.modelview.HomeButtonItemModelView
import com.lantera.amimobilemodule.viewmodel.home.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

class HomePartSinglePageFragment : ABaseFragment(R.layout.fragment_home_single_page) {
    companion object {
        //region properties
        const val TAG = "HomePartSinglePageFragment"
        fun newInstance(): HomePartSinglePageFragment {
            return HomePartSinglePageFragment()
        }
    }

    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)
    /**
     * Holds the modules built for the current view. It is null before onViewCreated and after the
     * binding cleanup, so the same modules are not destroyed twice.
     */
    private var homePartModules: List<IHomeUiPartModule>? = null

    private val appStateHandler: AppStateHandler by KoinJavaComponent.inject(AppStateHandler::class.java)

    /**
     * Scoped to the activity, so this fragment shares one HomeViewModel instance with the host
     * activity.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    //Permission launcher
    internal lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher

    internal lateinit var homeButtonAdapter: HomeButtonRecyclerAdapter
    //endregion properties

    //region [Android-Lifecycle] onCreate()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here rather than in onViewCreated, so the launcher exists before any button action
        // passes it to the permission check.
        permReqLauncher = GlobalContext.get()
            .scopeRegistry.rootScope.get<PermissionHandler>().createPermissionRequestLauncher(this)
    }
    //endregion [Android-Lifecycle] onCreate()

    //region [Android-Lifecycle] onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each view creation asks every factory for a fresh module, so a recreated view never
        // reuses modules that the previous cleanup destroyed.
        val currentPartModules = useCaseOrchestrator.homeManager
            .homeUiPartModuleFactoryList.map {
                it.create()
            }
        currentPartModules.forEach {
            // The module's view is placed in the container before init runs, so init can rely on
            // it being attached.
            it.addViewToContainer(binding.homeModulesContainerView)
            it.init(this)
        }
        // Kept so the binding cleanup can destroy these modules.
        homePartModules = currentPartModules

        initButtonList(binding)
    }
    //endregion [Android-Lifecycle] onViewCreated

    //region [Feature] Action Button List
    private fun initButtonList(binding: FragmentHomeSinglePageBinding) {
        // Portrait scrolls vertically in two columns, and any other orientation scrolls
        // horizontally in two rows.
        binding.buttonRecyclerView.also { rv ->
            rv.layoutManager = GridLayoutManager(
                requireActivity(),
                2,
                if (requireActivity().isPortrait()) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
                false
            ).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The lookup can be queried before the adapter is assigned below, so one
                        // span is returned then instead of touching the uninitialised lateinit.
                        // Afterwards, an item marked isFullSpan takes both spans and fills a whole
                        // row, or a whole column in horizontal mode.
                        return if (!::homeButtonAdapter.isInitialized) {
                            1
                        } else {
                            if (homeButtonAdapter.getItem(position).isFullSpan) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                }
            }
            // Landscape counts only when the screen ratio is above 0.5, so a landscape screen
            // whose ratio is 0.4 still passes false to the adapter.
            val isLandscape = requireActivity().isLandscape() &&
                    requireActivity().getScreenRatio() > 0.5
            homeButtonAdapter = HomeButtonRecyclerAdapter(isLandscape) {
                // The action runs in the fragment's lifecycle scope rather than the view's. An
                // item with a null action, such as the placeholder, does nothing.
                lifecycleScope.launch {
                    it.action?.execute(
                        requireActivity(),
                        permReqLauncher::performActionPermissionCheck
                    )
                }
            }
            rv.adapter = homeButtonAdapter

            val itemSpacingPx = requireContext().px(R.dimen.home_page_item_spacing)
            rv.addItemDecoration(
                SpacingItemDecoration(Spacing(itemSpacingPx, itemSpacingPx))
            )
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that state, so no updates arrive while stopped.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    homeViewModel.getButtonListFlow().collect {
                        // The range 0 to 4 is taken from the emitted list. When that part has two
                        // or fewer items and the app state is not landscape, one placeholder with
                        // no action or icon is appended. For example, two buttons become three
                        // entries, while three or four buttons pass through unchanged.
                        homeButtonAdapter.update(it.subListSafe(0, 4).let { partialList ->
                            if (partialList.size <= 2 && !appStateHandler.isLandscape) {
                                partialList.toMutableList().also {
                                    it.add(
                                        HomeButtonItemModelView(
                                            label = "__placeholder__",
                                            action = null,
                                            iconDrawable = null
                                        )
                                    )
                                }
                            } else {
                                partialList
                            }
                        })
                    }
                }
            }
        }
    }
    //endregion [Feature] Action Button List

    //region ViewBinding instance
    private val binding by viewBinding(FragmentHomeSinglePageBinding::bind) {
        // This runs as the binding's cleanup. It destroys the modules created in onViewCreated and
        // clears the list.
        homePartModules?.forEach {
            it.destroy()
        }
        homePartModules = null

        // Removes the adapter from the RecyclerView of the view that is going away.
        buttonRecyclerView.adapter = null
    }
    //endregion ViewBinding instance
}
