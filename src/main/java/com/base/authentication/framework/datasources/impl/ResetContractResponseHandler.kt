/*
 * Resumes a coroutine waiting on a PIMS command with a ResultEvent<Unit> built from the callback's
 * raw map. invoke serializes the whole map to JSON through the shared GsonHelper instance and
 * reads it back as a PimsResponse<Any> using ResetContractPimsResponseType. A success status
 * resumes with Success(Unit). Any other status resumes with a Failure taken from the response
 * error or, if there is none, with code -9999. A parsing exception is logged and also resumes with
 * -9999.
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.GsonHelper
import com.base.utils.Result
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ResetContractResponseHandler( private val cont:CancellableContinuation<ResultEvent<Unit>>) :(Map<String,Any?>)->Unit{
    override fun invoke(response: Map<String, Any?>) {
        try {
            // Unlike the device-activation and token handlers, this one removes nothing, so any
            // "parameters" entry is serialized too.
            val jsonResponse = GsonHelper.gson.toJson(response)
            val data = GsonHelper.gson.fromJson<PimsResponse<Any>>(
                jsonResponse,
                ResetContractPimsResponseType().type
            )
            when (data.status.isPimsSuccess()) {
                true -> {
                    MyMLogger.d(LogComponentName.REMOTE,"Remove property command send successfully")
                    cont.resume(ResultEvent.Success( Unit))
                }
                else -> {
                    // let returns Unit from resume, so the elvis branch runs only when a failing
                    // status arrives with no error object, and the status is then reported in the
                    // message.
                    data.error?.let {
                        MyMLogger.e(LogComponentName.REMOTE,"Remove property command send error $it")
                        // The sub code and label travel in SubError.
                        cont.resume(
                            ResultEvent.Failure(
                                it.code,
                                it.label,
                                subError = SubError(it.subCode?.code, it.subCode?.label)
                            )
                        )
                    } ?: cont.resume(
                        ResultEvent.Failure(-9999, "Remove property command send error with status ${data.status}")
                    )
                }
            }
            Result.Success(data)
        } catch (e: Exception){
            // The whole raw response goes into the log so an unparseable payload can be inspected.
            // The Failure message carries the exception's cause and message.
            MyMLogger.e(LogComponentName.DEFAULT, "failed to parse this data : $response  \n  Error : $e")
            cont.resume(ResultEvent.Failure(-9999, "failed because of ${e.cause} ${e.message}"))
            Result.Failure(-9999,"failed because of ${e.cause} ${e.message}")
        }
    }
}
