package com.obreno.cd2.altranwrapper.tools;

/**
 * Big-endian conversions between numbers and bytes, and hex dumps, for the Altran frames.
 */
public final class DataHelper {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DataHelper() {
    }

    /**
     * Upper-case hex with two digits per byte; null gives "".
     */
    public static String byteArrayToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xFF;
            chars[i * 2] = HEX[v >>> 4];
            chars[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(chars);
    }

    /**
     * The first two bytes, big-endian.
     */
    public static short byteArrayToShort(byte[] data) {
        return (short) (((data[0] & 0xFF) << 8) | (data[1] & 0xFF));
    }

    /**
     * The first four bytes, big-endian.
     */
    public static int byteArrayToInt(byte[] data) {
        return ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
    }

    public static byte[] shortToByteArray(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
