/*
 * The constructor does all the work: it decodes the file, then packs each row of dots into
 * rowBytes bytes.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/**
 * An image file prepared for a receipt printer: read from disk and reduced to black and white
 * dots (one bit per dot, rows padded to whole bytes, bit 7 = leftmost dot, 1 = black).
 */
public final class PrintImage {

    public final int width;
    public final int height;
    /** Bytes per row. */
    public final int rowBytes;
    public final byte[] data;

    public PrintImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot read image " + path);
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // Rounds up to whole bytes. A 100-dot row needs (100 + 7) / 8 = 13 bytes, and its last 4
        // bits stay 0 (white).
        rowBytes = (width + 7) / 8;
        data = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                // Luminance runs from 0 to 255. Pure red gives 255 * 299 / 1000 = 76, so it prints
                // black when opaque. Dots that are half or more transparent always print white.
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    // Dot x goes in byte x / 8 at bit 7 − x % 8. For example, dot 10 sets 0x20 in
                    // the row's second byte.
                    data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
    }
}
