/*
 * Keeps the user's favorite app package names in FavoritePreferences and turns them into a live
 * list of resolved apps. The mutable properties read and write the preferences directly, while
 * favoriteAppsFlow combines the home config, internal apps, installed external apps and stored
 * package names. Dependencies come from Koin as lazy delegates. The init block runs a one-time
 * migration of the single music and navigation favorites into the general list.
 */
package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IApp
import com.lantera.amimobilemodule.basics_common.commons.extensions.subListSafe
import com.lantera.amimobilemodule.persistence.FavoritePreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.InternalApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import org.koin.java.KoinJavaComponent

/**
 * Repository responsible for managing the list of favorite app descriptors.
 */
class FavoriteAppRepository {

    private val favoritePreferences: FavoritePreferences by KoinJavaComponent.inject(FavoritePreferences::class.java)
    private val appManager: IAppManager by KoinJavaComponent.inject(IAppManager::class.java)
    private val externalAppRepository: ExternalAppRepository by KoinJavaComponent.inject(ExternalAppRepository::class.java)
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)

    var favoriteApps: List<String>
        get() = favoritePreferences.getFavoriteApps()
        set(value) {
            favoritePreferences.setFavoriteApps(value)
        }

    /**
     * Favorite apps resolved from the stored package names. Fixed apps of the first page that are
     * missing from it are put in front, duplicates removed and the list cut to the home's max size.
     */
    val favoriteAppsFlow: Flow<List<IApp>>
        get() = combine(
            flowOf(useCaseOrchestrator.homeManager.homeConfig),
            appManager.getInternalAppsFlow(),
            appManager.getExternalAppsFlow(installed = true),
            favoritePreferences.getFavoriteAppsFlow(),
        ) { homeConfig, internalApps, externalApps, listOfPackages ->
            val packagesToApps = buildMap<String, IApp> {
                internalApps.forEach { put(it.getPackageName(), it) }
                // External apps are put after internal ones, so an external app with the same
                // package name replaces the internal entry.
                externalApps.forEach { put(it.getPackageName(), it) }
            }

            // Stored names with no matching app are dropped, and the stored order is kept.
            val listOfFavoriteApps = listOfPackages.mapNotNull { packageName ->
                packagesToApps[packageName]
            }

            // Only the first page decides which fixed apps are missing. Example: first page
            // maxSize 4, stored [a,b,c,d,e], fixed [c,x] gives the set {a,b,c,d}, so c is skipped
            // and x is prepended. The check uses stored names, not resolved apps.
            homeConfig.pages
                .firstOrNull()
                ?.let { firstPage ->
                    val listOfCurrentPackages = listOfPackages.subListSafe(
                        0,
                        firstPage.maxSize,
                    ).toSet()

                    val listOfFixedPackages: List<IApp> = homeConfig.fixedInFirstPage
                        .asSequence()
                        .filterNot { packageName ->
                            listOfCurrentPackages.contains(packageName)
                        }
                        .mapNotNull { packageName ->
                            packagesToApps[packageName]
                        }.toList()

                    if (listOfFixedPackages.isNotEmpty()) {
                        // The result is capped by homeConfig.maxSize, not by the first page's
                        // maxSize.
                        return@let (listOfFixedPackages + listOfFavoriteApps).distinctBy {
                            it.getPackageName()
                        }.take(homeConfig.maxSize)
                    }

                    // Nothing is missing, so the elvis falls back to the plain favorites. A config
                    // with no pages also ends there.
                    null
                }
                ?: listOfFavoriteApps
        }

    var favoriteMusicApp: String?
        get() = favoritePreferences.getFavoriteMusicApp()?.let {
            // A stored package that is not installed reads as null but stays in the preferences.
            if (externalAppRepository.isExternalAppInstalled(it)) it else null
        }
        set(value) {
            favoritePreferences.setFavoriteMusicApp(value)
        }

    var favoriteNavigationApp: String?
        get() = favoritePreferences.getFavoriteNavigationApp()?.let {
            if (externalAppRepository.isExternalAppInstalled(it)) it else null
        }
        set(value) {
            favoritePreferences.setFavoriteNavigationApp(value)
        }

    /**
     * Unlike the getters, these flows pass stored values through without an install check.
     */
    val favoriteMusicAppFlow: Flow<String?>
        get() = favoritePreferences.getFavoriteMusicAppFlow()

    val favoriteNavigationAppFlow: Flow<String?>
        get() = favoritePreferences.getFavoriteNavigationAppFlow()

    init {
        // Moves the stored favorite music and navigation apps into the favorite apps list and clears them
        val music = this.favoriteMusicApp
        val navigation = this.favoriteNavigationApp
        // The getters filter out uninstalled apps, so a migration only starts when at least one of
        // them is installed.
        if (navigation != null || music != null) {
            // Clearing both values means the next construction finds nothing and does not migrate
            // again.
            this.favoriteMusicApp = null
            this.favoriteNavigationApp = null
            // The existing favorites list is overwritten, in the order navigation, phone, radio,
            // music, library, with null entries dropped.
            this.favoriteApps =
                listOfNotNull(
                    navigation,
                    InternalApp.PackageName.PHONE.packageName,
                    InternalApp.PackageName.RADIO_PLAYER_WEB.packageName,
                    music,
                    InternalApp.PackageName.LIBRARY.packageName,
                )
        }
    }
}
