/*
 * Shows one order's cargo lines, totals them and saves edits. calculateTotals walks the rows of
 * orderData and fills the quantity, amount, weight and volume views. A back press with modified
 * set asks through a ConfirmDialog whose SaveConfirmListener either calls submitOrderChanges or
 * leaves. submitOrderChanges sends every row to the server on an IO thread and reports the outcome
 * on the main thread, leaving the screen only on success.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import app.order.adapter.StateTimelineListAdapter;
import app.order.adapter.TaggedItemSelectionAdapter;
import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.databinding.ImageTextHolder2;
import app.dialog.ConfirmDialog;
import androidx.viewbinding.ViewBindings;
import app.json.JsonUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.sync.DataSyncManager;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;

public class OrderDetailFragment extends BaseFragment {
    public Dataset cargoList;
    public TextView customerNameText;
    public Button submitButton;
    public TextView unitText;
    public TextView totalVolumeText;
    public TextView remarkText;
    public TextView totalAmountText;
    /**
     * Source of the rows that both calculateTotals and submitOrderChanges read through its data
     * table.
     */
    public TaggedItemSelectionAdapter orderData;
    public RecyclerView detailRecyclerView;
    public TextView dateText;
    public TextView countText;
    public TextView orderNumberText;
    public TextView totalWeightText;
    /**
     * When true, a back press asks whether to save instead of leaving at once.
     */
    public boolean modified;
    public TextView taxText;
    public ListView detailListView;
    public StateTimelineListAdapter detailAdapter;
    /**
     * Set in onCreateView once every required child view is found.
     */
    public ImageTextHolder2 binding;
    public StatisticsQuantityView quantityView;

    public OrderDetailFragment() {
        binding = null;
        cargoList = new Dataset();
        modified = false;
    }

    /**
     * Checks the required children in a fixed order, with missingId holding the first one not
     * found; only when all are present is the binding built from the root and the title-back
     * ImageText. Example: if btn_submit is found but llHeader is not, missingId is llHeader and
     * the thrown message names that resource. The root must be a LinearLayout for the cast to
     * succeed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allocation_of_cargo_detail, container, false);
        // id of the first required view that is missing
        int missingId = R.id.btn_submit;
        if (ViewBindings.findChildViewById(view, R.id.btn_submit) != null) {
            missingId = R.id.llHeader;
            if (ViewBindings.findChildViewById(view, R.id.llHeader) != null) {
                missingId = R.id.lv_detail;
                if (ViewBindings.findChildViewById(view, R.id.lv_detail) != null) {
                    missingId = R.id.pb;
                    if (ViewBindings.findChildViewById(view, R.id.pb) != null) {
                        missingId = R.id.statisticsQuantity;
                        if (ViewBindings.findChildViewById(view, R.id.statisticsQuantity) != null) {
                            missingId = R.id.textView_title_back;
                            // The only child kept from the lookups; it is handed to the binding
                            // along with the root.
                            ImageText titleBack = (ImageText) ViewBindings.findChildViewById(view, R.id.textView_title_back);
                            if (titleBack != null) {
                                missingId = R.id.tv_ddbh;
                                if (ViewBindings.findChildViewById(view, R.id.tv_ddbh) != null) {
                                    missingId = R.id.tv_dw;
                                    if (ViewBindings.findChildViewById(view, R.id.tv_dw) != null) {
                                        missingId = R.id.tv_dycs;
                                        if (ViewBindings.findChildViewById(view, R.id.tv_dycs) != null) {
                                            missingId = R.id.tv_hjje;
                                            if (ViewBindings.findChildViewById(view, R.id.tv_hjje) != null) {
                                                missingId = R.id.tv_khmc;
                                                if (ViewBindings.findChildViewById(view, R.id.tv_khmc) != null) {
                                                    missingId = R.id.tv_rj;
                                                    if (ViewBindings.findChildViewById(view, R.id.tv_rj) != null) {
                                                        LinearLayout root = (LinearLayout) view;
                                                        binding = new ImageTextHolder2(root, titleBack);
                                                        return root;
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
        // Reached only when a lookup failed; getResourceName turns the id into its resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The dialog's listener submits the changes when the user saves and pops without saving
     * otherwise.
     */
    @Override
    public final void onBackPressed() {
        if (modified) {
            SaveConfirmListener listener = new SaveConfirmListener(this);
            ConfirmDialog confirmDialog = new ConfirmDialog(mainActivity);
            confirmDialog.titleText = "询问";
            confirmDialog.contentText = "订单明细已修改，是否保存？";
            confirmDialog.okText = "保存";
            confirmDialog.cancelText = "取消";
            // Cancelable, so the back key can dismiss the dialog.
            confirmDialog.setCancelable(true);
            confirmDialog.listener = listener;
            confirmDialog.setOnCancelListener(null);
            confirmDialog.show();
        } else {
            // Nothing changed, so the fragment is popped directly.
            mainActivity.popFragment(null, false);
        }
    }

    /**
     * Sums every row of orderData: the amount from je, the weight and volume from dwzl and dwtj
     * each multiplied by the quantity fhsl, and the quantity split into large, medium and small
     * units by the ratios zlhsbl and zjhsbl.
     */
    public final void calculateTotals() {
        // initialize metrics
        BigDecimal totalAmount = BigDecimal.ZERO;
        // The amount is shown rounded half up to 2 places, so 12.345 shows as 12.35. The weight is
        // divided by 1000 and rounded to 3 places, so a total of 2500 shows as 2.5; the volume is
        // only rounded to 3 places. A zero weight or volume is written as the literal 0.
        BigDecimal totalWeight = BigDecimal.ZERO;
        BigDecimal totalVolume = BigDecimal.ZERO;
        // Each row's split is added to these int counters.
        int totalLargeCount = 0;
        int totalMediumCount = 0;
        int totalSmallCount = 0;
        // enumerate cargo items
        for (Row item : (ArrayList<Row>) orderData.data.rows) {
            // metric: order amount
            totalAmount = totalAmount.add(item.getDecimal("je"));
            // metric: cargo quantity and mass
            int fhsl = item.getInt("fhsl");
            totalWeight = totalWeight.add(item.getDecimal("dwzl").multiply(BigDecimal.valueOf(fhsl)));
            // metric: cargo bulk
            totalVolume = totalVolume.add(item.getDecimal("dwtj").multiply(BigDecimal.valueOf(fhsl)));
            // unit conversion ratios
            int zlhsbl = item.getInt("zlhsbl");
            int zjhsbl = item.getInt("zjhsbl");
            // split the quantity into large, medium and small units
            int largeCount = zlhsbl > 0 ? fhsl / zlhsbl : 0;
            // Example: fhsl 30, zlhsbl 12 and zjhsbl 4 give large 30/12 = 2, medium (30 - 24)/4 =
            // 1 and small 30 - 24 - 4 = 2. A ratio of 0 skips that level, so with zlhsbl 0 and
            // zjhsbl 4 the 30 becomes 7 medium and 2 small.
            int mediumCount = zjhsbl > 0 ? (fhsl - largeCount * zlhsbl) / zjhsbl : 0;
            int smallCount = fhsl - largeCount * zlhsbl - mediumCount * zjhsbl;
            // a ratio of one counts everything as small units
            if (zlhsbl == 1) {
                // With zlhsbl 1 the division above would count every piece as large, e.g. 30
                // large; this turns that into 30 small.
                largeCount = mediumCount = 0;
                // update small count
                smallCount = fhsl;
            }
            // update counters
            totalLargeCount += largeCount;
            totalMediumCount += mediumCount;
            totalSmallCount += smallCount;
        }
        // quantities
        quantityView.setAmounts(totalLargeCount, totalMediumCount, totalSmallCount);
        // update total amount
        totalAmountText.setText(totalAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // ensure we have a non-zero mass value
        if (totalWeight.compareTo(BigDecimal.ZERO) == 0) {
            // update mass
            totalWeightText.setText("0");
        } else {
            // compute mass
            totalWeight = totalWeight.divide(new BigDecimal("1000"), 3, BigDecimal.ROUND_HALF_UP);
            // update text
            totalWeightText.setText(totalWeight.stripTrailingZeros().toPlainString());
        }
        // ensure we have a non-zero volume
        if (totalVolume.compareTo(BigDecimal.ZERO) != 0) {
            // update volume
            totalVolumeText.setText(totalVolume.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            // set default value
            totalVolumeText.setText("0");
        }
    }

    /**
     * Every column of every row goes into a map of string values. The list becomes JSON, is
     * encrypted with CommonUtils.encryptDes and is sent to api_XSDD2_editXsDdcbUpdate.
     */
    public final void submitOrderChanges() {
        // operation on background thread
        ObservableOnSubscribe<Integer> source = new ObservableOnSubscribe<Integer>() {
            // Runs on the IO scheduler. A resultCode of 0 counts as success and emits 1, then
            // completes; any other code or any exception becomes an error that carries only the
            // message.
            @Override
            public final void subscribe(ObservableEmitter<Integer> emitter) {
                // prepare data to update
                ArrayList<HashMap<String, String>> data = new ArrayList<>();
                // Column order comes from columnNames, and each value is read with getString, so
                // every field is sent as text.
                Table table = OrderDetailFragment.this.orderData.data;
                // obtain columns
                ArrayList<String> columns = (ArrayList<String>) table.columnNames;
                // enumerate rows
                for (Row row : (ArrayList<Row>) table.rows) {
                    // prepare data item to update
                    HashMap<String, String> item = new HashMap<>();
                    // enumerate columns
                    for (String columnName : columns) {
                        // add column value
                        item.put(columnName, row.getString(columnName));
                    }
                    // add it to list
                    data.add(item);
                }
                // serialize order payload
                String postData = JsonUtil.toJson(data);
                try {
                    // invoke api with the encrypted payload
                    ApiResult result = new DataSyncManager(OrderDetailFragment.this.mainActivity)
                            .callServiceApi("api_XSDD2_editXsDdcbUpdate", CommonUtils.encryptDes(postData));
                    // check result
                    if (result.resultCode == 0) {
                        // return success value
                        emitter.onNext(1);
                        // completed
                        emitter.onComplete();
                    } else {
                        // reflect error
                        emitter.onError(new Throwable(result.message));
                    }
                } catch (Exception e) {
                    // reflect error
                    emitter.onError(new Throwable(e.getMessage()));
                }
            }
        };
        // report progress on UI thread
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            // Called at subscription, before the background work starts, so the loading dialog
            // appears first.
            @Override
            public final void onSubscribe(Disposable disposable) {
                // show progress
                UiHelper.showLoading(OrderDetailFragment.this.mainActivity, "提示", "正在保存...");
            }

            // On success the fragment is popped here, and the loading dialog is dismissed right
            // after, in onComplete.
            @Override
            public final void onNext(Object value) {
                // show toast message
                UiHelper.toastOnUiThread(OrderDetailFragment.this.mainActivity, "订单修改成功。");
                // pop from stack
                OrderDetailFragment.this.mainActivity.popFragment(null, true);
            }

            // On failure the user stays on this screen with the submit button enabled again and
            // sees the server or exception message.
            @Override
            public final void onError(Throwable throwable) {
                // close dialog
                UiHelper.dismissLoading();
                // re-enable buttons
                OrderDetailFragment.this.submitButton.setEnabled(true);
                // show error message
                UiHelper.showAlert(OrderDetailFragment.this.mainActivity, "订单修改失败。错误信息：" + throwable.getMessage());
            }

            @Override
            public final void onComplete() {
                // close dialog
                UiHelper.dismissLoading();
            }
        });
    }
}
