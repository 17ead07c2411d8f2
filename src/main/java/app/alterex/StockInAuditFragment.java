/*
 * Builds a plain-text stock-in audit sheet from a fragment's entry table and header fields,
 * uploads it, and sends it to a Bluetooth printer when copies are chosen. The fragment holds view
 * references and header values that the submit subclass fills in. The static dataStore row is
 * shared by every instance and must be set before printAuditSheet runs, since the type code comes
 * from it. printAuditSheet walks the rows once, appending a name line and a detail line per entry
 * while summing unit counts and the price-times-quantity total, then appends the totals.
 */
package app.alterex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilor.android.control.StatisticsQuantityView;

import app.base.BaseFragment;
import app.databinding.SearchBarBinding;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.PrinterType;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.RadioViewUtils;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.UUID;

public class StockInAuditFragment extends BaseFragment {

    public EditText remarkEdit;
    public RadioGroup printCountGroup;
    public Button submitButton;
    public CheckBox tentativeCheck;
    public RelativeLayout tentativeLayout;
    public StatisticsQuantityView quantityView;
    public TextView amountText;
    public boolean tentative = false;

    /**
     * requestId is passed to the upload as the bill id; both ids start as IdGenerator.emptyId()
     * until the subclass loads them from dataStore.
     */
    public UUID requestId = IdGenerator.emptyId();         // 单据id
    public UUID printId = IdGenerator.emptyId();
    public int stockTypeId = 0;                         // 入库类型
    public String warehouseName="";
    public String supplierName = "";

    public Table entries;

    /**
     * Static, so one row is shared by all instances; printAuditSheet takes the type code rklxid
     * from here, not from the stockTypeId field.
     */
    public static Row dataStore;
    public SearchBarBinding binding=null;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Kept in a field because printAuditSheet later reads the sheet remark from
        // binding.mTitle.
        binding= SearchBarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    /**
     * 打印入库审核单
     */
    public static void printAuditSheet(StockInAuditFragment fragment) {

        String remark = fragment.binding.mTitle;

        StringBuilder printContent = new StringBuilder();
        Table entries = fragment.entries;

        String warehouseName = fragment.warehouseName;
        String supplierName = fragment.supplierName;
        int type = dataStore.getInt("rklxid");
        String typeName = "";
        // Codes other than 201, 205, 206 and 208 leave typeName empty, so the heading is only the
        // audit-sheet suffix.
        switch(type) {
            case 201: typeName = "普通入库"; break;
            case 208: typeName = "期初入库"; break;
            case 205:
                typeName = "进货退货";
                break;
            case 206:
                typeName = "其他入库";
                break;
        }
        printContent.append(UiHelper.padCenterSpaced(typeName+"审核单")+"\r\n");
        // This placeholder is still in the text when it is uploaded; only the printed copy has it
        // replaced with the print time and first-print note.
        printContent.append("{打印次数}");
        printContent.append("入库仓库：" + warehouseName + "\r\n");
        printContent.append("供应商：" + supplierName + "\r\n");
        printContent.append("审核日期：" + CommonUtils.currentDateTime() + "\r\n");
        printContent.append(UiHelper.padCenter("", "="));
        printContent.append("\r\n");
        printContent.append(AppConfig.getPrinter()==PrinterType.BM9000?
                "   商品名称 规格  入库数量   金额\r\n":
                "   商品名称     规格     入库数量     金额\r\n");
        BigDecimal amount = BigDecimal.ZERO;

        int count = 1;
        int bigquantityCount = 0; //大单位总数量
        int middleQuantityCount = 0; //中单位总数量
        int smallQuantityCount = 0; //小单位总数量
        // Name lines are padded to the paper width minus 6: 26 columns for BM9000 (32 - 6),
        // otherwise 42 (48 - 6).
        int maxPadLeft = AppConfig.getPrinter()==PrinterType.BM9000?32:48;
        maxPadLeft=maxPadLeft-6;
        for (Row entry : entries.rows) {

            String goodsName = entry.getString("productName")+" "+entry.getString("productModel")+" ";
            // Two-digit sequence: 3 becomes 03, 12 stays 12.
            String goodsSeq = count < 10 ? "0" + count : ""+count;

            goodsSeq += " "+ goodsName;
            // The pad amount is the target width minus the line's width as measured by
            // UiHelper.getVisualWidth.
            goodsSeq+=UiHelper.padLeft(maxPadLeft-UiHelper.getVisualWidth(goodsSeq),"");
            printContent.append(goodsSeq);
            printContent.append("\r\n");

            int quantity = entry.getInt("quantity");
            int bigunitRate=entry.getInt("ProductConvertRate");
            int zjhsbl=entry.getInt("zjhsbl");

            String quantityStr = DataHelper.formatQuantity(quantity,
                    bigunitRate,zjhsbl,
                    entry.getString("ProductBigUnitName"),
                    entry.getString("zjldw"),
                    entry.getString("ProductSmallUnitName")
                    );
            String amountStr = entry.getString("Amount");
            // The grand total is built from Price times quantity, not from the Amount string
            // printed on each line.
            amount = amount.add(entry.getDecimal("Price").multiply(BigDecimal.valueOf(quantity)));

            // 拆分为大、中、小单位数量
            int quotientvalue=quantity/bigunitRate;
            int middleQuantityvalue=0;
            // Example: quantity 29, rate 12, zjhsbl 3 gives 2 big units, a remainder of 5, 1
            // middle unit and 2 small. With zjhsbl 0 the middle count stays 0 and the whole
            // remainder is small.
            if(zjhsbl>0)middleQuantityvalue=(quantity - (quotientvalue * bigunitRate))/zjhsbl;

            int smallQuantityvalue=quantity - (quotientvalue * bigunitRate)-(zjhsbl*middleQuantityvalue);

            // A rate of 1 means no big-unit split: the whole quantity counts as small units.
            if(bigunitRate==1) {

                quotientvalue=0;
                middleQuantityvalue=0;
                smallQuantityvalue=quantity;
            }

            bigquantityCount+=quotientvalue;
            middleQuantityCount+=middleQuantityvalue;
            smallQuantityCount+=smallQuantityvalue;


            printContent.append("           " + CommonUtils.formatDay(entry.getDate("producedate")) + "     " + quantityStr + "     " + amountStr + "元\r\n");
            String remarkXS = entry.getString("bz");
            if (!remarkXS.isEmpty())
                printContent.append("   备注：" + entry.getString("bz") + "\r\n");
            count++;
        }
        printContent.append(UiHelper.padCenter("", "-"));
        printContent.append("\r\n");
        if (!remark.isEmpty())
            printContent.append("备注：" + remark + "\r\n");

        // No line break follows, so the amount total lands on the same line.
        printContent.append(String.format("数量总计：%s大 %s中 %s小",bigquantityCount,middleQuantityCount,smallQuantityCount));

        printContent.append(String.format("    金额总计：%.2f元", amount));

        // The checked radio index is the copy count; it is saved only when it differs from the
        // stored value, which the submit screen reads to preselect the group.
        int printCount = RadioViewUtils.getCheckedIndex(fragment.printCountGroup);
        if (!String.valueOf(printCount).equals(AppConfig.getPrintCount()))
            AppConfig.setPrintCount(String.valueOf(printCount));

        // Flag 2 is sent when copies will be printed, 1 when none are.
        DataHelper.uploadBillContent(Globals.companyId, Globals.serverUrl, printContent.toString(),
                "入库审核",
                printCount > 0 ? 2 : 1, fragment.requestId);

        printContent = new StringBuilder(printContent.toString().replace("{打印次数}",
                "打印时间：" + CommonUtils.currentDateTime() + "  第1次打印\r\n"));

        // Index 0 prints nothing; the sheet has still been uploaded.
        if (printCount > 0) {
            UiHelper.showLoadingMessage("正在打印......");
            BluetoothHelper.enableBluetooth();
            UiHelper.printContent(printCount, printContent.toString(), AppConfig.getPrinterMac(), false);
        }

    }



    @Override
    public final void onBackPressed() {
        // Pops this fragment with no result intent.
        mainActivity.popFragment(null, false);
    }
}
