/*
 * Either Empty, or Value carrying content; a when over both cases is exhaustive.
 */
package com.lantera.amimobilemodule.basics_common.commons.utils

sealed class Optional<T> {
    class Empty<T> : Optional<T>()
    class Value<T>(val content: T) : Optional<T>()
}
