package app.main;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.LinearLayout;

import e.h_2;

public class ScannerActivity extends h_2 implements g9.a_2.b_2 {

    public LinearLayout previewLayout;
    public g9.a_2 scannerView;
    public boolean autoFocus = true;

    /**
     * Releases the camera and stops the decode thread so other apps can open the camera while
     * paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        f9.a_2 cameraManager = this.scannerView;
        if (cameraManager.a != null) {
            cameraManager.b.b();
            f9.d preview = cameraManager.b;
            // Preview references are cleared before release so no frame work touches a released
            // camera.
            preview.a = null;
            preview.g = null;
            cameraManager.a.a.release();
            cameraManager.a = null;
        }
        HandlerThread decodeThread = cameraManager.e;
        if (decodeThread != null) {
            decodeThread.quit();
            cameraManager.e = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.scannerView.setResultHandler(this);
        f9.a_2 cameraManager = this.scannerView;
        cameraManager.setFlash(false);
        this.scannerView.setAutoFocus(autoFocus);
        g9.a_2 scannerView = this.scannerView;
        // 找到后置摄像头的 id，没有后置摄像头时用最后一个摄像头
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
            cameraId = i;
        }

        // The decode thread is created lazily because onPause quits it and sets it to null.
        if (scannerView.e == null) {
            scannerView.e = new f9.c_2(scannerView);
        }
        f9.c_2 decodeThread = scannerView.e;
        // Opening the camera is posted to the decode thread so the UI thread does not block.
        new Handler(decodeThread.getLooper()).post(new f9.b_2(decodeThread, cameraId));
    }

}
