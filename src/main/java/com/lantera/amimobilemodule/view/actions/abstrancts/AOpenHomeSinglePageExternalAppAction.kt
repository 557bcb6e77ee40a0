/*
 * Opens the user's favorite app for a given AppSettingsType, or opens the app settings screen for
 * that type when no favorite is stored. Subclasses are home button actions that can call
 * launchDefaultAppOrSettings from their own execute. The favorite comes from
 * FavoriteAppRepository, which Koin resolves lazily the first time it is read.
 */
package com.lantera.amimobilemodule.view.actions.abstrancts

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.orchestrator.AHomeButtonAction
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.repository.FavoriteAppRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.checkDriveModeWarning
import com.lantera.amimobilemodule.view.settings.AppSettingsFragment
import com.lantera.amimobilemodule.view.settings.modelview.AppSettingsType
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

abstract class AOpenHomeSinglePageExternalAppAction(
    tag: String,
    labelKey: String,
    isFullSpan: Boolean = false
) : AHomeButtonAction(tag, labelKey, isFullSpan) {

    /**
     * Koin resolves this on first access, so FavoriteAppRepository must be registered before
     * launchDefaultAppOrSettings runs.
     */
    private val favoriteAppRepository: FavoriteAppRepository by KoinJavaComponent.inject(FavoriteAppRepository::class.java)

    fun launchDefaultAppOrSettings(activity: FragmentActivity, appSettingsType: AppSettingsType) {
        // The when has no else, so it must cover every AppSettingsType value. Whichever favorite
        // the type selects lands in this variable, including the navigation favorite.
        val favoriteMusicApp = when (appSettingsType) {
            AppSettingsType.MUSIC -> favoriteAppRepository.favoriteMusicApp
            AppSettingsType.NAVIGATION -> favoriteAppRepository.favoriteNavigationApp
        }

        if (favoriteMusicApp == null) {
            // No favorite app chosen yet: open the settings screen once the drive mode warning is passed
            activity.lifecycleScope.launch {
                DialogUiManager.checkDriveModeWarning(activity) {
                    activity.replaceFragment(
                        AppSettingsFragment.newInstance(appSettingsType),
                        "AppSettingsFragment",
                        true
                    )
                }
            }
        } else {
            // A stored favorite is passed straight to redirectToApp, and this path has no drive
            // mode check.
            ExternalIntentUtils.redirectToApp(activity, favoriteMusicApp)
        }
    }
}
