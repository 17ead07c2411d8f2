/*
 * Serializable payment entry with ids, dates, money amounts and text fields. The constructor gives
 * every id a newly generated value, both dates defaultDate, every amount zero and every string the
 * empty string, so no field starts null.
 */
package app.stock.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import static java.math.BigDecimal.ZERO;
import static app.util.CommonUtils.defaultDate;
import static app.util.IdGenerator.newId;

public final class PaymentRecord implements Serializable {

    public UUID id;
    public UUID billId;
    public String code;
    public BigDecimal amountReceived;
    public UUID accountId;
    public String accountName;
    public UUID customerId;
    public String methodName;
    public BigDecimal amountPaid;
    public BigDecimal amountDeducted;
    public Date paymentDate;
    public BigDecimal amountCharged;
    public Date date;
    public String remark;
    public BigDecimal amountFee;
    public String note;

    /**
     * Received plus paid, minus deducted and fee. amountCharged takes no part. For example,
     * received 100, paid 20, deducted 5 and fee 3 give 112.
     */
    public BigDecimal getNetAmount() {
        return amountReceived.add(amountPaid).subtract(amountDeducted).subtract(amountFee);
    }

    public PaymentRecord() {
        this.id = newId();
        this.billId = newId();
        this.accountId = newId();
        this.customerId = newId();
        this.date = defaultDate();
        this.code = "";
        this.amountReceived = ZERO;
        this.methodName = "";
        this.amountPaid = ZERO;
        this.remark = "";
        this.amountDeducted = ZERO;
        this.accountName = "";
        this.amountCharged = ZERO;
        this.note = "";
        this.paymentDate = defaultDate();
        this.amountFee = ZERO;
    }

}
