/*
 * Casts any value to String; null or non-String input throws an exception.
 */
package com.base.framework.subscription

object UpdateMileageBoObserverStringCast : (Any?) -> String {
    override fun invoke(value: Any?): String {
        return value as String
    }
}
