package com.obreno.pims.core.v2.tools

/**
 * Kind of facade call an interceptor is handling.
 */
enum class Type {
    GET,
    SET,
    SUBSCRIBE,
    UNSUBSCRIBE
}
