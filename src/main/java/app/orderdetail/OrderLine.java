package app.orderdetail;

import java.util.Date;
import java.util.UUID;

/**
 * 配送备货明细：单据明细行 ID、所属单据及备货状态（1 已备货，0 未备货）。
 */
public final class OrderLine {
    /** 明细 ID。 */
    public UUID id;
    /** 单据主表 ID。 */
    public UUID zbid;
    /** 备货时间。 */
    public Date time;
    /** 1 已备货，0 未备货。 */
    public int status;
}
