/*
 * Maps order reads and writes between OrderBOMyM and OrderDAO. It converts with toMym() on the way
 * out and toMMX() on the way in, and passes DAO results through unchanged.
 */
package com.base.framework.datasources.impl.db

import com.base.data.datasources.db.DBOrderDataSource
import com.base.domain.entities.OrderBOMyM
import com.base.domain.entities.toMym
import com.peldeto.mmx.userprofile.implementation.dao.OrderDAO

internal class DBOrderDataSourceImpl(
    private val orderDAO: OrderDAO,
) : DBOrderDataSource {

    override suspend fun getOrder(email: String, vin: String, type: String): OrderBOMyM? {
        // Gives null when the DAO finds no order for this email, vin and type. Otherwise the
        // result is converted with toMym().
        return orderDAO.getByType(email, vin, type)?.toMym()
    }

    override suspend fun insertOrUpdateOrder(order: OrderBOMyM): Boolean {
        return orderDAO.insertOrUpdate(order.toMMX())
    }

    /**
     * The orderId argument is sent to the DAO as its vin parameter.
     */
    override suspend fun deleteByType(email: String, orderId: String, type: String) {
        orderDAO.deleteByType(
            email = email,
            vin = orderId,
            type = type
        )
    }
}
