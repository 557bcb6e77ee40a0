/*
 * Removes a car image from the shared disk bitmap cache by key and returns the Boolean result of
 * the cache's remove call.
 */
package com.base.framework.datasources.impl

import android.content.Context
import com.base.data.datasources.CarHelperDataSource
import com.peldeto.mmx.userprofile.implementation.util.DiskLruBitmapCache

class CarHelperDataSourceImpl(
    private val context: Context
) : CarHelperDataSource {

    override fun removeCarImageFromCache(key: String): Boolean {
        return DiskLruBitmapCache.getInstance(context).remove(key)
    }
}
