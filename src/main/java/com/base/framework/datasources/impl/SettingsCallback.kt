/*
 * Retrofit callback that resumes the settings continuation once for each outcome. A null body or
 * null success field resumes with Failure(-999); this includes non-2xx responses, where body()
 * returns null. A transport failure is logged and resumes with the same code, so callers cannot
 * tell the two cases apart by code.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.boModels.BOResponse
import com.base.data.datasources.boModels.SettingsBO
import com.base.domain.entities.ResultEvent
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import kotlin.coroutines.resume

class SettingsCallback(private val coroutine: CancellableContinuation<ResultEvent<SettingsBO>>) :
    Callback<BOResponse<SettingsBO>> {


    override fun onResponse(
        call: Call<BOResponse<SettingsBO>>,
        response: retrofit2.Response<BOResponse<SettingsBO>>
    ) {
        val success = response.body()?.success
        if (success != null) {
            coroutine.resume(ResultEvent.Success(success))
        } else {
            coroutine.resume(ResultEvent.Failure(-999))
        }

    }

    override fun onFailure(call: Call<BOResponse<SettingsBO>>, t: Throwable) {
        MyMLogger.e(t, t.message)
        coroutine.resume(ResultEvent.Failure(-999))
    }
}
