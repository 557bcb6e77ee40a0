/*
 * A home button for one package name. On execute it first looks for an internal app with the same
 * package in the orchestrator's home manager and runs that app's action. If none matches, it looks
 * the package up among the external apps only to choose an analytics event, and then redirects to
 * the package. Both dependencies are resolved lazily through Koin.
 */
package com.lantera.amimobilemodule.view.actions.homemultiplepages

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.arch_sub_module_structure.model.ImageBundle
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import com.lantera.amimobilemodule.view.actions.abstrancts.AOpenHomeSinglePageExternalAppAction
import kotlinx.coroutines.flow.firstOrNull
import org.koin.java.KoinJavaComponent

class OpenHomeMultiplePagesExternalAppAction(
    private val packageName: String,
    private val imageBundle: ImageBundle? = null,
    labelKey: String,
) : AOpenHomeSinglePageExternalAppAction(
        tag = "OpenHomeMultiplePagesExternalAppAction",
        labelKey = labelKey,
    ) {

    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)
    private val appManager: IAppManager by KoinJavaComponent.inject(IAppManager::class.java)

    override suspend fun getIconImageBundle(context: Context): ImageBundle? {
        // This is the bundle given to the constructor, so it is null unless the caller supplied
        // one.
        return imageBundle
    }

    override suspend fun execute(activity: FragmentActivity, permissionCheck: suspend (Array<String>) -> Boolean) {
        // An internal app with the same package takes precedence over launching the external one
        val internalAction =
            useCaseOrchestrator.homeManager.internalAppList.find { it.getPackageName() == packageName }?.action

        if (internalAction != null) {
            // The same permissionCheck is forwarded. The return stops the external app from also
            // being opened.
            internalAction.execute(activity, permissionCheck)
            return
        }

        // Only the first emission of the flow is read. An empty flow, a null list or no matching
        // package yields a null type, which hits the else branch, so nothing is tracked. For
        // example, a package listed as MUSIC logs open-media.
        when (appManager.getExternalAppsFlow(null, true).firstOrNull()?.find { it.getPackageName() == packageName }?.type) {
            ExternalApp.Type.MUSIC -> AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "homepage",
                    "click::Button",
                    "open-media",
                ),
            )
            ExternalApp.Type.NAVIGATION -> AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "homepage",
                    "click::Button",
                    "open-nav",
                ),
            )
            ExternalApp.Type.OTHER -> AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "homepage",
                    "click::Button",
                    "open-other",
                ),
            )
            else -> {}
        }

        // The redirect runs for every type, including packages that are missing from the external
        // app list.
        ExternalIntentUtils.redirectToApp(activity, packageName)
    }
}
