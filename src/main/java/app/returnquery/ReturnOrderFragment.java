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

import app.binding.FooterHolder;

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

/**
 * 车辆要货/退货查询
 */
public final class ReturnOrderFragment extends ReturnOrderBaseFragment implements
        y9.a_2, y9.b_2 {

    public View rootView;

    @Override
    public final void l(y9.a_2 finder) {
        recyclerView = finder.h(R.id.grid);
        startDateView = finder.h(R.id.dtpDate);
        endDateView = finder.h(R.id.dtpDate2);
        LinearLayout mEmptyView = finder.h(R.id.llEmpty);
        refreshLayout = finder.h(R.id.ssr);
        headerLayout = finder.h(R.id.llGridMainHeader);
        titleView = finder.h(R.id.textView_title_back);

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
        if (type == 301) {
            title = "车辆要货查询";
            typeId = "16324016-4EEF-4AB3-9EB0-0BD4F4C31643";
        } else {
            title = "车辆退货查询";
            typeId = "F321099F-AA1A-4032-AB71-CDABF0C0073F";
        }
        currentTypeId = typeId;
        this.titleView.setText(title);
        Row perm = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString(currentTypeId));
        boolean hasPermit = perm == null || perm.getBoolean("Field1");
        if (!hasPermit) {
            // 提示没有权限
            MainActivity activity = mainActivity;
            String message = android.support.v4.media.c_2.m("您没有").append(title)
                    .append("的权限。").append(A(R.string.no_permissions)).toString();
            EventDispatcher onConfirm = new EventDispatcher(25, this);
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.title = "提示";
            dialog.message = message;
            dialog.okText = "确定";
            dialog.cancelText = null;
            dialog.setCancelable(false);
            dialog.okListener = onConfirm;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            binding = FooterHolder.inflate(LayoutInflater.from(t()));
            // 初始化列表，设置数据源和监听器
            LKEmpty mEmptyView1 = new LKEmpty(t());

            mEmptyView1.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置查询列表的默认时间段为最近一个月
            startDateView.setText(CommonUtils.formatDay(CommonUtils.addDays(-31, CommonUtils.now())));
            endDateView.setText(CommonUtils.todayString());

            adapter.setEmptyView(mEmptyView1);
            adapter.itemClickListener = new ReturnItemClickListener(this);
            adapter.loadMoreListener = new ReturnLoadMoreListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(t(),
                    RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.h(new HeaderItemDecoration(headerLayout));
            refreshList();

            loadingView = new RefreshHeaderView(Z);
            refreshLayout.setHeaderView(loadingView);
            refreshLayout.setOnPullRefreshListener(new RefreshListener(this));
        }
    }

    @Override
    public final <T extends android.view.View> T h(int id) {
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    @Override
    public final void R() {
        injector.b(this);
    }

    public final k9.j_2 injector = new k9.j_2(1);

    public ReturnOrderFragment() {
        new HashMap<>();
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        k9.j_2 scope = injector;
        k9.j_2 previous = k9.j_2.b;
        k9.j_2.b = scope;
        k9.j_2.c(this);
        r();
        adapter = new TaggedItemAdapter(this);
        super.G(savedInstanceState);
        k9.j_2.b = previous;
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        rootView = inflater.inflate(R.layout.fragment_storage_move_search, container, false);
        return rootView;
    }

    @Override
    public final void J() {
        J = true;
        rootView = null;
        recyclerView = null;
        startDateView = null;
        endDateView = null;
        refreshLayout = null;
        headerLayout = null;
        titleView = null;
    }
}
