/*
 * Works out which kind of token an outgoing OkHttp request needs by reading its TOKEN_TYPE header
 * and, for AWS-style tokens, which FCAApiKey that header names. getTokenType classifies the
 * header, clean strips it off the request, and retryCount reads how many times a response's
 * request has been retried. Subclasses supply the intercept step and the two abstract retry hooks.
 */
package com.obreno.mmx.foundation.networkManager.interceptor

import com.obreno.mmx.foundation.tools.FCAApiKey
import com.obreno.mmx.foundation.tools.TokenType

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class TokenInterceptor: Interceptor {

    fun getTokenType(request   : Request) : TokenType {

        // A missing header and a header that matches no known name both give TokenType.None; the
        // checks run in order, so a value matching several names takes the first.
        return request.headers["TOKEN_TYPE"]?.let {
            when {
                it.contains(TokenType.CVSToken.name , ignoreCase = true ) -> { TokenType.CVSToken }
                it.contains(TokenType.NotConnectedAWSToken().name , ignoreCase = true) -> getNotConnectedAWSTokenType(apiTokenType = it)
                it.contains(TokenType.AWSToken().name , ignoreCase = true) -> getAWSTokenType(apiTokenType = it)
                else -> {TokenType.None}
            }
        } ?: TokenType.None
    }

    /**
     * Unlike the outer check, this key match is case-sensitive, and FCL is tried before SDP and
     * COGNITO, so a value naming two keys gets FCL; no match still gives an AWSToken, carrying
     * FCAApiKey.NONE.
     */
    private fun getAWSTokenType(apiTokenType : String) : TokenType {
        return when {
            apiTokenType.contains(FCAApiKey.FCL.name) -> { TokenType.AWSToken(FCAApiKey.FCL) }
            apiTokenType.contains(FCAApiKey.SDP.name) -> { TokenType.AWSToken(FCAApiKey.SDP) }
            apiTokenType.contains(FCAApiKey.COGNITO.name) -> { TokenType.AWSToken(FCAApiKey.COGNITO) }
            else -> { TokenType.AWSToken(FCAApiKey.NONE) }
        }
    }

    private fun getNotConnectedAWSTokenType(apiTokenType : String) : TokenType {
        return when {
            apiTokenType.contains(FCAApiKey.FCL.name) -> { TokenType.NotConnectedAWSToken(FCAApiKey.FCL) }
            apiTokenType.contains(FCAApiKey.SDP.name) -> { TokenType.NotConnectedAWSToken(FCAApiKey.SDP) }
            apiTokenType.contains(FCAApiKey.COGNITO.name) -> { TokenType.NotConnectedAWSToken(FCAApiKey.COGNITO) }
            else -> { TokenType.NotConnectedAWSToken(FCAApiKey.NONE) }
        }
    }

    /**
     * A null response or a missing header counts as 0 retries; toInt throws on a value that is not
     * a number.
     */
    fun retryCount(response  : Response ?) : Int {
        return response?.request?.header("xInternalRetryCount")?.toInt() ?: 0
    }

    /**
     * newBuilder copies the request, so the caller's request still carries the header.
     */
    fun clean(request  : Request) : Request {
        return request.newBuilder().removeHeader("TOKEN_TYPE").build()
    }

    abstract fun canRetryRequest(request   : Request , token : String) : Boolean
    abstract fun retry(request             : Request , token : String) : Request?
}
