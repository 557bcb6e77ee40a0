package com.dralelix.sdk.core;

import java.util.Arrays;

/**
 * A value read from or written to a property: the raw bytes sent on the wire. A boolean is one
 * byte (1 or 0); numbers read back as the big endian unsigned value of the bytes.
 */
public class DQData {
    private final byte[] rawValue;

    public DQData(boolean value) {
        this(new byte[]{(byte) (value ? 1 : 0)});
    }

    public DQData(byte[] rawValue) {
        this.rawValue = rawValue == null ? new byte[0] : rawValue.clone();
    }

    public byte[] getRawValue() {
        return rawValue.clone();
    }

    /** The bytes as a big endian unsigned number (0 for no bytes). */
    public double getDoubleValue() {
        long value = 0;
        int length = Math.min(rawValue.length, 8);
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (rawValue[i] & 0xFF);
        }
        return value >= 0 ? value : (value >>> 1) * 2.0 + (value & 1);
    }

    public boolean getBooleanValue() {
        for (byte b : rawValue) if (b != 0) return true;
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DQData && Arrays.equals(rawValue, ((DQData) other).rawValue);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(rawValue);
    }

    @Override
    public String toString() {
        return "DQData" + Arrays.toString(rawValue);
    }
}
