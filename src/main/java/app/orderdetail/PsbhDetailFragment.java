/*
 * Shows a delivery-prep order's lines with running totals and sends their completion state back to
 * the server. A scan looks up the products for a barcode and opens a ProductPickFragment listing
 * the matching order lines. refreshStats splits each line's quantity into big, middle and small
 * units and totals them for all lines and for completed lines. save groups the lines by zbid into
 * OrderGroup records and posts them. Each step runs as an RxJava Observable on the io scheduler,
 * with results observed on the main thread, and needs adapter.dataSource and orderData filled
 * first, as PsbhListFragment does.
 */
package app.orderdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;


import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.databinding.StatisticsBinding6;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.order.adapter.TaggedProductItemAdapter;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;
import rallavel.dialog.ProductPickFragment;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import android.support.v4.media.c_2;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.u0_2;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.Gson;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public class PsbhDetailFragment extends BaseFragment {

    /**
     * 订单明细
     */
    public TaggedProductItemAdapter adapter;
    /**
     * Assigned in onCreateView; refreshStats writes the row count and unit totals through it.
     */
    public StatisticsBinding6 binding;
    public ListView listView;
    public LinearLayout emptyView;
    /**
     * Copied into every OrderGroup.tableName when saving. The scanned code in onScanResult is a
     * separate parameter that shadows this field.
     */
    public String barcode = "";
    /**
     * 已修改
     */
    public boolean modified = false;
    /**
     * Set to true once PsbhListFragment has bound its views and adapter.
     */
    public boolean bound;
    /**
     * 订单数据
     */
    public Table orderData = null;
    public static final int defaultRequestCode = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so refreshStats can reach the quantity views, and its root becomes
        // the fragment's view.
        binding = (StatisticsBinding6) ViewDataBinding.j(inflater, R.layout.fragment_psbh_detail,
                container, false, null);
        return binding.getRoot();
    }

    @Override
    public final void onScanResult(final String barcode) {
        // Null or empty scans are ignored without any message.
        if (barcode == null || TextEllipsis.isEmpty(barcode))
            return;
        // 处理网址
        if (barcode.indexOf("http://") == 0 || barcode.indexOf("https://") == 0) {
            UiHelper.toast(barcode);
            return;
        }
        // 根据商品条码查找商品
        ObservableOnSubscribe<List<Row>> source = new ObservableOnSubscribe<List<Row>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Row>> emitter) {
                // Runs on the io thread. A missing dataset or an empty first table ends in onError
                // with a not-found message.
                Dataset ds = Product.findByBarcode(barcode);
                if (ds == null || ds.getTable(0).getRowCount() <= 0) {
                    // 没有找到商品
                    emitter.onError(new Throwable("未找到【" + barcode + "】该条码的商品。"));
                    return;
                }
                // Each product id from the lookup is matched against the cpid of every order line.
                // The contains check keeps a line from being added twice: two product rows sharing
                // id X and one order line with cpid X yield one row, not two.
                Iterator<Row> iter = ds.getTable(0).rows.iterator();
                List<Row> spRows = new ArrayList<Row>();
                while (iter.hasNext()) {
                    UUID sp_id = iter.next().getUuid("id");
                    for (Row r : orderData.rows) {
                        UUID cpId = r.getUuid("cpid");
                        if (sp_id.equals(cpId) && !spRows.contains(r))
                            spRows.add(r);
                    }
                }
                // Products that exist but are not in this order also end in the not-found error.
                if (spRows.size() == 0) {
                    // 没有找到商品
                    emitter.onError(new Throwable("未找到【" + barcode + "】该条码的商品。"));
                    return;
                }
                // 将找到的订单明细发送给订阅者。
                emitter.onNext(spRows);
                emitter.onComplete();
            }
        };
        // subscribeOn moves the lookup off the main thread, and observeOn brings the dialog work
        // back onto it.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Row>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        UiHelper.showLoading(UiHelper.currentActivity, "查找商品", "正在查找商品，请稍等...");
                    }

                    @Override
                    public void onNext(List<Row> value) {
                        // 显示订单明细列表
                        ProductPickFragment dialog = new ProductPickFragment();
                        dialog.rows = value;
                        // The callback is tied to this fragment, so status changes in the dialog
                        // reach the same order.
                        dialog.listener = new DetailDialogCallback(PsbhDetailFragment.this);
                        dialog.show(getFragmentManager(), "fragment");
                    }

                    @Override
                    public void onError(Throwable e) {
                        c_2.r(e);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so the loading dialog closes only after the
                        // pick dialog has been shown.
                        UiHelper.dismissLoading();
                    }
                });

    }

    /**
     * 刷新统计
     */
    public final void refreshStats() {
        // 总数量
        ObservableOnSubscribe<JsonArray> statsSource = new ObservableOnSubscribe<JsonArray>() {

            @Override
            public void subscribe(ObservableEmitter<JsonArray> emitter) {
                // Reads adapter.dataSource, so the adapter must already hold its table. The row
                // count goes into the quantity label at once.
                Table t = adapter.dataSource;
                binding.setQuantity("共计：" + t.getRowCount() + "条");
                // d, z and x total the big, middle and small units over all lines. The complete_
                // counters total only lines whose sfwc flag is set.
                int d = 0, z = 0, x = 0;
                int complete_d = 0, complete_z = 0, complete_x = 0;
                for (Row r : t.rows) {
                    int zlhsbl = r.getInt("zlhsbl"),
                            zjhsbl = r.getInt("zjhsbl"),
                            sl = r.getInt("sl");
                    boolean is_complete = r.getBoolean("sfwc");
                    // A big-unit ratio zlhsbl of 0 or 1 puts the whole sl into small units. This
                    // also keeps the division below from dividing by zero.
                    int big, mid;
                    // 换算比例为 1 时全部按小单位计
                    if (zlhsbl == 1 || zlhsbl == 0) {
                        big = 0;
                        mid = 0;
                    } else {
                        // Integer division gives whole big units: sl 25 with zlhsbl 12 gives big
                        // 2.
                        big = sl / zlhsbl;
                        if (zjhsbl != 0)
                            mid = c_2.b(big, zlhsbl, sl, zjhsbl);
                        else
                            mid = 0;
                        // Whatever is left after taking the big and mid units counts as small
                        // units. With zjhsbl 0, mid is 0, so the example leaves sl = 25 - 24 = 1.
                        sl = sl - zlhsbl * big - zjhsbl * mid;
                    }
                    d += big;
                    z += mid;
                    x += sl;
                    if (is_complete) {
                        complete_d += big;
                        complete_z += mid;
                        complete_x += sl;
                    }
                }

                // Element 0 holds the all-line totals and element 1 the completed-line totals;
                // onNext reads them by these positions.
                JsonArray result = new JsonArray();
                JsonObject row_d = new JsonObject();
                row_d.addProperty("d", d);
                row_d.addProperty("z", z);
                row_d.addProperty("x", x);
                result.add(row_d);

                JsonObject row_c = new JsonObject();
                row_c.addProperty("d", complete_d);
                row_c.addProperty("z", complete_z);
                row_c.addProperty("x", complete_x);
                result.add(row_c);

                emitter.onNext(result);
                emitter.onComplete();
            }
        };
        Observable.create(statsSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonArray>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonArray jArr) {
                        // All-line totals go to secondQuantityView and completed totals go to
                        // quantityView.
                        JsonObject row_d = jArr.get(0).getAsJsonObject();
                        u0_2.o(row_d, "d", binding.secondQuantityView);
                        c_2.q(row_d, "z", binding.secondQuantityView);
                        u0_2.r(row_d, "x", binding.secondQuantityView);

                        JsonObject row_c = jArr.get(1).getAsJsonObject();
                        u0_2.o(row_c, "d", binding.quantityView);
                        c_2.q(row_c, "z", binding.quantityView);
                        u0_2.r(row_c, "x", binding.quantityView);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存
     */
    public final void save(final boolean isComplete) {
        // Builds the whole upload on the io thread from adapter.dataSource, so every line in the
        // table is sent, not only the changed ones.
        ObservableOnSubscribe<Integer> source = new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                Table t = adapter.dataSource;
                // 单据 list
                Map<UUID, OrderGroup> orderGroupMap = new HashMap<>();
                // One OrderGroup is kept per distinct zbid, and lines keep their table order
                // within their group.
                OrderGroup group = null;
                OrderLine line = null;
                for (Row r : t.rows) {
                    UUID zbId = r.getUuid("zbid");
                    // 根据ZBID获取单据。
                    if (orderGroupMap.containsKey(zbId))
                        group = orderGroupMap.get(r.getUuid("ZBID"));
                    else {
                        // 新建订单
                        group = new OrderGroup();
                        // A new group is stamped with tableName from barcode, the default user id,
                        // the device id and the current time.
                        group.tableName = PsbhDetailFragment.this.barcode;
                        group.userId = Globals.defaultId;
                        group.zbid = r.getUuid("zbid");
                        group.mobileId = CommonUtils.getDeviceId();
                        group.time = CommonUtils.now();
                        orderGroupMap.put(zbId, group);
                    }

                    // 明细
                    line = new OrderLine();
                    line.id = r.getUuid("id");
                    line.zbid = r.getUuid("zbid");
                    line.time = CommonUtils.now();
                    // isComplete forces every line to status 1. Otherwise a line gets 1 only if
                    // its sfwc flag is set, so three lines with sfwc set on the first send
                    // statuses 1, 0, 0.
                    if (isComplete || r.getBoolean("sfwc"))
                        line.status = 1;
                    else line.status = 0;
                    group.items.add(line);
                }
                OrderGroup[] orderGroups = orderGroupMap.values().toArray(new OrderGroup[0]);
                if (!isComplete) {
                    int complete_count;
                    for (OrderGroup g : orderGroups) {
                        complete_count = 0;
                        for (OrderLine l : g.items)
                            if (l.status == 1)
                                complete_count++;
                        if (complete_count != g.items.size() && complete_count > 0)
                            g.items.size();
                    }
                }

                // 序列化
                Gson parser = new Gson();
                // Gson writes the groups as a JSON array. Only resultCode 0 counts as saved.
                String json = parser.toJson(orderGroups);
                ApiResult r = c_2.p("api_PSData2_savePsbh",
                        CommonUtils.encryptDes(json));
                if (r.resultCode == 0)
                    emitter.onComplete();
                else
                    emitter.onError(new Throwable(r.message));
            }
        };
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        UiHelper.showLoading(mainActivity, "保存", "正在保存.....请稍等。");
                    }

                    // No value is ever emitted; success is signalled by onComplete alone.
                    @Override
                    public void onNext(Integer value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiHelper.dismissLoading();
                        UiHelper.toast("保存失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        UiHelper.dismissLoading();
                        // A successful save pops with true, while a back press with nothing
                        // changed pops with false.
                        mainActivity.popFragment("", true);
                    }
                });
    }

    @Override
    public final void onBackPressed() {
        // Unsaved toggles are saved with isComplete false. The pop then happens only when the save
        // succeeds, so a failed save leaves the screen open.
        if (modified)
            save(false);
        else
            mainActivity.popFragment("", false);
    }

    public final void onScan() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }
}
