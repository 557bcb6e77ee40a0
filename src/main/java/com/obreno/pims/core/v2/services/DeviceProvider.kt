/*
 * Answers the "pims.sdk.device" get request without any component. It reads the phone's OS, OS
 * version, model and brand from DeviceConfig, stores them as the result of a new Get command
 * marked SUCCEEDED, and passes the command's map to the callback.
 */
package com.obreno.pims.core.v2.services

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.tools.CommandName
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.mmx.foundation.tools.CommandType
import com.obreno.pims.core.v2.tools.DeviceConfig

class DeviceProvider {
     fun get(parameters: Map<String, Any>?, intercepted: (Map<String, Any?>) -> Unit): String {
         val name = CommandName("pims.sdk.device")
         val command = Command(name, CommandType.Get, parameters).init(name, CommandType.Get, parameters, emptyMap())
         val os = DeviceConfig.getOs()
         val osVersion = DeviceConfig.getOsVersion()
         val model = DeviceConfig.getModel()
         val phoneBrand = DeviceConfig.getPhoneBrand()
         val data = HashMap<String, Any?>()
         data["OS"] = os
         data["OSVersion"] = osVersion
         data["PhoneModel"] = model
         data["PhoneBrand"] = phoneBrand
         command.result = data
         command.status = CommandStatus.SUCCEEDED
         // The callback runs synchronously, before the transaction id is returned. A null map from
         // toMap is replaced by an empty one.
         intercepted(command.toMap() ?: mapOf())
         return command.transactionId
    }
}
