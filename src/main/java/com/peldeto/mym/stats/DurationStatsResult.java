/*
 * Specialises the shared stats result for durations given in hours. The constructor reads short
 * hour and minute labels from the culture context and upper-cases them when the allowAllCaps
 * resource is set. It then builds a DurationFormatter, which getValueFormatter returns. The
 * formatted getters are inherited, so they still print the raw float; only the formatter renders
 * hours and minutes.
 */
package com.peldeto.mym.stats;

import android.content.Context;

import com.base.domain.entities.StatTypeData;
import com.base.utils.UtilsKt;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.mym.R;

import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

public class DurationStatsResult extends StatsResult {


	private Format formatter;
	private final String unitMin;

	public DurationStatsResult(Context context, Date startDate, Date endDate, EnumStatPeriodicity periodicity) {
		super(context, startDate, endDate, periodicity);
		// Labels come from the culture context, but the allowAllCaps flag below is read from the
		// plain context.
		Context cultureContext = UtilsKt.getCultureContext(context);
		this.type = StatTypeData.DURATION;
		unit = cultureContext.getString(R.string.Common_Time_Hour_Short);
		unitMin = cultureContext.getString(R.string.Common_Time_Minute_Short);
		// toUpperCase without a locale uses the device default locale, not the culture locale
		// handed to the formatter.
		if (context.getResources().getBoolean(R.bool.allowAllCaps)) {
			formatter = new DurationFormatter(unit.toUpperCase(), unitMin.toUpperCase(), new CultureConfigurationService(context).getCurrentLocale());
		} else {
			formatter = new DurationFormatter(unit, unitMin, new CultureConfigurationService(context).getCurrentLocale());
		}
	}

	@Override
	public Format getValueFormatter() {
		return formatter;
	}


	/**
	 * NumberFormat whose double overload renders a number of hours as hours-and-minutes text, with
	 * each count padded to width two.
	 */
	private static class DurationFormatter extends NumberFormat {

		private String hourShortUnit;
		private String minShortUnit;
		private final Locale locale;

		public DurationFormatter(String hourShortUnit, String minShortUnit, Locale currentLocal) {
			this.hourShortUnit = hourShortUnit;
			this.minShortUnit = minShortUnit;
			this.locale = currentLocal;
		}

		@Override
		public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
			// Worked example: 1.75 h is 6300 s, which gives 1 hour with 2700 s left, that is 45
			// minutes, so the text is " 1" plus the hour unit plus "45". For 0.5 h there are 30
			// minutes and no hours, so only the minute form is used.
			long nbHours = 0;
			long nbMinutes = 0;
			// number is a duration in hours
			float seconds = (float) (number * 3600);
			if (seconds >= 3600) {
				nbHours = (long) (seconds / 3600);
				seconds -= (float) (nbHours * 3600);
			}

			// Leftover seconds under 60 are dropped, not rounded: 0.01 h is 36 s and prints a zero
			// minute count. Negative input also ends with both counts at zero.
			if (seconds >= 60) {
				nbMinutes = (long) (seconds / 60);
			}

			if (nbHours < 1) {
				return new StringBuffer(String.format(locale, "%2d%s", nbMinutes, minShortUnit));
			} else {
				return new StringBuffer(String.format(locale, "%2d%s%2d", nbHours, hourShortUnit, nbMinutes));
			}
		}

		@Override
		public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
			return null;
		}

		@Override
		public Number parse(String source, ParsePosition parsePosition) {
			return null;
		}

		/**
		 * Compares the two unit labels and the NumberFormat state; the locale takes no part, and
		 * hashCode follows the same fields.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			if (!super.equals(o)) return false;

			DurationFormatter that = (DurationFormatter) o;

			if (!hourShortUnit.equals(that.hourShortUnit)) return false;
			return minShortUnit.equals(that.minShortUnit);
		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			result = 31 * result + hourShortUnit.hashCode();
			result = 31 * result + minShortUnit.hashCode();
			return result;
		}
	}
}
