/*
 * Reads one warehouse from the local XS_CK table by id, accepting only rows whose SFZF is 0. The
 * ID, CKMC, YXFKC and QYXNK columns are mapped onto a Warehouse.
 */
package app.sync;

import android.database.Cursor;

import app.db.DbHelper;
import app.stock.model.Warehouse;
import app.util.ConvertUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 描述：从本地数据库查询仓库信息。
 */
public final class WarehouseQuery {
    /** 加载仓库信息。
     * @param warehouseId 仓库编号
     * @return 仓库信息 */
    public static Warehouse loadWarehouse(final UUID warehouseId) {
        final ArrayList<Object> params = new ArrayList<>();
        final String sql = "SELECT ID, CKMC, YXFKC, QYXNK \nFROM XS_CK \nWHERE SFZF = 0 \nand id = ? \n";
        // warehouseId must be non-null; it is bound to the query in its string form.
        params.add(warehouseId.toString());
        final Cursor tSQL = DbHelper.rawQuery(sql, params.toArray(new String[0]));
        // When no row matches, this empty Warehouse is returned rather than null.
        Warehouse warehouse = new Warehouse();
        if (tSQL.moveToNext()) {
            warehouse = new Warehouse();
            warehouse.id = ConvertUtils.toUuidOrNil(tSQL.getString(tSQL.getColumnIndex("ID")));
            warehouse.name = tSQL.getString(tSQL.getColumnIndex("CKMC"));
            warehouse.allowsPayment = ConvertUtils.toBoolean(tSQL.getString(tSQL.getColumnIndex("YXFKC")));
            warehouse.enabled = ConvertUtils.toBoolean(tSQL.getString(tSQL.getColumnIndex("QYXNK")));
        }
        // Only the first matching row is used, and the cursor is closed before returning.
        tSQL.close();

        return warehouse;
    }

    /** A receiver of a loaded warehouse (see Top1StockObserver). */
    public interface QueryTag {}
}
