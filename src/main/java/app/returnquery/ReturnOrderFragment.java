/*
 * Concrete query screen that binds its views, picks the title and permission id from type, and
 * then either blocks with a dialog or sets up the list. View lookup follows a notifier pattern:
 * onCreate registers the fragment, onCreateView inflates rootView, and onViewCreated triggers
 * onViewChanged, which finds views through internalFindViewById. With permission granted, it sets
 * the range to the last 31 days, wires the adapter listeners and loads page one. onDestroyView
 * drops the view references.
 */
package app.returnquery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.melrozo.R;

import app.core.FooterHolder;

import app.melrozo.config.Globals;

import app.dialog.ConfirmDialog;

import app.ui.EventDispatcher;

import app.main.MainActivity;

import app.util.CommonUtils;

import app.sync.DataHelper;

import app.table.Row;

import app.productlist.TaggedItemAdapter;

import app.widget.HeaderItemDecoration;

import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 车辆要货/退货查询
 */
public final class ReturnOrderFragment extends ReturnOrderBaseFragment implements
        HasViews, OnViewChangedListener {

    /**
     * While this is null, internalFindViewById returns null, so lookups before onCreateView or
     * after onDestroyView find nothing.
     */
    public View rootView;

    @Override
    public final void onViewChanged(HasViews finder) {
        recyclerView = finder.internalFindViewById(R.id.grid);
        startDateView = finder.internalFindViewById(R.id.dtpDate);
        endDateView = finder.internalFindViewById(R.id.dtpDate2);
        LinearLayout mEmptyView = finder.internalFindViewById(R.id.llEmpty);
        refreshLayout = finder.internalFindViewById(R.id.ssr);
        headerLayout = finder.internalFindViewById(R.id.llGridMainHeader);
        titleView = finder.internalFindViewById(R.id.textView_title_back);

        // Each click listener is attached only when its view was found, since a lookup can return
        // null.
        if (startDateView != null) {
            startDateView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    showDatePicker();
                }
            });
        }
        if (endDateView != null) {
            endDateView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    showDatePicker();
                }
            });
        }
        if (titleView != null) {
            titleView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onBackPressed();
                }
            });
        }

        // 如果没有相关权限，弹出提示
        String typeId;
        // Type 301 selects the request query title and its permission id; every other value,
        // including the default 311, selects the return query.
        if (type == 301) {
            title = "车辆要货查询";
            typeId = "16324016-4EEF-4AB3-9EB0-0BD4F4C31643";
        } else {
            title = "车辆退货查询";
            typeId = "F321099F-AA1A-4032-AB71-CDABF0C0073F";
        }
        // Stored in the static field before the permission lookup, which parses it with
        // UUID.fromString.
        currentTypeId = typeId;
        this.titleView.setText(title);
        Row perm = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString(currentTypeId));
        // A missing permission row counts as allowed; an existing row grants access only when
        // Field1 is true.
        boolean hasPermit = perm == null || perm.getBoolean("Field1");
        if (!hasPermit) {
            // 提示没有权限
            MainActivity activity = mainActivity;
            String message = android.support.v4.media.c_2.m("您没有").append(title)
                    .append("的权限。").append(getString(R.string.no_permissions)).toString();
            // With cancelText null and setCancelable(false), the confirm button is the only way
            // out, and its reply goes to this EventDispatcher.
            EventDispatcher onConfirm = new EventDispatcher(25, this);
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = onConfirm;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            // The footer is inflated before the first load, so showNoMoreData has a root when a
            // later page comes back empty.
            binding = FooterHolder.inflate(LayoutInflater.from(getContext()));
            // 初始化列表，设置数据源和监听器
            LKEmpty mEmptyView1 = new LKEmpty(getContext());

            mEmptyView1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置查询列表的默认时间段为最近一个月
            startDateView.setText(CommonUtils.formatDay(CommonUtils.addDays(-31, CommonUtils.now())));
            // Both dates are set before refreshList runs, because loadData reads them from these
            // views; the start is today minus 31 days.
            endDateView.setText(CommonUtils.todayString());

            adapter.setEmptyView(mEmptyView1);
            adapter.itemClickListener = new ReturnItemClickListener(this);
            adapter.loadMoreListener = new ReturnLoadMoreListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new HeaderItemDecoration(headerLayout));
            // This runs after the adapter is wired and the dates are set, since loadData reads the
            // dates and onNext fills the adapter.
            refreshList();

            // RefreshListener.onPullEnable uses loadingView, so the header view is created before
            // the pull listener is registered.
            loadingView = new RefreshHeaderView(getContext());
            refreshLayout.setHeaderView(loadingView);
            refreshLayout.setOnPullRefreshListener(new RefreshListener(this));
        }
    }

    @Override
    public final <T extends android.view.View> T internalFindViewById(int id) {
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged with this fragment as the finder; onCreateView has already set
        // rootView by then.
        injector.notifyViewChanged(this);
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ReturnOrderFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only during this method, so the registration
        // below goes to it, and the previous notifier is restored at the end.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getActivity();
        // The adapter exists before any view is found, so onViewChanged can configure it.
        adapter = new TaggedItemAdapter(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        rootView = inflater.inflate(R.layout.fragment_storage_move_search, container, false);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the references after super keeps no pointers into the destroyed view hierarchy.
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        startDateView = null;
        endDateView = null;
        refreshLayout = null;
        headerLayout = null;
        titleView = null;
    }
}
