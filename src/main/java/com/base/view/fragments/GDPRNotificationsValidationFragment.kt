/*
 * Asks the user to accept notifications and shows one of two variants, chosen by an "is new user"
 * flag passed through arguments. For a new user, accept runs a permission check on Android 13 and
 * later, and a successful path asks the view model, which answers through
 * isAppNotificationsEnabled. The observer then either enables all notifications and reports
 * completion or shows a dialog that leads to the system settings. For an existing user the buttons
 * only report ignore or done. Every outcome goes to NotificationSharedViewModel, which is shared
 * with the host activity, instead of being returned.
 */
package com.base.view.fragments

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import com.base.framework.di.domainGDPRNotificationModules
import com.base.framework.di.vmGDPRNotificationModules
import com.base.view.viewmodel.GDPRNotificationViewModel
import com.base.view.viewmodel.NotificationSharedViewModel
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class GDPRNotificationsValidationFragment :
    BaseFragment<GDPRNotificationViewModel>(GDPRNotificationViewModel::class) {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so the activity sees the
     * setGDPRValidationsDone and setGDPRValidationsIgnore calls made here.
     */
    private val notificationSharedViewModel: NotificationSharedViewModel by sharedViewModel()

    /**
     * Registered as a property initializer, so registration happens during construction, as the
     * Activity Result API requires. A denial does nothing here, and the screen stays as it is.
     */
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) baseFragmentViewModel.isAppNotificationsEnabled_2()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gdpr_notifications_validation_refacto, container, false)
    }

    override fun getModulesList(): List<Module> = listOf(
            vmGDPRNotificationModules,
            domainGDPRNotificationModules,
        )

    override fun initViews(view: View) {
        // Without arguments, isNewUser keeps the view model's current value; with arguments but no
        // key, getBoolean yields false.
        arguments?.let {
            baseFragmentViewModel.isNewUser = it.getBoolean("extra_is_new_user")
        }
        // Branches on the flag as it stands after the argument read above, so the view model must
        // be set before this check.
        if (baseFragmentViewModel.isNewUser){
            requireView().findViewById<CustomTextView>(R.id.gdpr_notification_validations_title_tv)
                .text = getString(R.string.activate_Notifications)
            requireView().findViewById<CustomButton>(R.id.gdpr_notification_validations_validate_btn)
                .text = getString(R.string.Register_CGU_Button_Accept)
            requireView().findViewById<CustomTextView>(R.id.gdpr_notification_validations_cancel_btn)
                .text = getString(R.string.Register_CGU_Button_Ignore)
            // Example on API 33: if notifications are already enabled, the view model is asked
            // directly; if not, the permission prompt opens and only a grant reaches the view
            // model.
            requireView().findViewById<CustomButton>(R.id.gdpr_notification_validations_validate_btn)
                .setOnClickListener {
                    // From Android 13 on, notifications need a runtime permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // context?.apply skips the whole check when the fragment has no context.
                        context?.apply {
                            val isNotificationEnabled =
                                NotificationManagerCompat.from(this).areNotificationsEnabled()
                            if(isNotificationEnabled) baseFragmentViewModel.isAppNotificationsEnabled_2()
                            else notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                    // Before Android 13 no runtime permission is needed
                    else {
                        baseFragmentViewModel.isAppNotificationsEnabled_2()
                    }
                }
            // Declining skips the enabled check: it turns everything off and reports completion at
            // once.
            requireView().findViewById<CustomTextView>(R.id.gdpr_notification_validations_cancel_btn)
                .setOnClickListener {
                    baseFragmentViewModel.disableAllNotifications()
                    notificationSharedViewModel.setGDPRValidationsDone()
                }
        } else{
            // Existing users see swapped labels: the validate button reads Ignore and the cancel
            // button reads Parameters.
            requireView().findViewById<CustomTextView>(R.id.gdpr_notification_validations_title_tv)
                .text = getString(R.string.Share_Notifications)
            requireView().findViewById<CustomButton>(R.id.gdpr_notification_validations_validate_btn)
                .text = getString(R.string.Register_CGU_Button_Ignore)
            requireView().findViewById<CustomTextView>(R.id.gdpr_notification_validations_cancel_btn)
                .text = getString(R.string.Register_CGU_Button_Parameters)
            // For existing users the validate button changes no notification setting; it only
            // reports ignore.
            requireView().findViewById<CustomButton>(R.id.gdpr_notification_validations_validate_btn)
                .setOnClickListener {
                    notificationSharedViewModel.setGDPRValidationsIgnore()
                }
            // The Parameters button opens nothing from this code; it reports completion only.
            requireView().findViewById<CustomTextView>(R.id.gdpr_notification_validations_cancel_btn)
                .setOnClickListener {
                    notificationSharedViewModel.setGDPRValidationsDone()
                }
        }
    }

    override fun initObservers() {
        // Each emission either enables everything and reports completion, or, on false, shows the
        // denied dialog. Observing with viewLifecycleOwner ties delivery to the fragment's view.
        baseFragmentViewModel.isAppNotificationsEnabled.observe(viewLifecycleOwner){
            if (it) {
                baseFragmentViewModel.enableAllNotifications()
                notificationSharedViewModel.setGDPRValidationsDone()
            } else {
                showInfoDialog(
                    true,
                    getString(R.string.Common_Notifications_Denied_Popin_Title),
                    getString(
                        R.string.Common_Notifications_Denied_Popin_Text,
                        getString(R.string.app_name)
                    ),
                    false,
                    getString(R.string.Common_Settings)
                ) {
                    // The settings button only asks the view model to open the app's notification
                    // settings; this branch does not report completion.
                    baseFragmentViewModel.openAppNotificationSettings()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isNewUser: Boolean) = GDPRNotificationsValidationFragment().apply {
            arguments = Bundle().apply {
                putBoolean("extra_is_new_user", isNewUser)
            }
        }
    }
}
