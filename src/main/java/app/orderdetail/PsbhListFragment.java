package app.orderdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.binding.BindingScope;
import app.binding.ViewBindable;
import app.binding.ViewFinder;
import app.order.adapter.TaggedProductItemAdapter;
import app.table.Table;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

/**
 * 配送备货明细
 */
public final class PsbhListFragment extends PsbhDetailFragment implements ViewFinder, ViewBindable {
    public View rootView;
    public final BindingScope scopeHolder = new BindingScope(1);

    public PsbhListFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        BindingScope oldScope = BindingScope.current;
        BindingScope.current = scopeHolder;
        BindingScope.bind(this);
        FragmentActivity activity = this.getActivity();
        adapter = new TaggedProductItemAdapter(activity, this);
        super.onCreate(savedInstanceState);
        BindingScope.current = oldScope;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_psbh_detail, container, false);
        return rootView;
    }

    @Override
    public final void R() {
        scopeHolder.unbind(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        listView = null;
        emptyView = null;
    }

    @Override
    public final <T extends View> T findView(int idRes) {
        return rootView == null ? null : rootView.findViewById(idRes);
    }

    @Override
    public final void bindViews(ViewFinder root) {
        View btnScan, btnQuanbuBeihuoWanchengLabel;
        StatisticsQuantityView sqv_bhsl, sqv_zsl;
        btnQuanbuBeihuoWanchengLabel = root.findView(R.id.tvQuanbuBeihuoWancheng);
        btnScan = root.findView(R.id.tvScan);
        listView = root.findView(R.id.grid);
        sqv_zsl = root.findView(R.id.tvSlCount);
        sqv_bhsl = root.findView(R.id.tvBhslCount);
        emptyView = root.findView(R.id.llEmpty);

        View backButton = root.findView(R.id.textView_title_back);

        if (btnQuanbuBeihuoWanchengLabel != null) {
            btnQuanbuBeihuoWanchengLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(true);
                }
            });
        }

        if (btnScan != null) {
            btnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScan();
                }
            });
        }

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
        bound = true;
        listView.setAdapter(adapter);

        if (initialData != null) {
            Table ds = (Table) initialData;
            orderData = ds;
            TaggedProductItemAdapter adapter = this.adapter;
            adapter.dataSource = ds;
            adapter.clear();
            adapter.addAll(ds.rows);
            adapter.notifyDataSetChanged();
        }

        listView.setEmptyView(emptyView);
        adapter.onCheckedListener = new ToggleChangeListener(this);
        // 刷新统计
        refreshStats();
    }
}
