/*
 * Concrete search screen that binds the base fragment's views through an OnViewChangedNotifier,
 * then sets up the screen. onCreate registers this fragment on its own notifier while the base
 * onCreate runs. onViewCreated triggers onViewChanged, which looks up views in rootView, wires the
 * click handlers and checks the module permission. If access is allowed, it sets default dates,
 * the adapter, the list and the refresh listeners, and starts the first load. onDestroyView clears
 * the view fields.
 */
package app.purchasereturn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.CallbackDispatcher;
import app.core.FooterHolder;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.order.adapter.TaggedRecyclerAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.util.CommonUtils;
import app.widget.HeaderItemDecoration;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnSearchScreen extends ReturnSearchFragment implements HasViews, OnViewChangedListener {

    public View rootView;
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public ReturnSearchScreen() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            View root = inflater.inflate(R.layout.fragment_jinhuo_tuihuo_search, container, false);
            view = root;
        }
        // Must be set here, because internalFindViewById, which onViewChanged relies on, searches
        // only rootView.
        rootView = view;
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so only registrations
        // made in between go to lifecycleHelper.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getActivity();

        // Created before any view exists, so onViewChanged can configure it and loadData can fill
        // it.
        adapter = new TaggedRecyclerAdapter(this);

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super.onDestroyView stops the fragment from holding views of a
        // destroyed hierarchy. The next onViewChanged binds them again.
        rootView = null;
        recyclerView = null;
        startDateView = null;
        endDateView = null;
        refreshLayout = null;
        headerLayout = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has set rootView, so the lookups in onViewChanged find the
        // inflated children.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Returns null before onCreateView and after onDestroyView, when rootView is null.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        recyclerView = (DelayBindRecyclerView) finder.internalFindViewById(R.id.grid);
        startDateView = (TextView) finder.internalFindViewById(R.id.dtpDate);
        endDateView = (TextView) finder.internalFindViewById(R.id.dtpDate2);
        refreshLayout = (SuperSwipeRefreshLayout) finder.internalFindViewById(R.id.ssr);
        headerLayout = (LinearLayout) finder.internalFindViewById(R.id.llGridMainHeader);
        View closeBtn = finder.internalFindViewById(R.id.textView_title_back);

        // The click handlers check for null. The allowed branch below uses the date views,
        // recyclerView and refreshLayout without checks, relying on onCreateView having required
        // those views.
        if (startDateView != null) {
            startDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openDatePicker();
                }
            });
        }
        if (endDateView != null) {
            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    openDatePicker();
                }
            });
        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Written to the static field before use, so ReturnSearchFragment.moduleId holds this
        // screen's module id from the moment the views are bound.
        moduleId = "49DCEDA4-CE7E-4F6A-8F68-4CCB0CFD7DF7";
        Row permission = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString(moduleId));
        // 没有权限记录时视为允许
        boolean allowed = permission == null || permission.getBoolean("Field1");

        // When access is denied, a non-cancelable dialog with only an OK button is shown. No
        // dates, adapter setup or refresh listeners are set up, and no load starts.
        if (!allowed) {
            String message = android.support.v4.media.c_2.m("您没有进货退货搜索的权限。")
                    .append(getString(R.string.no_permissions)).toString();
            CallbackDispatcher callback = new CallbackDispatcher(20, this);
            ConfirmDialog dialog = new ConfirmDialog(mainActivity);
            dialog.titleText = "提示";
            dialog.contentText = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.listener = callback;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            // 尾部
            emptyBinding = FooterHolder.inflate(LayoutInflater.from(getContext()));
            // 日期
            Date startDate = CommonUtils.addDays(-31, CommonUtils.now());
            // Default window: if today is day D, the start shows D-31 and the end shows D.
            // loadData reads these texts as the query range.
            startDateView.setText(CommonUtils.formatDay(startDate));
            endDateView.setText(CommonUtils.todayString());

            // Taps on rows go to ReturnItemClickListener, which opens the bill detail for every
            // row type except 1.
            adapter.itemClickListener = new ReturnItemClickListener(this);

            // 设置空白页
            Context context = getContext();
            LKEmpty cvEmptyBinding = new LKEmpty(context);
            cvEmptyBinding.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adapter.setEmptyView(cvEmptyBinding);

            // 加载更多
            adapter.loadMoreListener = new LoadMoreListener(this);

            // The scroll listener is given headerLayout, the same container that resetAndLoad and
            // RefreshListener empty.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new HeaderItemDecoration(headerLayout));

            // 查询
            resetAndLoad();

            // 设置下拉效果
            headerView = new RefreshHeaderView(getContext());
            // The first load was started above, but its results are delivered later on the main
            // thread, after this method returns. The header and listeners are therefore in place
            // before any result arrives.
            refreshLayout.setHeaderView(headerView);
            refreshLayout.setOnPullRefreshListener(new RefreshListener(this));
            // Push-to-load gets a no-op listener, because paging comes from the adapter's
            // LoadMoreListener.
            refreshLayout.setOnPushLoadMoreListener(new NoOpPushLoadMoreListener());
        }

    }
}
