package com.obreno.mmx.foundation.networkManager

/**
 * HTTP verb of a request; UPDATE is sent as PUT.
 */
enum class RequestType {
    GET,
    POST,
    UPDATE,
    PATCH,
    DELETE
}
