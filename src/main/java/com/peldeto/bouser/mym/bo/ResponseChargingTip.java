/*
 * Wraps the list of charging tips that Gson fills from the JSON key charging_tips. The list stays
 * null when that key is absent.
 */
package com.peldeto.bouser.mym.bo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Charging FAQ of a vehicle type.
 */
public class ResponseChargingTip {

    @SerializedName("charging_tips")
    private List<ChargingTipBO> chargingTips;

    public List<ChargingTipBO> getChargingTips() { return chargingTips; }
    public void setChargingTips(List<ChargingTipBO> chargingTips) { this.chargingTips = chargingTips; }
}
