/*
 * Contract to start listening for a string with a listener, and to stop.
 */
package com.obreno.pims.o2x.tordafen

interface ITordafen {

    fun listen(vis: String, listener: TordaFenListener)
    fun stopListen()
}
