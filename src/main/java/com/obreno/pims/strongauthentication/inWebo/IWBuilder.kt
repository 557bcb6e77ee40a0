/*
 * Creates an IW instance and configures it in one pass: Init with the device's Android ID first,
 * then the server URL, host version, language, a 30000 timeout and the given access identifier.
 */
package com.obreno.pims.strongauthentication.inWebo

import android.content.Context

import com.inwebo.iwlib.IW

internal class IWBuilder {
    companion object {
        fun createIW(context: Context, iwMacId: String, iwServerUrl: String): IW =
            IW().apply {
                val androidID = InWeboUtil.getAndroidIDAsString(context)
                Init(false, androidID, "_")
                WsServerSet(iwServerUrl)
                HostVersionSet("Generator-1.0")
                LangSet("fr")
                WsTimeoutSet(30000L)
                MaccessSet(iwMacId)
            }
    }
}
