/*
 * Shows the brands for the selected warehouse and returns the ids of the brands the user picks to
 * the previous screen. onCreate registers this fragment with its own OnViewChangedNotifier,
 * onCreateView lets the parent inflate and bind the layout, and onViewCreated then fires
 * onViewChanged, which finds views through internalFindViewById against rootView. onViewChanged
 * wires the choose and back buttons, installs a BrandListAdapter and starts ProductQueryTask on an
 * IO thread, delivering its Table to DataLoadCallback on the main thread. The parent's selected
 * warehouse must be set before the view is created, because the query reads it.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ClickHandler;
import app.order.adapter.BrandListAdapter;
import app.table.Row;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChooseProductFragment extends ProductBrandFragment implements HasViews, OnViewChangedListener
{
    /**
     * Notifier installed while onCreate runs; its notifyViewChanged call in onViewCreated is what
     * triggers onViewChanged.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    /**
     * Inflated view used by internalFindViewById; null before onCreateView and after
     * onDestroyView, so lookups then return null.
     */
    public View rootView;

    public ChooseProductFragment()
    {
        new HashMap<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged now that rootView exists; earlier, internalFindViewById would find
        // nothing.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The parent inflates the layout and fills binding, which onViewChanged later reads for
        // the back button.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null)
        {
            this.rootView = inflater.inflate(R.layout.fragment_choose_product_brand, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier lifecycleHelper = this.lifecycleHelper;
        // Makes lifecycleHelper the current notifier so the registration below attaches this
        // fragment to it; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        this.rootView = null;
        // View references are dropped with the view and set again by onViewChanged for the next
        // view.
        this.bigCategoryList = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id)
    {
        View view = this.rootView;
        if (view == null)
        {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        bigCategoryList = finder.internalFindViewById(R.id.rv_product_big_category);
        View btnChoose = finder.internalFindViewById(R.id.btnChoose);
        if (btnChoose != null)
        {
            btnChoose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    ChooseProductFragment fragment = ChooseProductFragment.this;
                    // With nothing selected the button just leaves the screen and returns no data.
                    if (fragment.selectedItems.size() <= 0)
                    {
                        fragment.onBackPressed();
                    } else
                    {
                        // Collects each selected row's "id" column; for rows with ids "3" and "7"
                        // the bundle carries ["3","7"] under "ids" and 1 under "key".
                        ArrayList<String> ids = new ArrayList<>();
                        ArrayList<Row> rows = fragment.selectedItems;
                        for (Row row : rows)
                        {
                            ids.add(row.getString("id"));
                        }
                        Bundle data = new Bundle();
                        data.putInt("key", 1);
                        data.putStringArrayList("ids", ids);
                        fragment.mainActivity.popFragment(data, true);
                    }
                }
            });
        }
        this.title = "选择要追加未盘点商品的品牌";

        ((ImageText) binding.textViewTitleBack).setOnClickListener(new ClickHandler(8, ChooseProductFragment.this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Orientation 1 is LinearLayoutManager.VERTICAL, so brands are listed top to bottom.
        linearLayoutManager.setOrientation(1);
        bigCategoryList.setLayoutManager(linearLayoutManager);

        BrandListAdapter brandListAdapter = new BrandListAdapter();
        adapter = brandListAdapter;
        bigCategoryList.setAdapter(brandListAdapter);
        brandListAdapter.listener = new CallbackHolder(this);
        ProductQueryTask productQueryTask = new ProductQueryTask(this);
        // The query runs on an IO thread and its result is observed on the main thread, because
        // views may only be changed there.
        Observable.create(productQueryTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataLoadCallback(this));
    }

}
