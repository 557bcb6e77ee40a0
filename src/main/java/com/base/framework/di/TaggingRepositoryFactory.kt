/*
 * Builds the TaggingRepository binding as a TaggingRepositoryImpl that combines two concrete tag
 * data sources with a TaggingLogDataSource, all looked up in the requesting scope.
 */
package com.base.framework.di

import com.base.data.datasources.TaggingLogDataSource
import com.base.data.repositories.impl.TaggingRepositoryImpl
import com.base.domain.repository.TaggingRepository
import com.base.framework.datasources.impl.FirebaseTagsDataSourceImpl
import com.base.framework.datasources.impl.GTMTagsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaggingRepositoryFactory : Function2<Scope, ParametersHolder, TaggingRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TaggingRepository {
        // The GTM and Firebase sources are requested by implementation class, not by interface.
        // Koin therefore needs definitions keyed to those exact classes, and declaring only an
        // interface binding would make these lookups fail.
        return TaggingRepositoryImpl(scope.get<GTMTagsDataSourceImpl>(), scope.get<FirebaseTagsDataSourceImpl>(), scope.get<TaggingLogDataSource>())
    }
}
