package com.lantera.amimobilemodule.utils.logs.model

/**
 * A log line propagated to the host app: the message, and where it comes from ("className",
 * "functionName", "line") and its level ("debugLevel").
 */
data class LogInfo(
    val logMessage: String,
    val infoMap: Map<String, Any>,
)
