/*
 * Answers every radio play request with true, without touching any device or audio source.
 */
package com.lantera.amimobilemodule.repository

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.interfaces.IRadioPlayerRequester

class NoRadioPlayerRequesterConnector: IRadioPlayerRequester {
    override suspend fun requestRadioPlayFlow(): Boolean {
        // passthrough
        return true
    }
}
