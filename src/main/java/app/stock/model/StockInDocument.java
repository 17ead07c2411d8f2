package app.stock.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.melrozo.config.Globals;
import db.DbHelper;
import json.FormBuilder;
import json.JsonArray;
import app.sync.DataHelper;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.CommonUtils.formatDate;
import static app.util.CommonUtils.formatDateTime;
import static app.util.CommonUtils.parseDateAuto;
import static app.util.ConvertUtils.booleanToString;
import static app.util.IdGenerator.newId;

/**
 * Stock-in header whose lines go out as rkcbs. receiptDate defaults to 2000-01-01, not to
 * defaultDate.
 */
public final class StockInDocument implements Serializable {

    public UUID id;
    public UUID purchaseId;
    public UUID warehouseId;
    public UUID targetWarehouseId;
    public UUID supplierId;
    public int typeId;
    public Date date;
    public BigDecimal totalAmount;
    public BigDecimal paidAmount;
    public BigDecimal payableAmount;
    public BigDecimal discountAmount;
    public String note;
    public String operator;
    public boolean examined;
    public UUID companyId;
    public Date receiptDate;
    public String auditorName;
    public UUID auditorId;
    public String receiptNo;
    public ArrayList<StockInItem> items;
    public boolean supervisorIn;

    public StockInDocument() {
        this.id = newId();
        this.purchaseId = newId();
        this.warehouseId = newId();
        this.targetWarehouseId = newId();
        this.supplierId = newId();
        this.typeId = 0;
        this.date = defaultDate();
        this.totalAmount = ZERO;
        this.paidAmount = ZERO;
        this.payableAmount = ZERO;
        this.discountAmount = ZERO;
        this.note = "";
        this.operator = "";
        this.examined = false;
        this.companyId = newId();
        this.receiptDate = parseDateAuto("2000-01-01");
        this.auditorName = "";
        this.auditorId = newId();
        this.receiptNo = "";
        this.items = new ArrayList<>();
        this.supervisorIn = false;
    }

    /**
     * Removes the header row from xs_rkzb and its lines from xs_rkcb in one transaction. On any
     * exception both deletes roll back and the error is reported. Nothing is thrown to the caller.
     */
    public void delete() {
        try {
            DbHelper.beginTransaction();
            String sql = "delete from xs_rkzb where id = ?";
            DbHelper.execSQL(sql, new String[]{id.toString()});
            sql = "delete from xs_rkcb where rkzbid = ?";
            DbHelper.execSQL(sql, new String[]{id.toString()});
            // The deletion is reported even when it succeeds, before the commit.
            DataHelper.reportError("库管：yhid:" + Globals.defaultId + "，删除rkzb.id:" + id.toString(), "");

            DbHelper.commitTransaction();

        } catch (Exception e) {
            DataHelper.reportError("删除失败。库管：yhid:" + Globals.defaultId + "，删除rkzb.id:" + id.toString(), e.getMessage());
            DbHelper.rollbackTransaction();
        }
    }

    public FormBuilder toParams() {
        FormBuilder fb = new FormBuilder();
        fb.put("ID", id.toString());
        fb.put("CGDID", purchaseId.toString());
        fb.put("CKCKID", warehouseId.toString());
        fb.put("RKCKID", targetWarehouseId.toString());
        fb.put("GYSID", supplierId.toString());
        fb.put("RKLXID", typeId);
        // Header dates are sent with time, while item SCRQ uses date-only formatting.
        fb.put("RQ", formatDateTime(date));
        fb.put("HJJE", totalAmount.toPlainString());
        fb.put("SFK", paidAmount.toPlainString());
        fb.put("YFK", payableAmount.toPlainString());
        fb.put("YH", discountAmount.toPlainString());
        fb.put("BZ", note);
        fb.put("CZR", operator);
        // Booleans go through booleanToString, not as JSON booleans, unlike PurchaseRequest's
        // isExamine.
        fb.put("IsExamine", booleanToString(examined));
        fb.put("GSID", companyId.toString());
        fb.put("SHSJ", formatDateTime(receiptDate));
        fb.put("SHR", auditorName);
        fb.put("SHRID", auditorId.toString());
        fb.put("rkdh", receiptNo);
        fb.put("SFZGRK", booleanToString(supervisorIn));
        JsonArray ja = new JsonArray();
        for (StockInItem s : items) {
            FormBuilder item = new FormBuilder();
            item.put("ID", s.id.toString());
            item.put("RKZBID", s.stockInId.toString());
            item.put("RKCKID", s.warehouseId.toString());
            item.put("CPID", s.productId.toString());
            // SCRQ is filled from the item's date field, not from a separate production date.
            item.put("SCRQ", formatDate(s.date));
            item.put("SL", s.quantity.toPlainString());
            item.put("DJ", s.unitPrice.toPlainString());
            item.put("CBDJ", s.costPrice.toPlainString());
            item.put("JE", s.amount.toPlainString());
            item.put("BZ", s.note);
            item.put("CGDCBID", s.purchaseId.toString());
            item.put("CZRQ", formatDateTime(s.operateDate));
            // The big, mid and small quantities and units are sent as given, with no check against
            // SL.
            item.put("DSL", s.bigQuantity.toPlainString());
            item.put("ZSL", s.midQuantity.toPlainString());
            item.put("XSL", s.smallQuantity.toPlainString());
            item.put("DDW", s.bigUnit);
            item.put("ZDW", s.midUnit);
            item.put("XDW", s.smallUnit);
            ja.add(item);
        }

        fb.put("rkcbs", ja);
        return fb;
    }

}
