/*
 * Checks and converts signal values written as hexadecimal text to Integer.
 */
package com.obreno.cd2.careasyapps.signals.formatters;

/**
 * Values written as hexadecimal text, such as the GPS quality byte "ff" (255).
 */
public class FormatterHexInteger implements ICeaSignalFormatter {

    @Override
    public boolean validateSignalFormat(String value) throws Exception {
        if (value == null || value.equals("") || value.equals("null")) {
            return true;
        }
        // Allows one to eight hex digits after trimming, so "ff" passes and the nine-digit
        // "1ffffffff" fails.
        return value.trim().matches("[0-9a-fA-F]{1,8}");
    }

    @Override
    public Object processSignalValue(String value) throws Exception {
        if (value == null || value.equals("") || value.equals("null")) {
            return null;
        }
        // The text is parsed as a long, then cast to int, so eight digits above 7fffffff wrap to
        // negative: "ffffffff" gives -1.
        return (int) Long.parseLong(value.trim(), 16);
    }
}
