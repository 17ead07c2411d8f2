/*
 * Detail screen for one vehicle request or return bill, plus the local receipt builder used when
 * the server returns no print content. printBill builds a header from the static currentBill, then
 * adds one entry per billItems row with quantities split into big, medium and small units and
 * running totals. It sends the text to the configured printer, writes the raised print count back
 * and calls DbHelper.markPrinted for xs_ckzb. RedFlushCallback sets redFlushed, and back
 * navigation passes it on.
 */
package app.returnquery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.ixrilor.melrozo.R;

import app.base.BaseFragment;

import app.databinding.StatisticsBinding;

import app.dialog.SpinnerPopup;

import app.melrozo.config.AppConfig;
import app.melrozo.config.Product;

import app.productlist.ProductListAdapter;

import app.table.Row;
import app.table.Table;

import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import app.db.DbHelper;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 车辆要货，车辆还货 详细界面
 */
public class ReturnPrintFragment extends BaseFragment {

    /**
     * Set by ReturnOrderBaseFragment.openBillDetail and read by printBill and
     * RedFlushConfirmListener; being static, it holds the last bill opened across fragment
     * instances.
     */
    public static Row currentBill;
    public boolean redFlushed = false;

    public StatisticsBinding binding = null;



    public ProductListAdapter adapter;
    public ListView listView;

    public int type = 0;

    /**
     * Starts as IdGenerator.emptyId(); openBillDetail assigns the real bill id, which
     * PrintContentTask then sends to the server.
     */
    public UUID printId = IdGenerator.emptyId();



    public Table billItems = null;



    public SpinnerPopup popup = null;



    public static void printBill(ReturnPrintFragment fragment) {
        // 打印
        StringBuffer content = new StringBuffer();
        content.append(UiHelper.padCenterSpaced(
                fragment.type == 301 ? "车辆要货" : "车辆退货"));
        content.append("\n");
        fragment.binding.setTitle(ReturnPrintFragment.currentBill.getString("bz"));
        content.append("打印时间：" + CommonUtils.currentDateTime() + " 第" + (
                ReturnPrintFragment.currentBill.getInt("dycs") + 1) + "次打印\n");
        content.append("入库仓库：");
        content.append(ReturnPrintFragment.currentBill.getString("rkckmc"));
        content.append("\n");
        content.append("出库仓库：");
        content.append(ReturnPrintFragment.currentBill.getString("ckckmc"));
        content.append("\n");
        content.append("单号：");
        content.append(ReturnPrintFragment.currentBill.getString("CKDH"));
        content.append("\n");
        content.append(UiHelper.padCenter("单据明细", "-"));
        content.append("\n");

        // 开始遍历条目
        // 大单位数量汇总
        int total_bulk_qty = 0;
        // 中单位数量汇总
        int total_medium_qty = 0;
        // 小单位数量汇总
        int total_small_qty = 0;
        // 序号
        int PrintID = 0;
        // Each row adds one numbered entry; an empty table prints only the header and the totals.
        for (Row item : (ArrayList<Row>) fragment.billItems.rows) {
            PrintID++;
            Product product = new Product();
            product.smallUnitName = item.getString("ProductSmallUnitName");
            product.bigUnitName = item.getString("ProductBigUnitName");
            product.setBulkUnitName(
                    item.getString("ZJLDW"));
            product.conversionRate = item.getDecimal("ProductConvertRate");
            product.bulkRatio = item.getInt("zjhsbl");
            int quantity = item.getInt("Quantity");
            // 如果换算比例（conversionRate）不为1
            int bulk_qty = 0;
            int medium_qty = 0;
            // With a rate of 1 nothing is split, and the whole Quantity counts as small units.
            // Otherwise integer division gives the big count; for example, Quantity 25 with rate
            // 12 gives 2 big.
            if (product.conversionRate.intValue() != 1) {
                // 大单位的数量默认为总数 / 转化率
                bulk_qty = quantity / product.conversionRate.intValue();
                // 中单位
                if (product.bulkRatio != 0) {
                    // （总数 - 大单位数量 * 转化率） / 中单位转化率
                    medium_qty = android.support.v4.media.c_2.d(product.conversionRate, bulk_qty, quantity)
                            / product.bulkRatio;
                }
                // 小单位
                quantity = android.support.v4.media.c_2.d(product.conversionRate, bulk_qty, quantity)
                        - product.bulkRatio * medium_qty;
            }
            // The totals add up the split parts, while the line text below formats the row's
            // original Quantity through formatQuantity.
            total_bulk_qty += bulk_qty;
            total_medium_qty += medium_qty;
            total_small_qty += quantity;
            content.append(PrintID);
            content.append(" ");
            content.append(item.getString("ProductName"));
            content.append(" ");
            content.append(item.getString("ProductModel"));
            content.append("\n");
            content.append("         ");
            String produce_date = item.getString("ProduceDate");
            // The date compared here is printed as padding of width 10 instead, so the column
            // keeps its width.
            if (produce_date.equalsIgnoreCase("2000-01-01")) {
                produce_date = UiHelper.padLeft(10, "");
            } else {
                produce_date = UiHelper.padLeft(10, produce_date);
            }
            content.append(produce_date);
            content.append("  ");
            content.append(product.formatQuantity(
                    item.getInt("Quantity")));
            content.append("  ");
            content.append("\n");
        }

        content.append(UiHelper.padCenter("", "="));
        content.append("\n");
        content.append("总计：");

        // Each unit total appears only when it is non-zero, so a bill with only small units shows
        // just the 小 figure.
        if (total_bulk_qty != 0) {
            content.append(total_bulk_qty);
            content.append("大");
        }
        if (total_medium_qty != 0) {
            content.append(total_medium_qty);
            content.append("中");
        }
        if (total_small_qty != 0) {
            content.append(total_small_qty);
            content.append("小");
        }

        content.append("\n");
        content.append("\n");
        content.append("\n");
        content.append(ReturnPrintFragment.currentBill.getString("bz"));
        content.append("\n");
        String preview = content.toString();
        UiHelper.printContent(1, preview, AppConfig.getPrinterMac(), false);

        // The raised count goes back onto currentBill under dycs, and the bill id is passed to
        // DbHelper.markPrinted with xs_ckzb.
        ReturnPrintFragment.currentBill.setTextFromResource((ReturnPrintFragment.currentBill.getInt("dycs") + 1),
                "dycs");
        DbHelper.markPrinted("xs_ckzb", ReturnPrintFragment.currentBill.getUuid("id"));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        binding = (StatisticsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tuihuo_chaxun_detail,
                container, false);
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public final void onBackPressed() {
        // Passes redFlushed to popFragment; ReturnOrderBaseFragment passes false in the same
        // place.
        mainActivity.popFragment(null, redFlushed);
    }
}
