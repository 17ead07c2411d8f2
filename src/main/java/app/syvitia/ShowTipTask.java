/*
 * Recomputes the showTip flag on each row of the main fragment's category adapter. A row is
 * flagged when some detail row with a quantity above 0 belongs to a category whose parentId
 * matches that row's id.
 */
package app.syvitia;

import androidx.fragment.app.u0_2;

import app.db.DbHelper;
import app.table.Row;
import app.table.Table;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class ShowTipTask implements ObservableOnSubscribe<Integer>
{
    public final FirstJalroRaMainFragment fragment;
    public ShowTipTask(FirstJalroRaMainFragment jalroRaMainFragment){
        fragment=jalroRaMainFragment;
    }
    @Override
    public final void subscribe(ObservableEmitter<Integer> emitter) {
        Table cateTable =fragment.categoryAdapter.data;
        int cateCount = cateTable.getRowCount();
        int prodCount = fragment.productDetailList.getRowCount();
        for (int i = 0; i < cateCount; i++) {
            Row row = cateTable.getRow(i);
            row.putExtra(false,"showTip");
            String id = row.getString("id");
            for (int j = 0; j < prodCount; j++) {
                // Stops scanning this category if the detail list's length has changed since the
                // count was taken, which leaves its flag false.
                if (prodCount != fragment.productDetailList.getRowCount()) { // 明细行数已变化时停止
                    break;
                }
                Row prodRow =fragment.productDetailList.getRow(j);
                if (id.equals(DbHelper.getCategory(prodRow.getUuid("cplbid")).parentId.toString()) && prodRow.getInt("quantity")>0) {
                    row.putExtra(true,"showTip");
                    break;
                }
            }
        }
        u0_2.m(1,emitter);
    }
}
