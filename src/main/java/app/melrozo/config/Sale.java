/*
 * Holds one sale type for data binding. The no-argument form leaves statusCode 0 with empty text
 * and a factor of one.
 */
package app.melrozo.config;

import androidx.databinding.BaseObservable;

import java.math.BigDecimal;

/**
 * Sales price type (row of XT_MJCS with FID = StatusType.XSLX): statusCode = ID, statusText = MC,
 * amount = JGB, the factor applied to the unit price. Bound to layouts as a view model.
 */
public class Sale extends BaseObservable {

    public int statusCode;
    public String statusText = "";
    public BigDecimal amount = BigDecimal.ONE;
    public String remark = "";

    public Sale() {
    }

    /** A line's starting sale type: a normal sale (正常销售, XT_MJCS 1201, the SaleType the lists load) at this factor. */
    public Sale(BigDecimal amount) {
        // The code and text are fixed, so lines built this way differ only in their factor.
        this.statusCode = 1201;
        this.statusText = "正常销售";
        this.amount = amount;
    }
}
