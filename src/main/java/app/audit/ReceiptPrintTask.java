/*
 * Runs the audit submission as an RxJava source on the io thread: it builds and sends the order,
 * and on a zero resultCode it applies the order to local stock, saves the chosen print count,
 * builds a text receipt, uploads it, and prints it over Bluetooth when a print count above zero is
 * chosen. A nonzero resultCode goes to emitter.onError, which SubmitCallback shows and uses to
 * release the click guard.
 */
package app.audit;

import android.support.v4.media.c_2;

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

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class   ReceiptPrintTask   implements ObservableOnSubscribe<Integer>
    {
        public final  ReviewFragmentBase fragment;
        public final  String         billNo;

        public ReceiptPrintTask( ReviewFragmentBase fragment, String billNo ) {
            this.fragment = fragment;
            this.billNo = billNo;
        }

        @Override
        public final void subscribe(ObservableEmitter<Integer> emitter ) {

            SalesOrder salesOrder = SalesOrders.buildOrder(fragment.zbId, fragment.outWarehouse.id, fragment.inWarehouse.id, 301, fragment.detailTable, billNo);
            Object request = SalesOrders.buildOrderParams(salesOrder);
            ApiResult apiResult = c_2.p("api_KgDataUpload2_kgClyhsh", CommonUtils.encryptDes(request.toString()));
            // Anything thrown before the print try block, such as by applyOrderToStock, leaves
            // subscribe and is routed by Observable.create to the observer's onError.
            if(apiResult.resultCode == 0) {
                //提交数据成功后，把变化应用到本地单据、库存中。
                SalesOrders.applyOrderToStock(salesOrder);

                //判断是否开启打印单据
                int count = fragment.radioType0.isChecked() ? 0 : fragment.radioType1.isChecked() ? 1 : fragment.radioType2.isChecked() ? 2 : 0;
                // count comes from the radio buttons as 0, 1 or 2, and is 0 when none is checked;
                // it is stored as a string only when it differs from the saved value, and
                // ReviewSubmitFragment reads it back to preselect the matching button.
                if (!String.valueOf(count).equals(AppConfig.getPrintCount()))
                    AppConfig.setPrintCount(String.valueOf(count));

                //准备打印数据
                String beizhuInfo = fragment.remarkEdit.getText().toString().trim();
                StringBuilder s = new StringBuilder();
                Table t = fragment.detailTable;
                String warehouseOut = fragment.outWarehouse.name, warehouseIn = fragment.inWarehouse.name;
                s.append(UiHelper.padCenterSpaced("要货审核单")).append("\r\n");
                // This placeholder stays in the uploaded text; only the printed copy replaces it
                // with a print-time line.
                s.append("{打印次数}");
                s.append("调出仓库：").append(warehouseOut);
                s.append("\r\n").append("调入仓库：").append(warehouseIn);
                s.append("\r\n").append("审核日期：").append(CommonUtils.currentDateTime());
                s.append("\r\n");
                s.append(UiHelper.padCenter("","="));
                s.append("\r\n");
                s.append(AppConfig.getPrinter() != PrinterType.BM9000 ? "   商品名称     规格    原数量 -> 发货数量" : "   商品名称 规格 原数量->发货数量");
                s.append("\r\n");
                BigDecimal total = BigDecimal.ZERO;
                // 汇总发货数量
                int shippedCn = 0, shippedZj = 0, shippedXs = 0;

                // The name line width is 32 for BM9000 and 48 otherwise, less 6, giving 26 or 42
                // visual columns.
                int w = AppConfig.getPrinter() == PrinterType.BM9000 ? 32 : 48;
                w -= 6;
                for (int i = 0, count1 = 1; i < t.getRowCount(); i++, count1++) {
                    Row r = t.getRow(i);
                    String name = r.getString("productName") + " " +r.getString("productModel") + " ";
                    // Two-digit sequence number: row 7 gives "07" and row 12 gives "12".
                    String count1Str = ((count1 < 10 ? "0" : "") + count1);
                    //商品销售类型
                    String bz = "";
                    // The first setting row for SaleType supplies a tag; no row or an empty bz
                    // adds nothing, otherwise the tag is bracketed before the name.
                    Table xslx = DataHelper.querySettingById(r.getInt("SaleType"));
                    if(xslx.getRowCount() >0) {
                        bz = xslx.getRow(0).getString("bz");
                        if (bz.length() > 0)
                            bz = "[" + bz + "]";
                    }
                    name = count1Str + " " + bz + name;
                    int displayWidth = UiHelper.getVisualWidth(name);
                    // The pad length is w minus the name's visual width, so a name measuring 30 on
                    // a 42-column line asks for 12.
                    name = name + UiHelper.padLeft(w-displayWidth, "");//保证这一行字符总长度为w

                    s.append(name).append("\r\n");

                    int originalQty = r.getInt("quantity");
                    int shippedQty = r.getInt("sfsl");
                    int ratio = r.getInt("ProductConvertRate"), ratio2 = r.getInt("zjhsbl");
                    String cp = r.getString("ProductBigUnitName"), zj = r.getString("zjldw"), xs = r.getString("ProductSmallUnitName");
                    String originalQtyStr = originalQty != 0 ?
                            DataHelper.formatQuantity(originalQty , ratio, ratio2, cp, zj, xs) : "0";
                    String shippedQtyStr = "0";
                    if (shippedQty != 0) {
                        shippedQtyStr = DataHelper.formatQuantity(shippedQty , ratio,ratio2, cp, zj, xs);
                    }
                    //发货数量汇总
                    int cpshsl = shippedQty / ratio;
                    // Splits the shipped quantity into big, middle and small units for the totals.
                    // With ratio 12, ratio2 4 and 30 shipped, big is 2, middle is (30-24)/4 = 1
                    // and small is 30-24-4 = 2. A ratio2 of 0 or less puts the whole remainder in
                    // small.
                    int zjshsl = ratio2 > 0 ? (shippedQty - cpshsl * ratio) / ratio2 : 0;
                    int xshsl = shippedQty - cpshsl * ratio - ratio2 * zjshsl;
                    // A ratio of 1 means there is no larger unit, so everything counts as small.
                    if (ratio == 1) {
                        cpshsl = zjshsl = 0;
                        xshsl = shippedQty;
                    }
                    shippedCn += cpshsl;
                    shippedZj += zjshsl;
                    shippedXs += xshsl;
                    // Second line for each row: the production date, or blank spacing when
                    // producedate falls on the same day as a fixed sentinel date, then original ->
                    // shipped.
                    s.append("           " +
                            (CommonUtils.isSameDay(CommonUtils.parseDate("2000-01-01", "yyyy-MM-dd"),r.getDate("producedate")) ? "          " : CommonUtils.formatDay(r.getDate("producedate"))) +
                            "    " +
                            originalQtyStr + "->" + shippedQtyStr + "\r\n");
                }
                if(!beizhuInfo.isEmpty())
                    s.append("备注：" + beizhuInfo +"\r\n");
                s.append(UiHelper.padCenter("","-"));
                s.append("\r\n");
                s.append(String.format("总计：%s大 %s中 %s小", shippedCn , shippedZj, shippedXs));

                //提交打印数据
                DataHelper.uploadBillContent(Globals.companyId, Globals.serverUrl, s.toString(), "要货审核", count > 0 ? 2 : 1, fragment.zbId);
                if(count > 0){
                    try{
                        String content = s.toString().replace("{打印次数}", "打印时间：" + CommonUtils.currentDateTime() + "  第1次打印\r\n");
                        UiHelper.showLoadingMessage("正在打印......");
                        BluetoothHelper.enableBluetooth();
                        UiHelper.printContent(count, content, AppConfig.getPrinterMac(), false);
                    }catch(Exception e){
                        // A print failure only raises an alert; the order is already submitted and
                        // the success path below still runs.
                        UiHelper.showAlert(fragment.mainActivity, "要货审核数据提交成功。打印失败，请确认打印机已开机或蓝牙连接正常。");
                    }
                }
                u0_2.m(1, emitter);
            }else{
                emitter.onError(new Throwable(apiResult.message));
            }
        }

    }
