/*
 * Moves bills between the server and the local database. buildOrder turns a table of lines into a
 * SalesOrder and buildOrderParams serializes it for upload. saveOrderRecords and applyOrderToStock
 * write an order into the local xs_ckzb header and xs_ckcb line tables, while queryDiaoboDates,
 * checkOrderFreezeStore and loadOrder fetch from the server. Server calls encrypt their JSON
 * parameters with CommonUtils.encryptDes and treat a non-zero resultCode as a failure carrying
 * result.message. The callback-based loaders run the request on the io scheduler and deliver
 * onSuccess or onError on the Android main thread. Lines are tied to their header because their
 * ckzbid or CKZBID holds the header id.
 */
package app.sync;

import android.content.ContentValues;
import android.support.v4.media.c_2;

import app.api.result.ApiResult;
import app.db.DbHelper;
import app.json.JsonUtil;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderRecord2;
import app.melrozo.config.Product;
import app.melrozo.config.SalesOrder;
import app.core.FooterHolder;
import app.stock.model.PaymentRecord;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 单据服务，提供单据的加载、查询和保存。
 */
public final class SalesOrders {

    /** 审核调拨单：重写本地明细，更新调出仓与调入仓的库存记录，并回写主表审核信息。 */
    @SuppressWarnings({"SequencedCollectionMethodCanBeUsed"})
    public static void applyOrderToStock(final SalesOrder order) {
        // Running total of printCount × balance, with each line's product rounded to 2 places
        // HALF_UP before it is added; it is written back as YWYCBJE. For example, printCount 5 and
        // balance 2.345 give 11.725, which is added as 11.73.
        BigDecimal ywyCbje = BigDecimal.ZERO;

        // 删除本地原有明细
        DbHelper.delete("xs_ckcb", " ckzbid = ? ", new String[]{order.id.toString()});

        // After the loop, the header update reuses this same object, which is why it is cleared
        // there.
        ContentValues record = new ContentValues();
        // This instance is only used for queryStockRecord lookups; updates and inserts go through
        // FooterHolder's static methods.
        final FooterHolder paymentView = new FooterHolder(4);
        for (final OrderRecord2 detail : order.records) {
            // Product is built from detail.warehouseId, the same value stored as cpid, so its
            // sortOrder and formatQuantity belong to that value.
            final Product product = new Product(detail.warehouseId);
            record = new ContentValues();
            record.put("id", detail.orderId.toString());
            record.put("ckzbid", order.id.toString());
            record.put("cpid", detail.warehouseId.toString());
            record.put("ppid", detail.storeId.toString());
            record.put("scrq", CommonUtils.formatDay(detail.orderDate));
            record.put("sl", detail.totalAmount.toPlainString());
            record.put("sfsl", detail.printCount + "");
            record.put("dj", detail.discountAmount.toPlainString());
            record.put("xslx", detail.status + "");
            record.put("ywycbj", detail.balance.toPlainString());
            record.put("sfsc", "1");
            record.put("czrq", CommonUtils.currentDateTime());
            ywyCbje = ywyCbje.add(new BigDecimal(detail.printCount).multiply(detail.balance).setScale(2, RoundingMode.HALF_UP));
            DbHelper.insert("xs_ckcb", record);
            // Stock records are touched only when sortOrder is 0. Other lines are still stored but
            // leave both warehouses' records unchanged.
            if (product.sortOrder == 0) {
                // Looks up the out-warehouse record keyed by outWarehouseId, the line's
                // warehouseId and orderDate. If it is found, printCount is added to amountDeducted
                // and both display strings are regenerated before the update.
                PaymentRecord outgoingRange = paymentView.queryStockRecord(order.outWarehouseId, detail.warehouseId, detail.orderDate);
                if (outgoingRange != null) {
                    outgoingRange.amountDeducted = outgoingRange.amountDeducted.add(new BigDecimal(detail.printCount));
                    outgoingRange.code = product.formatQuantity(outgoingRange.getNetAmount().intValue());
                    outgoingRange.remark = product.formatQuantity(outgoingRange.amountDeducted.intValue());
                    FooterHolder.updateStockRecord(outgoingRange);
                } else {
                    // When there is no record yet for this warehouse, value and date, a new one is
                    // inserted with amountDeducted equal to printCount.
                    outgoingRange = new PaymentRecord();
                    outgoingRange.id = IdGenerator.newId();
                    outgoingRange.billId = Globals.salesmanId;
                    outgoingRange.accountId = order.outWarehouseId; // 调出仓
                    outgoingRange.customerId = detail.warehouseId;
                    outgoingRange.paymentDate = detail.orderDate;
                    outgoingRange.amountDeducted = new BigDecimal(detail.printCount);
                    outgoingRange.date = CommonUtils.now();
                    outgoingRange.remark = product.formatQuantity(outgoingRange.amountDeducted.intValue());
                    outgoingRange.code = product.formatQuantity(outgoingRange.getNetAmount().intValue());
                    FooterHolder.insertStockRecord(outgoingRange);
                }
                // Same steps for the in-warehouse, except the quantity goes to amountPaid and its
                // text to methodName. A line of 5 from warehouse A to B adds 5 to A's
                // amountDeducted and 5 to B's amountPaid.
                PaymentRecord incomingRange = paymentView.queryStockRecord(order.inWarehouseId, detail.warehouseId, detail.orderDate);
                if (incomingRange != null) {
                    incomingRange.amountPaid = incomingRange.amountPaid.add(new BigDecimal(detail.printCount));
                    incomingRange.code = product.formatQuantity(incomingRange.getNetAmount().intValue());
                    incomingRange.methodName = product.formatQuantity(incomingRange.amountPaid.intValue());
                    FooterHolder.updateStockRecord(incomingRange);
                } else {
                    incomingRange = new PaymentRecord();
                    incomingRange.id = IdGenerator.newId();
                    incomingRange.billId = Globals.salesmanId;
                    incomingRange.accountId = order.inWarehouseId; // 调入仓
                    incomingRange.customerId = detail.warehouseId;
                    incomingRange.paymentDate = detail.orderDate;
                    incomingRange.amountPaid = new BigDecimal(detail.printCount);
                    incomingRange.date = CommonUtils.now();
                    incomingRange.methodName = product.formatQuantity(incomingRange.amountPaid.intValue());
                    incomingRange.code = product.formatQuantity(incomingRange.getNetAmount().intValue());
                    FooterHolder.insertStockRecord(incomingRange);
                }
            }
        }

        // 回写主表审核信息
        record.clear();
        record.put("ckckid", order.outWarehouseId.toString());
        record.put("rkckid", order.inWarehouseId.toString());
        // Marks the header as examined, with the current time as shrq and Globals.defaultId as
        // shrid.
        record.put("IsExamine", 1);
        record.put("sfsc", "1");
        record.put("bz", order.remark);
        record.put("shrq", CommonUtils.currentDateTime());
        record.put("shrid", Globals.defaultId.toString());
        record.put("CKLXID", order.warehouseType);
        // The rounded line total gathered in the loop above.
        record.put("YWYCBJE", ywyCbje.toPlainString());
        DbHelper.update("xs_ckzb", record, " id = ? ", new String[]{order.id.toString()});

    }

    /** 创建提交调拨单的请求参数。
     * @param order 请求的数据
     * @return 请求参数表单 */
    public static JsonObject buildOrderParams(final SalesOrder order) {
        // The key names match the local xs_ckzb and xs_ckcb columns. Decimals are sent with
        // toPlainString, so a cost of 11.73 never goes out in exponent form.
        final JsonObject params = new JsonObject();
        params.addProperty("id", order.id.toString());
        params.addProperty("qrr", order.operator); // operator
        params.addProperty("ckckid", order.outWarehouseId.toString()); // src
        params.addProperty("rkckid", order.inWarehouseId.toString()); // dest
        params.addProperty("bz", order.remark); // remark
        params.addProperty("czrid", order.operatorId.toString()); // operatorId
        params.addProperty("cklxid", order.warehouseType); // warehouseType
        params.addProperty("ywycbje", order.costTotal.toPlainString()); // totalCost
        final JsonArray subTable = new JsonArray();
        for (final OrderRecord2 detail : order.records) {
            final JsonObject record = new JsonObject();
            record.addProperty("id", detail.orderId.toString());
            record.addProperty("cpid", detail.warehouseId.toString());
            record.addProperty("sl", detail.totalAmount.toPlainString());
            // sfsl is sent as a string, while xslx goes out as a JSON number.
            record.addProperty("sfsl", detail.printCount + "");
            record.addProperty("dj", detail.discountAmount.toPlainString());
            record.addProperty("je", detail.taxAmount.toPlainString());
            record.addProperty("scrq", CommonUtils.formatDay(detail.orderDate));
            record.addProperty("xslx", detail.status);
            record.addProperty("dsl", detail.freight.toPlainString());
            record.addProperty("zsl", detail.deposit.toPlainString());
            record.addProperty("xsl", detail.rebate.toPlainString());
            record.addProperty("bz", detail.remark);
            record.addProperty("ywycbj", detail.balance.toPlainString());
            subTable.add(record);
        }
        // The lines travel as an array under ckcbs, one object per record in list order.
        params.add("ckcbs", subTable); // records
        return params;
    }

    /** 根据明细表构建调拨单。
     * @param billId 单据 ID
     * @param srcWarehouseId 调出仓库 ID
     * @param dstWarehouseId 调入仓库 ID
     * @param bizType 业务类型
     * @param tableList 明细数据
     * @param memo 备注
     * @return 调拨单 */
    @SuppressWarnings({"AnonymousInnerClassMayBeStatic"})
    public static SalesOrder buildOrder(final UUID billId, final UUID srcWarehouseId,
            final UUID dstWarehouseId, final int bizType, final Table tableList, final String memo) {
        // The memo passes through UiHelper.sanitizeFileName before it becomes the header remark.
        final String remark = UiHelper.sanitizeFileName(memo);
        final Date nowDate = new Date();
        BigDecimal ywyCbje = BigDecimal.ZERO;

        final SalesOrder order = new SalesOrder();
        order.id = billId;
        int i = 0;
        final int initialValue = 10;
        for (final Row nativeDetail : tableList.rows) {
            final UUID cpId = nativeDetail.getUuid("productid");
            final String orderDate = CommonUtils.formatDay(nativeDetail.getDate("produceDate"));
            final int quantity = nativeDetail.getInt("sfsl");
            // Each line id is generated from now plus (10 + i) seconds, so lines built in one call
            // get distinct, increasing times. For example, the first row uses now + 10 s and the
            // third now + 12 s.
            final UUID orderId = IdGenerator.generateGuid(CommonUtils.addSeconds(initialValue + i, nowDate));

            final OrderRecord2 detail = new OrderRecord2();
            detail.orderId = orderId;
            // customerId holds the bill id, and saveOrderRecords stores it as the line's CKZBID,
            // which links the line to its header.
            detail.customerId = billId;
            detail.warehouseId = cpId;
            detail.storeId = nativeDetail.getUuid("ppid");
            // The production date goes through formatDay and back, so orderDate keeps only what
            // formatDay keeps.
            detail.orderDate = ConvertUtils.toDate(orderDate);
            detail.totalAmount = nativeDetail.getDecimal("quantity");
            detail.discountAmount = nativeDetail.getDecimal("price");
            detail.status = nativeDetail.getInt("saleType");
            detail.balance = nativeDetail.getDecimal("ywycbj");
            detail.printCount = quantity;
            CommonUtils.now();
            detail.remark = nativeDetail.getString("bz");
            // setScale is applied to the running sum after each addition, so every step is rounded
            // to 2 places HALF_UP. For example, 2.345 × 5 = 11.725 becomes 11.73.
            ywyCbje = ywyCbje.add(nativeDetail.getDecimal("ywycbj").multiply(nativeDetail.getDecimal("sfsl"))).setScale(2, RoundingMode.HALF_UP);
            order.records.add(detail);
            i += 1;
        }
        // 以下为父表变量赋值
        order.outWarehouseId = srcWarehouseId;
        order.inWarehouseId = dstWarehouseId;
        order.remark = remark;

        CommonUtils.now();
        order.operatorId = Globals.defaultId;
        order.warehouseType = bizType;
        // costTotal later becomes ywycbje in buildOrderParams and YWYCBJE in applyOrderToStock's
        // own total.
        order.costTotal = ywyCbje;
        order.operator = Globals.appKey;
        order.deviceId = CommonUtils.getDeviceId();
        order.formCode = 2604;
        return order;
    }

    /** 查询指定日期范围和调拨类型的调拨单日期列表。
     * @param userId 当前用户 Id
     * @param from 起始日期
     * @param to 结束日期
     * @param warehouseType 调拨类型
     * @return 查询结果 */
    @SuppressWarnings({"AvoidThrowingRawExceptionTypes"})
    public static Dataset queryDiaoboDates(final UUID userId, final Date from, final Date to, final int warehouseType) {
        try {
            final JsonObject params = new JsonObject();
            // The server expects yhid, the dates as day strings under ksrq and jsrq, and cklxid.
            params.addProperty("yhid", userId.toString());
            params.addProperty("ksrq", CommonUtils.formatDay(from));
            params.addProperty("jsrq", CommonUtils.formatDay(to));
            params.addProperty("cklxid", warehouseType);
            try {
                final String encryptedData = CommonUtils.encryptDes(params.toString());
                final DataSyncManager client = new DataSyncManager();
                final ApiResult result = client.callServiceApi("api_KgDataDownload2_queryDiaoboRqList", encryptedData);
                // A non-zero resultCode becomes an Exception carrying the server's message.
                if (result.resultCode != 0) {
                    throw new Exception(result.message);
                }
                return result.dataSet;
            } catch (Exception ex) {
                throw ex;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable unchanged, so a checked Exception
            // escapes even though this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /** 把订单和订单记录写入数据库。
     * @param order 要保存的订单
     */
    @SuppressWarnings({"DescendantToStringCall"})
    public static void saveOrderRecords(final SalesOrder order) {
        // The header goes into XS_CKZB first, then one xs_ckcb row per line. Unlike
        // applyOrderToStock, no existing lines are deleted beforehand.
        ContentValues record = new ContentValues();
        record.put("ID", order.id.toString());
        record.put("GSID", order.gsId.toString());
        record.put("RKCKID", order.inWarehouseId.toString());
        record.put("CKCKID", order.outWarehouseId.toString());
        record.put("KHID", order.customerId.toString());
        record.put("YWYID", order.salesmanId.toString());
        record.put("CKLXID", order.warehouseType);
        record.put("RQ", CommonUtils.formatDateTime(order.date));
        record.put("CZR", order.operator);
        record.put("DDZBID", order.sourceOrderId.toString());
        record.put("HJJE", order.totalAmount.toPlainString());
        record.put("KHJFXS", order.customerDiscountRate.toPlainString());
        record.put("JF", order.points.toPlainString());
        record.put("SKJE", order.paymentAmount.toPlainString());
        record.put("SKFY", order.paymentFee.toPlainString());
        record.put("SKSKFS", order.paymentMethod);
        record.put("sjk", order.actualPayment.toPlainString());
        record.put("YSK", order.receivable.toPlainString());
        record.put("ywycbje", order.costTotal.toPlainString());
        record.put("BZ", order.remark);
        // sfsc stores order.saved, which loadOrder always sets to true.
        record.put("sfsc", ConvertUtils.booleanToString(order.saved));
        record.put("hcdid", order.hcdId.toString());
        DbHelper.insert("XS_CKZB", record);

        for (OrderRecord2 item : order.records) {
            record = new ContentValues();
            record.put("ID", item.orderId.toString());
            // CKZBID comes from the line's customerId, which buildOrder fills with the bill id.
            record.put("CKZBID", item.customerId.toString());
            record.put("CPID", item.warehouseId.toString());
            record.put("SCRQ", CommonUtils.formatDay(item.orderDate));
            record.put("SL", item.totalAmount.toPlainString());
            // sfsl is put as an int here, while applyOrderToStock stores it as a string.
            record.put("sfsl", item.printCount);
            record.put("DJ", item.discountAmount.toPlainString());
            record.put("JE", item.taxAmount.toPlainString());
            record.put("XSLX", String.valueOf(item.status));
            record.put("DDZBID", item.salesmanId.toString());
            record.put("PPID", item.storeId.toString());
            record.put("CXZBID", item.productId.toString());
            record.put("PromotionGroup", String.valueOf(0));
            record.put("dyyscrq", CommonUtils.formatDay(item.createdTime));
            record.put("SLJFXS", item.unitPrice.toPlainString());
            record.put("JEJFXS", item.costPrice.toPlainString());
            record.put("JF", item.paidAmount.toPlainString());
            record.put("CKCKID", item.batchId.toString());
            record.put("XTDJ", item.unpaidAmount.toPlainString());
            record.put("bjlx", item.shipId.toString());
            record.put("bz", item.remark);
            // Lines written here are always stored with isNew false.
            record.put("isNew", ConvertUtils.booleanToString(false));
            record.put("DSL", item.freight.toPlainString());
            record.put("ZSL", item.deposit.toPlainString());
            record.put("XSL", item.rebate.toPlainString());
            record.put("DDW", item.orderNo);
            record.put("ZDW", item.contactName);
            record.put("XDW", item.contactPhone);
            record.put("ywycbj", item.balance.toPlainString());
            record.put("DDCBID", item.payId.toString());
            // Each line's sfsc comes from checked, which loadOrder sets on every line.
            record.put("sfsc", ConvertUtils.booleanToString(item.checked));
            DbHelper.insert("xs_ckcb", record);
        }
    }

    /** 执行查询订单是否已冻结库存。
     * @param billId 单据 ID
     * @param callback 请求结果回调 */
    public static void checkOrderFreezeStore(final UUID billId, final BooleanCallback callback) {
        final ObservableOnSubscribe<Boolean> observableOnSubscribe = observableEmitter -> {
            final JsonObject params = new JsonObject();
            final ApiResult result = c_2.p("api_KgDataDownload2_queryOrderFreezeStore", c_2.l(billId, params, "djid"));
            if (result.resultCode == 0) {
                // resultValue is converted with ConvertUtils.toBoolean, and a successful call
                // emits exactly one value before it completes.
                observableEmitter.onNext(ConvertUtils.toBoolean(result.resultValue));
                observableEmitter.onComplete();
            } else {
                // Only the server message is carried into the error.
                observableEmitter.onError(new Throwable(result.message));
            }
        };
        // The Disposable is not kept, so nothing here can cancel the request once it has started.
        Observable.create(observableOnSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(final Disposable disposable) {
                // EMPTY
            }

            @Override
            public void onNext(final Object data) {
                if (callback != null) {
                    // With a null callback the result is dropped without notice.
                    callback.onSuccess((Boolean) data);
                }

            }

            @Override
            public void onError(final Throwable error) {
                if (callback != null) {
                    // Only the message survives; the original throwable's type and stack are not
                    // passed on.
                    callback.onError(new Exception(error.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                // EMPTY
            }
        });
    }

    /**
     * 布尔结果请求回调接口
     */
    public interface BooleanCallback {

        /**
         * 请求成功回调
         *
         * @param data 数据
         */
        void onSuccess(final boolean data);

        /**
         * 请求失败回调
         *
         * @param error 异常信息
         */
        void onError(final Exception error);
    }

    /** 获取订单。
     * @param billId 要加载的单据 ID
     * @param callback 调用完成事件 */
    public final void loadOrder(final UUID billId, final OrderCallback callback) {
        final ObservableOnSubscribe<SalesOrder> observableOnSubscribe = observableEmitter -> {
            final Map<String, String> params = new HashMap<>();
            final List<Map<String, String>> urlList = new ArrayList<>();
            // The request body is a JSON list holding a single map that has ckzbid set to the bill
            // id.
            params.put("ckzbid", billId.toString());
            urlList.add(params);
            final String dataStr = JsonUtil.toJson(urlList);
            final String data = CommonUtils.encryptDes(dataStr);
            final ApiResult result = c_2.p("api_XSCKD2_queryCkzbInfo", data);
            if (result.resultCode == 0) {
                final Dataset dataSet = result.dataSet;
                // Table 0 holds the header rows and table 1 holds the lines.
                final Table ckzbList = dataSet.getTable(0);
                final Table ckcbList = dataSet.getTable(1);
                SalesOrder order = null;
                // Each header row builds a fresh order and attaches every row of table 1 to it, so
                // the order from the last header row is the one emitted.
                for (final Row ckzbInfo : ckzbList.rows) {
                    order = new SalesOrder();
                    order.id = ckzbInfo.getUuid("id");
                    order.gsId = ckzbInfo.getUuid("GSID");
                    order.inWarehouseId = ckzbInfo.getUuid("RKCKID");
                    order.outWarehouseId = ckzbInfo.getUuid("ckckid");
                    order.customerId = ckzbInfo.getUuid("khid");
                    order.salesmanId = ckzbInfo.getUuid("ywyid");
                    order.warehouseType = ckzbInfo.getInt("cklxid");
                    order.date = ckzbInfo.getDate("rq");
                    order.operator = ckzbInfo.getString("czr");
                    order.sourceOrderId = ckzbInfo.getUuid("ddzbid");
                    order.costTotal = ckzbInfo.getDecimal("ywycbje");
                    order.remark = ckzbInfo.getString("bz");
                    order.totalAmount = ckzbInfo.getDecimal("hjje");
                    order.actualPayment = ckzbInfo.getDecimal("sjk");
                    order.receivable = ckzbInfo.getDecimal("ysk");
                    order.customerDiscountRate = ckzbInfo.getDecimal("khjfxs");
                    order.hcdId = ckzbInfo.getUuid("HCDID");
                    order.hcdId.equals(IdGenerator.emptyId());
                    order.paymentMethod = ckzbInfo.getInt("SKSKFS");
                    order.points = ckzbInfo.getDecimal("JF");
                    order.paymentAmount = ckzbInfo.getDecimal("skje");
                    order.paymentFee = ckzbInfo.getDecimal("skfy");
                    // 仅在结果包含该列时读取
                    if (ckzbInfo.table.columnNames.contains("sfdjclkc")) {
                        order.freezeStore = ckzbInfo.getBoolean("SFDJCLKC");
                    }
                    // saveOrderRecords writes this flag, and each line's checked flag below, into
                    // sfsc.
                    order.saved = true;

                    for (final Row detail : ckcbList.rows) {
                        final OrderRecord2 serial = new OrderRecord2();
                        serial.orderId = detail.getUuid("ID");
                        serial.customerId = detail.getUuid("CKZBID");
                        serial.warehouseId = detail.getUuid("cpid");
                        serial.orderDate = detail.getDate("scrq");
                        serial.totalAmount = detail.getDecimal("sl");
                        serial.printCount = detail.getInt("sfsl");
                        serial.discountAmount = detail.getDecimal("dj");
                        serial.taxAmount = detail.getDecimal("je");
                        serial.status = detail.getInt("xslx");
                        serial.storeId = detail.getUuid("ppid");
                        serial.createdTime = detail.getDate("dyyscrq");
                        serial.batchId = detail.getUuid("ckckid");
                        serial.unpaidAmount = detail.getDecimal("XTDJ");
                        serial.shipId = detail.getUuid("bjlx");
                        serial.remark = detail.getString("bz");
                        serial.freight = detail.getDecimal("DSL");
                        serial.deposit = detail.getDecimal("ZSL");
                        serial.rebate = detail.getDecimal("XSL");
                        serial.orderNo = detail.getString("DDW");
                        serial.contactName = detail.getString("ZDW");
                        serial.contactPhone = detail.getString("XDW");
                        serial.balance = detail.getDecimal("ywycbj");
                        serial.payId = detail.getUuid("DDCBID");
                        serial.salesmanId = detail.getUuid("ddzbid");
                        serial.checked = true;
                        order.records.add(serial);
                    }
                }
                observableEmitter.onNext(order);
                observableEmitter.onComplete();
            } else {
                observableEmitter.onError(new Throwable(result.message));
            }
        };
        // Same threading as checkOrderFreezeStore: the request runs on io and the callback is
        // called on the main thread, without keeping the Disposable.
        Observable.create(observableOnSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(final Disposable disposable) {
                // EMPTY
            }

            @Override
            public void onNext(final Object data) {
                if (callback != null) {
                    // The emitted value is always a SalesOrder, so this cast matches what the
                    // source emits.
                    callback.onSuccess((SalesOrder) data);
                }

            }

            @Override
            public void onError(final Throwable error) {
                if (callback != null) {
                    callback.onError(new Exception(error.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                // EMPTY
            }
        });
    }

    /** 抛出任意异常而无需在方法签名中声明。 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the Throwable is thrown as it is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(x)" and satisfy the
        // compiler.
        throw (T) thrown;
    }

    /**
     * 调出订单请求回调接口
     */
    public interface OrderCallback {
        /**
         * 请求成功回调
         *
         * @param data 调出订单
         */
        void onSuccess(final SalesOrder data);

        /**
         * 请求失败回调
         *
         * @param error 异常信息
         */
        void onError(final Exception error);
    }
}
