/*
 * Opens the user's account page in an in-app browser after fetching an ID token. handleSAMSAccount
 * shows the loader, requests the token inside launch and hides the loader on either outcome. It
 * then puts the token into the given URL, adds tracking parameters and launches the page. On
 * failure it only writes a log line.
 */
package com.base.view.viewmodel

import android.content.Context
import android.net.Uri

import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.CheckVehicleDataUseCase
import com.base.domain.usecases.GetIDTokenUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.InappBrowser

class MyServicesViewModel(
    private val getIDTokenUseCase: GetIDTokenUseCase,
    private val checkVehicleDataUseCase: CheckVehicleDataUseCase
): BaseFragmentViewModel() {

    fun isVehicleDataAvailable(): Boolean {
        return checkVehicleDataUseCase()
    }

    fun handleSAMSAccount(context: Context?, samsMyAccountUrl: String) {
        showLoader()
        launch {
            when (val idTokenResult = getIDTokenUseCase()) {
                is ResultEvent.Success -> {
                    hideLoader()
                    // A parse or build exception is logged and gives null, so no browser opens
                    // instead of the call failing.
                    val uri = try {
                        // Each literal [TOKEN_CVS] is replaced before parsing. For token abc,
                        // ...?t=[TOKEN_CVS] becomes ...?t=abc&utm_source=mymarque&utm_medium=app.
                        Uri.parse(
                            samsMyAccountUrl
                                .replace("[TOKEN_CVS]", idTokenResult.value)
                        )
                            .buildUpon()
                            .appendQueryParameter(
                                "utm_source",
                                "mymarque"
                            )
                            .appendQueryParameter(
                                "utm_medium",
                                "app"
                            )
                            .build()
                    } catch (e: Exception) {
                        MyMLogger.e(e, "Error while calling SAMSMyAccountinSSO")
                        null
                    }

                    uri?.let {
                        // A null context skips the launch with no message, and the loader is
                        // already hidden.
                        context?.let {
                            InappBrowser(
                                it,
                                R.color.toolbar_background, R.drawable.ic_back
                            ).apply {
                                launchUrl(it, uri)
                            }
                        }
                    }
                }
                is ResultEvent.Failure -> {
                    hideLoader()
                    MyMLogger.e("getIDToken:onFailure -> error = ${idTokenResult.errorLabel}")

                }
            }
        }
    }
}
