package com.peldeto.mym.navigation

/**
 * A fragment reached by its class name (see [Fragments] and getModuleFragment), so that screens of
 * dynamic features can be created without a compile-time reference to their class.
 */
interface AddressableFragment {
    val className: String
}
