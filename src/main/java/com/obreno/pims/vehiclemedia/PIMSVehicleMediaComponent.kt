/*
 * Builds the vehicle media component, which at construction registers eight commands with the
 * command manager. They sit under three command names (media, settings and event), and each
 * registration is keyed by command type. One provider, which wraps VehicleConnectionManager, is
 * shared by every command that takes a provider. The media subscribe, media set and event
 * subscribe commands also share one coroutine scope on the main dispatcher.
 */
package com.obreno.pims.vehiclemedia

import android.content.Context
import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.vehiclemedia.commands.GetMediaCommand
import com.obreno.pims.vehiclemedia.commands.GetSettingsCommand
import com.obreno.pims.vehiclemedia.commands.SetMediaCommand
import com.obreno.pims.vehiclemedia.commands.SetSettingsCommand
import com.obreno.pims.vehiclemedia.commands.SubscribeEventCommand
import com.obreno.pims.vehiclemedia.commands.SubscribeMediaCommand
import com.obreno.pims.vehiclemedia.commands.UnsubscribeEventsCommand
import com.obreno.pims.vehiclemedia.commands.UnsubscribeMediaCommand
import com.obreno.pims.vehiclemedia.providers.IVehicleProvider
import com.obreno.pims.vehiclemedia.providers.VehicleProviderImpl
import com.obreno.pims.vehiclemedia.utils.EVENT_COMMAND
import com.obreno.pims.vehiclemedia.utils.MEDIA_COMMAND
import com.obreno.pims.vehiclemedia.utils.SETTINGS_COMMAND
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PIMSVehicleMediaComponent(context: Context) : GenericCoreComponent(context) {

    override var serviceName: String = "media"

    override var name: String = "PIMSVehicleMedia"

    override var version: String = "1.0.11"

    /**
     * The scope uses a plain Job rather than a supervisor, so a child coroutine that fails cancels
     * the job and with it every other coroutine started in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    val subscribedCommands: MutableList<String> = mutableListOf()

    init {
        // The provider is created once, so every command backed by a provider works against the
        // same instance.
        val vehicleProvider: IVehicleProvider = VehicleProviderImpl(VehicleConnectionManager)

        // MEDIA_COMMAND is registered for four command types, so the type of a request decides
        // which of these commands runs.
        commandManager.fillCommandMapper(
            SubscribeMediaCommand(scope, vehicleProvider),
            MEDIA_COMMAND,
            CommandType.Subscribe
        )

        commandManager.fillCommandMapper(
            UnsubscribeMediaCommand(),
            MEDIA_COMMAND,
            CommandType.Unsubscribe
        )

        commandManager.fillCommandMapper(
            GetMediaCommand(vehicleProvider),
            MEDIA_COMMAND,
            CommandType.Get
        )

        commandManager.fillCommandMapper(
            SetMediaCommand(scope, vehicleProvider),
            MEDIA_COMMAND,
            CommandType.Set
        )

        commandManager.fillCommandMapper(
            GetSettingsCommand(vehicleProvider),
            SETTINGS_COMMAND,
            CommandType.Get
        )

        commandManager.fillCommandMapper(
            SetSettingsCommand(vehicleProvider),
            SETTINGS_COMMAND,
            CommandType.Set
        )

        commandManager.fillCommandMapper(
            SubscribeEventCommand(scope, vehicleProvider),
            EVENT_COMMAND,
            CommandType.Subscribe
        )

        commandManager.fillCommandMapper(
            UnsubscribeEventsCommand(),
            EVENT_COMMAND,
            CommandType.Unsubscribe
        )
    }
}
