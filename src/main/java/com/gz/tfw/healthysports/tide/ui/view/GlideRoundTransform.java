/*
 * Glide bitmap transformation that center-crops to the requested size and rounds the corners by a
 * radius fixed at construction. equals, hashCode and updateDiskCacheKey all derive from the class
 * ID plus that radius. As a result, Glide treats two instances with the same radius as one
 * transformation for memory and disk caching.
 */
package com.gz.tfw.healthysports.tide.ui.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to the target size and rounds its corners by 8dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.gz.tfw.healthysports.tide.ui.view.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // 8dp in pixels, truncated: at density 2.75 this gives (int) 22.0 = 22, and at 1.5 it
        // gives 12.
        radius = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
