package app.main;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.google.zxing.Result;

import app.util.UiHelper;

public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    public LinearLayout previewLayout;
    public ZXingScannerView scannerView;
    public boolean autoFocus = true;

    /**
     * Releases the camera and stops the decode thread so other apps can open the camera while
     * paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.scannerView.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.scannerView.setResultHandler(this);
        this.scannerView.setFlash(false);
        this.scannerView.setAutoFocus(autoFocus);
        // 找到后置摄像头的 id，没有后置摄像头时用最后一个摄像头
        this.scannerView.startCamera();
    }

    /**
     * A decoded code goes to the page that is showing, the same way the device scanners hand it
     * on (ThreadTitleListener), and the camera screen closes.
     */
    @Override
    public void handleResult(Result result) {
        new ThreadTitleListener((MainActivity) UiHelper.currentActivity).onScanned(result.getText());
        finish();
    }

}
