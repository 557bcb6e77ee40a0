/*
 * Builds WhatsNewLocalDataSource as a WhatsNewLocalDataSourceImpl over the WhatsNewDAO resolved
 * from the scope.
 */
package com.base.framework.di

import com.base.data.datasources.versioninfo.WhatsNewLocalDataSource
import com.base.framework.datasources.impl.versioninfo.WhatsNewLocalDataSourceImpl
import com.peldeto.bouser.mym.dao.WhatsNewDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WhatsNewLocalDataSourceDefinition : Function2<Scope, ParametersHolder, WhatsNewLocalDataSource> {
    /**
     * The DAO is the only input. Any storage that backs it is reached solely through the
     * WhatsNewDAO binding that the scope returns.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WhatsNewLocalDataSource = WhatsNewLocalDataSourceImpl(
        scope.get<WhatsNewDAO>()
    )
}
