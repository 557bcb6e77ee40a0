package com.lantera.amimobilemodule.repository

/**
 * [Callback] used when loading vehicles. It does nothing with the result.
 */
internal object NoOpVehiclesCallback : Callback {
    /**
     * Success and failure are both ignored, so no vehicles version is recorded.
     */
    override fun invoke(success: Boolean) { }
}
