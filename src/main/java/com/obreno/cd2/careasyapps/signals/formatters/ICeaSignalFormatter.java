package com.obreno.cd2.careasyapps.signals.formatters;

/**
 * Validates and converts the raw text of one signal value.
 */
public interface ICeaSignalFormatter {
    boolean validateSignalFormat(String value) throws Exception;

    Object processSignalValue(String value) throws Exception;
}
