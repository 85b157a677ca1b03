package com.gz.tfw.healthysports.utils;

import java.util.Locale;

/**
 * Time labels.
 */
public class TimeUtils {

    /** Milliseconds as "mm:ss", e.g. 65000 gives "01:05". */
    public static String formatTime(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
