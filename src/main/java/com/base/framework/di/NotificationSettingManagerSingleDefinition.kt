/*
 * Builds a NotificationSettingManager from five dependencies resolved from the Koin scope. They
 * are resolved into locals first and then passed to the constructor in a different order.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CarUseCase
import com.base.utils.NotificationSettingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationSettingManagerSingleDefinition :
    Function2<Scope, ParametersHolder, NotificationSettingManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationSettingManager {
        // Dependencies are resolved in this order; the car use case comes before the Salesforce repository
        val userRepository = scope.get<UserRepository>()
        val userPreferenceRepository = scope.get<UserPreferenceRepository>()
        val carRepository = scope.get<CarRepository>()
        // If resolving any of these types fails, an exception is thrown before the constructor
        // runs, so no partly wired manager is returned.
        val carUseCase = scope.get<CarUseCase>()
        val salesforceManagerRepository = scope.get<SalesforceManagerRepository>()
        // The constructor takes salesforceManagerRepository fourth and carUseCase fifth, the
        // reverse of how they were resolved. Named locals keep the two orders independent.
        return NotificationSettingManager(
            userRepository,
            userPreferenceRepository,
            carRepository,
            salesforceManagerRepository,
            carUseCase
        )
    }
}
