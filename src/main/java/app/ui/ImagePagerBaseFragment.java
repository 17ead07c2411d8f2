/*
 * Shared state for an image viewer fragment: a pager, a thumbnail list, its adapter and the image
 * URLs that subclasses show.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.order.adapter.PhotoListAdapter;

public class ImagePagerBaseFragment extends BaseFragment {
    public ViewPager viewPager;
    public RecyclerView thumbnailList;
    public PhotoListAdapter thumbnailAdapter;
    public ArrayList imageUrls;
    public static final int DEFAULT_PAGE = 0;

    public ImagePagerBaseFragment() {
        // Created empty here, so a subclass can hand it to an adapter before any URLs are added.
        imageUrls = new ArrayList();
    }
}
