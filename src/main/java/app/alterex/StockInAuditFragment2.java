package app.alterex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.melrozo.config.Globals;
import footer.FooterBinding;
import forms.FormBuilder;
import app.order.adapter.TaggedMixedRowAdapter;
import rxcore.EmitterSource;
import rxcore.TaskObserver;
import rxdispose.TaskHandle;
import rxmain.MainThread;
import rxops.TaskObservable;
import rxschedulers.SchedulerPool;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;
import viewbind.ViewLookup;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.RefreshIndicator;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

public class StockInAuditFragment2 extends BaseFragment {

    public static final int INIT_MODE = 0;

    public LinearLayout headerLayout;
    public SuperSwipeRefreshLayout swipeLayout;
    public SuperSwipeRefreshLayout swipeLayoutEmpty;
    public RadioGroup tabGroup;
    public DelayBindRecyclerView recyclerView;
    public TaggedMixedRowAdapter adapter;

    public RefreshIndicator headerHelper;
    public RefreshIndicator footerHelper;
    public FooterBinding pageBinding = null;

    public int rkType = 0;
    public int pageIndex = 1;
    public Table dataList = null;

    @Override // fragment create
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.ixrilor.melrozo.R.layout.fragment_put_storage_audit, container, false);

        int view_id = R.id.llGridMainHeader;
        LinearLayout layout_srt_header = (LinearLayout) ViewLookup.findChildViewById(view, R.id.llGridMainHeader);
        if (layout_srt_header != null) {
            view_id = R.id.llHeader;
            LinearLayout layout_header = (LinearLayout) ViewLookup.findChildViewById(view, R.id.llHeader);
            if (layout_header != null) {
                view_id = R.id.lvRKSH;
                DelayBindRecyclerView recyclerView = (DelayBindRecyclerView) ViewLookup.findChildViewById(view, R.id.lvRKSH);
                if (recyclerView != null) {
                    view_id = R.id.rbtnAll;
                    RadioButton rbtnAll = (RadioButton) ViewLookup.findChildViewById(view, R.id.rbtnAll);
                    if (rbtnAll != null) {
                        view_id = R.id.rbtnCL;
                        RadioButton rbtnCL = (RadioButton) ViewLookup.findChildViewById(view, R.id.rbtnCL);
                        if (rbtnCL != null) {
                            view_id = R.id.rbtnQC;
                            RadioButton rbtnQC = (RadioButton) ViewLookup.findChildViewById(view, R.id.rbtnQC);
                            if (rbtnQC != null) {
                                view_id = R.id.rbtnXS;
                                RadioButton rbtnXS = (RadioButton) ViewLookup.findChildViewById(view, R.id.rbtnXS);
                                if (rbtnXS != null) {
                                    view_id = R.id.rgTab;
                                    RadioGroup layout_main = (RadioGroup) ViewLookup.findChildViewById(view, R.id.rgTab);
                                    if (layout_main != null) {
                                        view_id = R.id.rlNavigation;
                                        RelativeLayout layout_naviation = (RelativeLayout) ViewLookup.findChildViewById(view, R.id.rlNavigation);
                                        if (layout_naviation != null) {
                                            view_id = R.id.swipeLayout;
                                            SuperSwipeRefreshLayout swipeLayout = (SuperSwipeRefreshLayout) ViewLookup.findChildViewById(view, R.id.swipeLayout);
                                            if (swipeLayout != null) {
                                                view_id = R.id.swipeLayoutEmpty;
                                                SuperSwipeRefreshLayout swipeLayoutEmpty = (SuperSwipeRefreshLayout) ViewLookup.findChildViewById(view, R.id.swipeLayoutEmpty);
                                                if (swipeLayoutEmpty != null) {
                                                    view_id = R.id.textView_title_back;
                                                    ImageText textView = (ImageText) ViewLookup.findChildViewById(view, R.id.textView_title_back);
                                                    if (textView != null) {
                                                        return (ConstraintLayout) view;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String s = view.getResources().getResourceName(view_id);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    @Override
    public final void onReturnResult() {
        loadData(false);
    }

    public final void resetAndLoad() {
        pageIndex = 1;
        swipeLayout.reset();
        loadData(false);
    }

    @Override
    public final void checkAndSubmit() {
        if (!this.swipeLayoutEmpty.busy && !this.swipeLayout.busy) {
            hostActivity.goBack(null, true);
            return;
        }

        UiHelper.showMessage(this.r(), "请等待数据下载完成再进行操作。");
    }

    // kgQueryRKSHList
    public final void loadData(final boolean isMore) {

        TaskObservable<Table> observable = new TaskObservable<>(new EmitterSource<Table>() {
            @Override
            public final void run(TaskObservable.Emitter emitter) {

                FormBuilder form = new FormBuilder();
                form.put("yhid", Globals.defaultId.toString());
                form.putInt("rklxid", rkType);
                form.putInt("pageIndex", pageIndex);

                String requestJson = CommonUtils.encryptDes(form.toString());
                ApiResult response = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKSHList", requestJson);
                int result = response.resultCode;
                if (result != 0) {
                    emitter.onError(new Throwable(response.message));
                } else {
                    android.support.v4.media.c_2.t(response.dataSet, 0, emitter);
                }
            }
        });

        observable.subscribeOn(SchedulerPool.IO)
                .observeOn(MainThread.scheduler())
                .subscribe(new TaskObserver() {
                    @Override
                    public final void onStart(TaskHandle disposable) {
                        if (!isMore) {
                            UiHelper.showLoading(UiHelper.currentActivity, "提醒", "正在加载...请稍等。");
                        }
                    }

                    @Override
                    public final void onSuccess(Object result) {

                        Table table = (Table) result;
                        if (dataList == null || pageIndex <= 1) {
                            dataList = table;
                            adapter.setDataSource(table, false);
                        } else {

                            if (table.getRowCount() <= 0) {
                                pageIndex--;
                                swipeLayout.showFooter((LinearLayout) pageBinding.root);
                            } else {
                                dataList.addRows(table.rows);
                                adapter.setDataSource(dataList, true);
                            }
                        }


                        if (dataList.getRowCount() <= 0) {
                            swipeLayoutEmpty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                        }
                        else {
                            swipeLayoutEmpty.setVisibility(View.GONE);
                            swipeLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setLoadMore(false);
                        swipeLayoutEmpty.setRefreshing(false);
                        swipeLayoutEmpty.setLoadMore(false);

                        UiHelper.dismissLoading();
                    }

                    @Override
                    public final void onFinish() {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setLoadMore(false);
                        swipeLayoutEmpty.setRefreshing(false);
                        swipeLayoutEmpty.setLoadMore(false);

                        UiHelper.dismissLoading();
                    }
                });
    }
}
