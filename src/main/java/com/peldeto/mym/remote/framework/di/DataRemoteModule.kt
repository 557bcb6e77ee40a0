/*
 * Registers the remote feature's command data sources, repositories, charging tip source, demo
 * database, DAO and push notification bindings as Koin singletons on whatever Module it is invoked
 * with. Each binding hands construction to a matching Definition object, passing the resolving
 * scope and the parameters holder. Instances are built lazily when first looked up, so the order
 * of registrations here does not have to follow dependency order.
 */
package com.peldeto.mym.remote.framework.di

import com.peldeto.mym.remote.data.datasources.LocalChargingTipDataSource
import com.peldeto.mym.remote.data.datasources.RemoteCommandDataSource
import com.peldeto.mym.remote.data.datasources.RemotePushNotificationDataSource
import com.peldeto.mym.remote.domain.repositories.ChargingTipRepository
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository
import com.peldeto.mym.remote.domain.repositories.RemotePushNotificationRepository
import com.peldeto.mym.remote.framework.datasources.db.RemoteDemoDB
import com.peldeto.mym.remote.framework.datasources.db.RemoteVehicleInformationDao

import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier

internal object DataRemoteModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Data sources
            single<RemoteCommandDataSource>(qualifier = qualifier("RemoteCommandDataSourceImpl")) { RemoteCommandDataSourceImplDefinition.invoke(this, it) }
            // These qualifier strings let two bindings of RemoteCommandDataSource coexist, and
            // they must match the ones RemoteCommandRepositoryDefinition requests exactly.
            single<RemoteCommandDataSource>(qualifier = qualifier("RemoteCommandDemoDataSourceImpl")) { RemoteCommandDemoDataSourceImplDefinition.invoke(this, it) }

            // Repositories
            single<RemoteCommandRepository> { RemoteCommandRepositoryDefinition.invoke(this, it) }

            // ChargingTipRepository
            single<LocalChargingTipDataSource> { LocalChargingTipDataSourceDefinition.invoke(this, it) }
            single<ChargingTipRepository> { ChargingTipRepositoryDefinition.invoke(this, it) }

            // Data bases
            single<RemoteDemoDB> { RemoteDemoDBDefinition.invoke(this, it) }
            single<RemoteVehicleInformationDao> { RemoteVehicleInformationDaoDefinition.invoke(this, it) }

            // Push Notification
            single<RemotePushNotificationDataSource> { RemotePushNotificationDataSourceImplDefinition.invoke(this, it) }
            single<RemotePushNotificationRepository> { RemotePushNotificationRepositoryDefinition.invoke(this, it) }
        }
    }
}
