/*
 * Turns the raw map returned after configuring the PIMS SDK into a ResultEvent and resumes the
 * waiting coroutine with it. The map is serialized to JSON with the shared GsonHelper instance and
 * read back as a PimsResponse through ConfigurePimsSdkResponseType, so Gson applies the response
 * model's field mapping. The status then picks either a Success carrying Unit or a Failure built
 * from the error's code, label and sub-code. Any exception while parsing is logged together with
 * the raw map and becomes a Failure whose code is null.
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsFailure
import com.base.utils.isPimsSuccess
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the coroutine according to the PIMS status of the configure response.
 */
@Suppress("UNCHECKED_CAST")
internal class ConfigurePimsSdkResponseHandler(private val coroutine: CancellableContinuation<ResultEvent<Unit>>) :
    (Map<String, Any?>) -> Unit {

    override fun invoke(response: Map<String, Any?>) {
        try {
            val gson = GsonHelper.gson
            val gsonString = gson.toJson(response)
            // Round-tripping through JSON lets Gson bind the untyped map onto the typed model
            // instead of casting map entries by hand.
            val pimsResponse: PimsResponse<Any> =
                gson.fromJson(gsonString, ConfigurePimsSdkResponseType().type)
            if (isPimsSuccess(status = pimsResponse.status)) {
                MyMLogger.d(LogComponentName.REMOTE, "PIMS SDK successfully configured")
                coroutine.resume(value = ResultEvent.Success(value = Unit))
            }

            // The error is read through safe calls, so a failure status with no error object still
            // yields a Failure whose code, description and sub-error values are all null.
            if (isPimsFailure(status = pimsResponse.status)) {
                coroutine.resume(
                    ResultEvent.Failure(
                        code = pimsResponse.error?.code,
                        description = pimsResponse.error?.label,

                        subError = SubError(
                            code = pimsResponse.error?.subCode?.code,
                            label = pimsResponse.error?.subCode?.label
                        )
                    )
                )
            }
            Result.Success(pimsResponse)
        } catch (e: Exception) {
            MyMLogger.e(
                LogComponentName.DEFAULT, "failed to parse this data : $response  \n" +
                        "  Error : $e"
            )

            // Unlike a PIMS failure, a parse failure has no code, and its description joins the
            // exception's cause and message, each of which prints as "null" when absent.
            coroutine.resume(
                ResultEvent.Failure(
                    code = null,
                    description = "failed because of ${e.cause} ${e.message}",
                    subError = SubError(code = null, label = null)
                )
            )
            Result.Failure(
                -9999,
                "failed because of ${e.cause} ${e.message}"
            )
        }
    }
}
