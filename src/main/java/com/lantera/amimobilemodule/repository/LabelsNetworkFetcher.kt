package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle

/**
 * [NetworkFetcher] for labels
 *
 * It simply call the [GlobalNetworkProvider] and answer
 */
internal class LabelsNetworkFetcher(private val repository: GlobalStartupRepository) :
    NetworkFetcher {
    /**
     * The provider is read from the repository on each call, not captured at construction.
     */
    override suspend fun invoke(): LabelBundle {
        return repository.globalNetworkProvider.getLabels()
    }
}
