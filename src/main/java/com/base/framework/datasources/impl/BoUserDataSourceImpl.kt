/*
 * Wraps the back-office user endpoints in suspend functions that report every outcome as a
 * ResultEvent instead of throwing. Each call checks connectivity through NetworkUtils first and
 * yields ERROR_NO_NETWORK when offline. getUserData awaits BaseRestAPIv2 directly, while the other
 * three enqueue Retrofit Calls and bridge the callbacks into the coroutine with
 * suspendCancellableCoroutine. In every path FailureHandler inspects the response first, and only
 * when it reports no error is the body's success payload unwrapped. A null body or null payload
 * becomes ERROR_UNEXPECTED.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.BoUserDataSource
import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.BOResponse
import com.base.data.datasources.boModels.UserInfoV2
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.entities.toMyM
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.bo.UserMergeBO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.bouser.mym.impl.service.ConversionBOHelper
import com.peldeto.bouser.mym.rest.mapping.ContractServiceInfo
import com.peldeto.bouser.mym.rest.mapping.UserInfo
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger
import com.peldeto.mmx.user.iuser.bo.UserBO
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.peldeto.bouser.mym.rest.mapping.BOResponse as MappingBOResponse

/**
 * Uses two REST clients: apiV2 for the v2 endpoints and boUserService for the v1 ones. The culture
 * settings pick the request language, and failureHandler turns raw responses into error details or
 * warnings.
 */
class BoUserDataSourceImpl(
    private val apiV2: BaseRestAPIv2,
    private val culture: CultureConfigurationService,
    internal val failureHandler: FailureHandler,
    private val networkUtils: NetworkUtils,
    private val boUserService: BOUserService,
) : BoUserDataSource {

    override suspend fun getUserData(
        vin: String?,
        refreshSamsCache: Int,
        timestampCGUValidation: Long?,
        oid: String?,
    ): ResultEvent<UserInfoV2> {
        // The whole body sits inside try, so any exception from the request or from reading the
        // body ends as ERROR_UNEXPECTED instead of reaching the caller.
        return try {
            if (!networkUtils.isOnline()) {
                MyMLogger.e("Failed: ERROR_NO_NETWORK")
                ResultEvent.Failure(code = AbstractErrorEvent.ERROR_NO_NETWORK)
            } else {
                // The language to search for
                val languageToLoad = culture.splitLanguage(culture.savedCulture)
                // vin is sent only when oid is null. A caller passing both, for example oid "a"
                // and vin "b", therefore queries by oid alone.
                val response = apiV2.getUser(
                    refreshSamsCache = refreshSamsCache,
                    language = languageToLoad,
                    vin = if (oid == null) vin else null,
                    timestampCGUValidation = timestampCGUValidation,
                    oid = oid
                )
                // A non-null result from the handler is logged and then returned as-is as this
                // method's result. The elvis branch runs only when the handler finds no error.
                failureHandler.getBOError(response)?.let {
                    MyMLogger.e("Failed: code=${it.errorCode}, message=${it.errorLabel}")
                    it
                } ?: run {
                    val data = response.body()
                    // The return inside run leaves getUserData itself, so a response with no error
                    // but no body ends as ERROR_UNEXPECTED.
                    if (data == null) {
                        MyMLogger.e("Body null")
                        return ResultEvent.Failure(
                            code = AbstractErrorEvent.ERROR_UNEXPECTED
                        )
                    }
                    // The success payload is paired with the body's warnings, after the failure
                    // handler has converted them.
                    ResultEvent.Success(
                        data.success,
                        failureHandler.getBoWarnings(data.warnings)
                    )
                }
            }
        } catch (e: Exception) {
            // The throwable and its message go only to the log; the caller sees just the generic
            // code.
            MyMLogger.e(e, e.message)
            ResultEvent.Failure(
                code = AbstractErrorEvent.ERROR_UNEXPECTED
            )
        }
    }

    /**
     * Sends the edited user to the v1 service and converts the profile returned by the back office
     * back into a UserMergeBO.
     */
    override suspend fun updateUser(user: UserMergeBO?): ResultEvent<UserMergeBO> {
        // Suspends until exactly one of the resume calls below runs, either from the offline
        // branch or from one of the Retrofit callbacks.
        return suspendCancellableCoroutine { continuation ->
            if (networkUtils.isOnline()) {
                // The argument is passed as UserBO, the type the service call takes. enqueue
                // returns at once, and the outcome arrives through the callbacks.
                boUserService.getUpdatedUserApiCall(user as UserBO).enqueue(object: Callback<MappingBOResponse<UserInfo.Profile>> {
                    override fun onResponse(
                        call: Call<MappingBOResponse<UserInfo.Profile>>,
                        response: Response<MappingBOResponse<UserInfo.Profile>>,
                    ) {
                        // getBOErrorV1 reads the v1 response shape, and its code and label become
                        // the failure's code and message.
                        failureHandler.getBOErrorV1(response)?.let {
                            continuation.resume(
                                ResultEvent.Failure(
                                    code = it.errorCode,
                                    message = it.errorLabel
                                )
                            )
                        } ?: run {
                            // A missing body and a missing success payload both count as
                            // unexpected.
                            val toProfile = response.body()?.success
                            if (toProfile == null) {
                                continuation.resume(
                                    ResultEvent.Failure(
                                        code = AbstractErrorEvent.ERROR_UNEXPECTED
                                    )
                                )
                            } else {
                                // ConversionBOHelper maps the returned profile back into the
                                // merged user model.
                                val userBO: UserMergeBO = ConversionBOHelper.toUserBO(toProfile)
                                continuation.resume(ResultEvent.Success(userBO))
                            }
                        }
                    }

                    // Network or conversion failures that never produced a usable response carry
                    // the throwable's message.
                    override fun onFailure(call: Call<MappingBOResponse<UserInfo.Profile>>, t: Throwable) {
                        continuation.resume(
                            ResultEvent.Failure(
                                code = AbstractErrorEvent.ERROR_UNEXPECTED,message = t.message
                            )
                        )
                    }
                })
            } else {
                // When offline, the continuation is resumed immediately and no request is built.
                continuation.resume(
                    ResultEvent.Failure(
                        code = AbstractErrorEvent.ERROR_NO_NETWORK
                    )
                )
            }
        }
    }

    /**
     * Only vin and codeSecure go to the server; email is used solely when the contract object is
     * built from the reply.
     */
    override suspend fun reloadUserContractBTA(
        email: String?, vin: String?, codeSecure: String?
    ): ResultEvent<UserContractBOMyM> {
        return suspendCancellableCoroutine { continuation ->
            if (networkUtils.isOnline()) {
                boUserService.getReloadUserContractBTACall(vin, codeSecure)
                    .enqueue(object : Callback<MappingBOResponse<ContractServiceInfo>> {
                        override fun onResponse(
                            call: Call<MappingBOResponse<ContractServiceInfo>>,
                            response: Response<MappingBOResponse<ContractServiceInfo>>
                        ) {
                            failureHandler.getBOErrorV1(response)?.let { error ->
                                continuation.resume(
                                    ResultEvent.Failure(
                                        code = error.errorCode,
                                        message = error.errorLabel
                                    )
                                )
                            } ?: run {
                                val toContractBO = response.body()?.success
                                if (toContractBO == null) {
                                    continuation.resume(
                                        ResultEvent.Failure(
                                            code = AbstractErrorEvent.ERROR_UNEXPECTED
                                        )
                                    )
                                } else {
                                    // Two conversions run in a row: first to the contract BO, then
                                    // toMyM. If either one yields null, the let chain evaluates to
                                    // null and the elvis resumes with ERROR_UNEXPECTED. When both
                                    // succeed, resume returns Unit, which is non-null, so the
                                    // elvis branch is skipped and the continuation is resumed only
                                    // once.
                                    ConversionBOHelper.toUserContractBO(vin, email, toContractBO)
                                        ?.let {
                                            it.toMyM()?.let {
                                                continuation.resume(ResultEvent.Success(it))
                                            }
                                        } ?: continuation.resume(
                                        ResultEvent.Failure(
                                            code = AbstractErrorEvent.ERROR_UNEXPECTED
                                        )
                                    )
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<MappingBOResponse<ContractServiceInfo>>, t: Throwable
                        ) {
                            continuation.resume(
                                ResultEvent.Failure(
                                    code = AbstractErrorEvent.ERROR_UNEXPECTED,message = t.message
                                )
                            )
                        }
                    })
            } else {
                continuation.resume(
                    ResultEvent.Failure(
                        code = AbstractErrorEvent.ERROR_NO_NETWORK
                    )
                )
            }
        }
    }

    /**
     * Récupérer les informations utilisateur pour l'assistance
     * @param id
     */
    override suspend fun getInfoForAssistance(id: String?): ResultEvent<Assistance> {
        return suspendCancellableCoroutine { continuation ->
            if (networkUtils.isOnline()) {
                // A null or empty id is rejected locally with ERROR_UNEXPECTED before any request
                // is made. This check runs after the online check, so an offline device reports
                // ERROR_NO_NETWORK even for an empty id.
                if (id.isNullOrEmpty()) {
                    MyMLogger.e("Assistance ID is empty")
                    continuation.resume(
                        ResultEvent.Failure(
                            code = AbstractErrorEvent.ERROR_UNEXPECTED
                        )
                    )
                } else {
                    // This endpoint belongs to the v2 client, so errors are read with getBOError
                    // rather than the V1 variant used for the boUserService calls.
                    apiV2.getInfoForAssistance(id)
                        .enqueue(object : Callback<BOResponse<Assistance>> {
                            override fun onResponse(
                                call: Call<BOResponse<Assistance>>,
                                response: Response<BOResponse<Assistance>>
                            ) {
                                failureHandler.getBOError(response)?.let { error ->
                                    continuation.resume(
                                        ResultEvent.Failure(
                                            code = error.errorCode,
                                            message = error.errorLabel
                                        )
                                    )
                                } ?: run {
                                    val assistance = response.body()?.success
                                    if (assistance == null) {
                                        continuation.resume(
                                            ResultEvent.Failure(
                                                code = AbstractErrorEvent.ERROR_UNEXPECTED
                                            )
                                        )
                                    } else {
                                        continuation.resume(
                                            ResultEvent.Success(assistance)
                                        )
                                    }
                                }
                            }

                            override fun onFailure(call: Call<BOResponse<Assistance>>, t: Throwable) {
                                continuation.resume(
                                    ResultEvent.Failure(
                                        code = AbstractErrorEvent.ERROR_UNEXPECTED,
                                        message = t.message
                                    )
                                )
                            }
                        })
                }
            } else {
                continuation.resume(
                    ResultEvent.Failure(
                        code = AbstractErrorEvent.ERROR_NO_NETWORK
                    )
                )
            }
        }
    }
}
