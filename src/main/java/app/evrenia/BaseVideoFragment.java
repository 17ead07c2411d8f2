/*
 * Base fragment holding the video list view that VideoListFragment binds and VideoListSubscriber
 * fills.
 */
package app.evrenia;

import app.base.BaseFragment;

import com.ixrilor.android.control.DelayBindRecyclerView;

public class BaseVideoFragment extends BaseFragment {
    public static final int ZERO_CODE = 0;

    public DelayBindRecyclerView videoList;
}
