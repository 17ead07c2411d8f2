/*
 * Builds an order summary from the first row of the first table of an order-info dataset. The id
 * comes from the caller, the order number from "ddbh" and the status from "zt".
 */
package app.allocate.print;

import java.util.UUID;

import app.table.Dataset;
import app.table.Row;
import app.table.Table;

/**
 * 扫码添加的销售订单（XS_DDZB）：订单 ID、订单编号及表头状态（zt：101 待配货，104 已配货，105 已发货）。
 * 由 api_XSDD2_getDdzbInfo 的表头行（Table 0）构造。
 */
public final class OrderDetail {
    public UUID id;
    public String orderNo = "";
    public final Head head = new Head();

    /** 订单表头。 */
    public static final class Head {
        public int status;
    }

    /** 从订单信息的表头行构造；没有表头行时返回 null。 */
    public static OrderDetail fromDataset(UUID id, Dataset dataset) {
        // A null dataset, a dataset with no tables and an empty first table all yield null, so
        // callers must check the result.
        if (dataset == null || dataset.getTableCount() == 0) {
            return null;
        }
        Table table = dataset.getTable(0);
        if (table.getRowCount() == 0) {
            return null;
        }
        Row row = table.getRow(0);
        OrderDetail order = new OrderDetail();
        order.id = id;
        order.orderNo = row.getString("ddbh");
        order.head.status = row.getInt("zt");
        return order;
    }
}
