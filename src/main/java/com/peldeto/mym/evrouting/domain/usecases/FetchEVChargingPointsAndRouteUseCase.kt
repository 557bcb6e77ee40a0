/*
 * Turns a calculated EV route into flagged map points. The list first holds the last point of each
 * leg flagged true, then every point of every leg flagged false, so each leg's end appears twice.
 * Points missing latitude or longitude are skipped. Two legs of three valid points give two true
 * entries followed by six false ones.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.CalculateEVRouteResponse
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This use case is responsible to get the lat longs from calculate EV route api.
 * */
class FetchEVChargingPointsAndRouteUseCase() {
    suspend operator fun invoke(routeInfo: CalculateEVRouteResponse): List<Pair<Boolean, LatLng>> {
        return withContext(Dispatchers.Default) {
            buildList {
                // Every leg must have at least one point, since last() throws on an empty list.
                addAll(
                    routeInfo.legs.mapNotNull { legs ->
                        if (legs.points.last().longitude == null || legs.points.last().latitude == null) null else Pair(
                            true, LatLng(
                                legs.points.last().latitude!!.toDouble(),
                                legs.points.last().longitude!!.toDouble()
                            )
                        )
                    }
                )
                for (i in routeInfo.legs) {
                    for (j in i.points) {
                        if (j.latitude == null || j.longitude == null) {
                            continue
                        }
                        add(Pair(false, LatLng(j.latitude!!.toDouble(), j.longitude!!.toDouble())))
                    }
                }
            }

        }
    }
}
