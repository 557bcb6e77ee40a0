/*
 * Builds the car notification data source from the Android context and five collaborators taken
 * from the scope. These are the local user, car and preference stores plus the notification
 * settings and notification manager.
 */
package com.base.framework.di

import com.base.data.datasources.CarNotificationDataSource
import com.base.framework.datasources.impl.CarNotificationDataSourceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CarNotificationDataSourceDefinition : Function2<Scope, ParametersHolder, CarNotificationDataSource> {
    /**
     * androidContext() only works when a context was registered at Koin startup; otherwise
     * creating this data source throws.
     */
    override operator fun invoke(scope: Scope, definitionParameters: ParametersHolder): CarNotificationDataSource = CarNotificationDataSourceImpl(
        context = scope.androidContext(),
        dbUserDataSource = scope.get(),
        dbCarDataSource = scope.get(),
        notificationSettingManager = scope.get(),
        notificationManagerDataSource = scope.get(),
        dbUserPreferenceDataSource = scope.get()
    )
}
