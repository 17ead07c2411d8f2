/*
 * Creates the scanner view in code and adds it to fill llRoot. It then finds the preview
 * SurfaceView among the scanner view's direct children so the base class can reach it.
 * onDestroyView drops both references, and the base lifecycle methods then see null and do
 * nothing.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The camera scan page with its views: the scanner view fills llRoot of fragment_scanner. */
public final class ScanFragmentImpl extends ScanFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scanner, container, false);
        LinearLayout previewLayout = root.findViewById(R.id.llRoot);
        scannerView = new ZXingScannerView(getActivity());
        previewLayout.addView(scannerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only direct children are searched. If several are SurfaceViews the last one wins, and if
        // none is found surfaceView stays null.
        for (int i = 0; i < scannerView.getChildCount(); i++) {
            if (scannerView.getChildAt(i) instanceof SurfaceView) {
                surfaceView = (SurfaceView) scannerView.getChildAt(i);
            }
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scannerView = null;
        surfaceView = null;
    }
}
