/*
 * Filters a list of wanted permission names down to those the context does not currently hold,
 * keeping their input order and any duplicates. Both public filters loop through hasNotPermission,
 * so they return the same list for the same input.
 */
package com.peldeto.mym.utilities

import android.content.Context
import android.content.pm.PackageManager

object PermissionsToRequest {

    fun permissionsToRequest(context: Context?, wantedPermissions: ArrayList<String>): ArrayList<String> {
        val result = ArrayList<String>()

        for (perm in wantedPermissions) {

            if (hasNotPermission(
                            context,
                            perm
                    )
            ) {
                result.add(perm)
            }
        }

        return result
    }

    fun hasNotPermission(context: Context?, permission: String): Boolean {
        return if (context != null) {
            // Any result other than PERMISSION_GRANTED counts as missing.
            context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
        } else {
            // Without a context, every permission counts as missing, so both filters return the
            // whole wanted list.
            true
        }
    }


    fun findUnAskedPermissions(context: Context?, wanted: ArrayList<String>): ArrayList<String> {
        val result = ArrayList<String>()

        for (perm in wanted) {
            if (hasNotPermission(
                            context,
                            perm
                    )
            ) {
                result.add(perm)
            }
        }

        return result
    }
}
