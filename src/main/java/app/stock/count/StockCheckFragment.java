/*
 * Base screen that lists check records for the current user, from a server query covering today
 * and the next day. loadList builds and encrypts the query on an IO thread, groups the reply table
 * by day by inserting header rows, and hands it to the adapter on the main thread. Subclasses must
 * set swipeRefreshLayout and adapter before loadList or onBackPressed runs, and headerAnimator for
 * animated reloads. Back navigation is refused while the swipe layout is still loading.
 */
package app.stock.count;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.StockCheckAdapter;
import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.melrozo.config.Globals;
import app.databinding.SwipeImageBinding;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;

import java.util.Date;
import io.reactivex.disposables.Disposable;
import com.google.gson.JsonObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class StockCheckFragment extends BaseFragment {
    /**
     * Name of the column read from a user's permission row. The subclass assigns it before the
     * check.
     */
    public static String permissionKey = "";
    public DelayBindRecyclerView recyclerView;
    public SuperSwipeRefreshLayout swipeRefreshLayout;
    public TextView headerText;
    public StockCheckAdapter adapter;
    /**
     * Optional, and played only after an animated reload that succeeded.
     */
    public AnimatorSet headerAnimator;
    public SwipeImageBinding binding = null;
    public RefreshHeaderView headerView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SwipeImageBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onBackPressed() {
        // Leaving the screen during a download is refused, and the user is told to wait instead.
        if (this.swipeRefreshLayout.loading) {
            UiHelper.toastOnUiThread(getActivity(), "请等待数据下载完成再进行操作。");
        } else {
            this.mainActivity.popFragment(null, true);
        }
    }

    /**
     * Pull-to-refresh passes true for animate. The other callers shown pass false.
     */
    public final void loadList(final boolean animate) {
        Observable.create(new ObservableOnSubscribe<Table>(){

            @Override
            public final void subscribe(ObservableEmitter emitter) {
                JsonObject queryBuilder = new JsonObject();
                queryBuilder.addProperty("yhid", Globals.defaultId.toString());
                Date today = CommonUtils.today();
                queryBuilder.addProperty("kssj", CommonUtils.formatDay(today));
                // The query window runs from today's formatted date to the day after.
                queryBuilder.addProperty("jssj", CommonUtils.formatDay(CommonUtils.addDays(1, today)));
                ApiResult result = android.support.v4.media.c_2.p("api_KgDataDownload2_kgQueryCKPDZBList", CommonUtils.encryptDes(queryBuilder.toString()));
                if (result.resultCode == 0) {
                    String month;
                    Table table = result.dataSet.getTable(0);
                    // The count is taken before header rows are inserted, so it counts records
                    // only.
                    StockCheckFragment.this.binding.setLabel(android.support.v4.media.c_2.m("共 ").append(table.getRowCount()).append(" 条").toString());
                    int prevDay = -1;
                    // getRowCount is read again on each pass, so the loop also walks the inserted
                    // headers. Example: rows on days 3, 3, 4 become H, 3, 3, 4 after i=0. At i=1
                    // and i=2 the day matches prevDay. At i=3 the day-4 row gets its own header,
                    // giving H, 3, 3, H, 4.
                    for (int i = 0; i < table.getRowCount(); i++) {
                        Row it = table.getRow(i);
                        // Characters 8 and 9 of the "rq" text are parsed as the day number, so
                        // that text must be at least ten characters long.
                        int day = ConvertUtils.toInt(it.getString("rq").substring(8, 10));
                        // a header row with the date goes before the first row of each day
                        if (day != prevDay) {
                            Row newRow = table.newRow();
                            // A header for today's date gets a fixed label. Any other day shows
                            // month and day in the "MM月dd日" pattern.
                            if (CommonUtils.isSameDay(it.getDate("rq"), CommonUtils.today())) {
                                month = "今天";
                            } else {
                                month = CommonUtils.formatDate(it.getDate("rq"), "MM月dd日");
                            }
                            newRow.setString("khmc", month);
                            newRow.setTextFromResource(1, "type");
                            table.rows.add(i, newRow);
                            prevDay = day;
                        }
                    }
                    emitter.onNext(table);
                    emitter.onComplete();
                    return;
                }
                // A non-zero result code fails the stream with the server's message.
                emitter.onError(new Throwable(result.message));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer(){

            @Override
            public final void onError(Throwable e) {
                // On error the refresh spinner stops and the adapter keeps its previous data.
                StockCheckFragment.this.swipeRefreshLayout.setRefreshing(false);
                android.support.v4.media.c_2.r(e);
            }

            @Override
            public final void onNext(Object o) {
                Table table = (Table) o;
                StockCheckFragment.this.adapter.setData(table, false);
                StockCheckFragment.this.adapter.notifyDataSetChanged();
                // headerAnimator may be null, in which case the animation is skipped instead of
                // failing.
                if (animate && StockCheckFragment.this.headerAnimator != null) {
                    StockCheckFragment.this.headerAnimator.start();
                }
            }

            @Override
            public final void onComplete() {
                StockCheckFragment.this.swipeRefreshLayout.setRefreshing(false);
                UiHelper.dismissLoading();
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                UiHelper.showLoading(UiHelper.currentActivity, "搜索", "正在加载要审核的盘点单...请稍等。");
            }
        });
    }

    @Override
    public final void onRefresh() {
        // The base refresh hook reloads without the header animation.
        loadList(false);
    }

}
