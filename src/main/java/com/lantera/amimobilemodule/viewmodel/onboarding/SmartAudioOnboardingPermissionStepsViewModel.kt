/*
 * Builds the ordered checklist shown while setting up a smart audio device, from the live state of
 * the required permissions, the service redirection permission, the Bluetooth adapter, the device
 * connection and the current labels. The first combined emission snapshots the permission and
 * connection state; those snapshots decide which steps appear and which label the connection step
 * uses for the rest of this view model's life, while the live values decide completion. After each
 * rebuild, completion is chained down the list, and repeated lists are dropped. setAsSkipped
 * records in the repository that the user skipped this onboarding.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding

import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.BluetoothStateRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.getLabel
import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.SmartAudioModuleFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.persistence.SmartAudioPreferences
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.stripHtml
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.PermissionStepItemModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.abstracts.AOnboardingPermissionStepsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.java.KoinJavaComponent

class SmartAudioOnboardingPermissionStepsViewModel : AOnboardingPermissionStepsViewModel() {

    companion object {

        /**
         * Passed with the Bluetooth permission step so the view can tell which step was tapped and
         * route it to the permission request.
         */
        const val STEP_EVENT_TAG_BLUETOOTH_PERMISSION = "step_event_tag_bluetooth_permission"
        const val STEP_EVENT_TAG_LOCATION_PERMISSION = "step_event_tag_location_permission"
    }

    // region IMPLEMENTATION

    private var firstSessionExecution: Boolean = true
    /**
     * Filled only on the first emission of the combined flow and never updated afterwards.
     */
    private var starting_isBluetoothPermissionGranted: Boolean = false
    private var starting_isServiceRedirectionPermissionGranted: Boolean = false
    private var starting_isSmartAudioConnected: Boolean = false

    // endregion

    // region DEPENDENCY INJECTION

    private val routineServicePermissionHandler: RoutineServicePermissionHandler by KoinJavaComponent.inject(RoutineServicePermissionHandler::class.java)
    /**
     * Reports a single Boolean for the whole of SmartAudioModuleFacade.permissionRequiredList
     * rather than one value per permission.
     */
    private val permissionHandler: PermissionHandler by KoinJavaComponent.inject(PermissionHandler::class.java)
    private val smartAudioPreferences: SmartAudioPreferences by KoinJavaComponent.inject(SmartAudioPreferences::class.java)
    private val bluetoothStateRepository: BluetoothStateRepository by KoinJavaComponent.inject(BluetoothStateRepository::class.java)
    private val smartAudioRepository: SmartAudioRepository by KoinJavaComponent.inject(SmartAudioRepository::class.java)

    // endregion

    override fun getStepListFlow(): Flow<List<PermissionStepItemModelView>> {

        // combine emits nothing until each of the five flows has emitted at least once; after
        // that, any single emission rebuilds the whole list.
        return combine(
            permissionHandler.isPermissionEnabledFlow(SmartAudioModuleFacade.permissionRequiredList),
            routineServicePermissionHandler.isRedirectionPermissionGrantedFlow(),
            bluetoothStateRepository.isBluetoothEnabledStateFlow(),
            smartAudioRepository.isConnectedFlow(),
            LabelManager.labelBundleFlow
        ) {
                isBLUETOOTHPermissionGranted: Boolean,
                isServiceRedirectionGranted: Boolean,
                isBluetoothEnabled: Boolean,
                isSmartAudioConnected: Boolean,
                labelBundle: LabelBundle,
            ->

                if (firstSessionExecution == true) {

                    // Cleared before the snapshot so later emissions keep the first values. For
                    // example, if the permission was denied at start and granted later, its step
                    // stays in the list and turns completed instead of disappearing.
                    firstSessionExecution = false

                    starting_isServiceRedirectionPermissionGranted = isServiceRedirectionGranted
                    starting_isSmartAudioConnected = isSmartAudioConnected
                    starting_isBluetoothPermissionGranted = isBLUETOOTHPermissionGranted
                }

                // listOfNotNull drops the Bluetooth permission step when the permission was
                // already granted at start, so the list holds three or four items.
                listOfNotNull(

                    PermissionStepItemModelView(

                        labelBundle.getLabel("BT_00"),
                        isBluetoothEnabled
                    ),

                    if (starting_isBluetoothPermissionGranted == false) {

                        PermissionStepItemModelView(

                            labelBundle.getLabel("BT_01").let {

                                // Once granted, the label is shown through stripHtml; while still
                                // pending, it keeps its markup.
                                if (isBLUETOOTHPermissionGranted) {

                                    it.stripHtml()
                                }
                                else {

                                    it
                                }
                            },
                            isBLUETOOTHPermissionGranted,
                            STEP_EVENT_TAG_BLUETOOTH_PERMISSION,
                            true
                        )
                    }
                    else { null },

                    PermissionStepItemModelView(

                        when (starting_isSmartAudioConnected) {

                            // The label depends on the connection state captured at start, not the
                            // live one. Both connection-related steps use the live
                            // isSmartAudioConnected for completion.
                            true -> labelBundle.getLabel("BT_17")
                            else -> labelBundle.getLabel("BT_14")
                        },
                        isSmartAudioConnected
                    ),

                    PermissionStepItemModelView(
                        
                        labelBundle.getLabel("BT_15"),
                        isSmartAudioConnected
                    )

                ).also { stepList ->

                    // A step only counts as completed when every previous step is completed too
                    stepList.onEachIndexed { index, smartAudioPermissionStepItemModelView ->

                        if (index > 0) {

                            // Because each item reads the already-updated previous item, one
                            // incomplete step clears every step after it. For example, raw values
                            // [false, true, true, true] become [false, false, false, false], and
                            // [true, true, false, true] become [true, true, false, false].
                            smartAudioPermissionStepItemModelView.isCompleted =
                                stepList[index - 1].isCompleted &&
                                        smartAudioPermissionStepItemModelView.isCompleted
                        }
                    }
                }
        }.distinctUntilChanged()
    }

    fun setAsSkipped(){

        // Only sets the flag; no code here resets it to false.
        smartAudioRepository.hasUserSkippedSmartAudioOnboarding = true
    }
}
