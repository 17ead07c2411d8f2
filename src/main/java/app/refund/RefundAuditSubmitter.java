/*
 * Submits the refund audit form and produces its receipt, serving as the subscribe body of an
 * Observable. It builds a SalesOrder from the form's request id, warehouses, detail table and
 * remark, then posts the encrypted order parameters. On a zero result code it applies the order to
 * stock, stores the chosen print count, formats the receipt, uploads it and optionally prints it
 * over Bluetooth. A nonzero code is sent to observer.onError with the server message.
 */
package app.refund;

import androidx.fragment.app.u0_2;

import app.api.result.ApiResult;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.PrinterType;
import app.melrozo.config.SalesOrder;
import app.sync.DataHelper;
import app.sync.SalesOrders;
import app.table.Row;
import app.table.Table;
import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.UiHelper;

import java.math.BigDecimal;

import com.google.gson.JsonObject;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RefundAuditSubmitter implements ObservableOnSubscribe<Integer> {
    public final RefundAuditFormFragment form;
    public RefundAuditSubmitter(RefundAuditFormFragment form) {
        this.form = form;
    }

    @Override 
    public final void subscribe(ObservableEmitter<Integer> observer) { 
        String note = this.form.remarkEdit.getText().toString().trim();
        // The remark is trimmed; form.requestId is passed here and again to uploadBillContent,
        // which ties the uploaded receipt to this order.
        SalesOrder order = SalesOrders.buildOrder(this.form.requestId, this.form.outWarehouse.id, this.form.inWarehouse.id, 311, this.form.detailTable, note);
        final JsonObject orderParams = SalesOrders.buildOrderParams(order);
        ApiResult apiResult = android.support.v4.media.c_2.p("api_KgDataUpload2_kgClyhsh", CommonUtils.encryptDes(orderParams.toString()));
        if (apiResult.resultCode == 0) {
            SalesOrders.applyOrderToStock(order);
            // The radios map to 0, 1 or 2 copies; when noPrint is checked, or when no radio is
            // checked, the count stays 0.
            int printCount = 0;
            if (!this.form.noPrintRadio.isChecked()) {
                if (this.form.printOnceRadio.isChecked()) {
                    printCount = 1;
                } else if (this.form.printTwiceRadio.isChecked()) {
                    printCount = 2;
                }
            }
            // The config holds the count as text, so it is compared and written as a string, and
            // only when it differs.
            if (!String.valueOf(printCount).equals(AppConfig.getPrintCount())) {
                AppConfig.setPrintCount(String.valueOf(printCount));
            }
            String note2 = this.form.remarkEdit.getText().toString().trim();
            StringBuilder receipt = new StringBuilder();
            String billType2 = "退货审核单";
            Table grid = this.form.detailTable;
            String outSelectedWarehouse = this.form.outWarehouse.name;
            String inSelectedWarehouse = "";
            if (this.form.inWarehouse != null) {
                inSelectedWarehouse = this.form.inWarehouse.name;
            }
            receipt.append(UiHelper.padCenterSpaced(billType2) + "\r\n");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("调出仓库：");
            sb3.append(outSelectedWarehouse);
            sb3.append("\r\n");
            String outText = sb3.toString();
            String inText = "调入仓库：" + inSelectedWarehouse + "\r\n";
            String dateText = "审核日期：" + CommonUtils.currentDateTime() + "\r\n";
            // The placeholder stays as it is in the uploaded receipt; only the printed copy has it
            // replaced with the print time and a first-print note.
            receipt.append("{打印次数}");
            receipt.append(outText);
            receipt.append(inText);
            receipt.append(dateText);
            receipt.append(UiHelper.padCenter("", "="));
            receipt.append("\r\n");
            receipt.append(AppConfig.getPrinter() == PrinterType.BM9000 ? "   商品名称 规格 原数量->发货数量\r\n" : "   商品名称     规格    原数量 -> 发货数量\r\n");
            BigDecimal totalQuantity = BigDecimal.ZERO;
            // The BM9000 printer type gets a narrower layout: a shorter column header and a name
            // width of 32 - 6 = 26, against 48 - 6 = 42 for other printers.
            int maxProductNameLen = (AppConfig.getPrinter() == PrinterType.BM9000 ? 32 : 48) - 6;
            int rowNum = 1;
            int totalBig = 0, totalMid = 0, totalSmall = 0;
            for (Row row : grid.rows) {
                String productName = row.getString("productName") + " " + row.getString("productModel") + " ";
                int priceType = row.getInt("SaleType");
                Table mjcs = DataHelper.querySettingById(priceType);
                String priceTag = "";
                if (mjcs.getRowCount() > 0) {
                    String bz = mjcs.getRow(0).getString("bz");
                    if (bz.length() > 0) priceTag += "[" + bz + "]";
                }
                // Row numbers below 10 are zero-padded, so row 7 prints as "07"; a non-empty bz
                // from the SaleType setting appears in square brackets before the name.
                String formattedNo = ((rowNum < 10) ? ("0" + rowNum) : ("" + rowNum)) + " " + priceTag + productName;
                receipt.append(formattedNo + UiHelper.padLeft(maxProductNameLen - UiHelper.getVisualWidth(formattedNo), "") + "\r\n");
                int shtot = row.getInt("sfsl"), hsbl = row.getInt("ProductConvertRate"), zjhsbl = row.getInt("zjhsbl"), ysl = row.getInt("quantity");
                String unitBigName = row.getString("ProductBigUnitName"), unitMidName = row.getString("zjldw"), unitSmallName = row.getString("ProductSmallUnitName");
                String ysleft = (ysl != 0) ? DataHelper.formatQuantity(ysl, hsbl, zjhsbl, unitBigName, unitMidName, unitSmallName) : "0";
                String shtotleft = (shtot != 0) ? DataHelper.formatQuantity(shtot, hsbl, zjhsbl, unitBigName, unitMidName, unitSmallName) : "0";
                // sfsl is split into big, middle and small units. For example, with sfsl 30,
                // ProductConvertRate 12 and zjhsbl 4: iBig is 2, the remaining 6 give iMid 1, and
                // iSmall is 2. When zjhsbl is 0 there is no middle unit and iSmall is 6.
                int iBig = shtot / hsbl, iMid = 0;
                if( zjhsbl > 0 ) iMid = (shtot - iBig * hsbl) / zjhsbl;
                int iSmall = shtot - iBig * hsbl - iMid * zjhsbl;
                // A conversion rate of 1 counts the whole quantity as small units.
                if (hsbl == 1) {
                    iBig = 0;
                    iMid = 0;
                    iSmall = shtot;
                }
                totalBig += iBig;
                totalMid += iMid;
                totalSmall += iSmall;
                receipt.append("           " + CommonUtils.formatDay(row.getDate("producedate")) + "    " + ysleft + "->" + shtotleft + "\r\n");
                rowNum++;
            }

            if( !note2.isEmpty() ) receipt.append("备注：" + note2 + "\r\n");
            receipt.append(UiHelper.padCenter("", "-"));
            receipt.append("\r\n");
            receipt.append(String.format("总计：%s大 %s中 %s小", totalBig, totalMid, totalSmall));
            // The status argument is 2 when printing was chosen and 1 otherwise.
            DataHelper.uploadBillContent(Globals.companyId, Globals.serverUrl, receipt.toString(), "退货审核", (printCount > 0) ? 2 : 1, form.requestId);

            if( printCount > 0 ) {
                try {
                    final String PRINT_TIMES_TAG = "{打印次数}";
                    String note3 = receipt.toString().replace(
                            PRINT_TIMES_TAG, "打印时间：" + CommonUtils.currentDateTime() + "  第1次打印\r\n");
                    UiHelper.showLoadingMessage("正在打印......");
                    BluetoothHelper.enableBluetooth();
                    UiHelper.printContent(printCount, note3, AppConfig.getPrinterMac(),
                            false);
                } catch (Exception printEx) {
                    // A print failure only shows an alert, since the submission has already
                    // succeeded; execution still continues to the call after this block.
                    UiHelper.showAlert(this.form.mainActivity, "退货审核数据提交成功。打印失败，请确认打印机已开机或蓝牙连接正常。");
                }
            }
            u0_2.m(1, observer);
        } else {
            observer.onError(new Throwable(apiResult.message));
        }
    }
}
