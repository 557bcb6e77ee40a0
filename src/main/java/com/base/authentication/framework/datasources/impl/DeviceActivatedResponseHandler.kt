/*
 * Resumes a waiting coroutine with a ResultEvent<Boolean> built from the raw map of a PIMS
 * callback. invoke drops "parameters" from a copy of the map, round-trips the rest through Gson
 * JSON into a PimsResponse<DeviceActivated>, then maps a success status to the activation flag and
 * any other status to a Failure. Any exception is logged and becomes a Failure, so each call
 * resumes the continuation exactly once.
 */
package com.base.authentication.framework.datasources.impl

import com.base.domain.entities.ResultEvent
import com.base.framework.datasources.impl.pims.models.DeviceActivated
import com.base.framework.datasources.impl.pims.models.PimsResponse
import com.base.utils.SubError
import com.base.utils.isPimsSuccess
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peldeto.logger.MyMLogger
import java.lang.reflect.Type
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DeviceActivatedResponseHandler(
    private val coroutine: CancellableContinuation<ResultEvent<Boolean>>,
    private val dataSource: PimsAuthentManagerDataSourceImpl
) : (Map<String, Any?>) -> Unit {
    override fun invoke(response: Map<String, Any?>) {

        coroutine.resume(try {
            // Works on a copy so the caller's map is left as it was.
            val iMap = response.toMutableMap()
            iMap.remove("parameters")
            val jsonResponse = Gson().toJson(iMap)
            val type: Type = object : TypeToken<PimsResponse<DeviceActivated>>() {}.type
            val resp = Gson().fromJson<Any>(jsonResponse, type) as PimsResponse<DeviceActivated>

            with(resp) {
                when (status.isPimsSuccess()) {
                    // A missing flag counts as not activated: a null isDeviceActivated gives
                    // Success(false).
                    true -> ResultEvent.Success(
                        result.isDeviceActivated ?: false
                    )
                    else -> error?.let {
                        // With error code 12, label "x" and no subCode, this gives Failure(12,
                        // "x") with a SubError of two nulls. If there is no error object, it falls
                        // back to code -1.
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
        } catch (e: Exception) {
            MyMLogger.e(e, e.message)
            ResultEvent.Failure(-1, "Parse PIMS Response failed : ${e.message}")
        })
    }
}
