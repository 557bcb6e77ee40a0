/*
 * Runs activation-step and strong-authentication operations through the PIMS interface. Each
 * suspend method builds an attribute map, calls pims.get or pims.set with a key, and suspends in
 * suspendCancellableCoroutine until the response handler given to PIMS resumes the continuation
 * with a Result. The key "pims.authentication.smscode" is used both ways: get with a "type"
 * attribute asks for a code, while set with an "action" attribute submits one. Car key status is
 * the only streamed call, delivered through a callbackFlow. Enrollment events come straight from
 * the injected subscription.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.ActivationStepsDataSource
import com.base.domain.entities.StepMYM
import com.base.domain.entities.StepsMYM
import com.base.framework.datasources.impl.pims.models.CarKeyStatus
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.subscription.ActivationStepsSubscription
import com.base.framework.subscription.GenericObservable
import com.base.utils.BluetoothPermissionHelper
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.obreno.pims.pims.PIMSInterface
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class ActivationStepsDataSourceImpl constructor(
    private val pims: PIMSInterface,
    private val context: Context,
    private val activationStepsSubscription: ActivationStepsSubscription
) : ActivationStepsDataSource {
    /**
     * Within this class only clear() writes it, and always to false; getSteps hands the instance
     * itself to its response handler.
     */
    override var isNeedRefresh: Boolean = false

    override suspend fun getSteps(
        vin: String,
        carAssociationId: String,
        forceRefresh: Boolean
    ): Result<StepsMYM> {
        // The lambda has no receiver, so this below is the data source instance, passed to
        // GetStepsResponseHandler with vin and carAssociationId; that handler resumes the
        // continuation.
        return suspendCancellableCoroutine { continuation ->

            val attributes = HashMap<String, Any>()
            attributes["carAssociationID"] = carAssociationId
            // forceRefresh is forwarded as resetSteps, and stepsStatus is fixed to "All", so the
            // caller cannot choose a status filter.
            attributes["resetSteps"] = forceRefresh
            attributes["stepsStatus"] = "All"

            MyMLogger.d(LogCategory.PIMS, "Fetch activation steps with forceRefresh = $forceRefresh")
            pims.get("pims.subscription.steps", attributes, GetStepsResponseHandler(vin, carAssociationId, continuation, this))
        }
    }

    override suspend fun validateSmsCode(smsCode: String): Result<String> {
        // Submits the code with action "enrollment"; ValidateSmsCodeResponseHandler resumes with a
        // String taken from the response result.
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "enrollment"
            attributes["smsCode"] = smsCode

            pims.set(
                "pims.authentication.smscode",
                attributes,
                ValidateSmsCodeResponseHandler(continuation)
            )
        }
    }

    /**
     * Same PIMS key as validateSmsCode, but with action "addPhoneNumber" and the number included;
     * success yields Unit.
     */
    override suspend fun validatePhoneNumber(smsCode: String, phoneNumber: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "addPhoneNumber"
            attributes["phoneNumber"] = phoneNumber
            attributes["smsCode"] = smsCode

            pims.set(
                "pims.authentication.smscode",
                attributes,
                ValidatePhoneNumberResponseHandler(continuation)
            )
        }
    }

    override suspend fun updateTrustedPhoneNumber(smsCode: String, phoneNumber: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "modifyPhoneNumber"
            attributes["phoneNumber"] = phoneNumber
            attributes["smsCode"] =smsCode
            pims.set(
                "pims.authentication.smscode",
                attributes,
                UpdateTrustedPhoneNumberResponseHandler(continuation)
            )
        }
    }

    override suspend fun getTrustedPhoneNumber(): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            pims.get(
                "pims.authentication.trustedphonenumber",
                null,
                TrustedPhoneNumberResponseHandler(continuation)
            )
        }
    }

    override suspend fun requestSMSCodeForResetPin(): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            // get on the smscode key requests a code, with type choosing the purpose; here it is
            // resetPIN and needs no other input.
            attributes["type"] = "resetPIN"
            pims.get(
                "pims.authentication.smscode",
                attributes,
                RequestSmsCodeForResetPinResponseHandler(continuation)
            )
        }
    }

    override suspend fun requestSmsCodeForNumberCertification(phoneNumber: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["type"] = "phoneNumberCertification"
            attributes["phoneNumber"] = phoneNumber
            pims.get(
                "pims.authentication.smscode",
                attributes,
                RequestSmsCodeForNumberCertificationResponseHandler(continuation)
            )
        }
    }

    override suspend fun requestSMSCodeForPhoneEnrolment(): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["type"] = "enrollment"
            pims.get(
                "pims.authentication.smscode",
                attributes,
                RequestSmsCodeEnrolmentResponseHandler(continuation)
            )
        }
    }

    /**
     * Unlike changeCodePin, this sends an SMS code instead of the old PIN, together with the new
     * PIN.
     */
    override suspend fun resetPin(newPinCode: String, smsCode: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "reset"
            attributes["pinCode"] = newPinCode
            attributes["smsCode"] = smsCode
            pims.set(
                "pims.authentication.pincode",
                attributes,
                ResetPinResponseHandler(continuation)
            )
        }
    }

    /**
     * Handles the response inline with the same parse-then-resume steps as
     * ValidatePhoneNumberResponseHandler.
     */
    override suspend fun changeCodePin(oldPinCode: String, newPinCode: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "update"
            attributes["oldPIN"] = oldPinCode
            attributes["newPIN"] = newPinCode
            pims.set(
                "pims.authentication.pincode",
                attributes
            ) { response ->
                (try {
                    // Gson round trip: the untyped response map is written to JSON and read back
                    // as PimsResponse<Unit>, using the Type from PimsUnitResponseToken, because a
                    // generic type cannot be given as a plain class.
                    val gsonData = GsonHelper.gson.toJson(response)
                    val pSAResponse: PimsResponse<Unit> =
                        GsonHelper.gson.fromJson(gsonData, PimsUnitResponseToken().type)
                    // On success it resumes with Unit; otherwise the error code, label and nested
                    // subCode are copied into the Failure, each null when absent.
                    if (isPimsSuccess(pSAResponse.status)) {
                        continuation.resume(Result.Success(Unit))
                    } else {
                        continuation.resume(
                            Result.Failure(
                                pSAResponse.error?.code,
                                pSAResponse.error?.label,
                                SubError(
                                    pSAResponse.error?.subCode?.code,
                                    pSAResponse.error?.subCode?.label
                                )
                            )
                        )
                    }
                    // This value only marks that parsing worked; the continuation was already
                    // resumed above, so also skips it.
                    Result.Success(pSAResponse)
                } catch (e: Exception) {
                    MyMLogger.e(
                        LogComponentName.DEFAULT,
                        "failed to parse this data : $response  \n  Error : $e"
                    )
                    // -9999 marks a parse failure, here and in the handler classes, with the
                    // exception cause and message as text.
                    Result.Failure(-9999, "failed because of ${e.cause} ${e.message}")
                }).also {
                    // A response that could not be parsed still completes the call with a failure
                    if (it is Result.Failure<*>) {
                        continuation.resume(Result.Failure(it.errorCode, it.message))
                    }
                }
            }
        }
    }

    /**
     * Sets action "enroll" with the PIN; deleteAllEnrolledDevices uses the same key with action
     * "remove".
     */
    override suspend fun finalizeEnrollment(pinCode: String): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "enroll"
            attributes["pinCode"] = pinCode
            pims.set(
                "pims.authentication.enrollment",
                attributes,
                FinalizeEnrollmentCallback(continuation)
            )
        }
    }


    override suspend fun getOTPCodeWithPin(pinCode: String): Result<String> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "withPIN"
            attributes["pinCode"] = pinCode

            pims.get(
                "pims.authentication.otp",
                attributes,
                GetOtpCodeWithPinCallback(continuation)
            )
        }
    }
    override suspend fun deleteAllEnrolledDevices(): Result<Unit> {
        return suspendCancellableCoroutine { continuation ->
            val attributes = HashMap<String, Any>()
            attributes["action"] = "remove"

            pims.set(
                "pims.authentication.enrollment",
                attributes,
                DeleteAllEnrolledDevicesCallback(continuation)
            )
        }
    }

    /**
     * The callback receives the producer scope, so it can emit results for as long as the flow is
     * collected.
     */
    override fun getCarKeyStatus(): Flow<Result<CarKeyStatus>> = callbackFlow {
        // Checked when collection starts; without permission no PIMS call is made and one Failure
        // with code 2341 is emitted.
        if (BluetoothPermissionHelper.hasBluetoothPermission(context, true)) {
            pims.set("pims.vehicle.carkey", null, GetCarKeyStatusCallback(this))
        } else {
            trySend(Result.Failure(2341, "Bluetooth Permission error"))
        }

        // callbackFlow fails if its block ends without awaitClose. It keeps the flow open, even
        // after the permission failure, until the collector cancels, then builds a
        // GetCarKeyStatusEmptyCallback.
        awaitClose {
            GetCarKeyStatusEmptyCallback()
        }
    }

    fun getStepStatus(status: String): StepMYM.StatusMYM {
        return when (status) {
            "todo" -> StepMYM.StatusMYM.TODO
            "alreadyDone" -> StepMYM.StatusMYM.ALREADY_DONE
            else -> StepMYM.StatusMYM.TODO
        }
    }

    override fun clear() {
        synchronized(this) {
            MyMLogger.d(LogCategory.PIMS, "Clear Activation Steps ")
            isNeedRefresh = false
        }
    }

    override fun getEnrollmentEventObservable(): GenericObservable<Unit> = activationStepsSubscription.enrollmentEventObservable

}
