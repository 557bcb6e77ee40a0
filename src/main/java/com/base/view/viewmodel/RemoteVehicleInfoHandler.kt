/*
 * Handles incoming vehicle info by fetching the activation steps and updating the home screen. The
 * error banner is hidden only when the info is present and the steps result succeeded with no
 * steps left. The steps result is then logged.
 */
package com.base.view.viewmodel

import com.base.features.remote.model.RemoteVehicleInformation
import com.base.utils.Result
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

internal suspend fun handleRemoteVehicleInfo(
    viewModel: HomeFragmentViewModel,
    remoteVehicleInformation: RemoteVehicleInformation?
) {
    val stepsStatus = viewModel.getActivationStepsUseCase()
    if (remoteVehicleInformation != null && stepsStatus is Result.Success && stepsStatus.value.toDoSteps.isEmpty())
        viewModel.hideError2024Banner()
    // Remote access features are shown only under that same condition plus a known door state. Any
    // other case hides them.
    if (remoteVehicleInformation != null && stepsStatus is Result.Success && stepsStatus.value.toDoSteps.isEmpty() && remoteVehicleInformation.doorState != null) {
        viewModel.handleRAccessFeaturesVisibility()
    } else viewModel.hideRaccessFeatures()
    MyMLogger.d(
        LogComponentName.REMOTE,
        "remote vehicle info received on home fragment viewModel and steps status is $stepsStatus "
    )
}
