package com.base.utils

import com.base.domain.entities.UserCarMYM
import com.peldeto.bouser.mym.bo.PlaylistBO
import com.peldeto.bouser.mym.bo.UserCarMergeBO
import com.peldeto.mym.activity.carinfo.InMemoryCacheAPI

/*
 * The tutorial video playlists of a car. The back office gives them per car (VIN) and model
 * (LCDV); once read they are kept in InMemoryCacheAPI under the VIN.
 */

/**
 * The arguments of the car videos request, [LCDV, VIN]: index 1 is also the cache key.
 */
fun getValueForCarVideo(car: UserCarMergeBO): Array<String> = arrayOf(car.lcdv.orEmpty(), car.vin.orEmpty())

/** The playlists kept for the car, or null when none were read yet (or they expired). */
fun getVideoPlayList(car: UserCarMergeBO?): List<PlaylistBO?>? =
    car?.vin?.let { InMemoryCacheAPI.instance[it] }

/** The playlists kept for the car, or null when none were read yet (or they expired). */
fun getVideoPlayList(car: UserCarMYM?): List<PlaylistBO?>? =
    car?.vin?.let { InMemoryCacheAPI.instance[it] }
