/*
 * Removes the car image cached under a key and returns a Boolean.
 */
package com.base.data.datasources


interface CarHelperDataSource {
    fun removeCarImageFromCache(key: String): Boolean
}

