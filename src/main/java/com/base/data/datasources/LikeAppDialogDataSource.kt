/*
 * Gives the app's version code as an Int.
 */
package com.base.data.datasources

interface LikeAppDialogDataSource {
    fun getAppVersionCode(): Int
}
