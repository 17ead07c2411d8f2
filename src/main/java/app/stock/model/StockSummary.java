/*
 * Holds money totals tied to a company and a warehouse, and is used as the detail row type of
 * StockDocument. Ids start generated, amounts at zero, the date at defaultDate and the remark
 * empty. Unlike AmountSummary it has amountDue and no derived net amount.
 */
package app.stock.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;

public final class StockSummary {

    public UUID id;
    public UUID companyId;
    public UUID warehouseId;
    public BigDecimal amountIn;
    public BigDecimal amountOut;
    public BigDecimal amountPaid;
    public BigDecimal amountDue;
    public BigDecimal amountDiscount;
    public Date date;
    public String remark;

    public StockSummary() {
        this.id = newId();
        this.companyId = newId();
        this.warehouseId = newId();
        this.amountIn = ZERO;
        this.amountOut = ZERO;
        this.amountPaid = ZERO;
        this.amountDue = ZERO;
        this.amountDiscount = ZERO;
        this.date = defaultDate();
        this.remark = "";
    }

}
