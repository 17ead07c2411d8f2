/*
 * Camera start and stop follow the fragment's lifecycle. onResume calls surfaceCreated, which
 * starts the camera once, guarded by hasSurface. onPause stops the camera and clears the flag, so
 * the next resume starts it again. The subclass supplies the views, and when they are null nothing
 * starts. Each decoded result goes to listener if one is set.
 */
package app.fragment;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;

import app.base.BaseFragment;
import app.scanner.ScanDevice;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The camera scan page of the phone device type (MasterScanner.trigger pushes it): a dm77
 * ZXingScannerView shows the back camera and decodes its frames with ZXing; the first code read
 * goes to {@code listener} (MasterScanner's, which closes the page and hands the code to the page
 * that asked for it). The camera runs while the page is resumed. ScanFragmentImpl builds the views.
 */
public class ScanFragment extends BaseFragment implements ZXingScannerView.ResultHandler {
    public static final String TAG = "ScanFragment";

    public ScanDevice.ScanListener listener;
    public ZXingScannerView scannerView;
    /** The camera preview's surface (inside scannerView). */
    public SurfaceView surfaceView;
    /** True while the camera is started on the preview. */
    public boolean hasSurface;

    /** Starts the camera on the preview; nothing happens when it is already started or there are no views. */
    public void surfaceCreated(SurfaceHolder holder) {
        if (hasSurface || scannerView == null) {
            return;
        }
        hasSurface = true;
        scannerView.setResultHandler(this);
        scannerView.setFlash(false);
        scannerView.setAutoFocus(true);
        scannerView.startCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        surfaceCreated(surfaceView == null ? null : surfaceView.getHolder());
    }

    @Override
    public void onPause() {
        super.onPause();
        // stopCamera is skipped when the views are gone, but hasSurface is always cleared so the
        // next resume can start the camera.
        if (scannerView != null) {
            scannerView.stopCamera();
        }
        hasSurface = false;
    }

    /** A decoded code (called on the main thread). */
    @Override
    public void handleResult(Result result) {
        // The listener is read once into a local, so the null check and the call use the same
        // reference.
        ScanDevice.ScanListener scanListener = listener;
        if (scanListener != null) {
            scanListener.onScanned(result.getText());
        }
    }
}
