package com.lantera.amimobilemodule.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.InternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.home.HomeConfig
import com.lantera.amimobilemodule.tool_widgetcomponents.model.home.HomePage
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationInstalledItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageFixedItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageItem
import com.lantera.amimobilemodule.view.apps.adapter.AppConfigurationPageMovableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Factory of [AppConfigurationViewModel] with its two display options.
 */
internal fun appConfigurationFactory(
    isDownloadSectionVisible: Boolean,
    isDefaultFavoritesVisible: Boolean,
): ViewModelProvider.NewInstanceFactory = object : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AppConfigurationViewModel(isDownloadSectionVisible, isDefaultFavoritesVisible) as T
}

/**
 * Lays the favorite apps out on the home pages: each page takes apps in order up to its size.
 * Apps fixed on the first page become fixed items (not movable); they are left out when
 * [isDefaultFavoritesVisible] is false. The internal apps give the names and icons of internal
 * favorites.
 */
internal fun homeFavoritesTransform(
    isDefaultFavoritesVisible: Boolean,
): suspend (HomeConfig, List<IApp>, List<InternalApp>) -> Map<HomePage, List<AppConfigurationPageItem>> =
    { homeConfig, favorites, internalApps ->
        val internalAppsByPackage = internalApps.associateBy { it.getPackageName() }
        val items = favorites.mapNotNull { app ->
            val packageName = app.getPackageName()
            val source: IApp = internalAppsByPackage[packageName] ?: app
            if (packageName in homeConfig.fixedInFirstPage) {
                if (isDefaultFavoritesVisible) AppConfigurationPageFixedItem(source.getName(), packageName, source.getIcon()) else null
            } else {
                AppConfigurationPageMovableItem(source.getName(), packageName, source.getIcon())
            }
        }
        val pages = linkedMapOf<HomePage, List<AppConfigurationPageItem>>()
        var next = 0
        homeConfig.pages.forEach { page ->
            val end = minOf(next + page.maxSize, items.size)
            pages[page] = if (next < end) items.subList(next, end).toList() else emptyList()
            next = end
        }
        pages
    }

/**
 * The apps to download, grouped by type (navigation, music, other) and by name within a type.
 */
internal fun homeConfigurationItemsMapping(appsFlow: Flow<List<ExternalApp>>): Flow<List<ExternalApp>> =
    appsFlow.map { apps ->
        apps.sortedWith(compareBy<ExternalApp> { it.type.ordinal }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.getName() })
    }

/** Installed apps ordered by their names with [nameComparator]. */
internal fun itemComparator(nameComparator: Comparator<String>): Comparator<AppConfigurationInstalledItem> =
    Comparator { first, second -> nameComparator.compare(first.name, second.name) }

/** The package names of the favorites, page after page. */
internal fun favoriteAppsFlowMapping(pageFavorites: Flow<Map<HomePage, List<AppConfigurationPageItem>>>): Flow<List<String>> =
    pageFavorites.map { pages -> pages.values.flatten().map { it.packageName } }
