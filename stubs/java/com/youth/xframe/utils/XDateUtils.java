// Stand-in for XFrame's XDateUtils: date formatting.
package com.youth.xframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XDateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
