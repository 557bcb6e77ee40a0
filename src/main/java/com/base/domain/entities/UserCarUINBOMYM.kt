package com.base.domain.entities

import com.peldeto.mmx.user.iuser.bo.UserCarUINBO

/**
 * A head unit of the car: its UIN, hardware and software references and the protocol it speaks.
 */
data class UserCarUINBOMYM(
    val vin: String?,
    val uin: String?,
    val hwRefNum: String?,
    val swType: String?,
    val tcuModel: String?,
    val tcuRegion: String?,
    val tcuRelease: String?,
    val swVersion: String?,
    val protocol: String?
) {
    fun toMMX(): UserCarUINBO = UserCarUINBO().also {
        it.vin = vin
        it.uin = uin
        it.hwRefNum = hwRefNum
        it.swType = swType
        it.tcuModel = tcuModel
        it.tcuRegion = tcuRegion
        it.tcuRelease = tcuRelease
        it.swVersion = swVersion
        it.protocol = protocol
    }
}

fun UserCarUINBO.toMym(): UserCarUINBOMYM =
    UserCarUINBOMYM(vin, uin, hwRefNum, swType, tcuModel, tcuRegion, tcuRelease, swVersion, protocol)
