/*
 * Holds a request header with its StockOutItem lines and turns both into the JSON parameter object
 * sent to the server. toParams writes the header fields under short keys, then adds one object per
 * item to the pdcbs array. All UUID and date fields on the header and its items must be non-null,
 * because each is dereferenced or formatted.
 */
package app.stock.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;


import static app.util.CommonUtils.defaultDate;
import static app.util.CommonUtils.formatDateTime;
import static app.util.ConvertUtils.booleanToString;
import static app.util.IdGenerator.newId;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import static app.util.CommonUtils.formatDay;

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
        // Default source code, sent as djly unless a caller changes it.
        this.sourceType = 0x0A2C;
        this.items = new ArrayList<>();
    }

    /**
     * Header dates go through formatDateTime. Each item's date also uses formatDateTime, but its
     * productionDate uses formatDay.
     */
    public JsonObject toParams() {
        JsonObject fb = new JsonObject();
        fb.addProperty("ID", id.toString());
        fb.addProperty("GSID", companyId.toString());
        fb.addProperty("ckid", warehouseId.toString());
        fb.addProperty("ywyid", salesmanId.toString());
        fb.addProperty("rq", formatDateTime(date));
        fb.addProperty("zdr", makerName);
        fb.addProperty("pdr", checkerName);
        fb.addProperty("bz", note);
        // This one string from booleanToString(false) is sent as sfsc on the header and on every
        // item.
        String ss = booleanToString(false);
        fb.addProperty("sfsc", ss);
        // Autoboxes the primitive examined, so the value is never null here and isExamine is
        // always a JSON boolean. sfpd on items is instead a booleanToString string.
        Boolean isExamine = examined;
        fb.add("isExamine", isExamine == null ? JsonNull.INSTANCE : new JsonPrimitive(isExamine));
        fb.addProperty("shrid", auditorId.toString());
        fb.addProperty("qrr", recipient);
        fb.addProperty("shrq", formatDateTime(auditDate));
        fb.addProperty("djly", sourceType);

        JsonArray ja = new JsonArray();
        // An empty items list still produces an empty pdcbs array instead of leaving the key out.
        for (StockOutItem s : items) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", s.id.toString());
            item.addProperty("ZBID", s.billId.toString());
            item.addProperty("cpid", s.productId.toString());
            item.addProperty("rq", formatDateTime(s.date));
            item.addProperty("scrq", formatDay(s.productionDate));
            // toPlainString keeps quantities out of exponent notation. For example, 1E+3 is sent
            // as 1000.
            item.addProperty("zmsl", s.bookQuantity.toPlainString());
            item.addProperty("pdsl", s.countQuantity.toPlainString());
            item.addProperty("bz", s.note);
            item.addProperty("sfsc", ss);
            item.addProperty("sfpd", booleanToString(s.checked));
            item.addProperty("spsl", s.approvedQuantity.toPlainString());
            ja.add(item);
        }
        fb.add("pdcbs", ja);
        return fb;
    }

}
