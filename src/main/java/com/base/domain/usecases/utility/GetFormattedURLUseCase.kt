package com.base.domain.usecases.utility

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ResourcesRepository
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to get the formatted URL using all necessary arguments
 */
class GetFormattedURLUseCase(
    private val getEncodedStringUseCase: GetEncodedStringUseCase,
    private val carRepository: CarRepository,
    private val resourcesRepository: ResourcesRepository
) {

    private val placeHolderVin = "[VIN]"
    private val placeHolderTokenCvs = "[TOKEN_CVS]"
    private val placeHolderMyMark = "[Mymark]"
    private val myMarkReplaceValue = "mym-app"

    /**
     * Executes use case and returns use case link with provided data
     * @param inWebView make sure to set true when the url should be shown in a webview in app
     * @param addTrackingSource true only when url should be sent out of the app
     *
     */
    suspend operator fun invoke(ssoURL: String?, idToken: String, inWebView: Boolean, addTrackingSource: Boolean = false): String? =
        withContext(Dispatchers.Default) {
            try {
                ssoURL?.let {
                    MyMLogger.i("Original URL: $ssoURL")

                    val carVin: String =
                        getEncodedStringUseCase(carRepository.getSelectedCarVin(), false)
                    var replacedURL =
                        ssoURL.replace(placeHolderVin, carVin)
                            .replace(placeHolderTokenCvs, idToken)

                    if (inWebView) {
                        replacedURL = replacedURL.replace(placeHolderMyMark, myMarkReplaceValue)
                    }
                    if (addTrackingSource) {
                        replacedURL += resourcesRepository.getTrackingSourceGA()
                    }
                    // The token is masked so it never reaches the logs
                    val loggedURL = if (idToken.isEmpty()) replacedURL else replacedURL.replace(idToken, "***")
                    MyMLogger.i("Formatted URL: $loggedURL")
                    return@withContext replacedURL
                }
            } catch (ex: Exception) {
                MyMLogger.e(ex, ex.message)
            }
            return@withContext ssoURL
        }
}
