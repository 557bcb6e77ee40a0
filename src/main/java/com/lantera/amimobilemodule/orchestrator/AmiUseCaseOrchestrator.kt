/*
 * Assembles the AMI use case by handing the base orchestrator a fixed, ordered set of sub-module
 * facades (each wrapped in a SubModuleBundle), four onboarding step groups, a multi-page home
 * manager, and factory lambdas for menus, tutorials, routes, settings and phone actions. Facades
 * are built eagerly at construction, while each lambda only runs when the base class invokes it,
 * so flag and SDK checks inside happen at that point. Radio-web items in the internal apps,
 * configure menu, tutorial, routes and settings lists share one "radioPlayerWeb" BlacklistManager
 * gate: takeIf yields null and listOfNotNull drops the item. The radio engine comes from Koin, or
 * NoMwRadioPlayerEngine if the lookup throws or returns null.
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
import com.lantera.amimobilemodule.feature_magicbutton.MagicButtonFacade
import com.lantera.amimobilemodule.feature_magicbutton.repository.MagicButtonRepository
import com.lantera.amimobilemodule.feature_magicbutton.view.settings.MagicButtonSettingsRow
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
import com.lantera.amimobilemodule.view.actions.OpenTutorialBluetoothConfigAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialCalendarAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialMagicButtonBatteryAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialMagicButtonUsageAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialPermissionAction
import com.lantera.amimobilemodule.view.actions.OpenTutorialSoundVolumeAction
import com.lantera.amimobilemodule.view.home.partmodule.AmiHomeUiPartConnectionBarModule
import com.lantera.amimobilemodule.view.home.partmodule.AmiHomeUiPartInfoModule
import com.lantera.amimobilemodule.view.onboarding.groups.MagicButtonOnboardingStepGroup
import com.lantera.amimobilemodule.view.onboarding.groups.StartupDisclaimerStepGroup
import com.lantera.amimobilemodule.view.route.HomePageRouteAction
import com.lantera.amimobilemodule.view.route.RadioPlayerRouteAction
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
 * Orchestrator for AMI use case.
 */
class AmiUseCaseOrchestrator(sdkStaticAttr: SdkStaticAttr) :
    ABaseUseCaseOrchestrator(
        subModuleList = listOf<ISubModuleFacade>(
            CommonBasicsModuleFacade(sdkStaticAttr.persistencePrefix, emptyList()),
            SimpleMainModuleFacade(
                persistenceFolderName = sdkStaticAttr.assetsFolderName,
                bucketFolderName = sdkStaticAttr.bucketFolderName
            ),
            WidgetComponentsFacade(autoLaunchEnabledDefault = true),
            LanguageManagementFacade(),
            DriveModeFacade(),
            BluetoothManagerFacade(),
            MagicButtonFacade(theme = sdkStaticAttr.theme),
            AudioPlayerFacade(theme = sdkStaticAttr.theme),
            RadioPlayerWebFacade(
                // Falls back to the no-middleware engine when none is registered
                engine = runCatching { GlobalContext.get().get<IRadioPlayerEngine>() }.getOrNull()
                    ?: NoMwRadioPlayerEngine()
            ),
            LocalMusicFacade(),
            CalendarModuleFacade(),
            LocalOnlyMusicSearchFacade(),
        ).map { AUseCaseOrchestrator.SubModuleBundle(it) },
        onboardingStepGroupList = listOf(
            StartupDisclaimerStepGroup(),
            MagicButtonOnboardingStepGroup(),
            OnboardingStepGroup(
                id = "Main",
                stepList = listOfNotNull(
                    StartMainOnboardingStepHelper(),
                    FavAppListOnboardingStepHelper(),
                    FavRadioWebOnboardingStepHelper(),
                    FavContactListOnboardingStepHelper(),
                ),
                canBePlayed = true
            ),
            OnboardingStepGroup(
                id = "End",
                stepList = listOfNotNull(
                    EndMainOnboardingStepHelper(),
                ),
                canBePlayed = true
            ),
        ),
        homeManager = HomeManager(
            isMultiplePagesEnabled = true,
            isConnectionBarEnabled = true,
            uiPartModuleListFactory = {
                listOf(
                    AmiHomeUiPartConnectionBarModule.FACTORY,
                    AmiHomeUiPartInfoModule.FACTORY,
                    HomeUiPartCalendarEventModule.FACTORY
                )
            },
            internalAppFactoryList = {
                listOfNotNull(
                    // Library
                    InternalApp(
                        labelKey = "HP_17",
                        packageName = InternalApp.PackageName.LIBRARY,
                        iconResId = null,
                        action = OpenMusicSearchAction()
                    ),
                    // Phone
                    InternalApp(
                        labelKey = "HP_01",
                        packageName = InternalApp.PackageName.PHONE,
                        iconResId = null,
                        action = OpenPagePhoneAction()
                    ),
                    //Radio Play
                    InternalApp(
                        labelKey = "HP_02",
                        packageName = InternalApp.PackageName.RADIO_PLAYER_WEB,
                        iconResId = R.attr.icRadio,
                        action = OpenRadioPlayerWebAction()
                    ).takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") }
                )
            },
            homeConfigFactory = {
                HomeConfig(
                    listOf(
                        HomePage("1", 4),
                        HomePage("2", 6),
                        HomePage("3", 5),
                    ),
                    listOf(InternalApp.PackageName.RADIO_PLAYER_WEB.packageName)
                )
            },
        ),
        menuActionListFactory = {
            listOfNotNull(
                // Configure phone
                ConfigurePhoneAction(),
                ConfigureRadioPlayerWebAction().takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") },
            )
        },
        menuBottomActionListFactory = {
            listOfNotNull(
                // Tutorial
                OpenTutorialAction(),
                // Settings
                OpenSettingsAction(),
            )
        },
        tutorialActionListFactory = {
            listOfNotNull(
                // Action to show tutorial bluetooth config page
                OpenTutorialBluetoothConfigAction(),
                // Action to show tutorial magic button usage page
                OpenTutorialMagicButtonUsageAction(),
                // Action to show the sound volume page
                OpenTutorialSoundVolumeAction().takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") },
                // Action to show the calendar page
                OpenTutorialCalendarAction(),
                // Action to show the authorization page
                OpenTutorialPermissionAction(
                    // Permission list
                    listOfNotNull(
                        // Permission ANSWER_PHONE_CALLS
                        PermissionTutorialInfoModelView(
                            permission = Manifest.permission.ANSWER_PHONE_CALLS,
                            infoLabelKey = "ME_52"
                        ),
                        // Permission CALL
                        PermissionTutorialInfoModelView(
                            permission = Manifest.permission.CALL_PHONE,
                            infoLabelKey = "ME_53"
                        ),
                        // Permission READ_CONTACT
                        PermissionTutorialInfoModelView(
                            permission = Manifest.permission.READ_CONTACTS,
                            infoLabelKey = "ME_54"
                        ),
                    )
                ),
                // Action to show tutorial magic button battery page
                OpenTutorialMagicButtonBatteryAction(),
            )
        },
        routeActionListFactory = {
            listOfNotNull(
                HomePageRouteAction(),
                RadioPlayerRouteAction().takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") },
            )
        },
        settingsRowListFactory = {

            listOfNotNull(
                GroupSettingsRow(
                    "ME_67",
                    listOfNotNull(
                        SimpleDashboardSettingsItemRow(true),
                        RadioSettingsItemRow().takeIf { BlacklistManager.isFeatureEnabled("radioPlayerWeb") },
                        CalendarSettingsItemRow(),
                        // Display library settings on Android 10 and above only
                        LibraryLocalOnlySettingsItemRow().takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q }
                    )
                ),
                MagicButtonSettingsRow(),
            )
        },
        uiRoutineListFactory = {
            emptyList()
        },
        phoneActionListFactory = {
            listOf(
                OpenContactsAction(),
                OpenDialerAction(),
            )
        },
        startupNetworkResourcesListFactory = {
            emptyList()
        },
        startupNetworkGlobalResourcesListFactory = {
            emptyList()
        },
        theme = sdkStaticAttr.theme,
        analyticsEventCategory = sdkStaticAttr.analyticsEventCategory
    ) {

    // Permissions requested on the home landing screen: the two fixed entries, coarse location and
    // calendar read, come first, followed by every entry of
    // MagicButtonFacade.permissionRequiredList in its own order. Array.plus with a collection
    // returns a new array rather than changing either source. It does not remove duplicates, so if
    // that list held three permissions the result would have five entries, and any permission
    // repeated from the first two would appear twice. The expression is evaluated on each call, so
    // the current contents of the facade's list are read every time.
    override fun getHomeLandingPermissions(): Array<String> = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CALENDAR,
        ) + MagicButtonFacade.permissionRequiredList

    // A plain stored value fixed at false for every instance. It is set once when the object is
    // constructed, and nothing in this class assigns it afterwards, so this use case never reports
    // landscape support to the base orchestrator.
    override val isLandscapeEnabled: Boolean = false

    // Connection state here is exactly the magic button pairing state, taken from
    // MagicButtonRepository. Because this is a custom getter, every read resolves the repository
    // from Koin's global context again rather than caching it. Koin must be started and the
    // repository must be registered before the first read; otherwise the Koin lookup throws, since
    // nothing here catches it the way the radio engine lookup in the constructor does.
    override val isConnectedFlow: Flow<Boolean>
        get() = GlobalContext.get().get<MagicButtonRepository>().isMagicButtonPairedFlow

    // Passes two Boolean flows to combineConditionsFlow: whether the app is in the foreground, and
    // whether the audio player is playing. Playback counts only when the state equals
    // PlayerState.Play, and every other state maps to false. distinctUntilChanged then drops
    // repeated values, so a sequence Play, then two different non-Play states, reaches the
    // combiner as true, false, with the second false suppressed. Like isConnectedFlow, each read
    // of this getter builds a new flow and looks up AppStateHandler and AudioPlayerHandler in Koin
    // again. A lookup throws if Koin has not been started or either handler is not registered.
    override val isKeepScreenOnFlow: Flow<Boolean>
        get() = combineConditionsFlow(
            // Check if the app is in foreground
            GlobalContext.get().get<AppStateHandler>().isAppForegroundFlow,
            // Check if the audio player is playing
            GlobalContext.get().get<AudioPlayerHandler>().playerStateFlow.map { it == PlayerState.Play }
                .distinctUntilChanged(),
        )

}
