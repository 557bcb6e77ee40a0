package com.peldeto.mym.navigation

/**
 * An activity reached by its class name (see [Activities]), so that screens of dynamic features
 * can be started without a compile-time reference to their class.
 */
interface AddressableActivity {
    fun getClassName(): String
}
