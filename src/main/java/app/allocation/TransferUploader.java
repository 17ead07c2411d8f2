/*
 * Builds a SalesOrder from the submit fragment's items and sends it as encrypted JSON to the
 * "saveCPDB" service. Each row with a positive quantity becomes one OrderRecord2. On result code 0
 * it saves the chosen print mode and builds receipt text from all remaining rows. It then uploads
 * that text as bill content and prints over Bluetooth when a print mode is chosen, before handing
 * the emitter to a helper. A non-zero result becomes onError with the server message. The caller
 * runs it on the io scheduler.
 */
package app.allocation;

import android.support.v4.media.c_2;
import androidx.fragment.app.u0_2;
import app.api.result.ApiResult;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderRecord2;
import app.melrozo.config.PrinterType;
import app.melrozo.config.SalesOrder;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.util.BluetoothHelper;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 上传调拨单到服务器，成功后按所选方式打印
public final class TransferUploader implements ObservableOnSubscribe<Integer> {
    public final TransferSubmitFragment owner;

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        // The index advances for every row, including skipped ones, so record ids are seeded from
        // distinct times. For example, the third row is seeded with lastTime plus 30 seconds.
        int index = 0;

        UUID sjzxId = owner.transferId;
        UUID warehouseId = owner.sourceWarehouse.id;
        UUID id = owner.targetWarehouse.id;

        UUID customerId = (UUID) owner.operatorInfo.second;
        String dprtcode10 = Globals.appKey;
        UUID dprtcode12 = owner.userInfo.id;

        SalesOrder requestData = new SalesOrder();
        BigDecimal orderTotalPrice = BigDecimal.ZERO;
        // 全部商品明细
        Table dataTable = owner.items;
        // One timestamp seeds all record ids and also serves as the order date.
        Date lastTime = CommonUtils.now();
        for (Row row : (ArrayList<Row>) dataTable.rows) {
            ++index;
            BigDecimal amount = row.getDecimal("Quantity");
            // Only strictly positive quantities are sent. Rows with zero Quantity but non-zero
            // sfsl stay in items, so the print loop below still lists them.
            if (0 < amount.compareTo(BigDecimal.ZERO)) {
                OrderRecord2 orderRow = new OrderRecord2();

                orderRow.orderId = IdGenerator.generateGuid(CommonUtils.addSeconds(index * 10, lastTime));
                orderRow.customerId = sjzxId;
                orderRow.warehouseId = row.getUuid("ProductId");
                orderRow.totalAmount = row.getDecimal("Quantity");
                orderRow.printCount = row.getInt("sfsl");
                orderRow.discountAmount = row.getDecimal("price");
                orderRow.taxAmount = row.getDecimal("Amount");
                orderRow.status = row.getInt("SaleType");
                orderRow.orderDate = row.getDate("ProduceDate");
                orderRow.batchId = warehouseId;
                orderRow.remark = row.getString("BZ");

                // The order total is the sum of Amount over the rows actually sent.
                orderTotalPrice = orderTotalPrice.add(orderRow.taxAmount);

                requestData.records.add(orderRow);
            }
        }

        // 整单信息
        requestData.id = sjzxId;
        // Header fields are filled after the loop, so totalAmount already includes every record.
        requestData.gsId = Globals.salesmanId;
        requestData.inWarehouseId = id;
        requestData.outWarehouseId = warehouseId;
        requestData.salesmanId = customerId;
        requestData.customerId = dprtcode12;
        requestData.warehouseType = 301;
        requestData.remark = "库存调拨";
        requestData.date = lastTime;
        requestData.totalAmount = orderTotalPrice;
        requestData.operator = dprtcode10;
        requestData.terminalName = "库管终端调拨";
        requestData.moduleId = 2401;
        requestData.formCode = 2604;
        requestData.deviceId = CommonUtils.getDeviceId();
        requestData.operatorId = Globals.defaultId;

        // The whole request JSON string is passed through CommonUtils.encryptDes before the call.
        // The call runs on the subscribing thread, which the caller sets to io.
        ApiResult result = c_2.p("api_KgDataUpload2_saveCPDB", CommonUtils.encryptDes(requestData.toJson().toString()));
        if (result.resultCode == 0) {
            // 数据上传成功的处理
            TransferSubmitFragment context = owner;
            // The number printed on the receipt is the server's resultValue, while the bill upload
            // below is keyed by the fragment's own transferId.
            String transferId = result.resultValue;

            StringBuilder printText = new StringBuilder();
            // 所选的打印方式，0 为不打印
            int sfsl;
            // Radio to mode: edit gives 0, info 1, first 2, second 3, and none checked gives 0.
            // This matches the mapping TransferSubmitFragment uses to restore the selection.
            if (!context.binding.tabEditRadio.isChecked()) {
                if (context.binding.tabInfoRadio.isChecked()) {
                    sfsl = 1;
                } else if (context.binding.tabFirstRadio.isChecked()) {
                    sfsl = 2;
                } else if (context.binding.tabSecondRadio.isChecked()) {
                    sfsl = 3;
                } else {
                    sfsl = 0;
                }
            } else {
                sfsl = 0;
            }
            // The setting is written only when it differs from the saved value.
            if (!(String.valueOf(sfsl).equals(AppConfig.getPrintCount()))) {
                AppConfig.setPrintCount(String.valueOf(sfsl));
            }

            Table dataTable2 = context.items;
            String calloutWarehouse = context.sourceWarehouse.name;
            String callinWarehouse = context.targetWarehouse.name;

            printText.append(UiHelper.padCenterSpaced("调拨单") + "\r\n");
            String calloutLine = "调出仓库：" + calloutWarehouse + "\r\n";
            String callinLine = c_2.i("调入仓库：", callinWarehouse, "\r\n");
            String dateLine = c_2.m("调拨日期：").append(CommonUtils.currentDateTime()).append("\r\n").toString();
            String numberLine = "调拨单号：" + transferId + "\n";
            // 打印时替换为打印时间和次数
            printText.append("{打印次数}");
            printText.append(calloutLine);
            printText.append(callinLine);
            printText.append(dateLine);
            printText.append(numberLine);
            printText.append(UiHelper.padCenter("", "="));
            printText.append("\r\n");
            printText.append(AppConfig.getPrinter() == PrinterType.BM9000 ? "   商品名称 规格 数量\r\n" : "   商品名称     规格    数量\r\n");
            // Name lines are padded to 26 columns for BM9000 and to 42 otherwise (32 or 48 minus
            // 6).
            int width = (AppConfig.getPrinter() == PrinterType.BM9000 ? 32 : 48) - 6;
            int sumDsl9 = 0;
            int sumZsl10 = 0;
            int sumXsl11 = 0;

            for (int i = 0, rows = dataTable2.rows.size(); i < rows; ++i) {
                Row row = (Row) dataTable2.rows.get(i);

                String num = "";
                // Row numbers are zero-padded to two digits: row 1 prints as "01" and row 10 as
                // "10".
                if (i + 1 < 10) num = "0";
                String left = num + (i + 1);
                // The first setting row matching SaleType supplies its "bz" text. When non-empty,
                // that text is passed to a helper with "[" and "]", and the result is placed
                // between the row number and the product name.
                Table ml_mjcs = DataHelper.querySettingById(row.getInt("SaleType"));
                num = "";
                if (ml_mjcs.getRowCount() > 0) {
                    num = ml_mjcs.getRow(0).getString("bz");
                    if (num.length() > 0) {
                        num = c_2.i("[", num, "]");
                    }
                }
                left = left + " " + num;
                num = left + row.getString("productName") + " " + row.getString("productModel") + " ";
                printText.append(c_2.m(num).append(UiHelper.padLeft(width - UiHelper.getVisualWidth(num), "")).toString());
                printText.append("\r\n");

                int quantity = row.getInt("quantity");
                int convertRate = row.getInt("ProductConvertRate");
                int zhxColColumn = row.getInt("zjhsbl");
                String unitBigColumn = row.getString("ProductBigUnitName");
                String unitMiddleColumn = row.getString("zjldw");
                String unitSmallColumn = row.getString("ProductSmallUnitName");
                String formatString = "0";
                // A zero quantity prints as "0" instead of being formatted into units.
                if (0 != quantity) {
                    formatString = DataHelper.formatQuantity(
                            quantity, convertRate, zhxColColumn,
                            unitBigColumn, unitMiddleColumn, unitSmallColumn
                    );
                }

                // 计算大中小拆分
                int dsl12 = quantity / convertRate;
                // The split repeats SalesTotalEmitter's: a rate of 1 puts everything in small
                // units, and a zero rate would fail the division.
                int zsl12 = 0;
                if (zhxColColumn > 0) {
                    zsl12 = c_2.b(dsl12, convertRate, quantity, zhxColColumn);
                }
                // 计算余数
                int xsl12 = quantity - dsl12 * convertRate - zhxColColumn * zsl12;

                // 大中小所占数量
                if (convertRate == 1) {
                    dsl12 = zsl12 = 0;
                    xsl12 = quantity;
                }
                sumDsl9 += dsl12;
                sumZsl10 += zsl12;
                sumXsl11 += xsl12;

                Date producedate = row.getDate("producedate");
                // A production date on the same day as 2000-01-01 counts as unset and prints as
                // ten spaces, keeping the quantity column aligned.
                Date producedateSeed = CommonUtils.parseDate("2000-01-01", "yyyy-MM-dd");
                String producedate4sjzxmxd = "          ";
                if (!CommonUtils.isSameDay(producedateSeed, producedate)) {
                    producedate4sjzxmxd = CommonUtils.formatDay(producedate);
                }

                // Only the gap before the quantity differs between the two printer types.
                printText.append(AppConfig.getPrinter() == PrinterType.BM9000 ?
                        u0_2.i("           ", producedate4sjzxmxd).append("     ").append(formatString).append("\r\n").toString() :
                        u0_2.i("           ", producedate4sjzxmxd).append("         ").append(formatString).append("\r\n").toString()
                );
            }
            printText.append(UiHelper.padCenter("", "-"));
            printText.append("\r\n");
            printText.append(String.format("总计：%s大 %s中 %s小", sumDsl9, sumZsl10, sumXsl11));

            UUID companyId = Globals.companyId;
            String serverUrl = Globals.serverUrl;
            String fileContent = printText.toString();
            // Sent as 2 when a print mode was chosen and as 1 otherwise.
            String isShen = (sfsl > 0) ? "2" : "1";

            DataHelper.uploadBillContent(companyId, serverUrl, fileContent, "商品调拨", Integer.parseInt(isShen), context.transferId);

            if (sfsl > 0) {
                try {
                    // The placeholder is replaced only in this printed copy; the bill content
                    // uploaded above keeps the placeholder text.
                    String printContent = printText.toString().replace("{打印次数}", "打印时间：" + CommonUtils.currentDateTime() + "  第" + 1 + "次打印\r\n");

                    UiHelper.showLoadingMessage("正在打印......");
                    BluetoothHelper.enableBluetooth();
                    UiHelper.printContent(sfsl, printContent, AppConfig.getPrinterMac(), false);
                } catch (Exception e) {
                    // A print failure does not fail the stream: the data is already saved, so only
                    // an alert is shown and the helper call below still runs.
                    UiHelper.showAlert(context.mainActivity, "调拨数据提交成功。打印失败，请确认打印机已开机或蓝牙连接正常。");
                }
            }

            u0_2.m(1, emitter);
            return;
        } else {
            // The observer's onError shows this server message in a toast.
            emitter.onError(new Throwable(result.message));
        }
    }

    public TransferUploader(final TransferSubmitFragment owner) {
        this.owner = owner;
    }
}
