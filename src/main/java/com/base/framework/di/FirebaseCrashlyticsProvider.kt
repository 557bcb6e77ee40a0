/*
 * Exposes FirebaseCrashlytics to Koin through the Firebase SDK's getInstance, which needs the
 * default Firebase app initialized before the first injection.
 */
package com.base.framework.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseCrashlyticsProvider : Function2<Scope, ParametersHolder, FirebaseCrashlytics> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
