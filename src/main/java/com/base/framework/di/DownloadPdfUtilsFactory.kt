/*
 * Builds DownloadPdfUtils from the Koin-registered Application, which requires an Android context
 * in Koin; no other scope definitions or parameters are used.
 */
package com.base.framework.di

import com.base.utils.DownloadPdfUtils
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadPdfUtilsFactory : Function2<Scope, ParametersHolder, DownloadPdfUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadPdfUtils =
        DownloadPdfUtils(scope.androidApplication())
}
