/*
 * Shared static state and helpers for camera photos: a fixed output path, a running list of taken
 * photos, and two size helpers. calculateSampleSize chooses a cheaper decode, and adjustBitmap
 * then brings the decoded bitmap to its final size.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.melrozo.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos taken with the camera (app.scanner.CameraCapture): where the picture is written, the list of
 * pictures taken, and the down-sampling of a full-size camera picture before it is saved.
 */
public final class ImageProcessor {

    /** Longest side, in pixels, of a saved photo. */
    public static final int MAX_SIZE = 1280;

    /** File the taken photo is written to (in the app's Files folder). */
    public static String photoPath = AppConfig.getPhotoFolder() + "camera.jpg";

    /** Photos taken so far. */
    public static final List<String> photoList = new ArrayList<>();

    /** Power-of-two inSampleSize that brings the decoded bounds (inJustDecodeBounds) to at most MAX_SIZE on the longest side. */
    public static int calculateSampleSize(BitmapFactory.Options options) {
        int longest = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The size is doubled only while the halved side would still reach MAX_SIZE, so the
        // decoded longest side stays at or above 1280 and adjustBitmap finishes the scaling. For
        // example, 4000 gives 2 (a side of 2000), 2560 gives 2 (1280) and 2000 gives 1. A zero or
        // negative bound also gives 1.
        while (longest / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The bitmap to save: scaled down to MAX_SIZE on the longest side when larger, else as it is. */
    public static Bitmap adjustBitmap(Bitmap bitmap) {
        // null, and any bitmap already within MAX_SIZE on both sides, is returned as the same
        // object.
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= MAX_SIZE) {
            return bitmap;
        }
        Bitmap scaled = AppConfig.scaleBitmap(bitmap, MAX_SIZE, MAX_SIZE);
        // The source is recycled only when scaleBitmap returned a different bitmap, so one handed
        // back unchanged stays usable.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
