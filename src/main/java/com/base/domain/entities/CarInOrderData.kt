/*
 * Pairs an optional OrderBOMyM with a mutable flag that starts as false.
 */
package com.base.domain.entities

data class CarInOrderData (
    var orderBOMyM: OrderBOMyM? = null,
    var isCarInOrder: Boolean = false
)
