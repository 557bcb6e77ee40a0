/*
 * Builds the PIMSInterface by wrapping a PIMS created from the Android context in three layers.
 * PIMSWithLogs is innermost, PIMSErrorLog with the scope's FirebaseCrashlytics comes next, and
 * CachedPIMS is outermost.
 */
package com.base.framework.di

import com.base.framework.datasources.impl.pims.CachedPIMS
import com.base.framework.datasources.impl.pims.PIMSErrorLog
import com.base.framework.datasources.impl.pims.PIMSWithLogs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obreno.pims.pims.PIMS
import com.obreno.pims.pims.PIMSInterface
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachedPimsSingleDefinition :
    Function2<Scope, ParametersHolder, PIMSInterface> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PIMSInterface {
        // Callers hold the outermost CachedPIMS, so every call reaches it first and then passes
        // inward through the wrappers.
        return CachedPIMS(
            PIMSErrorLog(
                PIMSWithLogs(
                    PIMS(scope.androidContext()),
                    false,
                    false
                ),
                scope.get<FirebaseCrashlytics>()
            ),
            false,
            false
        )
    }
}
