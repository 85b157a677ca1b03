package com.gz.tfw.healthysports.utils;

/**
 * Bytes for BLE commands.
 */
public class BleUtils {

    /** Two hex digits a byte, either case, e.g. "A1ff" gives {0xA1, 0xFF}; null or empty gives null. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
