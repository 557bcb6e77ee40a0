/*
 * Every Retrofit call declared as Call<NetworkResponse<T, E>> becomes one that reports all
 * outcomes through onResponse. The factory recognises that return type. The adapter wraps the real
 * call of T. The wrapping call maps each answer or failure onto a NetworkResponse. Only enqueue is
 * supported, which suspend service functions use; execute throws. Cancel, request and timeout go
 * straight to the wrapped call.
 */
package com.obreno.pims.basicauthentication.network

import com.obreno.pims.basicauthentication.network.exception.InvalidBodyException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit service functions return [NetworkResponse] instead of throwing: for a suspend
 * function declared as `suspend fun f(): NetworkResponse<T, E>` Retrofit asks for an adapter of
 * `Call<NetworkResponse<T, E>>`, which this factory supplies. The error body is kept as its text.
 */
internal class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other factories; a raw Call without type arguments
        // is not handled here.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        // Example: for Call<NetworkResponse<User, Err>> the success type is User; Err is never
        // read, so error bodies stay text.
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        return NetworkResponseAdapter<Any>(successType)
    }

    private class NetworkResponseAdapter<T : Any>(
        private val successType: Type
    ) : CallAdapter<T, Call<NetworkResponse<T, Any>>> {
        /**
         * Makes the converter read the body as the success type, not as NetworkResponse.
         */
        override fun responseType(): Type = successType

        override fun adapt(call: Call<T>): Call<NetworkResponse<T, Any>> = NetworkResponseCall(call, successType)
    }

    private class NetworkResponseCall<T : Any>(
        private val delegate: Call<T>,
        private val successType: Type
    ) : Call<NetworkResponse<T, Any>> {

        override fun enqueue(callback: Callback<NetworkResponse<T, Any>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Any HTTP answer, non-2xx included, is passed on as a successful Response
                    // wrapping the mapped result.
                    callback.onResponse(this@NetworkResponseCall, Response.success(response.toNetworkResponse()))
                }

                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    // Transport errors such as timeouts become NetworkError; anything else, e.g. a
                    // conversion failure, becomes UnknownError.
                    val result: NetworkResponse<T, Any> = when (throwable) {
                        is IOException -> NetworkResponse.Failed.NetworkError(throwable)
                        else -> NetworkResponse.Failed.UnknownError(throwable)
                    }
                    callback.onResponse(this@NetworkResponseCall, Response.success(result))
                }
            })
        }

        @Suppress("UNCHECKED_CAST")
        private fun Response<T>.toNetworkResponse(): NetworkResponse<T, Any> {
            if (!isSuccessful) {
                // If reading the error body fails, the ServerError still carries the code, with a
                // null body.
                val errorText = try {
                    errorBody()?.string()
                } catch (e: IOException) {
                    null
                }
                return NetworkResponse.Failed.ServerError(code(), errorText)
            }
            val body = body()
            // A 2xx answer without a body, e.g. a 204, is a success only for Unit functions;
            // otherwise it becomes NetworkError with InvalidBodyException.
            return when {
                body != null -> NetworkResponse.Success(body)
                // An empty answer is what a function declared to return Unit expects.
                successType == Unit::class.java -> NetworkResponse.Success(Unit as T)
                else -> NetworkResponse.Failed.NetworkError(InvalidBodyException())
            }
        }

        override fun execute(): Response<NetworkResponse<T, Any>> =
            throw UnsupportedOperationException("NetworkResponseCall only supports enqueue")

        /**
         * Clones the wrapped call so the copy can be enqueued again with the same success type.
         */
        override fun clone(): Call<NetworkResponse<T, Any>> = NetworkResponseCall(delegate.clone(), successType)

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
