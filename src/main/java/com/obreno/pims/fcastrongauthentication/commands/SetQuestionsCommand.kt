/*
 * Runs a strong-authentication command by routing its "action" parameter to one of five interactor
 * flows: create security questions, update them with a PIN and token, generate an OTP, validate an
 * OTP, or reset a PIN. execute first needs a StrongAuthentication component and a non-blank
 * customer id from its user session. The chosen private method then reads its own parameters
 * through param and enumParam. On a bad parameter it reports failure, invokes the callback and
 * returns null, so execute does not report again. A non-null interactor result becomes success or
 * failure, with token and expiry only for a ValidateOtpResponse, and the callback is invoked once
 * there.
 */
package com.obreno.pims.fcastrongauthentication.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.fcastrongauthentication.StrongAuthentication
import com.obreno.pims.fcastrongauthentication.interactors.InteractorFactory
import com.obreno.pims.fcastrongauthentication.interactors.ResultInteractor
import com.obreno.pims.fcastrongauthentication.model.Answer
import com.obreno.pims.fcastrongauthentication.model.QuestionAndAnswer
import com.obreno.pims.fcastrongauthentication.model.ValidateOtpResponse
import com.obreno.pims.fcastrongauthentication.utils.FCAStrongAuthError
import com.obreno.pims.fcastrongauthentication.utils.toBase64

/**
 * Each flow gets its interactor from interactors only after all of that flow's parameters have
 * been read successfully.
 */
internal class SetQuestionsCommand(private val interactors: InteractorFactory) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        // If the reference is absent, yields null, or holds something other than
        // StrongAuthentication, the command fails with facadeNotInit before any parameter is read.
        val authentication = this.componentReference?.get() as? StrongAuthentication
        if (authentication == null) {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback.invoke()
            return
        }
        // The action is read before the session check, so an invalid or missing action is reported
        // even when no customer is signed in.
        val action = try {
            enumParam<CommandAction>("action")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return
        }
        // A null session, a null id and a blank id all end in needBasicAuthentication.
        val customerId = authentication.userSessionManager.getUserSession()?.customerId.dLog()
        if (customerId.isNullOrBlank()) {
            failure(FCAStrongAuthError.needBasicAuthentication.withLog().asMap())
            callback.invoke()
            return
        }
        // This when is used as a value and has no else branch, so every CommandAction value needs
        // a branch here.
        val result: ResultInteractor<*>? = when (action) {
            CommandAction.CREATE -> setQuestionAndAnswer(callback, customerId)
            CommandAction.SMS_OR_EMAIL -> updateSecurityQuestions(callback, customerId)
            CommandAction.VALIDATE_OTP -> validateOtp(callback, customerId)
            CommandAction.GENERATE_OTP -> generateOtp(callback, customerId)
            CommandAction.RESETPIN -> resetPin(customerId, callback)
        }
        // A null result means the flow has already reported failure and invoked the callback, so
        // nothing more is done here.
        result?.let {
            when (it) {
                is ResultInteractor.Failure -> failure(it.error.asMap())
                is ResultInteractor.Success -> success(
                    when (it.result) {
                        is ValidateOtpResponse -> mapOf<String, Any?>(
                            "token" to it.result.token,
                            "expiry" to it.result.expiry
                        )
                        else -> mapOf()
                    }
                )
            }
            callback.invoke()
        }
    }

    /**
     * The parameters are read in order, notifPreferences first and otpScope second, and the first
     * bad one is the error reported.
     */
    private suspend fun generateOtp(callback: () -> Unit, customerId: String): ResultInteractor<Any?>? {
        val notificationPreferences = try {
            enumParam<NotificationPreferences>("notifPreferences")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        val otpScope = try {
            enumParam<OtpScope>("otpScope")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        val generateOtpInteractor = interactors.setGenerateOtpInteractor()
        return generateOtpInteractor
            .execute(customerId, notificationPreferences, otpScope)
            .dLog()
            .also {
                PIMSLogger.d("GenerateOtp")
            }
    }

    /**
     * The otp must be a non-blank String and is passed to the interactor as given, after the scope
     * is checked.
     */
    private suspend fun validateOtp(callback: () -> Unit, customerId: String): ResultInteractor<Any?>? {
        val otp = try {
            param<String>("otp")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        val otpScope = try {
            enumParam<OtpScope>("otpScope")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        val validateOtpInteractor = interactors.setValidateOtpInteractor()
        return validateOtpInteractor
            .execute(customerId, otpScope, otp)
            .dLog()
            .also {
                PIMSLogger.d("GenerateOtp")
            }
    }

    /**
     * The pin and token must be non-blank strings, and the questions are checked only after both
     * are read, which fixes the order of reported errors.
     */
    private suspend fun updateSecurityQuestions(callback: () -> Unit, customerId: String): ResultInteractor<Any?>? {
        val pin: String = try {
            param("pin")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        val token: String = try {
            param("token")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        // checkQuestionsParams has already reported and called back when it returns null, so the
        // method only returns null here.
        val questions = checkQuestionsParams(callback)
            ?: return null
        val setSmsOrEmailInteractor = interactors.setSmsOrEmailInteractor()
        return setSmsOrEmailInteractor
            .execute(customerId, questions, pin, token)
            .dLog()
            .also {
                PIMSLogger.d("Update security questions, questions $questions")
            }
    }

    /**
     * Each entry of "answers" must hold an "answer" and an Int "questionId", and the first bad
     * entry stops the whole reset.
     */
    private suspend fun resetPin(customerId: String, callback: () -> Unit): ResultInteractor<Any?>? {
        val answersMap = try {
            param<List<Map<String, Any>>>("answers")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        val answers = mutableListOf<Answer>()
        // forEach is inline, so the return null statements inside it leave resetPin itself and not
        // just the current entry.
        answersMap.forEach { map ->
            val answer = map["answer"] ?: run {
                failure(PIMSFoundationError.missingParameter("answer").wLog().asMap())
                callback.invoke()
                return null
            }
            val questionId = map["questionId"] ?: run {
                failure(PIMSFoundationError.missingParameter("questionId").wLog().asMap())
                callback.invoke()
                return null
            }
            if (questionId !is Int) {
                failure(PIMSFoundationError.invalidParameter("questionId").wLog().asMap())
                callback.invoke()
                return null
            }
            // The answer is turned into a string with toString, then Base64 encoded, and any line
            // breaks are removed, so the numeric answer 42 is encoded as the text "42".
            answers.add(Answer(answer.toString().toBase64().replace("\n", ""), questionId))
        }
        // The pin is read after all answers are checked, so a bad answer is reported before a
        // missing pin.
        val pin = try {
            param<String>("pin")
        } catch (ex: PIMSError) {
            failure(ex.wLog().asMap())
            callback.invoke()
            return null
        }
        return interactors.setResetPinInteractor()
            .execute(customerId, answers, pin).dLog()
    }

    private suspend fun setQuestionAndAnswer(callback: () -> Unit, customerId: String): ResultInteractor<Any?>? {
        val questions = checkQuestionsParams(callback) ?: return null
        return interactors.setQuestionsInteractor()
            .execute(customerId, questions)
            .dLog()
            .also {
                PIMSLogger.d("SetQuestions, questions $questions")
            }
    }

    /**
     * Returns null after reporting failure and invoking the callback. Callers must then return
     * without calling back again.
     */
    private fun checkQuestionsParams(
        callback: () -> Unit
    ): List<QuestionAndAnswer>? {
        val questionsParam = try {
            // T here is nullable, so a "questions" key that is present with a null value passes
            // param and is caught by the null check below.
            param<List<Map<String, String?>>?>("questions")
        } catch (ex: PIMSError) {
            PIMSLogger.w(ex)
            failure(ex.asMap())
            callback.invoke()
            return null
        }
        if (questionsParam == null) {
            failure(PIMSFoundationError.missingParameter("questions").wLog().asMap())
            callback.invoke()
            return null
        }
        return questionsParam?.let { questions ->
            questions.map { map ->
                val question = map["question"] ?: run {
                    failure(PIMSFoundationError.missingParameter("question").wLog().asMap())
                    callback.invoke()
                    return null
                }
                val answer = map["answer"] ?: run {
                    failure(PIMSFoundationError.missingParameter("answer").wLog().asMap())
                    callback.invoke()
                    return null
                }
                return@map QuestionAndAnswer(question, answer)
            }
        }
    }

    /**
     * Reads the command parameter [key] as [T]; a missing key or a blank string is reported as
     * missing, a value of another type as invalid.
     */
    private inline fun <reified T> param(key: String): T {
        // The checks run in order: an absent key gives a missing error, a value of the wrong type
        // gives an invalid error, and a blank string gives a missing error.
        val params = parameters
        if (params == null || params.isEmpty() || !params.containsKey(key)) {
            throw key.toMissingParamError()
        }
        // For a generic T such as a List of Maps, only the outer List type can be checked at
        // runtime, so element types are not checked here.
        if (params[key] !is T) {
            throw key.toInvalidParamError()
        }
        val value = params[key]
        // A value such as "   " passes the type check but is still reported as missing.
        if (value is String && value.isBlank()) {
            throw key.toMissingParamError()
        }
        return value as T
    }

    /**
     * Reads the command parameter [key] as a string and matches it, ignoring case,
     * against the values of the enum [T].
     */
    private inline fun <reified T : Enum<T>> enumParam(key: String): T {
        // A missing, non-string or blank value fails in param before any enum matching happens.
        val value = param<String>(key)
        val match = try {
            // Each enum constant is treated as an EnumValue and compared by its value, so "sms"
            // matches a constant whose value is "SMS".
            enumValues<T>().firstOrNull { (it as EnumValue).value.equals(value, ignoreCase = true) }
        } catch (ex: IllegalArgumentException) {
            null
        }
        // An unmatched string, or an IllegalArgumentException raised while matching, ends in an
        // invalid-parameter error naming the key.
        return match ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(key))
    }
}
