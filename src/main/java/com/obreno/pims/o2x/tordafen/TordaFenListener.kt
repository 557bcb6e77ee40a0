package com.obreno.pims.o2x.tordafen

/**
 * Receives Bluetooth state changes and packets forwarded by TordafenImpl.
 */
interface TordaFenListener {

    /**
     * State is the raw integer from OnBtStateChange, passed through unchanged.
     */
    fun onBLEStateChange(state: Int)
    fun onReceiveData(response: Response)
}
