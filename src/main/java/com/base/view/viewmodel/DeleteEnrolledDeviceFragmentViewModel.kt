/*
 * Deletes all enrolled devices, disables biometrics for the selected car's user email, and
 * forwards failures to a propagation use case. Deletion runs on the IO dispatcher and returns its
 * Result to the caller on the main dispatcher. The other two calls run on the calling thread.
 */
package com.base.view.viewmodel

import com.base.domain.usecases.DeleteAllEnrolledDevicesUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.biometric.BiometricDisableUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteEnrolledDeviceFragmentViewModel(
    private val deleteAllEnrolledDevicesUseCase: DeleteAllEnrolledDevicesUseCase,
    private val getSelectedCarUseCase: GetSelectedCarUseCase,
    private val biometricDisableUseCase: BiometricDisableUseCase,
    private val propagateErrorUseCase: PropagateErrorUseCase
) : BaseFragmentViewModel() {

    fun deleteEnrolledDevice(callback: (result: Result<Unit>) -> Unit) {
        launch(Dispatchers.IO) {
            val result = deleteAllEnrolledDevicesUseCase()
            // Switches to Main so the callback can update views directly.
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    fun disableBiometric() {
        // Does nothing when no car is selected or the car has no user email.
        getSelectedCarUseCase()?.userEmail?.let {
            biometricDisableUseCase(it)
        }
    }

    fun propagateError(error: Failure) {
        propagateErrorUseCase(error)
    }
}
