/*
 * Merges a returned table into the fragment's data list when subscribed to as an RxJava source.
 * Each returned row that matches a list row by product id and same production day overwrites that
 * row's quantity, price and amount. A returned row with no match is appended. The list is then
 * emitted once and the stream completes.
 */
package app.alterex;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ReturnMergeTask implements ObservableOnSubscribe<Table> {
    public final StockInDetailFragment fragment;
    public final Table returned;

    public ReturnMergeTask(StockInDetailFragment fragment, Table returned) {
        this.fragment = fragment;
        this.returned = returned;
    }

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter) {
        // The working list holds the same Row objects as fragment.dataList, so edits to them
        // change the list, while removals only shrink this working list.
        ArrayList<Row> dup = new ArrayList<>();
        dup.addAll(fragment.dataList.rows);

        // each returned row searches the rows not matched yet, from the start, whatever their order
        Iterator<Row> iterator = dup.iterator();

        for (Row row : returned.rows) {
            boolean found = false;
            iterator = dup.iterator();

            while (iterator.hasNext()) {

                Row row2 = iterator.next();

                if (row.getUuid("productid").equals(row2.getUuid("productid"))
                        && CommonUtils.isSameDay(
                        row.getDate("ProduceDate"),
                        row2.getDate("ProduceDate"))) {

                    row2.setString("quantity", row.getString("quantity"));
                    row2.setString("price", row.getString("price"));
                    row2.setString("amount", row.getString("amount"));

                    // Each list row absorbs at most one returned row: a second returned row for
                    // the same product and day finds no match and is appended.
                    iterator.remove();
                    found = true;
                    break;
                }
            }

            if (!found) {
                Table dataList = fragment.dataList;
                // Rows appended here are not in the working list, so later returned rows never
                // match them.
                dataList.addRow(dataList.copyRow(row));
            }
        }

        emitter.onNext(fragment.dataList);
        emitter.onComplete();
    }
}
