/*
 * The concrete search screen, which wires views and listeners onto ScrapSearchFragment through the
 * AndroidAnnotations view-change notifier. onCreate installs this instance's notifier while the
 * adapter is created, and onCreateView keeps the root view. onViewCreated then fires
 * notifyViewChanged, which calls onViewChanged to look up views, attach click handlers, check the
 * user's permission and set up the list and calendar. The arrow buttons and the date dialog all
 * act on the shared calendar field, and the calendar's own listeners reload data for the new day
 * and page. onDestroyView drops the view references so detached views are not held.
 */
package app.scrap;

import android.os.Bundle;
import android.support.v4.media.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;

import app.base.ClickHandler;
import app.base.MultiCallbackDispatcher;
import app.cart.DataItemAdapter;
import app.dialog.CalendarDialog;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.sync.DataHelper;
import app.table.Row;
import app.ui.EventDispatcher;
import app.util.CommonUtils;
import app.decoration.SpaceItemDecoration;

import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import com.necer.enumeration.CalendarState;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScrapSearchScreen extends ScrapSearchFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    /**
     * The notifier this screen registers itself with; calling notifyViewChanged on it in
     * onViewCreated leads to onViewChanged.
     */
    public final OnViewChangedNotifier injector;

    public ScrapSearchScreen() {
        this.injector = new OnViewChangedNotifier();
        new HashMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so this screen's registration
        // stays on its own notifier and does not reach components created later.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        getActivity();
        // The adapter must exist before onViewChanged runs, because that method attaches the click
        // listener and the empty view to it.
        this.adapter = new DataItemAdapter(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With rootView null, internalFindViewById returns null until a new view is created.
        rootView = null;
        this.recyclerView = null;
        this.dateText = null;
        this.leftButton = null;
        this.rightButton = null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base class inflates the layout and builds binding, throwing if a required view is
        // missing; the inflate below runs only if it returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(view == null)
            view = inflater.inflate(R.layout.fragment_cpbf_search, container, false);

        rootView = view;
        return view;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Every lookup goes through internalFindViewById and needs rootView, which onCreateView
        // sets before onViewCreated fires the notifier.
        recyclerView = finder.internalFindViewById(R.id.grid);
        LinearLayout llEmpty = finder.internalFindViewById(R.id.llEmpty);
        dateText = finder.internalFindViewById(R.id.dtpDate);
        leftButton = finder.internalFindViewById(R.id.btnLeft);
        rightButton = finder.internalFindViewById(R.id.btnRight);
        View.OnClickListener dateTap;


        dateTap = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap and opens on the browsed day; Calendar.MONTH
                // is zero-based (January is 0) and is passed as is.
                datePicker = new CalendarDialog(getActivity(), new MultiCallbackDispatcher(10, ScrapSearchScreen.this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.selectionListener = new ReportDateListener(ScrapSearchScreen.this);
                datePicker.rangeChangedListener = new EventDispatcher(8, ScrapSearchScreen.this);
                datePicker.show();
            }
        };

        View.OnClickListener backTap = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当前日期减1天
                calendar.add(Calendar.DATE, -1);
                //日历跳转到该日期
                binding.calendar.jumpDate(CommonUtils.formatDay(calendar.getTime()));
                //重载数据
                refreshRange();
            }
        };

        View.OnClickListener forwardTap = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当前日期加1天
                calendar.add(Calendar.DATE, 1);
                //日历跳转到该日期
                binding.calendar.jumpDate(CommonUtils.formatDay(calendar.getTime()));
            }
        };

        // Each click listener is attached only if its view was found, so a layout without one of
        // these views still loads.
        if (dateText != null)
            dateText.setOnClickListener(dateTap);

        if (leftButton != null)
            leftButton.setOnClickListener(backTap);

        if (rightButton != null)
            rightButton.setOnClickListener(forwardTap);

        //判断是否有搜索权限
        Row perm = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("4EC914B3-B98D-40EB-8258-16E416B431B4"));
        // Access is granted when no permission row exists or its Field1 is true; only an existing
        // row with Field1 false blocks the screen.
        boolean flag = (perm == null || perm.getBoolean("Field1"));
        if(!flag)//没有权限
        {
            // The message joins the fixed text with the app's no_permissions string resource.
            String strMsg = c_2.m("您没有商品报废搜索的权限。").append(getString(R.string.no_permissions)).toString();

            //调用默认的确认框
            ConfirmDialog confirmDialog = new ConfirmDialog(mainActivity);
            confirmDialog.titleText = "提示";
            confirmDialog.contentText = strMsg;
            confirmDialog.okText = "确定";
            confirmDialog.cancelText = null;
            // Back cannot dismiss the dialog and cancelText is null; what happens after OK is left
            // to ReportDateListener.
            confirmDialog.setCancelable(false);
                    //设置回调函数
                    confirmDialog.listener = new ReportDateListener(ScrapSearchScreen.this);
                    confirmDialog.setOnCancelListener(null);
            confirmDialog.show();

            // Returning here skips the list, calendar and listener setup, so nothing is loaded
            // without permission.
            return;
        }

        //标题
        title = "报废单搜索";

        // Taps on list rows open the bill's details through ItemClickListener.
        adapter.itemClickListener = new ItemClickListener(this);
        LKEmpty empty = new LKEmpty(requireContext());
        //设置填充父容器
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        empty.setLayoutParams(params);

        // The empty view is sized to fill its parent before it is handed to the adapter.
        adapter.setEmptyView(empty);

        //设置适配器，并与之关联
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.setAdapter(adapter);
        //设置默认只显示一周
        if (binding.calendar.calendarState == CalendarState.MONTH)
            binding.calendar.toWeek();

        //初始化日历显示
        binding.calendar.setCalendarState(CalendarState.WEEK);

        //当前日期改变事件
        binding.calendar.setOnCalendarChangedListener(new CalendarChangeListener(this));

        //当前页改变回调
        binding.calendar.addOnPageChangeListener(new PageChangeListener(this));

        // By this point the calendar is in week state with its change and page listeners attached,
        // so the refreshRange call below loads the range of the page now shown.
        binding.imageText.setOnClickListener(new ClickHandler(14, this));

        //加载这一页的数据
        refreshRange();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView has stored rootView, so the lookups in onViewChanged find
        // the inflated views.
        this.injector.notifyViewChanged(this);
    }


    /**
     * Looks for the view with the specified ID.
     *
     * @param id R.id index
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view is attached, that is, before onCreateView or after
        // onDestroyView.
        if (rootView == null)
            return null;
        else
            return (T) rootView.findViewById(id);
    }
}
