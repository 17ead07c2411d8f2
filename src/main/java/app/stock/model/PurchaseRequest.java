package app.stock.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import json.FormBuilder;
import json.JsonArray;
import json.JsonNull;
import json.JsonPrimitive;

import static app.util.CommonUtils.defaultDate;
import static app.util.CommonUtils.formatDate;
import static app.util.CommonUtils.formatDateTime;
import static app.util.ConvertUtils.booleanToString;
import static app.util.IdGenerator.newId;

/**
 * Request header plus its item lines. The items list starts empty, so toParams then sends an empty
 * pdcbs array.
 */
public final class PurchaseRequest implements Serializable {

    public UUID id;
    public UUID companyId;
    public UUID warehouseId;
    public UUID salesmanId;
    public Date date;
    public Date auditDate;
    public String makerName;
    public String checkerName;
    public String recipient;
    public String note;
    public boolean examined;
    public UUID auditorId;
    public int sourceType;
    public ArrayList<StockOutItem> items;

    public PurchaseRequest() {
        this.id = newId();
        this.companyId = newId();
        this.warehouseId = newId();
        this.salesmanId = newId();
        this.date = defaultDate();
        this.auditDate = defaultDate();
        this.makerName = "";
        this.checkerName = "";
        this.recipient = "";
        this.note = "";
        this.examined = false;
        this.auditorId = newId();
        // Default value sent as djly, the source type.
        this.sourceType = 0x0A2C;
        this.items = new ArrayList<>();
    }

    public FormBuilder toParams() {
        FormBuilder fb = new FormBuilder();
        fb.put("ID", id.toString());
        fb.put("GSID", companyId.toString());
        fb.put("ckid", warehouseId.toString());
        fb.put("ywyid", salesmanId.toString());
        fb.put("rq", formatDateTime(date));
        fb.put("zdr", makerName);
        fb.put("pdr", checkerName);
        fb.put("bz", note);
        // sfsc is always sent as false, on the header and on every item line.
        String ss = booleanToString(false);
        fb.put("sfsc", ss);
        Boolean isExamine = examined;
        // examined is a primitive, so the boxed value is never null and the JsonNull branch is
        // never taken.
        fb.put("isExamine", isExamine == null ? JsonNull.INSTANCE : new JsonPrimitive(isExamine));
        fb.put("shrid", auditorId.toString());
        fb.put("qrr", recipient);
        fb.put("shrq", formatDateTime(auditDate));
        fb.put("djly", sourceType);

        JsonArray ja = new JsonArray();
        for (StockOutItem s : items) {
            FormBuilder item = new FormBuilder();
            item.put("ID", s.id.toString());
            item.put("ZBID", s.billId.toString());
            item.put("cpid", s.productId.toString());
            item.put("rq", formatDateTime(s.date));
            // Production date uses date-only formatting, while the other dates use date-time.
            item.put("scrq", formatDate(s.productionDate));
            // toPlainString avoids scientific notation, for example 1E+3 is sent as 1000.
            item.put("zmsl", s.bookQuantity.toPlainString());
            item.put("pdsl", s.countQuantity.toPlainString());
            item.put("bz", s.note);
            item.put("sfsc", ss);
            item.put("sfpd", booleanToString(s.checked));
            item.put("spsl", s.approvedQuantity.toPlainString());
            ja.add(item);
        }
        fb.put("pdcbs", ja);
        return fb;
    }

}
