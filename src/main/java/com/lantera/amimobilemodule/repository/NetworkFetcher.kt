package com.lantera.amimobilemodule.repository

/**
 * Fetches one startup resource (labels, supported vehicles) from the network.
 */
internal interface NetworkFetcher {
    suspend operator fun invoke(): Any
}
