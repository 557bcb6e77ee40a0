package com.lantera.amimobilemodule.view.onboarding.steps.abstracts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentMagicButtonStepsBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.VerticalSpaceItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.EmptyToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ExitButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.view.onboarding.steps.adapter.BluetoothStepAdapter
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.PermissionStepItemModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.abstracts.AOnboardingPermissionStepsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * Base class to manage the common part of onboarding permission steps.
 */
abstract class AOnboardingPermissionStepsFragment : ABaseFragment(R.layout.fragment_magic_button_steps) {
    /**
     * This is assigned in onViewCreated, and reading it before then throws.
     */
    protected lateinit var bluetoothStepsAdapter: BluetoothStepAdapter
    protected lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher
    /**
     * Koin resolves this lazily, on the first link tap that needs it.
     */
    private val routineServicePermissionHandler: RoutineServicePermissionHandler by KoinJavaComponent.inject(RoutineServicePermissionHandler::class.java)
    protected abstract fun getInternalPermissionStepsViewModel(): AOnboardingPermissionStepsViewModel
    /**
     * The adapter is detached when the binding is released, so the recycler view does not keep the
     * adapter after the view is destroyed.
     */
    protected val binding by viewBinding(FragmentMagicButtonStepsBinding::bind) { bluetoothStepRecyclerView.adapter = null }
    protected var isRedirectionEnabled: Boolean = true

    companion object {
        private const val BUNDLE_IS_COMPLETION_REDIRECTION_ENABLED = "bundle_is_completion_redirection_enabled"

        /** Add the super class arguments to the given bundle. */
        fun addSuperClassInfo(bundle: Bundle, isRedirectionEnabled: Boolean = true): Bundle = bundle.apply {
            // onCreate reads this key back, and without it the value defaults to false.
            putBoolean(BUNDLE_IS_COMPLETION_REDIRECTION_ENABLED, isRedirectionEnabled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is created once per fragment instance in onCreate rather than per view, so
        // it survives view recreation.
        permReqLauncher = GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(fragment = this)
        // getBoolean falls back to false when the key is absent, so a fragment whose arguments
        // skip addSuperClassInfo runs with redirection disabled, despite the field default of
        // true. requireArguments throws if no arguments were set at all.
        isRedirectionEnabled = requireArguments().getBoolean(BUNDLE_IS_COMPLETION_REDIRECTION_ENABLED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.apply {
            visibility = if (isRedirectionEnabled) View.VISIBLE else View.GONE
            setCenterModule(LogoToolbarModule())
            // The exit button is added only when this fragment is the root of its manager's back
            // stack. Otherwise the toolbar keeps its default side modules and gets no action
            // listener.
            if (parentFragmentManager.backStackEntryCount == 0) {
                setLeftModule(EmptyToolbarModule())
                setRightModule(ExitButtonToolbarModule())
                setActionListener(object : CustomToolbar.ToolbarAction {
                    override fun onActionPressed(actionId: String) {
                        when (actionId) {
                            "ExitButtonToolbarModule" -> requireActivity().finish()
                        }
                    }
                })
            }
        }

        // Setup the recycler view
        binding.bluetoothStepRecyclerView.apply {
            // Set the layout manager
            layoutManager = LinearLayoutManager(requireActivity())

            // Disable the item animator
            itemAnimator = null

            // Set the adapter
            bluetoothStepsAdapter = BluetoothStepAdapter(
                itemClickListener = { stepItem -> performStepAction(stepItem) },
                linkClickListener = { link ->
                    when (link) {
                        // Internal link to request the redirection permission
                        "internal://sys_open_from_bg" -> {
                            routineServicePermissionHandler.requestRedirectionPermission()
                            // Returning true reports the link as handled, so it is not passed on
                            // to performStepLinkAction.
                            true
                        }

                        // Internal link to open the app permission settings screen
                        "internal://sys_app_settings" -> {
                            ExternalIntentUtils.openAppPermissionSettingsScreen(requireContext())
                            true
                        }
                        else -> performStepLinkAction(link)
                    }
                },
                currentPosition = {
                    // Index of the first item which is not completed
                    bluetoothStepsAdapter.currentList.indexOfFirst { !it.isCompleted }
                }
            )
            adapter = bluetoothStepsAdapter

            // Add the item decoration
            addItemDecoration(VerticalSpaceItemDecoration(40.getDp()))
        }

        // Setup and observes the continue button
        binding.btnBluetoothStepContinueView.apply {
            // With redirection disabled the button is hidden, and isContinueButtonEnabledCheck
            // also returns false.
            visibility = if (isRedirectionEnabled) View.VISIBLE else View.GONE
            setOnClickListener {
                // The scope is the view's lifecycle, so a pending drive-mode check is cancelled
                // when the view is destroyed and never redirects afterwards.
                viewLifecycleOwner.lifecycleScope.launch {
                    DialogUiManager.checkDriveModeWarning(requireActivity()) {
                        redirectToCompletion()
                    }
                }
            }
        }

        // Setup and observe the feature steps list
        getInternalPermissionStepsViewModel().getStepListFlow().onEach { stepList ->
            // Update the item adapter
            bluetoothStepsAdapter.submitList(stepList)

            // Retrieve the first item which not completed
            val toCompletePermissionItem = stepList.firstOrNull { !it.isCompleted }

            // Check if we have to take action on this permission step
            if (toCompletePermissionItem != null && toCompletePermissionItem.autoTrigger) {
                // This runs on every emission whose first incomplete step has autoTrigger set, so
                // re-emitting an unchanged list triggers the same action again. Only that first
                // step is considered, and a fully completed list triggers nothing.
                performStepAction(toCompletePermissionItem)
            }

            // Update enabled state of the button continue
            binding.btnBluetoothStepContinueView.isEnabled = isContinueButtonEnabledCheck(stepList)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Redirect to the completion screen.
     */
    protected abstract fun redirectToCompletion()

    /** Returns true if the button continue should be enabled, false otherwise. */
    protected open fun isContinueButtonEnabledCheck(stepList: List<PermissionStepItemModelView>) =
        isRedirectionEnabled && getInternalPermissionStepsViewModel().isNextStepAvailable(stepList)

    /** Launch the action specified in the given [PermissionStepItemModelView]. */
    protected open fun performStepAction(step: PermissionStepItemModelView) = Unit

    /**
     * The link has been tapped.
     * This returns true if the link has been handled, false otherwise.
     */
    protected open fun performStepLinkAction(url: String) = false

}
