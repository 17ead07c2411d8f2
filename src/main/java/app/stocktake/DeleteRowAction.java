package app.stocktake;

import app.table.Row;

public final class DeleteRowAction implements e8.b_2<Void> {
    public final BaseChooseProductCategoryFragment fragment;
    public final Row row;

    public DeleteRowAction(BaseChooseProductCategoryFragment baseChooseProductCategoryFragment, Row row) {
        this.fragment = baseChooseProductCategoryFragment;
        this.row = row;
    }

    @Override
    public final void a(n8.b_2.a_2 emitter) {
        this.fragment.removeChosenItem(this.row.getUuid("id"));
        this.fragment.syncCheckedState();
        emitter.b();
    }
}
