/*
 * Supplies the FirebaseAnalytics instance for the Application that Koin was started with.
 */
package com.base.framework.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseAnalyticsSingleDefinition :
    Function2<Scope, ParametersHolder, FirebaseAnalytics> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FirebaseAnalytics {
        // getInstance returns the process-wide analytics object, so repeated calls give back the
        // same instance.
        return FirebaseAnalytics.getInstance(scope.androidApplication())
    }
}
