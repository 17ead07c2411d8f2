/*
 * Lists refund bills waiting for audit and opens one for auditing. loadPendingList asks the server
 * for the list, falls back to a local query when the server returns a nonzero code, inserts date
 * header rows, and gives the table to the adapter on the main thread. openAuditBill checks the
 * bill's item count against the server before pushing a ThshDetailFragment filled from the row.
 * onScanResult routes scanned links by the table name they refer to, and back navigation is
 * refused while either refresh layout is loading.
 */
package app.refund;

import android.animation.AnimatorSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.db.DbHelper;
import app.melrozo.config.Globals;
import app.melrozo.config.ShortLinkFetcher;
import app.order.adapter.TaggedProductListAdapter;
import app.stock.model.BillRef;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.SalesOrders;
import app.sync.WarehouseQuery;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.android.control.RefreshHeaderView;

import java.util.UUID;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RefundAuditFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public RefreshHeaderView leftSwipeHelper = null;
    public RefreshHeaderView rightSwipeHelper = null;
    public TaggedProductListAdapter adapter = null;
    public LinearLayout emptyView = null;
    public SuperSwipeRefreshLayout emptyRefresh = null;
    public SuperSwipeRefreshLayout listRefresh = null;
    public TextView titleText = null;
    public DelayBindRecyclerView recyclerView = null;
    public AnimatorSet animator = null;

    @Override
    public final void onShow() {
        this.loadPendingList(false);
    }

    public final void scanProduct() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }

    @Override 
    public final void onScanResult(final String textData) {
        // Only HTTP URLs are treated as bill links; any other scanned text is shown back unchanged
        // in an alert.
        if( UiHelper.isHttpUrl(textData)) {
            ShortLinkFetcher.fetchShortLink(textData, new ShortLinkFetcher.ShortLinkCallback() {
                @Override
                public void onLoaded(BillRef ref) {
                    final String entityTypeName = ref.tableName.toLowerCase();
                    // The table name is lower-cased before matching, so "XS_CKZB" and "xs_ckzb"
                    // both load the bill. Names other than the two cases fall through with no
                    // message.
                    switch (entityTypeName) {
                        case "xs_ddzb":
                            UiHelper.toast("该模块无法处理该单据的业务。请扫描退货申请单二维码。");
                            break;
                        case "xs_ckzb":
                            SalesOrders service = new SalesOrders();
                            UUID billId = ConvertUtils.toUuidOrNil(ref.billId);
                            try {
                                service.loadOrder(billId, new BillLoadCallback(RefundAuditFragment.this));
                            } catch (Exception e) {
                                UiHelper.toast("获取单据数据失败。" + e.getMessage());
                            }
                            break;
                    }
                }
            });
        } else {
            UiHelper.showAlert(mainActivity, textData);
        }
    }

    public final void loadPendingList(boolean animate) {
        // The emitter body runs on the io scheduler, so the network request, the local query and
        // the header insertion all happen off the main thread; the observer callbacks run on the
        // main thread.
        Observable.create((ObservableOnSubscribe<Table>) (emitter) -> {
            Table table;
            final String SQL_TEMPLATE =
                    "SELECT A.ID, A.CKDH, A.RQ, A.BZ, A.KHID, ifnull(B.KHMC,'') khmc," +
                            " A.CKCKID, A.RKCKID, C.CKMC CKCKMC,C.YXFKC, 0 TYPE, D.CKMC RKCKMC FROM XS_CKZB A" +
                            " left JOIN XS_KHDA B ON A.KHID = B.ID INNER JOIN XS_CK C ON A.CKCKID = C.ID" +
                            " LEFT JOIN XS_CK D ON A.RKCKID = D.ID" +
                            " WHERE A.SFZF = 0 AND (A.RKCKID = D.ID OR A.RKCKID = '00000000-0000-0000-0000-000000000000')" +
                            "AND A.CKLXID = 310 AND A.IsExamine = '0'" +
                            " ORDER BY A.RQ DESC ";
            JSONObject params = new JSONObject();
            params.put("yhid", Globals.defaultId.toString());
            ApiResult apiResult = android.support.v4.media.c_2.p("api_KgDataUpload2_kgQueryClthshList", CommonUtils.encryptDes(params.toString()));
            // A resultCode of 0 takes the server's first table. Any other code uses the local
            // query instead, which lists non-voided, unexamined bills with CKLXID 310, newest
            // first.
            if( apiResult.resultCode == 0 ) {
                table = apiResult.dataSet.getTable(DEFAULT_INDEX);
            } else {
                table = DbHelper.query(SQL_TEMPLATE).getTable(DEFAULT_INDEX);
            }
            int lastKey = -1;
            // Insert a date header row before each group of bills sharing the same day
            for (int i = 0; i < table.getRowCount(); i++) {
                Row row = table.getRow(i);
                int dateKey = ConvertUtils.toInt(CommonUtils.formatDate(row.getDate("rq"), "MMdd"));
                if (dateKey != lastKey) {
                    Row emptyRow = table.newRow();
                    // The header label goes in khmc: "今天" when the bill date is today, otherwise
                    // the date as MM月dd日. The type column is set through setTextFromResource,
                    // while bills from the local query carry TYPE 0.
                    emptyRow.setString("khmc",
                            CommonUtils.isSameDay(row.getDate("rq"), CommonUtils.today()) ? "今天" : CommonUtils.formatDate(row.getDate("rq"), "MM月dd日"));
                    emptyRow.setTextFromResource(1, "type");
                    table.rows.add(i, emptyRow);
                    lastKey = dateKey;
                }
            }
            emitter.onNext(table);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        UiHelper.showLoading(mainActivity, "稍等", "正在加载待审核的单据....");
                    }

                    @Override
                    public final void onNext(Object o) {
                        Table table = (Table) o;
                        adapter.setDataSource(table, false);
                        if (animate && titleText.getVisibility() == View.VISIBLE && table.getRowCount() > 0) {
                            if (animator != null) animator.start();
                        }
                        // Header rows count here, but every bill gets one, so the list is shown
                        // exactly when at least one bill exists and the empty view otherwise.
                        if (table.getRowCount() > 0) {
                            emptyRefresh.setVisibility(View.GONE);
                            listRefresh.setVisibility(View.VISIBLE);
                        } else {
                            emptyRefresh.setVisibility(View.VISIBLE);
                            listRefresh.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // An error only dismisses the loading dialog and stops both refresh
                        // spinners, just as completion does; nothing else is shown to the user.
                        UiHelper.dismissLoading();
                        listRefresh.setRefreshing(false);
                        emptyRefresh.setRefreshing(false);
                    }

                    @Override
                    public final void onComplete() {
                        UiHelper.dismissLoading();
                        listRefresh.setRefreshing(false);
                        emptyRefresh.setRefreshing(false);
                    }
                });
    }

    public void openAuditBill(Row row, boolean editable) {
        UiHelper.showLoading(getActivity(), "退货审核", "正在加载数据。。。");
        UUID id = row.getUuid("ID");
        // bwid is the local item count for the bill; it is compared with the server's mxts and
        // written to the error report at the end.
        int bwid = DataHelper.countBillItems(id);
        try {
            ApiResult result = DataHelper.runWithTimeout(row.getUuid("ID"));
            if( result != null ) {
                if( result.resultCode == 0 ) {
                    String jsonData = result.resultValue;
                    // An empty resultValue skips the count check. Otherwise a mismatch, such as 5
                    // local items against an mxts of 6, stops the audit until the data is
                    // downloaded again.
                    if (!TextUtils.isEmpty(jsonData)) {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        int mxts = jsonObject.getInt("mxts");
                        if (mxts != bwid) {
                            UiHelper.dismissLoading();
                            UiHelper.showAlert(getActivity(),
                                    "该单据不能审核。\n要审核的单据明细与后台的单据明细数量不一致，请重新数据下载后再审核。");
                            return;
                        }
                    }
                } else {
                    // A nonzero code marks the bill invalid locally, shows the server message and
                    // reloads the list, so the bill's new state is reflected in the list.
                    DataHelper.markBillInvalid(row.getUuid("ID"));
                    UiHelper.dismissLoading();
                    UiHelper.showAlert(getActivity(),
                            "该单据不能审核。\n错误信息：" + result.message);
                    this.loadPendingList(false);
                    return;
                }
            } else {
                // A null result is raised as an exception so that it reaches the same
                // network-error alert as a failed call.
                throw new RuntimeException("返回值为null。");
            }
        } catch (Exception e) {
            // This catch also handles a resultValue that is not JSON or lacks mxts; the loading
            // dialog is dismissed before returning.
            UiHelper.showAlert(getActivity(), "获取单据状态出错，请检查网络状态。\n错误信息：" + e.getMessage());
            UiHelper.dismissLoading();
            return;
        }
        Warehouse sourceWarehouse = null;
        // fragment.warehouse is loaded from the bill's ckckid. sourceWarehouse is built from
        // rkckid and rkckmc only when rkckid is not the empty id, and stays null otherwise.
        Warehouse targetWarehouse = WarehouseQuery.loadWarehouse(row.getUuid("ckckid"));
        UUID rkckid = row.getUuid("rkckid");
        if( !rkckid.equals(IdGenerator.emptyId()) ) {
            sourceWarehouse = new Warehouse();
            sourceWarehouse.id = row.getUuid("rkckid");
            sourceWarehouse.name = row.getString("rkckmc");
        }
        String customerName = row.getString("khmc");
        ReturnAuditDetailFragment fragment = new ThshDetailFragment();
        fragment.warehouse = targetWarehouse;
        fragment.sourceWarehouse = sourceWarehouse;
        fragment.billId = row.getUuid("ID");
        try {
            // If loading the customer throws, a Customer is built from the row's khid and khmc so
            // the detail screen still opens.
            fragment.detailModel = Customer.load(row.getUuid("khid"));
        } catch (Exception ex) {
            Customer model2 = new Customer();
            model2.name = customerName;
            model2.id = row.getUuid("khid");
            fragment.detailModel = model2;
        }
        fragment.editable = editable;
        mainActivity.runOnUiThread(() -> mainActivity.pushFragment(fragment, false));
        UiHelper.dismissLoading();
        DataHelper.reportError("退货审核前明细条数记录", "zbid：" + id + "条数：" + bwid);
    }

    @Override
    public final void onBackPressed() {
        // Either layout's loading flag blocks leaving. Otherwise the fragment is popped with true,
        // whereas the form's back passes false.
        if( this.emptyRefresh.loading || this.listRefresh.loading ) {
            UiHelper.toastOnUiThread(this.getActivity(), "请等待数据下载完成再进行操作。");
        } else {
            this.mainActivity.popFragment(null, true);
        }
    }

}
