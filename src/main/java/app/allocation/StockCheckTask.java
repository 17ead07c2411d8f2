/*
 * Checks off the main thread that the outgoing warehouse holds enough stock for every product
 * batch in the fragment's cart. Cart rows are first merged by source product id plus production
 * date, with their quantities summed. Each merged entry is then compared with the available stock
 * that a single SQL sum gives for today's date. The first shortfall ends the check with an error
 * naming the product, the requested total, the stock and the gap; if nothing is short, one empty
 * string is emitted and the stream completes.
 */
package app.allocation;

import app.db.DbHelper;
import app.melrozo.config.Product;
import app.table.Row;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class StockCheckTask implements ObservableOnSubscribe<Object> {
    public final AllocationPreviewFragment2 fragment;

    public StockCheckTask(AllocationPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        Map<String, Map<String, String>> groupedItems = new HashMap<>();
        for (Row row : (ArrayList<Row>) fragment.cartItems.rows) {
            Product product = new Product(row.getUuid("productId"));
            String key = product.getSourceId().toString() + row.getString("ProduceDate");
            if (groupedItems.containsKey(key)) {
                Map<String, String> item = groupedItems.get(key);
                // Quantities are kept as strings in the map, so the running total is parsed, added
                // and written back. For example, two rows of the same batch with 3 and 4 become
                // "7".
                int quantity = ConvertUtils.toInt(item.get("quantity")) + row.getInt("quantity");
                item.put("quantity", "" + quantity);
            } else {
                Map<String, String> item = new HashMap<>();
                item.put("cpid", product.getSourceId().toString());
                item.put("scrq", row.getString("producedate"));
                item.put("quantity", row.getString("quantity"));
                groupedItems.put(key, item);
            }
        }

        for (String key : groupedItems.keySet()) {
            Map<String, String> item = groupedItems.get(key);
            Product product = new Product(ConvertUtils.toUuid(item.get("cpid")));
            UUID cpid = product.getSourceId();
            UUID ckid = fragment.outWarehouse.id;
            Date scrq = ConvertUtils.toDate(item.get("scrq"));
            String sql = "SELECT SUM(ZRKC + RKSL - CKSL + TZSL - ycksl) kykc FROM XS_KC WHERE CPID = ? "
                    + " AND CKID = ? AND RQ = ? AND scrq = ? ";
            String today = CommonUtils.todayString();
            String productDate = CommonUtils.formatDay(scrq);
            // Example: a merged quantity of 7 against kykc 5 fails with a shortfall of 2, while
            // equal values pass.
            int kykc = DbHelper.queryInt(sql, new String[]{cpid.toString(), ckid.toString(), today, productDate});
            int quantity = ConvertUtils.toInt(item.get("quantity"));
            if (kykc < quantity) {
                String message = "【" + product.productName + "】 共调拨 " + product.formatQuantity(quantity)
                        + "， 库存 " + product.formatQuantity(kykc) + "， 还差 " + product.formatQuantity(quantity - kykc);
                // Returning right after onError stops the loop, so only the first short batch is
                // reported.
                emitter.onError(new Throwable(message));
                return;
            }
        }

        emitter.onNext("");
        emitter.onComplete();
    }
}
