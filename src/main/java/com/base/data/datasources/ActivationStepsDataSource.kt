/*
 * Declares the calls of a car's activation flow: fetching the steps, certifying a phone number by
 * SMS, setting, changing or resetting the PIN, finishing the enrollment, getting a one-time code
 * and watching the car key status. Most calls return their outcome wrapped in Result.
 */
package com.base.data.datasources

import com.base.domain.entities.StepsMYM
import com.base.framework.datasources.impl.pims.models.CarKeyStatus
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import kotlinx.coroutines.flow.Flow

/**
 * The strong authentication and digital key activation steps of a car, run through PIMS (or
 * simulated for demo cars).
 */
interface ActivationStepsDataSource {
    /** Set when the steps changed and must be fetched again. */
    var isNeedRefresh: Boolean

    suspend fun getSteps(vin: String, carAssociationId: String, forceRefresh: Boolean): Result<StepsMYM>
    suspend fun validateSmsCode(smsCode: String): Result<String>
    /**
     * Takes an SMS code along with the number to validate.
     */
    suspend fun validatePhoneNumber(smsCode: String, phoneNumber: String): Result<Unit>
    suspend fun updateTrustedPhoneNumber(smsCode: String, phoneNumber: String): Result<Unit>
    suspend fun getTrustedPhoneNumber(): Result<String>
    suspend fun requestSMSCodeForResetPin(): Result<Unit>
    suspend fun requestSmsCodeForNumberCertification(phoneNumber: String): Result<Unit>
    suspend fun requestSMSCodeForPhoneEnrolment(): Result<Unit>
    suspend fun resetPin(newPinCode: String, smsCode: String): Result<Unit>
    suspend fun changeCodePin(oldPinCode: String, newPinCode: String): Result<Unit>
    suspend fun finalizeEnrollment(pinCode: String): Result<Unit>
    suspend fun getOTPCodeWithPin(pinCode: String): Result<String>
    suspend fun deleteAllEnrolledDevices(): Result<Unit>
    /**
     * Not suspend: it returns a Flow, so the status can arrive several times.
     */
    fun getCarKeyStatus(): Flow<Result<CarKeyStatus>>
    fun clear()
    /**
     * Events carry Unit, so subscribers only learn that an enrollment event happened.
     */
    fun getEnrollmentEventObservable(): GenericObservable<Unit>
}
