package com.obreno.mmx.foundation.communication

import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType

/**
 * What a component uses to talk: notifications between components ([IccInterface]) and HTTP
 * requests authorized with a [TokenType].
 */
interface ICommunicationManager : IccInterface {

    suspend fun <T> get(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T>

    suspend fun <T> post(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T>

    suspend fun <T> update(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T>

    suspend fun <T> patch(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T>

    suspend fun <T> delete(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T>
}
