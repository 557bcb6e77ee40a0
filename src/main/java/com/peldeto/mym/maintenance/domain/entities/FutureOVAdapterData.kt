package com.peldeto.mym.maintenance.domain.entities

import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO
import com.peldeto.mym.maintenance.view.items.OVItemTimeline

/**
 * What the future-interventions timeline of OV cars shows: its rows, whether it is zoomed,
 * whether the mileage can be edited, and the current alerts.
 */
class FutureOVAdapterData {
    var list: List<OVItemTimeline> = emptyList()
    var isZoom: Boolean = false
    var isMileageEditable: Boolean = false
    var alertList: List<AlertBO> = emptyList()
}
