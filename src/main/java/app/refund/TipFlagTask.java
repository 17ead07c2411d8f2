package app.refund;

import app.table.Row;
import app.table.Table;

/**
 * Sets showTip on each category when any cart row in it, matched on flbid, has a positive
 * quantity.
 */
public final class TipFlagTask implements e8.b_2<Integer> {
    public final InboundEditFragment fragment;

    @Override
    public void a(n8.b_2.a_2 emitter) {
        Table table = fragment.categoryAdapter.data;
        int tableLength = table.getRowCount();
        int cartCount = fragment.cartRows.getRowCount();
        // mark categories that contain products with quantity
        for (int i = 0; i < tableLength; i++) {
            Row row = table.getRow(i);
            row.setExtra(
                    false,
                    "showTip"
            );
            String categoryId = row.getString("id");
            for (int j = 0; j < cartCount; j++) {
                // Stops scanning if the cart changes size during the loop, since this runs off the
                // main thread and indices may no longer be valid.
                if (cartCount != fragment.cartRows.getRowCount()) {
                    break;
                }
                Row product = fragment.cartRows.getRow(j);
                if (categoryId.equals(
                        product.getString("flbid")
                )) {

                    if (product.getInt("quantity") > 0) {
                        row.setExtra(
                                true,
                                "showTip"
                        );
                        break;
                    }
                }
            }
        }
        // The value 1 only signals completion to the callback.
        emitter.e(1);
        emitter.b();
    }

    public TipFlagTask(InboundEditFragment fragment) {
        this.fragment = fragment;
    }
}
