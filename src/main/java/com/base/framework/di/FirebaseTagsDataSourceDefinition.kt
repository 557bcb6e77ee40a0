/*
 * Builds FirebaseTagsDataSourceImpl from the Android context and a FirebaseAnalytics instance, and
 * exposes the concrete class rather than an interface.
 */
package com.base.framework.di

import com.base.framework.datasources.impl.FirebaseTagsDataSourceImpl
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseTagsDataSourceDefinition : Function2<Scope, ParametersHolder, FirebaseTagsDataSourceImpl> {
    /**
     * The explicit type argument fixes the lookup to FirebaseAnalytics instead of leaving it to
     * inference.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseTagsDataSourceImpl =
        FirebaseTagsDataSourceImpl(scope.androidContext(), scope.get<FirebaseAnalytics>())
}
