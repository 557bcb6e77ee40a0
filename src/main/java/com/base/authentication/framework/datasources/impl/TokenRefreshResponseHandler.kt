/*
 * Resumes a waiting coroutine once per call with a ResultEvent<String> carrying the token from a
 * PIMS callback map. The steps match the device-activation handler: drop "parameters" from a copy,
 * round-trip through a fresh Gson into PimsResponse<TokenResult> using
 * TokenResultPimsResponseType, and map the status. Any exception becomes a logged Failure(-1).
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.framework.datasources.impl.pims.models.TokenResult
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.peldeto.logger.MyMLogger
import java.lang.reflect.Type
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class TokenRefreshResponseHandler(
    private val coroutine: CancellableContinuation<ResultEvent<String>>,
    private val dataSource: PimsAuthentManagerDataSourceImpl
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {

        coroutine.resume(try {
            val iMap = response.toMutableMap()
            iMap.remove("parameters")
            val jsonResponse = Gson().toJson(iMap)
            // The named TypeToken subclass supplies the full generic type. The fromJson<Any>
            // result is then cast, unchecked, to the concrete response type.
            val type: Type = TokenResultPimsResponseType().type
            val resp = Gson().fromJson<Any>(jsonResponse, type) as PimsResponse<TokenResult>

            with(resp) {
                when (status.isPimsSuccess()) {
                    true -> {
                        // A success with no token still yields Success, carrying an empty string
                        // rather than a Failure.
                        ResultEvent.Success(
                            result.token ?: ""
                        )
                    }
                    else -> {
                        error?.let {
                            // Keeps the PIMS code, label and sub code. If there is no error
                            // object, it falls back to -1 with a generic message.
                            ResultEvent.Failure(
                                it.code,
                                it.label,
                                subError = SubError(
                                    it.subCode?.code,
                                    it.subCode?.label
                                )
                            )
                        }
                            ?: ResultEvent.Failure(-1, "PIMS Response cannot be determined")
                    }
                }
            }
        } catch (e: Exception) {
            // Logging the exception itself keeps its stack trace. Only the message reaches the
            // caller through the Failure.
            MyMLogger.e(e, e.message)
            ResultEvent.Failure(-1, "Parse PIMS Response failed : ${e.message}")
        })
    }
}
