/*
 * Holds one out-bill header and its lines, and does two things with them: prepare clears the
 * bill's rows from the local database, and toJson builds the upload body. The lines live in
 * records and are written inside the header JSON, each tagged with the header id. Several fields
 * stay on the object but toJson does not send them: sourceOrderId, the discount rate, points, the
 * payment and receivable amounts, saved, hcdId, freezeStore, orderNo and the scanned-link fields.
 */
package app.melrozo.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.db.DbHelper;
import app.util.CommonUtils;
import app.util.IdGenerator;

/**
 * Out-bill header (XS_CKZB: transfer, requisition, return, scrap) with its lines. Several names do
 * not say what they hold; the column is given for each.
 */
public final class SalesOrder {

    /** ID. */
    public UUID id = IdGenerator.emptyId();
    /** GSID: the company. */
    public UUID gsId = IdGenerator.emptyId();
    /** RKCKID: the warehouse the goods go to. */
    public UUID inWarehouseId = IdGenerator.emptyId();
    /** CKCKID: the warehouse the goods leave. */
    public UUID outWarehouseId = IdGenerator.emptyId();
    /** KHID: the customer. */
    public UUID customerId = IdGenerator.emptyId();
    /** YWYID: the salesman. */
    public UUID salesmanId = IdGenerator.emptyId();
    /** CKLXID: bill type (301 transfer, 302 scrap, 308 requisition, 310 return request, 311 return). */
    public int warehouseType;
    /** RQ. */
    public Date date = new Date();
    /** CZR: operator name. */
    public String operator = "";
    /** czrid: operator (user) id. */
    public UUID operatorId = IdGenerator.emptyId();
    /** DDZBID: the sales order. */
    public UUID sourceOrderId = IdGenerator.emptyId();
    /** HJJE. */
    public BigDecimal totalAmount = BigDecimal.ZERO;
    /** KHJFXS. */
    public BigDecimal customerDiscountRate = BigDecimal.ZERO;
    /** JF. */
    public BigDecimal points = BigDecimal.ZERO;
    /** SKJE. */
    public BigDecimal paymentAmount = BigDecimal.ZERO;
    /** SKFY. */
    public BigDecimal paymentFee = BigDecimal.ZERO;
    /** SKSKFS. */
    public int paymentMethod;
    /** sjk. */
    public BigDecimal actualPayment = BigDecimal.ZERO;
    /** YSK. */
    public BigDecimal receivable = BigDecimal.ZERO;
    /** ywycbje: salesman cost total. */
    public BigDecimal costTotal = BigDecimal.ZERO;
    /** BZ. */
    public String remark = "";
    /** sfsc: uploaded. */
    public boolean saved;
    /** hcdid: the bill this one reverses. */
    public UUID hcdId = IdGenerator.emptyId();
    /** SFDJCLKC: the bill's quantities are already frozen in stock. */
    public boolean freezeStore;
    /** CKDH: bill number. */
    public String orderNo = "";
    /** Mobile device id. */
    public String deviceId = "";
    /** Source of the bill, e.g. "库管终端调拨". */
    public String terminalName = "";
    /** Business type code (e.g. 2401). */
    public int moduleId;
    /** Form code (e.g. 2604). */
    public int formCode;
    /** Fields a scanned bill link may carry (QR text, partner JSON, store JSON, extra data). */
    public String qrText = "";
    public String partnerJson = "";
    public String storeJson = "";
    public String extraData = "";
    /**
     * The lines of the bill. toJson writes them in list order, and an empty list gives an empty
     * "ckcbs" array.
     */
    public ArrayList<OrderRecord2> records = new ArrayList<>();

    /** Removes the local copy (XS_CKZB and its xs_ckcb lines) before the bill is stored again. */
    public void prepare() {
        // The lines go first, matched by their ckzbid, and then the header by its ID, both with
        // this bill's id. Nothing is inserted here, so storing the bill again is left to the
        // caller.
        DbHelper.delete("xs_ckcb", "ckzbid = ?", new String[] { id.toString() });
        DbHelper.delete("XS_CKZB", "ID = ?", new String[] { id.toString() });
    }

    /** The bill as sent to the server (saveCPDB, saveCPBF): XS_CKZB columns with the lines in "ckcbs". */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id.toString());
        json.addProperty("gsid", gsId.toString());
        json.addProperty("ckckid", outWarehouseId.toString());
        json.addProperty("rkckid", inWarehouseId.toString());
        json.addProperty("khid", customerId.toString());
        json.addProperty("ywyid", salesmanId.toString());
        json.addProperty("cklxid", warehouseType);
        // rq carries the full date and time, while each line's scrq below is formatted as a day
        // only.
        json.addProperty("rq", CommonUtils.formatDateTime(date));
        json.addProperty("czr", operator);
        json.addProperty("czrid", operatorId.toString());
        json.addProperty("bz", remark);
        // toPlainString keeps decimals out of exponent form. For example, a BigDecimal of 1E+3 is
        // sent as "1000" rather than "1E+3".
        json.addProperty("hjje", totalAmount.toPlainString());
        json.addProperty("ywycbje", costTotal.toPlainString());
        json.addProperty("mobileId", deviceId);
        json.addProperty("lymc", terminalName);
        json.addProperty("ywlxid", moduleId);
        json.addProperty("djlxid", formCode);
        JsonArray lines = new JsonArray();
        for (OrderRecord2 record : records) {
            JsonObject line = new JsonObject();
            // Each line maps OrderRecord2 fields onto the server keys shown, and the names do not
            // match the keys (for example, warehouseId goes to cpid and storeId to ppid). Change
            // this mapping by the keys, not by the names.
            line.addProperty("id", record.orderId.toString());
            // ckzbid repeats the header id on every line, which ties each line to this bill.
            line.addProperty("ckzbid", id.toString());
            line.addProperty("cpid", record.warehouseId.toString());
            line.addProperty("ppid", record.storeId.toString());
            line.addProperty("scrq", CommonUtils.formatDay(record.orderDate));
            line.addProperty("sl", record.totalAmount.toPlainString());
            line.addProperty("sfsl", record.printCount);
            line.addProperty("dj", record.discountAmount.toPlainString());
            line.addProperty("je", record.taxAmount.toPlainString());
            line.addProperty("xslx", record.status);
            // The line-level ckckid is taken from the record's batchId, not from the header's
            // outWarehouseId.
            line.addProperty("ckckid", record.batchId.toString());
            line.addProperty("ywycbj", record.balance.toPlainString());
            line.addProperty("bz", record.remark);
            lines.add(line);
        }
        // The lines are nested under "ckcbs" inside the header object, so the whole bill goes out
        // in one body.
        json.add("ckcbs", lines);
        return json;
    }
}
