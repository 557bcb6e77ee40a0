/*
 * Supplies app lists as Kotlin flows, with its dependencies resolved lazily through Koin. External
 * apps come from the repository's locale-based flow and are filtered on each emission by type and
 * install state. The installed check reuses that flow and reads only its first list. Internal apps
 * are reread from the orchestrator's home manager, and favorites pass straight through.
 */
package com.lantera.amimobilemodule.repository.handler

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IApp
import com.lantera.amimobilemodule.basics_common.commons.manager.ConfigChangeManager
import com.lantera.amimobilemodule.repository.ExternalAppRepository
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.InternalApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.koin.java.KoinJavaComponent

class AppManager : IAppManager {

    /**
     * Injected lazily, so Koin must hold these definitions before any method first touches them.
     */
    private val externalAppRepository: ExternalAppRepository by KoinJavaComponent.inject(ExternalAppRepository::class.java)
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)
    private val favoriteAppRepository: FavoriteAppRepository by KoinJavaComponent.inject(FavoriteAppRepository::class.java)

    override fun getExternalAppsFlow(type: ExternalApp.Type?, installed: Boolean): Flow<List<ExternalApp>> {
        // A null type matches every app; installed=false keeps only apps whose install check
        // fails, and that check reruns per app on every emission.
        return externalAppRepository.getExternalAppsForLocale().map { externalApps ->
            externalApps.filter {
                (type == null || type == it.type) &&
                        if (installed) externalAppRepository.isExternalAppInstalled(it.getPackageName())
                        else !externalAppRepository.isExternalAppInstalled(it.getPackageName())
            }
        }
    }

    // Emits once immediately, then again on every configuration change
    override fun getInternalAppsFlow(): Flow<List<InternalApp>> {
        // The emitted values are ignored; each one only triggers a fresh read of the list.
        return merge(flowOf(1), ConfigChangeManager.configFlow).map {
            useCaseOrchestrator.homeManager.internalAppList
        }
    }

    override suspend fun hasExternalAppInstalled(type: ExternalApp.Type): Boolean {
        // Suspends until the first filtered list arrives; a flow that completes without emitting
        // yields false.
        return getExternalAppsFlow(type, true).firstOrNull()?.isNotEmpty() == true
    }

    override fun getFavoriteAppsFlow(): Flow<List<IApp>> =
            favoriteAppRepository.favoriteAppsFlow
}
