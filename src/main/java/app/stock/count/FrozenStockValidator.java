/*
 * Checks the count screen's detail rows before they move on. A row with sfpd true whose ycksl is
 * non-zero and greater than its spsl adds a numbered line to a message. If any lines were added,
 * the stream fails with all of them joined.
 */
package app.stock.count;

import androidx.fragment.app.u0_2;

import app.table.Row;

import java.util.ArrayList;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class FrozenStockValidator implements ObservableOnSubscribe<Integer> {
    public final StockCountFragment fragment;

    public FrozenStockValidator(StockCountFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public final void subscribe(ObservableEmitter e) {
        int seq = 0;
        StringBuffer buffer = new StringBuffer();

        for (Row row : (ArrayList<Row>) fragment.checkDetail.rows) {
            // seq counts every row, skipped ones included, so the number in the message is the
            // row's 1-based position in the current sorted list.
            seq++;
            boolean sfpd = row.getBoolean("sfpd");
            if (!sfpd) {
                continue;
            }

            int ycksl = row.getInt("ycksl");
            int count2 = row.getInt("spsl");
            // Example: ycksl 5 and spsl 3 on the second row adds a line starting 第2行; a ycksl of 0
            // never adds a line.
            if (ycksl != 0 && ycksl > count2) {
                buffer.append("第" + seq + "行，" + row.getString("ProductName") + "盘点数量小于冻结库存。\n");
            }
        }

        if (buffer.length() > 0) {
            e.onError(new Throwable(buffer.toString()));
        } else {
            u0_2.m(1,e);
        }
    }
}
