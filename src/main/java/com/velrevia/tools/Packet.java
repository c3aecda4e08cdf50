package com.velrevia.tools;

/**
 * Little-endian int packing for the camera's binary messages.
 */
public class Packet {

    public static int byteArrayToInt_Little(byte[] b, int from) {
        return (b[from] & 0xff) | (b[from + 1] & 0xff) << 8 | (b[from + 2] & 0xff) << 16 | (b[from + 3] & 0xff) << 24;
    }

    public static void intToByteArray_Little(int value, byte[] b, int from) {
        for (int i = 0; i < 4; i++) {
            b[from + i] = (byte) (value >> (8 * i));
        }
    }

    /** The values one after another, four bytes each. */
    public static byte[] intsToByteArray_Little(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            intToByteArray_Little(values[i], b, i * 4);
        }
        return b;
    }
}
