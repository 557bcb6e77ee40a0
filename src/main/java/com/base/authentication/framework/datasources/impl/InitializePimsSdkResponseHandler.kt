/*
 * Resumes the coroutine waiting on PIMS SDK initialization with a ResultEvent<Unit> built from the
 * raw response map. The "parameters" entry is stripped from the map, which is then round-tripped
 * through Gson as PimsResponse<Unit> via InitializePimsSdkResponseType. The status chooses between
 * a success and a failure built from the error. Parse errors are logged and reported as a failure
 * with code -1.
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class InitializePimsSdkResponseHandler(
    private val cont: CancellableContinuation<ResultEvent<Unit>>,
    private val dataSource: PimsAuthentManagerDataSourceImpl
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {
        val result: ResultEvent<Unit> = try {
            // toMutableMap works on a copy, so removing "parameters" leaves the caller's map
            // unchanged.
            val cleanResponse = response.toMutableMap().apply {
                this.remove("parameters")
            }
            val jsonElement = Gson().toJson(cleanResponse)
            val parsedResponse: PimsResponse<Unit> =
                Gson().fromJson(jsonElement, InitializePimsSdkResponseType().type)
                    ?: throw(NullPointerException("null cannot be cast to non-null type com.base.framework.datasources.impl.pims.models.PimsResponse<T of com.base.authentication.framework.datasources.impl.PimsAuthentManagerDataSourceImpl.parsePIMSResponse>"))

            if (isPimsSuccess(parsedResponse.status)) {
                // The success passes on whatever the result field holds; nothing else from the
                // payload is used.
                ResultEvent.Success(value = parsedResponse.result)
            } else {
                // When a non-success response has no error object, this falls back to code -1 with
                // a fixed description.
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
            ResultEvent.Failure(
                code = -1,
                description = "Parse PIMS Response failed : ${e.message}"
            )
        }
        // Resumed once, after the try expression has settled on a value.
        cont.resume(value = result)
    }
}
