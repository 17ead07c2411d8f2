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
import async.Task;
import binding.BindingScope;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;
import looper.MainThread;
import schedulers.IoScheduler;
import views.ViewBindable;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChooseProductFragment extends ProductBrandFragment implements ViewFinder, ViewBindable
{
    public final BindingScope lifecycleHelper = new BindingScope(1);
    public View rootView;

    public ChooseProductFragment()
    {
        new HashMap<>();
    }

    @Override
    public final void R()
    {
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The superclass either returns a view or throws, so the null fallback below never
        // inflates a second copy in practice.
        this.rootView = super.H(inflater, container, savedInstanceState);
        if (this.rootView == null)
        {
            this.rootView = inflater.inflate(R.layout.fragment_choose_product_brand, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void G(Bundle savedInstanceState)
    {
        BindingScope lifecycleHelper = this.lifecycleHelper;
        BindingScope previous = BindingScope.current;
        BindingScope.current = lifecycleHelper;
        BindingScope.register(this);
        super.G(savedInstanceState);
        BindingScope.current = previous;
    }

    @Override
    public final void J()
    {
        // Only bigCategoryList is cleared; binding and adapter keep references to the old views.
        J = true;
        this.rootView = null;
        this.bigCategoryList = null;
    }

    @Override
    public final <T extends View> T findViewById(int id)
    {
        View view = this.rootView;
        if (view == null)
        {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder)
    {
        bigCategoryList = finder.findViewById(R.id.rv_product_big_category);
        View btnChoose = finder.findViewById(R.id.btnChoose);
        if (btnChoose != null)
        {
            btnChoose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    ChooseProductFragment fragment = ChooseProductFragment.this;
                    // With nothing selected, the screen just closes without returning a result.
                    if (fragment.selectedItems.size() <= 0)
                    {
                        fragment.goBack();
                    } else
                    {
                        ArrayList<String> ids = new ArrayList<>();
                        ArrayList<Row> rows = fragment.selectedItems;
                        for (Row row : rows)
                        {
                            // Each selected row must hold an "id" column; the ids are returned in
                            // selection order.
                            ids.add(row.getString("id"));
                        }
                        Bundle data = new Bundle();
                        // Key 1 tags this result for the receiving screen.
                        data.putInt("key", 1);
                        data.putStringArrayList("ids", ids);
                        fragment.hostActivity.returnResult(data, true);
                    }
                }
            });
        }
        this.title = "选择要追加未盘点商品的品牌";

        ((ImageText) binding.textViewTitleBack).setOnClickListener(new ClickHandler(8, ChooseProductFragment.this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        linearLayoutManager.W0(1);
        bigCategoryList.setLayoutManager(linearLayoutManager);

        BrandListAdapter brandListAdapter = new BrandListAdapter();
        adapter = brandListAdapter;
        bigCategoryList.setAdapter(brandListAdapter);
        // The adapter and its listener must be in place before the query result arrives through
        // DataLoadCallback.
        brandListAdapter.listener = new CallbackHolder(this);
        ProductQueryTask productQueryTask = new ProductQueryTask(this);
        // The query runs on the io scheduler and the rows are delivered on the main thread to fill
        // the adapter.
        new Task<>(productQueryTask)
                .runOn(IoScheduler.io)
                .deliverOn(MainThread.scheduler())
                .subscribe(new DataLoadCallback(this));
    }

}
