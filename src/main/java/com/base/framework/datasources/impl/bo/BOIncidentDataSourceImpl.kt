/*
 * Turns two callback-based Retrofit requests into suspending calls that return ResultEvent: one
 * creates an incident log from the fields of a LogIncidentMYM, the other uploads a base64
 * attachment for an incident. Each first checks connectivity and, when offline, resumes at once
 * with ERROR_NO_NETWORK without touching the API. Otherwise it hands the url to
 * customerServiceAPI.getRetrofitInstance, builds the call and enqueues it, so the coroutine stays
 * suspended until Retrofit invokes the callback. The callback resumes with the error
 * FailureHandler maps from the response, with failure -999 when no success payload is present, or
 * with that payload converted by toMYM.
 */
package com.base.framework.datasources.impl.bo

import com.base.data.datasources.boModels.BOIncidentDataSource
import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.IncidentMYM
import com.base.domain.entities.LogIncidentMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.toMYM
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.rest.logsincident.CustomerServiceAPI
import com.peldeto.bouser.mym.rest.logsincident.mapping.post.CreateLogIncident
import com.peldeto.bouser.mym.rest.mapping.Attachment
import com.peldeto.bouser.mym.rest.mapping.BOResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection
import kotlin.coroutines.resume

class BOIncidentDataSourceImpl(private val customerServiceAPI: CustomerServiceAPI,
                               private val networkUtils: NetworkUtils,
                               private val failureHandler: FailureHandler
) : BOIncidentDataSource {

    override suspend fun createLogIncident(logIncidentMYM: LogIncidentMYM, url: String): ResultEvent<IncidentMYM> {
        // Every branch inside this block must call cont.resume exactly once; a branch that skipped
        // it would leave the caller suspended indefinitely.
        return suspendCancellableCoroutine<ResultEvent<IncidentMYM>> { cont ->
            if (!networkUtils.isOnline())
                cont.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
            else {
                // The url goes to getRetrofitInstance before the call is built, so this step has
                // to come first.
                customerServiceAPI.getRetrofitInstance(url)
                val call =
                        customerServiceAPI.getCreateLogIncidentCall(
                            logIncidentMYM.vin,
                            logIncidentMYM.firstName,
                            logIncidentMYM.lastName,
                            logIncidentMYM.nationalId,
                            logIncidentMYM.phone,
                            logIncidentMYM.zipCode,
                            logIncidentMYM.city,
                            logIncidentMYM.email,
                            logIncidentMYM.accountId,
                            logIncidentMYM.culture,
                            logIncidentMYM.title,
                                logIncidentMYM.comment,
                                logIncidentMYM.siteCode,
                                logIncidentMYM.isOpt1,
                                logIncidentMYM.isOpt2
                        )
                // enqueue runs the request asynchronously, and the coroutine resumes from
                // whichever callback Retrofit invokes.
                call.enqueue(object : Callback<BOResponse<CreateLogIncident>> {
                    override fun onResponse(call: Call<BOResponse<CreateLogIncident>>, response: Response<BOResponse<CreateLogIncident>>) {
                        // The mapped error is checked before the body, so a response
                        // FailureHandler flags never reaches the success branch even if it carries
                        // a body.
                        val boMappingError = failureHandler.getBOErrorV1(response)
                        when {
                            boMappingError != null -> cont.resume(boMappingError)
                            // The safe call makes a missing body and a body with null success both
                            // end here; the else branch only runs after both were seen non-null.
                            response.body()?.success == null -> cont.resume(ResultEvent.Failure(-999))
                            else -> cont.resume(ResultEvent.Success(response.body()!!.success!!.toMYM()))
                        }
                    }

                    override fun onFailure(call: Call<BOResponse<CreateLogIncident>>, t: Throwable) {
                        // Reached when no HTTP response arrives at all; the throwable's message
                        // travels with the -999 code.
                        cont.resume(ResultEvent.Failure(-999, t.message))
                    }
                })
            }

        }
    }

    /**
     * Unlike createLogIncident, url may be null here and is passed to getRetrofitInstance
     * unchanged.
     */
    override suspend fun uploadAttachment(incidentId: String, name: String, base64: String, url: String?): ResultEvent<AttachmentMYM> {
        return suspendCancellableCoroutine<ResultEvent<AttachmentMYM>> { cont ->
            if (!networkUtils.isOnline())
                cont.resume(ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK))
            else {
                customerServiceAPI.getRetrofitInstance(url)
                val call = customerServiceAPI.getUploadLogIncidentCall(incidentId, name, base64)
                call.enqueue(object : Callback<BOResponse<Attachment>>{
                    override fun onResponse(call: Call<BOResponse<Attachment>>, response: Response<BOResponse<Attachment>>) {
                        // HTTP 413 is tested before FailureHandler, so an oversized upload resumes
                        // with Failure(413) carrying the raw status rather than any mapped BO
                        // error.
                        if(response.code() == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
                            cont.resume(ResultEvent.Failure(response.code()))
                        } else {
                            val boMappingError = failureHandler.getBOErrorV1(response)
                            when {
                                boMappingError != null -> cont.resume(boMappingError)
                                response.body()?.success == null -> cont.resume(ResultEvent.Failure(-999))
                                else -> cont.resume(ResultEvent.Success(response.body()!!.success!!.toMYM()))
                            }
                        }
                    }

                    override fun onFailure(call: Call<BOResponse<Attachment>>, t: Throwable) {
                        cont.resume(ResultEvent.Failure(-999, t.message))
                    }
                })
            }
        }
    }


}
