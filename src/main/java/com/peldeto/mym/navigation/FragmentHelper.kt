/*
 * Builds a Fragment from an AddressableFragment's class name by reflection and attaches arguments
 * when a bundle is given. It returns null instead of throwing when the class is missing, is not a
 * Fragment, or cannot be instantiated.
 */
package com.peldeto.mym.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import java.util.logging.Logger

private const val PACKAGE_NAME = "com.peldeto.mym"

// Instantiates the fragment by reflection from its class name
fun getModuleFragment(addressableFragment: AddressableFragment, bundle: Bundle? = null): Fragment? {
    var fragment: Fragment? = null
    try {
        // newInstance needs a public no-argument constructor, and as? turns a non-Fragment class
        // into null rather than a ClassCastException.
        fragment = Class.forName(addressableFragment.className).newInstance() as? Fragment
        if (bundle != null)
            fragment?.arguments = bundle
    } catch (e: Exception) {
        Logger.getLogger("getModuleFragment").warning("getModuleFragment exception: " + e.message)
    }
    return fragment
}
