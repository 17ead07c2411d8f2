/*
 * The concrete delivery-prep detail screen, which wires its views through the androidannotations
 * view-change notifier. onCreate creates the adapter while this fragment's notifier is current,
 * and onViewCreated triggers onViewChanged. onViewChanged looks up the views, attaches the
 * buttons, loads pendingData into the adapter and orderData, and refreshes the totals.
 * internalFindViewById searches rootView, so lookups return null before the view exists and after
 * onDestroyView.
 */
package app.orderdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.order.adapter.TaggedProductItemAdapter;
import app.table.Table;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

/**
 * 配送备货明细
 */
public final class PsbhListFragment extends PsbhDetailFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier scopeHolder = new OnViewChangedNotifier();

    public PsbhListFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // While scopeHolder is current, this listener is registered with it. The previous notifier
        // is restored afterwards, so this fragment's own notifier is the one that calls
        // onViewChanged.
        OnViewChangedNotifier oldScope = OnViewChangedNotifier.replaceNotifier(scopeHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        FragmentActivity activity = this.getActivity();
        // The adapter is created before super.onCreate so it already exists when onViewChanged
        // binds it to the list.
        adapter = new TaggedProductItemAdapter(activity, this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldScope);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout directly if the base class returns no view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_psbh_detail, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scopeHolder.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references after the view is destroyed makes later
        // internalFindViewById calls return null.
        rootView = null;
        listView = null;
        emptyView = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int idRes) {
        return rootView == null ? null : rootView.findViewById(idRes);
    }

    @Override
    public final void onViewChanged(HasViews root) {
        View btnScan, btnQuanbuBeihuoWanchengLabel;
        StatisticsQuantityView sqv_bhsl, sqv_zsl;
        btnQuanbuBeihuoWanchengLabel = root.internalFindViewById(R.id.tvQuanbuBeihuoWancheng);
        btnScan = root.internalFindViewById(R.id.tvScan);
        listView = root.internalFindViewById(R.id.grid);
        sqv_zsl = root.internalFindViewById(R.id.tvSlCount);
        sqv_bhsl = root.internalFindViewById(R.id.tvBhslCount);
        emptyView = root.internalFindViewById(R.id.llEmpty);

        View backButton = root.internalFindViewById(R.id.textView_title_back);

        // Each button is optional, so listeners are attached only when the view is found. The grid
        // is required, because setAdapter is called on it with no check.
        if (btnQuanbuBeihuoWanchengLabel != null) {
            btnQuanbuBeihuoWanchengLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The all-done button saves with isComplete true, marking every line as
                    // complete.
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
                    onBackPressed();
                }
            });
        }
        bound = true;
        listView.setAdapter(adapter);

        // pendingData is the table handed over by the search screen's callbacks. It becomes
        // orderData, which scans search, and also the adapter's data, which the stats and save
        // read.
        if (pendingData != null) {
            Table ds = (Table) pendingData;
            orderData = ds;
            TaggedProductItemAdapter adapter = this.adapter;
            adapter.dataSource = ds;
            adapter.clear();
            adapter.addAll(ds.rows);
            adapter.notifyDataSetChanged();
        }

        listView.setEmptyView(emptyView);
        // From here on, any checkbox change marks the fragment as modified and recalculates the
        // totals.
        adapter.checkedListener = new ToggleChangeListener(this);
        // 刷新统计
        refreshStats();
    }
}
