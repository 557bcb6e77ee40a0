/*
 * Specialises the shared stats result for fuel cost. The unit is the price unit from UnitService,
 * and every formatted getter delegates to its getRoundedPrice. A separate whole-number
 * DecimalFormat is handed out by getValueFormatter.
 */
package com.peldeto.mym.stats;

import android.content.Context;

import com.base.domain.entities.StatTypeData;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;

public class FuelCostStatsResult extends StatsResult {

    private DecimalFormat decimalFormat;

    public FuelCostStatsResult(Context context, Date startDate, Date endDate, EnumStatPeriodicity periodicity) {
        super(context, startDate, endDate, periodicity);
        this.type = StatTypeData.FUEL_COST;
        // "0" forces at least one digit and no decimals: 0.4 gives "0", 12.6 gives "13". The
        // getters below do not use it.
        decimalFormat = new DecimalFormat("0");
        unit = unitService.getValue().getPriceUnit();
    }

    public String getFormattedTotal() {
        // getValue resolves the inherited lazy UnitService on its first call.
        return unitService.getValue().getRoundedPrice(total);
    }

    public String getFormattedTotalPreviousPeriod() {
        return unitService.getValue().getRoundedPrice(totalPreviousPeriod);
    }

    public String getFormattedMinValue() {
        return unitService.getValue().getRoundedPrice(minValue);
    }

    public String getFormattedMaxValue() {
        return unitService.getValue().getRoundedPrice(maxValue);
    }

    public String getFormattedAverage() {
        return unitService.getValue().getRoundedPrice(average);
    }

    public Format getValueFormatter() { return decimalFormat; }

}
