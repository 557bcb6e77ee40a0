/*
 * Connects a TordafenKit AdvertisementManager to a TordaFenListener. listen launches a coroutine
 * on the given scope that builds a new manager with a callback, creates it, then listens for vis.
 * stopListen launches a separate coroutine that stops whichever manager is stored. Bluetooth state
 * changes go straight to the listener, and received packets reach it wrapped in a Response.
 */
package com.obreno.pims.o2x.tordafen

import android.content.Context
import com.Tordafen.TordafenKit.AdvertisementManager
import com.Tordafen.TordafenKit.BleFacadeLayerCallback
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class TordafenImpl(var context: Context?, private val scope: CoroutineScope) : ITordafen {


    var advertisementManager: AdvertisementManager? = null


    override fun listen(vis: String, listener: TordaFenListener) {
        scope.launch {
            advertisementManager = AdvertisementManager(context, object : BleFacadeLayerCallback {
                override fun OnBtStateChange(state: Int) {
                    PIMSLogger.d(state.toString())
                    listener.onBLEStateChange(state)
                }

                override fun OnListiningChange(state: BleFacadeLayerCallback.Listening?) {
                    PIMSLogger.d(state?.name.toString())
                }

                override fun didReceive(packetType: BleFacadeLayerCallback.PacketType, data: JSONObject) {
                    listener.onReceiveData(Response(packetType, data))
                }

            })
            // create runs before Listen on the same manager, and both calls are skipped if the
            // field is null.
            advertisementManager?.create()

            advertisementManager?.Listen(vis)
        }
    }


    override fun stopListen() {
        // Because both methods launch coroutines, StopListen is skipped if the manager field is
        // still null when this coroutine runs.
        scope.launch {
            advertisementManager?.StopListen()
        }
    }

}
