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
import app.ledger.PaymentsView;
import app.stock.model.PaymentRecord;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import j3.j_2;
import j3.o_2;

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
public final class BillService {

    /** 审核调拨单：重写本地明细，更新调出仓与调入仓的库存记录，并回写主表审核信息。 */
    @SuppressWarnings({"SequencedCollectionMethodCanBeUsed"})
    public static void applyOrderToStock(final SalesOrder order) {
        BigDecimal ywyCbje = BigDecimal.ZERO;

        // 删除本地原有明细
        DbHelper.delete("xs_ckcb", " ckzbid = ? ", new String[]{order.id.toString()});

        ContentValues record = null;
        final PaymentsView paymentView = new PaymentsView(4);
        for (final OrderRecord2 detail : order.records) {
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
            if (product.sortOrder == 0) {
                PaymentRecord outgoingRange = paymentView.find(order.outWarehouseId, detail.warehouseId, detail.orderDate);
                if (outgoingRange != null) {
                    outgoingRange.outQuantity = outgoingRange.outQuantity.add(new BigDecimal(detail.printCount));
                    outgoingRange.amountText = product.formatQuantity(outgoingRange.getNetAmount().intValue());
                    outgoingRange.quantityText = product.formatQuantity(outgoingRange.outQuantity.intValue());
                    PaymentsView.update(outgoingRange);
                } else {
                    outgoingRange = new PaymentRecord();
                    outgoingRange.id = IdGenerator.newId();
                    outgoingRange.salesmanId = Globals.salesmanId;
                    outgoingRange.warehouseId = order.outWarehouseId; // 调出仓
                    outgoingRange.productId = detail.warehouseId;
                    outgoingRange.date = detail.orderDate;
                    outgoingRange.outQuantity = new BigDecimal(detail.printCount);
                    outgoingRange.createdTime = CommonUtils.now();
                    outgoingRange.quantityText = product.formatQuantity(outgoingRange.outQuantity.intValue());
                    outgoingRange.amountText = product.formatQuantity(outgoingRange.getNetAmount().intValue());
                    PaymentsView.insert(outgoingRange);
                }
                PaymentRecord incomingRange = paymentView.find(order.inWarehouseId, detail.warehouseId, detail.orderDate);
                if (incomingRange != null) {
                    incomingRange.inQuantity = incomingRange.inQuantity.add(new BigDecimal(detail.printCount));
                    incomingRange.amountText = product.formatQuantity(incomingRange.getNetAmount().intValue());
                    incomingRange.inQuantityText = product.formatQuantity(incomingRange.inQuantity.intValue());
                    PaymentsView.update(incomingRange);
                } else {
                    incomingRange = new PaymentRecord();
                    incomingRange.id = IdGenerator.newId();
                    incomingRange.salesmanId = Globals.salesmanId;
                    incomingRange.warehouseId = order.inWarehouseId; // 调入仓
                    incomingRange.productId = detail.warehouseId;
                    incomingRange.date = detail.orderDate;
                    incomingRange.inQuantity = new BigDecimal(detail.printCount);
                    incomingRange.createdTime = CommonUtils.now();
                    incomingRange.inQuantityText = product.formatQuantity(incomingRange.inQuantity.intValue());
                    incomingRange.amountText = product.formatQuantity(incomingRange.getNetAmount().intValue());
                    PaymentsView.insert(incomingRange);
                }
            }
        }

        // 回写主表审核信息
        record.clear();
        record.put("ckckid", order.outWarehouseId.toString());
        record.put("rkckid", order.inWarehouseId.toString());
        record.put("IsExamine", 1);
        record.put("sfsc", "1");
        record.put("bz", order.remark);
        record.put("shrq", CommonUtils.currentDateTime());
        record.put("shrid", Globals.defaultId.toString());
        record.put("CKLXID", order.warehouseType);
        record.put("YWYCBJE", ywyCbje.toPlainString());
        DbHelper.update("xs_ckzb", record, " id = ? ", new String[]{order.id.toString()});

    }

    /** 创建提交调拨单的请求参数。
     * @param order 请求的数据
     * @return 请求参数表单 */
    public static o_2 buildOrderParams(final SalesOrder order) {
        final o_2 params = new o_2();
        params.g("id", order.id.toString());
        params.g("qrr", order.operator); // operator
        params.g("ckckid", order.outWarehouseId.toString()); // src
        params.g("rkckid", order.inWarehouseId.toString()); // dest
        params.g("bz", order.remark); // remark
        params.g("czrid", order.operatorId.toString()); // operatorId
        params.f("cklxid", order.warehouseType); // warehouseType
        params.g("ywycbje", order.costTotal.toPlainString()); // totalCost
        final j_2 subTable = new j_2();
        for (final OrderRecord2 detail : order.records) {
            final o_2 record = new o_2();
            record.g("id", detail.orderId.toString());
            record.g("cpid", detail.warehouseId.toString());
            record.g("sl", detail.totalAmount.toPlainString());
            record.g("sfsl", detail.printCount + "");
            record.g("dj", detail.discountAmount.toPlainString());
            record.g("je", detail.taxAmount.toPlainString());
            record.g("scrq", CommonUtils.formatDay(detail.orderDate));
            record.f("xslx", detail.status);
            record.g("dsl", detail.freight.toPlainString());
            record.g("zsl", detail.deposit.toPlainString());
            record.g("xsl", detail.rebate.toPlainString());
            record.g("bz", detail.remark);
            record.g("ywycbj", detail.balance.toPlainString());
            subTable.e(record);
        }
        params.e("ckcbs", subTable); // records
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
            final UUID orderId = IdGenerator.fromDate(CommonUtils.addSeconds(initialValue + i, nowDate));

            final OrderRecord2 detail = new OrderRecord2();
            detail.orderId = orderId;
            detail.customerId = billId;
            detail.warehouseId = cpId;
            detail.storeId = nativeDetail.getUuid("ppid");
            detail.orderDate = ConvertUtils.toDate(orderDate);
            detail.totalAmount = nativeDetail.getDecimal("quantity");
            detail.discountAmount = nativeDetail.getDecimal("price");
            detail.status = nativeDetail.getInt("saleType");
            detail.balance = nativeDetail.getDecimal("ywycbj");
            detail.printCount = quantity;
            CommonUtils.now();
            detail.remark = nativeDetail.getString("bz");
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
            final o_2 params = new o_2();
            params.g("yhid", userId.toString());
            params.g("ksrq", CommonUtils.formatDay(from));
            params.g("jsrq", CommonUtils.formatDay(to));
            params.f("cklxid", warehouseType);
            try {
                final String encryptedData = CommonUtils.encryptDes(params.toString());
                final ApiClient client = new ApiClient();
                final ApiResult result = client.callServiceApi("api_KgDataDownload2_queryDiaoboRqList", encryptedData);
                if (result.resultCode != 0) {
                    throw new Exception(result.message);
                }
                return result.dataSet;
            } catch (Exception ex) {
                throw ex;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** 把订单和订单记录写入数据库。
     * @param order 要保存的订单
     */
    @SuppressWarnings({"DescendantToStringCall"})
    public static void saveOrderRecords(final SalesOrder order) {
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
        record.put("sfsc", ConvertUtils.booleanToString(order.saved));
        record.put("hcdid", order.hcdId.toString());
        DbHelper.insert("XS_CKZB", record);

        for (OrderRecord2 item : order.records) {
            record = new ContentValues();
            record.put("ID", item.orderId.toString());
            record.put("CKZBID", item.customerId.toString());
            record.put("CPID", item.warehouseId.toString());
            record.put("SCRQ", CommonUtils.formatDay(item.orderDate));
            record.put("SL", item.totalAmount.toPlainString());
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
            record.put("isNew", ConvertUtils.booleanToString(false));
            record.put("DSL", item.freight.toPlainString());
            record.put("ZSL", item.deposit.toPlainString());
            record.put("XSL", item.rebate.toPlainString());
            record.put("DDW", item.orderNo);
            record.put("ZDW", item.contactName);
            record.put("XDW", item.contactPhone);
            record.put("ywycbj", item.balance.toPlainString());
            record.put("DDCBID", item.payId.toString());
            record.put("sfsc", ConvertUtils.booleanToString(item.checked));
            DbHelper.insert("xs_ckcb", record);
        }
    }

    /** 执行查询订单是否已冻结库存。
     * @param billId 单据 ID
     * @param callback 请求结果回调 */
    public static void checkOrderFreezeStore(final UUID billId, final BooleanCallback callback) {
        final e8.b_2<Boolean> observableOnSubscribe = observableEmitter -> {
            final o_2 params = new o_2();
            final ApiResult result = c_2.p("api_KgDataDownload2_queryOrderFreezeStore", c_2.l(billId, params, "djid"));
            if (result.resultCode == 0) {
                observableEmitter.e(ConvertUtils.toBoolean(result.resultValue));
                observableEmitter.b();
            } else {
                observableEmitter.c(new Throwable(result.message));
            }
        };
        new n8.b_2<>(observableOnSubscribe).v(t8.a_2.b).n(f8.a_2.a()).t(new e8.d() {
            @Override
            public void m(final g8.b_2 disposable) {
                // EMPTY
            }

            @Override
            public void p(final Object data) {
                if (callback != null) {
                    callback.onSuccess((Boolean) data);
                }

            }

            @Override
            public void n(final Throwable error) {
                if (callback != null) {
                    callback.onError(new Exception(error.getMessage()));
                }
            }

            @Override
            public void b() {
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
    public final void loadOrder(final UUID billId, final BillCallback callback) {
        final e8.b_2<SalesOrder> observableOnSubscribe = observableEmitter -> {
            final Map<String, String> params = new HashMap<>();
            final List<Map<String, String>> urlList = new ArrayList<>();
            params.put("ckzbid", billId.toString());
            urlList.add(params);
            final String dataStr = JsonUtil.toJson(urlList);
            final String data = CommonUtils.encryptDes(dataStr);
            final ApiResult result = c_2.p("api_XSCKD2_queryCkzbInfo", data);
            if (result.resultCode == 0) {
                final Dataset dataSet = result.dataSet;
                final Table ckzbList = dataSet.getTable(0);
                final Table ckcbList = dataSet.getTable(1);
                SalesOrder order = null;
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
                    order.hcdId.equals(IdGenerator.nilId());
                    order.paymentMethod = ckzbInfo.getInt("SKSKFS");
                    order.points = ckzbInfo.getDecimal("JF");
                    order.paymentAmount = ckzbInfo.getDecimal("skje");
                    order.paymentFee = ckzbInfo.getDecimal("skfy");
                    // 仅在结果包含该列时读取
                    if (ckzbInfo.table.columnNames.contains("SFDJCLKC")) {
                        order.freezeStore = ckzbInfo.getBoolean("SFDJCLKC");
                    }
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
                observableEmitter.e(order);
                observableEmitter.b();
            } else {
                observableEmitter.c(new Throwable(result.message));
            }
        };
        new n8.b_2<>(observableOnSubscribe).v(t8.a_2.b).n(f8.a_2.a()).t(new e8.d() {
            @Override
            public void m(final g8.b_2 disposable) {
                // EMPTY
            }

            @Override
            public void p(final Object data) {
                if (callback != null) {
                    callback.onSuccess((SalesOrder) data);
                }

            }

            @Override
            public void n(final Throwable error) {
                if (callback != null) {
                    callback.onError(new Exception(error.getMessage()));
                }
            }

            @Override
            public void b() {
                // EMPTY
            }
        });
    }

    /** 抛出任意异常而无需在方法签名中声明。 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 调出订单请求回调接口
     */
    public interface BillCallback {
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
