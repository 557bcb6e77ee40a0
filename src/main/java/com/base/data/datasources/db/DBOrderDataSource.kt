/*
 * Declares suspend storage for orders keyed by email, VIN and a type string; only
 * insertOrUpdateOrder reports a Boolean result.
 */
package com.base.data.datasources.db

import com.base.domain.entities.OrderBOMyM

interface DBOrderDataSource {
    suspend fun getOrder(
        email: String,
        vin: String,
        type: String
    ): OrderBOMyM?

    suspend fun insertOrUpdateOrder(order: OrderBOMyM): Boolean
    suspend fun deleteByType(email: String, orderId: String, type: String)
}
