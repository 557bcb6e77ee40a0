/*
 * Shows four remote vehicle command buttons (horn, light, lock, unlock) and turns their clicks
 * into view-model commands, with analytics tagging first. initViews collects the buttons, stamps
 * each with its RemoteCommandType name and installs click listeners. initObservers re-styles the
 * buttons from the emitted command state and updates the lock label from the lock status. The
 * state observer finds the right button only by comparing that stamped name with the state's
 * command type. Each click goes ahead only when the hosting activity reports the exact-alarm
 * permission.
 */
package com.peldeto.mym.remote.view.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.domain.entities.TaggingData
import com.base.features.remote.model.RemoteCommandType
import com.base.utils.hasScheduleExactAlarmPermission
import com.base.view.CommandButtonView
import com.base.view.fragments.BaseFragment
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.remote.R as RemoteR
import com.peldeto.mym.remote.framework.di.vmRemoteModules
import com.peldeto.mym.remote.view.model.RemoteCommandButtonState
import com.peldeto.mym.remote.view.viewmodel.RemoteCommandFragmentViewModel
import org.koin.core.module.Module

class RemoteCommandFragment :
    BaseFragment<RemoteCommandFragmentViewModel>(RemoteCommandFragmentViewModel::class) {
    /**
     * Stays null until initViews runs, so any button state that arrives earlier is ignored by the
     * safe-call in the observer.
     */
    private var remoteCommandButtonList: List<CommandButtonView>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(RemoteR.layout.fragment_command, container, false)
    }

    /**
     * Supplies the Koin modules this fragment needs, which is only the remote view-model module.
     */
    override fun getModulesList(): List<Module> {
        return listOf(vmRemoteModules)
    }

    override fun initViews(view: View) {
        // These are the same four views looked up again below; the list is only iterated by
        // observeRemoteCommandStatus, so its order does not affect styling.
        remoteCommandButtonList = listOf(
            requireView().findViewById(RemoteR.id.command_horn_btn),
            requireView().findViewById(RemoteR.id.command_light_btn),
            requireView().findViewById(RemoteR.id.command_lock_btn),
            requireView().findViewById(RemoteR.id.command_unlock_btn),
        )
        // The enum name (for example "HORN") becomes the button's identity. The state observer
        // compares it with remoteCommandType.name, so a mismatch here would leave that button
        // never matched.
        requireView().findViewById<CommandButtonView>(RemoteR.id.command_horn_btn).name =
            RemoteCommandType.HORN.name
        requireView().findViewById<CommandButtonView>(RemoteR.id.command_light_btn).name =
            RemoteCommandType.LIGHT.name
        requireView().findViewById<CommandButtonView>(RemoteR.id.command_lock_btn).name =
            RemoteCommandType.LOCK.name
        requireView().findViewById<CommandButtonView>(RemoteR.id.command_unlock_btn).name =
            RemoteCommandType.UNLOCK.name

        // Listeners are installed only after the names are set, so every view is fully configured
        // before a click can reach it.
        initListeners()
    }

    override fun initObservers() {
        observeRemoteCommandStatus()
        observeStateLabel()
    }

    private fun initListeners() {
        // Horn is the only command guarded by a confirmation dialog. If the fragment has no
        // activity, the nullable cast makes the click do nothing. The dialog listener ignores its
        // arguments and re-checks the permission before acting.
        requireView().findViewById<CommandButtonView>(RemoteR.id.command_horn_btn).setListener {
            (activity as BaseActivity?)?.showActionDialog(
                getString(R.string.Common_Confirmation),
                getString(R.string.RemoteAccess_Home_Horn_Confirmation),
                getString(R.string.Common_No),
                getString(R.string.Common_Yes),
                DialogInterface.OnClickListener { dialogInterface, which ->
                    if (checkAlarmPermission()) {
                        MyMLogger.i(
                            LogComponentName.REMOTE,
                            "Remote buttons : Click on Horn command performed."
                        )
                        // The click is tagged before the command is sent, so the analytics event
                        // is recorded even if the command later fails.
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                screenName = "HOME_REMOTE_ACCESS",
                                chapterAction = "REMOTE_ACCESS",
                                eventName = "CLICK_HORN_BUTTON",
                                info = "OPEN_HORN"
                            )
                        )
                        //  Call Horn Service
                        baseFragmentViewModel.sendHornCommand()

                    }
                })
        }

        requireView().findViewById<CommandButtonView>(RemoteR.id.command_light_btn)
            .setListener {
                // Light, lock and unlock run straight away without confirmation. Without the
                // exact-alarm permission, the click is silently dropped here.
                if (checkAlarmPermission()) {
                    MyMLogger.i(
                        LogComponentName.REMOTE,
                        "Remote buttons : Click on Light command performed."
                    )
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            screenName = "HOME_REMOTE_ACCESS",
                            chapterAction = "REMOTE_ACCESS",
                            eventName = "CLICK_LIGHTS_BUTTON",
                            info = "OPEN_LIGHTS"
                        )
                    )
                    //  Call Light Service
                    baseFragmentViewModel.sendLightCommand()
                }
            }

        requireView().findViewById<CommandButtonView>(RemoteR.id.command_lock_btn)
            .setListener {
                if (checkAlarmPermission()) {
                    MyMLogger.i(
                        LogComponentName.REMOTE,
                        "Remote buttons : Click on Lock command performed."
                    )
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            screenName = "HOME_REMOTE_ACCESS",
                            chapterAction = "REMOTE_ACCESS",
                            eventName = "CLICK_LOCK_BUTTON",
                            info = "OPEN_LOCK"
                        )
                    )
                    //  Call Lock Service
                    baseFragmentViewModel.sendLockCommand()
                }
            }


        requireView().findViewById<CommandButtonView>(RemoteR.id.command_unlock_btn)
            .setListener {
                if (checkAlarmPermission()) {
                    MyMLogger.i(
                        LogComponentName.REMOTE,
                        "Remote buttons : Click on Unlock command performed."
                    )
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            screenName = "HOME_REMOTE_ACCESS",
                            chapterAction = "REMOTE_ACCESS",
                            eventName = "CLICK_UNLOCK_BUTTON",
                            info = "OPEN_UNLOCK"
                        )
                    )
                    //  Call Unlock Service
                    baseFragmentViewModel.sendUnlockCommand()
                }
            }

    }

    private fun observeStateLabel() {
        // The observer is bound to viewLifecycleOwner, so label updates stop once the view is
        // destroyed. A value of true shows the lock confirmation text and false shows the unlock
        // text.
        baseFragmentViewModel.isVehicleLock().observe(viewLifecycleOwner) { isLocked ->
            if (isLocked) {
                requireView().findViewById<TextView>(RemoteR.id.lock_info_text)
                    .setText(getString(R.string.RemoteAccess_Home_Lock_Confirmation))
            } else {
                requireView().findViewById<TextView>(RemoteR.id.lock_info_text)
                    .setText(getString(R.string.RemoteAccess_Home_Unlock_Confirmation))
            }
        }
    }

    private fun observeRemoteCommandStatus() {
        baseFragmentViewModel.remoteCommandButtonState.observe(viewLifecycleOwner) {
            when (it) {
                is RemoteCommandButtonState.Default -> {
                    // Default re-enables every button and clears its loading state. Blinking is
                    // cleared only on the button matching the state's type, and only when that
                    // type is HORN or LIGHT. For example, Default(LIGHT) stops the light blinking,
                    // while Default(LOCK) leaves any blinking untouched.
                    remoteCommandButtonList?.forEach { btn ->
                        btn.isEnabled(true)
                        btn.isLoading(false)
                        if (btn.name == it.remoteCommandType.name &&
                            (btn.name == RemoteCommandType.HORN.name || btn.name == RemoteCommandType.LIGHT.name)
                        )
                            btn.isBlinking(false)
                    }

                }

                is RemoteCommandButtonState.Loading -> {
                    // For Loading(LOCK), the lock button shows loading and becomes unclickable but
                    // stays enabled. Horn, light and unlock are disabled and stop blinking, so
                    // only one command appears active at a time.
                    remoteCommandButtonList?.forEach { btn ->
                        if (btn.name == it.remoteCommandType.name) {
                            btn.isLoading(true)
                            btn.isClickable(false)
                        } else {
                            btn.isEnabled(false)
                            btn.isBlinking(false)
                        }
                    }
                }

                is RemoteCommandButtonState.Blinking -> {
                    // Blinking enables every button and clears loading. The matching button then
                    // blinks and becomes unclickable.
                    remoteCommandButtonList?.forEach { btn ->
                        btn.isEnabled(true)
                        btn.isLoading(false)
                        if (btn.name == it.remoteCommandType.name) {
                            btn.isClickable(false)
                            btn.isBlinking(true)
                        }
                        // Horn and light exclude each other while one blinks. Blinking(HORN)
                        // disables light and Blinking(LIGHT) disables horn, while lock and unlock
                        // stay enabled in both cases.
                        if (it.remoteCommandType.name == RemoteCommandType.HORN.name
                            && btn.name == RemoteCommandType.LIGHT.name
                        ) {
                            btn.isEnabled(false)
                        }
                        if (it.remoteCommandType.name == RemoteCommandType.LIGHT.name
                            && btn.name == RemoteCommandType.HORN.name
                        ) {
                            btn.isEnabled(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when the fragment is not attached to an activity; otherwise it returns the
     * activity's hasScheduleExactAlarmPermission result.
     */
    private fun checkAlarmPermission(): Boolean {
        return activity?.let { activity ->
            activity.hasScheduleExactAlarmPermission()
        } ?: kotlin.run {
            false
        }
    }

    companion object {
        private const val HORN_CLOSE_NOTIFICATION_DELAY = 10000L
        private const val LIGHT_CLOSE_NOTIFICATION_DELAY = 10000L
        private const val LOCK_CLOSE_NOTIFICATION_DELAY = 4000L
        private const val UNLOCK_CLOSE_NOTIFICATION_DELAY = 4000L
    }
}
