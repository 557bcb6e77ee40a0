/*
 * Simulates the activation-step backend in memory for a demo mode: each call may wait a fixed
 * delay, then answers from local fields instead of a server. getSteps records the selected VIN and
 * association id, and builds or reuses a StepsMYM per association id in internalMap.
 * validatePhoneNumber, finalizeEnrollment, deleteAllEnrolledDevices and getCarKeyStatus then
 * change the statuses of that current entry. SMS codes are checked against one fixed value, and
 * the stored PIN decides enrolment answers and OTP access. If getSteps has not run first, the
 * step-changing calls find no entry for the empty association id and leave the steps untouched.
 */
package com.base.framework.datasources.impl

import android.content.Context

import com.base.data.datasources.ActivationStepsDataSource
import com.base.domain.entities.StepMYM
import com.base.domain.entities.StepsMYM
import com.base.framework.datasources.impl.pims.models.CarKeyStatus
import com.base.framework.subscription.GenericObservable
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.Result
import com.base.utils.SubError

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ActivationStepsDataSourceDemoImpl(private val context: Context) : ActivationStepsDataSource {

    /**
     * Step sets keyed by car association id. Updates change the stored instance in place, so a
     * StepsMYM returned earlier by getSteps also shows later status changes.
     */
    private val internalMap = HashMap<String, StepsMYM>()

    /**
     * Simulated latencies, in milliseconds
     */
    private val shortDelay = 1_000L
    private val longDelay = 2_000L

    /**
     * The only SMS code that the SMS-checking methods accept, compared by plain string equality.
     */
    private var smsCode = "2023"

    /**
     * Empty means not enrolled: validateSmsCode reports notEnrolled until resetPin, changeCodePin
     * or finalizeEnrollment stores a PIN.
     */
    private var pinCode = ""
    private var trustedPhoneNumber = "+33600000000"

    /**
     * Both are set by getSteps. The association id picks which cached steps later calls update,
     * and the VIN is echoed in the car key status.
     */
    private var selectedVin = ""
    private var currentAssociationId = ""

    /**
     * Error code used by several of the demo failures below.
     */
    private val demoError = -2023

    override suspend fun getSteps(vin: String, carAssociationId: String, forceRefresh: Boolean): Result<StepsMYM> {
        selectedVin = vin
        currentAssociationId = carAssociationId

        // A cached entry is returned as is, so forceRefresh has no effect here. Only a new
        // association id gets freshly generated steps.
        internalMap[carAssociationId]?.let {
            return Result.Success(it)
        }
        val s: StepsMYM = generateAllSteps(carAssociationId)
        internalMap[carAssociationId] = s
        return Result.Success(s)
    }

    /**
     * Always reads false, and assignments are discarded.
     */
    override var isNeedRefresh: Boolean
        get() = false
        set(value) {}

    override suspend fun validateSmsCode(smsCode: String): Result<String> {
        delay(shortDelay)
        // A matching code answers by PIN state. Before any PIN is stored the result is
        // notEnrolled; after finalizeEnrollment("1234") it is alreadyEnrolled.
        return when (smsCode) {
            this.smsCode -> {
                if (pinCode.isEmpty()) {
                    Result.Success("notEnrolled")
                } else {
                    Result.Success("alreadyEnrolled")
                }
            }

            else -> Result.Failure(demoError, "DEMO ERROR invalid sms code right code is : ${this.smsCode} ")
        }
    }

    override suspend fun validatePhoneNumber(smsCode: String, phoneNumber: String): Result<Unit> {
        delay(shortDelay)
        return when (smsCode) {
            this.smsCode -> {
                trustedPhoneNumber = phoneNumber
                // Marks the trusted phone step done only when getSteps has already cached the
                // current association. The put stores the same instance again.
                val currentSteps = internalMap[currentAssociationId]
                currentSteps?.let { steps ->
                    steps.trustedPhoneNumber = StepMYM(
                        StepMYM.NameMYM.TRUSTED_PHONE,
                        StepMYM.StatusMYM.ALREADY_DONE,
                    )
                    internalMap[currentAssociationId] = steps
                }

                Result.Success(Unit)
            }

            else -> Result.Failure<Unit>(
                2305,
                "DEMO ERROR invalid sms code ",
                SubError(2305),
            )
        }
    }

    override suspend fun updateTrustedPhoneNumber(smsCode: String, phoneNumber: String): Result<Unit> {
        // Unlike validatePhoneNumber, there is no delay here and the step statuses are not
        // touched.
        return when (smsCode) {
            this.smsCode -> {
                trustedPhoneNumber = phoneNumber
                Result.Success(Unit)
            }

            else -> Result.Failure<Unit>(demoError, "DEMO ERROR invalid sms code ")
        }
    }

    override suspend fun getTrustedPhoneNumber(): Result<String> {
        // The number starts non-empty and only the two phone methods change it, so this fails only
        // after one of them stored an empty number.
        return if (trustedPhoneNumber.isNotEmpty()) {
            Result.Success(trustedPhoneNumber)
        } else {
            Result.Failure<String>(demoError, "DEMO ERROR no trusted phone found ")
        }
    }

    override suspend fun requestSMSCodeForResetPin(): Result<Unit> {
        delay(shortDelay)
        return Result.Success(Unit)
    }

    override suspend fun requestSmsCodeForNumberCertification(phoneNumber: String): Result<Unit> {
        delay(longDelay)
        return Result.Success(Unit)
    }

    override suspend fun requestSMSCodeForPhoneEnrolment(): Result<Unit> {
        delay(shortDelay)
        return Result.Success(Unit)
    }

    override suspend fun resetPin(newPinCode: String, smsCode: String): Result<Unit> {
        delay(shortDelay)
        return when (smsCode) {
            this.smsCode -> {
                // A valid SMS code lets the new PIN replace any previous one, which also switches
                // validateSmsCode to alreadyEnrolled.
                pinCode = newPinCode

                Result.Success(Unit)
            }

            else -> {
                Result.Failure<Unit>(
                    2204,
                    "DEMO ERROR invalid sms code ",
                    SubError(2305),
                )
            }
        }
    }

    override suspend fun changeCodePin(oldPinCode: String, newPinCode: String): Result<Unit> {
        delay(shortDelay)
        pinCode = newPinCode
        return Result.Success(Unit)
    }

    override suspend fun finalizeEnrollment(pinCode: String): Result<Unit> {
        delay(shortDelay)
        // Storing the PIN here is what later makes getOTPCodeWithPin succeed for that same PIN.
        this.pinCode = pinCode
        // Marks device activation done for the current association, if its steps are cached.
        internalMap[currentAssociationId]?.let { steps ->
            steps.deviceActivation =
                StepMYM(StepMYM.NameMYM.DEVICE_ACTIVATION, StepMYM.StatusMYM.ALREADY_DONE)
            internalMap[currentAssociationId] = steps
        }

        return Result.Success(Unit)
    }

    override suspend fun getOTPCodeWithPin(pinCode: String): Result<String> {
        // Compares the stored PIN with the given one. With no PIN stored yet, an empty pinCode
        // matches and yields "otp".
        return when (this.pinCode) {
            pinCode -> {
                Result.Success("otp")
            }

            else -> Result.Failure<String>(2317, "Error demo")
        }
    }

    override suspend fun deleteAllEnrolledDevices(): Result<Unit> {
        internalMap[currentAssociationId]?.let { steps ->
            steps.deviceActivation = StepMYM(
                StepMYM.NameMYM.DEVICE_ACTIVATION,
                StepMYM.StatusMYM.TODO,
            )
            internalMap[currentAssociationId] = steps
        }
        return Result.Success(Unit)
    }

    override fun getCarKeyStatus(): Flow<Result<CarKeyStatus>> = flow {
        // The permission check runs before the delay, so a missing permission emits its failure at
        // once.
        if (BluetoothPermissionHelper.hasBluetoothPermission(context, true)) {
            delay(longDelay)
            val currentSteps = internalMap[currentAssociationId]
            // Without cached steps the car has no key. Otherwise, reading the status itself
            // completes the medium car key step and reports hasCarKey true.
            if (currentSteps == null) {
                emit(
                    Result.Success(
                        CarKeyStatus(
                            hasCarKey = false,
                            vin = selectedVin,
                            securityCode = "",
                            securityExpiration = null,
                        ),
                    ),
                )
            } else {
                currentSteps.mediumCarKey =
                    StepMYM(
                        StepMYM.NameMYM.MEDIUM_CAR_KEY,
                        StepMYM.StatusMYM.ALREADY_DONE,
                    )
                internalMap[currentAssociationId] = currentSteps

                emit(
                    Result.Success(
                        CarKeyStatus(
                            hasCarKey = true,
                            vin = selectedVin,
                            securityCode = "",
                            securityExpiration = null,
                        ),
                    ),
                )
            }
        } else {
            emit(Result.Failure(2341, "Bluetooth Permission error"))
        }
    }

    override fun getEnrollmentEventObservable(): GenericObservable<Unit> {
        // A new observable is created on each call.
        return GenericObservable<Unit>(false) { it as Unit }
    }

    override fun clear() {
        // NOP
    }

    private fun generateAllSteps(carAssociationId: String): StepsMYM {
        return StepsMYM(
            trustedPhoneNumber = StepMYM(
                StepMYM.NameMYM.TRUSTED_PHONE,
                StepMYM.StatusMYM.TODO,
                0,
            ),
            deviceActivation = StepMYM(
                StepMYM.NameMYM.DEVICE_ACTIVATION,
                StepMYM.StatusMYM.TODO,
                1,
            ),
            mediumCarKey = StepMYM(StepMYM.NameMYM.MEDIUM_CAR_KEY, StepMYM.StatusMYM.TODO, 2),
        )
    }
}
