/*
 * Checks the stock check table before it is submitted. Every row marked as counted (sfpd) whose
 * frozen stock ycksl is greater than its counted quantity spsl adds one numbered message line. If
 * any line was produced, the stream fails with all the lines joined into one message; otherwise
 * the success branch runs with the value 1.
 */
package app.stocktake;

import java.util.Iterator;

import app.table.Row;
import app.table.Table;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class FrozenStockValidator implements ObservableOnSubscribe<Integer> {
    public final StockCheckFragment fragment;

    public FrozenStockValidator(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Table table = this.fragment.dataTable;

        Iterator it = table.rows.iterator();
        int rowIndex = 0;
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Row row = (Row) it.next();

            // The index is incremented before the skip checks, so messages use the 1-based
            // position in the whole table, skipped rows included; the third row reports as 第3行
            // even when rows 1 and 2 were not counted.
            rowIndex++;

            boolean sfpd =row.getBoolean("sfpd");
            if(!sfpd){
                continue;
            }

            int ycksl =row.getInt("ycksl");

            // A frozen stock of zero never fails, and equal amounts pass: ycksl 5 with spsl 5
            // continues, while ycksl 5 with spsl 3 is reported.
            if (ycksl == 0 || ycksl <= row.getInt("spsl")){
                continue;
            }


            String mc1=row.getString("ProductName");

            sb.append("第" + rowIndex + "行，" + mc1 + "盘点数量小于冻结库存。" + "\n");

        }


        if (sb.length() > 0) {
            emitter.onError(new Throwable(sb.toString()));
        } else {
            androidx.fragment.app.u0_2.m(1, emitter);
        }

    }
}
