/*
 * Stock-in document header with its StockInItem lines. It can delete its own rows from the local
 * database and build the JSON parameter object for upload. delete works on the xs_rkzb header
 * table and the xs_rkcb line table inside one transaction. toParams writes the header under the
 * server's keys and each line into the rkcbs array.
 */
package app.stock.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.melrozo.config.Globals;
import app.sync.DataHelper;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.CommonUtils.formatDateTime;
import static app.util.CommonUtils.parseDateAuto;
import static app.util.ConvertUtils.booleanToString;
import static app.util.IdGenerator.newId;
import static app.util.IdGenerator.emptyId;
import app.db.DbHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import static app.util.CommonUtils.formatDay;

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

    /**
     * id, companyId and auditorId get new ids, but the purchase, warehouse, target warehouse and
     * supplier ids start as emptyId. receiptDate is parsed from a fixed string instead of taken
     * from defaultDate.
     */
    public StockInDocument() {
        this.id = newId();
        this.purchaseId = emptyId();
        this.warehouseId = emptyId();
        this.targetWarehouseId = emptyId();
        this.supplierId = emptyId();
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
     * Deletes the header row, then every line whose rkzbid matches, and reports the deletion
     * together with Globals.defaultId. On any exception it reports the failure with the exception
     * message and rolls back, so neither table keeps a partial delete. The method returns normally
     * in both cases.
     */
    public void delete() {
        try {
            DbHelper.beginTransaction();
            String sql = "delete from xs_rkzb where id = ?";
            DbHelper.execSql(sql, new String[]{id.toString()});
            sql = "delete from xs_rkcb where rkzbid = ?";
            DbHelper.execSql(sql, new String[]{id.toString()});
            // The report is sent before commit. If the commit then throws, the catch block adds a
            // failure report and rolls back.
            DataHelper.reportError("库管：yhid:" + Globals.defaultId + "，删除rkzb.id:" + id.toString(), "");

            DbHelper.commit();

        } catch (Exception e) {
            DataHelper.reportError("删除失败。库管：yhid:" + Globals.defaultId + "，删除rkzb.id:" + id.toString(), e.getMessage());
            DbHelper.rollback();
        }
    }

    /**
     * Every UUID, date and amount on the document and its items must be non-null, because each is
     * dereferenced, formatted or turned into a string.
     */
    public JsonObject toParams() {
        JsonObject fb = new JsonObject();
        fb.addProperty("ID", id.toString());
        fb.addProperty("CGDID", purchaseId.toString());
        fb.addProperty("CKCKID", warehouseId.toString());
        fb.addProperty("RKCKID", targetWarehouseId.toString());
        fb.addProperty("GYSID", supplierId.toString());
        // typeId goes out as a JSON number, while examined and supervisorIn become strings through
        // booleanToString.
        fb.addProperty("RKLXID", typeId);
        fb.addProperty("RQ", formatDateTime(date));
        // toPlainString avoids exponent notation. For example, an amount of 1.5E+2 is sent as 150.
        fb.addProperty("HJJE", totalAmount.toPlainString());
        fb.addProperty("SFK", paidAmount.toPlainString());
        fb.addProperty("YFK", payableAmount.toPlainString());
        fb.addProperty("YH", discountAmount.toPlainString());
        fb.addProperty("BZ", note);
        fb.addProperty("CZR", operator);
        fb.addProperty("IsExamine", booleanToString(examined));
        fb.addProperty("GSID", companyId.toString());
        // receiptDate is sent as SHSJ with the same formatDateTime format as RQ.
        fb.addProperty("SHSJ", formatDateTime(receiptDate));
        fb.addProperty("SHR", auditorName);
        fb.addProperty("SHRID", auditorId.toString());
        fb.addProperty("rkdh", receiptNo);
        fb.addProperty("SFZGRK", booleanToString(supervisorIn));
        JsonArray ja = new JsonArray();
        for (StockInItem s : items) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", s.id.toString());
            // Each line sends its own stockInId and warehouseId as RKZBID and RKCKID. Nothing here
            // copies the header's id or target warehouse into them.
            item.addProperty("RKZBID", s.stockInId.toString());
            item.addProperty("RKCKID", s.warehouseId.toString());
            item.addProperty("CPID", s.productId.toString());
            // The line's date uses formatDay, while operateDate below uses formatDateTime.
            item.addProperty("SCRQ", formatDay(s.date));
            item.addProperty("SL", s.quantity.toPlainString());
            item.addProperty("DJ", s.unitPrice.toPlainString());
            item.addProperty("CBDJ", s.costPrice.toPlainString());
            item.addProperty("JE", s.amount.toPlainString());
            item.addProperty("BZ", s.note);
            item.addProperty("CGDCBID", s.purchaseId.toString());
            item.addProperty("CZRQ", formatDateTime(s.operateDate));
            // Three quantity and unit pairs, for large, middle and small units. Each quantity is
            // sent as a plain decimal string and each unit as its text.
            item.addProperty("DSL", s.bigQuantity.toPlainString());
            item.addProperty("ZSL", s.midQuantity.toPlainString());
            item.addProperty("XSL", s.smallQuantity.toPlainString());
            item.addProperty("DDW", s.bigUnit);
            item.addProperty("ZDW", s.midUnit);
            item.addProperty("XDW", s.smallUnit);
            ja.add(item);
        }

        fb.add("rkcbs", ja);
        return fb;
    }

}
