// Stands in for the Usabilla feedback SDK (com.usabilla.sdk:ubform, not served): told when the
// SDK is ready.
package com.usabilla.sdk.ubform

interface UsabillaReadyCallback {
    fun onUsabillaInitialized()
}
