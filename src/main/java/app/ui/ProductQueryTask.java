/*
 * Loads the brands that can be added for the owner's selected warehouse and hands the query
 * result, 0 and the emitter to c_2.t.
 */
package app.ui;

import android.support.v4.media.c_2;
import app.table.Table;
import app.db.DbHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ProductQueryTask implements ObservableOnSubscribe<Table>
{
    public final ProductBrandFragment owner;

    public ProductQueryTask(ProductBrandFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void subscribe(ObservableEmitter<Table> emitter)
    {
        // 执行数据库查询
        String sql = "select distinct a.id, a.ppmc, 0 isChecked \n" +
                "from xs_pp a\n" +
                "left join xs_yhppdy b on a.id = b.ppid\n" +
                "left join xs_ppcpdy ppcpdy on a.id = ppcpdy.ppid\n" +
                "left join xs_kc kc on kc.cpid = ppcpdy.cpid\n" +
                "where b.id is not null and kc.ckid = ? ";

        c_2.t(DbHelper.query(sql, new String[]{owner.selected.id.toString()}), 0, emitter);
    }
}
