/*
 * On subscription, loads the xs_cplb rows directly under one parent (flbid equal to categoryId)
 * that have stock in the fragment's warehouse. It stores them on the fragment, lets the fragment
 * sync checked state, then emits that table and completes.
 */
package app.stocktake;

import app.db.DbHelper;
import app.table.Table;

import java.util.UUID;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SubCategoryLoader implements ObservableOnSubscribe<Table> {
    public final BaseChooseProductCategoryFragment fragment;
    public final UUID categoryId;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        BaseChooseProductCategoryFragment owner = this.fragment;
        UUID parentId = this.categoryId;
        // Every row arrives with isChecked 0 from the query; syncCheckedState runs only after
        // categoryData is replaced, and the table is emitted after that call.
        owner.categoryData = DbHelper.query("select distinct xlb.id, xlb.cplbmc, 0 isChecked from xs_kc kc\nleft join xs_cpda cpda on kc.cpid = cpda.id\nleft join xs_cplb xlb on cpda.cplbid = xlb.id\nwhere kc.ckid = ? \nand xlb.flbid = ?\nand xlb.id is not null order by xlb.cplbmc COLLATE LOCALIZED asc ", new String[]{owner.warehouse.id.toString(), parentId.toString()}).getTable(0);
        this.fragment.syncCheckedState();
        emitter.onNext(this.fragment.categoryData);
        emitter.onComplete();
    }

    public SubCategoryLoader(BaseChooseProductCategoryFragment fragment, UUID categoryId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
    }
}
