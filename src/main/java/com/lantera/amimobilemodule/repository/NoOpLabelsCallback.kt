package com.lantera.amimobilemodule.repository

/**
 * [Callback] used when loading labels. It does nothing with the result.
 */
internal object NoOpLabelsCallback : Callback {
    /**
     * Success and failure are both ignored, so no labels version is recorded.
     */
    override fun invoke(success: Boolean) { }
}
