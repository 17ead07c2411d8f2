/*
 * Refreshes a ProductRowView when a row result arrives. fillFields redisplays the row's quantity,
 * date and price, then recalculate recomputes quantity and amount from the refreshed counts.
 */
package stockin.ui;

import app.melrozo.config.ResultListener;
import app.table.Row;

public final class RowUpdateCallback implements ResultListener {
    public final ProductListAdapter.ProductRowView view;

    public RowUpdateCallback(final ProductListAdapter.ProductRowView view) {
        this.view = view;
    }

    // 处理单行数据更新的回调
    @Override
    public final void onResult(int positionIndex, Row row) {
        ProductListAdapter.ProductRowView.fillFields(this.view);
        ProductListAdapter.ProductRowView.recalculate(this.view);
    }
}
