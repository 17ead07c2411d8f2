/*
 * On subscription, runs one query for the distinct xs_cplb rows that some product's category
 * points to through flbid, among stock rows of the parent fragment's warehouse, sorted by cplbmc
 * with the localized collation.
 */
package app.stocktake;

import app.db.DbHelper;
import app.table.Table;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class CategoryTreeLoader implements ObservableOnSubscribe<Table> {
    public final BaseChooseProductCategoryFragment parent;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The warehouse id fills the only placeholder; the query result, 0 and the emitter are
        // then handed to c_2.t.
        android.support.v4.media.c_2.t(DbHelper.query("select distinct dlb.id, dlb.cplbmc from xs_kc kc\nleft join xs_cpda cpda on kc.cpid = cpda.id\nleft join xs_cplb xlb on cpda.cplbid = xlb.id\nleft join xs_cplb dlb on xlb.flbid = dlb.id\nwhere kc.ckid = ? \nand dlb.id is not null order by dlb.cplbmc COLLATE LOCALIZED asc ", new String[]{this.parent.warehouse.id.toString()}), 0, emitter);
    }

    public CategoryTreeLoader(BaseChooseProductCategoryFragment parent) {
        this.parent = parent;
    }
}
