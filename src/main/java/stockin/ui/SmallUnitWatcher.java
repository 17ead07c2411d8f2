/*
 * Tracks edits in a ProductRowView's small-unit field. Each change is parsed into smallCount, then
 * recalculate updates the row's total quantity and amount and notifies the listener. Edits made
 * while the view has no row, such as during bind, are skipped.
 */
package stockin.ui;

import android.text.Editable;
import android.text.TextWatcher;

public final class SmallUnitWatcher implements TextWatcher {
    public final ProductListAdapter.ProductRowView view;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // 处理TextWatcher事件
    @Override
    public void afterTextChanged(Editable s) {
        // 如果行数据为空，直接返回
        if (view.row == null) return;

        // 更新小单位数量
        view.smallCount = android.support.v4.media.c_2.c(view.smallEdit);
        // 重新计算商品数量和金额
        ProductListAdapter.ProductRowView.recalculate(view);
    }

    public SmallUnitWatcher(ProductListAdapter.ProductRowView view) {

        this.view = view;
    }

}
