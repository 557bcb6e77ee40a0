/*
 * Turns the app manager's installed and not-installed apps of one kind into rows, marking the
 * installed app whose package matches the stored favorite, and lets the user set or clear that
 * favorite. The constructor's type picks the app kind and the repository flow, and is copied into
 * every row. Dependencies are injected through Koin on first use.
 */
package com.lantera.amimobilemodule.viewmodel.settings

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseAndroidViewModel
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsModelView
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.java.KoinJavaComponent.inject

/**
 * Favorite music or navigation app (as [type] says): the installed apps of that kind, the chosen
 * one marked favorite, and the suggested ones not installed yet.
 */
class AppSettingsViewModel(
    application: Application,
    private val type: AppSettingsType,
) : ABaseAndroidViewModel(application) {

    companion object {
        /**
         * The constructor takes arguments, so ViewModelProvider needs this factory to build the
         * view model.
         */
        fun factory(application: Application, type: AppSettingsType): ViewModelProvider.Factory = viewModelFactory {
            initializer { AppSettingsViewModel(application, type) }
        }
    }

    private val appManager: IAppManager by inject(IAppManager::class.java)
    private val favoriteAppRepository: FavoriteAppRepository by inject(FavoriteAppRepository::class.java)

    /**
     * Maps the settings type to the app type passed to both app manager queries.
     */
    private val externalAppType: ExternalApp.Type
        get() = when (type) {
            AppSettingsType.MUSIC -> ExternalApp.Type.MUSIC
            AppSettingsType.NAVIGATION -> ExternalApp.Type.NAVIGATION
        }

    /** Installed apps first, suggested (not installed) apps second. */
    fun getFavoriteAppsFlow(): Flow<Pair<List<AppSettingsModelView>, List<AppSettingsModelView>>> =
        combine(
            appManager.getExternalAppsFlow(externalAppType, true),
            appManager.getExternalAppsFlow(externalAppType, false),
            when (type) {
                // The favorite package flow for this view model's type. Each installed app whose
                // package name equals its value is marked favorite, a null value marks none, and
                // not-installed apps are never marked. combine emits only after all three flows
                // have emitted, then again on each change.
                AppSettingsType.MUSIC -> favoriteAppRepository.favoriteMusicAppFlow
                AppSettingsType.NAVIGATION -> favoriteAppRepository.favoriteNavigationAppFlow
            },
        ) { installed, notInstalled, favoritePackage ->
            installed.map { it.toModelView(it.getPackageName() == favoritePackage) } to
                notInstalled.map { it.toModelView(false) }
        }

    /**
     * Makes [packageName] the favorite app of [type], or clears the favorite when it already is.
     */
    fun updateFavorite(type: AppSettingsType, packageName: String) {
        when (type) {
            // takeIf yields null when the package is already the favorite: with favorite "a",
            // passing "a" clears it and passing "b" stores "b".
            AppSettingsType.MUSIC -> favoriteAppRepository.favoriteMusicApp =
                packageName.takeIf { it != favoriteAppRepository.favoriteMusicApp }
            AppSettingsType.NAVIGATION -> favoriteAppRepository.favoriteNavigationApp =
                packageName.takeIf { it != favoriteAppRepository.favoriteNavigationApp }
        }
    }

    /**
     * The view model's type is named explicitly so that, inside this ExternalApp extension, it is
     * not taken for a member of ExternalApp; a missing icon URL gives a null icon.
     */
    private fun ExternalApp.toModelView(isFavorite: Boolean) = AppSettingsModelView(
        type = this@AppSettingsViewModel.type,
        name = getName(),
        packageName = getPackageName(),
        icon = iconUrl?.let { ImageBundle.from(getApplication(), it) },
        isFavorite = isFavorite,
    )
}
