/*
 * Sends an audio balance value through the repository's handler as a one-byte payload.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository

import com.dralelix.sdk.core.DQData
import com.lantera.amimobilemodule.basics_common.commons.extensions.limitInRange

class SetAudioBalanceCommand(
    private val balance: Int,
    private val repository: SmartAudioRepository
) {
    /**
     * Writes the balance, limited to the range -6..6.
     */
    suspend operator fun invoke() =
        balance.limitInRange(-6, 6).let {
            // The limited value fits in a signed byte; -6 is sent as 0xFA in two's complement.
            DQData(byteArrayOf(it.toByte()))
        }.let { repository.draleLixHandler.write("audioSetBalance", it, true) }
}
