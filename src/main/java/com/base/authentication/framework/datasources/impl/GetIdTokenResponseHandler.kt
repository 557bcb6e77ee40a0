/*
 * Converts the raw map returned for an ID token request into a ResultEvent carrying the token and
 * resumes the waiting coroutine with it. A copy of the map without its "parameters" entry is
 * serialized with a fresh Gson and read back through GetIdTokenResponseType. A success status
 * yields the token, and any other status yields the PIMS error or a generic failure. Parse errors
 * are logged and mapped to a failure with code -1.
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TokenResult
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Suppress("UNCHECKED_CAST")
internal class GetIdTokenResponseHandler(
    private val coroutine: CancellableContinuation<ResultEvent<String>>,
    private val dataSource: PimsAuthentManagerDataSourceImpl
) :
    (Map<String, Any?>) -> Unit {

    override fun invoke(response: Map<String, Any?>) {
        // Every branch, the catch included, only builds a value, so the single resume at the end
        // resumes the coroutine once per call.
        val result: ResultEvent<String> = try {

            // The "parameters" entry is dropped before parsing
            val cleanResponse = response.toMutableMap().apply {
                this.remove("parameters")
            }

            val jsonElement = Gson().toJson(cleanResponse)
            // A null parse result is turned into an exception so that it takes the same catch path
            // as other parse errors.
            val parsedResponse: PimsResponse<TokenResult> =
                Gson().fromJson(jsonElement, GetIdTokenResponseType().type)
                    ?: throw(NullPointerException("null cannot be cast to non-null type com.base.framework.datasources.impl.pims.models.PimsResponse<T of com.base.authentication.framework.datasources.impl.PimsAuthentManagerDataSourceImpl.parsePIMSResponse>"))

            if (isPimsSuccess(parsedResponse.status)) {
                // A missing token becomes an empty string, so a success never carries null.
                ResultEvent.Success(value = parsedResponse.result.token ?: "")
            } else {
                // Any status other than success lands here, unknown ones included. When there is
                // no error object, the failure falls back to code -1 with a fixed description.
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
            MyMLogger.e(e, e.message)
            ResultEvent.Failure(code = -1, description = "Parse PIMS Response failed : ${e.message}")
        }

        coroutine.resume(value = result)
    }
}
