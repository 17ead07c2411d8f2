/*
 * A fragment that holds a public logo view and two static values; when destroyed, it only calls
 * the base fragment.
 */
package app.ui;

import android.widget.ImageView;

import app.base.BaseFragment;

public class ImageFragment extends BaseFragment  {


    public ImageView logoView;
    public static long lastUpdateTime = 0;
    public static final int defaultMode = 0;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
