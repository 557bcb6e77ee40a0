/*
 * Routes activation, PIN, SMS and enrollment operations to one of two ActivationStepsDataSource
 * instances. The demo instance is chosen when CarRepository has a selected car whose
 * isRemoteDemoEligible() is true; otherwise the regular one is used. The choice is remade on every
 * call, so changing the selected car redirects later calls, including reads and writes of the
 * needRefresh flag, which lives on whichever source is picked. getEnrollmentEventObservable is the
 * one method that always uses the regular source.
 */
package com.base.data.repositories.impl

import com.base.data.datasources.ActivationStepsDataSource
import com.base.domain.entities.StepsMYM
import com.base.domain.repository.ActivationStepsRepository
import com.base.domain.repository.CarRepository
import com.base.framework.datasources.impl.pims.models.CarKeyStatus
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import kotlinx.coroutines.flow.Flow

class ActivationStepsRepositoryImpl(
    private val activationStepsDataSource: ActivationStepsDataSource,
    private val activationStepsDataSourceDemo: ActivationStepsDataSource,
    private val carRepository: CarRepository
) : ActivationStepsRepository {

    /**
     * Example: no selected car gives the regular source; a selected car with
     * isRemoteDemoEligible() false also gives the regular source; only an eligible car gives the
     * demo source.
     */
    private fun getActivationDataSource(): ActivationStepsDataSource {
        val selectedCar = carRepository.getSelectedCar()
        return if (selectedCar != null && selectedCar.isRemoteDemoEligible()) {
            return activationStepsDataSourceDemo
        } else {
            activationStepsDataSource
        }
    }

    /**
     * The flag is per source. After setNeedRefresh(true) on the demo car, switching to a
     * non-eligible car reads the regular source's flag instead.
     */
    override fun isNeedRefresh(): Boolean {
        return getActivationDataSource().isNeedRefresh
    }

    override fun setNeedRefresh(needRefresh: Boolean) {
        getActivationDataSource().isNeedRefresh = needRefresh
    }

    /**
     * Clears only the currently chosen source; the other keeps its state.
     */
    override fun clear() {
        getActivationDataSource().clear()
    }

    /**
     * forceRefresh is passed through unchanged, so any cache bypass is decided by the chosen
     * source.
     */
    override suspend fun getSteps(
        vin: String,
        carAssociationId: String,
        forceRefresh: Boolean
    ): Result<StepsMYM> {
        return getActivationDataSource().getSteps(vin, carAssociationId, forceRefresh)
    }

    override suspend fun validateSmsCode(smsCode: String): Result<String> {
        return getActivationDataSource().validateSmsCode(smsCode)
    }

    override suspend fun validatePhoneNumber(
        smsCode: String,
        phoneNumber: String
    ): Result<Unit> {
        return getActivationDataSource().validatePhoneNumber(smsCode, phoneNumber)
    }

    override suspend fun updateTrustedPhoneNumber(
        smsCode: String,
        phoneNumber: String
    ): Result<Unit> {
        return getActivationDataSource().updateTrustedPhoneNumber(smsCode, phoneNumber)
    }

    override suspend fun getTrustedPhoneNumber(): Result<String> {
        return getActivationDataSource().getTrustedPhoneNumber()
    }

    override suspend fun requestSMSCodeForResetPin(): Result<Unit> {
        return getActivationDataSource().requestSMSCodeForResetPin()
    }

    override suspend fun requestSmsCodeForNumberCertification(phoneNumber: String): Result<Unit> {
        return getActivationDataSource().requestSmsCodeForNumberCertification(phoneNumber)
    }

    override suspend fun requestSMSCodeForPhoneEnrolment(): Result<Unit> {
        return getActivationDataSource().requestSMSCodeForPhoneEnrolment()
    }

    override suspend fun finalizeEnrollment(pinCode: String): Result<Unit> {
        return getActivationDataSource().finalizeEnrollment(pinCode)
    }

    override suspend fun resetPin(newPinCode: String, smsCode: String): Result<Unit> {
        return getActivationDataSource().resetPin(newPinCode, smsCode)
    }

    override suspend fun changeCodePin(oldPinCode: String, newPinCode: String): Result<Unit> {
        return getActivationDataSource().changeCodePin(oldPinCode, newPinCode)
    }

    override suspend fun getOTPCodeWithPin(pinCode: String): Result<String> {
        return getActivationDataSource().getOTPCodeWithPin(pinCode)
    }

    override suspend fun deleteAllEnrolledDevices(): Result<Unit> {
        return getActivationDataSource().deleteAllEnrolledDevices()
    }

    /**
     * The source is chosen when this method is called, not when the Flow is collected, so a later
     * car switch does not redirect an existing Flow.
     */
    override fun getCarKeyStatus(): Flow<Result<CarKeyStatus>> {
        return getActivationDataSource().getCarKeyStatus()
    }


    /**
     * Always reads the regular source, whatever car is selected, so events from the demo source do
     * not reach this observable.
     */
    override fun getEnrollmentEventObservable(): GenericObservable<Unit> =
        activationStepsDataSource.getEnrollmentEventObservable()

}
