package com.peldeto.mym.stats;

/**
 * The time step a statistics chart plots its trips by: one bar per hour, day, month or year.
 */
public enum EnumStatPeriodicity {
    HOUR,
    DAY,
    MONTH,
    YEAR
}
