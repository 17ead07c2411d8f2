/*
 * Builds a bill from the submit form and uploads it; on success it formats a receipt, records the
 * receipt on the server and optionally prints it. subscribe copies each row of the selected table
 * into an OrderRecord2 and sends the encrypted SalesOrder JSON. It then stores the returned number
 * as orderNo, reads the print-count radio buttons, builds the receipt text line by line and
 * uploads it under the batch id before printing. The order is emitted and completed only after all
 * of this; a nonzero upload result emits an error instead, and no receipt is built.
 */
package app.scrap;

import android.support.v4.media.c_2;
import android.text.TextUtils;
import android.widget.RadioButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.api.result.ApiResult;
import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderRecord2;
import app.melrozo.config.Product;
import app.melrozo.config.SalesOrder;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.WarehouseQuery;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

//提交任务
public final class SubmitTask implements ObservableOnSubscribe<SalesOrder> {
    public final ScrapSubmitFragment host;
    public final String remark;

    public SubmitTask(ScrapSubmitFragment host, String remark) {
        this.host = host;
        this.remark = remark;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // The fragment's batch id becomes the bill id, each record's customerId and the key for
        // the uploaded receipt; host.warehouse must also be set, as its id is read without a
        // check.
        UUID batchId = host.batchId;         //批次号

        //仓库号
        UUID customerId = host.warehouse.id;
        UUID goodsId = Globals.salesmanId;

        // Newly generated ids fill the order's inWarehouseId and customerId below.
        UUID productId = IdGenerator.newId();
        UUID shopId = IdGenerator.newId();

        // Must be non-null; an empty table still produces and uploads an order with no records.
        Table reportTable = host.selectedReport;

        //生成报废单
        SalesOrder salesOrder = new SalesOrder();
        salesOrder.id = batchId;
        // The remark passes through sanitizeFileName before it is stored in the order and printed.
        String remarkText = UiHelper.sanitizeFileName(remark);
        BigDecimal totalAmount = BigDecimal.ZERO;
        Date date = new Date();
        for (int i = 0; i < reportTable.getRowCount(); i++) {
            Row row = reportTable.getRow(i);
            OrderRecord2 record = new OrderRecord2();
            // Record ids come from the shared timestamp plus i*10 ms, so row 0 uses date, row 1
            // date+10 ms and row 3 date+30 ms, giving each row a distinct time.
            record.orderId = IdGenerator.generateGuid(CommonUtils.addMilliseconds(i * 10, date));
            record.customerId = batchId;
            record.warehouseId = row.getUuid("productID");
            record.storeId = row.getUuid("ppid");
            record.orderDate = row.getDate("produceDate");
            // quantity is read twice, as a decimal into totalAmount and as an int into printCount;
            // the receipt takes quantities from totalAmount.
            record.totalAmount = row.getDecimal("quantity");
            record.printCount = row.getInt("quantity");
            record.discountAmount = row.getDecimal("price");
            record.taxAmount = row.getDecimal("amount");
            salesOrder.records.add(record);
        }
        salesOrder.gsId = goodsId;
        salesOrder.outWarehouseId = customerId;
        salesOrder.inWarehouseId = productId;
        salesOrder.customerId = shopId;
        salesOrder.warehouseType = 302;
        salesOrder.date = new Date();
        salesOrder.totalAmount = totalAmount;
        salesOrder.remark = remarkText;
        salesOrder.operator = Globals.appKey;
        salesOrder.deviceId = Globals.deviceId;

        // Result code 0 means success, and resultValue then holds the bill number used on the
        // receipt.
        ApiResult api = c_2.p("api_KgDataUpload2_saveCPBF", CommonUtils.encryptDes(salesOrder.toJson().toString()));
        if (api.resultCode == 0) {
            //设置订单编号
            salesOrder.orderNo = api.resultValue;
            UiHelper.showLoadingMessage("提交成功，正在打印小票...");

            //打印份数
            int count = 0;              //默认不打印

            // First radio checked gives 0 copies, second 1, third 2, and none checked leaves 0;
            // the count is saved to AppConfig only when it differs from the stored text.
            RadioButton btn = host.binding.radioFirst;
            if(!btn.isChecked())
            {
                btn = host.binding.radioSecond;
                if(btn.isChecked())
                    count = 1;
                else
                {
                    btn = host.binding.radioThird;
                    if(btn.isChecked())
                        count = 2;
                }
            }

            //保存配置
            if(!String.valueOf(count).equals(AppConfig.getPrintCount()))
            AppConfig.setPrintCount(String.valueOf(count));

            //打印格式
            Warehouse allowance1 = WarehouseQuery.loadWarehouse(salesOrder.outWarehouseId);
            // The receipt is plain text with CRLF line ends; the warehouse name is loaded from the
            // order's outWarehouseId, the warehouse chosen on the form.
            StringBuilder builder2 = new StringBuilder();
            //标题
            builder2.append(UiHelper.padCenterSpaced("商品报废"));
            builder2.append("\r\n");
            String date2 = CommonUtils.currentDateTime();
            date2=date2+" 第1次打印";
            builder2.append("打印时间：" + date2 + "\r\n");

            builder2.append("仓    库：");
            builder2.append(allowance1.name);//仓库名称
            builder2.append("\r\n");

            builder2.append("报废单号：");
            builder2.append(salesOrder.orderNo);//订单号
            builder2.append("\r\n");

            builder2.append("打 印 人：");
            builder2.append(Globals.appKey);
            builder2.append("\r\n");

            builder2.append("是否审核：");
            builder2.append("未审核");
            builder2.append("\r\n");

            //显示商品明细
            builder2.append(UiHelper.padCenter("单据明细", "-"));
            builder2.append("\r\n");

            ArrayList<OrderRecord2> records = salesOrder.records;
            // Row numbers are padded to the width of the record count, e.g. 12 records give width
            // 2, so rows 1 to 9 take two characters.
            String countText = "" + records.size();
            int maxLength = countText.length();
            int i = 0;

            //数量
            int total_box = 0;
            int total_pack = 0;
            int total_piece = 0;

            while (i < records.size()) {
                builder2.append(UiHelper.padLeft(maxLength, (i + 1) + ""));
                builder2.append(" ");
                OrderRecord2 orderRecord = records.get(i);

                //商品信息
                Product product = new Product(orderRecord.warehouseId);
                // The product is built from warehouseId, which holds the row's productID copied in
                // the loop above.
                builder2.append(product.productName + "," + product.spec);
                builder2.append("\r\n");

                //显示日期
                builder2.append("        ");
                String ss = CommonUtils.formatDay(orderRecord.orderDate);
                //如果时间无效，则不显示（2000-01-01代表无效时间）
                if (ss.equalsIgnoreCase("2000-01-01")) {
                    builder2.append("        ");
                } else {
                    builder2.append(ss);
                }

                //显示数量
                builder2.append("   ");
                builder2.append(product.formatQuantity(orderRecord.totalAmount.intValue()));

                //大数量
                int zs;

                //中数量
                int zd;

                //小数量
                int xs;
                //如果一箱只有一个，则所有是小包装
                if (product.conversionRate.intValue() == 1) {
                    // With a conversion rate of 1 everything is small units, e.g. quantity 7 gives
                    // zs 0, zd 0, xs 7.
                    zs = 0;
                    zd = 0;
                    xs = orderRecord.totalAmount.intValue();
                } else {
                    // zs counts whole large units by integer division, e.g. quantity 25 with
                    // conversionRate 12 gives 2.
                    zs = orderRecord.totalAmount.intValue() / product.conversionRate.intValue();
                    // A bulkRatio of 0 keeps zd at 0, and since bulkRatio * zd is then 0, xs is
                    // the c_2.d value unchanged.
                    if (product.bulkRatio != 0)
                        zd = c_2.d(product.conversionRate, zs, orderRecord.totalAmount.intValue()) / product.bulkRatio;
                    else
                        zd = 0;
                    xs = c_2.d(product.conversionRate, zs, orderRecord.totalAmount.intValue()) - product.bulkRatio * zd;
                }

                // Per-row unit counts add into the totals printed on the total line.
                total_box += zs;
                total_pack += zd;
                total_piece += xs;

                builder2.append("\r\n");
                i++;
            }
            builder2.append(UiHelper.padCenter("", "-"));
            builder2.append("\r\n");

            //数量合计
            builder2.append("合计：");
            // The total joins large, middle and small counts with their unit characters, e.g. 2, 1
            // and 5 give 2大1中5小.
            String strCount = total_box + "大" + total_pack + "中" + total_piece + "小";
            builder2.append(strCount);
            builder2.append("\r\n");
            // The remark line is added only when the sanitized remark is non-empty, and it gets no
            // trailing line break.
            if (!TextUtils.isEmpty(salesOrder.remark)) {
                builder2.append("备注：");
                builder2.append(salesOrder.remark);
            }
            //上传小票内容到服务器
            String content = builder2.toString();
            // The receipt is uploaded whether or not it is printed, with 2 passed when count is
            // above 0 and 1 otherwise, keyed by host.batchId, which is also the order id.
            DataHelper.uploadBillContent(Globals.companyId, Globals.serverUrl, content, "商品报废", count > 0 ? 2 : 1, host.batchId);

            //打印
            if(count != 0)
            {
                // Sends the receipt with count to the printer address from AppConfig, then marks
                // the order id as printed in the xs_ckzb table.
                UiHelper.printContent(count, content, AppConfig.getPrinterMac(), false);
                //标记已打印
                DbHelper.markPrinted("xs_ckzb", salesOrder.id);
            }
            // onNext and onComplete are sent only after the receipt upload and any printing have
            // finished, so SubmitCallback's success handling waits for them.
            emitter.onNext(salesOrder);
            emitter.onComplete();
        } else
            emitter.onError(new Throwable(api.message));
    }
}
