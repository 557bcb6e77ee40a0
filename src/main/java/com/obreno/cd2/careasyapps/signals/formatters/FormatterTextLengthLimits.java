/*
 * Accepts a signal value only when its length lies within the minimum and maximum given at
 * construction, and returns accepted values unchanged.
 */
package com.obreno.cd2.careasyapps.signals.formatters;

/**
 * Class to prevent strings outside the allowed length range from being sent.
 */
public class FormatterTextLengthLimits implements ICeaSignalFormatter {

    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 64000 ;

    private int minLength;
    private int maxLength;

    public FormatterTextLengthLimits(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }
    @Override
    public boolean validateSignalFormat(String value) throws Exception {
        // A null value bypasses both bounds and counts as valid.
        if (value==null){
            return true;
        }
        int l=value.length();
        // Both bounds are inclusive: with limits 2 and 5, lengths 2 to 5 pass, while 1 and 6 fail.
        if (l<minLength){
            return false;
        }
        if (l>maxLength){
            return false;
        }
        return true;
    }

    @Override
    public Object processSignalValue(String value) throws Exception {
        return (value);
    }
}
