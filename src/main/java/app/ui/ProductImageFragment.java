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

import app.base.IndexedListener;
import binding.BindingScope;
import views.ViewBindable;
import views.ViewFinder;
import app.order.adapter.PhotoListAdapter;

public final class ProductImageFragment extends ImagePagerBaseFragment implements ViewFinder, ViewBindable {
    public View rootView;
    public final BindingScope bindingScope = new BindingScope(1);

    @Override
    public final void onCreate(Bundle bundle) {
        BindingScope scope = this.bindingScope;
        BindingScope previous = BindingScope.current;
        BindingScope.current = scope;
        BindingScope.register(this);
        super.onCreate(bundle);
        BindingScope.current = previous;
    }

    @Override
    public final void onDestroyView() {
        J = true;
        this.rootView = null;
        viewPager = null;
        thumbnailList = null;
    }

    @Override
    public final void initViews(ViewFinder finder) {
        this.viewPager = (ViewPager) finder.findViewById(R.id.viewPager_product_imageDisplay);
        this.thumbnailList = (RecyclerView) finder.findViewById(R.id.recyclerView_product_imageDisplay);
        View backButton = finder.findViewById(R.id.buttonBack_product_imageDisplay);
        if (backButton != null) {
            backButton.setOnClickListener((View v) -> {
                this.goBack();
            });
        }

        FragmentActivity activity = r();
        ArrayList urls = this.imageUrls;
        this.thumbnailAdapter = new PhotoListAdapter(activity, urls);
        r();
        LinearLayoutManager manager = new LinearLayoutManager(0);
        this.thumbnailList.setLayoutManager(manager);
        this.thumbnailList.setAdapter(this.thumbnailAdapter);
        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));
        this.viewPager.c(new ImagePageChangeListener(this));
        this.thumbnailAdapter.listener = new IndexedListener(5, this);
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
    public final void R() {
        this.bindingScope.notifyViewsChanged(this);
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }

}
