/*
 * Specialises the shared stats result for average consumption. The constructor sets the type and
 * takes the unit from UnitService. Every formatted getter uses one decimal pattern, which
 * getValueFormatter also exposes.
 */
package com.peldeto.mym.stats;

import android.content.Context;

import com.base.domain.entities.StatTypeData;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;

public class ConsumptionStatsResult extends StatsResult {

    private DecimalFormat decimalFormat;

    public ConsumptionStatsResult(Context context, Date startDate, Date endDate, EnumStatPeriodicity periodicity) {
        super(context, startDate, endDate, periodicity);
        this.type = StatTypeData.AVERAGE_CONSUMPTION;
        // At most one decimal and no trailing zero: 5.26 gives "5.3", 6.0 gives "6".
        decimalFormat = new DecimalFormat("#.#");
        // unitService is the inherited lazy field; getValue resolves it on first use.
        unit = unitService.getValue().getAverageConsumptionUnit();
    }

    public String getFormattedTotal() {
        return decimalFormat.format(total);
    }

    public String getFormattedTotalPreviousPeriod() {
        return decimalFormat.format(totalPreviousPeriod);
    }

    public String getFormattedMinValue() {
        return decimalFormat.format(minValue);
    }

    public String getFormattedMaxValue() {
        return decimalFormat.format(maxValue);
    }

    public String getFormattedAverage() {
        return decimalFormat.format(average);
    }

    public Format getValueFormatter() {
        return decimalFormat;
    }

}
