/*
 * Provides a NotificationManagerCompat for the Application held by the Koin scope.
 */
package com.base.framework.di

import androidx.core.app.NotificationManagerCompat
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationManagerCompatSingleDefinition :
    Function2<Scope, ParametersHolder, NotificationManagerCompat> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationManagerCompat {
        // from() receives the Application context, so the result is not tied to any Activity
        // lifetime.
        return NotificationManagerCompat.from(scope.androidApplication())
    }
}
