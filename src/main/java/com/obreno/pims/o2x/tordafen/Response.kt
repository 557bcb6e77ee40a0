package com.obreno.pims.o2x.tordafen

import com.Tordafen.TordafenKit.BleFacadeLayerCallback
import org.json.JSONObject

/**
 * TordafenImpl passes a non-null JSONObject, but other callers may pass null.
 */
data class Response(val packetType: BleFacadeLayerCallback.PacketType, val data: JSONObject?)
