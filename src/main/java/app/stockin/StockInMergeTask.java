/*
 * Merges the rows returned by the edit screen into StockInFragment.productList on a background
 * thread, then emits that same table. An incoming row whose productid equals an existing row's,
 * and whose ProduceDate CommonUtils.isSameDay accepts, overwrites that row's quantity, price and
 * amount. Any other incoming row is appended as a copy.
 */
package app.stockin;

import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 采购入库列表合并任务
 * */
public final class StockInMergeTask implements ObservableOnSubscribe<Table> {

    public final StockInFragment fragment;
    public final Table incoming;

    public StockInMergeTask(StockInFragment fragment, Table incoming) {
        this.fragment = fragment;
        this.incoming = incoming;
    }

    @Override
    public void subscribe(ObservableEmitter<Table> emitter) {
        ArrayList<Row> list = new ArrayList<>();
        // A shallow working list of the current rows: matches are removed from it and not from
        // productList, so each existing row absorbs at most one incoming row.
        list.addAll(fragment.productList.rows);

        for (Row increment : (ArrayList<Row>) incoming.rows) {

            Iterator<Row> iterator = list.iterator();
            boolean matched = false;
            while (iterator.hasNext()) {
                Row item = iterator.next();

                if (increment.getUuid("productid").equals(item.getUuid("productid")) == true
                        && CommonUtils.isSameDay(
                        increment.getDate("ProduceDate"),
                        item.getDate("ProduceDate")) == true) {

                    // 日期相同，直接更新
                    matched = true;

                    item.setString("quantity", increment.getString("quantity"));
                    item.setString("price", increment.getString("price"));
                    item.setString("amount", increment.getString("amount"));

                    // Once its match is removed, a second incoming row with the same product and
                    // day finds no match and is appended as a new row.
                    iterator.remove();

                    break;
                }
            }

            if (matched == false) {
                fragment.productList.addRow(fragment.productList.copyRow(increment));
            }
        }

        emitter.onNext(fragment.productList);
        emitter.onComplete();
    }
}
