/*
 * Declares the suspend operations a back-office source provides for a user's vehicles: adding and
 * deleting them, updating mileage and CEA data, reading vehicle info, reading a VIN from a
 * picture, checking map updates and reloading an order. Most return ResultEvent, but
 * getMapSoftUpdate returns Result, and one non-suspend method hands out a GenericObservable of
 * String.
 */
package com.base.data.datasources.boModels

import com.base.domain.entities.MapSoftUpdateResponse
import com.base.domain.entities.OrderBOMyM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import com.peldeto.bouser.mym.rest.mapping.UserVehicle

interface BOCarDataSource {

    suspend fun addVehicle(vin:String,mileage:Long):ResultEvent<Boolean>

    suspend fun deleteVehicle(vin:String):ResultEvent<Boolean>

    suspend fun deleteOrderVehicle(oidInCommand:String):ResultEvent<Boolean>

    suspend fun updateCeaMultiprotocol(vin:String,date:String):ResultEvent<UserVehicle>

    /**
     * Unlike the other vehicle calls, vin may be null here, and a language is passed with the new
     * mileage.
     */
    suspend fun updateBoMileage(mileage:Long,vin:String?,language:String):ResultEvent<UserVehicle>

    suspend fun getVehicleInfo(vin:String,language:String?):ResultEvent<UserCarMYM>

    /**
     * The picture arrives as a Base64 string; Vin needs no import, so it resolves from this
     * package.
     */
    suspend fun getVinByOCR(picBase64: String):ResultEvent<Vin>

    suspend fun getMapSoftUpdate(vin:String):Result<MapSoftUpdateResponse>

    suspend fun reloadOrder(email:String,orderId:String):ResultEvent<OrderBOMyM>

    fun getUpdateMileageBOObservable(): GenericObservable<String>

}
