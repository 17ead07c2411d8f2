/*
 * Plain data holder for one out-bill line, with public mutable fields. A new instance starts with
 * its ids at IdGenerator.emptyId(), amounts at BigDecimal.ZERO, dates at the moment of
 * construction and text at "".
 */
package app.melrozo.config;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import app.util.IdGenerator;

/**
 * Line of an out-bill (xs_ckcb), a row of SalesOrder.records. Several names do not say what they
 * hold; the column is given for each.
 */
public final class OrderRecord2 {

    /** ID of the line. */
    public UUID orderId = IdGenerator.emptyId();
    /** CKZBID: the bill. */
    public UUID customerId = IdGenerator.emptyId();
    /** CPID: the product. */
    public UUID warehouseId = IdGenerator.emptyId();
    /** PPID: the brand. */
    public UUID storeId = IdGenerator.emptyId();
    /** SCRQ: production date. */
    public Date orderDate = new Date();
    /** SL: quantity asked, in small units. */
    public BigDecimal totalAmount = BigDecimal.ZERO;
    /** sfsl: quantity shipped, in small units. */
    public int printCount;
    /** DJ: unit price. */
    public BigDecimal discountAmount = BigDecimal.ZERO;
    /** JE: amount. */
    public BigDecimal taxAmount = BigDecimal.ZERO;
    /** XSLX: sale type (Sale.statusCode). */
    public int status;
    /** DDZBID: the sales order. */
    public UUID salesmanId = IdGenerator.emptyId();
    /** CXZBID: the promotion. */
    public UUID productId = IdGenerator.emptyId();
    /** dyyscrq. */
    public Date createdTime = new Date();
    /** SLJFXS. */
    public BigDecimal unitPrice = BigDecimal.ZERO;
    /** JEJFXS. */
    public BigDecimal costPrice = BigDecimal.ZERO;
    /** JF. */
    public BigDecimal paidAmount = BigDecimal.ZERO;
    /** CKCKID: the warehouse the goods leave. */
    public UUID batchId = IdGenerator.emptyId();
    /** XTDJ: system price. */
    public BigDecimal unpaidAmount = BigDecimal.ZERO;
    /** bjlx. */
    public UUID shipId = IdGenerator.emptyId();
    /** bz. */
    public String remark = "";
    /** DSL, ZSL, XSL: quantity in big, middle and small units. */
    public BigDecimal freight = BigDecimal.ZERO;
    /**
     * deposit and rebate follow freight in the DSL, ZSL, XSL triple: the middle and the small
     * quantity.
     */
    public BigDecimal deposit = BigDecimal.ZERO;
    public BigDecimal rebate = BigDecimal.ZERO;
    /** DDW, ZDW, XDW: names of the big, middle and small units. */
    public String orderNo = "";
    /**
     * contactName and contactPhone follow orderNo in the DDW, ZDW, XDW triple: the middle and the
     * small unit name.
     */
    public String contactName = "";
    public String contactPhone = "";
    /** ywycbj: salesman cost price. */
    public BigDecimal balance = BigDecimal.ZERO;
    /** DDCBID: the sales order line. */
    public UUID payId = IdGenerator.emptyId();
    /** sfsc: uploaded. */
    public boolean checked;
}
