package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.cd2.careasyapps.signals.CeaSignalType;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

public class FormatterRangeFieldValue implements ICeaSignalFormatter {

	private double minValue;		// The min validation value
	private double maxValue;		// The max validation value
	private int returnValueType;	// The format to return
	private char decimalMarker = '.';	// Decimal marker by default is point '.'
	/**
	 * The multiplier applies only in processSignalValue. The range check uses the value before
	 * multiplication.
	 */
	private float multiplier = 1;		// Value multiplier by default 1 (no multiplication)
	
	/**
	 * Constructor FormatterRangeFieldValue only defines min and max values
	 * 
	 * @param min
	 *            Min value for signal
	 * @param max
	 *            Max value for signal
	 */
	public FormatterRangeFieldValue(double min, double max, int returnValueType) {
		this.minValue = min;
		this.maxValue = max;
		this.returnValueType = returnValueType;
	}
	
	/**
	 * Constructor
	 * 
	 * @param min
	 *            Min value for signal
	 * @param max
	 *            Max value for signal
	 * @param decimalMarker
	 *            Char with the decimal marker by default is '.' 
	 */
	public FormatterRangeFieldValue(double min, double max, int returnValueType, char decimalMarker) {
		this(min, max, returnValueType);
		this.decimalMarker = decimalMarker;
	}
	
	/**
	 * This constructor assigns every field directly instead of chaining to the other constructors.
	 */
	public FormatterRangeFieldValue(double min, double max, int returnValueType, char decimalMarker, float multiplier) {
		
		this.minValue = min;
		this.maxValue = max;
		this.returnValueType = returnValueType;
		this.decimalMarker = decimalMarker;
		this.multiplier = multiplier;
	}

	@Override
	public boolean validateSignalFormat(String value) throws Exception {

		if (value == null || value.equals("") || value.equals("null")) {
			// Value is null (not invalid)
			return true;
		}

		// Value must be able to parse to a number
		Double result;
		try {
			
			// Every occurrence of the marker is replaced, so with ',' the text "12,5" is checked
			// as 12.5, and "1,2,5" fails to parse.
			if(value.indexOf(decimalMarker) >= 0) {
				value = value.replace(decimalMarker, '.');
				result = Double.parseDouble(value);
			} else {
				result = Double.parseDouble(value);
			}

		} catch (Exception e) {
			PIMSLogger.INSTANCE.v(e, "Error in signal validation");
			PIMSLogger.INSTANCE.v("Parser" + e.getMessage());
			return false;
		}

		// Value must be in range
		if (result >= minValue && result <= maxValue) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public Object processSignalValue(String value) throws Exception {

		Object result = value;

		// Value must not be null
		if (value == null || value.equals("") || value.equals("null")) return null;
		value = value.replace(decimalMarker, '.');
		
		if(returnValueType == CeaSignalType.NUMERIC.getCode()){
			try{
				// NUMERIC gives a float times the multiplier: "12.5" with a multiplier of 10 gives
				// 125.0f.
				result = Float.parseFloat(value) * multiplier;
			}catch(Exception e){
				PIMSLogger.INSTANCE.v(e, "Error in signal processing");
				result = null;
			}
		}else if(returnValueType == CeaSignalType.INTEGER.getCode()){
			try{
				Double dv = Double.valueOf(Double.parseDouble(value)) * multiplier;
				// intValue truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
				result = dv.intValue();
			}catch(Exception e){
				PIMSLogger.INSTANCE.v(e, "Error in signal processing");
				result = null;
			}
		}else if(returnValueType == CeaSignalType.STRING.getCode()){}
		else{
			// An unknown return type yields null; the STRING type returns the text unchanged,
			// without the multiplier.
			result = null;
		}
		return result;
	}

}
