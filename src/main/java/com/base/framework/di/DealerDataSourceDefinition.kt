package com.base.framework.di

import com.base.data.datasources.DealerDataSource
import com.base.framework.datasources.impl.DealerDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DealerDataSourceDefinition : Function2<Scope, ParametersHolder, DealerDataSource> {
    /**
     * Only the Android context is injected, so this definition needs no other bindings.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DealerDataSource =
        DealerDataSourceImpl(p1.androidContext())
}
