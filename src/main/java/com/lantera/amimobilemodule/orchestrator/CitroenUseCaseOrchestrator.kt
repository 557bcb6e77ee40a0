/*
 * Builds one concrete use-case orchestrator by handing fixed configuration to
 * ABaseUseCaseOrchestrator: the sub-module facades to register, the onboarding step groups, a
 * HomeManager describing the home layout and built-in apps, and a series of lambdas that each
 * return a list of actions, routes, settings rows or startup resources. Most varying values come
 * from the SdkStaticAttr passed to the constructor. Several entries are included only when
 * BlacklistManager reports "radioPlayerWeb" as enabled. Because those lists are built inside
 * lambdas, the feature checks run each time the base class invokes a lambda, not when this object
 * is created. The class body then overrides the connectivity, keep-screen-on, permission and
 * landscape settings.
 */
package com.lantera.amimobilemodule.orchestrator

import android.Manifest
import android.os.Build
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.SimpleMainModuleFacade
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.basics_common.commons.CommonBasicsModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.combineConditionsFlow
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.feature_MusicSearchUI.LocalOnlyMusicSearchFacade
import com.lantera.amimobilemodule.feature_MusicSearchUI.actions.OpenMusicSearchAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.settings.LibraryLocalOnlySettingsItemRow
import com.lantera.amimobilemodule.feature_calendar.CalendarModuleFacade
import com.lantera.amimobilemodule.feature_calendar.view.partmodule.HomeUiPartCalendarEventModule
import com.lantera.amimobilemodule.feature_localmusic.LocalMusicFacade
import com.lantera.amimobilemodule.feature_radioplayerweb.RadioPlayerWebFacade
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerEngine
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.NoMwRadioPlayerEngine
import com.lantera.amimobilemodule.feature_radioplayerweb.view.actions.ConfigureRadioPlayerWebAction
import com.lantera.amimobilemodule.feature_radioplayerweb.view.actions.OpenRadioPlayerWebAction
import com.lantera.amimobilemodule.feature_radioplayerweb.view.settings.RadioSettingsItemRow
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.onboarding.helper.FavRadioWebOnboardingStepHelper
import com.lantera.amimobilemodule.orchestrator.abstracts.ABaseUseCaseOrchestrator
import com.lantera.amimobilemodule.orchestrator.model.SdkStaticAttr
import com.lantera.amimobilemodule.repository.handler.HomeManager
import com.lantera.amimobilemodule.tool_audioplayer.AudioPlayerFacade
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerState
import com.lantera.amimobilemodule.tool_languagemanagement.LanguageManagementFacade
import com.lantera.amimobilemodule.tool_widgetcomponents.DriveModeFacade
import com.lantera.amimobilemodule.tool_widgetcomponents.WidgetComponentsFacade
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.InternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.home.HomeConfig
import com.lantera.amimobilemodule.tool_widgetcomponents.model.home.HomePage
import com.lantera.amimobilemodule.tool_widgetcomponents.model.onboarding.OnboardingStepGroup
import com.lantera.amimobilemodule.view.actions.ConfigurePhoneAction
import com.lantera.amimobilemodule.view.actions.OpenContactsAction
import com.lantera.amimobilemodule.view.actions.OpenDialerAction
import com.lantera.amimobilemodule.view.actions.OpenPagePhoneAction
import com.lantera.amimobilemodule.view.actions.OpenSettingsAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialCalendarAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialPermissionAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialSoundVolumeAction
import com.lantera.amimobilemodule.view.home.partmodule.HomeUiPartCarAndWeatherModule
import com.lantera.amimobilemodule.view.home.partmodule.HomeUiPartTimeModule
import com.lantera.amimobilemodule.view.home.partmodule.HomeUiPartWeatherAndTimeModule
import com.lantera.amimobilemodule.view.onboarding.groups.CitroenDisclaimerStepGroup
import com.lantera.amimobilemodule.view.route.HomePageRouteAction
import com.lantera.amimobilemodule.view.route.HomePageRouteNoWarningAction
import com.lantera.amimobilemodule.view.settings.row.CalendarSettingsItemRow
import com.lantera.amimobilemodule.view.settings.row.SimpleDashboardSettingsItemRow
import com.lantera.amimobilemodule.view.settings.row.common.GroupSettingsRow
import com.lantera.amimobilemodule.view.tutorial.modelview.PermissionTutorialInfoModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.EndMainOnboardingStepHelper
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.FavAppListOnboardingStepHelper
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.FavContactListOnboardingStepHelper
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.StartMainOnboardingStepHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext

/**
 * Each facade is wrapped in a SubModuleBundle before it is passed up. The radio engine lookup uses
 * runCatching, so an unstarted Koin context also yields the fallback engine, as a missing
 * IRadioPlayerEngine definition does. The landscape home modules depend on isTemperatureEnabled.
 * When it is true, the second slot is the weather-and-time module; otherwise it is the plain time
 * module, and landscape then uses the same three modules as portrait in a different order. The
 * radio internal app is built only when the feature check passes, and listOfNotNull drops the null
 * otherwise.
 */
class CitroenUseCaseOrchestrator(
    sdkStaticAttr: SdkStaticAttr,
) : ABaseUseCaseOrchestrator(
    listOf<ISubModuleFacade>(
        CommonBasicsModuleFacade(sdkStaticAttr.persistencePrefix, emptyList()),
        SimpleMainModuleFacade(sdkStaticAttr.assetsFolderName, sdkStaticAttr.bucketFolderName),
        WidgetComponentsFacade(false),
        LanguageManagementFacade(),
        DriveModeFacade(),
        AudioPlayerFacade(sdkStaticAttr.theme),
        RadioPlayerWebFacade(
            // Falls back to the no-middleware engine when none is registered
            engine = runCatching { GlobalContext.get().get<IRadioPlayerEngine>() }.getOrNull()
                ?: NoMwRadioPlayerEngine()
        ),
        LocalMusicFacade(),
        CalendarModuleFacade(),
        LocalOnlyMusicSearchFacade()
    ).map { AUseCaseOrchestrator.SubModuleBundle(it) },
    //Onboarding
    listOf(
        CitroenDisclaimerStepGroup(),
        OnboardingStepGroup(
            id = "Main",
            stepList = listOfNotNull(
                StartMainOnboardingStepHelper(),
                FavAppListOnboardingStepHelper(),
                FavRadioWebOnboardingStepHelper(),
                FavContactListOnboardingStepHelper()
            ),
            canBePlayed = true
        ),
        OnboardingStepGroup(
            id = "End",
            stepList = listOfNotNull(
                EndMainOnboardingStepHelper()
            ),
            canBePlayed = true
        ),
    ),
    //Home
    HomeManager(
        isMultiplePagesEnabled = true,
        isConnectionBarEnabled = true,
        uiPartModuleLandscapeListFactory = {
            listOf(
                HomeUiPartCarAndWeatherModule.FACTORY,
                if (sdkStaticAttr.isTemperatureEnabled) HomeUiPartWeatherAndTimeModule.FACTORY
                else HomeUiPartTimeModule.FACTORY,
                HomeUiPartCalendarEventModule.FACTORY
            )
        },
        uiPartModuleListFactory = {
            listOf(
                HomeUiPartCarAndWeatherModule.FACTORY,
                HomeUiPartCalendarEventModule.FACTORY,
                HomeUiPartTimeModule.FACTORY,
            )
        },
        //APP
        internalAppFactoryList = {
            listOfNotNull(
                InternalApp(labelKey = "HP_17", packageName = InternalApp.PackageName.LIBRARY, iconResId = null, action = OpenMusicSearchAction()),
                InternalApp(labelKey = "HP_01", packageName = InternalApp.PackageName.PHONE, iconResId = null, action = OpenPagePhoneAction()),
                if (BlacklistManager.isFeatureEnabled("radioPlayerWeb")) InternalApp(
                    labelKey = "HP_02",
                    packageName = InternalApp.PackageName.RADIO_PLAYER_WEB,
                    iconResId = R.attr.icRadio,
                    action = OpenRadioPlayerWebAction()
                ) else null,
            )
        },
        homeConfigFactory = {
            //CONFIG
            val listHomePage = listOf(
                HomePage("1", 4),
                HomePage("2", 6),
                HomePage("3", 5),
            )
            val prePopulatedIds = listOf(
                InternalApp.PackageName.RADIO_PLAYER_WEB.packageName, //prePopulated radio player
            )

            //RESULT
            HomeConfig(
                pages = listHomePage,
                fixedInFirstPage = prePopulatedIds
            )
        }
    ),
    //customConfigurationActionList
    {
        // The phone configuration action is always present. The radio configuration action is
        // added only when "radioPlayerWeb" is enabled, so this list holds one or two actions.
        listOfNotNull(
            ConfigurePhoneAction(),
            if (BlacklistManager.isFeatureEnabled("radioPlayerWeb")) ConfigureRadioPlayerWebAction() else null,
        )
    },
    //customBottomNavigationActionList
    {
        // Both entries are non-null, so listOfNotNull keeps the tutorial and settings actions in
        // the order written.
        listOfNotNull(
            OpenTutorialAction(),
            OpenSettingsAction(),
        )
    },
    //customTutorialList
    {
        // The permission tutorial pairs four Android permissions with their label keys. The list
        // is not filtered by API level, so READ_EXTERNAL_STORAGE appears on every device.
        listOfNotNull(
            OpenTutorialSoundVolumeAction(),
            OpenTutorialCalendarAction(),
            OpenTutorialPermissionAction(
                listOfNotNull(
                    PermissionTutorialInfoModelView(permission = Manifest.permission.CALL_PHONE, "ME_53"),
                    PermissionTutorialInfoModelView(permission = Manifest.permission.READ_CONTACTS, "ME_54"),
                    PermissionTutorialInfoModelView(permission = Manifest.permission.READ_EXTERNAL_STORAGE, "ME_56"),
                    PermissionTutorialInfoModelView(permission = Manifest.permission.READ_CALENDAR, "ME_58"),
                )
            )
        )
    },
    //customRouteList
    {
        // Both home-page route actions are always registered, the standard one and the no-warning
        // variant.
        listOf(
            HomePageRouteAction(),
            HomePageRouteNoWarningAction(),
        )
    },
    //customSettingsRowList
    {
        // All settings rows sit in a single group titled by the key "ME_67". The dashboard row
        // receives isTemperatureEnabled as its weather flag. The library row needs API 29 (Q) or
        // newer. For example, on API 28 with the radio feature disabled, the group holds only the
        // dashboard and calendar rows.
        listOf(
            GroupSettingsRow(titleKey = "ME_67",
                rowFactoryList = listOfNotNull(
                    SimpleDashboardSettingsItemRow(isWeatherSupported = sdkStaticAttr.isTemperatureEnabled),
                    if (BlacklistManager.isFeatureEnabled("radioPlayerWeb")) RadioSettingsItemRow() else null,
                    CalendarSettingsItemRow(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) LibraryLocalOnlySettingsItemRow() else null//Library
                )
            )
        )
    },
    //UI routines
    {
        // No UI routines are supplied, so this lambda always returns an empty list.
        listOf()
    },
    //customQuickAccessActionList
    {
        // The quick-access list is fixed: contacts first, then the dialer, with no feature or
        // version checks.
        listOf(
            OpenContactsAction(),
            OpenDialerAction()
        )
    },
    //mandatoryStartupNetworkResourceList
    {
        // No network resource is required at startup.
        listOf()
    },
    //mandatoryStartupOfflineResourceList
    {
        // No offline resource is required at startup either, so neither startup list adds any
        // work.
        listOf()
    },
    theme = sdkStaticAttr.theme,
    analyticsEventCategory = sdkStaticAttr.analyticsEventCategory,
) {//Other configurations
    // The getter builds a new flow on each access. That flow emits a single false and then
    // completes, so anything collecting it never sees a connected state.
    override val isConnectedFlow: Flow<Boolean>
        get() = flowOf(false)

    // The two condition flows are resolved from Koin on each access of the getter, and Koin's get
    // throws if either handler is not registered. The player state is reduced to "is playing".
    // distinctUntilChanged stops a change between two non-Play states from re-emitting false, so
    // only real switches into or out of Play reach combineConditionsFlow.
    override val isKeepScreenOnFlow: Flow<Boolean>
        get() = combineConditionsFlow(
            GlobalContext.get().get<AppStateHandler>().isAppForegroundFlow,
            GlobalContext.get().get<AudioPlayerHandler>().playerStateFlow.map { it == PlayerState.Play }.distinctUntilChanged(),
        )

    // A fresh array is returned on each call. It asks for both coarse and fine location plus
    // calendar read access at the home landing.
    override fun getHomeLandingPermissions(): Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_CALENDAR,
    )

    // A fixed false. The landscape module factory given to HomeManager is still configured above,
    // independent of this value.
    override val isLandscapeEnabled: Boolean
        get() = false
}
