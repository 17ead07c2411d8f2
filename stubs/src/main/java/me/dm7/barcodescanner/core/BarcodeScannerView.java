// Stand-in for the dm77 barcode scanner's me.dm7.barcodescanner.core.BarcodeScannerView (the
// library is not served by any registry here). Written from the app's calls: startCamera,
// stopCamera, setFlash, setAutoFocus.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

/**
 * A camera preview that hands frames to subclasses through Camera.PreviewCallback. The camera
 * (the back one, else the last one) is opened on a background thread; the preview runs on a
 * SurfaceView child once its surface exists. Without a camera nothing is opened and no frame
 * arrives.
 */
public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private final SurfaceView preview;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread cameraThread;
    private volatile Camera camera;
    private boolean surfaceReady;
    private boolean flash;
    private boolean autoFocus = true;

    public BarcodeScannerView(Context context) {
        this(context, null);
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startCamera() {
        int count = Camera.getNumberOfCameras();
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            cameraId = i;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }
        if (cameraId < 0) {
            return;
        }
        if (cameraThread == null) {
            cameraThread = new HandlerThread("CameraHandlerThread");
            cameraThread.start();
        }
        final int id = cameraId;
        new Handler(cameraThread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Camera opened;
                try {
                    opened = Camera.open(id);
                } catch (RuntimeException e) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        camera = opened;
                        applySettings();
                        startPreview();
                    }
                });
            }
        });
    }

    public void stopCamera() {
        Camera current = camera;
        if (current != null) {
            current.setOneShotPreviewCallback(null);
            current.stopPreview();
            current.release();
            camera = null;
        }
        if (cameraThread != null) {
            cameraThread.quit();
            cameraThread = null;
        }
    }

    public void setFlash(boolean flag) {
        flash = flag;
        applySettings();
    }

    public void setAutoFocus(boolean state) {
        autoFocus = state;
        applySettings();
    }

    /** Arms the camera for the next frame; subclasses call it again after a frame they could not use. */
    protected void requestNextFrame() {
        Camera current = camera;
        if (current != null) {
            current.setOneShotPreviewCallback(this);
        }
    }

    private void applySettings() {
        Camera current = camera;
        if (current == null) {
            return;
        }
        Camera.Parameters parameters = current.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        String focusMode = autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_FIXED;
        if (focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        current.setParameters(parameters);
    }

    private void startPreview() {
        Camera current = camera;
        if (current == null || !surfaceReady) {
            return;
        }
        try {
            current.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            return;
        }
        current.startPreview();
        requestNextFrame();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        Camera current = camera;
        if (current != null) {
            current.setOneShotPreviewCallback(null);
            current.stopPreview();
        }
    }
}
