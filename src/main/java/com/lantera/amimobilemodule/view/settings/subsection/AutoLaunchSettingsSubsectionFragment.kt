/*
 * Shows a settings screen with a switch that turns auto launch on or off, configured by an
 * arguments bundle that newInstance builds and onCreate reads into three fields. onViewCreated
 * sets up the toolbar title from a label flow, starts the switch from the view model's stored
 * state and wires its listener. Switching on passes through manageRedirectionPermissionCheck,
 * which either runs a callback that stores the setting and may show an info dialog, or shows a
 * permission dialog, after which the switch is reset. Switching off stores the new value directly.
 */
package com.lantera.amimobilemodule.view.settings.subsection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentSettingsSubsectionAutolaunchBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.viewmodel.settings.subsection.AutoLaunchSettingsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import org.koin.java.KoinJavaComponent

class AutoLaunchSettingsSubsectionFragment() : ABaseFragment(R.layout.fragment_settings_subsection_autolaunch) {

    private val binding by viewBinding(FragmentSettingsSubsectionAutolaunchBinding::bind)

    internal val viewModel by viewModels<AutoLaunchSettingsViewModel>()
    private val routineServicePermissionHandler: RoutineServicePermissionHandler by KoinJavaComponent.inject(
        RoutineServicePermissionHandler::class.java
    )

    /**
     * Overwritten in onCreate; Bundle.getBoolean returns false for a missing key, so arguments
     * without this key turn the permission check off.
     */
    private var isPermissionCheckRequired = true
    private var descriptionLabelKey : String? = null
    /**
     * Nullable, but onCreate always assigns it a non-null value from getBoolean, which falls back
     * to false.
     */
    private var showInfoDialog : Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no bundle is set, so the fragment must be given arguments,
        // as newInstance does.
        requireArguments().apply {
            isPermissionCheckRequired = this.getBoolean(BUNDLE_IS_PERMISSION_CHECK_REQUIRED)
            descriptionLabelKey = this.getString(BUNDLE_DESCRIPTION_LABEL_KEY)
            showInfoDialog = this.getBoolean(BUNDLE_SHOW_INFO_DIALOG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Toolbar
            toolbarView.setLeftModule(BackButtonToolbarModule())
            // Collects in the view lifecycle scope, so collection stops when the view is
            // destroyed; each emitted label replaces the title module, keeping the title current
            // if the label changes.
            viewLifecycleOwner.lifecycleScope.launch {
                LabelManager.getLabelFlow("ME_70").collect {
                    toolbarView.setCenterModule(
                            TextToolbarModule(
                                    it,
                                    R.style.Toolbar_Title
                            ))
                }
            }
            // AutoLaunch
            switchAutoLaunch.apply {
                // Setup state
                isChecked = viewModel.isAutoLaunchEnabled()
                // Setup listener
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Check permission
                        val isPermissionGranted = manageRedirectionPermissionCheck {
                            // Stores true, because this branch only runs when the switch was
                            // turned on.
                            viewModel.setAutoLaunchEnabled(isChecked)
                            showInfoDialog()
                        }
                        // Update switch status
                        if (!isPermissionGranted) {
                            // Setting the switch to false fires this listener again with false, so
                            // the else branch also stores false.
                            this.isChecked = false
                        }

                    } else {
                        viewModel.setAutoLaunchEnabled(isChecked)
                    }
                }
            }
            // Passes the key from the arguments as it is, which may be null.
            autoLaunchDescription.setTextKey(descriptionLabelKey)

        }

    }

    /**
     * Returns true only when nextCallback ran. Granting the permission from the dialog does not
     * re-run the callback, so the user has to turn the switch on again afterwards.
     */
    private fun manageRedirectionPermissionCheck(nextCallback : () -> Unit) : Boolean {
        // If the check isn't required or the permission is granted, run the next callback;
        // otherwise show a dialog offering to request the permission
        val isPermissionOK = !isPermissionCheckRequired || viewModel.isRedirectionPermissionGranted()
        // Example: with the check required and the permission missing, isPermissionOK is false, so
        // the dialog is shown and false is returned.
        if (isPermissionOK) {
            nextCallback()
        } else {
            MaterialDialog(requireContext()).show {
                title(text = LabelManager.getLabel("ME_65"))
                message(text = LabelManager.getLabel("ME_106"))
                negativeButton(text = LabelManager.getLabel("ME_105"))
                positiveButton(text = LabelManager.getLabel("ME_104")
                ) {
                    // Only starts the permission request; the switch has already been reset by the
                    // caller.
                    routineServicePermissionHandler.requestRedirectionPermission()
                }
            }
        }
        return isPermissionOK
    }

    /**
     * Show the info dialog when enabled by the arguments
     */
    internal fun showInfoDialog() {
        // Compared with true because the field is nullable; null and false both skip the dialog.
        if (showInfoDialog == true) {
            MaterialDialog(requireContext()).show {
                title(
                    text = LabelManager.getLabel("ME_65")
                )
                message(
                    text = LabelManager.getLabel("ME_71")
                )

                // The OK button closes the dialog and changes no setting.
                positiveButton(android.R.string.ok) {
                    dismiss()
                }
            }
        }
    }

    companion object {

        const val TAG = "AutoLaunchSettingsSubsectionFragment"
        private const val BUNDLE_IS_PERMISSION_CHECK_REQUIRED = "bundle_is_permission_check_required"
        private const val BUNDLE_DESCRIPTION_LABEL_KEY = "bundle_description_label_key"
        private const val BUNDLE_SHOW_INFO_DIALOG = "bundle_show_info_dialog"

        /**
         *
         * [isPermissionCheckRequired] to enable/disable redirection permission check
         * [descriptionLabelKey] the label key to use for the description textview
         * [showInfoDialog] to show an info dialog once auto launch is enabled
         */
        fun newInstance(
            isPermissionCheckRequired: Boolean,
            descriptionLabelKey: String?,
            showInfoDialog : Boolean
        ): AutoLaunchSettingsSubsectionFragment {
            // Values go through the arguments bundle rather than constructor parameters because
            // fragment arguments are kept when the system recreates the fragment.
            return AutoLaunchSettingsSubsectionFragment().apply {
                arguments = bundleOf(
                    BUNDLE_IS_PERMISSION_CHECK_REQUIRED to isPermissionCheckRequired,
                    BUNDLE_DESCRIPTION_LABEL_KEY to descriptionLabelKey,
                    BUNDLE_SHOW_INFO_DIALOG to showInfoDialog
                )
            }
        }
    }
}
