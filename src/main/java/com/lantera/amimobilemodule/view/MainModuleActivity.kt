/*
 * Hosts the module's screens in one activity. On a fresh start it waits, behind a loading overlay,
 * until SmartphoneStation's initialization flow reports COMPLETED, then either runs onboarding
 * steps or opens the home page and runs the route carried by the intent's data URI. Each
 * onboarding step reports its end with a fragment result under the flow request key, which asks
 * the view model for the next step; when none is left, the starting page opens. Later deep links
 * either raise an "already in home" warning or are routed the same way, and leaving by back or
 * finish clears SmartphoneStation's routines and data.
 */
package com.lantera.amimobilemodule.view

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.arch_sub_module_structure.view.ABaseActivity
import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.logError
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.conditionalAwait
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.currentFragment
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.constants.InitializationState
import com.lantera.amimobilemodule.databinding.ActivityContainerBinding
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.error.FullPageErrorFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.extensions.performActionPermissionCheck
import com.lantera.amimobilemodule.view.home.HomeFragment
import com.lantera.amimobilemodule.view.route.HomePageRouteAction
import com.lantera.amimobilemodule.viewmodel.MainModuleConnectorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Implements LoadingUiManager so that code holding this activity can show or hide the same overlay
 * that blocks the back button.
 */
class MainModuleActivity : ABaseActivity(), LoadingUiHandler.LoadingUiManager {

    companion object {
        /**
         * Request key handed to the full-page error fragment built in redirectToErrorScreen, which
         * is shown with the finish dismiss mode.
         */
        private const val ONBOARDING_ERROR_REQUEST_KEY = "onboarding_error_request_key"
        /**
         * Key under which onboarding steps post their result; the listener registered in onCreate
         * turns each result into a move to the next step.
         */
        private const val ONBOARDING_FLOW_REQUEST_KEY = "onboarding_flow_request_key"
    }

    private lateinit var binding: ActivityContainerBinding
    private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher
    /**
     * Holds the warning shown for a home deep link so that a repeated link dismisses it before
     * showing a new one; the dismiss callback resets it to null.
     */
    private var warningDialog: Dialog? = null
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)
    private val appStateHandler: AppStateHandler by KoinJavaComponent.inject(AppStateHandler::class.java)
    private val viewModel: MainModuleConnectorViewModel by viewModels()
    /**
     * onPause cancels only this scope's children, not the scope itself, so onResume can start
     * routines in it again.
     */
    private var routineScope: CoroutineScope = InternalCoroutine.SCOPE_MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated so the inflated views use the orchestrator's
        // theme.
        setTheme(useCaseOrchestrator.theme)
        // UNSPECIFIED leaves the orientation to the system; otherwise the screen is locked to
        // portrait.
        requestedOrientation =
            if (useCaseOrchestrator.isLandscapeEnabled) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val permHandler: PermissionHandler = GlobalContext.get()
            .get()
        // This launcher is passed later to each route action for its permission checks.
        permReqLauncher = permHandler.createPermissionRequestLauncher(this)

        // Runs only on a fresh start. After recreation the fragment manager restores the shown
        // fragments, so the init flow is not run again; only keep-screen-on is applied to the new
        // window.
        if (savedInstanceState == null) lifecycleScope.launch {
            // When initialization has already completed, the overlay is skipped and the flow goes
            // on directly.
            if (SmartphoneStation.initializationFlow.value != InitializationState.COMPLETED) {
                loading {
                    // wait for the initialization to complete
                    conditionalAwait(SmartphoneStation.initializationFlow) { it == InitializationState.COMPLETED }
                }
            }
            manageKeepScreenOn()
            performInitFlow()
        } else manageKeepScreenOn()

        // Registered on every creation, including recreation, so a step that ends after a rotation
        // still advances the onboarding; with this activity as owner, results arrive only while it
        // is started.
        supportFragmentManager.setFragmentResultListener(
            ONBOARDING_FLOW_REQUEST_KEY,
            this
        ) { _, _ ->
            redirectToNextStartupStep()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only intents with the internal_lantera scheme are handled. Any other intent is
        // ignored.
        if (intent?.data?.scheme == "internal_lantera" && intent != null) {

            // get the full route uri from intent
            val route = getRoute(intent)
            // The warning applies only when the link is a home-page route, the home fragment is on
            // screen and the app is in the foreground; any other case falls through to routing.
            if (HomePageRouteAction().isValid(route.orEmpty()) &&
                currentFragment is HomeFragment &&
                appStateHandler.isAppForeground
            ) {
                // App is in home page -> warning
                if (viewModel.isAlreadyInHomeWarningNeeded()) {
                    // Dismissing first keeps at most one warning open when links arrive back to
                    // back.
                    warningDialog?.dismiss()
                    warningDialog = DialogUiManager.showErrorDialog(
                        context = this,
                        message = LabelManager.getLabel("HP_13"),
                        negativeButtonLabel = LabelManager.getLabel("HP_14"),
                        buttonLabel = LabelManager.getLabel("HP_15"),
                        dismissCallback = { warningDialog = null }) { btnTag ->
                        when (btnTag) {
                            "negative_button" -> {
                                // Only the negative button stores the opt-out; any other button
                                // just closes the dialog.
                                viewModel.applyNotDisplayAlreadyInHomeWarning()
                            }
                        }
                    }
                }
            } else lifecycleScope.launch {
                // During the onboarding the step shown stays: the route is kept as the intent,
                // whose route the starting page takes once the last step ends.
                if (viewModel.isOnboardingCompleted()) openStartingPage(route) else setIntent(intent)
            }
        }
    }

    override fun onBackPressed() {
        // While the loading overlay is up, back is ignored so initialization can't be interrupted.
        if (binding.loadingView.root.isVisible) return

        // With entries on the activity back stack, back just pops one and nothing is cleared.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Continue the native flow
        } else if (currentFragment?.childFragmentManager?.backStackEntryCount?.let { it <= 0 }.safe(true)
        ) {
            // Reached when neither the activity nor the current fragment has back stack entries,
            // so this back press closes the screen; data is cleared before that happens.
            Timber.d("SDK :: CLOSE :: back event")
            // Here we will clear all data and routines
            SmartphoneStation.clearRoutinesAndData()
        }

        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        Timber.d("SDK :: CLOSE :: finish event")
        // Here we will clear all data and routines
        SmartphoneStation.clearRoutinesAndData()
    }

    override fun onResume() {
        // Routines start on each resume and are cancelled on pause, so they run only while the
        // activity is in the foreground.
        useCaseOrchestrator.uIRoutineList.forEach {
            it.start(this, routineScope)
        }
        super.onResume()
    }

    override fun onPause() {
        routineScope.coroutineContext.cancelChildren()
        super.onPause()
    }

    private fun manageKeepScreenOn() {
        // Collected in lifecycleScope, so collection ends with this activity instance; that is why
        // onCreate calls this again after recreation.
        useCaseOrchestrator.isKeepScreenOnFlow
            .onEach { keepOn ->
                if (keepOn) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun performInitFlow() {
        lifecycleScope.launch {
            if (viewModel.isOnboardingCompleted()) {
                // Reads the activity's current intent, which onNewIntent may have replaced during
                // onboarding, so the latest link is the one opened.
                openStartingPage(getRoute(intent))
            } else {
                performOnboardingFlow()
            }
        }
    }

    private fun performOnboardingFlow() {
        lifecycleScope.launch {
            redirectToNextStartupStep()
        }
    }

    private fun redirectToErrorScreen(description: String, btnLabel: String) {
        val error = FullPageErrorFragment.newInstance(
            ONBOARDING_ERROR_REQUEST_KEY,
            description,
            btnLabel,
            "dismiss_mode_finish"
        )
        val tag = "FullPageErrorFragment"
        replaceFragment(error, tag)
    }

    /**
     * Called for the first step and again for each step result; a null step means onboarding is
     * done, so the starting page opens with the intent's route.
     */
    private fun redirectToNextStartupStep() {
        lifecycleScope.launch {
            // A failing step is caught here and handed to logError instead of escaping the
            // coroutine.
            runCatching {
                val step = viewModel.getNextStep()
                if (step != null) {
                    Timber.d("Startup Step :: ${step.groupTag}")
                    step.start(this@MainModuleActivity)
                } else {
                    openStartingPage(getRoute(intent))
                }
            }.logError()
        }
    }

    private fun openStartingPage(route: String?) {
        // Show the home page when nothing is stacked and it is not displayed yet
        if (supportFragmentManager.backStackEntryCount <= 0 && currentFragment !is HomeFragment) {
            replaceFragment(HomeFragment.newInstance(), "HomeFragment")
        }
        if (route != null) {
            // Waits again because this method is also reached from onNewIntent, which skips the
            // wait done in onCreate.
            lifecycleScope.launch {
                // Wait for initialization complete
                conditionalAwait(
                    SmartphoneStation.initializationFlow
                ) { it == InitializationState.COMPLETED }
                // The first action whose isValid accepts the route wins, so the list order sets
                // priority; with no match only a null name is logged.
                val action = useCaseOrchestrator.routeActionList
                    .firstOrNull { it.isValid(route) }
                Timber.d("Route selected: ${action?.javaClass?.simpleName}")
                action?.execute(this@MainModuleActivity, permReqLauncher::performActionPermissionCheck)
            }
        }
    }

    override fun showLoading() {
        binding.loadingView.root.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.loadingView.root.visibility = View.GONE
    }

    /**
     * Keeps the overlay visible for as long as the suspending block runs.
     */
    private suspend fun loading(block: suspend () -> Unit) {
        showLoading()
        block()
        hideLoading()
    }

    private fun getRoute(intent: Intent): String? {
        // The whole data URI string is the route, such as scheme, host and path together; it is
        // null when the intent carries no data.
        return intent.data?.toString()
    }

    private fun getRouteScheme(intent: Intent): String? {
        return intent.data?.scheme
    }
}
