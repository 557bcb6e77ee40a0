package com.base.data.datasources.boModels

import com.base.domain.entities.EvRoutingApp
import com.google.gson.annotations.SerializedName

/**
 * The car's contracts as the v2 back office gives them, one list per family. raccess contracts
 * have the same form as the remoteLev ones.
 */
data class ContractV2(
    @SerializedName("bta") val bta: List<Bta?>? = null,
    @SerializedName("services") val services: List<ServicesItem?>? = null,
    @SerializedName("nac") val nac: List<NacItem?>? = null,
    @SerializedName("club") val club: List<ClubItem?>? = null,
    @SerializedName("flexiLease") val flexiLease: List<FlexiLease?>? = null,
    @SerializedName("remoteLev") val remoteLev: List<RemoteLev?>? = null,
    @SerializedName("raccess") val raccess: List<RemoteLev?>? = null,
    @SerializedName("tmts") val tmts: List<Tmts?>? = null,
    @SerializedName("dscp") val dscp: List<Dscp?>? = null,
    @SerializedName("connectedAlarm") val connectedAlarm: List<ConnectedAlarm?>? = null,
    @SerializedName("evRoutingApp") val evRoutingApp: List<EvRoutingApp?>? = null
)
