/*
 * Names the two outcomes a request can have, Accepted or Declined.
 */
package com.obreno.pims.fcavehicleinformation.utils

enum class Status {
    Accepted,
    Declined
}
