package com.lantera.amimobilemodule.repository

/**
 * Told whether a startup resource came from the network (true) or from the fallback (false).
 */
internal interface Callback : (Boolean) -> Unit
