/*
 * Backs the app configuration screen: it keeps a per-page assignment of favorite apps and turns it
 * into one flat list of adapter items. The page map lives in a one-value replay flow that init
 * seeds once from the home config, the stored favorites and the internal app list. Add, remove and
 * update calls each emit a new map, and that emission rebuilds the flat list. saveChanges writes
 * the package names back to the repository. All mutators read the map with `!!`, so they must not
 * be called before the init seed has emitted.
 */
package com.lantera.amimobilemodule.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.tool_widgetcomponents.model.home.HomePage
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationDownloadableItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationInstalledItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageCounterItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageFixedItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageMovableItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationSectionItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationSubsectionItem
import com.lantera.amimobilemodule.view.home.exceptions.HomeActionTooManyItemsException
import com.lantera.amimobilemodule.view.home.exceptions.HomeActionWrongPageAssignmentException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * isDownloadSectionVisible decides whether downloadable apps get their own section.
 * isDefaultFavoritesVisible is passed on to homeFavoritesTransform when the seed map is built.
 */
class AppConfigurationViewModel(
    private val isDownloadSectionVisible: Boolean,
    private val isDefaultFavoritesVisible: Boolean
) : ViewModel() {

    /**
     * Resolved lazily through Koin on first access, so nothing is looked up until init runs.
     */
    private val favoriteAppRepository: FavoriteAppRepository by inject(FavoriteAppRepository::class.java)
    private val appManager: IAppManager by inject(IAppManager::class.java)
    private val useCaseOrchestrator: AUseCaseOrchestrator by inject(AUseCaseOrchestrator::class.java)

    /**
     * Errors are raised with tryEmit on this handler's flow; the screen observes them through
     * errorSharedFlow.
     */
    private var errorHandler: ErrorEventHandler = ErrorEventHandler()
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    /**
     * Holds the page-to-favorites map. Pages are iterated in map insertion order, and every method
     * below relies on that order for counters, packing and saving.
     */
    private val _pageFavorites = MutableSharedFlow<Map<HomePage, List<AppConfigurationPageItem>>>(1)

    // Currently replayed value, or null if nothing was emitted yet
    private val <T> MutableSharedFlow<T>.value: T?
        get() = replayCache.firstOrNull()

    companion object {
        // Gives the view a factory, because the two constructor flags cannot be supplied by the
        // default ViewModel provider.
        fun factory(
            isDownloadSectionVisible: Boolean,
            isDefaultFavoritesVisible: Boolean
        ): ViewModelProvider.NewInstanceFactory =
            appConfigurationFactory(isDownloadSectionVisible, isDefaultFavoritesVisible)
    }

    init {
        viewModelScope.launch {
            // homeConfig and internalAppList are read once here and wrapped as single-value flows.
            // Because only first() is taken, later emissions of favoriteAppsFlow do not reseed the
            // map.
            combine(
                flowOf(useCaseOrchestrator.homeManager.homeConfig),
                favoriteAppRepository.favoriteAppsFlow,
                flowOf(useCaseOrchestrator.homeManager.internalAppList),
                homeFavoritesTransform(isDefaultFavoritesVisible)
            ).first().let { homeFavorites ->
                _pageFavorites.tryEmit(homeFavorites)
            }
        }
    }

    /**
     * Builds new upstream flows on each call. The returned list is recomputed whenever installed,
     * downloadable or internal apps change, or whenever the page map emits.
     */
    fun getHomeConfigurationItems(): Flow<List<AppConfigurationItem>> {
        val flowOfInstalledApps = appManager.getExternalAppsFlow(installed = true)
        val flowOfDownloadableApps = appManager.getExternalAppsFlow(installed = false)

        val downloadableItems = homeConfigurationItemsMapping(flowOfDownloadableApps)
        val internalAppsFlow = appManager.getInternalAppsFlow()

        return combine(
            flowOfInstalledApps,
            downloadableItems,
            internalAppsFlow,
            _pageFavorites
        ) { installedApps, downloadableApps, internalApps, pagesFavorites ->

            val finalItems = mutableListOf<AppConfigurationItem>()

            // Saved / Favorites
            val savedAppsPackageNames = mutableSetOf<String>()
            // Each page adds a counter header, e.g. label + page name with 3 of 6, followed by its
            // favorites in stored order. Their package names are collected so that favorites are
            // not listed again below.
            for (page in pagesFavorites) {
                finalItems.add(AppConfigurationPageCounterItem(
                    "${LabelManager.getLabel("CP_02")} ${page.key.pageName}",
                    page.value.size,
                    page.key.maxSize))
                for (savedApp in page.value) {
                    // Page items go straight into the shared item list via a cast to the base item
                    // type.
                    finalItems.add(savedApp as AppConfigurationItem)
                    savedAppsPackageNames.add(savedApp.packageName)
                }
            }

            // Installed & Others
            val freeInstalledApps = installedApps
                .filter { app -> savedAppsPackageNames.none { it == app.getPackageName() } }
                .map { AppConfigurationInstalledItem(it.getName(), it.getPackageName()) }
            val freeInternalApps = internalApps
                .filter { app -> savedAppsPackageNames.none { it == app.getPackageName() } }
                .map { AppConfigurationInstalledItem(it.getName(), it.getPackageName()) }

            // Installed external apps come first, then internal ones; the combined list is sorted
            // with itemComparator, ignoring case.
            val finalInstalledApps = freeInstalledApps + freeInternalApps
            if (finalInstalledApps.isNotEmpty()) {
                finalItems.add(AppConfigurationSectionItem(LabelManager.getLabel("CP_03")))
                finalItems.addAll(finalInstalledApps.sortedWith(itemComparator(String.CASE_INSENSITIVE_ORDER)))
            }

            // Downloadable Section
            if (isDownloadSectionVisible && downloadableApps.isNotEmpty()) {
                finalItems.add(AppConfigurationSectionItem(LabelManager.getLabel("CP_04")))

                for (i in downloadableApps.indices) {
                    // A subsection header is inserted at the start and whenever the type differs
                    // from the previous app. This gives clean groups only if the list arrives
                    // ordered by type: types NAVIGATION, NAVIGATION, MUSIC, NAVIGATION yield
                    // headers before items 0, 2 and 3.
                    if (i == 0 || downloadableApps[i - 1].type != downloadableApps[i].type) {
                        finalItems.add(
                            AppConfigurationSubsectionItem(
                                when (downloadableApps[i].type) {
                                    ExternalApp.Type.NAVIGATION -> LabelManager.getLabel("CP_05")
                                    ExternalApp.Type.MUSIC -> LabelManager.getLabel("CP_06")
                                    ExternalApp.Type.OTHER -> LabelManager.getLabel("CP_08")
                                }
                            )
                        )
                    }
                    finalItems.add(
                        AppConfigurationDownloadableItem(
                            downloadableApps[i].getName(),
                            downloadableApps[i].getPackageName()
                        )
                    )
                }
            }

            finalItems
        }
    }

    /**
     * The limit is the total across all pages, from homeConfig.maxSize. For example, with 7
     * favorites and a max of 8, 8 > 8 is false, so the item is added. If the total fits but every
     * page is at its own maxSize, the loop ends and nothing is emitted.
     */
    fun addToFavorites(item: AppConfigurationInstalledItem) {
        val pageFavorites = _pageFavorites.value!!
        val totalAppsInFavorites = pageFavorites.values.flatten().size

        if (totalAppsInFavorites + 1 > useCaseOrchestrator.homeManager.homeConfig.maxSize) {
            errorHandler.errorSharedFlow.tryEmit(
                ErrorEvent(HomeActionTooManyItemsException(LabelManager.getLabel("CP_07")))
            )
        } else {
            for (page in pageFavorites) {
                if (page.value.size == page.key.maxSize) {
                    continue
                } else {
                    // The map is copied and the first non-full page's list is replaced with the
                    // new movable item appended. The break keeps the app on one page only.
                    _pageFavorites.tryEmit(
                        _pageFavorites.value!!.toMutableMap().apply {
                            set(
                                page.key,
                                page.value + AppConfigurationPageMovableItem(
                                    item.name,
                                    item.packageName
                                )
                            )
                        }
                    )
                    break
                }
            }
        }
    }

    /**
     * Every favorite with the item's package name is dropped, and the remaining favorites are
     * repacked from the first page onward. For pages A and B, each with max 2, holding A[x,y] and
     * B[z], removing x gives A[y,z] and B empty.
     */
    fun removeFromFavorites(item: AppConfigurationPageItem) {
        val pages = _pageFavorites.value!!.keys
        val favorites = _pageFavorites.value!!.values.flatten()

        val initMap = mutableMapOf<HomePage, List<AppConfigurationPageItem>>().apply {
            for (page in pages) {
                set(page, listOf())
            }
        }

        for (favorite in favorites) {
            if (favorite.packageName != item.packageName) {
                for (page in pages) {
                    // Every page is pre-seeded with an empty list, so the getOrPut default is not
                    // reached.
                    val itemsInPage = initMap.getOrPut(page) { listOf() }

                    if (itemsInPage.count() < page.maxSize) {
                        initMap.set(page, itemsInPage + favorite)
                        break
                    }
                }
            }
        }

        _pageFavorites.tryEmit(initMap)
    }

    /**
     * Takes the reordered adapter list, for instance after a drag, and keeps only page items. Each
     * one is placed in the first page with room, so order decides page membership. Items that fit
     * no page are left out.
     */
    fun updateFavorites(new: List<AppConfigurationItem>) {
        val pages = _pageFavorites.value!!.keys
        val items = new.filterIsInstance<AppConfigurationPageItem>()

        val initMap = mutableMapOf<HomePage, List<AppConfigurationPageItem>>().apply {
            for (page in pages) {
                set(page, listOf())
            }
        }

        for (item in items) {
            for (page in pages) {
                val itemsInPage = initMap.getOrPut(page) { listOf() }

                if (itemsInPage.count() < page.maxSize) {
                    initMap.set(page, itemsInPage + item)
                    break
                }
            }
        }

        // These are the pages that hold at least one fixed item before the change; the next block
        // computes the same set after the change.
        val oldFixedPages = _pageFavorites.value!!.filter { page ->
            page.value.any { item ->
                item is AppConfigurationPageFixedItem
            }
        }.keys

        val newFixedPages = initMap.filter { page ->
            page.value.any { item ->
                item is AppConfigurationPageFixedItem
            }
        }.keys

        // Fixed items must stay on the same set of pages. For example, if a drag pushes a fixed
        // item from page A onto page B, the sets differ and the change is rejected.
        if (oldFixedPages != newFixedPages) {
            errorHandler.errorSharedFlow.tryEmit(
                ErrorEvent(
                    HomeActionWrongPageAssignmentException(
                        LabelManager.getLabel("CP_00")
                    )
                )
            )
            // Re-emitting the old map makes the combine in getHomeConfigurationItems rebuild the
            // list, putting the dragged items back where they were.
            _pageFavorites.tryEmit(_pageFavorites.value!!)
        } else {
            _pageFavorites.tryEmit(initMap)
        }
    }

    /**
     * Passes the live page map to favoriteAppsFlowMapping, so its output follows every emitted
     * change.
     */
    fun getFavoriteAppsFlow(): Flow<List<String>> {
        return favoriteAppsFlowMapping(_pageFavorites)
    }

    /**
     * Flattens the map page by page and then in order within each page. It gives an empty list if
     * nothing has been emitted yet. The same list is stored and returned.
     */
    fun saveChanges(): List<String> {
        val pageFavorites =
            _pageFavorites.value?.values?.flatten()
                ?.map { it.packageName } ?: listOf()

        favoriteAppRepository.favoriteApps = pageFavorites

        return pageFavorites
    }
}
