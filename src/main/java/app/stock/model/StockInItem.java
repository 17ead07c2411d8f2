/*
 * Serializable line of a stock-in document, read field by field by StockInDocument.toParams. The
 * constructor gives every UUID a newly generated value, both dates defaultDate, every quantity and
 * price zero and every unit and note string the empty string. As a result, none of the fields that
 * toParams dereferences starts null.
 */
package app.stock.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;

public final class StockInItem implements Serializable {

    public UUID id;
    public UUID stockInId;
    public UUID warehouseId;
    public UUID productId;
    public Date date;
    public BigDecimal quantity;
    /**
     * quantity, unitPrice, costPrice and amount are stored independently. Nothing here derives
     * amount from the others.
     */
    public BigDecimal unitPrice;
    public BigDecimal costPrice;
    public BigDecimal amount;
    public String note;
    public UUID purchaseId;
    public Date operateDate;
    public BigDecimal bigQuantity;
    public BigDecimal midQuantity;
    public BigDecimal smallQuantity;
    public String bigUnit;
    public String midUnit;
    public String smallUnit;

    public StockInItem() {
        this.id = newId();
        this.stockInId = newId();
        this.warehouseId = newId();
        this.productId = newId();
        this.date = defaultDate();
        this.quantity = ZERO;
        this.unitPrice = ZERO;
        this.costPrice = ZERO;
        this.amount = ZERO;
        this.note = "";
        this.purchaseId = newId();
        this.operateDate = defaultDate();
        this.bigQuantity = ZERO;
        this.midQuantity = ZERO;
        this.smallQuantity = ZERO;
        this.bigUnit = "";
        this.midUnit = "";
        this.smallUnit = "";
    }

}
