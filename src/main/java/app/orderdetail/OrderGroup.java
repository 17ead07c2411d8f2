package app.orderdetail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 配送备货保存单据：一张单据（订单或出库单）的备货明细，PsbhDetailFragment.save 按 zbid 分组后
 * 序列化为数组提交 api_PSData2_savePsbh。
 */
public final class OrderGroup {
    /** 单据所在表（XS_DDZB / XS_CKZB）。 */
    @SerializedName("tablename")
    public String tableName = "";
    /** 操作用户。 */
    @SerializedName("yhid")
    public UUID userId;
    /** 单据主表 ID。 */
    public UUID zbid;
    /** 设备号。 */
    public String mobileId = "";
    /** 备货时间。 */
    public Date time;
    /** 备货明细。 */
    public List<OrderLine> items = new ArrayList<>();
}
