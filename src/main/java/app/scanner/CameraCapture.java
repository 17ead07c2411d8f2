/*
 * Builds a camera picture callback. The callback saves the captured JPEG, decodes it downsampled
 * and passes it through ImageProcessor.adjustBitmap. It then re-encodes the result as JPEG at
 * quality 90 to ImageProcessor.photoPath, adds an entry to photoList and restarts the preview.
 */
package app.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import app.melrozo.config.AppConfig;
import app.util.FileUtils;
import app.util.ImageProcessor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CameraCapture {
	public CameraCapture() {
		new Camera.PictureCallback() {
			@Override
			public final void onPictureTaken(byte[] data, Camera camera) {
				String path = ImageProcessor.photoPath;
				File file = new File((String)null);
				OutputStream out = null;
				try {
					try {
						out = FileUtils.openOutputStream(file);
						out.write(data);
						out.close();
					} finally {
						out.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (file.exists()) {
					try {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// The first pass reads only the image size into opts without allocating
						// pixels, so calculateSampleSize can choose inSampleSize before the real
						// decode.
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile((String)null, opts);
						int scale = ImageProcessor.calculateSampleSize(opts);
						opts.inSampleSize = scale;
						// The second pass decodes the pixels at the chosen sample size. A value of
						// 4 gives a bitmap a quarter as wide and a quarter as high.
						opts.inJustDecodeBounds = false;
						Bitmap bitmap = BitmapFactory.decodeFile((String)null, opts);
						bitmap = ImageProcessor.adjustBitmap(bitmap);
						// mkdir creates only this one directory, not missing parents.
						File dir = new File(AppConfig.filesDir);
						if (!dir.exists()) {
							dir.mkdir();
						}
						file = new File(ImageProcessor.photoPath);
						FileOutputStream fos = new FileOutputStream(file);
						if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
							fos.flush();
							fos.close();
						}
						
						// Frees the bitmap's pixel memory once it has been written.
						if (!bitmap.isRecycled()) {
							bitmap.recycle();
						}
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					ImageProcessor.photoList.add(null);
				}
				// The camera stops its preview after taking a picture, so restarting it keeps the
				// viewfinder live for the next shot.
				camera.startPreview();
			}
		};
	}
}
