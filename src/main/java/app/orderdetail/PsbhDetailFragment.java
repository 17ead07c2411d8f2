package app.orderdetail;

import android.os.Bundle;
import android.support.v4.media.ApiHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.SqlUtil;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.databinding.StatisticsBinding6;
import app.json.FormBuilder;
import app.json.JsonArray;
import app.json.JsonParser;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.model.OrderGroup;
import app.model.OrderLine;
import app.order.adapter.TaggedProductItemAdapter;
import app.rx.Observer;
import app.rx.SubscribeAction;
import app.rxandroid.AndroidSchedulers;
import app.rxdisposable.Disposable;
import app.rxoperators.CreateObservable;
import app.rxschedulers.Schedulers;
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

public class PsbhDetailFragment extends BaseFragment {

    /**
     * 订单明细
     */
    public TaggedProductItemAdapter adapter;
    public StatisticsBinding6 binding;
    public ListView listView;
    public LinearLayout emptyView;
    public String barcode = "";
    /**
     * 已修改
     */
    public boolean modified = false;
    /**
     * 订单数据
     */
    public Table orderData = null;
    public static final int defaultRequestCode = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (StatisticsBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_psbh_detail,
                container, false, null);
        return binding.getRoot();
    }

    @Override
    public final void searchBarcode(final String barcode) {
        if (barcode == null || TextEllipsis.isEmpty(barcode))
            return;
        // 处理网址
        if (barcode.indexOf("http://") == 0 || barcode.indexOf("https://") == 0) {
            UiHelper.toast(barcode);
            return;
        }
        // 根据商品条码查找商品
        SubscribeAction<List<Row>> source = new SubscribeAction<List<Row>>() {
            @Override
            public void subscribe(CreateObservable.Emitter<List<Row>> emitter) {
                Dataset ds = Product.findByBarcode(barcode);
                if (ds == null || ds.getTable(0).getRowCount() <= 0) {
                    // 没有找到商品
                    emitter.onError(new Throwable("未找到【" + barcode + "】该条码的商品。"));
                    return;
                }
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
        new CreateObservable<>(source)
                .subscribeOn(Schedulers.IO)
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
                        dialog.listener = new DetailDialogCallback(PsbhDetailFragment.this);
                        dialog.show(getFragmentManager(), "fragment");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiHelper.logError(e);
                    }

                    @Override
                    public void onComplete() {
                        UiHelper.dismissLoading();
                    }
                });

    }

    /**
     * 刷新统计
     */
    public final void refreshStats() {
        // 总数量
        SubscribeAction<JsonArray> statsSource = new SubscribeAction<JsonArray>() {

            @Override
            public void subscribe(CreateObservable.Emitter<JsonArray> emitter) {
                Table t = adapter.dataSource;
                binding.setQuantity("共计：" + t.getRowCount() + "条");
                int d = 0, z = 0, x = 0;
                int complete_d = 0, complete_z = 0, complete_x = 0;
                for (Row r : t.rows) {
                    int zlhsbl = r.getInt("zlhsbl"),
                            zjhsbl = r.getInt("zjhsbl"),
                            sl = r.getInt("sl");
                    boolean is_complete = r.getBoolean("sfwc");
                    int big, mid;
                    // 换算比例为 1 时全部按小单位计
                    if (zlhsbl == 1) {
                        big = 0;
                        mid = 0;
                    } else {
                        big = sl / zlhsbl;
                        if (zjhsbl != 0)
                            mid = ApiHelper.calcMid(big, zlhsbl, sl, zjhsbl);
                        else
                            mid = 0;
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

                JsonArray result = new JsonArray();
                FormBuilder row_d = new FormBuilder();
                row_d.put("d", d);
                row_d.put("z", z);
                row_d.put("x", x);
                result.add(row_d);

                FormBuilder row_c = new FormBuilder();
                row_c.put("d", complete_d);
                row_c.put("z", complete_z);
                row_c.put("x", complete_x);
                result.add(row_c);

                emitter.onNext(result);
                emitter.onComplete();
            }
        };
        new CreateObservable<>(statsSource)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonArray>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonArray jArr) {
                        FormBuilder row_d = jArr.elements.get(0).getAsForm();
                        SqlUtil.bindBig(row_d, "d", binding.secondQuantityView);
                        ApiHelper.bindMid(row_d, "z", binding.secondQuantityView);
                        SqlUtil.bindSmall(row_d, "x", binding.secondQuantityView);

                        FormBuilder row_c = jArr.elements.get(1).getAsForm();
                        SqlUtil.bindBig(row_c, "d", binding.quantityView);
                        ApiHelper.bindMid(row_c, "z", binding.quantityView);
                        SqlUtil.bindSmall(row_c, "x", binding.quantityView);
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
        SubscribeAction<Integer> source = new SubscribeAction<Integer>() {
            @Override
            public void subscribe(CreateObservable.Emitter<Integer> emitter) {
                Table t = adapter.dataSource;
                // 单据 list
                Map<UUID, OrderGroup> orderGroupMap = new HashMap<>();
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
                        String ckdh = PsbhDetailFragment.this.barcode;
                        UUID ckzbid = Globals.DEFAULT_ID;
                        r.getUuid("zbid");
                        CommonUtils.getDeviceId();
                        CommonUtils.now();
                        orderGroupMap.put(zbId, group);
                    }

                    // 明细
                    line = new OrderLine();
                    r.getUuid("id");
                    r.getUuid("zbid");
                    CommonUtils.now();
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
                JsonParser parser = new JsonParser();
                String json = parser.serialize(orderGroups);
                ApiResult r = ApiHelper.callApi("api_PSData2_savePsbh",
                        CommonUtils.encryptDes(json));
                if (r.resultCode == 0)
                    emitter.onComplete();
                else
                    emitter.onError(new Throwable(r.message));
            }
        };
        new CreateObservable<>(source)
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        UiHelper.showLoading(activity, "保存", "正在保存.....请稍等。");
                    }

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
                        activity.refreshList("", true);
                    }
                });
    }

    @Override
    public final void onRefresh() {
        if (modified)
            save(false);
        else
            activity.refreshList("", false);
    }

    @Override
    public final void onScan() {
        UiHelper.vibrate2();
        openScanner();
    }
}
