/*
 * Reads a file bundled in the app's assets into a string.
 */
package com.gz.tfw.healthysports.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Asset files.
 */
public class FileUtil {

    /** The asset read whole as UTF-8 text; null when it cannot be read. */
    public static String getAssets(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, so assets of any size are read
            // whole; try-with-resources closes the stream on both the success and the failure
            // path.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
