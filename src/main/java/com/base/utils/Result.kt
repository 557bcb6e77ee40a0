/*
 * Models an operation outcome as success with a value, failure with code, message and sub-error,
 * or unknown, cancelled, or waiting.
 */
package com.base.utils

sealed class Result<out T> {
    data class Success<T>(val value: T) : Result<T>()
    data class Failure<T>(val errorCode: Int?, val message: String?, val subError: SubError = SubError()) : Result<T>()
    class Unknown<T> : Result<T>()
    class Cancelled<T> : Result<T>()
    class Waiting<T> : Result<T>()

    /**
     * Maps only the Success value. Every other state is rebuilt unchanged under the new type.
     */
    fun <M> transform(process: (T) -> M): Result<M> = when (this) {
        is Success -> Success(process(value))
        is Failure -> Failure(errorCode, message, subError)
        is Unknown -> Unknown()
        is Cancelled -> Cancelled()
        is Waiting -> Waiting()
    }
}
