package com.peldeto.mym.activity.scanmycar

/**
 * Routes the ScanMyCar vehicle choice to the screen that registered as listener (the last one
 * wins); without a listener a choice is dropped.
 */
object CallbackManager {

    private var callbackListener: CallbackListener? = null

    fun setCallbackListener(listener: CallbackListener?) {
        callbackListener = listener
    }

    fun onClickVehicle(uuid: String) {
        callbackListener?.onClickVehicle(uuid)
    }
}
