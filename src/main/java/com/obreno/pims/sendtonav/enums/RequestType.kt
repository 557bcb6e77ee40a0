/*
 * The single request kind, which is sending a destination.
 */
package com.obreno.pims.sendtonav.enums

enum class RequestType { SEND_DESTINATION }
