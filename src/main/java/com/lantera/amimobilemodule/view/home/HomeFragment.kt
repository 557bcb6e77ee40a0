/*
 * Shows the home screen: on first creation it puts either the multi-page or the single-page home
 * fragment into its child container, as set by the orchestrator's homeManager. It also builds the
 * toolbar and a navigation drawer with a main and a bottom menu list, both fed by the
 * activity-scoped HomeViewModel. Back press, the hamburger button and the exit button go through
 * DialogUiManager.checkDriveModeWarning, and their action runs only inside its callback. The
 * permission launcher is made in onCreate, launched with PERMISSIONS in onViewCreated, and passed
 * as the permission check when a menu item's redirection runs.
 */
package com.lantera.amimobilemodule.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.orZero
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getCurrentFragChildFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.databinding.FragmentHomeBinding
import com.lantera.amimobilemodule.databinding.MenuHomeBinding
import com.lantera.amimobilemodule.orchestrator.abstracts.ABaseUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.extensions.performActionPermissionCheck
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.VerticalSpaceItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.ImageButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ExitButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.view.menu.adapter.MenuBottomRVAdapter
import com.lantera.amimobilemodule.view.menu.adapter.MenuRVAdapter
import com.lantera.amimobilemodule.viewmodel.home.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class HomeFragment : ABaseFragment(R.layout.fragment_home) {

    companion object {
        const val TAG = "HomeFragment"

        /**
         * Action id of the hamburger module; the exit module is matched by its class simple name
         * in the action listener instead.
         */
        private const val TOOLBAR_ACTION_OPEN = "toolbar_action_open"

        /**
         * Lives in the companion object, so it is resolved lazily from the global Koin container
         * on first use and then shared by every HomeFragment instance in the process.
         */
        private val PERMISSIONS by lazy {
            GlobalContext.get().get<ABaseUseCaseOrchestrator>().getHomeLandingPermissions()
        }

        fun newInstance() = HomeFragment()
    }

    /**
     * Lazily resolved from Koin the first time it is read, in onCreateView.
     */
    private val useCaseOrchestrator: AUseCaseOrchestrator by inject(AUseCaseOrchestrator::class.java)
    /**
     * Scoped to the host activity, so the menu lists and redirections are shared with other
     * fragments of that activity rather than recreated with this fragment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    // View
    private val binding by viewBinding(FragmentHomeBinding::bind) {
        // The block given to the delegate detaches the adapters from both menu RecyclerViews.
        menu.navigationRv.adapter = null
        menu.navigationBottomRv.adapter = null
    }
    private lateinit var menuButtonAdapter: MenuRVAdapter
    private lateinit var menuBottomButtonAdapter: MenuBottomRVAdapter

    private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made in onCreate, before any view exists, so the launcher is ready when onViewCreated
        // and menu actions use it.
        permReqLauncher = GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the base class returns no view for the layout passed to its
        // constructor.
        return super.onCreateView(inflater, container, savedInstanceState)!!.also {
            // Only on a fresh creation; after a recreation the child fragment manager restores the
            // child on its own, and replacing it again would drop its state.
            if (savedInstanceState == null) {
                if (useCaseOrchestrator.homeManager.isMultiplePagesEnabled) {
                    val fragmentName = HomePartMultiplePagesFragment::class.java.simpleName
                    val currentFragment = childFragmentManager.getCurrentFragChildFragment()
                    // Skips the transaction when the wanted child is already the current one, so
                    // it is not added twice.
                    if (currentFragment !is HomePartMultiplePagesFragment) {
                        replaceFragment(
                            HomePartMultiplePagesFragment.newInstance(),
                            fragmentName
                        )
                    }
                } else {
                    val fragmentName = HomePartSinglePageFragment::class.java.simpleName
                    val currentFragment = childFragmentManager.getCurrentFragChildFragment()
                    if (currentFragment !is HomePartSinglePageFragment) {
                        replaceFragment(
                            HomePartSinglePageFragment.newInstance(),
                            fragmentName
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { }

        // Control back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback stays enabled, so every back press goes through the drive-mode
                // check first.
                override fun handleOnBackPressed() {
                    lifecycleScope.launch {
                        // Verify and inform that the vehicle is not parked and touchable settings is activated
                        DialogUiManager.checkDriveModeWarning(requireActivity()) {
                            // Disabling this callback before re-dispatching makes onBackPressed
                            // reach the next handler; while it is still enabled the call would
                            // come straight back here.
                            isEnabled = false
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
        )

        with(binding) {
            // Toolbar setup
            toolbarView.apply {
                setLeftModule(ImageButtonToolbarModule(
                    resId = R.attr.icHamburgerMenu,
                    actionId = TOOLBAR_ACTION_OPEN,
                    width = 40.dp,
                    height = 40.dp,
                    tintRes = R.attr.homeNavBarIconColor,
                ))
                setCenterModule(LogoToolbarModule(
                    tintAttrRes = R.attr.homeNavBarLogoColor,
                ))
                setRightModule(ExitButtonToolbarModule(
                    tintAttrRes = R.attr.homeNavBarIconColor,
                ))
            }
            toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    when (actionId) {
                        // Opens the drawer from the start edge only once the drive-mode check has
                        // passed.
                        TOOLBAR_ACTION_OPEN -> {
                            lifecycleScope.launch {
                                // Verify and inform that the vehicle is not parked and touchable settings is
                                // activated
                                DialogUiManager.checkDriveModeWarning(requireActivity()) {
                                    drawerLayout.openDrawer(GravityCompat.START)
                                }
                            }
                        }
                        // Compared against the class simple name, which is the action id this
                        // listener expects from the exit module.
                        ExitButtonToolbarModule::class.java.simpleName -> {
                            lifecycleScope.launch {
                                // Verify and inform that the vehicle is not parked and touchable settings is
                                // activated
                                DialogUiManager.checkDriveModeWarning(requireActivity()) {
                                    // Finishes the whole host activity, not just this fragment.
                                    requireActivity().finish()
                                }
                            }
                        }
                    }
                }
            })

            // Runs on each onViewCreated, so the request is made again whenever the view is
            // recreated, for example on return from the back stack.
            permReqLauncher.launch(PERMISSIONS)

            // Menu init
            initMenuList(this)
        }
    }

    /**
     * Wires the drawer: close icon, both menu lists, and a listener that resets the scroll
     * position of the main list.
     */
    private fun initMenuList(binding: FragmentHomeBinding) {
        binding.menu.apply {
            closeIcon.setOnClickListener { closeMenu() }
            initMenuActionsMain(this)
            initMenuActionsBottom(this)
            binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerClosed(drawerView: View) {
                    // Scroll the menu list back to the top once the drawer is closed
                    if (this@apply.navigationRv.adapter?.itemCount.orZero() >= 1) {
                        this@apply.navigationRv.scrollToPosition(0)
                    }
                }
            })
        }
    }

    private fun initMenuActionsMain(menu: MenuHomeBinding) {
        menu.navigationRv.apply {
            layoutManager = LinearLayoutManager(context)
            // Each tap passes only the item's tag on, which performMenuAction uses to look up the
            // redirection.
            menuButtonAdapter = MenuRVAdapter { item -> performMenuAction(item.tag) }
            adapter = menuButtonAdapter
            // Adds the vertical gap between items of the main list only; the bottom list gets no
            // decoration.
            addItemDecoration(
                VerticalSpaceItemDecoration(
                    requireContext().resources.getDimensionPixelSize(
                        R.dimen.menu_space_vertical
                    )
                )
            )
        }

        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and not doubled when the view is recreated; each emission replaces the
        // adapter's list.
        homeViewModel.menuListLiveData.observe(viewLifecycleOwner) { navigationList ->
            menuButtonAdapter.submitList(navigationList)
        }
    }

    private fun initMenuActionsBottom(menu: MenuHomeBinding) {
        menu.navigationBottomRv.apply {
            layoutManager = LinearLayoutManager(context)
            menuBottomButtonAdapter =
                MenuBottomRVAdapter { item -> performBottomMenuAction(item.tag) }
            adapter = menuBottomButtonAdapter
        }

        // Same pattern as the main list, fed by the separate bottom-menu LiveData.
        homeViewModel.menuBottomListLiveData.observe(viewLifecycleOwner) { navigationList ->
            menuBottomButtonAdapter.submitList(navigationList)
        }
    }

    private fun closeMenu() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Resolves the tag to a redirection in a coroutine tied to the view's lifecycle, so it is
     * cancelled if the view is destroyed first.
     */
    private fun performMenuAction(actionTag: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null redirection for the tag is only logged; nothing is executed.
            homeViewModel.getMenuActionRedirection(actionTag)?.let { navigation ->
                requireActivity().apply {
                    // The launcher's performActionPermissionCheck is passed as a bound reference,
                    // so any permission the action needs goes through the same launcher made in
                    // onCreate.
                    navigation.execute(
                        activity = this,
                        permissionCheck = permReqLauncher::performActionPermissionCheck
                    )
                }
            } ?: run {
                Timber.d("No MENU action found, it should never happen")
            }
        }
        // Runs as soon as launch returns, without waiting for the redirection lookup or its
        // execution.
        closeMenu()
    }

    /**
     * Mirrors performMenuAction but looks the tag up in the bottom menu's redirections.
     */
    private fun performBottomMenuAction(actionTag: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.getBottomMenuActionRedirection(actionTag)?.let { navigation ->
                requireActivity().apply {
                    navigation.execute(
                        activity = this,
                        permissionCheck = permReqLauncher::performActionPermissionCheck
                    )
                }
            } ?: run {
                Timber.d("No MENU action found, it should never happen")
            }
        }
        // Closes the drawer right away, as in performMenuAction.
        closeMenu()
    }
}
