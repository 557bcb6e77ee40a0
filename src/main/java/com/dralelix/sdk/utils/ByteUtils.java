package com.dralelix.sdk.utils;

import java.util.Vector;

/**
 * Byte helpers of the SDK's protocol code.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * The bytes held by a vector of {@link Byte} (or any numbers, cut to their low byte), in order.
     */
    public static byte[] getPrimitiveArray(Vector<?> bytes) {
        byte[] result = new byte[bytes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Number) bytes.get(i)).byteValue();
        }
        return result;
    }
}
