/*
 * Tells whether sending a request to the customer service worked.
 */
package com.base.domain.entities

enum class EIncidentState {
    SUCCESS,
    FAILURE
}
