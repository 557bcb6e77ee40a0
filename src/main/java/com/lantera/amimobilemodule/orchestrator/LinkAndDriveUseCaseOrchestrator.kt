/*
 * Builds the Link-and-Drive use-case orchestrator by handing its base class a fixed set of
 * sub-module facades, onboarding groups, a home manager and factory lambdas for menus, tutorials,
 * settings, UI routines and phone actions. The radio entries in the home apps, the menu and the
 * settings are each added only when BlacklistManager reports the "radioPlayerWeb" feature as
 * enabled. The overrides at the end supply landing permissions, a landscape flag and two flows.
 * The flows and the radio engine come from Koin's GlobalContext, so Koin must be started before
 * those getters are read for a real engine to be found.
 */
package com.lantera.amimobilemodule.orchestrator

import android.Manifest
import android.os.Build
import com.lantera.amimobilemodule.LinkAndDriveMainModuleFacade
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISubModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.basics_common.commons.CommonBasicsModuleFacade
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.combineConditionsFlow
import com.lantera.amimobilemodule.basics_common.commons.handler.AppStateHandler
import com.lantera.amimobilemodule.feature_MusicSearchUI.DraleLixMusicSearchFacade
import com.lantera.amimobilemodule.feature_MusicSearchUI.actions.OpenMusicSearchAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.settings.LibraryDraleLixSettingsItemRow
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
import com.lantera.amimobilemodule.tool_bluetoothmanager.BluetoothManagerFacade
import com.lantera.amimobilemodule.tool_languagemanagement.LanguageManagementFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.SmartAudioModuleFacade
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.actions.OpenConnectionTutorialAction
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.actions.OpenRecentCallAction
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.routines.SourceChangeUIRoutine
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.settings.AudioSettingsItemRow
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.view.settings.ConnectedDevicesSettingsItemRow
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
import com.lantera.amimobilemodule.view.onboarding.groups.LinkAndDriveStartupDisclaimerStepGroup
import com.lantera.amimobilemodule.view.onboarding.groups.SmartAudioOnboardingStepGroup
import com.lantera.amimobilemodule.view.route.HomePageRouteAction
import com.lantera.amimobilemodule.view.route.HomePageRouteNoWarningAction
import com.lantera.amimobilemodule.view.routine.ExternalVolumeUIRoutine
import com.lantera.amimobilemodule.view.settings.row.AutoLaunchSettingsItemRow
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
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext

/**
 * The sub-module list is built eagerly when the constructor runs, and each facade is wrapped in
 * its own SubModuleBundle. runCatching turns a failed Koin lookup into null, so the
 * NoMwRadioPlayerEngine fallback is used instead of an exception. The onboarding groups keep the
 * order disclaimer, Smart Audio, "Main", "End". The portrait and landscape home parts differ only
 * in where the calendar module sits. With isTemperatureEnabled false, portrait is CarAndWeather,
 * Time, CalendarEvent, and landscape is CarAndWeather, CalendarEvent, Time. The other lambdas run
 * only when invoked, so blacklist and SDK checks happen then. On API 28, READ_EXTERNAL_STORAGE is
 * used and the full-screen-intent entry is kept.
 */
internal class LinkAndDriveUseCaseOrchestrator(
    sdkStaticAttr: SdkStaticAttr
) : ABaseUseCaseOrchestrator(
    subModuleList = listOf<ISubModuleFacade>(
        CommonBasicsModuleFacade(
            persistencePrefix = sdkStaticAttr.persistencePrefix,
            registerDatabaseList = listOf()
        ),
        LinkAndDriveMainModuleFacade(
            persistenceFolderName = sdkStaticAttr.assetsFolderName,
            bucketFolderName = sdkStaticAttr.bucketFolderName,
        ),
        WidgetComponentsFacade(false),
        LanguageManagementFacade(),
        DriveModeFacade(),
        AudioPlayerFacade(theme = sdkStaticAttr.theme),
        BluetoothManagerFacade(),
        // Falls back to the no-middleware engine when none is registered in Koin
        RadioPlayerWebFacade(
            engine = runCatching { GlobalContext.get().get<IRadioPlayerEngine>() }.getOrNull()
                ?: NoMwRadioPlayerEngine()
        ),
        LocalMusicFacade(),
        SmartAudioModuleFacade(theme = sdkStaticAttr.theme),
        CalendarModuleFacade(),
        DraleLixMusicSearchFacade(),
    ).map { AUseCaseOrchestrator.SubModuleBundle(facade = it) },
    onboardingStepGroupList = listOf(
        LinkAndDriveStartupDisclaimerStepGroup(),
        SmartAudioOnboardingStepGroup(),
        OnboardingStepGroup(
            id = "Main",
            stepList = listOfNotNull(
                StartMainOnboardingStepHelper(),
                FavAppListOnboardingStepHelper(),
                FavRadioWebOnboardingStepHelper(),
                FavContactListOnboardingStepHelper()
            ),
            true
        ),
        OnboardingStepGroup(
            id = "End",
            stepList = listOfNotNull(
                EndMainOnboardingStepHelper()
            ),
            true
        )

    ),
    homeManager = HomeManager(
        isMultiplePagesEnabled = true,
        isConnectionBarEnabled = false,
        uiPartModuleListFactory = { listOf(
            HomeUiPartCarAndWeatherModule.FACTORY,
            if (sdkStaticAttr.isTemperatureEnabled) HomeUiPartWeatherAndTimeModule.FACTORY else HomeUiPartTimeModule.FACTORY,
            HomeUiPartCalendarEventModule.FACTORY
        ) },
        uiPartModuleLandscapeListFactory = { listOf(
            HomeUiPartCarAndWeatherModule.FACTORY,
            HomeUiPartCalendarEventModule.FACTORY,
            if (sdkStaticAttr.isTemperatureEnabled) HomeUiPartWeatherAndTimeModule.FACTORY else HomeUiPartTimeModule.FACTORY
        ) },
        internalAppFactoryList = {
            listOfNotNull(
                InternalApp(
                    labelKey = "HP_17",
                    packageName = InternalApp.PackageName.LIBRARY,
                    iconResId = null,
                    action = OpenMusicSearchAction()
                ),
                InternalApp(
                    labelKey = "HP_01",
                    packageName = InternalApp.PackageName.PHONE,
                    iconResId = null,
                    action = OpenPagePhoneAction()
                ),
                InternalApp(
                    labelKey = "HP_02",
                    packageName = InternalApp.PackageName.RADIO_PLAYER_WEB,
                    iconResId = R.attr.icRadio,
                    action = OpenRadioPlayerWebAction()
                ).takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") }
            )
        },
        homeConfigFactory = { HomeConfig(
            listOf(
                HomePage("1", 4),
                HomePage("2", 6),
                HomePage("3", 5)
            ),
            listOf(InternalApp.PackageName.RADIO_PLAYER_WEB.packageName)
        ) }
    ),
    menuActionListFactory = {
        listOfNotNull(
            ConfigurePhoneAction(),
            ConfigureRadioPlayerWebAction().takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") }
        )
    },
    menuBottomActionListFactory = {
        listOfNotNull(
            OpenTutorialAction(),
            OpenSettingsAction(),
        )
    },
    tutorialActionListFactory = {
        val permissionList = listOfNotNull(
            PermissionTutorialInfoModelView(
                permission = Manifest.permission.CALL_PHONE,
                infoLabelKey = "ME_53"
            ),
            PermissionTutorialInfoModelView(
                permission = Manifest.permission.READ_CONTACTS,
                infoLabelKey = "ME_54"
            ),
            PermissionTutorialInfoModelView(
                permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO else Manifest.permission.READ_EXTERNAL_STORAGE,
                infoLabelKey = "ME_56"
            ),
            PermissionTutorialInfoModelView(
                permission = Manifest.permission.READ_CALENDAR,
                infoLabelKey = "ME_58"
            ),
            PermissionTutorialInfoModelView(
                permission = Manifest.permission.USE_FULL_SCREEN_INTENT,
                infoLabelKey = "ME_57"
            ).takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
        )

        listOfNotNull(
            OpenConnectionTutorialAction(),
            OpenTutorialSoundVolumeAction(),
            OpenTutorialCalendarAction(),
            OpenTutorialPermissionAction(permissionList)
        )
    },
    routeActionListFactory = {
        listOf(
            HomePageRouteAction(),
            HomePageRouteNoWarningAction()
        )
    },
    settingsRowListFactory = {
        listOf(
            GroupSettingsRow(
                "ME_63",
                listOf(
                    AutoLaunchSettingsItemRow(),
                    ConnectedDevicesSettingsItemRow(),
                    AudioSettingsItemRow()
                )
            ),
            GroupSettingsRow(
                "ME_67",
                listOfNotNull(
                    SimpleDashboardSettingsItemRow(isWeatherSupported = true),
                    RadioSettingsItemRow().takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") },
                    CalendarSettingsItemRow(),
                    LibraryDraleLixSettingsItemRow()
                )
            )
        )
    },
    uiRoutineListFactory = { listOf(ExternalVolumeUIRoutine(), SourceChangeUIRoutine()) },
    phoneActionListFactory = {
        listOf(
            OpenRecentCallAction(),
            OpenContactsAction(),
            OpenDialerAction()
        )
    },
    startupNetworkResourcesListFactory = { listOf() },
    startupNetworkGlobalResourcesListFactory = { listOf() },
    theme = sdkStaticAttr.theme,
    analyticsEventCategory = sdkStaticAttr.analyticsEventCategory
) {

    /**
     * Defines necessary permissions for the AMI home landing page.
     * @return an array of permission strings (coarse/fine location, calendar and the Smart Audio required permissions).
     */
    override fun getHomeLandingPermissions(): Array<String> = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CALENDAR
        ) + SmartAudioModuleFacade.permissionRequiredList

    // Each read of this getter resolves SmartAudioRepository from Koin again and calls
    // isConnectedFlow() again. A collector should therefore hold on to the Flow it received rather
    // than re-reading the property.
    override val isConnectedFlow: Flow<Boolean>
        get() = GlobalContext.get().get<SmartAudioRepository>().isConnectedFlow()

    // The player state is narrowed to a Boolean that is true only for PlayerState.Play.
    // distinctUntilChanged then drops repeats, so Pause followed by Stop (false, false) produces
    // only one emission. That Boolean and the foreground flow are both resolved from Koin on every
    // read and passed to combineConditionsFlow.
    override val isKeepScreenOnFlow: Flow<Boolean>
        get() = combineConditionsFlow(
            GlobalContext.get().get<AppStateHandler>().isAppForegroundFlow,
            GlobalContext.get().get<AudioPlayerHandler>().playerStateFlow.map { it == PlayerState.Play }.distinctUntilChanged(),
        )

    // This flag is a constant true that reads no SdkStaticAttr field and no Koin state, so
    // landscape stays enabled for every configuration this class is built with.
    override val isLandscapeEnabled: Boolean
        get() = true
}
