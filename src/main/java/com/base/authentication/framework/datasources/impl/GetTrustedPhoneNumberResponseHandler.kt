/*
 * Maps the raw map returned for a trusted phone number request into a ResultEvent and resumes the
 * waiting coroutine with it. The map loses its "parameters" entry and goes through a fresh Gson to
 * JSON and back as PimsResponse<TrustedPhoneNumber>. The status then selects either the phone
 * number or the PIMS error. Every outcome, parse errors included, is gathered into one value
 * before the single resume.
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TrustedPhoneNumber
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class GetTrustedPhoneNumberResponseHandler(
    private val coroutine: CancellableContinuation<ResultEvent<String?>>,
    private val dataSource: PimsAuthentManagerDataSourceImpl
) :
    (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        // The try is an expression: both branches and the catch produce the value handed to the
        // one resume call below.
        val result: ResultEvent<String?> = try {

            // The "parameters" entry is dropped before parsing
            val cleanResponse = response.toMutableMap().apply {
                this.remove("parameters")
            }

            // Serializing and then deserializing binds the untyped map entries onto the typed
            // model's fields.
            val jsonElement = Gson().toJson(cleanResponse)
            val parsedResponse: PimsResponse<TrustedPhoneNumber> =
                Gson().fromJson(jsonElement, GetTrustedPhoneNumberResponseType().type)
                    ?: throw(NullPointerException("null cannot be cast to non-null type com.base.framework.datasources.impl.pims.models.PimsResponse<T of com.base.authentication.framework.datasources.impl.PimsAuthentManagerDataSourceImpl.parsePIMSResponse>"))

            if (isPimsSuccess(parsedResponse.status)) {
                // The result type allows null, so a successful response whose phone number is
                // missing is still a Success.
                ResultEvent.Success(value = parsedResponse.result.phoneNumber)
            } else {
                // A non-success status with no error object gives the generic -1 failure.
                parsedResponse.error?.let {
                    ResultEvent.Failure(
                        code = it.code,
                        description = it.label,
                        subError = SubError(
                            code = it.subCode?.code,
                            label = it.subCode?.label
                        )
                    )
                } ?: ResultEvent.Failure(code = -1, description = "PIMS Response cannot be determined")
            }
        } catch (e: Exception) {
            // The exception is logged first, then flattened into a failure with code -1 that keeps
            // only its message.
            MyMLogger.e(e, e.message)
            ResultEvent.Failure(
                code = -1,
                description = "Parse PIMS Response failed : ${e.message}"
            )
        }

        coroutine.resume(value = result)
    }
}
