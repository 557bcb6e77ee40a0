/*
 * Builds the live list of onboarding steps for setting up the magic button: Bluetooth, location
 * permission, service redirection permission, pairing or connection, and a final step. Creating
 * the view model starts a connection attempt in viewModelScope, and onCleared cancels it.
 * getStepListFlow combines six source flows. On its first emission it records the starting state,
 * and steps already satisfied then are left out. Completion is chained, so a step counts as done
 * only when every step before it is done. isNextStepAvailable also lets the user continue when
 * preferences record that the steps were completed before.
 */
package com.lantera.amimobilemodule.viewmodel.onboarding

import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_magicbutton.MagicButtonFacade
import com.lantera.amimobilemodule.feature_magicbutton.persistence.MagicButtonPreferences
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import com.lantera.amimobilemodule.tool_bluetoothmanager.repository.BluetoothStateRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.getLabel
import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.handler.RoutineServicePermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.stripHtml
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.PermissionStepItemModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.abstracts.AOnboardingPermissionStepsViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class MagicButtonOnboardingPermissionStepsViewModel : AOnboardingPermissionStepsViewModel() {

    /**
     * Snapshot taken on the first combined emission. These values decide which steps are left out
     * of the list, not whether a step is completed.
     */
    var starting_isLocationPermissionGranted = false
    var starting_isServiceRedirectionPermissionGranted = false
    var starting_isMagicButtonPaired = false
    var starting_isMagicButtonConnected = false

    /**
     * Injected lazily through Koin, like the fields below. It is internal rather than private, so
     * other code in the module can reach it.
     */
    internal val routineServicePermissionHandler by KoinJavaComponent.inject<RoutineServicePermissionHandler>(RoutineServicePermissionHandler::class.java)

    private val permissionHandler by KoinJavaComponent.inject<PermissionHandler>(PermissionHandler::class.java)
    private val magicButtonPreferences by KoinJavaComponent.inject<MagicButtonPreferences>(MagicButtonPreferences::class.java)
    private val bluetoothStateRepository by KoinJavaComponent.inject<BluetoothStateRepository>(BluetoothStateRepository::class.java)
    private val magicButtonRepository by KoinJavaComponent.inject<MagicButtonRepository>(MagicButtonRepository::class.java)

    /**
     * Assigned in init and cancelled in onCleared.
     */
    private var magicButtonJob: Job

    init {
        // Running in viewModelScope ties the connection attempt to this view model's lifetime.
        magicButtonJob = viewModelScope.launch {
            magicButtonRepository.connectToMagicButton()
        }
    }

    override fun getStepListFlow(): Flow<List<PermissionStepItemModelView>> {
        // Combining six flows uses the array form of combine. The values are read back by index
        // and cast, so the order of the arguments must match the indices 0 to 5 below.
        return combine(
            permissionHandler.isPermissionEnabledFlow(MagicButtonFacade.permissionRequiredList),
            routineServicePermissionHandler.isRedirectionPermissionGrantedFlow(),
            bluetoothStateRepository.isBluetoothEnabledStateFlow(),

            magicButtonRepository.handler.getMagicButtonStateFlow()
                .map { it == MagicButtonHandler.MagicButtonState.PAIRED }
                .distinctUntilChanged(),

            magicButtonRepository.handler.getMagicButtonStateFlow()
                .map { it == MagicButtonHandler.MagicButtonState.CONNECTED }
                .distinctUntilChanged(),

            LabelManager.labelBundleFlow
        ) { values ->
            val isLocationPermissionGrantedNewValue = values[0] as Boolean
            val isServiceRedirectionPermissionGrantedNewValue = values[1] as Boolean
            val isBluetoothEnabledNewValue = values[2] as Boolean

            // Both booleans come from the same magic button state flow. Each is mapped and passed
            // through distinctUntilChanged separately.
            val isMagicButtonPairedNewValue = values[3] as Boolean
            val isMagicButtonConnectedNewValue = values[4] as Boolean

            val labelBundle = values[5] as LabelBundle

            // Runs only once while the flag stays true. For example, if location is already
            // granted on the first emission, the location step is null for every later emission.
            if (firstSessionExecution) {
                firstSessionExecution = false
                starting_isLocationPermissionGranted     = isLocationPermissionGrantedNewValue
                starting_isServiceRedirectionPermissionGranted       = isServiceRedirectionPermissionGrantedNewValue
                starting_isMagicButtonPaired             = isMagicButtonPairedNewValue
                starting_isMagicButtonConnected             = isMagicButtonConnectedNewValue
            }

            // listOfNotNull drops the hidden steps, so the chaining loop below indexes only the
            // visible steps.
            return@combine listOfNotNull(

                // Bluetooth activation
                PermissionStepItemModelView(
                    label = labelBundle.getLabel("BT_00"),
                    isCompleted = isBluetoothEnabledNewValue,
                ),

                // Location permission request
                when {
                    // A location step that was missing at the start stays in the list after the
                    // grant and is then shown as completed.
                    starting_isLocationPermissionGranted -> null
                    else -> {
                        PermissionStepItemModelView(
                            label = when {
                                // Both branches choose the same key by SDK level: R and lower use
                                // BT_02, newer levels use BT_01. Once the permission is granted,
                                // the label also goes through stripHtml.
                                isLocationPermissionGrantedNewValue -> stripHtml(
                                    source = when {
                                        android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R ->
                                            labelBundle.getLabel("BT_02")

                                        else -> labelBundle.getLabel("BT_01")
                                    }
                                )
                                else -> when {
                                    android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R ->
                                        labelBundle.getLabel("BT_02")
                                    else -> labelBundle.getLabel("BT_01")
                                }
                            },
                            isCompleted = isLocationPermissionGrantedNewValue,
                            eventTag = STEP_EVENT_TAG_LOCATION_PERMISSION,
                            autoTrigger = true
                        )
                    }
                },

                // Service redirection permission request
                when {
                    starting_isServiceRedirectionPermissionGranted -> null
                    else -> when {
                        // The step is built only when the handler reports that this SDK asks for
                        // the redirection permission. Otherwise it is null.
                        routineServicePermissionHandler.isAndroidSdkRequestingRedirectionPermission() ->
                            PermissionStepItemModelView(
                                label = when {
                                    isServiceRedirectionPermissionGrantedNewValue -> stripHtml(labelBundle.getLabel("BT_03"))
                                    else -> labelBundle.getLabel("BT_03")
                                },
                                isCompleted = isServiceRedirectionPermissionGrantedNewValue
                            )
                        else -> null
                    }
                },

                // Magic Button Pairing and/or connexion
                when {
                    // Being connected at the start hides the pairing step entirely. Being only
                    // paired at the start keeps the step but switches its label key.
                    starting_isMagicButtonConnected ->
                        // not display step
                        null
                    else -> run {
                        // Either paired or connected counts as done. The final step uses the same
                        // rule.
                        val stepIsCompleted = isMagicButtonPairedNewValue || isMagicButtonConnectedNewValue

                        PermissionStepItemModelView(
                            label = labelBundle.getLabel(
                                when {
                                    starting_isMagicButtonPaired -> "BT_05"
                                    else -> "BT_19"
                                }
                            ),
                            isCompleted = stepIsCompleted,
                        )
                    }
                },

                // Magic Button final step
                PermissionStepItemModelView(
                    label = labelBundle.getLabel("BT_06"),
                    isCompleted = isMagicButtonPairedNewValue || isMagicButtonConnectedNewValue,
                ),
            ).apply {
                // A step only counts as completed once the previous one is completed
                for (i in 1 until size) {
                    // Each step's completion is ANDed with its predecessor's. For example, [true,
                    // false, true] becomes [true, false, false].
                    this[i].isCompleted = this[i - 1].isCompleted && this[i].isCompleted
                }
            }
        }.distinctUntilChanged()
    }

    /**
     * Records the skip on the repository. Nothing here changes the step list.
     */
    fun setAsSkipped() {
        magicButtonRepository.hasUserSkippedMagicButtonOnboarding = true
    }

    /** -------------------------------------------------------------------------------------------------
     * ANDROID FUNCTION
     ---------------------------------------------------------------------------------------------------*/
    override fun onCleared() {
        // Stops the connection coroutine launched in init, with a cause message, before the base
        // class clears.
        magicButtonJob.cancel(
            cause = CancellationException("BluetoothStepsViewModel#onCleared executed")
        )

        super.onCleared()
    }

    override fun isNextStepAvailable(stepList: List<PermissionStepItemModelView>): Boolean {
        // Returns true if the base rule passes or the preferences say the steps were completed
        // before, even when the current list is not finished.
        return super.isNextStepAvailable(stepList) || magicButtonPreferences.isAlreadyStepsCompleted()
    }

    /**
     * Persists the flag that isNextStepAvailable reads on later sessions.
     */
    fun setAsPreviouslyCompleted() {
        magicButtonPreferences.setAlreadyStepsCompleted(true)
    }

    /**
     * Cleared by the first combined emission. It is public and mutable, so resetting it to true
     * makes the next emission retake the starting snapshot.
     */
    var firstSessionExecution = true
    companion object {
        /**
         * Tag attached to the location step, which is also marked autoTrigger.
         */
        const val STEP_EVENT_TAG_LOCATION_PERMISSION = "step_event_tag_location_permission"
    }
}
