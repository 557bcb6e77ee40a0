/*
 * Builds the CGU confirm data source for Koin. It takes its REST client, failure handler and
 * network utilities from the scope that resolves it.
 */
package com.base.framework.di

import com.base.data.datasources.BOCGUConfirmDataSource
import com.base.framework.datasources.impl.bo.BOCGUConfirmDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BOCGUConfirmDataSourceDefinition : Function2<Scope, ParametersHolder, BOCGUConfirmDataSource> {
    /**
     * Each scope.get() call infers the type to look up from the named constructor parameter.
     */
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): BOCGUConfirmDataSource = BOCGUConfirmDataSourceImpl(
        baseRestAPIv2 = scope.get(),
        failureHandler = scope.get(),
        networkUtils = scope.get()
    )
}
