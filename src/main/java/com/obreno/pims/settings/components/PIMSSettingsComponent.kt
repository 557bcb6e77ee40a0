/*
 * Registers six command handlers with the inherited command manager, each keyed by a command name
 * and a get or set type, and applies logging settings read from a "monitoring" map. Both
 * initialize and configure pass their parameters to configurePimsLogger, which fills in defaults,
 * bounds the file duration and hands four values to the monitoring manager.
 */
package com.obreno.pims.settings.components

import android.content.Context
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.NewLogFile
import com.obreno.pims.settings.commands.GetLogCommand
import com.obreno.pims.settings.commands.GetLogsCommand
import com.obreno.pims.settings.commands.GetOpenApplicationCommand
import com.obreno.pims.settings.commands.GetSettingsCommand
import com.obreno.pims.settings.commands.SetConfigurationCommand
import com.obreno.pims.settings.commands.SetSettingsCommand
import com.obreno.pims.settings.models.CommandName
import com.obreno.pims.settings.utils.toLogLevel
import com.obreno.pims.settings.utils.toNewLogFile

class PIMSSettingsComponent(context: Context) : GenericCoreComponent(context) {

    override var serviceName: String = "PIMSSettings"
    override var name: String = "PIMSSettings"
    override var version: String = "1.0.11"

    init {
        commandManager.fillCommandMapper(GetLogCommand(), CommandName.Log, CommandType.Get)
        commandManager.fillCommandMapper(GetLogsCommand(), CommandName.Logs, CommandType.Get)
        commandManager.fillCommandMapper(SetConfigurationCommand(), CommandName.Configuration, CommandType.Set)
        commandManager.fillCommandMapper(SetSettingsCommand(), CommandName.Settings, CommandType.Set)
        // Settings is registered twice, once with Set and once with Get, each with its own command
        // object.
        commandManager.fillCommandMapper(GetSettingsCommand(), CommandName.Settings, CommandType.Get)
        commandManager.fillCommandMapper(
            GetOpenApplicationCommand(context),
            CommandName.OpenApplication,
            CommandType.Get
        )
    }

    override fun initialize(context: Context, parameters: Map<String, Any?>, callback: (Map<String, Any?>) -> Unit) {
        PIMSLogger.v("parameters: $parameters")
        // The logger is configured only after the superclass initialization has run, so the call
        // uses monitoringManager as super.initialize leaves it.
        super.initialize(context, parameters, callback)
        configurePimsLogger(parameters)
    }

    override fun configure(parameters: Map<String, Any?>) {
        parameters.dLog()
        configurePimsLogger(parameters)
    }

    /**
     * A missing or non-map "monitoring" entry becomes an empty map and takes the else branch: High
     * level, a new file on app launch, a duration of 1440 and 7 files.
     */
    fun configurePimsLogger(parameters: Map<String, Any?>) {
        val monitoring = parameters["monitoring"] as? Map<String, Any> ?: emptyMap()
        val level: LogLevel
        val newLogFile: NewLogFile
        val newLogTimeDuration: Int

        val maxLogFiles: Int
        if (monitoring.isNotEmpty()) {
            // A present logLevel is cast to String before conversion, and an absent one defaults
            // to High.
            level = if (monitoring["logLevel"] != null) (monitoring["logLevel"] as String).toLogLevel() else LogLevel.High
            newLogFile = if (monitoring["newLogFile"] != null) (monitoring["newLogFile"] as String).toNewLogFile() else NewLogFile.AppLaunch
            // For example, 3 becomes 5, 2000 lies in 1440..2000 and becomes 1440, and 60 stays 60;
            // a non-Int value such as the string "60" fails the safe cast and gives 1440.
            newLogTimeDuration = when (monitoring["newLogTimeDuration"]) {
                null -> 1440
                else -> {
                    // clamp the duration to the range 5..1440
                    when (val duration = monitoring["newLogTimeDuration"] as? Int ?: 1440) {
                        in Int.MIN_VALUE..4 -> 5
                        in 1440..duration -> 1440
                        else -> duration
                    }
                }
            }
            // A missing or non-Int maxLogFiles falls back to 7, and no bounds are applied to it.
            maxLogFiles = monitoring["maxLogFiles"] as? Int ?: 7
        } else {
            level = LogLevel.High
            newLogFile = NewLogFile.AppLaunch
            newLogTimeDuration = 1440
            maxLogFiles = 7
        }
        monitoringManager.configurePIMSLogger(level, newLogFile, newLogTimeDuration, maxLogFiles)
    }
}
