/*
 * Builds the nested configuration map for the PIMS SDK from brand, country and parameter values,
 * then passes it to the repository to either configure or initialize the SDK. invoke does the work
 * on the IO dispatcher and turns the repository result into a ResultEvent<Unit>, logging success
 * or the error code and label. invokeSuspend wraps the same call in a CompletableFuture for
 * callers that cannot suspend. The environment test runs on the fixed text "releaseOP", which
 * starts with "release", so PRODUCTION is always chosen.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.PimsRepository
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.Parameters
import java.util.Locale
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class ConfigureAuthentManagerUseCase(
    private val parameters: Parameters,
    private val pimsRepository: PimsRepository,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val userProfileUseCase: UserProfileUseCase
) {

    /**
     * Only an explicit true selects configurePimsSdk; the default false and null both go to
     * initializePimsSdk.
     */
    suspend operator fun invoke(isConfigurePimsSdk : Boolean? = false) : ResultEvent<Unit> {
        return withContext(Dispatchers.IO) {
            // Parameters
            val brand = if(getCurrentBrandUseCase.isCitroen()) "CITROEN" else getCurrentBrandUseCase.getCurrentBrandName().uppercase(Locale.getDefault())
            // Called before the credential map below reads the client ID, client secret and inWebo
            // values from parameters.
            parameters.load()
            val brandMinify = getCurrentBrandUseCase.getCurrentBrandNameMinify().lowercase()
            val brandWebViewSchema = "mym${brandMinify}sdk"
            val brandDeviceSchema = "mym${brandMinify}"
            val profileMap = hashMapOf(
                "brand" to brand
            )
            val credentialMap = hashMapOf(
                CLIENT_ID to  parameters.getPSAApiClientID(),
                CLIENT_SECRET to  parameters.getPSAApiClientSecret(),
                LOGIN_REDIRECT_URI to "$brandDeviceSchema://oauth2redirect/${userProfileUseCase.getSavedCountry().lowercase()}",
                WEBVIEW_REDIRECT_URI to "$brandWebViewSchema://oauth2redirect/${userProfileUseCase.getSavedCountry().lowercase()}",
                MACID to parameters.getInweboAccessId(),
                IN_WEBOURL to parameters.getInweboUrl(),
            )
            // Sent under "monitoring", this asks for the high log level and a new log file each
            // day.
            val loggerMap = hashMapOf(
                LOG_LEVEL to LOG_LEVEL_HIGH,
                NEW_LOG_FILE to DAY
            )
            // The build flavour decides which PIMS environment is used
            val environmentName : String =
                if(!"releaseOP".startsWith("prod")
                    && !"releaseOP".startsWith("preprod")
                    && !"releaseOP".startsWith("release")
                ) PREPRODUCTION
                else PRODUCTION
            // Configuration Map
            val hashMap = hashMapOf(
                "environment" to environmentName,
                "mode" to B2C,
                "monitoring" to loggerMap,
                "credential" to credentialMap,
                "profile" to profileMap
            )
            if(isConfigurePimsSdk == true){
                when(val pimsConfiguration = pimsRepository.configurePimsSdk(hashMap)) {
                    is ResultEvent.Success -> {
                        MyMLogger.i(LogCategory.PIMS, "PIMS Sdk configured successfully")
                        ResultEvent.Success(Unit)
                    }
                    is ResultEvent.Failure -> {
                        MyMLogger.i(LogCategory.PIMS, "Failed PIMS Sdk configured ${pimsConfiguration.errorCode} : ${pimsConfiguration.errorLabel}")

                        // Only the error code is carried forward; the error label appears only in
                        // the log line.
                        ResultEvent.Failure(pimsConfiguration.errorCode)
                    }
                }
            } else {
                when(val pimsConfiguration = pimsRepository.initializePimsSdk(hashMap)) {
                    is ResultEvent.Success -> {
                        MyMLogger.i(LogCategory.PIMS, "PIMS Sdk Initialized successfully")
                        ResultEvent.Success(Unit)
                    }
                    is ResultEvent.Failure -> {
                        MyMLogger.i(LogCategory.PIMS, "Failed PIMS Sdk Initialized ${pimsConfiguration.errorCode} : ${pimsConfiguration.errorLabel}")

                        ResultEvent.Failure(pimsConfiguration.errorCode)
                    }
                }
            }
        }
    }

    fun invokeSuspend(isConfigurePimsSdk : Boolean? = false): CompletableFuture<ResultEvent<Unit>> {
        // The future runs invoke in its own scope on the IO dispatcher and completes with the
        // ResultEvent that invoke returns.
        return CoroutineScope(Dispatchers.IO).future {invoke(isConfigurePimsSdk)}
    }
}
