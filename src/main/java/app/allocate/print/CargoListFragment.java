/*
 * Base fragment for picking a warehouse and a vehicle. It holds the shared views, adapters,
 * selections and paging state. loadCargoPage sends the current pageIndex to the remote vehicle
 * service on an IO thread and reshapes the result with buildCarRows. On the main thread it then
 * replaces or extends the vehicle list. RefreshListener and LoadMoreListener call it and move
 * pageIndex, and it steps pageIndex back itself when a page fails or comes back empty.
 */
package app.allocate.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.order.adapter.SelectableItemAdapter;

import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import app.databinding.TextPairBinding;

import app.api.result.ApiResult;
import app.sync.DataSyncManager;
import app.table.Row;
import app.table.Table;
import app.stock.model.Attachment;
import app.stock.model.Warehouse;
import app.base.BaseFragment;
import app.util.CommonUtils;
import app.util.UiHelper;
import app.json.JsonUtil;
import app.melrozo.config.Globals;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CargoListFragment extends BaseFragment {
    /**
     * Set in onCreateView. Its title and subtitle show the chosen warehouse and car.
     */
    public TextPairBinding binding = null;

    public ListView ckListView;
    public ListView clListView;
    public SuperSwipeRefreshLayout refreshLayout;

    public LinearLayout emptyView = null;

    public SelectableItemAdapter ckAdapter;
    public SelectableItemAdapter clAdapter;

    public RefreshHeaderView refreshHeader = null;

    public Warehouse selectedWarehouse = null;
    public Attachment selectedCar = null;

    /**
     * One-based page number sent to the server. LoadMoreListener raises it before each load, and
     * loadCargoPage lowers it after a failed or empty page, so the next push asks for the same
     * page again.
     */
    public int pageIndex = 1;
    /**
     * Rows accumulated over all loaded pages. They are replaced when page 1 arrives or when
     * nothing has been loaded yet.
     */
    public Table pageData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = TextPairBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * Copies seven columns from data into a new table in source order. The source column "ch"
     * becomes "name", and the other six keep their names. An empty source gives a table that has
     * the columns but no rows.
     */
    public static Table buildCarRows(Table data) {
        Table selfData = new Table();
        selfData.addColumn("id");
        selfData.addColumn("name");
        selfData.addColumn("ckid");
        selfData.addColumn("clckid");
        selfData.addColumn("thckid");
        selfData.addColumn("qyxnk");
        selfData.addColumn("yxfkc");
        for (Row sourceRow : data.rows) {
            Row newRow = selfData.newRow();
            newRow.setObject(sourceRow.getObject("id"), "id");
            newRow.setObject(sourceRow.getObject("ch"), "name");
            newRow.setObject(sourceRow.getObject("ckid"), "ckid");
            newRow.setObject(sourceRow.getObject("clckid"), "clckid");
            newRow.setObject(sourceRow.getObject("thckid"), "thckid");
            newRow.setObject(sourceRow.getObject("qyxnk"), "qyxnk");
            newRow.setObject(sourceRow.getObject("yxfkc"), "yxfkc");
            selfData.addRow(newRow);
        }
        return selfData;
    }

    public final void loadCargoPage() {
        Observable<Table> client = Observable.create(new ObservableOnSubscribe<Table>() {
            // Runs on an IO thread because of subscribeOn. It builds a one-element JSON array
            // holding the user id and the page number, encrypts it with encryptDes, and calls the
            // service synchronously.
            public void subscribe(ObservableEmitter<Table> emitter) {
                Map<String, String> header = new HashMap<>();
                List<Map<String, ?>> body = new ArrayList<>();
                header.put("yhid", Globals.defaultId.toString());
                // pageIndex is read when the request is made, so it already includes
                // LoadMoreListener's increment.
                header.put("pageIndex", String.valueOf(CargoListFragment.this.pageIndex));
                body.add(header);
                String param = JsonUtil.toJson(body);
                ApiResult result = new DataSyncManager(CargoListFragment.this.mainActivity)
                        .callServiceApi("api_DataDownload2_listXSClDAPage", CommonUtils.encryptDes(param));
                if (result.resultCode == 0) {
                    emitter.onNext(CargoListFragment.buildCarRows(result.dataSet.getTable(0)));
                    emitter.onComplete();
                    return;
                } else {
                    // Example: at page 2, a push raises the index to 3. If the call then fails,
                    // the index goes back to 2 before the error is emitted.
                    CargoListFragment.this.pageIndex--;
                    emitter.onError(new Throwable(result.message));
                    return;
                }
            }
        });
        client.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Table>() {
                    public void onSubscribe(Disposable d) {
                    }

                    public void onError(Throwable err) {
                        // Both indicators are stopped here because onComplete is not called after
                        // an error.
                        CargoListFragment.this.refreshLayout.setRefreshing(false);
                        CargoListFragment.this.refreshLayout.setLoadMore(false);
                        UiHelper.showAlert(CargoListFragment.this.getActivity(), "在线获取车辆数据异常："
                                + err.getMessage());
                    }

                    public void onNext(Table carRows) {
                        // The first page, or any result while pageData is null, replaces the list
                        // and preselects its first row as the car. Later non-empty pages are
                        // appended.
                        if (CargoListFragment.this.pageData == null || CargoListFragment.this.pageIndex == 1) {
                            CargoListFragment.this.pageData = carRows;
                            if (carRows != null && carRows.getRowCount() > 0) {
                                Row firstRow = carRows.getRow(0);
                                if (CargoListFragment.this.selectedCar == null) {
                                    CargoListFragment.this.selectedCar = new Attachment();
                                }
                                CargoListFragment.this.selectedCar.id = firstRow.getUuid("id");
                                CargoListFragment.this.selectedCar.path = firstRow.getString("Name");
                                CargoListFragment.this.binding.setSubtitle(firstRow.getString("Name"));
                                // Marks the chosen car's id in the adapter and highlights row 0 to
                                // match.
                                CargoListFragment.this.clAdapter.initSelection(CargoListFragment.this.selectedCar.id);
                                CargoListFragment.this.clAdapter.selectedIndex = 0;
                            }
                            CargoListFragment.this.clAdapter.setData(CargoListFragment.this.pageData);
                            return;
                        } else if (carRows.getRowCount() > 0) {
                            // Later pages are added to both pageData and the adapter so the two
                            // stay in step.
                            CargoListFragment.this.pageData.addRows(carRows.rows);
                            CargoListFragment.this.clAdapter.addAll(carRows.rows);
                            return;
                        } else {
                            // No more pages: show the footer and step the page index back.
                            CargoListFragment.this.refreshLayout.showNoMoreData(CargoListFragment.this.emptyView);
                            CargoListFragment.this.pageIndex--;
                            return;
                        }
                    }

                    public void onComplete() {
                        // Ends the refresh and load-more indicators after a successful page.
                        CargoListFragment.this.refreshLayout.setRefreshing(false);
                        CargoListFragment.this.refreshLayout.setLoadMore(false);
                    }
                });
    }

    @Override
    public final void onBackPressed() {
        // Back navigation pops this fragment through the main activity.
        this.mainActivity.popFragment(null, false);
    }
}
