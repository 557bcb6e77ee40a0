/*
 * Declares the activation contract for a car: enrollment steps, car key status, the trusted phone
 * number, PIN changes and resets, and SMS code requests. Suspending calls wrap their outcome in
 * Result. Two calls are not suspending: the enrollment event observable and the car key status
 * Flow.
 */
package com.base.domain.repository

import com.base.domain.entities.StepsMYM
import com.base.framework.datasources.impl.pims.models.CarKeyStatus
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import kotlinx.coroutines.flow.Flow

interface ActivationStepsRepository {

    /**
     * Emits Unit, so subscribers learn only that an enrollment event happened, with no payload.
     */
    fun getEnrollmentEventObservable(): GenericObservable<Unit>
    fun getCarKeyStatus(): Flow<Result<CarKeyStatus>>

    /**
     * This method returns the activation steps for a car.
     */
    suspend fun getSteps(
        vin: String,
        carAssociationId: String,
        forceRefresh: Boolean
    ): Result<StepsMYM>

    /**
     * This method returns the trusted phone number.
     */
    suspend fun getTrustedPhoneNumber(): Result<String>

    suspend fun validatePhoneNumber(smsCode: String, phoneNumber: String): Result<Unit>

    suspend fun updateTrustedPhoneNumber(smsCode: String, phoneNumber: String): Result<Unit>

    suspend fun validateSmsCode(smsCode: String): Result<String>

    suspend fun changeCodePin(oldPinCode: String, newPinCode: String): Result<Unit>

    suspend fun getOTPCodeWithPin(pinCode: String): Result<String>

    suspend fun requestSMSCodeForPhoneEnrolment(): Result<Unit>

    suspend fun requestSMSCodeForResetPin(): Result<Unit>

    suspend fun requestSmsCodeForNumberCertification(phoneNumber: String): Result<Unit>

    /**
     * Takes the new PIN with an SMS code, whereas changeCodePin needs the old PIN instead.
     */
    suspend fun resetPin(newPinCode: String, smsCode: String): Result<Unit>

    suspend fun deleteAllEnrolledDevices(): Result<Unit>

    /**
     * Synchronous getter and setter for a refresh flag, kept separate from the forceRefresh
     * argument of getSteps.
     */
    fun isNeedRefresh(): Boolean
    fun setNeedRefresh(needRefresh: Boolean)

    suspend fun finalizeEnrollment(pinCode: String): Result<Unit>

    fun clear()
}
