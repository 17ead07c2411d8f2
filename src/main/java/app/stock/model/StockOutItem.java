/*
 * Serializable line used by PurchaseRequest.toParams. It carries book, counted and approved
 * quantities plus a checked flag. Ids start as generated values, dates as defaultDate, quantities
 * at zero and note empty, so toParams can read every field without null checks.
 */
package app.stock.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;

public final class StockOutItem implements Serializable {

    public UUID id;
    public UUID billId;
    public UUID productId;
    public Date date;
    public Date productionDate;
    public BigDecimal bookQuantity;
    public BigDecimal countQuantity;
    public BigDecimal approvedQuantity;
    public String note;
    public boolean checked;

    public StockOutItem() {
        this.id = newId();
        this.billId = newId();
        this.productId = newId();
        this.date = defaultDate();
        this.productionDate = defaultDate();
        this.bookQuantity = ZERO;
        this.countQuantity = ZERO;
        this.approvedQuantity = ZERO;
        this.note = "";
        this.checked = false;
    }

}
