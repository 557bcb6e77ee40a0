package com.base.framework.datasources.impl

import com.base.utils.NetworkUtils
import com.base.utils.Result
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implementation of ActivationStepsDataSource
 */
class ActivationStepsDataSourceImpl(
    private val api: BaseRestAPI, private val pimsApi: PimsAPI,
    private val addPhoneNumberRequestBodyParser: AddPhoneNumberRequestBodyParser,
    private val activationRequestBodyParser: ActivationRequestBodyParser,
    private val activateAuthenticationPinCodeParser: ActivateAuthenticationPinCodeParser,
    private val dateUtils: DateUtils,
    private val networkUtils: NetworkUtils,
    private val vinManager: VinManager,
    private var restAPIPim: BaseRestAPIPim
) : ActivationStepsDataSource {

    /**
     * The body is a one-entry map, keyed by AUTOMATIC_REGISTRATION_KEY, holding the flag.
     */
    override suspend fun setAutomaticRegistration(autoRegistration: Boolean) {
        val requestBody = HashMap<String, Boolean>()
        requestBody[AUTOMATIC_REGISTRATION_KEY] = autoRegistration
        api.setAutomaticRegistration(requestBody)
    }

    /**
     * May return null; callers pass the value on to the PIMS calls as it is.
     */
    override fun getVin(): String? {
        return vinManager.getBySessionId()
    }

    /**
     * Suspends until EnrollmentCallback resumes it. When offline it resumes at once with a Failure
     * value, not an exception.
     */
    override suspend fun enrollment(getCarkeyOptions: GetCarkeyOptions): Result<Unit> {
        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                val vinActivationRequestBodyMap =
                    activationRequestBodyParser.parse(getCarkeyOptions)
                pimsApi.pimsEnrollment(vinActivationRequestBodyMap)
                    .enqueue(EnrollmentCallback(coroutine))
            } else {
                // The Failure is wrapped in kotlin.Result.success, so the caller receives it as a
                // normal return value and nothing is thrown.
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA,
                            AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    /**
     * The body carries only the timestamp. It is built before the online check, so it is also
     * built when offline.
     */
    override suspend fun toDo(timeStamp: String): Result<String> {
        return suspendCancellableCoroutine { coroutine ->
            val vinActivationRequestBodyMap = mapOf(TIMESTAMP to timeStamp)
            if (networkUtils.isOnline()) {
                pimsApi.pimsToDo(vinActivationRequestBodyMap)
                    .enqueue(ToDoCallback(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(Result.Failure(NETWORK_ERROR_CODE_AA, NETWORK_ERROR_MESSAGE_AA))
                )
            }
        }
    }

    /**
     * The pincode is sent as meansOfAuthValue with the trusted phone number auth type.
     */
    override suspend fun validatePIN(isFromReset: Boolean, pincode: String): Result<String> {
        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                val info = PimsRequest<ValidatePimBody>().apply {
                    timestamp = dateUtils.getCurrentTiemStampEndedWithZ()
                    infoType = WITH_PIN
                    meansOfAuthType = TRUSTED_PHONE_NUMBER
                    meansOfAuthValue = pincode
                }
                pimsApi.pimsSubscriptionSteps(
                    info,
                    API_PIMS_AUTHENTICATION_TRUSTEDPHONENUMBER,
                    getVin()
                ).enqueue(ValidatePinResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA, AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    /**
     * Replaces the client used by activatePinCode. The other calls keep using pimsApi.
     */
    fun setRestAPIPim(restAPIPim: BaseRestAPIPim) {
        this.restAPIPim = restAPIPim
    }

    override suspend fun setPinCode(getCarKeyOptions: GetCarkeyOptions): Result<String> {
        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                val setPinBody = PimsRequest<SetPimBody>().apply {
                    // This is the same text as WITH_PIN.
                    infoType = "withPIN"
                    timestamp = dateUtils.getCurrentTiemStampEndedWithZ()
                    meansOfAuthType = NEW_PIN
                    newPIN = getCarKeyOptions.pinCodeActivation
                    oldPIN = getCarKeyOptions.oldPinCodeActivation
                    // A certified number is sent with a leading "+", adding one only if it is
                    // missing: "612" becomes "+612", and "+612" is left as is. Without
                    // certification a single space is sent.
                    phoneNumber = if (getCarKeyOptions.phoneNumberCertification) {
                        if (getCarKeyOptions.phoneNumberCertificationNumber.startsWith("+")) {
                            getCarKeyOptions.phoneNumberCertificationNumber
                        } else {
                            "+" + getCarKeyOptions.phoneNumberCertificationNumber
                        }
                    } else {
                        " "
                    }
                }
                pimsApi.pimsSubscriptionSteps(setPinBody, API_PIMS_AUTHENTICATION_PINCODE, getVin())
                    .enqueue(SetPinResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA, AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    override suspend fun validatePhoneNumber(timeString: String): Result<Unit> {

        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                // Reuses the subscription steps endpoint with the reset type and auth values.
                // timeString is sent as the auth value.
                val validatePhoneBody = PimsRequest<ValidatePimPhoneNumberBody>().apply {
                    timestamp = dateUtils.getCurrentTiemStampEndedWithZ()
                    infoType = RESET_STEPS
                    meansOfAuthType = RESET_PIN
                    meansOfAuthValue = timeString
                }
                pimsApi.pimsSubscriptionSteps(
                    validatePhoneBody,
                    API_PIMS_SUBSCRIPTION_STEPS,
                    getVin()
                ).enqueue(ValidatePhoneNumberResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA, AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    override suspend fun addPhoneNumber(
        phoneNumber: String,
        operation: Operation
    ): Result<Unit> {

        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                val addPhoneNumberBody = PimsRequest<AddPhoneNumberBody>().apply {
                    timestamp = dateUtils.getCurrentTiemStampEndedWithZ()
                    meansOfAuthType = EnumMeansOfAuth.TRUSTED_PHONE_NUMBER
                    carAssociationId = getVin()
                    // The this. is needed because the parameter has the same name and would shadow
                    // the property. The same applies to timestamp and schemeValue in
                    // otpValidation.
                    this.phoneNumber = phoneNumber
                }
                // The operation only picks the endpoint key; the body is the same for ADD and
                // MODIFY.
                val url = when (operation) {
                    Operation.ADD -> API_PIMS_AUTHENTICATION_TRUSTEDPHONENUMBER
                    Operation.MODIFY -> API_SUBSCRIPTION_PHONE_TRUSTEDPHONENUMBER_MODIFY
                }
                // The VIN is sent twice: once in the body as carAssociationId and once as a call
                // argument.
                pimsApi.pimsSubscriptionSteps(addPhoneNumberBody, url, getVin())
                    .enqueue(AddPhoneNumberResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA, AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    override suspend fun otpValidation(
        timestamp: String,
        schemeValue: String,
        method: EnumMeansOfAuth
    ): Result<String> {

        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                val otpValidationBody = PimsRequest<OtpValidationBody>().apply {
                    // Unlike the other steps, this uses the caller's timestamp instead of reading
                    // the current time.
                    this.timestamp = timestamp
                    infoType = WITH_PIN
                    meansOfAuthType = method
                    this.schemeValue = schemeValue
                }
                pimsApi.pimsSubscriptionSteps(otpValidationBody, API_PIMS_AUTHENTICATION_OTP, getVin())
                    .enqueue(OtpValidationResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA, AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    override suspend fun activatePinCode(
        activationPin: String,
        timeStamp: String
    ): Result<String> {
        // The body is parsed before the online check, so parsing also runs when offline.
        return suspendCancellableCoroutine { coroutine ->
            val vinActivationRequestBodyMap =
                activateAuthenticationPinCodeParser.parse(activationPin, timeStamp)
            if (networkUtils.isOnline()) {
                // Goes through restAPIPim, not pimsApi, so it follows whatever client
                // setRestAPIPim last set.
                restAPIPim.pimsSubscriptionSteps(
                    vinActivationRequestBodyMap,
                    API_PIMS_SUBSCRIPTION_STEPS,
                    getVin()
                )
                    .enqueue(ActivatePinCodeResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            NETWORK_ERROR_CODE_AA, NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    override suspend fun validateSmsCode(
        requestOtpType: RequestOtpType,
        timestamp: String,
        smsCode: String
    ): Result<String> {

        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                // smsCode always ends up as meansOfAuthValue. Only infoType and the auth type
                // depend on requestOtpType. Sms uses the trusted phone number; Enrollment and
                // every other type use PIN.
                var requestOtp = RequestOtp()
                if (requestOtpType == RequestOtpType.Sms) {
                    requestOtp.infoType = SMS_CODE
                    requestOtp.timestamp = timestamp
                    requestOtp.meansOfAuthType = TRUSTED_PHONE_NUMBER
                    requestOtp.meansOfAuthValue = smsCode
                } else {
                    if (requestOtpType == RequestOtpType.Enrollment) {
                        requestOtp.infoType = ENROLLMENT
                        requestOtp.timestamp = timestamp
                        requestOtp.meansOfAuthType = MeansOfAuthType.PIN.name
                        requestOtp.meansOfAuthValue = smsCode
                    } else {
                        requestOtp.infoType = WITH_PIN
                        requestOtp.timestamp = timestamp
                        requestOtp.meansOfAuthType = MeansOfAuthType.PIN.name
                        requestOtp.meansOfAuthValue = smsCode
                    }
                }
                // The request is parsed by a new ActivationRequestBodyParser, not the injected
                // one.
                val activationLinkBodyMap = ActivationRequestBodyParser().parse(requestOtp)
                pimsApi.pimsSubscriptionSteps(
                    activationLinkBodyMap,
                    API_PIMS_AUTHENTICATION_SMSCODE,
                    getVin()
                )
                    .enqueue(ValidateSmsCodeResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA, AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }

    override suspend fun getCarKeyChainStatus(): Result<String> {
        return suspendCancellableCoroutine { coroutine ->
            val vinActivationRequestBodyMap = HashMap<String, Any>()
            if (networkUtils.isOnline()) {
                pimsApi.pimsSubscriptionSteps(
                    vinActivationRequestBodyMap,
                    API_PIMS_CAR_KEY_STATUS,
                    getVin()
                ).enqueue(CarKeyChainStatusCallback(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(Result.Failure(NETWORK_ERROR_CODE_AA, NETWORK_ERROR_MESSAGE_AA))
                )
            }
        }
    }

    override suspend fun modifyPinCode(getCarKeyOptions: GetCarkeyOptions): Result<String> {

        return suspendCancellableCoroutine { coroutine ->
            if (networkUtils.isOnline()) {
                var pinBody = PimsRequest<ModifyPimBody>().apply {
                    infoType = WITH_PIN
                    timestamp = dateUtils.getCurrentTiemStampEndedWithZ()
                    meansOfAuthType = PIN
                    // schemeValue and newPin both get pinCodeActivation.
                    schemeValue = getCarKeyOptions.pinCodeActivation
                    newPin = getCarKeyOptions.pinCodeActivation
                    oldPin = getCarKeyOptions.oldPinCodeActivation
                }
                pimsApi.pimsSubscriptionSteps(pinBody, API_PIMS_AUTHENTICATION_PINCODE, getVin())
                    .enqueue(ModifyPinCodeResponseHandler(coroutine))
            } else {
                coroutine.resumeWith(
                    kotlin.Result.success(
                        Result.Failure(
                            AuthenticateZol.NETWORK_ERROR_CODE_AA, AuthenticateZol.NETWORK_ERROR_MESSAGE_AA
                        )
                    )
                )
            }
        }
    }
}

private const val CAR_ASSOCIATION_ID = "carAssociationID"
/**
 * Seconds precision with a literal Z, for example 2000-01-02T03:04:05Z.
 */
private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
private const val TODO = "todo"
private const val OLD_PIN = "oldPIN"
private const val NEW_PIN = "newPIN"
private const val PHONE_NUMBER = "phoneNumber"
private const val ACTION = "action"
private const val UPDATE = "update"
private const val ENROLL = "enroll"
private const val TYPE = "type"
private const val SMS_CODE = "smsCode"
private const val PHONE_NUMBER_CERTIFICATION = "phoneNumberCertification"
private const val ALREADY_DONE = "alreadyDone"
private const val STEPS_STATUS = "stepsStatus"
private const val RESET = "reset"
private const val PIN_CODE = "pinCode"
private const val ADD_PHONE_NUMBER = "addPhoneNumber"
private const val MODIFY_PHONE_NUMBER = "modifyPhoneNumber"
/**
 * The API_ constants are the endpoint keys passed to pimsSubscriptionSteps.
 */
private const val API_PIMS_AUTHENTICATION_PINCODE =
    "pims.authentication.pincode"
private const val API_PIMS_AUTHENTICATION_TRUSTEDPHONENUMBER =
    "pims.authentication.trustedphonenumber"
private const val API_PIMS_AUTHENTICATION_SMSCODE = "pims.authentication.smscode"
private const val API_PIMS_AUTHENTICATION_OTP = "pims.authentication.otp"
private const val API_PIMS_CAR_KEY_STATUS = "pims.vehicle.carkey"
private const val API_PIMS_SUBSCRIPTION_STEPS = "pims.subscription.steps"
private const val API_PIMS_AUTHENTICATION_ENROLLMENT = "pims.authentication.enrollment"
private const val RESET_PIN = "resetPIN"
private const val RESET_STEPS = "resetSteps"
private const val ENROLLMENT = "enrollment"
private const val WITH_PIN = "withPIN"
