package com.base.domain.usecases

import com.base.domain.entities.StepsMYM
import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.utils.Result
import com.peldeto.logger.MyMLogger

/**
 * Use case to get activation (installation) steps and status.
 * 
 * Business rules:
 * - Validates VIN and association ID
 * - Handles a pending force refresh stored in shared preferences
 * 
 * @param activationStepsRepository Repository for activation steps data
 * @param getAssociationIDUseCase Use case to get association ID
 * @param getSelectedVinUseCase Use case to get selected VIN
 * @param sharedPreferenceRepository Repository for shared preferences
 */
class GetActivationStepsUseCase(
    private val activationStepsRepository: ActivationStepsRepository,
    private val getAssociationIDUseCase: GetAssociationIDUseCase,
    private val getSelectedVinUseCase: GetSelectedVinUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    /**
     * Get installation steps with installation status.
     * 
     * @param forceRefresh Force refresh steps
     * @param vinParam VIN (optional, the selected VIN is used when blank)
     * @return Result containing StepsMYM
     */
    suspend operator fun invoke(
        forceRefresh: Boolean = false,
        vinParam: String = ""
    ): Result<StepsMYM> {
        // A whitespace-only vinParam counts as blank, so the selected VIN is used instead.
        val selectedVin = vinParam.ifBlank {
            getSelectedVinUseCase()
        }
        // A null or empty VIN fails with code 1999 before any association or steps lookup.
        if (selectedVin.isNullOrEmpty()) {
            MyMLogger.i("Vin is empty")
            return Result.Failure(
                errorCode = 1999,
                message = "the selected vin is null or empty : $selectedVin"
            )
        }

        // Shares error code 1999 with the VIN check, so callers can tell the two failures apart
        // only by the wording.
        val associationID = getAssociationIDUseCase(selectedVin)
        if (associationID.isNullOrEmpty()) {
            MyMLogger.i("Association id is null or empty for the vin : $selectedVin")
            return Result.Failure(
                errorCode = 1999,
                message = "Association id is null or empty , for the vin : $selectedVin "
            )
        }

        var resetStepsValue = forceRefresh
        // A pending force refresh request overrides the parameter once, then is cleared
        if (sharedPreferenceRepository.getPrefForceRefreshActivationStep(selectedVin)) {
            MyMLogger.i("Force refresh for the vin : $selectedVin from GetOTPCodeWithPinUseCase")
            // The flag is cleared before getSteps runs, so a failing fetch does not keep the
            // pending refresh. It is consumed even when forceRefresh was already true.
            sharedPreferenceRepository.setPrefForceRefreshActivationStep(selectedVin, false)
            resetStepsValue = true
        }
        MyMLogger.i("reset steps: $resetStepsValue")
        return activationStepsRepository.getSteps(selectedVin, associationID, resetStepsValue)
    }
}
