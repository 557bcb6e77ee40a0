/*
 * Builds the UserLiveLocationRepository implementation on top of a
 * UserLiveLocationGoogleGmsDataSource pulled from the scope.
 */
package com.base.framework.di

import com.base.data.datasources.UserLiveLocationGoogleGmsDataSource
import com.base.data.repositories.impl.UserLiveLocationRepositoryImpl
import com.base.domain.repository.UserLiveLocationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserLiveLocationRepositoryFactory : Function2<Scope, ParametersHolder, UserLiveLocationRepository> {
	/**
	 * The explicit return type exposes only the interface. Without it, the inferred result would
	 * be UserLiveLocationRepositoryImpl, and params stays unused either way.
	 */
	override fun invoke(
		scope: Scope,
		params: ParametersHolder
	): UserLiveLocationRepository = UserLiveLocationRepositoryImpl(
		userLiveLocationDatasource = scope.get<UserLiveLocationGoogleGmsDataSource>()
	)
}
