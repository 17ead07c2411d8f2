/*
 * Lists stock-in documents awaiting audit, one page at a time, filtered by rkType. loadData sends
 * the user id, rkType and pageIndex on the io scheduler and updates the list on the main thread.
 * Page 1 replaces dataList, later pages append, and an empty later page rolls pageIndex back and
 * shows the no-more footer. The tab, pull and load-more listeners only change rkType or pageIndex
 * and then call resetAndLoad or loadData, so these two fields are the state they share.
 */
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
import app.core.FooterHolder;
import com.google.gson.JsonObject;
import app.order.adapter.TaggedMixedRowAdapter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;
import androidx.viewbinding.ViewBindings;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.RefreshHeaderView;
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

    public RefreshHeaderView headerHelper;
    public RefreshHeaderView footerHelper;
    public FooterHolder pageBinding = null;

    /**
     * Sent as rklxid. TabCheckListener sets it to 0, 201, 206 or 208 from the checked tab; 0 is
     * the first tab.
     */
    public int rkType = 0;
    /**
     * The 1-based page sent with each request. AuditLoadMoreListener raises it before a load,
     * failed or empty later loads lower it again, and resetAndLoad puts it back to 1.
     */
    public int pageIndex = 1;
    /**
     * Stays null until the first successful load. After that it holds every page loaded so far and
     * is the list the adapter shows.
     */
    public Table dataList = null;

    @Override // fragment create
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.ixrilor.melrozo.R.layout.fragment_put_storage_audit, container, false);

        // view_id always holds the id currently being looked up. When a lookup returns null, the
        // exception below reports that first missing view; for example, a layout without rbtnCL
        // fails naming R.id.rbtnCL.
        int view_id = R.id.llGridMainHeader;
        LinearLayout layout_srt_header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llGridMainHeader);
        if (layout_srt_header != null) {
            view_id = R.id.llHeader;
            LinearLayout layout_header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llHeader);
            if (layout_header != null) {
                view_id = R.id.lvRKSH;
                DelayBindRecyclerView recyclerView = (DelayBindRecyclerView) ViewBindings.findChildViewById(view, R.id.lvRKSH);
                if (recyclerView != null) {
                    view_id = R.id.rbtnAll;
                    RadioButton rbtnAll = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbtnAll);
                    if (rbtnAll != null) {
                        view_id = R.id.rbtnCL;
                        RadioButton rbtnCL = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbtnCL);
                        if (rbtnCL != null) {
                            view_id = R.id.rbtnQC;
                            RadioButton rbtnQC = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbtnQC);
                            if (rbtnQC != null) {
                                view_id = R.id.rbtnXS;
                                RadioButton rbtnXS = (RadioButton) ViewBindings.findChildViewById(view, R.id.rbtnXS);
                                if (rbtnXS != null) {
                                    view_id = R.id.rgTab;
                                    RadioGroup layout_main = (RadioGroup) ViewBindings.findChildViewById(view, R.id.rgTab);
                                    if (layout_main != null) {
                                        view_id = R.id.rlNavigation;
                                        RelativeLayout layout_naviation = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlNavigation);
                                        if (layout_naviation != null) {
                                            view_id = R.id.swipeLayout;
                                            SuperSwipeRefreshLayout swipeLayout = (SuperSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeLayout);
                                            if (swipeLayout != null) {
                                                view_id = R.id.swipeLayoutEmpty;
                                                SuperSwipeRefreshLayout swipeLayoutEmpty = (SuperSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeLayoutEmpty);
                                                if (swipeLayoutEmpty != null) {
                                                    view_id = R.id.textView_title_back;
                                                    ImageText textView = (ImageText) ViewBindings.findChildViewById(view, R.id.textView_title_back);
                                                    if (textView != null) {
                                                        // Every required view is present, so the inflated
                                                        // root is returned. The lookups only verify that the
                                                        // views exist.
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

        // Reached only when a lookup failed. getResourceName turns view_id into its full resource
        // name for the message.
        String s = view.getResources().getResourceName(view_id);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    @Override
    public final void onRefresh() {
        // Reloads without resetting pageIndex or the no-more footer. The loading dialog is shown
        // because isMore is false.
        loadData(false);
    }

    public final void resetAndLoad() {
        // Going back to page 1 makes onNext replace dataList instead of appending. resetNoMoreData
        // clears the footer so load-more works again after a filter change or a pull.
        pageIndex = 1;
        swipeLayout.resetNoMoreData();
        loadData(false);
    }

    @Override
    public final void onBackPressed() {
        // Leaving is allowed only when neither swipe layout is loading; otherwise the user is told
        // to wait for the download to finish.
        if (!this.swipeLayoutEmpty.loading && !this.swipeLayout.loading) {
            mainActivity.popFragment(null, true);
            return;
        }

        UiHelper.showAlert(this.getActivity(), "请等待数据下载完成再进行操作。");
    }

    // kgQueryRKSHList
    public final void loadData(final boolean isMore) {

        // isMore true marks a load-more: no loading dialog appears, and a failure lowers
        // pageIndex. rkType and pageIndex are read when subscribe runs on the io thread, not when
        // loadData is called.
        Observable<Table> observable = Observable.create(new ObservableOnSubscribe<Table>() {
            @Override
            public final void subscribe(ObservableEmitter<Table> emitter) {

                JsonObject form = new JsonObject();
                form.addProperty("yhid", Globals.defaultId.toString());
                form.addProperty("rklxid", rkType);
                form.addProperty("pageIndex", pageIndex);

                String requestJson = CommonUtils.encryptDes(form.toString());
                ApiResult response = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryRKSHList", requestJson);
                int result = response.resultCode;
                // A nonzero resultCode fails the stream with the server's message. On success, the
                // response's dataSet, index 0 and the emitter are passed to c_2.t; onNext casts
                // whatever arrives to Table.
                if (result != 0) {
                    emitter.onError(new Throwable(response.message));
                } else {
                    android.support.v4.media.c_2.t(response.dataSet, 0, emitter);
                }
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        if (!isMore) {
                            UiHelper.showLoading(UiHelper.currentActivity, "提醒", "正在加载...请稍等。");
                        }
                    }

                    @Override
                    public final void onNext(Object result) {

                        Table table = (Table) result;
                        // A first load, or any load at page 1, replaces the whole list with the
                        // new table.
                        if (dataList == null || pageIndex <= 1) {
                            dataList = table;
                            adapter.setDataSource(table, false);
                        } else {

                            // An empty later page means the end was reached. pageIndex goes back
                            // (for example from 3 to 2), so the next load-more asks for page 3
                            // again, and the no-more footer is shown.
                            if (table.getRowCount() <= 0) {
                                pageIndex--;
                                swipeLayout.showNoMoreData((LinearLayout) pageBinding.root);
                            } else {
                                // Otherwise the page's rows are appended to the existing dataList,
                                // and the adapter is given the grown list.
                                dataList.addRows(table.rows);
                                adapter.setDataSource(dataList, true);
                            }
                        }


                        // The empty layout replaces the list whenever the accumulated list has no
                        // rows, including when a first page comes back empty.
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
                        // A failed load-more keeps its page number for the next try.
                        if (isMore && pageIndex > 1)
                            pageIndex--;
                        // The refresh and load-more indicators of both layouts are cleared,
                        // whichever layout is visible, and the loading dialog is closed.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setLoadMore(false);
                        swipeLayoutEmpty.setRefreshing(false);
                        swipeLayoutEmpty.setLoadMore(false);

                        UiHelper.dismissLoading();
                    }

                    @Override
                    public final void onComplete() {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setLoadMore(false);
                        swipeLayoutEmpty.setRefreshing(false);
                        swipeLayoutEmpty.setLoadMore(false);

                        UiHelper.dismissLoading();
                    }
                });
    }
}
