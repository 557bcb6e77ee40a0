package com.lantera.amimobilemodule.entrypoint.config

import com.lantera.amimobilemodule.entrypoint.ASmartphoneStation
import com.lantera.amimobilemodule.entrypoint.engine.webradio.WebRadioEngine

/**
 * Default SmartphoneStation configuration. See [ASmartphoneStation.InitConfig] for details.
 */
class DefaultInitConfig(
    isHttpEnabled: Boolean = true,
    webRadioEngine: WebRadioEngine? = null
) : ASmartphoneStation.InitConfig(isHttpEnabled, webRadioEngine)
