/*
 * Plain holder for a stock document header and its StockSummary detail rows. The constructor gives
 * id, operatorId and warehouseId newly generated values and both dates defaultDate. Status, type,
 * quantity and both amounts start at zero, strings start empty and details is an empty mutable
 * list, so no field starts null.
 */
package app.stock.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;

public final class StockDocument {

    public UUID id;
    public UUID operatorId;
    public int status;
    public UUID warehouseId;
    public int type;
    public Date createdDate;
    public Date auditDate;
    public int quantity;
    public String code;
    public BigDecimal totalAmount;
    public String note;
    public BigDecimal amount;
    public boolean examined;
    public List<StockSummary> details;

    public StockDocument() {
        this.id = newId();
        this.operatorId = newId();
        this.status = 0;
        this.warehouseId = newId();
        this.type = 0;
        this.createdDate = defaultDate();
        this.auditDate = defaultDate();
        this.quantity = 0;
        this.code = "";
        this.totalAmount = ZERO;
        this.note = "";
        this.amount = ZERO;
        this.examined = false;
        this.details = new ArrayList<>();
    }

}
