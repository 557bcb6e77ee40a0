package com.lantera.amimobilemodule.entrypoint

/**
 * Singleton instance of [ASmartphoneStation].
 */
object SmartphoneStation : ASmartphoneStation()
