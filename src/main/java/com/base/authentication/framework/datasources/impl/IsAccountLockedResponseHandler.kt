/*
 * Answers an account lock query by turning the raw response map into a ResultEvent<String> and
 * resuming the waiting coroutine with it. The "parameters" entry is removed from a copy of the
 * map, which is then serialized with Gson and read back as PimsResponse<AccountLocked> through
 * IsAccountLockedResponseType. On success, the value is the result's isAccountBlocked field.
 * Otherwise the PIMS error is returned, or a generic -1 failure when there is none, and parse
 * errors also map to -1.
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.AccountLocked
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class IsAccountLockedResponseHandler(private val coroutine: CancellableContinuation<ResultEvent<String>>,
                                              private val dataSource: PimsAuthentManagerDataSourceImpl) :
    (Map<String, Any?>) -> Unit {

    override fun invoke(response: Map<String, Any?>) {
        // The try expression yields the value for the final resume, so the coroutine is resumed
        // once, whichever branch runs.
        val result: ResultEvent<String> = try {

            // The "parameters" entry is dropped before parsing
            val cleanResponse = response.toMutableMap().apply {
                this.remove("parameters")
            }

            val jsonElement = Gson().toJson(cleanResponse)
            val parsedResponse: PimsResponse<AccountLocked> =
                Gson().fromJson(jsonElement, IsAccountLockedResponseType().type)
                    ?: throw(NullPointerException("null cannot be cast to non-null type com.base.framework.datasources.impl.pims.models.PimsResponse<T of com.base.authentication.framework.datasources.impl.PimsAuthentManagerDataSourceImpl.parsePIMSResponse>"))

            if (isPimsSuccess(parsedResponse.status)) {
                // The lock field is returned as is, with no conversion, as the String value the
                // coroutine expects.
                ResultEvent.Success(value = parsedResponse.result.isAccountBlocked)
            } else {
                parsedResponse.error?.let {
                    ResultEvent.Failure(
                        code = it.code,
                        description = it.label,
                        subError = SubError(
                            code = it.subCode?.code,
                            label = it.subCode?.label
                        )
                    )
                } ?: ResultEvent.Failure(
                    code = -1,
                    description = "PIMS Response cannot be determined"
                )
            }
        } catch (e: Exception) {
            // Logs the exception itself, then keeps only its message in the failure description.
            MyMLogger.e(e, e.message)
            ResultEvent.Failure(
                code = -1,
                description = "Parse PIMS Response failed : ${e.message}"
            )
        }

        coroutine.resume(value = result)
    }
}
