package com.obreno.cd2.careasyapps.signals.formatters;

/**
 * Class to format the result 
 *
 */
public class FormatterOtherEnergyTypeAIO2021 implements ICeaSignalFormatter{

	@Override
	public boolean validateSignalFormat(String value) throws Exception {

		// Null or empty value is accepted
		if (value == null || value.equals("") || value.equals("null")) return true;

		try {
			Integer.parseInt(value);
		}
		catch (Throwable e) {
			return false;
		}	

		return true;
	}

	@Override
	public Object processSignalValue(String value) throws Exception {

		// Null or empty value gives null
		if (value == null || value.equals("") || value.equals("null")) return null;

		// Only 0 maps to 0; any other integer, including a negative one, maps to 1, so "3" gives
		// 1.
		return Integer.parseInt(value) == 0 ? 0 : 1;

	}


}
