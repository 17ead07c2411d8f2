/*
 * Image viewer screen that inflates the product image layout, finds its pager, thumbnail strip and
 * back button, and wires them to imageUrls. Binding uses the AndroidAnnotations notifier pattern:
 * onCreate registers this fragment with its own notifier, onViewCreated fires that notifier, and
 * onViewChanged then looks views up through internalFindViewById on rootView. onViewChanged also
 * attaches a layout listener and a page-change listener to the pager and a CallbackDispatcher to
 * the thumbnail adapter. onDestroyView clears the view references so they are not kept after the
 * view is gone.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.CallbackDispatcher;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.order.adapter.PhotoListAdapter;

public final class ProductImageFragment extends ImagePagerBaseFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier bindingScope = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier scope = this.bindingScope;
        // Swapping in this fragment's notifier makes the registration below land on it; restoring
        // the previous notifier after super.onCreate leaves any outer scope as it was.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(scope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        viewPager = null;
        thumbnailList = null;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Runs from onViewCreated, after rootView has been inflated; finder is this fragment.
        this.viewPager = (ViewPager) finder.internalFindViewById(R.id.viewPager_product_imageDisplay);
        this.thumbnailList = (RecyclerView) finder.internalFindViewById(R.id.recyclerView_product_imageDisplay);
        View backButton = finder.internalFindViewById(R.id.buttonBack_product_imageDisplay);
        // A layout without the back button simply gets no click handler.
        if (backButton != null) {
            backButton.setOnClickListener((View v) -> {
                this.onBackPressed();
            });
        }

        FragmentActivity activity = getActivity();
        ArrayList urls = this.imageUrls;
        this.thumbnailAdapter = new PhotoListAdapter(activity, urls);
        // Orientation 0 is horizontal and not reversed, so thumbnails scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(activity, 0, false);
        this.thumbnailList.setLayoutManager(manager);
        this.thumbnailList.setAdapter(this.thumbnailAdapter);
        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new PagerLayoutListener(this));
        this.viewPager.addOnPageChangeListener(new PageChangeListener2(this));
        this.thumbnailAdapter.listener = new CallbackDispatcher(5, this);
    }

    public ProductImageFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_product_image_display, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.bindingScope.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        // Returns null before onCreateView and after onDestroyView.
        return root == null ? null : root.findViewById(id);
    }

}
