/*
 * Declares dealer detail operations: setting or clearing the user's preferred dealer, loading a
 * basket by id, and delivering the advisor review configuration through a registered callback
 * instead of a return value, alongside a paired registerBus and unregisterBus.
 */
package com.peldeto.mym.dealer.domain.repository

import com.base.domain.entities.ResultEvent
import com.peldeto.bouser.mym.rest.mapping.Basket
import com.peldeto.mym.dealer.domain.entities.BOGetAdvisorReviewConfigData

interface DealerDetailsRepository {

    suspend fun addUserPreferredDealer(siteGeoId: String): ResultEvent<Boolean>

    suspend fun removeUserPreferredDealer(): ResultEvent<Boolean>

    suspend fun getBasket(basketId: Int): ResultEvent<Basket>

    fun registerBus()

    fun unregisterBus()

    fun registerCallbackBOGetAdvisorReviewConfig(callback: ((result: ResultEvent<BOGetAdvisorReviewConfigData>) -> Unit))
}
