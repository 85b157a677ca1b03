// Stand-in for XFrame's XEmptyUtils: emptiness test for any object.
package com.youth.xframe.utils;

public class XEmptyUtils {

    /** True for null and for an empty CharSequence. */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj instanceof CharSequence && ((CharSequence) obj).length() == 0;
    }
}
